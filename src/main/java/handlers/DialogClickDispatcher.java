package handlers;

import android.content.DialogInterface;
import android.widget.ImageView;

import com.smartpack.kernelmanager.R;

import app.reboot.Utils;
import shell.ShellExec;
import tools.ItemListFragment;

/**
 * Kind 4 deletes the list item's file through the root shell and reloads the list; any other kind
 * sets the header's picture to the chosen item: the placeholder, or the Android icon.
 */
public final class DialogClickDispatcher implements DialogInterface.OnClickListener {

    public final Object owner;
    public final Object extra;
    public final int kind;

    public DialogClickDispatcher(Object owner, Object extra, int kind) {
        this.owner = owner;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 4: {
                ItemListFragment l = (ItemListFragment) owner;
                ItemListFragment.Item item = (ItemListFragment.Item) extra;
                ShellExec.exec("rm -f " + Utils.quote(item.file.getPath()));
                l.reload();
                break;
            }
            default: {
                ImageView picture = (ImageView) extra;
                picture.setImageResource(which == 0 ? R.drawable.header_picture : android.R.drawable.sym_def_app_icon);
                break;
            }
        }
    }
}
