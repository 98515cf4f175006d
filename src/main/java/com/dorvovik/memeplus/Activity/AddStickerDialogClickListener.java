/*
 * Opens a bottom-anchored sticker dialog with one ViewPager page per tab of tlTemplate. The
 * pageViews map, created anew on each click, is shared with the TemplatePagerAdapter, which fills
 * it with each instantiated page's RecyclerView keyed by position. The tab listener here reads the
 * same map to scroll a reselected tab's list to the top. Tab selection drives the pager and a
 * TabLayoutOnPageChangeListener drives the tabs, so both stay on the same index. Both filter
 * switches are checked before the adapter is set, so the pages' first loads see them on.
 */
package com.dorvovik.memeplus.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;
import com.dorvovik.memeplus.R;

public class AddStickerDialogClickListener implements View.OnClickListener {
    public final EditActivity host;

    public AddStickerDialogClickListener(EditActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        SparseArray<RecyclerView> pageViews = new SparseArray<>();
        host.selectPanel(5);
        final Dialog dialog = new Dialog(host.context);
        dialog.setContentView(R.layout.dg_template);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.windowAnimations = R.style.CustomDialogAnimation;
            window.setBackgroundDrawable(host.context.getDrawable(R.drawable.bg_dialog_post_option));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            // Dismiss the dialog on a vertical swipe downwards
            window.getDecorView().setOnTouchListener(new View.OnTouchListener() {
                // Touch-down coordinates, kept from the down event of a gesture until its up
                // event.
                public int downX;
                public int downY;

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        // 0 is MotionEvent.ACTION_DOWN and 1 is ACTION_UP; all other actions fall
                        // through with no effect.
                        case 0:
                            this.downX = (int) motionEvent.getX();
                            this.downY = (int) motionEvent.getY();
                            break;
                        case 1:
                            int upX = (int) motionEvent.getX();
                            int upY = (int) motionEvent.getY();
                            // Deltas are down minus up, so a finger moving down the screen gives a
                            // negative deltaY.
                            int deltaX = this.downX - upX;
                            int deltaY = this.downY - upY;
                            // The move must be mostly vertical and longer than 200 px. Pressing at
                            // y 100 and releasing at y 400 with x moving 50 gives deltaY -300; 50
                            // < 300 and 300 > 200, so the dialog is dismissed, while the same move
                            // upwards only logs.
                            if (Math.abs(deltaX) < Math.abs(deltaY) && ((float) Math.abs(deltaY)) > 200.0f) {
                                if (deltaY < 0) {
                                    Log.e("EditActivity", "onTouch: down");
                                    dialog.dismiss();

                                    break;
                                } else {
                                    Log.e("EditActivity", "onTouch: up");
                                }
                            }
                            break;
                    }

                    // Returning false leaves the event unconsumed, so the decor view's own touch
                    // handling still runs.
                    return false;
                }
            });
        }
        dialog.findViewById(R.id.svTemplate).setVisibility(View.GONE);
        TextView textView = dialog.findViewById(R.id.tvAddNew);
        textView.setText("Add new sticker");
        TextView textView2 = dialog.findViewById(R.id.tvTitle);
        LinearLayout linearLayout = dialog.findViewById(R.id.llType);
        SwitchMaterial stickerSwitch = dialog.findViewById(R.id.swSticker);
        stickerSwitch.setChecked(true);
        SwitchMaterial templateSwitch = dialog.findViewById(R.id.swTemplate);
        templateSwitch.setChecked(true);

        textView.setVisibility(View.GONE);
        textView2.setText("Select any template");
        final ViewPager pager = dialog.findViewById(R.id.vpTemplate);
        final TabLayout tabLayout = dialog.findViewById(R.id.tlTemplate);

        // The adapter gets this listener for host access, plus the dialog, both switches, the
        // shared page map and the tab layout, whose tab count sets the page count.
        pager.setAdapter(new TemplatePagerAdapter(this, dialog, stickerSwitch, templateSwitch, pageViews, tabLayout));
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pager.setCurrentItem(tabLayout.getSelectedTabPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Null when the reselected tab's page has not been instantiated yet, in which case
                // reselecting does nothing.
                RecyclerView rv = pageViews.get(tabLayout.getSelectedTabPosition());
                if (rv != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
                    if (layoutManager != null) {
                        // Jump close to the top first so the smooth scroll stays short
                        if (layoutManager.findFirstVisibleItemPosition() > 15) {
                            // Above 15, scrollToPosition(5) runs first, and smoothScrollToPosition(0) is
                            // posted so it runs after the current message.
                            rv.scrollToPosition(5);

                            rv.post(new Runnable() {
                                @Override
                                public void run() {
                                    rv.smoothScrollToPosition(0);
                                }
                            });
                        } else {
                             rv.smoothScrollToPosition(0);
                        }
                    } else {
                        // Without a layout manager, scrollToPosition(0) is called directly.
                        rv.scrollToPosition(0);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        };
        // The listener list is used directly instead of addOnTabSelectedListener; contains()
        // compares by reference, so only this exact instance is checked.
        if (!tabLayout.selectedListeners.contains(tabSelectedListener)) {
            tabLayout.selectedListeners.add(tabSelectedListener);
        }
        // Showing a dialog for a destroyed activity fails, so show() is skipped then, while the
        // pager is still wired below either way.
        if (!((Activity) host.context).isDestroyed()) {
            dialog.show();
        }
        // Pager swipes select the matching tab, completing the two-way link with onTabSelected
        // above.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }
}
