/*
 * Base activity for the screens; getActivity returns this, so inner listener classes can reach the
 * activity.
 */
package noble.marathivyakaran;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public Activity getActivity() {
		return this;
	}
}
