package androidx.activity;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for androidx's OnBackPressedCallback (minified members). */
public abstract class OnBackPressedCallback {

    public boolean enabled;
    /** The handles of the dispatchers this callback was added to. */
    public final List<OnBackPressedDispatcher.a_2> b = new ArrayList<>();

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void handleOnBackPressed();
}
