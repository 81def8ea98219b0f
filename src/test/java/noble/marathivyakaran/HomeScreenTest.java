package noble.marathivyakaran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.core.AppData;
import tracking.AnalyticsTracker;
import tracking.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	@Test
	public void launcherStartsHomeWithItsButtonsDataPathAndTracker() {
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
		assertEquals(View.GONE, home.findViewById(R.id.progressBar1).getVisibility());
		assertTrue(AppData.dataPath.endsWith("/data/noble.marathivyakaran/databases/marathivyakaran.db"));
		AppConfig config = new AppConfig();
		assertEquals(config.getTrackingId(), AnalyticsTracker.trackingId);
		assertEquals(config.getScreenId(), AnalyticsTracker.screenId);
		assertTrue(ShadowLog.getLogsForTag("AnalyticsTracker").get(0).msg.startsWith("start"));
	}
}
