/*
 * Builds each sticker page on demand: it inflates fragment_template, runs that position's first
 * sticker load and records the page's RecyclerView in the shared pageViews map. Each page wires
 * its search box to a SearchTextWatcher and its refresh layout to a TemplateRefreshListener. The
 * two switches get fresh listeners whenever a page is built, and those listeners reload all pages
 * in pageViews.
 */
package com.dorvovik.memeplus.Activity;

import android.app.Dialog;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;
import com.dorvovik.memeplus.R;

/**
 * Adapter set on the dialog's ViewPager. getCount() returns the tab count, so pages match tabs one to
 * one.
 */
public class TemplatePagerAdapter extends PagerAdapter {
    public final AddStickerDialogClickListener parent;
    public final Dialog dialog;
    public final SwitchMaterial stickerSwitch;
    public final SwitchMaterial templateSwitch;
    public final SparseArray<RecyclerView> pageViews;
    public final TabLayout tabLayout;

    public TemplatePagerAdapter(AddStickerDialogClickListener parent, Dialog dialog, SwitchMaterial stickerSwitch, SwitchMaterial templateSwitch, SparseArray<RecyclerView> pageViews, TabLayout tabLayout) {
        this.parent = parent;
        this.dialog = dialog;
        this.stickerSwitch = stickerSwitch;
        this.templateSwitch = templateSwitch;
        this.pageViews = pageViews;
        this.tabLayout = tabLayout;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with a null root, so the view gets its layout params only when addView attaches
        // it to the container.
        View fragment = LayoutInflater.from(parent.host.context).inflate(R.layout.fragment_template, null);
        TextView tvMsg = fragment.findViewById(R.id.tvMsg);
        tvMsg.setText("No Stickers Found!");
        RecyclerView rvContacts = fragment.findViewById(R.id.rvTemplate);
        final EditText etSearch = fragment.findViewById(R.id.etSearch);
        SwipeRefreshLayout swrfTemplate = fragment.findViewById(R.id.swrfTemplate);
        // Pull-to-refresh starts disabled, so the refresh listener set below fires only if the
        // layout is enabled.
        swrfTemplate.setEnabled(false);
        EditActivity.loadStickers(parent.host, rvContacts, tvMsg, dialog, position, false, stickerSwitch, templateSwitch, etSearch);
        etSearch.addTextChangedListener(new SearchTextWatcher(this, tvMsg, position, etSearch));
        // setOnCheckedChangeListener replaces the previous listener, so each switch keeps only the
        // one from the most recently built page.
        stickerSwitch.setOnCheckedChangeListener(new StickerSwitchListener(this, tvMsg, etSearch));
        templateSwitch.setOnCheckedChangeListener(new TemplateSwitchListener(this, tvMsg, etSearch));
        swrfTemplate.setOnRefreshListener(new TemplateRefreshListener(this, swrfTemplate, tvMsg, etSearch));
        // Keyed by position. The switch listeners reload from this map, and the refresh listener
        // finds its page's position in it by identity.
        pageViews.put(position, rvContacts);
        container.addView(fragment);
        fragment.requestFocus();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Pages are identified by their root view, which instantiateItem returns as the key
        // object.
        return view == obj;
    }

    @Override
    public int getCount() {
        return tabLayout.getTabCount();
    }
}
