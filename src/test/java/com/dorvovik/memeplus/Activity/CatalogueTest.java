/*
 * Robolectric tests for the main screen's template grid, each starting the app on the seeded
 * server. start clears the intent left by the startup permission request, so
 * getNextStartedActivity only sees what a test opens. shown counts the laid-out template cells,
 * leaving ad cells out. pickMode clicks a mode and settles. db runs DAO calls on
 * RoomDB.databaseWriteExecutor and blocks. The tap test raises t07's server usage, and
 * restoreServer sets it back to 49.
 */
package com.dorvovik.memeplus.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.sticker.data.StickerTemplateDao;
import app.sticker.data.StickerViewModel;

import com.dorvovik.memeplus.Database.RoomDB;
import com.dorvovik.memeplus.R;
import com.dorvovik.memeplus.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

import com.google.firebase.firestore.FirebaseFirestore;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** The template grid of the main screen, from the app's start on the seeded server. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    /**
     * It is the highest-usage template, so it is the first cell in the default order.
     */
    private static final String MOST_USED = "stubs/seed/images/t07.png"; // usage 49, the highest
    /**
     * The live map of the server document; changes made here or by the app persist across tests
     * until restoreServer runs.
     */
    private final Map<String, Object> server = FirebaseFirestore.store.get("StickerTemplate").get("t07");
    private MainActivity main;

    @Before
    public void start() {
        main = TestApp.start();
        // Without this, the next getNextStartedActivity call would return that request instead of
        // the editor intent.
        shadowOf(main).clearNextStartedActivities(); // the storage permission request
    }

    @After
    public void restoreServer() {
        server.put("usage", 49L);
    }

    private static <T> T db(Callable<T> query) throws Exception {
        return RoomDB.databaseWriteExecutor.submit(query).get();
    }

    private static StickerTemplateDao dao() {
        return StickerViewModel.instance.repository.dao;
    }

    /** The template cells the grid shows (ad cells left out). */
    private List<View> shown() {
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < main.templateList.getChildCount(); i++) {
            View cell = main.templateList.getChildAt(i);
            // Ad cells have no ivTemplate view, so they are skipped.
            if (cell.findViewById(R.id.ivTemplate) != null) cells.add(cell);
        }
        return cells;
    }

    private void pickMode(int index) {
        main.modeGroup.getChildAt(index).performClick();
        TestApp.settle(500);
    }

    @Test
    public void firstRunCopiesServerShowsPagesOfTwentyAndEmptyMessage() throws Exception {
        // All 50 server documents are copied, across both types, yet only the first page of 20 is
        // shown.
        assertEquals(50, (int) db(() -> dao().countByType(3)));
        assertEquals(20, shown().size());
        for (int i = 0; i < 4; i++) {
            // Each drag scrolls far enough to load the next page; after four drags the grid holds
            // 45 template cells, from pages of 20, 20 and 5.
            TestApp.drag(main.templateList, -3000);
            TestApp.settle(300);
        }
        assertEquals(45, shown().size());
        pickMode(2); // Favourite, none marked yet
        assertEquals(View.VISIBLE, main.emptyView.getVisibility());
        // With nothing to list, the empty message replaces the grid.
        assertEquals(View.GONE, main.templateList.getVisibility());
    }

    @Test
    public void searchNarrowsToKeywordAndClearingShowsAll() {
        main.searchBox.setText("dog");
        TestApp.settle(500);
        assertEquals(15, shown().size());
        main.searchBox.setText("zebra");
        TestApp.settle(500);
        // A keyword that matches nothing shows the empty message.
        assertEquals(View.VISIBLE, main.emptyView.getVisibility());
        main.searchBox.setText("");
        TestApp.settle(500);
        // Clearing the search returns to the first unfiltered page of 20.
        assertEquals(20, shown().size());
        assertEquals(View.GONE, main.emptyView.getVisibility());
    }

    @Test
    public void doubleTapMarksFavouriteWhichItsModeListsAndHeartUnmarks() throws Exception {
        View first = shown().get(0);
        // In the default mode a first tap waits for a possible second one, so two clicks in a row
        // count as a double tap: the template is marked as a favourite and no editor opens.
        first.performClick();
        first.performClick();
        TestApp.settle(500);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(View.VISIBLE, first.findViewById(R.id.ivFavourite).getVisibility());
        pickMode(2);
        assertEquals(1, shown().size());
        View favourite = shown().get(0);
        favourite.performClick(); // a single tap opens at once in this mode
        // The favourite is the first cell, the most used template.
        assertEquals(MOST_USED, shadowOf(main).getNextStartedActivity().getStringExtra("image"));
        favourite.findViewById(R.id.ivFavourite).performClick();
        TestApp.settle(300);
        assertEquals(View.GONE, favourite.findViewById(R.id.ivFavourite).getVisibility());
        // The DAO's favourites query for the first page now returns nothing, so unmarking also
        // reached the database.
        assertEquals(0, db(() -> dao().getFavorites(0, 20, 0)).size());
    }

    @Test
    public void tapOpensEditorAndRaisesUsageLocallyAndOnServer() throws Exception {
        // Clearing the logs means the analytics check below only sees events from this tap.
        ShadowLog.clear();
        shown().get(0).performClick();
        TestApp.settle(500);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(MOST_USED, open.getStringExtra("image"));
        // The top row of the popular query now has usage 50, up from 49.
        assertEquals(50, db(() -> dao().searchPopular(0, "", 1, 0)).get(0).usage);
        // The server document was raised as well; restoreServer resets it after the test.
        assertEquals(50L, server.get("usage"));
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.contains("TemplateSelected")));
    }
}
