package android.support.v4.app;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's fragment, over the framework Fragment: the framework's
 * lifecycle calls reach the overridable obfuscated methods.
 */
public class n extends Fragment {

    /** Creates the view. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Resumed. */
    public void s() {
    }

    /** Paused. */
    public void t() {
    }

    /** Destroyed. */
    public void u() {
    }

    /** An activity result. */
    public void a(int requestCode, int resultCode, Intent data) {
    }

    /** Has an options menu. */
    public void e(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    /** Its activity. */
    public final Activity i() {
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        s();
    }

    @Override
    public void onPause() {
        t();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        u();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        a(requestCode, resultCode, data);
    }
}
