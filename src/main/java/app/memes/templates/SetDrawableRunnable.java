/*
 * Hands a loaded drawable to addSticker on the host listener's context, which must be an
 * EditActivity, or run() throws ClassCastException.
 */
package app.memes.templates;

import android.graphics.drawable.Drawable;

import com.dorvovik.memeplus.Activity.EditActivity;

public class SetDrawableRunnable implements Runnable {

        public final StickerLoadListener host;
        public final Drawable drawable;

        public SetDrawableRunnable(StickerLoadListener host, Drawable drawable) {
            this.host = host;
            this.drawable = drawable;
        }

        @Override
        public void run() {
            ((EditActivity) host.context).addSticker(this.drawable);
        }
    }
