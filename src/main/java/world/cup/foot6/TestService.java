/*
 * An unbound Service: each start runs the full download chain on an AsyncTask, then posts the
 * flagged notifications and stops itself.
 */
package world.cup.foot6;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.IBinder;

/**
 * The background refresh that MainActivity.pushrun starts every 15 minutes: every table and logo
 * from the server, then a notification for each match that the server flags with push 1.
 */
public class TestService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final Context con = this;
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				MainActivity.parse_sever(con);
				MainActivity.update(con);
				MainActivity.update2(con);
				MainActivity.update_bets(con);
				MainActivity.update_online(con);
				MainActivity.update_events(con);
				MainActivity.update_stats(con);
				MainActivity.update_scorers(con);
				MainActivity.update_wins(con);
				MainActivity.update_apps(con);
				MainActivity.update_logos_qu(con);
				MainActivity.download_foto(con);
				MainActivity.download_foto2(con);
				MainActivity.download_logo_wins(con, 1);
				MainActivity.download_logo_wins(con, 2);
				MainActivity.download_logo(con);
				MainActivity.is_foto(con);
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				// Runs on the main thread only after every update has returned, so the
				// notifications reflect the refreshed push flags; stopSelf then ends the service.
				notifyMatches();
				stopSelf();
			}
		}.execute();
		// START_NOT_STICKY: if the process is killed, the system does not restart the service, and
		// it runs only when started again.
		return START_NOT_STICKY;
	}

	void notifyMatches() {
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		SQLiteDatabase db = new DBHelper(this).getWritableDatabase();
		Cursor c = db.rawQuery("select stage, num, comm1, score, comm2, date from mytable2 where push = 1", null);
		if (c.moveToFirst()) {
			while (!c.isAfterLast()) {
				Intent intent = new Intent(this, MainActivity.class);
				intent.putExtra("stage", c.getString(0));
				intent.putExtra("num", c.getString(1));
				// The match num serves as both the request code and the notification id, so a
				// repeated push for the same num replaces the earlier notification.
				// FLAG_UPDATE_CURRENT refreshes the stored intent's extras.
				PendingIntent open = PendingIntent.getActivity(this, c.getInt(1), intent, PendingIntent.FLAG_UPDATE_CURRENT);
				Notification notification = new Notification.Builder(this)
						.setSmallIcon(android.R.drawable.stat_notify_sync)
						.setContentTitle(c.getString(2) + " " + c.getString(3) + " " + c.getString(4))
						.setContentText(c.getString(5))
						.setContentIntent(open)
						.setAutoCancel(true)
						.build();
				manager.notify(c.getInt(1), notification);
				c.moveToNext();
			}
		}
		c.close();
		db.close();
	}
}
