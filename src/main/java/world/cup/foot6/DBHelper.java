/*
 * Creates and versions the local SQLite database "myDB" that the rest of the app reads and writes,
 * including mytable_apps, which AdsAppDialog reads. onCreate builds eleven tables the first time
 * the database is created. When the stored version is older than 21, onUpgrade drops ten of those
 * tables and calls onCreate to rebuild them empty.
 */
package world.cup.foot6;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

class DBHelper extends SQLiteOpenHelper {
    /**
     * The application context keeps the helper from holding an activity; raising the version from
     * 21 runs onUpgrade and wipes the recreated tables.
     */
    public DBHelper(Context context) {
        // конструктор суперкласса
        super(context.getApplicationContext(), "myDB", null, 21);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {

        if (!db.isOpen()) {
            SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.CREATE_IF_NECESSARY);
        }

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All statements share one try block, so a failure stops at that table, leaves the later
        // tables uncreated and only prints the exception.
        try {

            db.execSQL("create table mytable (position integer,country text,gr text,mp integer,won integer,draw integer,lost integer,gf integer,ga integer,pts integer,logolink text,isdown integer);");

            db.execSQL("create table mytable2 (stage text,num integer,stadium text,date text,comm1 text,score text,comm2 text,push integer,datetime DATETIME DEFAULT CURRENT_TIMESTAMP);");

            // Only this table uses IF NOT EXISTS; onUpgrade never drops it, so its rows survive
            // upgrades.
            db.execSQL("CREATE TABLE IF NOT EXISTS mytable_fav (team text);");

            db.execSQL("create table mytable_bets (stage text,num integer,bet1 text,betx text,bet2 text);");

            db.execSQL("create table mytable_online (stage text,num integer,time_m text,score text);");

            db.execSQL("create table mytable_stats (id_stats integer,stage text,num integer,statscom1 text,statsname text,statscom2 text);");

            db.execSQL("create table mytable_events (id_ev integer,stage text,num integer,time text,type text,com integer,player_card text,desc_card text,player_in text,player_out text,player_goal text,desc_goal text,assist_goal text);");

            db.execSQL("create table mytable_scorers (num integer,name text,club text,colmatches text,colgouls text);");

            // AdsAppDialog reads these columns by position (0 name, 1 link_http, 2 link_market, 3
            // logolink, 5 desc), so inserting or reordering columns shifts those reads.
            db.execSQL("create table mytable_apps (name text,link_http text,link_market text,logolink text,isdown integer,desc text,in_ads integer,id integer,package text);");

            db.execSQL("create table mytable_wins (num integer,win integer,years text,logolink1 text,com1 text,score text,com2 text,logolink2 text,stadium text,isdown1 integer,isdown2 integer);");

            db.execSQL("create table mytable_logos_qu (id integer,name text,url text,isdown integer);");

            Log.d("Endcreate", "end");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        db.execSQL("DROP TABLE IF EXISTS mytable");
        db.execSQL("DROP TABLE IF EXISTS mytable2");
        db.execSQL("DROP TABLE IF EXISTS mytable_bets");
        db.execSQL("DROP TABLE IF EXISTS mytable_online");
        db.execSQL("DROP TABLE IF EXISTS mytable_stats");
        db.execSQL("DROP TABLE IF EXISTS mytable_events");
        db.execSQL("DROP TABLE IF EXISTS mytable_scorers");
        db.execSQL("DROP TABLE IF EXISTS mytable_logos_qu");
        db.execSQL("DROP TABLE IF EXISTS mytable_apps");
        db.execSQL("DROP TABLE IF EXISTS mytable_wins");

        // onCreate's CREATE TABLE statements would fail on tables that still exist, so the drops
        // must come first.
        Log.d("Up", "kolll");
        // создаём заново
        onCreate(db);
    }
}
