/*
 * Overrides only setPic, so it reuses ListPicAdapter.getView's inflation and text binding while
 * the images come from files.
 */
package world.cup.foot6;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.util.List;

/**
 * The same rows as ListPicAdapter, with the image decoded from the file path in the picture text.
 */
public class ListAppsAdapter extends ListPicAdapter {

    public ListAppsAdapter(Context context, int resource, List<ItemArrayComands> items) {
        super(context, resource, items);
    }

    @Override
    void setPic(ImageView image, String pic) {
        // BitmapFactory.decodeFile returns null when the file cannot be decoded, and the row then
        // shows no image.
        image.setImageBitmap(BitmapFactory.decodeFile(pic));
    }
}
