/*
 * Reloads one page's sticker list using the watcher's page index, message view and search box and
 * the adapter's two switches.
 */
package com.dorvovik.memeplus.Activity;

public class DelayedSearchRunnable implements Runnable {
    public final SearchTextWatcher watcher;

    public DelayedSearchRunnable(SearchTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        // Search only once typing has paused
        if (now > (watcher.lastChangeTime + 1000) - 500) {

            EditActivity.loadStickers(watcher.adapter.parent.host, watcher.adapter.pageViews.get(watcher.index), watcher.messageText, watcher.adapter.dialog, watcher.index, false, watcher.adapter.stickerSwitch, watcher.adapter.templateSwitch, watcher.searchBox);
        }
    }
}
