package android.support.v7.app;

/** Stand-in for the support library's activity with an action bar. */
public class b_2 extends d {

    /** The action bar. */
    public a f() {
        return new a(getActionBar());
    }
}
