/*
 * Builds a text list for one match out of five tables, each queried by the stage and num taken
 * from the launching intent. onCreate shows cached data first. A DownloadTask subclass then
 * refreshes the match and, after super.doInBackground, its events and statistics, and
 * onPostExecute redraws. Each section appears only when its table has a row for the match, so a
 * match not yet played may show only teams, date and stadium.
 */
package world.cup.foot6;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * One match, given by the "stage" and "num" extras: teams, score, live minute, bets, events and
 * statistics. The match is refreshed from the server when the screen opens.
 */
public class MatchActivity extends Activity {
	ListView list;
	/**
	 * Key of the match, read from the intent extras and bound as the two query arguments in
	 * show().
	 */
	String stage, num;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		stage = getIntent().getStringExtra("stage");
		num = getIntent().getStringExtra("num");
		list = new ListView(this);
		setContentView(list);
		show();
		// doInBackground calls super first, so the base task's work ends before the event and
		// statistics updates begin. onPostExecute is replaced without a super call, so only show()
		// runs.
		new DownloadTask(this, stage, num, true) {
			@Override
			protected String doInBackground(String... urls) {
				super.doInBackground(urls);
				MainActivity.update_events_singl(mContext, mStage, mNum);
				MainActivity.update_stats_singl(mContext, mStage, mNum);
				return null;
			}

			@Override
			protected void onPostExecute(String result) {
				show();
			}
		}.execute();
	}

	void show() {
		ArrayList<String> rows = new ArrayList<String>();
		String[] match = new String[] {stage, num};
		SQLiteDatabase db = new DBHelper(this).getWritableDatabase();
		Cursor c = db.rawQuery("select comm1, score, comm2, date, stadium from mytable2 where stage = ? and num = ?", match);
		if (c.moveToFirst()) {
			rows.add(c.getString(0) + " " + c.getString(1) + " " + c.getString(2));
			rows.add(c.getString(3) + "\n" + c.getString(4));
		}
		c.close();
		// Live minute and score, shown as e.g. "67'  0:2"; skipped when the match has no live row.
		c = db.rawQuery("select time_m, score from mytable_online where stage = ? and num = ?", match);
		if (c.moveToFirst()) {
			rows.add(c.getString(0) + "'  " + c.getString(1));
		}
		c.close();
		c = db.rawQuery("select bet1, betx, bet2 from mytable_bets where stage = ? and num = ?", match);
		if (c.moveToFirst()) {
			rows.add("1: " + c.getString(0) + "   X: " + c.getString(1) + "   2: " + c.getString(2));
		}
		c.close();
		c = db.rawQuery("select time, type, player_goal, desc_goal, assist_goal, player_card, desc_card, player_in, player_out"
				+ " from mytable_events where stage = ? and num = ? order by cast(time as integer), id_ev", match);
		if (c.moveToFirst()) {
			while (!c.isAfterLast()) {
				String event = c.getString(0) + "' " + c.getString(1);
				// Columns from index 2 on are optional details of a goal, card or substitution;
				// null or empty ones are skipped, so an event line has no blank gaps.
				for (int i = 2; i < c.getColumnCount(); i++) {
					if (c.getString(i) != null && c.getString(i).length() > 0) {
						event += " " + c.getString(i);
					}
				}
				rows.add(event);
				c.moveToNext();
			}
		}
		c.close();
		c = db.rawQuery("select statscom1, statsname, statscom2 from mytable_stats where stage = ? and num = ? order by id_stats", match);
		if (c.moveToFirst()) {
			while (!c.isAfterLast()) {
				rows.add(c.getString(0) + "  " + c.getString(1) + "  " + c.getString(2));
				c.moveToNext();
			}
		}
		c.close();
		db.close();
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}
}
