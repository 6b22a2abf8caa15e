package com.amulyakhare.textdrawable;

/** Stand-in for a letter-drawable builder, as far as it is called: the builder and its config. */
public class TextDrawable {

    /** The builder. */
    public static IShapeBuilder builder() {
        return new Builder();
    }

    /** The shape builder. */
    public interface IShapeBuilder {
        /** Begins the config. */
        IConfigBuilder beginConfig();
    }

    /** The config builder. */
    public interface IConfigBuilder {
    }

    private static class Builder implements IShapeBuilder, IConfigBuilder {
        @Override
        public IConfigBuilder beginConfig() {
            return this;
        }
    }
}
