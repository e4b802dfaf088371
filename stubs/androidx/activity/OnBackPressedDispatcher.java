package androidx.activity;

import java.util.ArrayDeque;

/** Stand-in for androidx's OnBackPressedDispatcher. */
public final class OnBackPressedDispatcher {

    /** The callbacks, last added first asked. */
    public final ArrayDeque<OnBackPressedCallback> mOnBackPressedCallbacks = new ArrayDeque<>();
    private final Runnable fallback;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    /** Back pressed: the last enabled callback handles it, else the activity's own back runs. */
    public void onBackPressed() {
        for (java.util.Iterator<OnBackPressedCallback> it = mOnBackPressedCallbacks.descendingIterator(); it.hasNext(); ) {
            OnBackPressedCallback callback = it.next();
            if (callback.enabled) {
                callback.handleOnBackPressed();
                return;
            }
        }
        fallback.run();
    }

    /** The handle that a callback keeps of the dispatcher it was added to. */
    public final class OnBackPressedCancellable {
        public final OnBackPressedCallback callback;

        public OnBackPressedCancellable(OnBackPressedCallback callback) {
            this.callback = callback;
        }
    }
}
