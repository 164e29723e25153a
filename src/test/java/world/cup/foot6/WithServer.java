/*
 * Before each test, starts the data server, runs AsyncTask work inline and takes the application.
 * It also has helpers that pump the main looper, open a screen from the home screen, and read list
 * rows, row logos and match intents.
 */
package world.cup.foot6;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import sportsdata.SportsDataServer;

/** Tests against the sports-data server stand-in; background tasks run at once. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class WithServer {
    android.app.Application app;

    @Before
    public void startServer() throws Exception {
        // Calls after the first return at once, since the port is already bound.
        SportsDataServer.start();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a home-screen button and opens the screen that it starts, as the host would. */
    Activity open(int button) throws Exception {
        // The button must start an activity, or next is null and the build below throws. The
        // screen is built from that same intent, so it keeps the extras.
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(button).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        idle();
        return screen;
    }

    /** The text of each row of a list. */
    static String rows(ListView list) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // An ItemArrayComands row adds its com field, and any other item adds its toString.
            // Every row ends in a newline, so an empty adapter gives an empty string.
            all.append(list.getAdapter().getItem(i) instanceof ItemArrayComands
                    ? ((ItemArrayComands) list.getAdapter().getItem(i)).com : list.getAdapter().getItem(i)).append('\n');
        }
        return all.toString();
    }

    /** The colour at the middle of the image that a list row shows. */
    static int logo(ListView list, int position) {
        // A null convertView makes the adapter build a fresh row.
        View row = list.getAdapter().getView(position, null, list);
        return colour((ImageView) row.findViewById(R.id.image));
    }

    static void assertOpensMatch(Intent intent, String stage, String num) {
        assertEquals(MatchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(stage, intent.getStringExtra("stage"));
        assertEquals(num, intent.getStringExtra("num"));
    }

    static int colour(ImageView image) {
        // The drawable must be a BitmapDrawable, or the cast throws. For a 100 × 50 bitmap the
        // pixel read is (50, 25).
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
