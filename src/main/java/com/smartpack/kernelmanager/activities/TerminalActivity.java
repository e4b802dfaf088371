/*
 * Runs commands, typed or picked from presets, through the root shell and shows their output. Each
 * send starts a TerminalCommandTask and a TerminalRefreshThread. UiRunnable, given such a thread,
 * reads this activity's running flag, savedOutput and results list and writes outputView, so these
 * public fields are the state they share. The prompt shows shellPrefix and the directory that pwd
 * printed once at creation.
 */
package com.smartpack.kernelmanager.activities;

import android.os.Bundle;
import android.view.Menu;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import app.ui.listeners.CallbackDispatcher;
import app.ui.listeners.TerminalCommandTask;
import app.ui.listeners.TerminalRefreshThread;
import shell.ShellExec;

/** A terminal on the root shell: a command line, the prompt with the working directory, and the output. */
public class TerminalActivity extends FragmentActivity {

    static final String[] PRESETS = {"uname -a", "cat /proc/version", "ls /sys/block"};

    public EditText commandInput;
    public TextView promptView, outputView;
    /**
     * Shown joined, one line per item; UiRunnable puts savedOutput and a blank line before it when
     * savedOutput is not empty.
     */
    public List<String> results = new ArrayList<>();
    public String shellPrefix = "root";
    public String workingDir;
    public CharSequence savedOutput;
    public boolean running;
    public int menuIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        outputView = new TextView(this);
        promptView = new TextView(this);
        commandInput = new EditText(this);
        Button send = new Button(this);
        send.setText("Run");
        send.setOnClickListener(v -> send());
        Button presets = new Button(this);
        presets.setText("Presets");
        presets.setOnClickListener(v -> {
            PopupMenu menu = new PopupMenu(this, v);
            // Each item's id and order are its index in PRESETS, the same array the dispatcher
            // gets.
            for (int i = 0; i < PRESETS.length; i++) menu.mMenu.add(Menu.NONE, i, i, PRESETS[i]);
            menu.mMenuItemClickListener = new CallbackDispatcher(this, PRESETS, 0);
            menu.show();
        });
        layout.addView(outputView);
        layout.addView(promptView);
        layout.addView(commandInput);
        layout.addView(send);
        layout.addView(presets);
        setContentView(layout);
        workingDir = ShellExec.runAndGetOutput("pwd");
        // If pwd prints /, the prompt reads root: /: .
        promptView.setText(shellPrefix + ": " + workingDir + ": ");
    }

    /** Runs the input line; the refresh thread shows its output as it comes. */
    public void send() {
        new TerminalCommandTask(this, new String[]{commandInput.getText().toString()}).execute();
        new TerminalRefreshThread(this).start();
    }
}
