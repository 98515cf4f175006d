/*
 * Counts stored templates of one type on a background thread through the repository's DAO; type 3
 * counts every row.
 */
package app.sticker.data;

import android.os.AsyncTask;

public class CountTask extends AsyncTask {
    public final StickerRepository repository;
    public final int type;

    public CountTask(StickerRepository repository, int type){
        this.repository = repository;
        this.type = type;
    }

    @Override
    public Object doInBackground(Object[] voids) {
        return repository.dao.countByType(type);
    }
}
