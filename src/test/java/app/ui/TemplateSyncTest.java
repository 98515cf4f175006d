/*
 * Drives MainActivity.loadTemplates through the AppUtils.mainStickersSynced flag and the "GC"
 * preferences mystversion and stversion, then counts type-0 rows through the DAO on the database
 * executor. The test adds two documents to the in-memory "StickerTemplate" collection and removes
 * them in finally, so other tests still see the seeded data.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import app.sticker.data.StickerViewModel;

import com.dorvovik.memeplus.Activity.MainActivity;
import com.dorvovik.memeplus.Database.RoomDB;
import com.dorvovik.memeplus.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import com.google.firebase.firestore.FirebaseFirestore;
import java.util.Map;

/** loadStickerTemplates copies the server collection once a process, when the table is empty or mystversion < stversion. */
@RunWith(RobolectricTestRunner.class)
public class TemplateSyncTest {
    private static int templates() throws Exception {
        // Only type 0 rows are counted; get() blocks until the count query has run.
        return RoomDB.databaseWriteExecutor.submit(() -> StickerViewModel.instance.repository.dao.countByType(0)).get();
    }

    private static void reload(MainActivity main, boolean synced) {
        // false makes loadTemplates act as if no copy has happened in this process yet; true makes
        // it act as if one already has.
        AppUtils.mainStickersSynced = synced;
        main.loadTemplates();
        TestApp.settle(500);
    }

    @Test
    public void copiesOncePerProcessWhenTableEmptyOrVersionNewerSkippingBadDocuments() throws Exception {
        SharedPreferences gc = RuntimeEnvironment.getApplication().getSharedPreferences("GC", Context.MODE_PRIVATE);
        gc.edit().putLong("mystversion", 1).commit(); // the server's stversion: only the empty table calls for a copy
        Map<String, Map<String, Object>> server = FirebaseFirestore.store.get("StickerTemplate");
        server.put("bad", new HashMap<>(Map.of("usage", "many", "type", 0L))); // does not convert: skipped
        try {
            MainActivity main = TestApp.start();
            // 45 rows arrive, and the bad document is not among them.
            assertEquals(45, templates());
            server.put("t99", new HashMap<>(Map.of("url", "stubs/seed/images/t01.png", "keywords", "new", "usage", 0L, "time", "1", "type", 0L)));
            // The table is not empty and no newer version is set, so t99 is not copied.
            reload(main, false);
            assertEquals(45, templates());
            gc.edit().putLong("stversion", 2).commit();
            // The version is now newer, but the synced flag blocks a second copy.
            reload(main, true);
            assertEquals(45, templates());
            reload(main, false);
            // With the flag cleared and stversion 2 greater than mystversion 1, the copy runs: t99
            // is added and mystversion becomes 2.
            assertEquals(46, templates());
            assertEquals(2, gc.getLong("mystversion", 0));
        } finally {
            // Runs even when an assertion fails, because the in-memory store is shared by later
            // tests.
            server.remove("bad");
            server.remove("t99");
        }
    }
}
