// Stand-in for Material TabLayout (only the members this app calls).
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/** A row of tabs, one per TabItem child; a tap selects a tab and tells the selected listeners. */
public class TabLayout extends LinearLayout {
        /**
         * Unlike Material's TabLayout, which is a HorizontalScrollView, this row is a plain
         * LinearLayout that never scrolls.
         */
        public interface OnTabSelectedListener {
        void onTabReselected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabSelected(Tab tab);
    }

    /** A tab: its position and the view showing its text. */
    public static class Tab {
        final int position;
        final TextView view;

        Tab(int position, TextView view) {
            this.position = position;
            this.view = view;
        }
    }

    /** Page-change listener that selects the tab of the page the pager shows. */
    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private final TabLayout tabs;

        public TabLayoutOnPageChangeListener(TabLayout tabs) {
            this.tabs = tabs;
        }

        @Override
        public void onPageSelected(int position) {
            if (tabs.getSelectedTabPosition() != position && position < tabs.getTabCount()) tabs.select(tabs.tabs.get(position));
        }
    }

    public final ArrayList<OnTabSelectedListener> selectedListeners = new ArrayList<>();
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private TabLayout.Tab selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Material's TabLayout throws IllegalArgumentException for any child that is not a
        // TabItem; this stub adds such a child as an ordinary view.
        if (!(child instanceof TabItem)) {
            super.addView(child, index, params);
            return;
        }
        TextView view = new TextView(getContext());
        view.setText(((TabItem) child).text);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        TabLayout.Tab tab = new TabLayout.Tab(tabs.size(), view);
        tabs.add(tab);
        view.setOnClickListener(v -> select(tab));
        super.addView(view, -1, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (selected == null) select(tab);
        else view.setAlpha(0.6f);
    }

    void select(Tab tab) {
        TabLayout.Tab old = selected;
        if (old == tab) {
            for (OnTabSelectedListener l : new ArrayList<>(selectedListeners)) l.onTabReselected(tab);
            return;
        }
        selected = tab;
        tab.view.setAlpha(1f);
        if (old != null) {
            old.view.setAlpha(0.6f);
            for (OnTabSelectedListener l : new ArrayList<>(selectedListeners)) l.onTabUnselected(old);
        }
        for (OnTabSelectedListener l : new ArrayList<>(selectedListeners)) l.onTabSelected(tab);
    }

    public int getTabCount() {
        return tabs.size();
    }

    public int getSelectedTabPosition() {
        return selected == null ? -1 : selected.position;
    }
}
