/*
 * Reloads every instantiated page when the template switch flips. The states of both switches are
 * read from the adapter, not from isChecked.
 */
package com.dorvovik.memeplus.Activity;

import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvovik.memeplus.R;

public class TemplateSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final TemplatePagerAdapter adapter;
    public final TextView messageText;
    public final EditText searchBox;

    public TemplateSwitchListener(TemplatePagerAdapter adapter, TextView messageText, EditText searchBox) {
        this.adapter = adapter;
        this.messageText = messageText;
        this.searchBox = searchBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.e("EditActivity", "onCheckedChanged: " + isChecked);
        // Iterates the SparseArray by index and reads each key, since page positions need not be
        // contiguous.
        for (int i = 0; i < adapter.pageViews.size(); ++i) {
            int p = adapter.pageViews.keyAt(i);
            RecyclerView rv = adapter.pageViews.get(p);
            // Each page's message view and search box are looked up in the view two levels above
            // its RecyclerView, so every page reloads with its own views, not the stored fields.
            View page = (View) rv.getParent().getParent();
            EditActivity.loadStickers(adapter.parent.host, rv, page.findViewById(R.id.tvMsg), adapter.dialog, p, false, adapter.stickerSwitch, adapter.templateSwitch, page.findViewById(R.id.etSearch));
        }
    }
}
