/*
 * Builds a horizontal row with one circle per entry of COLORS and checks the circle whose colour
 * equals FilePicker.accentColor. Every circle gets a ClickDispatcher of kind 2 that shares the
 * same circles list, which fills up as the circles are made.
 */
package theme;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.smartpack.kernelmanager.views.BorderCircleView;

import java.util.ArrayList;
import java.util.List;

import app.ui.listeners.ClickDispatcher;
import picker.FilePicker;

/** A row of colours as wide as the screen; the one tapped is the one chosen, the picker's accent colour. */
public class ColorSelectFragment extends Fragment {

    static final int[] COLORS = {0xFF1E88E5, 0xFFE53935, 0xFF43A047, 0xFFFB8C00};

    public int selectedIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout row = new LinearLayout(inflater.getContext());
        List<BorderCircleView> circles = new ArrayList<>();
        // Each circle is an equal share of the screen width. With four colours on a 1080-pixel
        // screen, each circle is 270 by 270.
        int size = inflater.getContext().getResources().getDisplayMetrics().widthPixels / COLORS.length;
        // If the accent colour is not in COLORS, selectedIndex keeps its current value, which is 0
        // on a new fragment.
        for (int i = 0; i < COLORS.length; i++) if (COLORS[i] == FilePicker.accentColor) selectedIndex = i;
        for (int color : COLORS) {
            BorderCircleView circle = new BorderCircleView(inflater.getContext(), color);
            circle.setOnClickListener(new ClickDispatcher(this, circles, 2));
            circles.add(circle);
            row.addView(circle, size, size);
        }
        circles.get(selectedIndex).setChecked(true);
        return row;
    }
}
