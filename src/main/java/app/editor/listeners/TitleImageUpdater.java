/*
 * Fills a title text view and an image view from a URI on the UI thread, skipping the work if the
 * activity is already destroyed. The title joins the AppUtils.getFileInfo results for indices 1
 * and 0 as "first (second)". Glide then loads the URI into the image view.
 */
package app.editor.listeners;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.AppUtils;
import com.bumptech.glide.Glide;

import com.dorvovik.memeplus.Activity.EditActivity.ShareClickListener;

public class TitleImageUpdater implements Runnable {

    private final ShareClickListener host;
    private final Uri uri;
    private final TextView titleView;
    private final ImageView imageView;

    public TitleImageUpdater(ShareClickListener host, Uri uri, TextView titleView, ImageView imageView) {
        this.host = host;
        this.uri = uri;
        this.titleView = titleView;
        this.imageView = imageView;
    }

    public void run() {
        // host.activity.context must be an Activity instance, since it is cast both for the
        // destroyed check and for runOnUiThread.
        if (!((Activity) host.activity.context).isDestroyed()) {
            ((Activity) host.activity.context).runOnUiThread(new Runnable() {
                public void run() {
                    final String title = AppUtils.getFileInfo(host.activity.context, uri, 1) + " (" + AppUtils.getFileInfo(host.activity.context, uri, 0) + ")";
                    titleView.setText(title);

                    Glide.with(host.activity.context)
                            .load(uri)
                            .into(imageView);
                }
            });
        }

    }

}
