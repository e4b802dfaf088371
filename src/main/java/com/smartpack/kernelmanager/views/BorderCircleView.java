/*
 * Draws a filled circle of a fixed colour in the view's top-left square, its radius half the
 * shorter side. setChecked stores the state and invalidates, so onDraw runs again with the new
 * look.
 */
package com.smartpack.kernelmanager.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/** A circle of one colour; checked, it is drawn smaller inside a dark ring. */
public class BorderCircleView extends View {

    public final int color;
    public boolean checked;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BorderCircleView(Context context, int color) {
        super(context);
        this.color = color;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        // Style is set back to FILL on each draw because the checked branch leaves the shared
        // Paint in STROKE.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        // For a 100x60 view r is 30: unchecked fills radius 30; checked fills radius 21 and
        // strokes a ring at radius 27, 4.5 wide, spanning 24.75 to 29.25, which leaves a gap
        // around the fill.
        canvas.drawCircle(r, r, checked ? r * 0.7f : r, paint);
        if (checked) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r * 0.15f);
            paint.setColor(Color.DKGRAY);
            canvas.drawCircle(r, r, r * 0.9f, paint);
        }
    }
}
