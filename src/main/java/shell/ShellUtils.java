package shell;

import android.content.Context;

import app.reboot.Utils;
import database.CommandsDatabase;

/** Builds the commands that change the device, runs them and keeps them for boot. */
public class ShellUtils {

    /** Runs the command and saves it under its category, replacing the command saved for id. */
    public static void runAndSaveOnBoot(String command, String category, String id, Context context) {
        ShellExec.exec(command);
        new CommandsDatabase(context).putCommand(id, command, category);
    }

    public static String echoCommand(String value, String path) {
        return "echo " + Utils.quote(value) + " > " + path;
    }

    public static String startServiceCommand(String name) {
        return "start " + name;
    }

    public static String stopServiceCommand(String name) {
        return "stop " + name;
    }
}
