package shell;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import app.reboot.Utils;

/**
 * The root shell: one su process, started on first use and kept open, so that a cd holds for the
 * next command. Each command is written to its stdin as one quoted word for "command eval", so that a
 * command left unfinished (an open quote) fails alone and the shell goes on; its output is read back
 * up to a marker.
 */
public final class ShellExec {

    private static final String END = "__shell_exec_end__";
    private static Process su;
    private static Writer input;
    private static BufferedReader output;

    public static void exec(String command) {
        runAndCollect(command, new ArrayList<>());
    }

    /** Adds each line that the command prints to lines, as it is read. */
    public static synchronized void runAndCollect(String command, List<String> lines) {
        try {
            if (su == null) {
                su = new ProcessBuilder("su").redirectErrorStream(true).start();
                input = new OutputStreamWriter(su.getOutputStream());
                output = new BufferedReader(new InputStreamReader(su.getInputStream()));
            }
            input.write("command eval " + Utils.quote(command) + "\necho " + END + "\n");
            input.flush();
            for (String line; (line = output.readLine()) != null; ) {
                boolean last = line.endsWith(END);
                if (last) line = line.substring(0, line.length() - END.length());
                if (!last || !line.isEmpty()) {
                    synchronized (lines) {
                        lines.add(line);
                    }
                }
                if (last) return;
            }
            su = null;
        } catch (IOException e) {
            su = null;
        }
    }

    public static String runAndGetOutput(String command) {
        List<String> lines = new ArrayList<>();
        runAndCollect(command, lines);
        return String.join("\n", lines).trim();
    }
}
