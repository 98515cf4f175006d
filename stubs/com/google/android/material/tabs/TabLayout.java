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

/** A row of tabs, one per TabItem child; a tap selects a tab and tells the listeners in O. */
public class TabLayout extends LinearLayout {
    /** Tab listener: a reselected, b unselected, c selected. */
    public interface d_2 {
        void a(g_2 tab);

        void b(g_2 tab);

        void c(g_2 tab);
    }

    /** A tab: its position and the view showing its text. */
    public static class g_2 {
        final int position;
        final TextView view;

        g_2(int position, TextView view) {
            this.position = position;
            this.view = view;
        }
    }

    /** Page-change listener that selects the tab of the page the pager shows. */
    public static class h_2 implements ViewPager.OnPageChangeListener {
        private final TabLayout tabs;

        public h_2(TabLayout tabs) {
            this.tabs = tabs;
        }

        @Override
        public void onPageSelected(int position) {
            if (tabs.getSelectedTabPosition() != position && position < tabs.getTabCount()) tabs.select(tabs.tabs.get(position));
        }
    }

    public final ArrayList<d_2> O = new ArrayList<>();
    private final ArrayList<g_2> tabs = new ArrayList<>();
    private g_2 selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!(child instanceof TabItem)) {
            super.addView(child, index, params);
            return;
        }
        TextView view = new TextView(getContext());
        view.setText(((TabItem) child).text);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        g_2 tab = new g_2(tabs.size(), view);
        tabs.add(tab);
        view.setOnClickListener(v -> select(tab));
        super.addView(view, -1, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (selected == null) select(tab);
        else view.setAlpha(0.6f);
    }

    void select(g_2 tab) {
        g_2 old = selected;
        if (old == tab) {
            for (d_2 l : new ArrayList<>(O)) l.a(tab);
            return;
        }
        selected = tab;
        tab.view.setAlpha(1f);
        if (old != null) {
            old.view.setAlpha(0.6f);
            for (d_2 l : new ArrayList<>(O)) l.b(old);
        }
        for (d_2 l : new ArrayList<>(O)) l.c(tab);
    }

    public int getTabCount() {
        return tabs.size();
    }

    public int getSelectedTabPosition() {
        return selected == null ? -1 : selected.position;
    }
}
