/*
 * Dialog button handler that closes the dialog and asks the system for the given permissions; the
 * answer comes back to the activity's permission callback tagged with requestCode.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

public final class PermissionRequestListener implements DialogInterface.OnClickListener {

    public final Context context;
    public final String[] permissions;
    public final int requestCode;

    public PermissionRequestListener(Context fragmentActivity, String[] permissions, int requestCode) {
        this.context = fragmentActivity;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // context is cast to Activity, so it must be one; any other Context throws
        // ClassCastException here.
        ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
    }
}
