/*
 * Dialog button handler that closes the dialog and opens the system's details screen for this app,
 * which it finds by a "package:" URI built from BuildConfig.APPLICATION_ID.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.dorvovik.memeplus.BuildConfig;

public final class AppSettingsListener implements DialogInterface.OnClickListener {

    public final Context context;

    public AppSettingsListener(Context fragmentActivity) {
        this.context = fragmentActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first, so it is already gone when the user comes back from
        // settings.
        dialog.dismiss();
        Intent appSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + BuildConfig.APPLICATION_ID));
        context.startActivity(appSettingsIntent);
    }
}
