package android.support.v7.app;

import android.app.Activity;

/** Stand-in for the support library's app-compat activity, over the framework Activity. */
public class d extends Activity {

    /** The fragment manager. */
    public android.support.v4.app.o e() {
        return new android.support.v4.app.o(getFragmentManager());
    }
}
