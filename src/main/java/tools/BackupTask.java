package tools;

import app.reboot.Utils;
import backup.Backup;
import helpers.ShellTask;
import shell.ShellExec;

/** Copies a partition's block device, through the root shell, into its backup folder under the name. */
public class BackupTask extends ShellTask {

    public final BackupFragment fragment;
    public final String name;
    public final Backup.Partition partition;

    public BackupTask(BackupFragment fragment, String name, Backup.Partition partition) {
        this.fragment = fragment;
        this.name = name;
        this.partition = partition;
    }

    @Override
    public void doInBackground() {
        String folder = Backup.getPath(partition, fragment.requireActivity());
        ShellExec.exec("mkdir -p " + Utils.quote(folder) + " && dd if=" + Utils.quote(Backup.getBlock(partition))
                + " of=" + Utils.quote(folder + "/" + name));
    }
}
