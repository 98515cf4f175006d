package app.memes.templates;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import app.ui.AppUtils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.dorvovik.memeplus.Activity.EditActivity;

/**
 * Receives the result of a sticker image load started from TemplateAdapter. The context must be an
 * EditActivity, because a loaded drawable is handed to one.
 */
public class StickerLoadListener implements RequestListener {

        public final Context context;

        /**
         * The adapter argument is not kept; only the context is used.
         */
        public StickerLoadListener(TemplateAdapter adapter, Context context) {
            this.context = context;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target target,
                                    boolean isFirstResource) {
            // On failure only a toast is shown, and no sticker is added. The load reports on its own
            // thread, so the toast is posted to the UI thread.
            ((EditActivity) context).runOnUiThread(() -> AppUtils.showToast(context,"Failed to load sticker!",Toast.LENGTH_SHORT).show());
            return false;
        }

        @Override
        public boolean onResourceReady(Object drawable, Object model, Target target,
                                       DataSource dataSource, boolean isFirstResource) {
            ((EditActivity) context).runOnUiThread(
                    new SetDrawableRunnable(this,(Drawable) drawable));
            return false;
        }
    }
