/*
 * Lists every team of mytable_logos_qu with its logo file and adds or removes the team in
 * mytable_fav on a tap. show() rebuilds the teams list and the adapter rows together from one
 * query, so a click position maps to a bare team name. onCreate shows cached data first, then
 * downloads team data and logos in the background and redraws when that is done.
 */
package world.cup.foot6;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The teams of mytable_logos_qu with their logos, a favourite of mytable_fav marked by a star; a
 * tap marks or unmarks a team. The teams are refreshed from the server when the screen opens.
 */
public class FavoritesActivity extends Activity {
	ListView list;
	/**
	 * Bare team names in display order; the row text may start with a star, so clicks read names
	 * from here instead.
	 */
	ArrayList<String> teams = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		list = new ListView(this);
		setContentView(list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String[] team = new String[] {teams.get(position)};
				SQLiteDatabase db = new DBHelper(FavoritesActivity.this).getWritableDatabase();
				// delete returns the number of rows removed, so zero means the team was not a
				// favourite and is inserted instead; the first tap on a team adds it and a second
				// tap removes it.
				if (db.delete("mytable_fav", "team = ?", team) == 0) {
					db.execSQL("insert into mytable_fav (team) values (?)", team);
				}
				db.close();
				show();
			}
		});
		show();
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				MainActivity.update_logos_qu(FavoritesActivity.this);
				MainActivity.download_foto2(FavoritesActivity.this);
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
		teams.clear();
		SQLiteDatabase db = new DBHelper(this).getWritableDatabase();
		// The correlated subquery counts the team's favourite rows, and any count above zero gives
		// the star.
		Cursor c = db.rawQuery("select name, url, (select count(*) from mytable_fav where team = name) from mytable_logos_qu order by name", null);
		if (c.moveToFirst()) {
			while (!c.isAfterLast()) {
				teams.add(c.getString(0));
				rows.add(new ItemArrayComands((c.getInt(2) > 0 ? "\u2605 " : "") + c.getString(0), c.getString(1)));
				c.moveToNext();
			}
		}
		c.close();
		db.close();
		list.setAdapter(new ListAppsAdapter(this, R.layout.list_comands_item, rows));
	}
}
