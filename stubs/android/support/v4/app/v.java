package android.support.v4.app;

import android.app.FragmentTransaction;

/** Stand-in for the support library's fragment transaction, over the framework one. */
public class v {
    private final FragmentTransaction transaction;

    v(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Adds a fragment to a container. */
    public v a(int containerViewId, n fragment) {
        transaction.add(containerViewId, fragment);
        return this;
    }

    /** Commits. */
    public int a() {
        return transaction.commit();
    }
}
