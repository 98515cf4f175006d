package com.dorvovik.memeplus.Activity;

import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Set on each page's SwipeRefreshLayout, which the adapter disables, with that page's message view
 * and search box.
 */
public class TemplateRefreshListener implements SwipeRefreshLayout.h_2 {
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

}
