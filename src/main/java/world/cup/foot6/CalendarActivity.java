/*
 * Shows every match of mytable2 in a ListView and opens MatchActivity for the tapped one. onCreate
 * draws the cached rows at once through show(). An AsyncTask then runs MainActivity.update2 off
 * the main thread and calls show() again in onPostExecute, so the list picks up the refreshed
 * table. show() fills the display strings and the matches list from the same cursor in the same
 * order, so a tap position always points at the matching stage and num pair.
 */
package world.cup.foot6;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The matches of mytable2 in time order, refreshed from the server when the screen opens; a tap
 * opens the match screen.
 */
public class CalendarActivity extends Activity {
	ListView list;
	/**
	 * Parallel to the adapter rows: entry i holds the stage and num of displayed row i, cleared
	 * and refilled on every show().
	 */
	ArrayList<String[]> matches = new ArrayList<String[]>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		list = new ListView(this);
		setContentView(list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(CalendarActivity.this, MatchActivity.class);
				intent.putExtra("stage", matches.get(position)[0]);
				intent.putExtra("num", matches.get(position)[1]);
				startActivity(intent);
			}
		});
		show();
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				MainActivity.update2(CalendarActivity.this);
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
		matches.clear();
		SQLiteDatabase db = new DBHelper(this).getWritableDatabase();
		Cursor c = db.rawQuery("select stage, num, date, comm1, score, comm2, stadium from mytable2 order by datetime", null);
		if (c.moveToFirst()) {
			while (!c.isAfterLast()) {
				// Only stage and num are kept, the pair MatchActivity uses to find the match.
				matches.add(new String[] {c.getString(0), c.getString(1)});
				rows.add(c.getString(2) + "  " + c.getString(0) + "\n" + c.getString(3) + " " + c.getString(4) + " "
						+ c.getString(5) + "\n" + c.getString(6));
				c.moveToNext();
			}
		}
		c.close();
		db.close();
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}
}
