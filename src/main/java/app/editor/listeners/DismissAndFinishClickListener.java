/*
 * Closes the share dialog and finishes the editor activity, but only inside the callback handed to
 * AppUtils.showInterstitialAd. Both steps happen when that helper invokes the callback. The dialog
 * is dismissed before finish so it is not left showing on a finishing activity.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.ui.AppUtils;

import com.dorvovik.memeplus.Activity.EditActivity.ShareClickListener;

public class DismissAndFinishClickListener implements View.OnClickListener {

    private final ShareClickListener host;
    private final Dialog dialog;

    public DismissAndFinishClickListener(ShareClickListener host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Context context = host.activity.context;
        AppUtils.showInterstitialAd(context, () -> {
            dialog.dismiss();
            host.activity.finish();
        });
    }
}
