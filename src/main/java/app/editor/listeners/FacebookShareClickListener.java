/*
 * Shares the saved meme with the text fixed when this listener was built, through
 * AppUtils.shareSavedMeme with com.facebook.katana as the package argument.
 */
package app.editor.listeners;

import android.view.View;

import app.ui.AppUtils;

import com.dorvovik.memeplus.Activity.EditActivity.ShareClickListener;

public class FacebookShareClickListener implements View.OnClickListener {

    private final ShareClickListener host;
    private final String shareText;

    public FacebookShareClickListener(ShareClickListener host, String shareText) {
        this.host = host;
        this.shareText = shareText;
    }

    @Override
    public void onClick(View v) {
        AppUtils.shareSavedMeme(host.activity.context, shareText, "com.facebook.katana");
    }

}
