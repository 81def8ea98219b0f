/*
 * Start screen. It configures analytics from AppConfig, records the package name and the database
 * path, loads the saved text size, and routes to the index or to the bookmarked entry. The first
 * tap on either route runs LoadDataTask, which creates and opens the database off the main thread
 * and then starts the chosen screen. Once the task has finished, later taps start the screen
 * directly. The rate and more-apps buttons open the store only when AppUtils reports a connection.
 */
package noble.marathivyakaran;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.core.AppData;
import app.core.AppState;
import app.core.AppUtils;
import app.core.PrefsHelper;
import tracking.AnalyticsTracker;
import tracking.AppConfig;

public class HomeScreen extends BaseActivity {

	/**
	 * Static so getAppPackage works without an instance; it stays null until onCreate runs.
	 */
	private static String packageName;
	DatabaseHelper dbHelper;
	/**
	 * Set by the click handler before the task starts, and read by onPostExecute to decide which
	 * screen to open.
	 */
	Intent nextIntent;
	ImageView grammarButton, favButton, rateButton, moreAppButton;
	Animation clickAnimation;
	/**
	 * One task per activity instance. An AsyncTask can be executed only once, so the listener
	 * checks its status before calling execute.
	 */
	LoadDataTask loadTask;

	int[] drawableIds = { R.drawable.arrow, R.drawable.back_draw,
			R.drawable.back_index_lv, R.drawable.back_index_sub_lv,
			R.drawable.fav1, R.drawable.home_book, R.drawable.home_grammer,
			R.drawable.home_moreapp, R.drawable.home_rate,
			R.drawable.img_book_lv, R.drawable.img_lv1, R.drawable.img_lv2,
			R.drawable.plash, R.drawable.prev,
			R.drawable.d_fav, R.drawable.d_next,
			R.drawable.d_prev, R.drawable.d_share,
			R.drawable.d_zoomin, R.drawable.d_zoomout,
			R.drawable.next1, R.drawable.next, R.drawable.prev,
			R.drawable.prev1, R.drawable.share, R.drawable.share1,
			R.drawable.v_fav, R.drawable.v_next, R.drawable.v_prev,
			R.drawable.v_share, R.drawable.v_zoomin, R.drawable.v_zoomout,
			R.drawable.zoomin, R.drawable.zoomin1,
			R.drawable.zoomout, R.drawable.zoomout1 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_screen);
		packageName = getPackageName();
		grammarButton = findViewById(R.id.home_grammar);
		favButton = findViewById(R.id.home_fav);
		rateButton = findViewById(R.id.home_rate);
		moreAppButton = findViewById(R.id.home_moreapp);
		// Fades from fully opaque to transparent over 300 ms as feedback on each tap.
		clickAnimation = new AlphaAnimation(1F, 0F);
		clickAnimation.setDuration(300);
		loadTask = new LoadDataTask();
		grammarButton.setOnClickListener(createClickListener());
		rateButton.setOnClickListener(createClickListener());
		favButton.setOnClickListener(createClickListener());
		moreAppButton.setOnClickListener(createClickListener());
		AppData.dataPath = DatabaseHelper.resolveDbPath(getResources().getString(R.string.data));
		// The current static value serves as the default, so the first launch keeps 21.
		AppState.textSize = PrefsHelper.loadPreference(getActivity(), "textsize", AppState.textSize);

		config = new AppConfig();
		// Must run before any screen builds its tracker, because the trackers read these
		// AnalyticsTracker static fields.
		applyConfig();
	}

	AppConfig config;

	// bind click events to view components
	public View.OnClickListener createClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				v.startAnimation(clickAnimation);
				switch (v.getId()) {
				case R.id.home_grammar:
					nextIntent = new Intent(getActivity(), IndexScreen.class);
					AppState.category = "grammar";
					// FINISHED means the database was prepared on an earlier tap. PENDING starts
					// the task, and RUNNING is ignored, so a double tap never executes the task
					// twice.
					if (loadTask.getStatus() == AsyncTask.Status.FINISHED) {
						startActivity(nextIntent);
						finish();
					} else {
						// the task may run only once
						if (loadTask.getStatus() == AsyncTask.Status.RUNNING) {
							break;
						} else {
							loadTask.execute();
						}
					}
					break;
				case R.id.home_fav:
					if (PrefsHelper.loadPreference(getActivity(), "bookmark", -1) != -1) {
						nextIntent = new Intent(getActivity(), DescScreen.class);
						// Restores the category and entry from the two bookmark keys, so
						// DescScreen can show the entry and choose its back target. A missing
						// category falls back to 0.
						AppState.categoryId = PrefsHelper.loadPreference(getActivity(), "bookmark_cat_id", 0);
						AppState.entryId = PrefsHelper.loadPreference(getActivity(), "bookmark", -1);
						if (loadTask.getStatus() == AsyncTask.Status.FINISHED) {
							startActivity(nextIntent);
							finish();
						} else {
							// the task may run only once
							if (loadTask.getStatus() == AsyncTask.Status.RUNNING) {
								break;
							} else {
								loadTask.execute();
							}
						}
					} else {
						AppUtils.showMessage(getActivity(), getResources()
								.getString(R.string.no_bookmark));
					}
					break;
				case R.id.home_rate:
					// The store is opened only when online; otherwise a message is shown and
					// nothing is launched.
					if (AppUtils.isOnline(getActivity())) {
						AppUtils.openUrl(getActivity(), "market://details?id=noble.marathivyakaran");
					} else {
						AppUtils.showMessage(getActivity(), getResources()
								.getString(R.string.no_internet));
					}
					break;
				case R.id.home_moreapp:
					if (AppUtils.isOnline(getActivity())) {
						AppUtils.openUrl(getActivity(), "market://search?q=pub:Noble+App");
					} else {
						AppUtils.showMessage(getActivity(), getResources()
								.getString(R.string.no_internet));
					}
					break;
				}
			}
		};
	}

	// open the database and show next screen
	class LoadDataTask extends AsyncTask<String, String, String> {

		/**
		 * Looked up when the task is built in onCreate, after setContentView, so the view already
		 * exists.
		 */
		ProgressBar progressBar = findViewById(R.id.progressBar1);

		@Override
		protected String doInBackground(String... params) {
			// Assigns the outer dbHelper, which onPostExecute closes once the next screen has
			// started.
			dbHelper = new DatabaseHelper(getActivity());
			dbHelper.createDatabase();
			dbHelper.openDatabase();
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the main thread after the database is ready. finish closes the home screen,
			// so it is not left behind the new one.
			getActivity().startActivity(nextIntent);
			getActivity().finish();
			dbHelper.close();
			progressBar.setVisibility(View.GONE);
		}

		@Override
		protected void onPreExecute() {
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
		}
	}

	void applyConfig() {
		// Copies each config value into AnalyticsTracker's static fields before start; the screens
		// later pass screenId, eventKey or screenKey into their own trackers.
		AnalyticsTracker.trackingId = config.getTrackingId();
		AnalyticsTracker.appKey = config.getAppKey();
		AnalyticsTracker.accountId = config.getAccountId();
		AnalyticsTracker.propertyId = config.getPropertyId();
		AnalyticsTracker.sectionKey = config.getSectionKey();
		AnalyticsTracker.pageKey = config.getPageKey();
		AnalyticsTracker.eventKey = config.getEventKey();
		AnalyticsTracker.screenKey = config.getScreenKey();
		AnalyticsTracker.screenId = config.getScreenId();
		AnalyticsTracker.start(getActivity());
	}

	@Override
	public void onBackPressed() {
		// Back only finishes this screen, while the other screens go back through their tracker.
		finish();
	}

	public static String getAppPackage() {
		return packageName;
	}
}
