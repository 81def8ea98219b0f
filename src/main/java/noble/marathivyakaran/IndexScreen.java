/*
 * Lists the top-level categories from the database and opens either SubIndexScreen or, for three
 * categories, DescScreen with a fixed entry id. Before starting the next screen, it stores the
 * tapped item's title and category id in AppState, which those screens read in onCreate.
 */
package noble.marathivyakaran;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import adapter.IndexAdapter;
import app.core.AppState;
import tracking.AnalyticsTracker;

import java.util.ArrayList;

public class IndexScreen extends BaseActivity {

	DatabaseHelper dbHelper;
	TextView titleView;
	ArrayList<Story> items;
	IndexAdapter adapter;
	ListView listView;

	AnalyticsTracker tracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_screen);
		dbHelper = new DatabaseHelper(this);
		dbHelper.createDatabase();
		dbHelper.openDatabase();
		bindViews();
		items = dbHelper.getIndexItems();
		titleView.setText(getResources().getString(R.string.title_home));
		// Shared through AppState; SubIndexScreen later replaces it with its own list.
		AppState.entries = items;
		adapter = new IndexAdapter(getActivity(), items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				AppState.categoryTitle = items.get(position).getTitle();
				AppState.categoryId = items.get(position).getCategoryId();
				Intent nextIntent;

				// these categories open their single entry directly
				if (AppState.categoryId == 3) {
					nextIntent = new Intent(getActivity(), DescScreen.class);
					// Example: tapping category 30 sets entryId 260, and DescScreen's back button
					// then returns here because 30 is one of its three special categories.
					AppState.entryId = 8;
				} else if (AppState.categoryId == 30) {
					nextIntent = new Intent(getActivity(), DescScreen.class);
					AppState.entryId = 260;
				} else if (AppState.categoryId == 31) {
					nextIntent = new Intent(getActivity(), DescScreen.class);
					AppState.entryId = 261;
				} else {
					nextIntent = new Intent(getActivity(), SubIndexScreen.class);
				}
				openNextScreen(nextIntent);
			}
		});
		initTracker();
	}

	/**
	 * Second piece of PrefsHelper.getStoredKey: appends a fixed suffix to the key built so far.
	 */
	public static String appendLeSuffix(String key) {
		return key.concat("le.m");
	}

	void initTracker() {
		// Passes AnalyticsTracker.eventKey, which HomeScreen.applyConfig must already have set.
		tracker = new AnalyticsTracker(this, "IndexScreen", AnalyticsTracker.eventKey);
	}

	void bindViews() {
		titleView = findViewById(R.id.txt_title);
		listView = findViewById(R.id.index_lv);
	}

	void openNextScreen(Intent nextIntent) {
		tracker.goNext(nextIntent);
	}

	void goBackTo(Intent nextIntent) {
		tracker.goBack(nextIntent);
	}

	@Override
	public void onBackPressed() {
		// Back returns to HomeScreen through the tracker instead of simply finishing.
		goBackTo(new Intent(getActivity(), HomeScreen.class));
	}

	@Override
	protected void onPause() {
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
		dbHelper.close();
		super.onDestroy();
	}
}
