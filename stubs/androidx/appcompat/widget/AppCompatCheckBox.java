package androidx.appcompat.widget;

import android.content.Context;
import android.widget.CheckBox;

/** Stand-in for appcompat's AppCompatCheckBox: the framework CheckBox. */
public class AppCompatCheckBox extends CheckBox {
    public AppCompatCheckBox(Context context) {
        super(context);
    }
}
