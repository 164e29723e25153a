/*
 * Starts the data server, runs background tasks inline, launches the home screen and runs any
 * service it started, then optionally clicks one button. It renders the top window to a PNG and
 * prints its texts. The top window is the home screen, unless the click opened a new dialog or
 * screen.
 */
package world.cup.foot6;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import sportsdata.SportsDataServer;

/**
 * The start: the host's part. Serves the sports-data stand-in, launches the home screen, runs the
 * refresh service that it starts, and with -Dopen=<button id> taps that button and shows what
 * opens. Writes target/start.png and prints the words on the window. Not a test: the README's
 * start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        SportsDataServer.start();
        // AsyncTask work now runs on the calling thread, so each update finishes before the next
        // line.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Application app = RuntimeEnvironment.getApplication();
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric only records started services, so the one the home screen asked for is built
        // and started here by hand.
        Intent service = shadowOf(app).getNextStartedService();
        if (service != null) {
            Robolectric.buildService(TestService.class, service).create().startCommand(0, 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View window = home.getWindow().getDecorView();
        String open = System.getProperty("open");
        if (open != null) {
            // A new dialog is recognised by comparing identity with this one. The dialog check
            // comes first, so a click that opens both a dialog and a screen shows the dialog.
            Dialog before = ShadowDialog.getLatestDialog();
            // The open property must name an id resource in the app's package.
            home.findViewById(app.getResources().getIdentifier(open, "id", app.getPackageName())).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (ShadowDialog.getLatestDialog() != before) {
                window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            } else if (next != null && next.getComponent() != null) {
                Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                window = screen.getWindow().getDecorView();
            } else if (next != null) {
                System.out.println("started: " + next);
            }
        }
        // createBitmap rejects a zero width or height, which a window that was never laid out has;
        // the floor of 1 avoids that.
        Bitmap picture = Bitmap.createBitmap(Math.max(window.getWidth(), 1), Math.max(window.getHeight(), 1), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        print(window);
    }

    /**
     * Walks the tree depth first and skips invisible or gone views together with their children.
     * Prints every non-empty text, buttons included, since they are TextViews.
     */
    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
