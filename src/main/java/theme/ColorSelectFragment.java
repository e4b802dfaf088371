package theme;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.m;

import com.smartpack.kernelmanager.views.BorderCircleView;

import java.util.ArrayList;
import java.util.List;

import app.ui.listeners.ClickDispatcher;

/** A row of colours; the one tapped is the one chosen. */
public class ColorSelectFragment extends m {

    static final int[] COLORS = {0xFF1E88E5, 0xFFE53935, 0xFF43A047, 0xFFFB8C00};

    public int selectedIndex;

    @Override
    public View P(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout row = new LinearLayout(inflater.getContext());
        List<BorderCircleView> circles = new ArrayList<>();
        for (int color : COLORS) {
            BorderCircleView circle = new BorderCircleView(inflater.getContext(), color);
            circle.setOnClickListener(new ClickDispatcher(this, circles, 2));
            circles.add(circle);
            row.addView(circle, 120, 120);
        }
        circles.get(selectedIndex).setChecked(true);
        return row;
    }
}
