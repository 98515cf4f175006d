/*
 * Shares the saved meme with the text fixed when this listener was built, through
 * AppUtils.shareSavedMeme with an empty package argument instead of an app package name.
 */
package app.editor.listeners;

import android.view.View;

import app.ui.AppUtils;

import com.dorvovik.memeplus.Activity.EditActivity.ShareClickListener;

public class GenericShareClickListener implements View.OnClickListener {

    private final ShareClickListener host;
    private final String shareText;

    public GenericShareClickListener(ShareClickListener host, String shareText) {
        this.host = host;
        this.shareText = shareText;
    }

    @Override
    public void onClick(View v) {
        AppUtils.shareSavedMeme(host.activity.context, shareText, "");
    }

}
