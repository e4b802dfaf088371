package androidx.fragment.app;

/** Stand-in for androidx's Fragment, built on the framework Fragment. */
public class Fragment extends android.app.Fragment {

    public FragmentActivity requireActivity() {
        FragmentActivity activity = (FragmentActivity) getActivity();
        if (activity == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return activity;
    }
}
