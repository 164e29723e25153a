/*
 * Shows the group standings as one text line per team, with that team's logo file as the picture.
 * onCreate draws the cached rows, then fetches the standings and logos on a background thread and
 * redraws in onPostExecute.
 */
package world.cup.foot6;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The group standings of mytable with the team logos, refreshed from the server when the screen
 * opens.
 */
public class GroupsActivity extends Activity {
	ListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		list = new ListView(this);
		setContentView(list);
		show();
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				MainActivity.update(GroupsActivity.this);
				MainActivity.download_foto(GroupsActivity.this);
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				show();
			}
		}.execute();
	}

	void show() {
		ArrayList<ItemArrayComands> rows = new ArrayList<ItemArrayComands>();
		SQLiteDatabase db = new DBHelper(this).getWritableDatabase();
		// Sorting by group, then position, lists all of group A in rank order before group B.
		Cursor c = db.rawQuery("select gr, position, country, mp, won, draw, lost, gf, ga, pts, logolink from mytable order by gr, position", null);
		if (c.moveToFirst()) {
			while (!c.isAfterLast()) {
				// Line layout: group, position, country, then played, won, drawn, lost, goals
				// for:against and points, e.g. "A 1. Brazil  2 2 0 0  4:1  6"; column 10 becomes
				// the file path that ListAppsAdapter decodes.
				rows.add(new ItemArrayComands(c.getString(0) + " " + c.getString(1) + ". " + c.getString(2) + "  "
						+ c.getString(3) + " " + c.getString(4) + " " + c.getString(5) + " " + c.getString(6) + "  "
						+ c.getString(7) + ":" + c.getString(8) + "  " + c.getString(9), c.getString(10)));
				c.moveToNext();
			}
		}
		c.close();
		db.close();
		list.setAdapter(new ListAppsAdapter(this, R.layout.list_comands_item, rows));
	}
}
