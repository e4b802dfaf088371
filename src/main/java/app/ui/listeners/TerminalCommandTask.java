package app.ui.listeners;

import android.view.View;

import com.smartpack.kernelmanager.activities.TerminalActivity;

import java.util.ArrayList;

import helpers.ShellTask;
import shell.ShellExec;
import app.reboot.Utils;

public class TerminalCommandTask extends ShellTask {

    public final TerminalActivity activity;
    public final String[] commands;

    public TerminalCommandTask(TerminalActivity a, String[] s) {
        activity = a;
        commands = s;
    }

    @Override
    public void doInBackground() {
        // Only commands[0] runs; an empty command does nothing.
        if (activity.commandInput.getText() != null && !commands[0].isEmpty()) {
            activity.results.add(activity.shellPrefix + ": " + commands[0]); // Echo the command into the output
            ShellExec.runAndCollect(commands[0], activity.results);
            // If the joined results are still only the echo line, the command printed nothing, and
            // one more entry is added so the output is never just the echo.
            if (Utils.join(activity.results).equals((activity.shellPrefix + ": " +
                    commands[0] + "\n"))) {
                // The command printed nothing
                activity.results.add(activity.shellPrefix + ": " + commands[0] + "\n" + commands[0]);
            }
        }
    }

    @Override
    public void onPostExecute() {
            // The working directory is read again after every command for the prompt below.
            activity.workingDir = ShellExec.runAndGetOutput("pwd");
            activity.commandInput.setText(null); // Clear input line

            if (activity.savedOutput != null && !activity.savedOutput.toString().isEmpty()) {
                // Don't clear saved text - append new results to old ones
                activity.outputView.setText(activity.savedOutput + "\n" + "\n" + Utils.join(
                        activity.results));
            } else {
                // Output shell results
                activity.outputView.setText(Utils.join(activity.results));
            }

            activity.promptView.setText(activity.shellPrefix + ": " + activity.workingDir + ": "); // Update working directory
            activity.outputView.setTextIsSelectable(true); // Selectable again once the command is done
            activity.savedOutput = null; // Set to null as we don't need this data anymore
            // running is cleared only after output and prompt are updated.
            activity.running = false;
    }

    @Override
    public void onPreExecute() {
        activity.outputView.setTextIsSelectable(false); // Output is not selectable while the command runs
        // Saved here, before results is replaced, so onPostExecute can append the new output to
        // it.
        activity.savedOutput = activity.outputView.getText(); // Do not clear all previous results - append new output to old ones
        activity.running = true;
        activity.results = new ArrayList<>();
        activity.outputView.setVisibility(View.VISIBLE);
    }
}
