/*
 * Declares the template store: whole-row insert and update, a count per type, filtered page
 * queries that take a limit and an offset, and a paged source over all rows.
 */
package app.sticker.data;

import androidx.paging.DataSource;

import java.util.List;

public interface StickerTemplateDao {
    void update(StickerTemplate entry);
    void insert(StickerTemplate... entries);
    int countByType(int type);

    List<StickerTemplate> getFavorites(int type, int limit, int offset);

    DataSource.Factory<Integer, StickerTemplate> getDataSourceFactory();
    List<StickerTemplate> searchRecent(int type, String keywords, int limit, int offset);
    List<StickerTemplate> searchPopular(int type, String keywords, int limit, int offset);
    List<StickerTemplate> searchRandom(int type, String keywords, int limit, int offset);
}
