/*
 * Lists the entries of the category in AppState.categoryId under AppState.categoryTitle, both set
 * by IndexScreen or DescScreen before this screen starts. A tap stores the entry's id in
 * AppState.entryId and opens DescScreen, and back returns to IndexScreen.
 */
package noble.marathivyakaran;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import adapter.SubIndexAdapter;
import app.core.AppState;
import tracking.AnalyticsTracker;

import java.util.ArrayList;

public class SubIndexScreen extends BaseActivity {

	DatabaseHelper dbHelper;
	TextView titleView;
	ArrayList<Story> items;
	SubIndexAdapter adapter;
	ListView listView;

	AnalyticsTracker tracker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the index_screen layout, so bindViews looks up the same ids as IndexScreen.
		setContentView(R.layout.index_screen);
		dbHelper = new DatabaseHelper(this);
		dbHelper.createDatabase();
		dbHelper.openDatabase();
		bindViews();
		items = dbHelper.getSubItems(AppState.categoryId);
		titleView.setText(AppState.categoryTitle);
		AppState.entries = items;
		adapter = new SubIndexAdapter(getActivity(), items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Uses the row's own entry id, not its list position, so DescScreen loads the
				// matching entry.
				AppState.entryId = items.get(position).getId();
				openNextScreen(new Intent(getActivity(), DescScreen.class));
			}
		});
		initTracker();
	}

	/**
	 * Third piece of PrefsHelper.getStoredKey, applied after IndexScreen.appendLeSuffix.
	 */
	public static String appendAraSuffix(String key) {
		return key.concat("ara");
	}

	void initTracker() {
		// Passes AnalyticsTracker.screenKey, which HomeScreen.applyConfig sets at startup.
		tracker = new AnalyticsTracker(this, "SubIndexScreen", AnalyticsTracker.screenKey);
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
		goBackTo(new Intent(getActivity(), IndexScreen.class));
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
		// Closes the database connection opened in onCreate, after the tracker is released.
		dbHelper.close();
		super.onDestroy();
	}
}
