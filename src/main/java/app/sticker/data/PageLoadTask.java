/*
 * Loads one page of up to 20 templates on whatever thread runs it and passes the list straight to
 * the observer.
 */
package app.sticker.data;

import androidx.lifecycle.Observer;

import java.util.List;

public class PageLoadTask implements Runnable {
    public final StickerRepository repository;
    public final int mode;
    public final String keywords;
    public final int type;
    public final int page;
    public final Observer callback;


    public PageLoadTask(StickerRepository repository, int mode, Observer callback, int type, String keywords, int page){
        this.repository = repository;
        this.mode = mode;
        this.callback = callback;
        this.type = type;
        this.keywords = keywords;
        this.page = page;
    }

    @Override
    public void run() {
        // Mode 1 gives popular, 4 random, 3 favorites with keywords ignored, and anything else
        // recent; page 2 gives offset 40, so rows 41 to 60.
        if(mode == 1)      callback.onChanged(repository.dao.searchPopular(type, keywords, 20, page * 20));
        else if(mode == 4) callback.onChanged(repository.dao.searchRandom(type, keywords, 20, page * 20));
        else if(mode == 3) callback.onChanged(repository.dao.getFavorites(type, 20, page * 20));
        else               callback.onChanged(repository.dao.searchRecent(type, keywords, 20, page * 20));
    }
}
