package app.memes.templates;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import app.ui.AppUtils;

import c.c.a.m.a_2;
import c.c.a.m.v.r;
import c.c.a.q.e_2;
import c.c.a.q.i.h_2;

import com.dorvovik.memeplus.Activity.EditActivity;

/**
 * Receives the result of a sticker image load started from TemplateAdapter. The context must be an
 * EditActivity, because a loaded drawable is handed to one.
 */
public class StickerLoadListener implements e_2 {

        public final Context context;

        /**
         * The adapter argument is not kept; only the context is used.
         */
        public StickerLoadListener(TemplateAdapter adapter, Context context) {
            this.context = context;
        }

        @Override
        public boolean l(r e, Object model, h_2 target,
                                    boolean isFirstResource) {
            // On failure only a toast is shown, and no sticker is added. The load reports on its own
            // thread, so the toast is posted to the UI thread.
            ((EditActivity) context).runOnUiThread(() -> AppUtils.showToast(context,"Failed to load sticker!",Toast.LENGTH_SHORT).show());
            return false;
        }

        @Override
        public boolean d(Object drawable, Object model, h_2 target,
                                       a_2 dataSource, boolean isFirstResource) {
            ((EditActivity) context).runOnUiThread(
                    new SetDrawableRunnable(this,(Drawable) drawable));
            return false;
        }
    }
