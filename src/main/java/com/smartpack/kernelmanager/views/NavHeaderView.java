package com.smartpack.kernelmanager.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smartpack.kernelmanager.R;

import app.ui.listeners.ClickDispatcher;

/** The top of the main screen: a picture, which a tap lets the user choose, and the app's name. */
public class NavHeaderView extends LinearLayout {

    public final ImageView picture;

    public NavHeaderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        picture = new ImageView(context);
        picture.setImageResource(R.drawable.header_picture);
        picture.setOnClickListener(new ClickDispatcher(this, context, 3));
        addView(picture);
        TextView name = new TextView(context);
        name.setText(R.string.app_name);
        addView(name);
    }
}
