/*
 * Robolectric tests for the list screens opened from the home buttons: calendar, match, groups,
 * favourites, scorers and winners. One more test checks that a database upgrade keeps the
 * favourites. The helpers open, rows, logo, colour and assertOpensMatch come from WithServer.
 */
package world.cup.foot6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class ScreensTest extends WithServer {

    /**
     * These screens set a bare ListView as their content view, so it is the first child of
     * android.R.id.content.
     */
    static ListView list(Activity screen) {
        return (ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void calendarListsMatchesInTimeOrderAndOpensOne() throws Exception {
        ListView list = list(open(R.id.cal));
        // The expected order follows the datetime column, and matches not yet played show "-:-" as
        // their score.
        assertEquals("11 June 2026 18:00  A\nBrazil 2:1 Spain\nCentral Stadium\n"
                + "12 June 2026 21:00  B\nFrance 1:1 Mexico\nRiver Arena\n"
                + "13 June 2026 15:30  A\nJapan 0:2 Ghana\nNorth Stadium\n"
                + "14 June 2026 18:00  B\nNorway -:- Chile\nRiver Arena\n"
                + "16 June 2026 12:00  A\nBrazil -:- Japan\nCentral Stadium\n", rows(list));
        // Position 2 is the third row, match A 3, so MatchActivity must receive stage "A" and num
        // "3".
        list.performItemClick(null, 2, 0);
        assertOpensMatch(shadowOf(app).getNextStartedActivity(), "A", "3");
    }

    @Test
    public void matchShowsOnlyItsOwnData() {
        // Bets are loaded here because MatchActivity's own refresh does not update them.
        MainActivity.update_bets(app);
        Intent intent = new Intent(app, MatchActivity.class).putExtra("stage", "A").putExtra("num", "3");
        ListView list = list(Robolectric.buildActivity(MatchActivity.class, intent).setup().get());
        // idle lets the DownloadTask finish and redraw before the rows are read.
        idle();
        String shown = rows(list);
        assertTrue(shown, shown.startsWith("Japan 0:2 Ghana\n13 June 2026 15:30\nNorth Stadium\n67'  0:2\n1: 3.90   X: 3.30   2: 1.95\n"));
        assertTrue(shown, shown.contains("21' goal Mensah Owusu\n"));
        assertTrue(shown, shown.contains("38%  Possession  62%\n"));
        // No team or statistic from another match may appear on this screen.
        assertFalse(shown, shown.contains("Silva") || shown.contains("55%") || shown.contains("Brazil"));
    }

    @Test
    public void groupsListStandingsWithLogos() throws Exception {
        ListView list = list(open(R.id.gp));
        assertEquals("A 1. Brazil  2 2 0 0  4:1  6\nA 2. Spain  2 1 0 1  3:2  3\nA 3. Ghana  2 1 0 1  2:2  3\n"
                + "A 4. Japan  2 0 0 2  0:4  0\nB 1. France  2 1 1 0  3:1  4\nB 2. Mexico  2 1 1 0  2:1  4\n"
                + "B 3. Norway  2 0 1 1  1:2  1\nB 4. Chile  2 0 0 2  0:2  0\n", rows(list));
        // The first row's logo, the first team of group A, must decode to this colour.
        assertEquals(Color.rgb(250, 220, 0), logo(list, 0));
    }

    @Test
    public void favouritesMarkAndUnmarkATeam() throws Exception {
        ListView list = list(open(R.id.fav));
        assertEquals("Brazil", ((ItemArrayComands) list.getAdapter().getItem(0)).com);
        assertEquals(Color.rgb(250, 220, 0), logo(list, 0));
        // One tap stars the team and stores one favourite row. A second tap removes it again,
        // which leaves the table empty.
        list.performItemClick(null, 0, 0);
        assertEquals("\u2605 Brazil", ((ItemArrayComands) list.getAdapter().getItem(0)).com);
        assertEquals(1, ServiceTest.count(app, "select count(*) from mytable_fav where team = 'Brazil'"));
        list.performItemClick(null, 0, 0);
        assertEquals("Brazil", ((ItemArrayComands) list.getAdapter().getItem(0)).com);
        assertEquals(0, ServiceTest.count(app, "select count(*) from mytable_fav"));
    }

    @Test
    public void favouriteSurvivesTheDatabaseUpgrade() {
        DBHelper helper = new DBHelper(app);
        android.database.sqlite.SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("insert into mytable_fav (team) values ('Chile')");
        db.execSQL("insert into mytable_scorers (num, name) values (1, 'Old')");
        // onUpgrade is called directly, from version 21 to 22, on an open database: the favourites
        // must survive and the scorer rows must be gone.
        helper.onUpgrade(db, 21, 22);
        db.close();
        assertEquals(1, ServiceTest.count(app, "select count(*) from mytable_fav where team = 'Chile'"));
        assertEquals(0, ServiceTest.count(app, "select count(*) from mytable_scorers"));
    }

    @Test
    @Config(qualifiers = "ru")
    public void scorersInOrderWithRussianNamesUnderRu() throws Exception {
        assertEquals("1. Силва (Бразилия)  2 / 3\n2. Овусу (Гана)  2 / 2\n3. Дюпон (Франция)  2 / 2\n4. Морено (Испания)  2 / 1\n",
                rows(list(open(R.id.scorers))));
    }

    @Test
    public void winnersShowEachFinalWithBothLogos() throws Exception {
        Activity screen = open(R.id.winners);
        // The winners content is a ScrollView, then the vertical LinearLayout whose children are
        // the finals.
        LinearLayout finals = (LinearLayout) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals(3, finals.getChildCount());
        ViewGroup first = (ViewGroup) finals.getChildAt(0);
        assertEquals("2014  Brazil 2:0 Norway\nCentral Stadium", ((TextView) first.getChildAt(1)).getText().toString());
        // In each final row, child 0 is the first logo, child 1 the text and child 2 the second
        // logo.
        assertEquals(Color.rgb(250, 220, 0), colour((ImageView) first.getChildAt(0)));
        assertEquals(Color.rgb(0, 170, 190), colour((ImageView) first.getChildAt(2)));
        assertEquals("2018  Chile 1:3 France\nRiver Arena", ((TextView) ((ViewGroup) finals.getChildAt(1)).getChildAt(1)).getText().toString());
    }
}
