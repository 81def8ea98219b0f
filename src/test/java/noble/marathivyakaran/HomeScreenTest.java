/*
 * Robolectric tests of the home screen. They cover launching through the package's launcher
 * intent, the fav button with and without a saved bookmark, and the rate and more-apps buttons
 * online and offline. Where a test checks that HomeScreen sets static state in AppData and
 * AnalyticsTracker, it clears that state first.
 */
package noble.marathivyakaran;

import static noble.marathivyakaran.Flow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.core.AppData;
import app.core.PrefsHelper;
import tracking.AnalyticsTracker;
import tracking.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	@Test
	public void launcherStartsHomeWithItsButtonsDataPathAndTracker() {
		// These are nulled first so the checks below show that HomeScreen itself set them.
		AppData.dataPath = null;
		AnalyticsTracker.trackingId = null;
		AnalyticsTracker.screenId = null;
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("noble.marathivyakaran");
		assertEquals(HomeScreen.class.getName(), launch.getComponent().getClassName());

		HomeScreen home = Robolectric.buildActivity(HomeScreen.class, launch).setup().get();

		for (int id : new int[] { R.id.home_grammar, R.id.home_fav, R.id.home_rate, R.id.home_moreapp }) {
			assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
		}
		// The progress bar shows only while the database loads, so it is hidden at rest.
		assertEquals(View.GONE, home.findViewById(R.id.progressBar1).getVisibility());
		// The path ends in the app's own databases directory, as DatabaseHelper.resolveDbPath
		// builds it.
		assertTrue(AppData.dataPath.endsWith("/data/noble.marathivyakaran/databases/marathivyakaran.db"));
		AppConfig config = new AppConfig();
		assertEquals(config.getTrackingId(), AnalyticsTracker.trackingId);
		assertEquals(config.getScreenId(), AnalyticsTracker.screenId);
		// The first record under the tracker's tag is the static start call.
		assertTrue(ShadowLog.getLogsForTag("AnalyticsTracker").get(0).msg.startsWith("start"));
	}

	@Test
	public void favOpensTheBookmarkedEntryAfterTheLoadOrSaysThereIsNone() {
		HomeScreen home = Flow.startHome();
		// With no bookmark saved, the tap only toasts and starts nothing.
		tap(home, R.id.home_fav);
		assertEquals(home.getString(R.string.no_bookmark), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).getNextStartedActivity());

		// Entry id 21 in category id 5 is the entry at position 2 of category position 4, whose
		// title is checked below.
		PrefsHelper.savePreference(home, "bookmark", 21);
		PrefsHelper.savePreference(home, "bookmark_cat_id", 5);
		Flow.tapAndLoad(home, R.id.home_fav);
		DescScreen entry = Flow.follow(home, DescScreen.class);
		assertEquals("नाम – भाग ३", Flow.text(entry, R.id.desc_txt_title));
		// The opened entry is the bookmark, so the fav icon shows its set state.
		assertEquals(R.drawable.v_fav, Flow.imageOf(entry, R.id.fav));
	}

	@Test
	public void rateAndMoreAppsOpenTheMarketOnlineAndSayNoInternetOffline() {
		HomeScreen home = Flow.startHome();
		tap(home, R.id.home_rate);
		Intent rate = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// Online, rate opens a market details link for this package, and more apps opens a market
		// search.
		assertEquals("market://details?id=noble.marathivyakaran", rate.getDataString());
		tap(home, R.id.home_moreapp);
		assertEquals("market://search?q=pub:Noble+App", shadowOf(home).getNextStartedActivity().getDataString());

		// A null active network makes AppUtils.isOnline return false.
		shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		for (int button : new int[] { R.id.home_rate, R.id.home_moreapp }) {
			// The toasts are reset so the toast read below is this tap's and not the previous
			// button's.
			ShadowToast.reset();
			tap(home, button);
			assertEquals(home.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(home).getNextStartedActivity());
		}
	}
}
