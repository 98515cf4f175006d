/*
 * Applies one page of sticker templates to the grid. When an empty view is given, it shows either
 * that view or the list, depending on whether the page is empty. It mixes preloaded native ads
 * from the shared list into a copy of the page. It then appends the result to the adapter on the
 * UI thread, passing the item count the adapter held before.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.memes.templates.TemplateAdapter;
import app.memes.templates.TemplateAdapter.AddTemplatesRunnable;

import java.util.ArrayList;
import java.util.List;

public final class StickerListUpdater implements Runnable {
    private final View emptyView;
    private final List stickers;
    private final RecyclerView recyclerView;
    private final TemplateAdapter adapter;

    public StickerListUpdater(View emptyView, List stickers, RecyclerView recyclerView, TemplateAdapter adapter) {
        this.emptyView = emptyView;
        this.stickers = stickers;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (this.emptyView != null) {
            if (this.stickers.size() == 0) {
                this.emptyView.setVisibility(View.VISIBLE);
                this.recyclerView.setVisibility(View.GONE);
            } else {
                this.emptyView.setVisibility(View.GONE);
                this.recyclerView.setVisibility(View.VISIBLE);
            }
        }

        TemplateAdapter templateAdapter = this.adapter;
        List templates = new ArrayList(this.stickers);
        int count = templateAdapter.items.size();

        // Insert a preloaded native ad after every adInterval templates
        for (int i = templateAdapter.adInterval; i < templates.size(); i += templateAdapter.adInterval) {
            if (!AppUtils.nativeAds.isEmpty()) {
                templates.add(i, AppUtils.nativeAds.remove(0));
            }
        }

        ((Activity) templateAdapter.context).runOnUiThread(new AddTemplatesRunnable(templateAdapter, templates, count));
    }
}
