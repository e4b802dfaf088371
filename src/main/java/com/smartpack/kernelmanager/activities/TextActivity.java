/*
 * Builds a vertical screen from the starting intent's extras: "text" fills the TextView and "link"
 * is both the button's label and the value handed to a ClickDispatcher of kind 0.
 */
package com.smartpack.kernelmanager.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.ui.listeners.ClickDispatcher;

/** Shows the text that it is started with ("text") and a button for its link ("link"). */
public class TextActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        // getStringExtra returns null when the intent carries no such extra.
        text.setText(getIntent().getStringExtra("text"));
        Button link = new Button(this);
        link.setText(getIntent().getStringExtra("link"));
        // The extra is read again here rather than from the button, so the label and the
        // dispatcher always get the same string.
        link.setOnClickListener(new ClickDispatcher(this, getIntent().getStringExtra("link"), 0));
        layout.addView(text);
        layout.addView(link);
        setContentView(layout);
    }
}
