/*
 * Opens the app's one Room database, named stickertemplate, on first use, then gets or creates its
 * single template DAO. The DAO is exposed together with the paging settings. Favorite toggles set
 * the flag on the given object and write the whole row back by id.
 */
package app.sticker.data;

import android.app.Application;
import androidx.lifecycle.MutableLiveData;
import androidx.room.Room;
import androidx.paging.PagedList;

import com.dorvovik.memeplus.Database.RoomDB;
import com.dorvovik.memeplus.Database.RoomDB_Impl;

public class StickerRepository {
    final public StickerTemplateDao dao ;
    final public PagedList.Config pagingConfig;
    public StickerRepository(Application application) {
        MutableLiveData<StickerTemplate> updateLD = new MutableLiveData<>();
        MutableLiveData<StickerTemplate> insertLD = new MutableLiveData<>();
        MutableLiveData<StickerTemplate> removeLD = new MutableLiveData<>();
        MutableLiveData<StickerTemplate> favoriteLD = new MutableLiveData<>();

        Class<RoomDB> databaseClass = RoomDB.class;
        // Checked again under the class lock, so two repositories created at once still build only
        // one database.
        if (RoomDB.instance == null) {
            synchronized (databaseClass) {
                if (RoomDB.instance == null) {
                    RoomDB.instance = (RoomDB) Room.databaseBuilder(application, RoomDB.class, "stickertemplate").build();
                }
            }
        }
        RoomDB_Impl database = (RoomDB_Impl) RoomDB.instance;
        StickerTemplateDao templateDao;
        if (database.stickerTemplateDao != null) {
            templateDao = database.stickerTemplateDao;
        } else {
            // Locking on the database makes repositories built at the same time share one DAO
            // object.
            synchronized (database) {
                if (database.stickerTemplateDao == null) {
                    database.stickerTemplateDao = new StickerTemplateDaoImpl(database);
                }
                templateDao = database.stickerTemplateDao;
            }
        }
        dao = templateDao;

        // Pages of 20 rows, prefetch 5 rows ahead, no placeholders, 40 rows in the first load and
        // no cap on the list size.
        this.pagingConfig = new PagedList.Config(20, 5, false, 20 * 2, Integer.MAX_VALUE);
    }

    public void insert(StickerTemplate[] newTemplate) {
        dao.insert(newTemplate);

    }

    /**
     * Changes the caller's object before writing, so if the write throws the object already shows
     * the new flag; like every write here it must run off the main thread.
     */
    public void markFavorite(StickerTemplate template){
        template.favorite = true;
        dao.update(template);
    }

    public void unmarkFavorite(StickerTemplate template){
        template.favorite = false;
        dao.update(template);
    }

    public void update(StickerTemplate template){
        dao.update(template);
    }

}
