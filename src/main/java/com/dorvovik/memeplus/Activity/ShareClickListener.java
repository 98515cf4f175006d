package com.dorvovik.memeplus.Activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.editor.listeners.DismissAndFinishClickListener;
import app.editor.listeners.DismissEnableListener;
import app.editor.listeners.FacebookShareClickListener;
import app.editor.listeners.GenericShareClickListener;
import app.editor.listeners.InstagramShareClickListener;
import app.editor.listeners.RedditShareClickListener;
import app.editor.listeners.SnapchatShareClickListener;
import app.editor.listeners.SwipeDownDismissTouchListener;
import app.editor.listeners.TitleImageUpdater;
import app.editor.listeners.TwitterShareClickListener;
import app.editor.listeners.WhatsAppShareClickListener;
import app.ui.BorderedTextView;
import app.ui.AppUtils;

import com.dorvovik.memeplus.R;

/**
 * All the work runs in the callback given to showInterstitialAd: it captures the canvas, saves it
 * as PNG, and opens the share dialog.
 */
public class ShareClickListener implements View.OnClickListener {
    public final EditActivity host;

    public ShareClickListener(EditActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {

        AppUtils.showInterstitialAd(host.context, () -> {
                    AppUtils.logEvent(host.context, "DoneClicked");
                    // Disabled here. The dialog's dismiss listener is handed this listener.
                    host.doneButton.setEnabled(false);
                    // The selected text and image are each passed to setTool before the canvas is
                    // captured. The two checks are independent.
                    if (EditActivity.selectedTextId != -1) {
                        BorderedTextView tv = host.findViewById(EditActivity.selectedTextId);
                        host.setTool(tv);
                    }
                    if (EditActivity.selectedImageId != -1) {
                        ImageView imageView = host.findViewById(EditActivity.selectedImageId);
                        host.setTool(imageView);
                    }
                    final Dialog dialog = new Dialog(host.context);
                    dialog.setContentView(R.layout.dg_share);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        WindowManager.LayoutParams wlp = window.getAttributes();
                        wlp.windowAnimations = R.style.CustomDialogAnimation;
                        window.setBackgroundDrawable(host.context.getDrawable(R.color.white));
                        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        window.setGravity(Gravity.BOTTOM);
                        // Inside the lambda, this is still the ShareClickListener, since lambdas
                        // do not rebind it.
                        window.getDecorView().setOnTouchListener(new SwipeDownDismissTouchListener(this, dialog));
                    }
                    ImageView memeImage = dialog.findViewById(R.id.ivMeme);
                    TextView tvInfo = dialog.findViewById(R.id.tvInfo);
                    Bitmap bitmap = EditActivity.getBitmapFromView(host, EditActivity.canvasLayout);
                    // The same file name is passed to every share button.
                    String t = (host.imageName + ".png");
                    Uri imageUri = AppUtils.saveBitmapToGallery(host.context, bitmap, t);
                    // A null uri or a uri with no path counts as a failure: toast, dismiss, and
                    // return before any share button is wired.
                    if (imageUri == null || imageUri.getPath() == null) {
                        Toast toast = AppUtils.showToast(host.context, "Failed to save image", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        dialog.dismiss();
                        return;
                    }


                    // Runs on AsyncTask's shared background executor, not the UI thread.
                    AsyncTask.execute(new TitleImageUpdater(this, imageUri, tvInfo, memeImage));
                    dialog.findViewById(R.id.ivReddit).setOnClickListener(new RedditShareClickListener(this, t));
                    dialog.findViewById(R.id.ivInsta).setOnClickListener(new InstagramShareClickListener(this, t));
                    dialog.findViewById(R.id.ivFacebook).setOnClickListener(new FacebookShareClickListener(this, t));
                    dialog.findViewById(R.id.ivWhatsapp).setOnClickListener(new WhatsAppShareClickListener(this, t));
                    dialog.findViewById(R.id.ivTwitter).setOnClickListener(new TwitterShareClickListener(this, t));
                    dialog.findViewById(R.id.ivSnapChat).setOnClickListener(new SnapchatShareClickListener(this, t));
                    dialog.findViewById(R.id.tvShare).setOnClickListener(new GenericShareClickListener(this, t));
                    dialog.findViewById(R.id.tvCancel).setOnClickListener(new DismissAndFinishClickListener(this, dialog));
                    dialog.show();
                    // Set after show, so it fires on any later dismiss of this dialog.
                    dialog.setOnDismissListener(new DismissEnableListener(this));
        });
    }
}
