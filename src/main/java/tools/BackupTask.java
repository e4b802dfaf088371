package tools;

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
        String folder = Backup.getPath(partition, fragment.j0());
        ShellExec.exec("mkdir -p " + folder + " && dd if=" + Backup.getBlock(partition) + " of=" + folder + "/" + name);
    }
}
