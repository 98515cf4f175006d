/*
 * Debounces one page's search box. Each edit cancels the pending DelayedSearchRunnable and
 * afterTextChanged posts it again 1000 ms later, so only the last change in a burst reaches the
 * reload.
 */
package com.dorvovik.memeplus.Activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public class SearchTextWatcher implements TextWatcher {
    public final TemplatePagerAdapter adapter;
    public final TextView messageText;
    public final int index;
    public final EditText searchBox;
    public long lastChangeTime;
    public final Handler handler;
    public final Runnable searchRunnable;

    public SearchTextWatcher(TemplatePagerAdapter adapter, TextView messageText, int index, EditText searchBox) {
        this.adapter = adapter;
        this.messageText = messageText;
        this.index = index;
        this.searchBox = searchBox;
        lastChangeTime = 0;
        // Handler() binds to the looper of the thread that builds the watcher; the delayed search
        // runs on that thread.
        handler = new Handler();
        searchRunnable = new DelayedSearchRunnable(this);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        lastChangeTime = System.currentTimeMillis();
        handler.postDelayed(searchRunnable, 1000);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Removing here and re-posting in afterTextChanged leaves at most one pending search per
        // watcher.
        handler.removeCallbacks(searchRunnable);
    }
}
