package androidx.fragment.app;

import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;

/** Stand-in for androidx's FragmentActivity: the system back goes through its dispatcher. */
public class FragmentActivity extends Activity {

    private final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher(super::onBackPressed);

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    @Override
    public void onBackPressed() {
        onBackPressedDispatcher.onBackPressed();
    }
}
