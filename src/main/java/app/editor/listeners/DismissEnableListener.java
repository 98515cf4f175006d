/*
 * Re-enables the activity's done button whenever the share dialog is dismissed, whatever closed
 * it, so the button can be used again.
 */
package app.editor.listeners;

import android.content.DialogInterface;

import com.dorvovik.memeplus.Activity.EditActivity.ShareClickListener;

public class DismissEnableListener implements DialogInterface.OnDismissListener {

    private final ShareClickListener host;

    public DismissEnableListener(ShareClickListener host) {
        this.host = host;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        host.activity.doneButton.setEnabled(true);
    }
}
