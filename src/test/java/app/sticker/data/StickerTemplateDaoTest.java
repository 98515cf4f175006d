/*
 * Tests for the paging behind PageLoadTask, run against a fresh StickerRepository. fill sets the
 * shared RoomDB.instance aside, builds the repository while no instance is set and inserts 28
 * rows, and restore puts the instance back. Every query and task run goes through db, which
 * submits work to RoomDB.databaseWriteExecutor and blocks until it finishes. page runs one task
 * and returns the list it delivers.
 */
package app.sticker.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvovik.memeplus.Database.RoomDB;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

/** The pages PageLoadTask reads through the DAO: offsets, mode order, type, keyword and favourite filters. */
@RunWith(RobolectricTestRunner.class)
public class StickerTemplateDaoTest {
    /**
     * Holds the database reference that fill clears, so restore can give it back to the tests that
     * run later.
     */
    private RoomDB saved;
    private StickerRepository repository;

    /** r0..r24 templates, r25..r27 stickers; usage i, newer time for lower i, even i "dog", every fifth favourite. */
    @Before
    public void fill() throws Exception {
        saved = RoomDB.instance;
        RoomDB.instance = null;
        repository = new StickerRepository(RuntimeEnvironment.getApplication());
        StickerTemplate[] rows = new StickerTemplate[28];
        for (int i = 0; i < rows.length; i++) {
            StickerTemplate t = rows[i] = new StickerTemplate();
            t.id = "r" + i;
            t.usage = i;
            // The time strings run from "2000" for r0 down to "1973" for r27; all have four
            // digits, so string order agrees with numeric order.
            t.time = String.valueOf(2000 - i);
            t.type = i < 25 ? 0 : 1;
            // Even i gets "dog": 13 templates (r0, r2 … r24), plus r26 among the stickers, so 14
            // across both types.
            t.keywords = i % 2 == 0 ? "dog funny" : "cat";
            // Favourites are r0, r5, r10, r15 and r20 among the templates, and r25 among the
            // stickers: six in all.
            t.favorite = i % 5 == 0;
        }
        // get() blocks until the insert is done, so every test starts with all rows stored.
        db(() -> {
            repository.insert(rows);
            return null;
        });
    }

    @After
    public void restore() {
        RoomDB.instance = saved;
    }

    private static <T> T db(Callable<T> query) throws Exception {
        // A failure inside the query comes back from get() wrapped in an ExecutionException.
        return RoomDB.databaseWriteExecutor.submit(query).get();
    }

    private List<StickerTemplate> page(int mode, int type, String keywords, int page) throws Exception {
        List<Object> out = new ArrayList<>();
        db(() -> {
            // run is called directly on the executor thread, so the callback has fired by the time
            // get() returns; out::add collects what the task delivers.
            new PageLoadTask(repository, mode, out::add, type, keywords, page).run();
            return null;
        });
        // Only the first delivery is read; if the task never calls back, get(0) throws.
        return (List<StickerTemplate>) out.get(0);
    }

    private static List<String> ids(List<StickerTemplate> rows) {
        return rows.stream().map(t -> t.id).collect(Collectors.toList());
    }

    @Test
    public void pagesHoldTwentyFromPageTimesTwentyInModeOrder() throws Exception {
        // Mode 1 orders by usage, highest first, so page 0 holds r24 down to r5.
        List<StickerTemplate> mostUsed = page(1, 0, "", 0);
        assertEquals(20, mostUsed.size());
        assertEquals("r24", mostUsed.get(0).id);
        // Page 1 starts at offset 20, which leaves the last five of the 25 templates.
        assertEquals(List.of("r4", "r3", "r2", "r1", "r0"), ids(page(1, 0, "", 1)));
        assertEquals("r0", page(2, 0, "", 0).get(0).id);
        assertEquals(5, page(4, 0, "", 1).size());
        // Offset 40 is past all 25 templates, so the page is an empty list, not null.
        assertEquals(0, page(1, 0, "", 2).size());
    }

    @Test
    public void filtersByTypeKeywordAndFavouriteWithTypeThreeMeaningAll() throws Exception {
        // Type 3 counts every row: 25 templates plus 3 stickers make 28.
        assertEquals(List.of(25, 3, 28), List.of(db(() -> repository.dao.countByType(0)),
                db(() -> repository.dao.countByType(1)), db(() -> repository.dao.countByType(3))));
        List<StickerTemplate> dogs = page(1, 0, "dog", 0);
        assertEquals(13, dogs.size());
        assertTrue(dogs.stream().allMatch(t -> t.keywords.contains("dog") && t.type == 0));
        // Type 3 also takes in the dog sticker r26, so the count is 14 rather than 13.
        assertEquals(14, page(2, 3, "dog", 0).size());
        List<StickerTemplate> favourites = page(3, 0, "cat", 0); // keywords do not narrow favourites
        // The ids are sorted because this mode's order is not being checked; as strings, "r10"
        // sorts before "r5".
        assertEquals(List.of("r0", "r10", "r15", "r20", "r5"), ids(favourites).stream().sorted().collect(Collectors.toList()));
        assertTrue(favourites.stream().allMatch(t -> t.favorite));
        // Across all types the favourite sticker r25 is added to the five templates, giving six.
        assertEquals(6, page(3, 3, "", 0).size());
    }
}
