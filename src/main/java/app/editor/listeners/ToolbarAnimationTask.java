/*
 * Slides the activity's toolbar down into view, holds it there for three seconds and then, if
 * autoHideToolbar is set, slides it back above the screen. All state lives on the MainActivity.
 * isToolbarAnimating blocks overlapping runs from the moment run starts until the hide ends or is
 * skipped. The two animators are kept there as showToolbarAnimator and hideToolbarAnimator.
 */
package app.editor.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.animation.LinearInterpolator;

import com.dorvovik.memeplus.Activity.MainActivity;

public class ToolbarAnimationTask implements Runnable {
    public final MainActivity activity;

    @Override
    public void run() {
        // Calls that arrive during a show, the three-second hold or a hide are dropped, so every
        // path that ends the cycle must clear this flag.
        if (activity.isToolbarAnimating) return;
        activity.isToolbarAnimating = true;
        // The negated height minus a further 100 px is the off-screen offset; for a 120 px
        // toolbar, height is -120 and the hidden offset is -220.
        final int height = activity.toolbar.getHeight() * -1;
        activity.showToolbarAnimator = ValueAnimator.ofFloat(height - 100, 0f);
        activity.showToolbarAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float value = (float) animation.getAnimatedValue();
                activity.toolbar.setTranslationY(value);
            }
        });
        activity.showToolbarAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // hide the toolbar again after a delay
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                // The flag is read only when the delay expires, so changing it
                                // during the hold still decides whether the toolbar hides.
                                if (activity.autoHideToolbar) {
                                    activity.hideToolbarAnimator = ValueAnimator.ofFloat(0, height - 100);
                                    activity.hideToolbarAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                        @Override
                                        public void onAnimationUpdate(ValueAnimator animation) {
                                            final float value = (float) animation.getAnimatedValue();
                                            activity.toolbar.setTranslationY(value);
                                        }
                                    });
                                    activity.hideToolbarAnimator.addListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            activity.isToolbarAnimating = false;
                                            super.onAnimationEnd(animation);
                                        }
                                    });
                                    activity.hideToolbarAnimator.setInterpolator(new LinearInterpolator());
                                    // The duration is zero when the toolbar already sits at the
                                    // hidden offset and 350 ms otherwise; the end callback still
                                    // runs either way and clears the guard.
                                    activity.hideToolbarAnimator.setDuration(activity.toolbar.getTranslationY() == height - 100 ? 0 : 350);
                                    activity.hideToolbarAnimator.start();
                                } else {
                                    // With auto-hide off, the toolbar stays shown and only the
                                    // guard is released.
                                    activity.isToolbarAnimating = false;
                                }
                            }
                        }, 3000);
            }
        });
        activity.showToolbarAnimator.setInterpolator(new LinearInterpolator());
        // A toolbar already at 0 is already shown, so the animation ends at once but still fires
        // onAnimationEnd, which schedules the auto-hide.
        activity.showToolbarAnimator.setDuration(activity.toolbar.getTranslationY() == 0 ? 0 : 150);
        activity.showToolbarAnimator.start();
    }


    public ToolbarAnimationTask(MainActivity activity) {
        this.activity = activity;
    }
}
