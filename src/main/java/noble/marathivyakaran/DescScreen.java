/*
 * Shows one database entry under its category title, and lets the user step to neighbouring entry
 * ids, change the text size, and set or clear a single bookmark. onCreate takes the entry id and
 * category id from AppState, opens the database, and calls showEntry, which loads the entry and
 * writes its category back to AppState. The text size and the bookmark are kept in
 * SharedPreferences through PrefsHelper. The back button picks IndexScreen or SubIndexScreen from
 * AppState.categoryId.
 */
package noble.marathivyakaran;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.AppState;
import app.core.AppUtils;
import app.core.DebugLog;
import app.core.PrefsHelper;
import tracking.AnalyticsTracker;

import java.util.ArrayList;

public class DescScreen extends BaseActivity {

	/**
	 * Id of the entry on screen; prev and next change it by one, and showEntry loads whatever it
	 * holds.
	 */
	int currentEntryId;
	int itemCount, vslId;
	ImageView shareButton, nextButton, prevButton, zoomInButton, zoomOutButton, favButton;
	TextView titleView, subtitleView, bodyView;
	DatabaseHelper dbHelper;
	Story currentEntry;
	ArrayList<Integer> entryIds;
	/**
	 * Values stored in navDirection after a prev or next step; 0 means no step has been taken yet.
	 */
	static final int BACKWARD = 1;
	static final int FORWARD = 2;
	int navDirection = 0;

	AnalyticsTracker tracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.desc_screen);
		dbHelper = new DatabaseHelper(this);
		// Every screen runs this same create-then-open sequence before its first query.
		dbHelper.createDatabase();
		dbHelper.openDatabase();
		currentEntry = new Story();
		entryIds = new ArrayList<Integer>();
		// Copied only once: later navigation changes currentEntryId alone, so AppState.entryId
		// keeps the entry that was opened first.
		currentEntryId = AppState.entryId;
		bindViews();

		titleView.setText(getResources().getString(R.string.title_home));
		// Each button gets its own listener instance, and all of them branch on the clicked view's
		// id.
		favButton.setOnClickListener(createClickListener());
		prevButton.setOnClickListener(createClickListener());
		nextButton.setOnClickListener(createClickListener());
		zoomInButton.setOnClickListener(createClickListener());
		zoomOutButton.setOnClickListener(createClickListener());
		shareButton.setOnClickListener(createClickListener());
		// Uses the category set by the previous screen; showEntry later overwrites
		// AppState.categoryId, but this list is not reloaded.
		loadEntryIds();
		itemCount = entryIds.size();
		applyTextSize();
		showEntry();
		initTracker();

	}

	void initTracker() {
		tracker = new AnalyticsTracker(this, "DescScreen", AnalyticsTracker.screenId);
	}

	void bindViews() {
		titleView = findViewById(R.id.txt_title);
		subtitleView = findViewById(R.id.desc_txt_title);
		bodyView = findViewById(R.id.desc_txt_text);
		prevButton = findViewById(R.id.prev);
		nextButton = findViewById(R.id.next);
		zoomInButton = findViewById(R.id.zoomin);
		zoomOutButton = findViewById(R.id.zoomout);
		shareButton = findViewById(R.id.share);
		favButton = findViewById(R.id.fav);
	}

	/**
	 * Loads entry currentEntryId and writes its category id and the category title back to
	 * AppState. Back navigation and bookmarks then follow the entry now shown.
	 */
	void showEntry() {
		currentEntry = dbHelper.getStory(currentEntryId);
		subtitleView.setText(currentEntry.getTitle());
		bodyView.setText(currentEntry.getBody());

		// The bookmark preference holds a single entry id, or -1 when none is set, so only one
		// entry can show the filled icon.
		if (PrefsHelper.loadPreference(getActivity(), "bookmark", -1) == currentEntryId) {
			showBookmarked();
		} else {
			showUnbookmarked();
		}

		// show/hide subtitle
		String categoryTitle = dbHelper.getCategoryTitle(currentEntry.getCategoryId());
		titleView.setText(categoryTitle);

		// Example: if the category title and the entry title match when case is ignored, the
		// subtitle is hidden so the same text is not shown twice.
		if (categoryTitle.equalsIgnoreCase(currentEntry.getTitle())) {
			subtitleView.setVisibility(View.GONE);
		} else {
			subtitleView.setVisibility(View.VISIBLE);
		}

		AppState.categoryId = currentEntry.getCategoryId();
		AppState.categoryTitle = categoryTitle;
	}

	// bind click events to view components
	View.OnClickListener createClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				switch (view.getId()) {

				// show previous entry
				case R.id.prev:
					DebugLog.log("prev  >>>  vslID", "" + vslId);
					// Ids step by one across the whole table, not through entryIds. On entry 1,
					// prev only greys the button and shows the first-entry message.
					if (currentEntryId > 1) {
						--currentEntryId;
						navDirection = BACKWARD;
						showEntry();
						// After a step back, next is possible again, so its normal icon is
						// restored.
						showNextEnabled();
					} else {
						showPrevDisabled();
						AppUtils.showMessage(getActivity(), getResources().getString(R.string.first));
					}
					break;

				// show next entry
				case R.id.next:
					// Upper bound fixed at 280. From 280, next only swaps the icon and shows the
					// last-entry message.
					if (currentEntryId < 280) {
						++currentEntryId;
						navDirection = FORWARD;
						showEntry();
						showPrevEnabled();
					} else {
						showNextDisabled();
						AppUtils.showMessage(getActivity(), getResources().getString(R.string.last));
					}
					break;

				// increase text size
				case R.id.zoomin:
					// Sizes move in steps of 2. From the default 21 the steps are 23, 25, 27, 29,
					// 31, and at 31 this check fails.
					if (AppState.textSize < 31) {
						AppState.textSize += 2;
						applyTextSize();
						// Saved at once, so HomeScreen loads the new size on the next launch.
						PrefsHelper.savePreference(getActivity(), "textsize", AppState.textSize);
						showZoomOutEnabled();
					} else {
						showZoomInDisabled();
					}
					break;

				// decrease text size
				case R.id.zoomout:
					// From 21 one step reaches 19, after which zoom-out only changes its icon.
					if (AppState.textSize > 19) {
						AppState.textSize -= 2;
						applyTextSize();
						PrefsHelper.savePreference(getActivity(), "textsize", AppState.textSize);
						showZoomInEnabled();
					} else {
						showZoomOutDisabled();
					}
					break;

				// show the app's store link
				case R.id.share:
					AppUtils.showMessage(getActivity(),
							"https://play.google.com/store/apps/details?id=noble.marathivyakaran");
					break;

				// toggle the bookmark on the entry
				case R.id.fav:
					// Toggle: if this entry is already the bookmark, both keys are reset to -1;
					// otherwise this entry replaces any earlier bookmark.
					if (PrefsHelper.loadPreference(getActivity(), "bookmark", -1) == currentEntryId) {
						currentEntry.setFavorite(0);
						PrefsHelper.savePreference(getActivity(), "bookmark", -1);
						PrefsHelper.savePreference(getActivity(), "bookmark_cat_id", -1);
						AppUtils.showMessage(getActivity(), getResources().getString(R.string.remove_bookmark));
						showUnbookmarked();
					} else {
						currentEntry.setFavorite(1);
						PrefsHelper.savePreference(getActivity(), "bookmark", currentEntryId);
						// Stores the category that showEntry wrote to AppState, so HomeScreen can
						// restore it before opening this screen from the bookmark.
						PrefsHelper.savePreference(getActivity(), "bookmark_cat_id", AppState.categoryId);
						AppUtils.showMessage(getActivity(), getResources().getString(R.string.set_bookmark));
						showBookmarked();
					}
					break;
				}

			}

		};
	}

	void loadEntryIds() {
		entryIds = dbHelper.getEntryIds(AppState.categoryId);
	}

	void applyTextSize() {
		bodyView.setTextSize(AppState.textSize);
		subtitleView.setTextSize(AppState.textSize);
	}

	void launchIntent(Intent nextIntent) {
		tracker.goBack(nextIntent);
	}

	@Override
	public void onBackPressed() {

		Intent intent;

		// IndexScreen opens categories 3, 30 and 31 straight into an entry, so back returns there.
		// For every other category, back goes to SubIndexScreen, which lists AppState.categoryId.
		if (AppState.categoryId == 3 || AppState.categoryId == 30 || AppState.categoryId == 31) {
			intent = new Intent(getActivity(), IndexScreen.class);
		} else {
			intent = new Intent(getActivity(), SubIndexScreen.class);
		}
		launchIntent(intent);
	}

	void showUnbookmarked() {
		favButton.setImageDrawable(getResources().getDrawable(R.drawable.d_fav));
	}

	void showBookmarked() {
		favButton.setImageDrawable(getResources().getDrawable(R.drawable.v_fav));
	}

	void showPrevEnabled() {
		prevButton.setImageDrawable(getResources().getDrawable(R.drawable.prev));
	}

	void showPrevDisabled() {
		prevButton.setImageDrawable(getResources().getDrawable(R.drawable.v_prev));
	}

	void showNextEnabled() {
		nextButton.setImageDrawable(getResources().getDrawable(R.drawable.next));
	}

	void showNextDisabled() {
		nextButton.setImageDrawable(getResources().getDrawable(R.drawable.v_next));
	}

	void showZoomInEnabled() {
		zoomInButton.setImageDrawable(getResources().getDrawable(R.drawable.zoomin));
	}

	void showZoomInDisabled() {
		zoomInButton.setImageDrawable(getResources().getDrawable(R.drawable.v_zoomin));
	}

	void showZoomOutEnabled() {
		zoomOutButton.setImageDrawable(getResources().getDrawable(R.drawable.zoomout));
	}

	void showZoomOutDisabled() {
		zoomOutButton.setImageDrawable(getResources().getDrawable(R.drawable.v_zoomout));
	}

	@Override
	protected void onPause() {
		// tracker is created at the end of onCreate, so these lifecycle calls depend on onCreate
		// having finished.
		tracker.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		tracker.resume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		tracker.destroy();
		// Closes the database connection opened in onCreate.
		dbHelper.close();
		super.onDestroy();
	}

	public static String getAppCode() {
		return "nob";
	}
}
