/*
 * Builds one horizontal row per final, a logo, a text and a logo, inside a vertical LinearLayout
 * held by a ScrollView. show() clears and rebuilds every row from mytable_wins. onCreate calls it
 * once for the cached data, then downloads the finals and both sets of logos in the background and
 * calls it again.
 */
package world.cup.foot6;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The past finals of mytable_wins with both teams' logos, refreshed from the server when the
 * screen opens.
 */
public class WinnersActivity extends Activity {
	/**
	 * Vertical container of the final rows; the removeAllViews at the start of show keeps a redraw
	 * from duplicating them.
	 */
	LinearLayout list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScrollView scroll = new ScrollView(this);
		list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		scroll.addView(list);
		setContentView(scroll);
		show();
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				MainActivity.update_wins(WinnersActivity.this);
				MainActivity.download_logo_wins(WinnersActivity.this, 1);
				MainActivity.download_logo_wins(WinnersActivity.this, 2);
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				show();
			}
		}.execute();
	}

	void show() {
		list.removeAllViews();
		SQLiteDatabase db = new DBHelper(this).getWritableDatabase();
		Cursor c = db.rawQuery("select years, com1, score, com2, stadium, logolink1, logolink2 from mytable_wins order by num", null);
		if (c.moveToFirst()) {
			while (!c.isAfterLast()) {
				LinearLayout row = new LinearLayout(this);
				// Column 5 is the first team's logo file and column 6 the second team's, so the
				// text sits between the two.
				row.addView(logo(c.getString(5)));
				TextView text = new TextView(this);
				text.setText(c.getString(0) + "  " + c.getString(1) + " " + c.getString(2) + " " + c.getString(3)
						+ "\n" + c.getString(4));
				text.setPadding(16, 8, 16, 8);
				row.addView(text);
				row.addView(logo(c.getString(6)));
				list.addView(row);
				c.moveToNext();
			}
		}
		c.close();
		db.close();
	}

	ImageView logo(String file) {
		ImageView image = new ImageView(this);
		// decodeFile gives null for a missing or unreadable file, which leaves an empty ImageView
		// in that slot.
		image.setImageBitmap(BitmapFactory.decodeFile(file));
		return image;
	}
}
