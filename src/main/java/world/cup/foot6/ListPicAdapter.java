/*
 * An ArrayAdapter whose getView fills a custom row layout through its R.id.text and R.id.image
 * views. setPic is the hook that subclasses replace to load the image another way.
 */
package world.cup.foot6;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each item in the given row layout: its text, and the drawable whose resource id its
 * picture text holds.
 */
public class ListPicAdapter extends ArrayAdapter<ItemArrayComands> {
    /**
     * Row layout inflated in getView; it must contain views with the ids text and image.
     */
    int resource;

    public ListPicAdapter(Context context, int resource, List<ItemArrayComands> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A recycled row is reused as it is; only a missing one is inflated, with attachToRoot
        // false because the ListView adds it itself.
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        ItemArrayComands item = getItem(position);
        ((TextView) row.findViewById(R.id.text)).setText(item.com);
        setPic((ImageView) row.findViewById(R.id.image), item.pic);
        return row;
    }

    void setPic(ImageView image, String pic) {
        // The picture text must be a decimal resource id here, or parseInt throws
        // NumberFormatException.
        image.setImageResource(Integer.parseInt(pic));
    }
}
