/*
 * When the dialog closes, tries AppUtils.hideKeyboard first and calls hideKeyboardForcefully only
 * if that call returns false.
 */
package app.editor.listeners;

import android.content.DialogInterface;

import app.ui.AppUtils;

import com.dorvovik.memeplus.Activity.EditActivity;

public class EditDismissListener implements DialogInterface.OnDismissListener {

    private final EditActivity activity;

    public EditDismissListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // click event when dialog dismiss
        if (!AppUtils.hideKeyboard(activity.context)) AppUtils.hideKeyboardForcefully(activity.context);
    }
}
