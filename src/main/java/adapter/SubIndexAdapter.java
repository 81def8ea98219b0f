package adapter;

import android.app.Activity;

import java.util.ArrayList;

import noble.marathivyakaran.Story;

/**
 * The entry rows of one category, each showing its title as IndexAdapter does.
 */
public class SubIndexAdapter extends IndexAdapter {

    public SubIndexAdapter(Activity activity, ArrayList<Story> items) {
        super(activity, items);
    }
}
