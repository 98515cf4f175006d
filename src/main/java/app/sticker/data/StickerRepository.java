package app.sticker.data;

import a.a.b.a.a_2;

import android.app.Application;

import b.q.o;

import com.dorvovik.memeplus.Database.RoomDB;
import com.dorvovik.memeplus.Database.RoomDB_Impl;

public class StickerRepository {
    final public StickerTemplateDao dao ;
    final public b.t.h_2.c_2 pagingConfig;
    public StickerRepository(Application application) {
        o<StickerTemplate> updateLD = new o<>();
        o<StickerTemplate> insertLD = new b.q.o<>();
        o<StickerTemplate> removeLD = new b.q.o<>();
        o<StickerTemplate> favoriteLD = new b.q.o<>();

        Class<RoomDB> databaseClass = RoomDB.class;
        // The second null test, made under the class lock, keeps two threads from each building a
        // database.
        if (RoomDB.instance == null) {
            synchronized (databaseClass) {
                if (RoomDB.instance == null) {
                    RoomDB.instance = (RoomDB) a_2.u(application, RoomDB.class, "stickertemplate").b();
                }
            }
        }
        RoomDB_Impl database = (RoomDB_Impl) RoomDB.instance;
        StickerTemplateDao templateDao;
        if (database.stickerTemplateDao != null) {
            templateDao = database.stickerTemplateDao;
        } else {
            // The DAO is created at most once per database, under that database's lock.
            synchronized (database) {
                if (database.stickerTemplateDao == null) {
                    database.stickerTemplateDao = new StickerTemplateDaoImpl(database);
                }
                templateDao = database.stickerTemplateDao;
            }
        }
        dao = templateDao;

        this.pagingConfig = new b.t.h_2.c_2(20, 5, false, 20 * 2, Integer.MAX_VALUE);
    }

    public void insert(StickerTemplate[] newTemplate) {
        dao.insert(newTemplate);

    }

    /**
     * The flag is set on the caller's object before the write, so it stays changed even if the
     * update throws.
     */
    public void markFavorite(StickerTemplate d){
        d.favorite = true;
        dao.update(d);
    }

    public void unmarkFavorite(StickerTemplate d){
        d.favorite = false;
        dao.update(d);
    }

    public void update(StickerTemplate d){
        dao.update(d);
    }

}
