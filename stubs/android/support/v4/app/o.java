package android.support.v4.app;

import android.app.FragmentManager;

/** Stand-in for the support library's fragment manager, over the framework FragmentManager. */
public class o {
    private final FragmentManager manager;

    public o(FragmentManager manager) {
        this.manager = manager;
    }

    /** Begins a transaction. */
    public v a() {
        return new v(manager.beginTransaction());
    }

    /** The fragment in a container, or null. */
    public n a(int containerViewId) {
        return (n) manager.findFragmentById(containerViewId);
    }
}
