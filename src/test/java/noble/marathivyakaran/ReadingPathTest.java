/*
 * Robolectric tests of the reading path, from Home through the category index and the entry lists
 * to one entry. They also check back navigation along that path, each screen's tracker records,
 * and that each screen closes its database. Most tests reach their screen through Flow, which
 * loads the database on the first tap.
 */
package noble.marathivyakaran;

import static noble.marathivyakaran.Flow.follow;
import static noble.marathivyakaran.Flow.openEntry;
import static noble.marathivyakaran.Flow.openIndex;
import static noble.marathivyakaran.Flow.row;
import static noble.marathivyakaran.Flow.tap;
import static noble.marathivyakaran.Flow.tapRow;
import static noble.marathivyakaran.Flow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.core.AppData;
import app.core.AppState;

@RunWith(RobolectricTestRunner.class)
public class ReadingPathTest {

	@Test
	public void grammarCopiesTheDatabaseWhileTheProgressBarShowsThenOpensTheIndex() {
		HomeScreen home = Flow.startHome();
		// Deleting the copy makes DatabaseHelper.createDatabase copy the asset again.
		new File(AppData.dataPath).delete();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

		tap(home, R.id.home_grammar);
		// Before the main looper idles, the load's finishing step has not run, so the bar is still
		// shown.
		assertEquals(View.VISIBLE, home.findViewById(R.id.progressBar1).getVisibility());
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(new File(AppData.dataPath).isFile());
		assertTrue(home.isFinishing());
		// After the load, home closes its database and finishes as it starts the index.
		assertFalse(home.dbHelper.database.isOpen());
		assertEquals(View.GONE, home.findViewById(R.id.progressBar1).getVisibility());
		follow(home, IndexScreen.class);
	}

	@Test
	public void indexListsTheCategoriesAndOpensEntriesOrTheSingleEntryOfCategories3_30_31() {
		IndexScreen index = openIndex();
		assertEquals(index.getString(R.string.title_home), text(index, R.id.txt_title));
		// The index has 32 categories, at positions 0 to 31.
		assertEquals(32, ((ListView) index.findViewById(R.id.index_lv)).getAdapter().getCount());
		assertEquals("नाम", row(index, 4));

		SubIndexScreen entries = tapRow(index, 4, SubIndexScreen.class);
		assertEquals("नाम", text(entries, R.id.txt_title));

		// Each pair is a category position and the entry id it opens directly. These categories
		// skip the entry list, and the entry screen takes the category title as its heading.
		int[][] singles = { { 2, 8 }, { 29, 260 }, { 30, 261 } };
		for (int[] single : singles) {
			DescScreen entry = tapRow(openIndex(), single[0], DescScreen.class);
			assertEquals(single[1], AppState.entryId);
			assertEquals(row(index, single[0]), text(entry, R.id.txt_title));
		}
	}

	@Test
	public void entryListShowsTheCategoryEntriesAndOpensTheTappedOne() {
		SubIndexScreen entries = tapRow(openIndex(), 4, SubIndexScreen.class);
		// Category position 4 has 10 entries, and position 2 of them is entry id 21.
		assertEquals(10, ((ListView) entries.findViewById(R.id.index_lv)).getAdapter().getCount());
		assertEquals("नाम – भाग ३", row(entries, 2));

		tapRow(entries, 2, DescScreen.class);
		assertEquals(21, AppState.entryId);
	}

	@Test
	public void entryShowsCategoryTitleEntryTitleAndBodyAtTheTextSize() {
		DescScreen entry = openEntry(4, 2);
		assertEquals("नाम", text(entry, R.id.txt_title));
		assertEquals("नाम – भाग ३", text(entry, R.id.desc_txt_title));
		assertEquals(View.VISIBLE, entry.findViewById(R.id.desc_txt_title).getVisibility());
		assertTrue(text(entry, R.id.desc_txt_text).startsWith("नाम, भाग ३: "));
		// The body size equals AppState.textSize, the value that the zoom buttons change.
		assertEquals(AppState.textSize, ((TextView) entry.findViewById(R.id.desc_txt_text)).getTextSize(), 0.01);

		DescScreen single = tapRow(openIndex(), 2, DescScreen.class);
		// An entry opened straight from the index hides its own title line.
		assertEquals(View.GONE, single.findViewById(R.id.desc_txt_title).getVisibility());
	}

	@Test
	public void backGoesFromEntryToItsListThenToIndexThenHomeWhichCloses() {
		DescScreen entry = openEntry(4, 2);
		// Back from an entry starts its category's entry list and finishes the entry. From a
		// single-entry category, back goes to the index instead.
		entry.onBackPressed();
		assertTrue(entry.isFinishing());
		SubIndexScreen entries = follow(entry, SubIndexScreen.class);
		assertEquals("नाम", text(entries, R.id.txt_title));

		DescScreen single = tapRow(openIndex(), 29, DescScreen.class);
		single.onBackPressed();
		follow(single, IndexScreen.class);

		entries.onBackPressed();
		IndexScreen index = follow(entries, IndexScreen.class);
		index.onBackPressed();
		HomeScreen home = follow(index, HomeScreen.class);
		// Home ends the back chain: back makes it finish.
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}

	@Test
	public void eachScreenTrackerRecordsItsMovesAndLifecycleAndEachScreenClosesItsDatabase() {
		Flow.startHome();
		// startHome runs first so AppData.dataPath is set before IndexScreen opens the database at
		// it.
		ActivityController<IndexScreen> index = Robolectric.buildActivity(IndexScreen.class).setup();
		tapRow(index.get(), 4, SubIndexScreen.class).onBackPressed();
		index.pause().stop().destroy();

		List<String> events = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AnalyticsTracker")) {
			events.add(item.msg);
		}
		// Each record is the screen name, then the tracker key in brackets, then the event.
		// IndexScreen uses key "event" and SubIndexScreen uses "screen", and each move names the
		// target class.
		String[] expected = { "IndexScreen [event] resume",
				"IndexScreen [event] next noble.marathivyakaran.SubIndexScreen",
				"SubIndexScreen [screen] resume",
				"SubIndexScreen [screen] back noble.marathivyakaran.IndexScreen",
				"IndexScreen [event] pause", "IndexScreen [event] destroy" };
		// contains is used instead of equality because other records under the same tag fall in
		// between.
		for (String event : expected) {
			assertTrue(event, events.contains(event));
		}

		ActivityController<SubIndexScreen> entries = Robolectric.buildActivity(SubIndexScreen.class).setup();
		tapRow(entries.get(), 2, DescScreen.class);
		ActivityController<DescScreen> entry = Robolectric.buildActivity(DescScreen.class).setup();
		// Destroying each screen must close its own helper's database, which is checked through
		// the package-visible fields.
		entries.destroy();
		entry.destroy();
		assertFalse(index.get().dbHelper.database.isOpen());
		assertFalse(entries.get().dbHelper.database.isOpen());
		assertFalse(entry.get().dbHelper.database.isOpen());
	}
}
