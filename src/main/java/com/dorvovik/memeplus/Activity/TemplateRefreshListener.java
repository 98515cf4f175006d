/*
 * Handles a pull on one page's refresh layout by reloading only that page's list.
 */
package com.dorvovik.memeplus.Activity;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class TemplateRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final TemplatePagerAdapter adapter;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView messageText;
    public final EditText searchBox;

    public TemplateRefreshListener(TemplatePagerAdapter adapter, SwipeRefreshLayout refreshLayout, TextView messageText, EditText searchBox) {
        this.adapter = adapter;
        this.refreshLayout = refreshLayout;
        this.messageText = messageText;
        this.searchBox = searchBox;
    }

    @Override
    public void onRefresh() {
        // Reloads this page's list with both switches' current states, then ends the pull.
        RecyclerView rv = (RecyclerView) refreshLayout.getChildAt(0);
        // indexOfValue compares by reference, so the RecyclerView taken as the layout's first
        // child must be the instance stored in pageViews; the key at that index is the page
        // position.
        int position = adapter.pageViews.keyAt(adapter.pageViews.indexOfValue(rv));
        // Unlike the other loadStickers calls in these listeners and the adapter, this one passes
        // true as the sixth argument.
        EditActivity.loadStickers(adapter.parent.host, rv, messageText, adapter.dialog, position, true, adapter.stickerSwitch, adapter.templateSwitch, searchBox);
        refreshLayout.setRefreshing(false);
    }
}
