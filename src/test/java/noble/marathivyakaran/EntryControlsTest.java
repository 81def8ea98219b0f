/*
 * Robolectric tests of the entry screen's buttons, each reaching a DescScreen through
 * Flow.openEntry by category position and entry position. They check that prev and next stop at
 * the ends with a toast and a v_ icon, that zoom changes the size by 2 within bounds and saves it,
 * that share shows the store link, and that fav sets or clears the saved bookmark.
 */
package noble.marathivyakaran;

import static noble.marathivyakaran.Flow.imageOf;
import static noble.marathivyakaran.Flow.openEntry;
import static noble.marathivyakaran.Flow.tap;
import static noble.marathivyakaran.Flow.text;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.core.AppState;
import app.core.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class EntryControlsTest {

	@Test
	public void prevAndNextStepThroughEntriesAndStopAtTheFirstAndLast() {
		// Category 0, entry 0 is the first entry of all, so prev has nowhere to go.
		DescScreen first = openEntry(0, 0);
		tap(first, R.id.prev);
		assertEquals(first.getString(R.string.first), ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.v_prev, imageOf(first, R.id.prev));
		tap(first, R.id.next);
		assertEquals("वर्णमाला – भाग २", text(first, R.id.desc_txt_title));
		assertEquals(R.drawable.prev, imageOf(first, R.id.prev));

		// Category 31, entry 18 is the last entry, the mirror case of the first.
		DescScreen last = openEntry(31, 18);
		tap(last, R.id.next);
		assertEquals(last.getString(R.string.last), ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.v_next, imageOf(last, R.id.next));
		tap(last, R.id.prev);
		assertEquals("वाक्यरचना – भाग १८", text(last, R.id.desc_txt_title));
		assertEquals(R.drawable.next, imageOf(last, R.id.next));
	}

	@Test
	public void zoomChangesTextSizeBy2WithinBoundsAndTheSavedSizeIsRestoredAtStart() {
		// From 21, each tap adds 2, so five taps reach 31; the sixth is ignored because 31 is the
		// cap.
		AppState.textSize = 21;
		DescScreen entry = openEntry(4, 2);
		for (int i = 0; i < 6; i++) {
			tap(entry, R.id.zoomin);
		}
		assertEquals(31, ((TextView) entry.findViewById(R.id.desc_txt_text)).getTextSize(), 0.01);
		// The title takes the same size as the body.
		assertEquals(31, ((TextView) entry.findViewById(R.id.desc_txt_title)).getTextSize(), 0.01);
		assertEquals(R.drawable.v_zoomin, imageOf(entry, R.id.zoomin));
		tap(entry, R.id.zoomout);
		assertEquals(R.drawable.zoomin, imageOf(entry, R.id.zoomin));
		// From 29 after the single zoom-out, five taps reach the floor of 19 and the sixth is
		// ignored.
		for (int i = 0; i < 6; i++) {
			tap(entry, R.id.zoomout);
		}
		assertEquals(19, AppState.textSize);
		assertEquals(R.drawable.v_zoomout, imageOf(entry, R.id.zoomout));
		assertEquals(19, PrefsHelper.loadPreference(entry, "textsize", -1).intValue());

		// Resetting AppState before a fresh start shows that HomeScreen reads the saved "textsize"
		// back.
		AppState.textSize = 21;
		Flow.startHome();
		assertEquals(19, AppState.textSize);
	}

	@Test
	public void shareShowsTheStoreLink() {
		DescScreen entry = openEntry(4, 2);
		tap(entry, R.id.share);
		assertEquals("https://play.google.com/store/apps/details?id=noble.marathivyakaran",
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void favSavesTheBookmarkAndOnTheBookmarkedEntryClearsIt() {
		DescScreen entry = openEntry(4, 2);
		tap(entry, R.id.fav);
		// Category position 4, entry position 2 is entry id 21 of category id 5, so positions and
		// ids differ.
		assertEquals(21, PrefsHelper.loadPreference(entry, "bookmark", -1).intValue());
		assertEquals(5, PrefsHelper.loadPreference(entry, "bookmark_cat_id", -1).intValue());
		assertEquals(entry.getString(R.string.set_bookmark), ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.v_fav, imageOf(entry, R.id.fav));

		// The icon shows whether the displayed entry is the bookmark, not whether any bookmark
		// exists.
		tap(entry, R.id.next);
		assertEquals(R.drawable.d_fav, imageOf(entry, R.id.fav));
		tap(entry, R.id.prev);
		assertEquals(R.drawable.v_fav, imageOf(entry, R.id.fav));

		tap(entry, R.id.fav);
		// Clearing stores -1 in both keys, so the default of 0 passed here would show if the keys
		// were removed instead.
		assertEquals(-1, PrefsHelper.loadPreference(entry, "bookmark", 0).intValue());
		assertEquals(-1, PrefsHelper.loadPreference(entry, "bookmark_cat_id", 0).intValue());
		assertEquals(entry.getString(R.string.remove_bookmark), ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.d_fav, imageOf(entry, R.id.fav));
	}
}
