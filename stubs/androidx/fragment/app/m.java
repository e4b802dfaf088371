package androidx.fragment.app;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for androidx's Fragment, under its minified name, built on the framework Fragment. */
public class m extends Fragment {

    /** The view that P() built. */
    public View J;

    public View P(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return J = P(inflater, container, savedInstanceState);
    }

    public FragmentActivity h() {
        return (FragmentActivity) getActivity();
    }

    public FragmentActivity j0() {
        FragmentActivity activity = h();
        if (activity == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return activity;
    }

    public String D(int id) {
        return getString(id);
    }

    public String E(int id, Object... args) {
        return getString(id, args);
    }

    public void A0(Intent intent) {
        startActivity(intent);
    }
}
