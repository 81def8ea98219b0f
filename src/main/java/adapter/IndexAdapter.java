package adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import noble.marathivyakaran.Story;

/**
 * One row a story, showing its title.
 */
public class IndexAdapter extends ArrayAdapter<Story> {

    public IndexAdapter(Activity activity, ArrayList<Story> items) {
        super(activity, android.R.layout.simple_list_item_1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getTitle());
        return row;
    }

    /**
     * One step of PrefsHelper.getStoredKey. The step is not decoded here: it returns its argument
     * unchanged.
     */
    public static String toKey(String key) {
        return key;
    }
}
