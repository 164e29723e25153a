/*
 * Calls MainActivity's static update, download and formatting methods directly and checks the rows
 * they leave in SQLite. serve points the server at a temporary folder that holds only the files
 * the test writes, so every other list answers 404 within that test. The @After step restores the
 * default data.
 */
package world.cup.foot6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.annotation.Config;

public class UpdatesTest extends WithServer {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    /** Makes the server answer one list with the given body. */
    void serve(String list, String body) throws Exception {
        // A second call keeps the first file, since both calls point the property at the same
        // root.
        Files.write(new File(data.getRoot(), list + ".json").toPath(), body.getBytes(StandardCharsets.UTF_8));
        System.setProperty("sportsdata.dir", data.getRoot().getPath());
    }

    @After
    public void serveTheCupAgain() {
        System.clearProperty("sportsdata.dir");
    }

    int count(String query) {
        return ServiceTest.count(app, query);
    }

    /**
     * Opens its own connection for one statement, used to plant stale or extra rows between
     * updates.
     */
    void sql(String statement) {
        SQLiteDatabase db = new DBHelper(app).getWritableDatabase();
        db.execSQL(statement);
        db.close();
    }

    @Test
    public void anUpdateReplacesTheRowsAndKeepsThemWhenTheBodyIsNoArray() throws Exception {
        MainActivity.update_scorers(app);
        // The stale row must be gone after the next update, so the whole table is replaced; 4 is
        // the row count of the default scorers file.
        sql("insert into mytable_scorers (num, name) values (9, 'Stale')");
        MainActivity.update_scorers(app);
        assertEquals(4, count("select count(*) from mytable_scorers"));
        assertEquals(0, count("select count(*) from mytable_scorers where name = 'Stale'"));

        MainActivity.update(app);
        // A body that is not a JSON array must leave the 8 rows of the previous update in place.
        serve("groupup", "Service unavailable");
        MainActivity.update(app);
        assertEquals(8, count("select count(*) from mytable"));
    }

    @Test
    public void aBadRowEmptiesTheTableOrLeavesItPartialAsTheCodeSays() throws Exception {
        MainActivity.update_scorers(app);
        MainActivity.update(app);
        // Each list holds one full row followed by a row with only its number. The counts below
        // show that update_scorers then keeps nothing, while update keeps the row before the bad
        // one.
        serve("scorers_parse", "[{\"num\":1,\"name_en\":\"A\",\"club_en\":\"B\",\"colmatches\":\"1\",\"colgouls\":\"1\"},{\"num\":2}]");
        serve("groupup", "[{\"position\":1,\"country\":\"X\",\"gr\":\"A\",\"mp\":0,\"won\":0,\"draw\":0,\"lost\":0,\"gf\":0,\"ga\":0,"
                + "\"pts\":0,\"logolink\":\"img/x.png\"},{\"position\":2}]");
        MainActivity.update_scorers(app);
        MainActivity.update(app);
        assertEquals(0, count("select count(*) from mytable_scorers"));
        assertEquals(1, count("select count(*) from mytable where country = 'X'"));
        assertEquals(1, count("select count(*) from mytable"));
    }

    @Test
    public void matchUpdatesReplaceOnlyTheirMatch() {
        MainActivity.update2(app);
        // Only the A/3 rows should be replaced; the B/9 rows should survive, so events and stats
        // each end with 3 fresh rows plus 1.
        sql("insert into mytable2 (stage, num, comm1) values ('A', 3, 'Stale')");
        sql("insert into mytable_events (stage, num, type) values ('A', 3, 'stale')");
        sql("insert into mytable_events (stage, num, type) values ('B', 9, 'other')");
        sql("insert into mytable_stats (stage, num, statsname) values ('A', 3, 'stale')");
        sql("insert into mytable_stats (stage, num, statsname) values ('B', 9, 'other')");
        MainActivity.update_match(app, "A", "3");
        MainActivity.update_events_singl(app, "A", "3");
        MainActivity.update_stats_singl(app, "A", "3");
        assertEquals(5, count("select count(*) from mytable2"));
        assertEquals(0, count("select count(*) from mytable2 where comm1 = 'Stale'"));
        assertEquals(3, count("select count(*) from mytable_events where stage = 'A' and num = 3 and type != 'stale'"));
        assertEquals(4, count("select count(*) from mytable_events"));
        assertEquals(3, count("select count(*) from mytable_stats where stage = 'A' and num = 3 and statsname != 'stale'"));
        assertEquals(4, count("select count(*) from mytable_stats"));
    }

    @Test
    @Config(qualifiers = "ru")
    public void appsAreNamedInRussianUnderRu() {
        MainActivity.update_apps(app);
        assertEquals(1, count("select count(*) from mytable_apps where name = 'Хоккейный счёт' and desc = 'Хоккейные результаты и таблицы.'"));
    }

    @Test
    public void downloadsStoreTheLocalPathAndIsFotoDropsUnrecordedLogos() throws Exception {
        MainActivity.update(app);
        // The server has no such logo, so this download gets a 404 and the row must stay at isdown
        // 0. Every other row is rewritten to its file under the cache's Logo folder.
        sql("insert into mytable (position, gr, logolink, isdown) values (9, 'Z', 'http://www.sports-data.example/fifa18/img/none.png', 0)");
        MainActivity.download_foto(app);
        String brazil = app.getCacheDir() + "/Logo/brazil.png";
        assertEquals(1, count("select count(*) from mytable where logolink = '" + brazil + "' and isdown = 1"));
        assertEquals(1, count("select count(*) from mytable where gr = 'Z' and isdown = 0"));
        assertEquals(0, count("select count(*) from mytable where isdown = 0 and gr != 'Z'"));

        File stray = new File(app.getCacheDir() + "/Logo/stray.png");
        assertTrue(stray.createNewFile());
        // is_foto must delete a file in the Logo folder that no row records, and keep the recorded
        // one.
        MainActivity.is_foto(app);
        assertFalse(stray.exists());
        assertTrue(new File(brazil).exists());
    }

    @Test
    public void aTeamWithoutALogoGetsNoneAndTheOthersStillDownload() throws Exception {
        // Shared JSON for a team's other fields, ending at logolink so that each team adds its own
        // value: null for X and Y, a path for Brazil.
        String team = "\"gr\":\"A\",\"mp\":0,\"won\":0,\"draw\":0,\"lost\":0,\"gf\":0,\"ga\":0,\"pts\":0,\"logolink\":";
        serve("groupup", "[{\"position\":1,\"country\":\"X\"," + team + "null},{\"position\":2,\"country\":\"Brazil\"," + team
                + "\"img/brazil.png\"},{\"position\":3,\"country\":\"Y\"," + team + "null}]");
        MainActivity.update(app);
        MainActivity.download_foto(app);
        assertEquals(1, count("select count(*) from mytable where country = 'Brazil' and logolink = '" + app.getCacheDir() + "/Logo/brazil.png'"));
        assertEquals(2, count("select count(*) from mytable where logolink is null"));
    }

    @Test
    public void timezoneFormatsTheDateAndKeepsItsParts() {
        assertEquals("4 June 2026 07:05", MainActivity.timezone("2026-06-04 07:05"));
        // June comes back as 5, so indmonth counts months from zero.
        assertEquals(5, MainActivity.indmonth);
        assertEquals(4, MainActivity.day_gl);
        assertEquals(7, MainActivity.hour_gl);
    }

    @Test
    @Config(qualifiers = "ru")
    public void timezoneNamesTheMonthInRussianUnderRu() {
        assertEquals("14 Июня 2026 18:30", MainActivity.timezone("2026-06-14 18:30"));
    }

    @Test
    public void md5KeepsLeadingZerosAndRoundGoesHalfUp() {
        // The empty string's MD5 contains the byte 00 (in 8f00b2), which survives only if each
        // byte prints as two hex digits. 1.25f is exact in binary, so 1.3 shows ties rounding up
        // rather than to even.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MainActivity.md5(""));
        assertEquals("1.3", MainActivity.round(1.25f, 1));
        assertEquals("1.2", MainActivity.round(1.24f, 1));
    }
}
