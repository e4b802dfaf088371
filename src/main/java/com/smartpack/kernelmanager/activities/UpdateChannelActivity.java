/*
 * Builds a scrolling form of seven text inputs followed by Back, Submit and Clear buttons, all
 * stacked in one vertical layout. Each button gets an UpdateChannelClickListener whose kind is the
 * button's index. The back key leaves at once or asks first, depending on hasInput. The inputs are
 * public fields, and inputs() returns them in form order.
 */
package com.smartpack.kernelmanager.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentActivity;

import com.smartpack.kernelmanager.R;

import app.reboot.DialogUtils;
import app.ui.listeners.UpdateChannelClickListener;
import app.ui.listeners.UpdateChannelDialogListener;

/** A form for an update channel: name, version and download are needed, the rest may stay empty. */
public class UpdateChannelActivity extends FragmentActivity {

    /**
     * Assigned in onCreate and null before it, so inputs() and hasInput() need onCreate to have
     * run.
     */
    public EditText nameInput, versionInput, downloadInput, changelogInput, checksumInput, supportInput, donationInput;
    /**
     * The vertical layout holding every input and then every button; it is created first in
     * onCreate because input() adds to it.
     */
    public LinearLayout snackbarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        snackbarView = new LinearLayout(this);
        snackbarView.setOrientation(LinearLayout.VERTICAL);
        nameInput = input("Kernel name");
        versionInput = input("Version");
        downloadInput = input("Download link");
        changelogInput = input("Changelog link");
        checksumInput = input("SHA1 checksum");
        supportInput = input("Support link");
        donationInput = input("Donation link");
        String[] buttons = {"Back", "Submit", "Clear"};
        // The loop index becomes the listener's kind: 0 goes with Back, 1 with Submit, 2 with
        // Clear; reordering the array changes the kind each label gets.
        for (int kind = 0; kind < buttons.length; kind++) {
            Button button = new Button(this);
            button.setText(buttons[kind]);
            button.setOnClickListener(new UpdateChannelClickListener(this, kind));
            snackbarView.addView(button);
        }
        // The ScrollView keeps all ten views reachable when they are taller than the screen.
        ScrollView scroll = new ScrollView(this);
        scroll.addView(snackbarView);
        setContentView(scroll);
    }

    /** Back leaves at once from an empty form, and after a question from a form with input. */
    @Override
    public void onBackPressed() {
        if (!hasInput()) {
            super.onBackPressed();
            return;
        }
        DialogUtils.buildConfirmDialog(getString(R.string.back_summary) + " " + getString(R.string.sure_question),
                null, new UpdateChannelDialogListener(this, 0), this).show();
    }

    /**
     * Each input is added to the layout as it is made, so the call order in onCreate sets the
     * order on screen.
     */
    private EditText input(String hint) {
        EditText input = new EditText(this);
        input.setHint(hint);
        snackbarView.addView(input);
        return input;
    }

    /**
     * A new array on each call: name, version, download, changelog, checksum, support, donation.
     */
    public EditText[] inputs() {
        return new EditText[]{nameInput, versionInput, downloadInput, changelogInput, checksumInput, supportInput, donationInput};
    }

    /**
     * True as soon as any input has at least one character, whitespace included; all empty gives
     * false.
     */
    public boolean hasInput() {
        for (EditText input : inputs()) {
            if (input.getText().length() > 0) return true;
        }
        return false;
    }
}
