package androidx.fragment.app;

import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;

/** Stand-in for androidx's FragmentActivity: the system back goes through its dispatcher i. */
public class FragmentActivity extends Activity {

    public final OnBackPressedDispatcher i = new OnBackPressedDispatcher(super::onBackPressed);

    @Override
    public void onBackPressed() {
        i.b();
    }
}
