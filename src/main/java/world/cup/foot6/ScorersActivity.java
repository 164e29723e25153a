/*
 * Lists the scorers table as one line per player, ordered by rank number. onCreate shows the
 * cached rows, then runs update_scorers on a background thread, and onPostExecute redraws with the
 * fresh data.
 */
package world.cup.foot6;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The top scorers of mytable_scorers, refreshed from the server when the screen opens.
 */
public class ScorersActivity extends Activity {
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
				MainActivity.update_scorers(ScorersActivity.this);
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				show();
			}
		}.execute();
	}

	void show() {
		ArrayList<String> rows = new ArrayList<String>();
		SQLiteDatabase db = new DBHelper(this).getWritableDatabase();
		// num holds the rank, so ordering by it keeps the list in ranking order.
		Cursor c = db.rawQuery("select num, name, club, colmatches, colgouls from mytable_scorers order by num", null);
		if (c.moveToFirst()) {
			while (!c.isAfterLast()) {
				// Line format: rank, name, club in brackets, then matches played slash goals, e.g.
				// "1. Name (Club)  2 / 3".
				rows.add(c.getString(0) + ". " + c.getString(1) + " (" + c.getString(2) + ")  "
						+ c.getString(3) + " / " + c.getString(4));
				c.moveToNext();
			}
		}
		c.close();
		db.close();
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}
}
