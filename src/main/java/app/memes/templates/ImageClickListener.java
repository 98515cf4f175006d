/*
 * Opens a bottom-aligned share dialog for one image. It previews the image with its file info,
 * offers one button per target app plus a generic share and a cancel, and closes on a downward
 * swipe. The dialog is kept in the adapter's shareDialog field, which this listener reads and
 * replaces. While that dialog is showing, further opens through this listener are refused. The
 * adapter's context must be an Activity, because it is cast to one to post UI work.
 */
package app.memes.templates;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.AppUtils;
import com.bumptech.glide.Glide;

import com.dorvovik.memeplus.R;

public class ImageClickListener implements View.OnClickListener {
    /**
     * Supplies the context and holds the dialog reference that each open replaces.
     */
    public final GalleryAdapter adapter;
    public final Uri imageUri;

    @Override
    public void onClick(View v) {
        // A tap while the dialog is still visible is ignored instead of opening a second dialog.
        if (adapter.shareDialog != null && adapter.shareDialog.isShowing()) {
            return;
        }
        adapter.shareDialog = new Dialog(adapter.context);
        adapter.shareDialog.setContentView(R.layout.dg_share);
        final Window window = adapter.shareDialog.getWindow();
        // getWindow may return null; the styling and the swipe gesture are set up only when a
        // window exists.
        if (window != null) {
            window.getAttributes().windowAnimations = R.style.CustomDialogAnimation;
            window.setBackgroundDrawable(adapter.context.getDrawable(R.color.white));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
                // The gesture's start point is recorded on ACTION_DOWN and compared with the end
                // point on ACTION_UP.
                int startX;
                int startY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            startX = (int) (event.getX());
                            startY = (int) (event.getY());
                            break;
                        case MotionEvent.ACTION_UP:
                            int endX = (int) (event.getX());
                            int endY = (int) (event.getY());
                            int distanceX = startX - endX;
                            int distanceY = startY - endY;
                            // A gesture counts as a swipe only when the vertical travel is larger
                            // than the horizontal travel and exceeds 200 px. distanceY is start
                            // minus end, so a downward drag is negative: a drag from y 100 to y
                            // 400 gives -300 and closes the dialog, while an upward drag only
                            // logs.
                            if (Math.abs(distanceX) < Math.abs(distanceY) && Math.abs(distanceY) > 200) {
                                if (distanceY < 0) {
                                    Log.e("MyMemesAdapter", "onTouch: down");
                                    adapter.shareDialog.dismiss();
                                } else {
                                    Log.e("MyMemesAdapter", "onTouch: up");
                                }
                            }
                    }
                    // Returning false leaves the event unconsumed, so the decor view's normal
                    // touch handling still runs.
                    return false;
                }
            });
        }

        final ImageView memeImage = adapter.shareDialog.findViewById(R.id.ivMeme);
        final TextView infoText = adapter.shareDialog.findViewById(R.id.tvInfo);


        // The background thread only checks that the activity is still alive. The file-info
        // lookups and the image load are posted back and run on the UI thread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                if (!((Activity) adapter.context).isDestroyed())
                    ((Activity) adapter.context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String info = AppUtils.getFileInfo(adapter.context, imageUri, 1);
                            // The info text has the form "<info mode 1> (<info mode 0>)", built
                            // from two getFileInfo calls on the same URI.
                            String dimension = info + " (" + AppUtils.getFileInfo(adapter.context, imageUri, 0) + ")";
                            infoText.setText(dimension);

                            Glide.with(adapter.context)
                                    .load(imageUri)
                                    .into(memeImage);
                        }
                    });
            }
        });

        // Each app icon passes a fixed package name to shareImage to send the image to that app;
        // the buttons differ only in that string.
        ImageView ivReddit = adapter.shareDialog.findViewById(R.id.ivReddit);
        ivReddit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.shareImage(adapter.context, imageUri, "com.reddit.frontpage");
            }
        });
        ImageView ivInsta = adapter.shareDialog.findViewById(R.id.ivInsta);
        ivInsta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.shareImage(adapter.context, imageUri, "com.instagram.android");
            }
        });
        ImageView ivFacebook = adapter.shareDialog.findViewById(R.id.ivFacebook);
        ivFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.shareImage(adapter.context, imageUri, "com.facebook.katana");
            }
        });
        ImageView ivWhatsapp = adapter.shareDialog.findViewById(R.id.ivWhatsapp);
        ivWhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.shareImage(adapter.context, imageUri, "com.whatsapp");
            }
        });
        ImageView ivTwitter = adapter.shareDialog.findViewById(R.id.ivTwitter);
        ivTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.shareImage(adapter.context, imageUri, "com.twitter.android");
            }
        });
        ImageView ivSnapChat = adapter.shareDialog.findViewById(R.id.ivSnapChat);
        ivSnapChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.shareImage(adapter.context, imageUri, "com.snapchat.android");
            }
        });
        TextView tvShare = adapter.shareDialog.findViewById(R.id.tvShare);
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.shareImage(adapter.context, imageUri, "");
            }
        });
        TextView tvCancel = adapter.shareDialog.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.shareDialog.dismiss();
            }
        });
        // The dialog is shown only after every view in the layout has its listener.
        adapter.shareDialog.show();

    }

    public ImageClickListener(GalleryAdapter adapter, Uri imageUri) {
        this.adapter = adapter;
        this.imageUri = imageUri;
    }
}
