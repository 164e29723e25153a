/*
 * Robolectric tests of MainActivity's home screen: the buttons, the repeating refresh alarm and
 * the first service start, the offline alert, rating, sharing and the social dialog. Tests marked
 * with the ru qualifier run the same checks against the Russian resources. All of them build on
 * the inherited WithServer setup.
 */
package world.cup.foot6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

public class HomeTest extends WithServer {

    MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startShowsButtonsAndSchedulesTheRefresh() {
        MainActivity a = launch();
        // Each home button id must exist and carry non-empty text. A missing id makes findViewById
        // return null, and the test fails with a NullPointerException.
        int[] ids = {R.id.gp, R.id.cal, R.id.fav, R.id.scorers, R.id.sett, R.id.like, R.id.share, R.id.soc, R.id.more, R.id.winners};
        for (int id : ids) {
            assertTrue(((Button) a.findViewById(id)).getText().length() > 0);
        }
        // The alarm and the service start are checked only after idle has run the pending work.
        idle();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // 15 * 60 * 1000 = 900000 ms is the required repeat interval, and the alarm's
        // PendingIntent must target TestService.
        assertEquals(15 * 60 * 1000, alarm.getIntervalMs());
        assertEquals(TestService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(TestService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // With a network present, no alert dialog may appear.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void offlineShowsTheConnectAlert() {
        // Setting a null active network makes the device look offline to MainActivity.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        launch();
        assertEquals("For updating data, connect to the Internet", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    @Config(qualifiers = "ru")
    public void offlineAlertIsRussianUnderRu() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        launch();
        assertEquals("Для обновления, подключитесь к Интернету", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void rateOpensTheMarketElseTheWebPage() {
        MainActivity a = launch();
        a.findViewById(R.id.like).performClick();
        assertEquals(Uri.parse(a.getString(R.string.urlmarket)), shadowOf(app).getNextStartedActivity().getData());

        // checkActivities(true) makes startActivity fail for any intent that nothing resolves. The
        // market intent then fails, and the rate button must fall back to the web address, which
        // the browser entry added below resolves.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(a.getString(R.string.url)));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        a.findViewById(R.id.like).performClick();
        assertEquals(web.getData(), shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void shareRecommendsTheApp() {
        launch().findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, and that intent's text must
        // start with the recommendation line.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Recommend application 'Football Cup'"));
    }

    @Test
    @Config(qualifiers = "ru")
    public void shareIsRussianUnderRu() {
        launch().findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Рекомендую приложение"));
    }

    @Test
    public void socialListsThreeNetworksAndOpensTwitter() {
        launch().findViewById(R.id.soc).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.getListView();
        assertEquals("Facebook\nTwitter\nVK\n", rows(list));
        int[] icons = {R.drawable.facebook, R.drawable.twitter, R.drawable.vk};
        for (int i = 0; i < icons.length; i++) {
            // getView is called directly for each row, to check that its icon was created from the
            // expected drawable resource.
            ImageView image = list.getAdapter().getView(i, null, list).findViewById(R.id.image);
            assertEquals(icons[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        // Item 1 is the second network; after idle, the started activity must carry that network's
        // account address.
        shadowOf(dialog).clickOnItem(1);
        idle();
        assertEquals(Uri.parse("https://twitter.com/sample_account_en"), shadowOf(app).getNextStartedActivity().getData());
    }
}
