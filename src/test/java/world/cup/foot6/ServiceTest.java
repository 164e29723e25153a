/*
 * Runs the refresh service once and checks what it leaves in the database, the preferences and the
 * notification tray, then flips the settings checkbox and checks the repeating alarm it sets or
 * cancels. count reads a single number straight from the app's SQLite database.
 */
package world.cup.foot6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

public class ServiceTest extends WithServer {

    /**
     * Reads the integer in the first column of the first row, so the query must return at least
     * one row, as select count(*) always does. Each call opens and closes its own connection.
     */
    static int count(Context con, String query) {
        SQLiteDatabase db = new DBHelper(con).getWritableDatabase();
        Cursor c = db.rawQuery(query, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        db.close();
        return n;
    }

    @Test
    public void oneRunFillsEveryTableAndNotifiesTheLiveMatch() {
        // Robolectric does not run services by itself, so the service is built and given one start
        // command, and idle then runs the main-looper work it posted.
        Robolectric.buildService(TestService.class).create().startCommand(0, 1);
        idle();
        String[] tables = {"mytable", "mytable2", "mytable_bets", "mytable_online", "mytable_events", "mytable_stats",
                "mytable_scorers", "mytable_wins", "mytable_apps", "mytable_logos_qu"};
        for (String table : tables) {
            assertTrue(table, count(app, "select count(*) from " + table) > 0);
        }
        // If any downloadable row in these four tables is still without its done flag, the sum is
        // positive.
        assertEquals(0, count(app, "select count(*) from mytable where isdown != 1")
                + count(app, "select count(*) from mytable_logos_qu where isdown != 1")
                + count(app, "select count(*) from mytable_wins where isdown1 != 1 or isdown2 != 1")
                + count(app, "select count(*) from mytable_apps where isdown != 1"));
        assertEquals("http://www.sports-data.example/", app.getSharedPreferences("my_score", Context.MODE_PRIVATE).getString("server", null));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getNotification(3);
        assertEquals("Japan 0:2 Ghana", notification.extras.getString(Notification.EXTRA_TITLE));
        // The notification's tap intent goes to a fresh MainActivity, which must pass it on to the
        // match screen for stage A, number 3.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        Robolectric.buildActivity(MainActivity.class, tap).setup();
        assertOpensMatch(shadowOf(app).getNextStartedActivity(), "A", "3");
    }

    @Test
    public void settingsTurnTheRefreshOffAndOn() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        Activity settings = open(R.id.sett);
        CheckBox onoff = (CheckBox) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(onoff.isChecked());

        onoff.setChecked(false);
        idle();
        // The getInt default is the opposite of the expected value (1 here, 0 below), so the check
        // fails if the checkbox wrote nothing.
        assertEquals(0, app.getSharedPreferences("my_push", Context.MODE_PRIVATE).getInt("onoff", 1));
        assertNull(alarms.getNextScheduledAlarm());

        onoff.setChecked(true);
        idle();
        assertEquals(1, app.getSharedPreferences("my_push", Context.MODE_PRIVATE).getInt("onoff", 0));
        // 15 × 60 × 1000 = 900000 ms between refreshes.
        assertEquals(15 * 60 * 1000, alarms.getNextScheduledAlarm().getIntervalMs());

        onoff.setChecked(false);
        idle();
        // Services recorded so far are cleared, so the checks below see only what a fresh home
        // screen starts while the switch is off: no alarm and no service.
        shadowOf(app).clearStartedServices();
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        assertNull(alarms.getNextScheduledAlarm());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
