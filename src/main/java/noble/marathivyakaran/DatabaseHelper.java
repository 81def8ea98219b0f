package noble.marathivyakaran;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.core.AppData;

/**
 * Reads the grammar database: the asset named by string "data", copied once to AppData.dataPath.
 * Tables: category(id, title) and entry(id, category_id, title, body).
 */
public class DatabaseHelper {

	Context context;
	SQLiteDatabase database;

	public DatabaseHelper(Context context) {
		this.context = context;
	}

	/** The database file's full path in the app's own data area. */
	public static String resolveDbPath(String name) {
		return Environment.getDataDirectory() + "/data/" + HomeScreen.getAppPackage() + "/databases/"
				+ name;
	}

	/** Copies the asset database to AppData.dataPath when it is not there yet. */
	public void createDatabase() {
		File file = new File(AppData.dataPath);
		if (file.exists()) {
			return;
		}
		file.getParentFile().mkdirs();
		try (InputStream in = context.getAssets().open(context.getString(R.string.data));
				OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			int length;
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
		} catch (IOException e) {
			file.delete();
			throw new RuntimeException("cannot copy the database", e);
		}
	}

	public void openDatabase() {
		database = SQLiteDatabase.openDatabase(AppData.dataPath, null,
				SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
	}

	public void close() {
		database.close();
	}

	/** The categories: title and category id. */
	public ArrayList<Story> getIndexItems() {
		ArrayList<Story> items = new ArrayList<Story>();
		try (Cursor cursor = database.rawQuery("SELECT id, title FROM category ORDER BY id", null)) {
			while (cursor.moveToNext()) {
				items.add(new Story(0, cursor.getInt(0), cursor.getString(1), null));
			}
		}
		return items;
	}

	/** The entries of one category: id and title. */
	public ArrayList<Story> getSubItems(int catId) {
		ArrayList<Story> items = new ArrayList<Story>();
		try (Cursor cursor = database.rawQuery(
				"SELECT id, title FROM entry WHERE category_id = ? ORDER BY id",
				new String[] { String.valueOf(catId) })) {
			while (cursor.moveToNext()) {
				items.add(new Story(cursor.getInt(0), catId, cursor.getString(1), null));
			}
		}
		return items;
	}

	public ArrayList<Integer> getEntryIds(int catId) {
		ArrayList<Integer> ids = new ArrayList<Integer>();
		for (Story entry : getSubItems(catId)) {
			ids.add(entry.getId());
		}
		return ids;
	}

	/** One entry: id, category id, title and body. */
	public Story getStory(int id) {
		try (Cursor cursor = database.rawQuery(
				"SELECT id, category_id, title, body FROM entry WHERE id = ?",
				new String[] { String.valueOf(id) })) {
			cursor.moveToFirst();
			return new Story(cursor.getInt(0), cursor.getInt(1), cursor.getString(2),
					cursor.getString(3));
		}
	}

	/** The title of a category. */
	public String getCategoryTitle(int catId) {
		try (Cursor cursor = database.rawQuery("SELECT title FROM category WHERE id = ?",
				new String[] { String.valueOf(catId) })) {
			cursor.moveToFirst();
			return cursor.getString(0);
		}
	}
}
