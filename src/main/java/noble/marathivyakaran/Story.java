package noble.marathivyakaran;

/**
 * One row of the database: a category (id and title) or an entry (id, category, title, body).
 */
public class Story {

	private int id;
	private int categoryId;
	private String title;
	private String body;
	private int favorite;

	public Story() {
	}

	public Story(int id, int categoryId, String title, String body) {
		this.id = id;
		this.categoryId = categoryId;
		this.title = title;
		this.body = body;
	}

	public int getId() {
		return id;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public String getTitle() {
		return title;
	}

	public String getBody() {
		return body;
	}

	public void setFavorite(int favorite) {
		this.favorite = favorite;
	}

	/**
	 * One step of PrefsHelper.getStoredKey. The step is not decoded here: it returns its argument
	 * unchanged.
	 */
	public static String fromKey(String key) {
		return key;
	}
}
