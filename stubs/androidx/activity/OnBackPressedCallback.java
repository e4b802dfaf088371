package androidx.activity;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for androidx's OnBackPressedCallback. */
public abstract class OnBackPressedCallback {

    public boolean enabled;
    /** The handles of the dispatchers this callback was added to. */
    public final List<OnBackPressedDispatcher.OnBackPressedCancellable> mCancellables = new ArrayList<>();

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void handleOnBackPressed();
}
