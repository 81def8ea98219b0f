/*
 * Test helpers that drive the real screens in Robolectric. They start HomeScreen, tap views, and
 * build each next screen from the intent the current one started. This lets tests walk from Home
 * to the index, an entry list and an entry. text, row and imageOf read back what a screen shows.
 */
package noble.marathivyakaran;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Taps through the app as a reader does, following each started screen. */
final class Flow {

	static HomeScreen startHome() {
		return Robolectric.buildActivity(HomeScreen.class).setup().get();
	}

	static void tap(Activity screen, int viewId) {
		screen.findViewById(viewId).performClick();
	}

	/** Taps a home button that loads the database first, and lets the load finish. */
	static void tapAndLoad(HomeScreen home, int viewId) {
		// Runs AsyncTask work on the calling thread so the load happens inside the tap, and idling
		// the main looper then delivers the results posted back to it.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		tap(home, viewId);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the screen that {@code from} started last, which must be {@code screen}. */
	static <T extends Activity> T follow(Activity from, Class<T> screen) {
		// getNextStartedActivity removes the intent from the shadow's record, so each start can be
		// followed only once.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	static <T extends Activity> T tapRow(Activity list, int position, Class<T> screen) {
		ListView listView = list.findViewById(R.id.index_lv);
		// The row view is passed as null; only the position and id reach the list's click
		// handling.
		listView.performItemClick(null, position, 0);
		return follow(list, screen);
	}

	static IndexScreen openIndex() {
		HomeScreen home = startHome();
		tapAndLoad(home, R.id.home_grammar);
		return follow(home, IndexScreen.class);
	}

	static DescScreen openEntry(int categoryPosition, int entryPosition) {
		SubIndexScreen entries = tapRow(openIndex(), categoryPosition, SubIndexScreen.class);
		return tapRow(entries, entryPosition, DescScreen.class);
	}

	static String text(Activity screen, int viewId) {
		return ((TextView) screen.findViewById(viewId)).getText().toString();
	}

	static String row(Activity list, int position) {
		ListView listView = list.findViewById(R.id.index_lv);
		// Builds the row straight from the adapter with no recycled view, so rows off screen can
		// be read too.
		return ((TextView) listView.getAdapter().getView(position, null, listView)).getText().toString();
	}

	static int imageOf(Activity screen, int viewId) {
		// Drawables are compared by the resource id they were created from, which is how the tests
		// tell which icon a button shows.
		return shadowOf(((ImageView) screen.findViewById(viewId)).getDrawable()).getCreatedFromResId();
	}
}
