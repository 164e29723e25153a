/*
 * Robolectric tests of MainActivity's other-apps dialog and its promotion dialog. They use the
 * inherited WithServer setup and its helpers: app, idle, rows, logo and colour.
 */
package world.cup.foot6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class AppsTest extends WithServer {
    /**
     * Colour that the second app's test logo is expected to decode to; the logo and colour checks
     * compare against it.
     */
    static final int HOCKEY = Color.rgb(90, 90, 90);

    /**
     * setup() drives the activity through create, start and resume, so MainActivity's launch code
     * has run before the test reads any views.
     */
    MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void moreAppsListsTheAppsWithLogosAndOpensTheMarket() {
        // The app list and its logos are loaded first, so the dialog has rows and images to show.
        MainActivity.update_apps(app);
        MainActivity.download_logo(app);
        launch().findViewById(R.id.more).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.getListView();
        assertEquals("Football Cup\nHockey Scores\nTennis Draw\n", rows(list));
        assertEquals(HOCKEY, logo(list, 1));
        shadowOf(dialog).clickOnItem(1);
        // idle lets queued main-looper work run before the started activity is read.
        idle();
        assertEquals(Uri.parse("market://details?id=example.hockey.scores"), shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void promotionShowsFromTheSecondLaunchUntilTurnedOff() {
        // The first launch must show no promotion. The apps are loaded only after it, so the
        // second launch must show one.
        launch();
        assertEquals(null, ShadowDialog.getLatestDialog());
        MainActivity.update_apps(app);
        MainActivity.download_logo(app);

        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Hockey Scores", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("Live hockey scores and tables.", ((TextView) dialog.findViewById(R.id.txt_dia)).getText().toString());
        assertEquals(HOCKEY, colour((ImageView) dialog.findViewById(R.id.imageView1)));
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals(Uri.parse("market://details?id=example.hockey.scores"), shadowOf(app).getNextStartedActivity().getData());

        ((CheckBox) dialog.findViewById(R.id.on_app_ads)).setChecked(true);
        assertEquals(0, app.getSharedPreferences("my_push", Context.MODE_PRIVATE).getInt("onoff_ads_app", 1));
        launch();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
