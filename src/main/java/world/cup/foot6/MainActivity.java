/*
 * Home screen of a football tournament app, plus static helpers that keep its local SQLite data in
 * step with a remote server. onCreate wires the menu buttons to other screens and loads a banner
 * ad. It may also show a promo dialog for one app from mytable_apps that is not installed. It then
 * either opens MatchActivity for a stage and num passed in the launch extras, or schedules the
 * repeating TestService alarm and warns when offline. Each update helper POSTs to an endpoint,
 * parses a JSON array and rewrites one table through DBHelper; logo rows keep a remote address
 * with a download flag of 0 until a download helper caches the file and sets the flag to 1, and
 * is_foto deletes cached logos that no flagged row points at. timezone passes its parsed month,
 * day and hour to update_match and update2 through static fields, and pushcansel reuses the alarm
 * and PendingIntent that pushrun stored.
 */
package world.cup.foot6;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity and static utility holder at once: the instance methods drive the menu screen, while
 * the static methods need only a Context and can be called from outside this activity.
 */
public class MainActivity extends Activity{
	
	/**
	 * Written by timezone as a side result: the zero-based month index, the day of month and the
	 * hour (0-23) of the last date it parsed. update_match and update2 read them right after
	 * calling timezone to build the datetime column, so the call order within each row matters.
	 */
	static int indmonth=0, day_gl=0, hour_gl=0; 
	public static ArrayList<String> qw_ids;
	/**
	 * Set only inside pushrun's posted runnable and read by pushcansel, so pushcansel needs
	 * pushrun to have run earlier in the same process.
	 */
	public static AlarmManager alarm;
	/**
	 * PendingIntent for TestService created by pushrun; pushcansel passes this same object to
	 * AlarmManager.cancel.
	 */
	static PendingIntent pintent;
	public static final String SOCIAL_NETWORK_TAG = "SocialIntegrationMain.SOCIAL_NETWORK_TAG";

	
    /**
     * Preferences file "my_push"; this class reads first_open, onoff_ads_app and onoff from it.
     */
    SharedPreferences settings;

	
	/**
	 * Back ends the whole process, not just the activity, so every static field here (alarm,
	 * pintent, the date fields) starts empty on the next launch; other keys get the default
	 * handling.
	 */
	@Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	    	boolean result;
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				this.finish();
				System.exit(0);
	            result = true;
	        }
	    	else{
	    		result = super.onKeyDown(keyCode, event);
	    	}
	    	return result;
	    }
	
    /**
     * Schedules TestService to run every 15 minutes and also starts it once straight away. The
     * first trigger is the start of the current hour: called at 14:37, the calendar becomes
     * 14:00:00.000, a time already past, so AlarmManager fires it at once and then every 900000
     * ms.
     */
    public static void pushrun(final Context base){

    	final Calendar cal = Calendar.getInstance();
   	 cal.set(Calendar.MINUTE, 0);
   	 cal.set(Calendar.SECOND, 0);
   	 cal.set(Calendar.MILLISECOND, 0);
   	 Intent intent = new Intent(base, TestService.class);
   	 // Request code 0 with no flags gives the same PendingIntent for the same service intent, so
   	 // calling pushrun again replaces the repeating alarm instead of adding a second one.
   	 pintent = PendingIntent.getService(base, 0, intent, 0);
   	 

   	 // A Handler on the main looper runs the alarm setup on the UI thread whatever thread called
   	 // pushrun; pintent and cal are captured before the post.
   	 Handler uiHandler = new Handler(Looper.getMainLooper());
   	 uiHandler.post(new Runnable() {
   	     @Override
   	     public void run() {
   	    	 // repeat every 15 minutes
   	    	 alarm = (AlarmManager) base.getSystemService(Context.ALARM_SERVICE);
   	   	  
   	   	 	// The interval is 1 * 1000 * 60 * 15 = 900000 ms; RTC_WAKEUP uses wall-clock time and
   	   	 	// wakes the device.
   	   	 	alarm.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTime().getTime(),
   	        	    1 * 1000 * 60 * 15, pintent);
   	   	 	
   	   	 	// Starts the service now as well, so a first run does not wait for the alarm.
   	   	 	base.startService(new Intent(base, TestService.class)); 
   	     }
   	 	});
    }
    
    /**
     * Cancels the repeating alarm on the UI thread by matching pintent; it reads the static alarm,
     * so it needs a prior pushrun in this process.
     */
    public static void pushcansel(){
    	Handler uiHandler = new Handler(Looper.getMainLooper());
   	 uiHandler.post(new Runnable() {
   	     @Override
   	     public void run() {
   	    	 
   	    	 // AlarmManager.cancel removes every alarm whose PendingIntent matches pintent.
   	    	 alarm.cancel(pintent);
   	     }
   	 	});
    }
    
    /**
     * Prunes the logo cache. For each file in <cache>/Logo it rebuilds the path in the same form
     * that the download and update helpers store. It keeps the file if mytable.logolink, a
     * mytable_wins logo column or mytable_logos_qu.url holds that path with its download flag at
     * 1, and deletes it otherwise. The database is opened and closed once per file. Any exception
     * ends the loop, leaving the remaining files unchecked, and is only logged.
     */
    public static void is_foto(Context con){
    	DBHelper dbHelper = new DBHelper(con);
    	try {
    			// Creates the Logo folder on first use so the listing below has a directory to
    			// read.
    			File folder = new File(con.getCacheDir()+"/Logo");
		    if(!folder.exists()) {
		    	folder.mkdir();
		    }
		    
		    File[] listFiles = folder.listFiles();
		    String filePach = "";
		    // An empty folder skips all database work.
		    if (listFiles.length>0){
		    	for (int i = 0; i < listFiles.length; ++i) {

		    		// Keeps the text after the last '/' of the absolute path and prefixes
		    		// getCacheDir()+"/Logo/", e.g. .../cache/Logo/br.png gives
		    		// <cache>/Logo/br.png. The rebuilt string has to match the stored one
		    		// character for character, or the file counts as unreferenced.
		    		filePach = con.getCacheDir()+"/Logo/"+listFiles[i].getAbsolutePath().substring(listFiles[i].getAbsolutePath().lastIndexOf('/')+1);

		    	    SQLiteDatabase db = dbHelper.getWritableDatabase();

		               String p_query = "select * from mytable where logolink = ? and isdown = ?";
		               Cursor c = db.rawQuery(p_query, new String[]{filePach,"1"});
		               // moveToFirst returns true only when the cursor has a row, so this branch
		               // means the group table still uses the file.
		               if (c.moveToFirst() && c != null && c.getCount()>0) {
		            	   
		            	   
		            	   Log.d("lolsi","lolll00");
		                }
		               else{
		            	   // Second check: either logo column of mytable_wins holds this path with
		            	   // its own flag set.
		            	   p_query = "select * from mytable_wins where (logolink1 = ? and isdown1 = ?) or (logolink2 = ? and isdown2 = ?)";
			               Cursor cursorWins = db.rawQuery(p_query, new String[] {filePach,"1",filePach,"1"});
			               if (cursorWins.moveToFirst() && cursorWins != null && cursorWins.getCount()>0) {
			            	   
			            	   
			            	   Log.d("lolsi","lolll00999000=999");
			                }
			               else{
			            	   // Last check: a mytable_logos_qu row whose url is this path with
			            	   // isdown 1.
			            	   p_query = "select * from mytable_logos_qu where (url = ? and isdown = ?) or (url = ? and isdown = ?)";
				               Cursor cursorLogos = db.rawQuery(p_query, new String[] {filePach,"1",filePach,"1"});
				               if (cursorLogos.moveToFirst() && cursorLogos != null && cursorLogos.getCount()>0) {
				            	   
				            	   
				            	   
				            	   Log.d("lolsi","lolll===="+"qu");
				                }
				               else{
						    	   // Reached only when none of the three tables refers to the
						    	   // file.
						    	   listFiles[i].delete();
						       }
				               cursorLogos.close();
			               }
			               cursorWins.close();
		               }
		               // The inner cursors are closed in their own branches; this closes the first
		               // query's cursor before the database.
		               c.close();
		               db.close();

		    	}
		    }
    	}
    	catch (Exception e) {
        	Log.e("Error: ", e.getMessage());
        }
    }
    
    /**
     * Fetches every mytable_logos_qu row still flagged isdown 0. Each file is saved to
     * <cache>/Logo and the row is rewritten with the local path and isdown 1. The first failing
     * download ends the loop through the outer catch; rows already done keep their flag of 1, and
     * the rest stay 0 for the next call.
     */
    public static void download_foto2(Context con){
    	DBHelper dbHelper = new DBHelper(con);
    	try {
    			File folder = new File(con.getCacheDir()+"/Logo");
		    if(!folder.exists()) {
		    	folder.mkdir();
		    }
		    
		    SQLiteDatabase db = dbHelper.getWritableDatabase();

               // Only rows not yet downloaded; the rows come from update_logos_qu, which sets
               // isdown 0 when the file is not already cached.
               String p_query = "select * from mytable_logos_qu where isdown = ?";
               Cursor c = db.rawQuery(p_query, new String[]{"0"});
               URL url1 = null;
               // The inner moveToFirst repeats the position the test already set; the loop then
               // walks every row once.
               if (c.moveToFirst() && c != null && c.getCount()>0) {
            	   c.moveToFirst();
            	   while (!c.isAfterLast()) {
          	 			// Column index 2 of the select * row is read as the remote address;
          	 			// indexes here are positions in the result row, so they follow the table's
          	 			// column order.
          	 			url1 = new URL(c.getString(2));
            			URLConnection conection = url1.openConnection();
                    	conection.connect();
                    	int lenghtOfFile = conection.getContentLength();
                    			// input stream to read file - with 8k buffer
                    	InputStream input = new BufferedInputStream(url1.openStream(), 8192);
                    	// The local name is the last path segment of the address, e.g.
                    	// ".../img/br.png" gives "br.png". Two addresses ending in the same name
                    	// write to the same file.
                    	String fileName = c.getString(2).substring(c.getString(2).lastIndexOf('/')+1);
                    			// Output stream to write file
                    	OutputStream output = new FileOutputStream(con.getCacheDir()+"/Logo/"+fileName);

                    	byte data[] = new byte[1024];

                    	int count;

                    	// Copies in 1024-byte chunks until read returns -1 at end of stream.
                    	while ((count = input.read(data)) != -1) {

                    				// writing data to file
                    		output.write(data, 0, count);
            			}

            					// flushing output
                    				output.flush();

            					// closing streams
                    				output.close();
                    				input.close();
                    				// Once the file is written, the row gets the local path in the
                    				// exact form is_foto rebuilds.
                    				ContentValues cv = new ContentValues();
                    		
            						cv.put("url", con.getCacheDir()+"/Logo/"+fileName);
            						cv.put("isdown", 1);
            						
            						
            						// Matches the row by its first column read as an int, so only
            						// that row changes.
            						db.update("mytable_logos_qu", cv, "id = ?",
                       	                    new String[] { String.valueOf(c.getInt(0)) });
            				// The update does not move the cursor, which still advances over the
            				// rows read by the original query.
            				c.moveToNext();
            	   }
               }
               
               c.close();
               db.close();
    	}
    	catch (Exception e) {
        	Log.e("Error: ", e.getMessage());
        }
    }
    
    /**
     * Same fetch-and-flag pass as download_foto2, but for the group table mytable. It takes the
     * address from column index 10 and identifies the row by position (column 0) and group (column
     * 2). Rows go from isdown 0 to isdown 1 with a local logolink, which is_foto then treats as in
     * use.
     */
    public static void download_foto(Context con){
    	DBHelper dbHelper = new DBHelper(con);
    	try {
    			File folder = new File(con.getCacheDir()+"/Logo");
		    if(!folder.exists()) {
		    	folder.mkdir();
		    }
		    
		    SQLiteDatabase db = dbHelper.getWritableDatabase();

               // Only rows that update left pointing at a remote address.
               String p_query = "select * from mytable where isdown = ?";
               Cursor c = db.rawQuery(p_query, new String[]{"0"});
               URL url1 = null;
               if (c.moveToFirst() && c != null && c.getCount()>0) {
            	   c.moveToFirst();
            	   while (!c.isAfterLast()) {
          	 			// Column index 10 of the select * row is taken as the logo address.
          	 			url1 = new URL(c.getString(10));
            			URLConnection conection = url1.openConnection();
                    	conection.connect();
                    	int lenghtOfFile = conection.getContentLength();
                    			// input stream to read file - with 8k buffer
                    	InputStream input = new BufferedInputStream(url1.openStream(), 8192);
                    	String fileName = c.getString(10).substring(c.getString(10).lastIndexOf('/')+1);
                    			// Output stream to write file
                    	OutputStream output = new FileOutputStream(con.getCacheDir()+"/Logo/"+fileName);

                    	byte data[] = new byte[1024];

                    	int count;

                    	while ((count = input.read(data)) != -1) {

                    				// writing data to file
                    		output.write(data, 0, count);
            			}

            					// flushing output
                    				output.flush();

            					// closing streams
                    				output.close();
                    				input.close();
                    				ContentValues cv = new ContentValues();
                    		
            						// Stores the path in the same getCacheDir()+"/Logo/" form that
            						// is_foto checks.
            						cv.put("logolink", con.getCacheDir()+"/Logo/"+fileName);
            						cv.put("isdown", 1);
            						
            						
            						// Position together with group picks the row, since the same
            						// position repeats across groups.
            						db.update("mytable", cv, "position = ? and gr = ?",
                       	                    new String[] { c.getString(0), c.getString(2) });
            				c.moveToNext();
            	   }
               }
               
               c.close();
               db.close();
    	}
    	catch (Exception e) {
        	Log.e("Error: ", e.getMessage());
        }
    }

	/**
	 * Analytics tracks the activity between onStart and onStop; each start report pairs with the
	 * stop report below.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}
	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
	
	@Override
	protected void onResume(){
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

        
	}
	/**
	 * Builds the menu screen. It sets portrait, attaches the ad and the button listeners, and
	 * handles the promo dialog on launches after the first. It then branches on the launch extras:
	 * with extras it opens the match screen, without them it schedules the alarm and shows an
	 * offline notice if there is no network.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Locks the screen to portrait before the layout is inflated.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_main);
		final Button gr = (Button)findViewById(R.id.gp);
		final Button calb = (Button)findViewById(R.id.cal); 
		final Button favb = (Button)findViewById(R.id.fav); 
		final Button scob = (Button)findViewById(R.id.scorers); 
		final Button settb = (Button)findViewById(R.id.sett); 
		final Button rate = (Button)findViewById(R.id.like); 
		final Button share = (Button)findViewById(R.id.share);
		final Button social = (Button)findViewById(R.id.soc);
		final Button more = (Button)findViewById(R.id.more); 
		final Button win  = (Button)findViewById(R.id.winners); 
		
		// Получаем трекер
	    ((MyApplication) getApplication()).
	            getTracker(MyApplication.TrackerName.APP_TRACKER);

		
		// Same preferences file as the reads further down; the later assignment reloads the same
		// file.
		settings = getApplicationContext().getSharedPreferences("my_push", Context.MODE_PRIVATE);
		
		// Requests a banner ad for the adView in the layout with a default request.
		AdView adView = (AdView)findViewById(R.id.adView);
		 
		AdRequest adRequest = new AdRequest.Builder().build();
		 
		adView.loadAd(adRequest);
		
		// On API levels above 9, lifts the thread policy so network and disk calls on the main
		// thread do not raise StrictMode errors; the static update helpers make blocking HTTP
		// calls.
		if (android.os.Build.VERSION.SDK_INT > 9) {
		      StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		      StrictMode.setThreadPolicy(policy);
		 }
		
	    //////////////////////////Social////////////////////////////////////////
	     
			 rate.setOnClickListener(new View.OnClickListener() {	
					@Override
					public void onClick(View arg0) {
						
			      	    // Tries the store link first; if no installed app handles that URI,
			      	    // ActivityNotFoundException sends the user to the web link instead.
			      	    try{
			      		    startActivity(
				      		            new Intent(
				      		                    Intent.ACTION_VIEW, Uri.parse(getString(R.string.urlmarket))));
			      	    }	
							catch(ActivityNotFoundException e) {
								startActivity(
			      	            new Intent(
			      	                    Intent.ACTION_VIEW, Uri.parse(getString(R.string.url))));
							}
					}
				});
			 
			 // Shares a recommendation text through the system chooser, in Russian for ru, uk or
			 // be device languages and in English otherwise.
			 share.setOnClickListener(new View.OnClickListener() {
			        
			        @Override
			        public void onClick(View arg0) {
			            Intent shareIntent = new Intent();
			            shareIntent.setAction(Intent.ACTION_SEND);
			            shareIntent.setType("text/plain");     
			            final String l1 = "ru";
			    		final String l2 = "uk";
			    		final String l3 = "be"; 
			    		
			    		//lang
			    		String ll = Locale.getDefault().getLanguage().toString();
			    		
	             try {
			              // intern() returns the pooled copy of the string, and literals are
			              // pooled, so == here compares content: "ru" from the locale matches l1.
			              if (ll.intern()==l1 || ll.intern()==l2 || ll.intern()==l3){
			                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Рекомендую приложение '" + 
			                    		getString(R.string.app_name)+"' "+getString(R.string.hashtag)+"\n "+getString(R.string.url));
			                    startActivity(Intent.createChooser(shareIntent, "Рекомендовать приложение"));	            	  
			              }
			              else{
	                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Recommend application '" + 
			                    		getString(R.string.app_name)+"' "+getString(R.string.hashtag)+"\n "+getString(R.string.url));
			                    startActivity(Intent.createChooser(shareIntent, "Recommend application"));
			              }		            	  
	             }
	             catch(Exception e) {
	            	 e.printStackTrace();
	             }
			        }
			    });
			 
			 /////////// RUN ///////////////////
				gr.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View arg0) {
		            	// Each menu button opens its screen with a plain explicit intent carrying
		            	// no extras.
		            	Intent intent = new Intent(MainActivity.this, GroupsActivity.class);
			                
							startActivity(intent);
		            	
		            }
		        });
				
				calb.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View arg0) {
		            	Intent intent = new Intent(MainActivity.this, CalendarActivity.class);
			                
							startActivity(intent);
		            	
		            }
		        });
				
				favb.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View arg0) {
		            	Intent intent = new Intent(MainActivity.this, FavoritesActivity.class);
			                
							startActivity(intent);
		            	   
		            }
		        });
				
				scob.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View arg0) {
		            	Intent intent = new Intent(MainActivity.this, ScorersActivity.class);
			                
							startActivity(intent);
		            	
		            }
		        });
				
				// first_open defaults to 1, so the first launch takes the else branch, stores 0
				// and shows no promo; every later launch goes through the promo check.
				settings = getApplicationContext().getSharedPreferences("my_push", Context.MODE_PRIVATE);
				int first_open = settings.getInt("first_open", 1);
				if (first_open==0){
					int pk_ads = settings.getInt("onoff_ads_app", 1);
					  
					// onoff_ads_app defaults to 1, so the promo is on until some code stores
					// another value.
					if (pk_ads==1){
						DBHelper dbHelper00 = new DBHelper(MainActivity.this);
						  SQLiteDatabase db00 = dbHelper00.getWritableDatabase();

				          // Candidate apps are the rows marked in_ads = 1, leaving out the row
				          // named like this app; the name is put straight into the SQL text.
				          String p_query00 = "select * from mytable_apps where in_ads = 1 and name != '"+getString(R.string.app_name)+"'";
				           
				           Cursor c00 = db00.rawQuery(p_query00, null);
				           // With no candidate rows nothing is shown and the cursor is only
				           // closed.
				           if (c00.moveToFirst() && c00 != null && c00.getCount()>0) {
				        	   Random rand = new Random();

				        	    // Picks a row uniformly: for n rows, nextInt(n) gives 0..n-1 and
				        	    // +1 gives 1..n, so the position below is 0..n-1. For n = 3, a
				        	    // draw of 2 gives 3, i.e. position 2.
				        	    int randomNum = rand.nextInt((c00.getCount() - 1) + 1) + 1;
				        	    c00.moveToPosition(randomNum-1);
				        	    PackageManager packageManager = getPackageManager();
				        	    // Column index 8 is taken as the package name;
				        	    // getLaunchIntentForPackage returns null when no launchable
				        	    // package by that name is installed.
				        	    Intent launchIntent = packageManager.getLaunchIntentForPackage(
								    c00.getString(8));
				        	    // show the ad only for apps that are not installed
				        	    if (launchIntent == null) {
					               	// The int from column index 7 is passed to the dialog for the
					               	// chosen row.
					               	AdsAppDialog ad = new AdsAppDialog(MainActivity.this, c00.getInt(7));
									ad.show();
								}

				           }
				           c00.close();
	          			db00.close();
					}
					
					
				}
				else{
					// apply writes the flag asynchronously; the value counts from the next launch.
					SharedPreferences.Editor editor = settings.edit();
					editor.putInt("first_open", 0);
					editor.apply();
				}
				
				// Opens a dialog listing three networks; the order of the adapter entries sets the
				// index that the click handler switches on.
				social.setOnClickListener(new View.OnClickListener() {
					 
			        @Override
			        public void onClick(View arg0) {
			            // setup the alert builder
			        	final String ll = Locale.getDefault().getLanguage().toString();
			            // Reads the locale when the click happens, so a language change while the
			            // app runs is seen on the next click.
			            AlertDialog.Builder builderSingle = new AlertDialog.Builder(MainActivity.this);
			            builderSingle.setTitle(getString(R.string.social));

			            ArrayList <ItemArrayComands> array1 = new ArrayList <ItemArrayComands>();
				        
				        // The list starts empty; the three add calls fill it in the order 0, 1, 2
				        // used by the switch.
				        final ListPicAdapter arrayAdapter = new ListPicAdapter(MainActivity.this, R.layout.list_comands_item, array1);

				        arrayAdapter.add(new ItemArrayComands(MainActivity.this.getString(R.string.facebook),String.valueOf(R.drawable.facebook)));
					        
				        arrayAdapter.add(new ItemArrayComands(MainActivity.this.getString(R.string.twitter),String.valueOf(R.drawable.twitter)));
					        
				        arrayAdapter.add(new ItemArrayComands(MainActivity.this.getString(R.string.vk),String.valueOf(R.drawable.vk)));
					        

				        
				        // Choosing an entry opens its link in a browser or app. The link set is
				        // picked by device language: ru, uk or be get the first set, everything
				        // else the second. An index outside 0-2 matches no case and does nothing.
				        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

				            @Override
				            public void onClick(DialogInterface dialog, int which) {
				            	 // Same interned-string comparison as the share button, here
				            	 // against literals directly.
				            	 if (ll.intern()=="ru"||ll.intern()=="uk"||ll.intern()=="be") {
				            		 switch(which) {
				            		 	case 0: 
				            			 	startActivity(
				                                        new Intent(
				                                                Intent.ACTION_VIEW, Uri.parse(" .ru")));
				            		 		
				            		 		break;
				            		 	case 1:
				            			 	startActivity(
				                                        new Intent(
				                                                Intent.ACTION_VIEW, Uri.parse(" ")));
				            		 		
				            		 		break;
				            		 	case 2:
				            			 	startActivity(
				                                        new Intent(
				                                                Intent.ACTION_VIEW, Uri.parse(" ")));
				            		 		
				            		 		break;
				            		 }
				            	 }
				            	 else {
				            		 switch(which) {
			            		 	case 0: 
			            			 	startActivity(
			                                        new Intent(
			                                                Intent.ACTION_VIEW, Uri.parse(" ")));
			            		 		
			            		 		break;
			            		 	case 1:
			            			 	startActivity(
			                                        new Intent(
			                                                Intent.ACTION_VIEW, Uri.parse("https://twitter.com/sample_account_en")));
			            		 		
			            		 		break;
			            		 	case 2:
			            			 	startActivity(
			                                        new Intent(
			                                                Intent.ACTION_VIEW, Uri.parse(" ")));
			            		 		
			            		 		break;
			            		 }
				            	 }
				            }
				        });

				        // The cancel button has no action of its own; pressing it just dismisses
				        // the dialog.
				        builderSingle.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
				            @Override
				            public void onClick(DialogInterface dialog, int which) {

				            }
				        });

				        builderSingle.setCancelable(true);

				        builderSingle.show();
			      	    
			        }
			    });
		
		settb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
	                
					startActivity(intent);
	                	   
            }
        });

		// Lists every row of mytable_apps in a dialog. The list is read once per click, and the
		// chosen entry's name is looked up again to open its link.
		more.setOnClickListener(new View.OnClickListener() {
			 
	        @Override
	        public void onClick(View arg0) {
	        	
	        	// One helper serves both the list query and the later lookup in the item click
	        	// handler, so it is final for the inner class.
	        	final DBHelper dbHelper = new DBHelper(MainActivity.this);
	        	
	            // setup the alert builder
	            AlertDialog.Builder builderSingle = new AlertDialog.Builder(MainActivity.this);
	            builderSingle.setTitle(" ");

	            ArrayList <ItemArrayComands> array1 = new ArrayList <ItemArrayComands>();
		        
		        // The list starts empty and is filled from the cursor below before the dialog is
		        // shown.
		        final ListAppsAdapter arrayAdapter = new ListAppsAdapter(MainActivity.this, R.layout.list_comands_item, array1);

		        SQLiteDatabase db00 = dbHelper.getWritableDatabase();

		        String p_query00 = "select * from mytable_apps";
		        Cursor c00 = db00.rawQuery(p_query00, null);
		        // An empty table leaves the dialog with only a title and the cancel button.
		        if (c00.moveToFirst() && c00!=null && c00.getCount()>0) {
		        	c00.moveToFirst();
			        while (!c00.isAfterLast()) {  

			        	// Column 0 is shown as the entry's text and column 3 as its image value,
			        	// in the ItemArrayComands constructor order.
			        	arrayAdapter.add(new ItemArrayComands(c00.getString(0),c00.getString(3)));
			        	c00.moveToNext();

			        }
					
				}
		        c00.close();
		        db00.close(); 
		        
		        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

		            @Override
		            public void onClick(DialogInterface dialog, int which) {
		            	 // The com value of the chosen entry is used as the name for the lookup,
		            	 // so the display text must equal the stored name.
		            	 final String strName = arrayAdapter.getItem(which).com;
		            	 
		            	 SQLiteDatabase db00 = dbHelper.getWritableDatabase();

	    		          String p_query00 = "select * from mytable_apps where name = ?";
	    		           
	    		           // A bound argument carries the name, so quotes in it do not change the
	    		           // query.
	    		           Cursor c00 = db00.rawQuery(p_query00, new String[]{String.valueOf(strName)});
	    		           if (c00.moveToFirst() && c00 != null && c00.getCount()>0) {
	    		        	   c00.moveToFirst();
	    				        while (!c00.isAfterLast()) {  

	    				        	// Every row with that name is opened in turn; duplicate names
	    				        	// start more than one activity.
	    				        	try{
	    				        		startActivity(
	    		      		            new Intent(
	    		      		                    Intent.ACTION_VIEW, Uri.parse(c00.getString(2))));	
	    				        	}
	    				        	catch(ActivityNotFoundException e) {
	    				        		// If nothing handles the column 2 link, column 1 of the
	    				        		// same row is opened instead.
	    				        		startActivity(
	    		      	            new Intent(
	    		      	                    Intent.ACTION_VIEW, Uri.parse(c00.getString(1))));
	    				        	}
	    				        	c00.moveToNext();

	    				        }
	    						
	    					}
	    		           c00.close();
	    		           db00.close();
		            }
		        });

		        builderSingle.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
		            @Override
		            public void onClick(DialogInterface dialog, int which) {

		            }
		        });

		        builderSingle.setCancelable(true);

		        builderSingle.show();
	      	    
	        }
	    });
		
		// Opens the winners screen with no extras.
		win.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	Intent intent = new Intent(MainActivity.this, WinnersActivity.class);
	                
					startActivity(intent);	            	   
            }
        });
				
				final Bundle extras;

				// getExtras returns null when the launch intent carried none, which selects the
				// alarm-and-offline branch.
				extras = getIntent().getExtras();
				// Any non-null extras bundle leads to the match screen, even without stage or num
				// keys; the missing values are then passed on as null.
				if(extras != null)
				{

					 // Already on the UI thread in onCreate, so the runnable runs at once; stage
					 // and num are forwarded as strings.
					 runOnUiThread(new Runnable() {
				            @Override
				            public void run() {
				            	String stage = extras.getString("stage");
				    			String num = extras.getString("num");
				    			Intent intent = new Intent(MainActivity.this, MatchActivity.class);
					    			
				    			intent.putExtra("stage", stage);
				    			intent.putExtra("num", num);
				    			startActivity(intent);
				            }
					 });
					
				}
				else{
					// onoff defaults to 1, so the alarm is scheduled unless another value has been
					// stored; with extras present this step is skipped for that launch.
					if (settings.getInt("onoff", 1)==1){
						pushrun(getApplicationContext());
						
					}
					
						// Only a warning is shown; nothing here retries or waits for a network.
						boolean isConnected;
				  		 ConnectivityManager connectivityManager =
				  				   (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				  		 NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
				  		 // No active network, or one neither connected nor connecting, counts as
				  		 // offline.
				  		 isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
				  		 if (!isConnected){
				  			 final String l1 = "ru";
				     	final String l2 = "uk";
				     	final String l3 = "be"; 
				     	
				     	String ll = Locale.getDefault().getLanguage().toString();
				     	
				     	// The message language follows the same ru, uk, be rule as the rest of the
				     	// screen.
				     	if (ll.intern()==l1 || ll.intern()==l2 || ll.intern()==l3){
				     		AlertDialog alertDialog;
						    alertDialog = new AlertDialog.Builder(this).create();
						    alertDialog.setTitle("Для обновления, подключитесь к Интернету");
						    // A null Message gives the button no callback; pressing it just closes
						    // the dialog.
						    alertDialog.setButton("Ok",(Message) null);
						    alertDialog.setCancelable(true);
						    alertDialog.show();
				     	}
				     	
				     	else{
				     		AlertDialog alertDialog;
						    alertDialog = new AlertDialog.Builder(this).create();
						    alertDialog.setTitle("For updating data, connect to the Internet");
						    alertDialog.setButton("Ok",(Message) null);
						    alertDialog.setCancelable(true);
						    alertDialog.show();
				     	}
						    
				  		 }
					}	
   	}

    /**
     * Returns the MD5 digest of the string's bytes (platform default charset) as lowercase hex, 32
     * characters for the 16-byte digest. If MD5 is unavailable it logs and returns the empty
     * string s1 began with.
     */
    public static String md5(String s) {
  		MessageDigest digest;
  		String s1="";
  		try {
  			digest = MessageDigest.getInstance("MD5");
  			digest.update(s.getBytes());
  			byte[] messageDigest = digest.digest();
  		    // Create Hex String
  			StringBuilder hexString = new StringBuilder();
  			    // Masking with 0xFF turns the signed byte into 0..255 before hex conversion; byte
  			    // -1 gives "ff".
  			    for (byte aMessageDigest : messageDigest) {
  			        // A value below 16 gives one hex digit, e.g. 10 gives "a", which the loop pads
  			        // to "0a" so each byte takes two characters.
  			        String h = Integer.toHexString(0xFF & aMessageDigest);
  			        while (h.length() < 2)
  			            h = "0" + h;
  			        hexString.append(h);
  			    }
  			    s1 = hexString.toString();
  		} catch (NoSuchAlgorithmException e) {
  			e.printStackTrace();
  		}
  		return s1;
  	}
    
    /**
     * Fetches server settings and stores url_server as "server" and the ads value as "ads" in the
     * "my_score" preferences. Only the first object of the returned array is read. An empty array
     * or a missing key raises JSONException, which is logged and leaves the stored values
     * unchanged.
     */
    public static void parse_sever(Context con){
    	
		 String result = null;
		 InputStream is = null;
		 String line = null;
		 Boolean fl = true;
		 // First step of the fetch pattern that every update helper repeats: any connection error
		 // clears fl and leaves is null.
		 try{
		 HttpClient httpclient = new DefaultHttpClient();
		 HttpPost httppost = new HttpPost("http://www.sports-data.example/fifa18/server_parse.php");
		     
		     
		 		
		 		// Execute HTTP Post Request
		         HttpResponse response = httpclient.execute(httppost);

		         HttpEntity entity = response.getEntity();
		         // Next read each line from the HttpEntity
		         is = entity.getContent();
		         }
		         catch (Exception ex){
		        	// A false fl skips JSON parsing, so failed requests never touch stored data.
		        	fl=false; 
		        	 Log.e("log_tag", "Error in http connection"+ex.toString());
		        }
		       
		       	//convert resopnse to string
		         try{
		            // With is null after a connection failure, this throws and the catch below
		            // runs; the 8-char buffer only sets the read chunk size.
		            BufferedReader reader = new BufferedReader(new InputStreamReader(is,"utf-8"),8);
		            StringBuilder sb = new StringBuilder();
		            // The first line is appended even when readLine returns null, so an empty body
		            // becomes "null\n". JSON parsing then fails with JSONException, and nothing is
		            // written.
		            sb.append(reader.readLine() + "\n");
		            while ((line = reader.readLine()) != null){
		               sb.append(line  + "\n");
		            }
		            //закриваємо потік
		            is.close();
		            result=sb.toString();
		         }catch(Exception e){
		        	fl=false; 
		        	Log.e("log_tag", "Error converting result "+e.toString());
		        }
		       	//парсинг даних json
		         if (fl){
		         // Parses the whole body as a JSON array; a body that is an object or not JSON at
		         // all goes to the JSONException catch.
		         try{
		            JSONObject json_data;
		            JSONArray jArray = new JSONArray(result);
		            if (jArray != null){
		            	// Index 0 is the only object read; any later entries are ignored.
		            	json_data = jArray.getJSONObject(0);
		            
		            
		            	if (json_data!=null){
		            		
	                		if (json_data.getString("url_server") != "null"){
	                			// A local preferences object shadows nothing outside this static
	                			// method; the "ads" int is taken with getInt, so a non-numeric
	                			// value throws before apply.
	                			SharedPreferences settings = con.getSharedPreferences("my_score", Context.MODE_PRIVATE);
	                			SharedPreferences.Editor editor = settings.edit();
							    editor.putString("server", json_data.getString("url_server"));
							    editor.putInt("ads", json_data.getInt("ads"));
							    editor.apply();
							    
	                		}
	                		
		            	}
		            	
		            }
		         }
		         catch(JSONException e1){
		                Log.e("log_tag", "Error no ff "+e1.toString());
				 }
				 catch (Exception e) {
			           e.printStackTrace();
			         } 
		         }
    }
    
    /**
     * Downloads the winners' logos for one side: ot == 1 handles the first logo (column index 3,
     * logolink1, isdown1), and any other value the second (column index 7, logolink2, isdown2).
     * Each file goes to <cache>/Logo and the row is matched by num in column 0. The first failure
     * stops the loop, and the cursor and database are closed after the try.
     */
    public static void download_logo_wins(Context con, int ot){
    	DBHelper dbHelper = new DBHelper(con);
    	Log.d("logo","loop");
    	Cursor c = null;
    	SQLiteDatabase db = dbHelper.getWritableDatabase();
    	try {
    			File folder = new File(con.getCacheDir()+"/Logo");
		    if(!folder.exists()) {
		    	folder.mkdir();
		    }
		    
		    String p_query ="";
		    // Selects only rows whose flag for the chosen side is still 0.
		    if (ot == 1){
		    	p_query = "select * from mytable_wins where isdown1 = ?";
		    }
		    else{
		    	p_query = "select * from mytable_wins where isdown2 = ?";
		    }
		    
               // The cursor is assigned inside the try but closed after it, which is why it is
               // declared at the top.
               c = db.rawQuery(p_query, new String[]{"0"});
               URL url1 = null;
               if (c.moveToFirst() && c != null && c.getCount()>0) {
            	   c.moveToFirst();
            	   while (!c.isAfterLast()) {
          	 			// The same ot test picks the address column here, the file name below and
          	 			// the columns updated.
          	 			if (ot ==1){
          	 				url1 = new URL(c.getString(3));
          	 			}
          	 			else{
          	 				url1 = new URL(c.getString(7));
          	 			}
            			URLConnection conection = url1.openConnection();
                    	conection.connect();
                    	int lenghtOfFile = conection.getContentLength();
                    			// input stream to read file - with 8k buffer
                    	InputStream input = new BufferedInputStream(url1.openStream(), 8192);
                    	String fileName;
                    	// The file name is the last path segment of the chosen address, e.g.
                    	// ".../img/br.png" gives "br.png".
                    	if (ot ==1){
          	 				 fileName = c.getString(3).substring(c.getString(3).lastIndexOf('/')+1);
          	 			}
          	 			else{
          	 				 fileName = c.getString(7).substring(c.getString(7).lastIndexOf('/')+1);
          	 			}
                    			// Output stream to write file
                    	OutputStream output = new FileOutputStream(con.getCacheDir()+"/Logo/"+fileName);

                    	byte data[] = new byte[1024];

                    	int count;

                    	while ((count = input.read(data)) != -1) {

                    				// writing data to file
                    		output.write(data, 0, count);
            			}

            					// flushing output
                    				output.flush();

            					// closing streams
                    				output.close();
                    				input.close();
                    				ContentValues cv = new ContentValues();
                    		
            				// Only the chosen side's path and flag change; the other side's pair
            				// is left as it was.
            				if (ot == 1){
            					cv.put("logolink1", con.getCacheDir()+"/Logo/"+fileName);
            					cv.put("isdown1", 1);
            				}
            				else{
            					cv.put("logolink2", con.getCacheDir()+"/Logo/"+fileName);
            					cv.put("isdown2", 1); 
            				}
            				
            				
            						
            						// Rows are keyed by num read as text from column 0.
            						db.update("mytable_wins", cv, "num = ?",
                       	                    new String[] { c.getString(0) });
            				c.moveToNext();
            	   }
               }
    	}
    	catch (Exception e) {
        	Log.e("Error: ", e.getMessage());
        }
    	
        c.close();
        db.close();
    }

    
    /**
     * Refreshes one match in mytable2. It requests that match from the endpoint chosen by
     * language, deletes its stored rows once the reply parses as a JSON array, then inserts each
     * returned object. stage and num are put into the request's query string unescaped. A
     * JSONException partway through keeps the rows inserted so far.
     */
    public static void update_match(Context base, String stage, String num){
		DBHelper dbHelper = new DBHelper(base);
	       
		
		ContentValues cv = new ContentValues();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
            
		 final String l1 = "ru";
	  	 final String l2 = "uk";
	  	 final String l3 = "be"; 
          
          String result = null;
		 InputStream is = null;
		 String line = null;
		 Boolean fl = true;
		 // The connection step of the shared fetch pattern; the language picks between the
		 // Russian-text and English endpoints.
		 try{
			 HttpClient httpclient = new DefaultHttpClient();
			 HttpPost httppost;
			 //lang
	    	 String ll = Locale.getDefault().getLanguage().toString();
	    	 if (ll.intern()==l1 || ll.intern()==l2 || ll.intern()==l3)
				  httppost = new HttpPost("http://www.sports-data.example/fifa18/matchup_rus_match_unity.php?stage="+stage+"&num="+num);	
			 else
				 httppost = new HttpPost("http://www.sports-data.example/fifa18/matchup_match_unity.php?stage="+stage+"&num="+num);
		     
		     
		 		
		 		// Execute HTTP Post Request
		         HttpResponse response = httpclient.execute(httppost);

		         HttpEntity entity = response.getEntity();
		         // Next read each line from the HttpEntity
		         is = entity.getContent();
		         }
		         catch (Exception ex){
		        	fl=false; 
		        	 Log.e("log_tag", "Error in http connection"+ex.toString());
		        }
		       
		       	//convert resopnse to string
		         try{
		            BufferedReader reader = new BufferedReader(new InputStreamReader(is,"utf-8"),8);
		            StringBuilder sb = new StringBuilder();
		            sb.append(reader.readLine() + "\n");
		            while ((line = reader.readLine()) != null){
		               sb.append(line  + "\n");
		            }
		            //закриваємо потік
		            is.close();
		            result=sb.toString();
		         }catch(Exception e){
		        	fl=false; 
		        	Log.e("log_tag", "Error converting result "+e.toString());
		        }
		       	//парсинг даних json
		         if (fl){
		         // The delete runs only after the body has parsed as an array, so a bad reply
		         // keeps the old rows; an empty array clears the match without inserting anything.
		         try{
		            JSONObject json_data;
		            JSONArray jArray = new JSONArray(result);
		            Log.d("LOG_TAG", "Update from table mytable2 "+ Locale.getDefault().getLanguage());
		             // Only rows with this stage and num are removed; other matches stay.
		             db.delete("mytable2", "stage = ? and num = ?", new String[]{stage, num});
		            if (jArray != null){
					
			            // One ContentValues is reused for every row; each pass puts the same keys,
			            // so no value leaks from the previous object.
			            for (int i=0;i<jArray.length();i++){

			              json_data = jArray.getJSONObject(i);
			                
			                if (json_data!=null){
			                	cv.put("stage", json_data.getString("stage"));
								cv.put("num", json_data.getInt("num"));
								cv.put("stadium", json_data.getString("stadium"));
								
								// timezone formats the date text and also sets indmonth, day_gl
								// and hour_gl; it must run before the Date below, which reads
								// them.
								cv.put("date", timezone(json_data.getString("date")));	
								cv.put("comm1", json_data.getString("comm1"));
								cv.put("score", json_data.getString("score"));
								cv.put("comm2", json_data.getString("comm2"));
								cv.put("push", json_data.getInt("push"));
								
								SimpleDateFormat dateFormat =
								        new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
								// Minutes come from the separate "minutes" field. Integer.parseInt
								// throws on any other non-numeric text, and the general catch then
								// ends the loop.
								int mint = 0;
								if (!json_data.getString("minutes").equals("--"))
									mint = Integer.parseInt(json_data.getString("minutes"));
								// Builds the datetime from the JSON year and the fields timezone
								// just set. The Date constructor takes year minus 1900 and a
								// zero-based month. A date with hour 18 in month "06" gives
								// indmonth 5 and hour_gl 18; with minutes "05" the stored text
								// ends "-06-<day> 18:05".
								Date date = new Date(json_data.getInt("year") - 1900 , indmonth, day_gl, hour_gl, mint);
								cv.put("datetime", dateFormat.format(date));
								
								// Each object becomes one inserted row; rows are inserted one by
								// one without a transaction.
								db.insert("mytable2", null, cv);
								 
							}
						}
		            	
				
					}
		         }
		         catch(JSONException e1){
		                Log.e("log_tag", "Error no ff "+e1.toString());
				 }
				 catch (Exception e) {
			           e.printStackTrace();
			         } 
		         }
		       
		         db.close();
    }
    
	/**
	 * Downloads the promoted apps' icons. It takes every mytable_apps row with isdown 0, saves the
	 * address from column index 3 into <cache>/myapps, then stores the local path with isdown 1,
	 * matching rows by the name in column 0. The first failure stops the loop.
	 */
	public static void download_logo(Context con){
		DBHelper dbHelper = new DBHelper(con);
	       
    	Log.d("logo","loop");
    	try {
    			// Uses a separate myapps folder, which is_foto never scans, so these icons are
    			// never pruned by it.
    			File folder = new File(con.getCacheDir()+"/myapps");
		    if(!folder.exists()) {
		    	folder.mkdir();
		    }
		    
		    SQLiteDatabase db = dbHelper.getWritableDatabase();

              String p_query = "select * from mytable_apps where isdown = ?";
              Cursor c = db.rawQuery(p_query, new String[]{"0"});
              URL url1 = null;
              // An empty result skips the loop and goes straight to closing.
              if (c.moveToFirst() && c != null && c.getCount()>0) {
           	   c.moveToFirst();
           	   while (!c.isAfterLast()) {
         	 			Log.d("logo",c.getString(3));
         	 				url1 = new URL(c.getString(3));
           			URLConnection conection = url1.openConnection();
                   	conection.connect();
                   	int lenghtOfFile = conection.getContentLength();
                   			// input stream to read file - with 8k buffer
                   	InputStream input = new BufferedInputStream(url1.openStream(), 8192);
                   	String fileName;
                   	 // File name is the text after the last '/' of the address; icons sharing a
                   	 // final name share a file.
                   	 fileName = c.getString(3).substring(c.getString(3).lastIndexOf('/')+1);
                   	
                   			// Output stream to write file
                   	OutputStream output = new FileOutputStream(con.getCacheDir()+"/myapps/"+fileName);

                   	byte data[] = new byte[1024];

                   	int count;

                   	while ((count = input.read(data)) != -1) {

                   				// writing data to file
                   		output.write(data, 0, count);
           			}

           					// flushing output
                   				output.flush();

           					// closing streams
                   				output.close();
                   				input.close();
                   				ContentValues cv = new ContentValues();
                   		
           				
           						// The same getCacheDir()+"/myapps/" form is what update_apps
           						// checks for an existing file.
           						cv.put("logolink", con.getCacheDir()+"/myapps/"+fileName);
           						cv.put("isdown", 1);   					
           						// Matched by name, so every row with the same name gets this path.
           						db.update("mytable_apps", cv, "name = ?",
                      	                    new String[] { c.getString(0) });
           				c.moveToNext();
           	   }
              }
    		  
              c.close();
              db.close();
    	}
    	catch (Exception e) {
        	Log.e("Error: ", e.getMessage());
        }
    }
	
    /**
     * Turns "yyyy-MM-dd HH:mm" text into "D Month YYYY HH:mm". Month names are Russian genitive
     * for ru, uk and be, English otherwise. Parsing and reading back both use the default time
     * zone, so the wall-clock values come out as written. For "...-06-04 09:05" the result is "4
     * June <year> 09:05". Also stores month, day and hour in the static fields.
     */
    public static String timezone(String date){
    	// If parsing fails, now keeps the current time and its fields are formatted instead.
    	Date now = new Date();
        Calendar c = Calendar.getInstance() ;
    	final String monthar[]={"January","February","March","April","May","June","July","August","September","October","November","December"};
    	final String[] monthar_rus = {"Января","Февраля","Марта","Апреля","Мая","Июня","Июля","Августа","Сентября","Октября","Ноября","Декабря"};
    	String l1 = "ru";
    	String l2 = "uk";
    	String l3 = "be";
    	String str = "";
    	//lang
    	String ll = Locale.getDefault().getLanguage().toString();
    	Log.d("Log0",date);
    	// Default-locale pattern; the text must match it exactly or parse throws
    	// java.text.ParseException.
    	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm") ;
        try {
			now = format.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}
        // The Calendar is the default-zone instance, so its fields match the parsed wall-clock
        // time.
        c.setTime(now);
        // Calendar.MONTH is zero-based (0 = January), which is how it indexes both name arrays and
        // how the Date constructor in the callers expects it.
        indmonth = c.get(Calendar.MONTH);
        String month = "";
        // Same interned-string language test as elsewhere; the choice only changes the month name.
        if (ll.intern()==l1 || ll.intern()==l2 || ll.intern()==l3)
        	month = monthar_rus[indmonth];	
        else
        	month = monthar[indmonth];
        String min = "";
        // For a minute of 0..59, (100 + m) % 100 equals m; values below 10 get a leading zero,
        // e.g. 5 becomes "05".
        if ((100+c.get(Calendar.MINUTE))%100<=9)
        	min="0"+ (100+c.get(Calendar.MINUTE))%100;
        else
        	min= (100+c.get(Calendar.MINUTE))%100+"";
        // The hour is padded the same way (9 gives "09"); the day of month is not padded.
        if (c.get(Calendar.HOUR_OF_DAY)<=9)
        	str = ""+c.get(Calendar.DAY_OF_MONTH)+" "+month+" "+c.get(Calendar.YEAR)+" 0"+c.get(Calendar.HOUR_OF_DAY)+":"+min;
        else
        	str = ""+c.get(Calendar.DAY_OF_MONTH)+" "+month+" "+c.get(Calendar.YEAR)+" "+c.get(Calendar.HOUR_OF_DAY)+":"+min;
        Log.d("Log",str);
        // day_gl and hour_gl are set after the string is built but before return, so callers see
        // them once timezone returns.
        day_gl = c.get(Calendar.DAY_OF_MONTH);
        hour_gl = c.get(Calendar.HOUR_OF_DAY);
       	return str;
    }
	
/**
 * Rebuilds the winners table from the server. Once the reply parses, it clears mytable_wins and
 * inserts one row per object. Teams and stadium come in Russian or English by device language.
 * Each of the two logo columns is resolved on its own: the local path with flag 1 if the file is
 * already cached, otherwise the remote address with flag 0 (or null with flag 1 when the field is
 * null). A JSONException partway through keeps the rows inserted so far.
 */
public static void update_wins(Context base){
	DBHelper dbHelper = new DBHelper(base);
	       
		
		ContentValues cv = new ContentValues();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
            
          
          String result = null;
		 InputStream is = null;
		 String line = null;
		 Boolean fl = true;
		 // The connection step of the shared fetch pattern, with one fixed endpoint.
		 try{
		 HttpClient httpclient = new DefaultHttpClient();
		 HttpPost httppost = new HttpPost("http://www.sports-data.example/fifa18/wins_parse.php");
		     
		     
		 		
		 		// Execute HTTP Post Request
		         HttpResponse response = httpclient.execute(httppost);

		         HttpEntity entity = response.getEntity();
		         // Next read each line from the HttpEntity
		         is = entity.getContent();
		         }
		         catch (Exception ex){
		        	fl=false; 
		        	 Log.e("log_tag", "Error in http connection"+ex.toString());
		        }
		       
		       	//convert resopnse to string
		         try{
		            BufferedReader reader = new BufferedReader(new InputStreamReader(is,"utf-8"),8);
		            StringBuilder sb = new StringBuilder();
		            sb.append(reader.readLine() + "\n");
		            while ((line = reader.readLine()) != null){
		               sb.append(line  + "\n");
		            }
		            //закриваємо потік
		            is.close();
		            result=sb.toString();
		         }catch(Exception e){
		        	fl=false; 
		        	Log.e("log_tag", "Error converting result "+e.toString());
		        }
		       	//парсинг даних json
		         if (fl){
		         try{
		            JSONObject json_data;
		            JSONArray jArray = new JSONArray(result);
		            //Проверка языка
			          final String l1 = "ru";
			    	  final String l2 = "uk";
			    	  final String l3 = "be"; 
			          String ll = Locale.getDefault().getLanguage().toString();
		            Log.d("LOG_TAG", "Delete all from table mytable_wins");
		            // The delete follows a successful parse, so a failed or non-array reply leaves
		            // the old table in place.
		            db.delete("mytable_wins", null, null);
		            if (jArray != null){
					
			            for (int i=0;i<jArray.length();i++){

			              json_data = jArray.getJSONObject(i);
			                
			                if (json_data!=null){
			                	cv.put("num", json_data.getInt("num"));
								cv.put("win", json_data.getInt("win"));
								cv.put("years", json_data.getString("years"));
								// The language choice picks which JSON keys fill com1, com2 and
								// stadium; the column names stay the same.
								if (ll.intern()==l1 || ll.intern()==l2 || ll.intern()==l3){
									cv.put("com1", json_data.getString("com1_rus"));
									cv.put("com2", json_data.getString("com2_rus"));
									cv.put("stadium", json_data.getString("stadium_rus"));
								}
								else{
									cv.put("com1", json_data.getString("com1"));
									cv.put("com2", json_data.getString("com2"));
									cv.put("stadium", json_data.getString("stadium"));
								}
								cv.put("score", json_data.getString("score"));
								
								// The relative logo path is joined to the server prefix and only
								// its last segment names the cached file, e.g. "img/a.png" is
								// looked up as <cache>/Logo/a.png.
								String url = "http://www.sports-data.example/fifa18/"+json_data.getString("logolink1");
            					String fileName = url.substring(url.lastIndexOf('/')+1);
            					
            					String file = base.getCacheDir()+"/Logo/"+fileName;
            					File file1 = new File(file);
            					// download_logo_wins(con, 1) later fetches rows left with isdown1
            					// = 0; the second logo below uses isdown2 and ot != 1.
            					if (!file1.exists()){
            						cv.put("logolink1", json_data.isNull("logolink1") ? null : url);
            						cv.put("isdown1", json_data.isNull("logolink1") ? 1 : 0);
            					}
            					else{
            						cv.put("logolink1", base.getCacheDir()+"/Logo/"+fileName);
            						cv.put("isdown1", 1);
            					}
								
								url = "http://www.sports-data.example/fifa18/"+json_data.getString("logolink2");
            					fileName = url.substring(url.lastIndexOf('/')+1);
            					
            					 file = base.getCacheDir()+"/Logo/"+fileName;
            					 file1 = new File(file);
            					if (!file1.exists()){
            						cv.put("logolink2", json_data.isNull("logolink2") ? null : url);
            						cv.put("isdown2", json_data.isNull("logolink2") ? 1 : 0);
            					}
            					else{
            						cv.put("logolink2", base.getCacheDir()+"/Logo/"+fileName);
            						cv.put("isdown2", 1);
            					}
								
								
								// Inserted rows have both logo pairs set; is_foto keeps a cached
								// file while either pair points at it with its flag at 1.
								db.insert("mytable_wins", null, cv);
							}
						}
		            	
				
				}
		         }
		         catch(JSONException e1){
		                Log.e("log_tag", "Error no ff "+e1.toString());
				 }
				 catch (Exception e) {
			           e.printStackTrace();
			         } 
		         }
		       
		         db.close();
}
	
/**
 * Rebuilds mytable_apps, the source of the promo dialog and the more-apps list. Name and
 * description follow the device language. The icon is resolved against <cache>/myapps the same way
 * the logos are, for download_logo to finish. Unlike update, a JSONException here empties the
 * table again.
 */
public static void update_apps(Context base){
	DBHelper dbHelper = new DBHelper(base);
	       
		
		ContentValues cv = new ContentValues();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
            
          
          String result = null;
		 InputStream is = null;
		 String line = null;
		 Boolean fl = true;
		 try{
		 HttpClient httpclient = new DefaultHttpClient();
		 HttpPost httppost = new HttpPost("http://www.sports-data.example/testmax/apps_parse.php");
		     
		     
		 		
		 		// Execute HTTP Post Request
		         HttpResponse response = httpclient.execute(httppost);

		         HttpEntity entity = response.getEntity();
		         // Next read each line from the HttpEntity
		         is = entity.getContent();
		         }
		         catch (Exception ex){
		        	fl=false; 
		        	 Log.e("log_tag", "Error in http connection"+ex.toString());
		        }
		       
		       	//convert resopnse to string
		         try{
		            BufferedReader reader = new BufferedReader(new InputStreamReader(is,"utf-8"),8);
		            StringBuilder sb = new StringBuilder();
		            sb.append(reader.readLine() + "\n");
		            while ((line = reader.readLine()) != null){
		               sb.append(line  + "\n");
		            }
		            //закриваємо потік
		            is.close();
		            result=sb.toString();
		         }catch(Exception e){
		        	fl=false; 
		        	Log.e("log_tag", "Error converting result "+e.toString());
		        }
		       	//парсинг даних json
		         if (fl){
		         try{
		            JSONObject json_data;
		            JSONArray jArray = new JSONArray(result);
		            Log.d("LOG_TAG", "Delete all from table mytable_apps");
		            // Cleared only after the reply parses as an array; a connection or read
		            // failure keeps the previous rows.
		            db.delete("mytable_apps", null, null);
		            if (jArray != null){
		            	
		            	final String l1 = "ru";
			    		final String l2 = "uk";
			    		final String l3 = "be";
			    		//lang
			    		String ll = Locale.getDefault().getLanguage().toString();
			    		
			            for (int i=0;i<jArray.length();i++){

			              json_data = jArray.getJSONObject(i);
			                
			                if (json_data!=null){
			                	cv.put("id", json_data.getInt("id"));
			                	// The ru, uk or be test picks the _ru or _en fields for name and
			                	// desc.
			                	if (ll.intern()==l1 || ll.intern()==l2 || ll.intern()==l3){
									cv.put("name", json_data.getString("name_ru"));
									cv.put("desc", json_data.getString("desc_ru"));
								}
								else{
									cv.put("name", json_data.getString("name_en"));
									cv.put("desc", json_data.getString("desc_en"));
								}
								cv.put("link_http", json_data.getString("link_http"));
								cv.put("link_market", json_data.getString("link_market"));
								cv.put("in_ads", json_data.getInt("in_ads"));
								cv.put("package", json_data.getString("package"));
								
								
								// A cached icon counts as downloaded; otherwise the remote address
								// waits with isdown 0 for download_logo.
								String url = "http://www.sports-data.example/testmax/"+json_data.getString("logolink");
            					String fileName = url.substring(url.lastIndexOf('/')+1);
            					
            					String file = base.getCacheDir()+"/myapps/"+fileName;
            					File file1 = new File(file);
            					if (!file1.exists()){
            						cv.put("logolink", json_data.isNull("logolink") ? null : url);
            						cv.put("isdown", json_data.isNull("logolink") ? 1 : 0);
            					}
            					else{
            						cv.put("logolink", base.getCacheDir()+"/myapps/"+fileName);
            						cv.put("isdown", 1);
            					}
								
								
								db.insert("mytable_apps", null, cv);
							}
						}
		            	
				
				}
		         }
		         catch(JSONException e1){
		        	 // A bad object partway through leaves the table empty rather than half
		        	 // filled.
		        	 db.delete("mytable_apps", null, null);
		                Log.e("log_tag", "Error no ff "+e1.toString());
				 }
				 catch (Exception e) {
			           e.printStackTrace();
			         } 
		         }
		       
		         db.close();
}

/**
 * Replaces mytable_scorers with the server's list, picking player and club names by language. The
 * counts are stored as the strings received. The catch empties the table on a JSONException.
 */
public static void update_scorers(Context base){
	DBHelper dbHelper = new DBHelper(base);
	       
		
		ContentValues cv = new ContentValues();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
            
          
          String result = null;
		 InputStream is = null;
		 String line = null;
		 Boolean fl = true;
		 try{
		 HttpClient httpclient = new DefaultHttpClient();
		 HttpPost httppost = new HttpPost("http://www.sports-data.example/fifa18/scorers_parse.php");
		     
		     
		 		
		 		// Execute HTTP Post Request
		         HttpResponse response = httpclient.execute(httppost);

		         HttpEntity entity = response.getEntity();
		         // Next read each line from the HttpEntity
		         is = entity.getContent();
		         }
		         catch (Exception ex){
		        	fl=false; 
		        	 Log.e("log_tag", "Error in http connection"+ex.toString());
		        }
		       
		       	//convert resopnse to string
		         try{
		            BufferedReader reader = new BufferedReader(new InputStreamReader(is,"utf-8"),8);
		            StringBuilder sb = new StringBuilder();
		            sb.append(reader.readLine() + "\n");
		            while ((line = reader.readLine()) != null){
		               sb.append(line  + "\n");
		            }
		            //закриваємо потік
		            is.close();
		            result=sb.toString();
		         }catch(Exception e){
		        	fl=false; 
		        	Log.e("log_tag", "Error converting result "+e.toString());
		        }
		       	//парсинг даних json
		         if (fl){
		         try{
		            JSONObject json_data;
		            JSONArray jArray = new JSONArray(result);
		            Log.d("LOG_TAG", "Delete all from table mytable_scorers "+ Locale.getDefault().getLanguage());
		            // Delete then insert, with no transaction, so a reader can briefly see the
		            // table empty.
		            db.delete("mytable_scorers", null, null);
		            if (jArray != null){
					
		            	final String l1 = "ru";
			    		final String l2 = "uk";
			    		final String l3 = "be"; 
			    		//lang
			    		String ll = Locale.getDefault().getLanguage().toString();
			    		
			            for (int i=0;i<jArray.length();i++){

			              json_data = jArray.getJSONObject(i);
			                
			                if (json_data!=null){
			                	cv.put("num", json_data.getInt("num"));
								if (ll.intern()==l1 || ll.intern()==l2 || ll.intern()==l3){
									cv.put("name", json_data.getString("name_ru"));
									cv.put("club", json_data.getString("club_ru"));
								}
								else{
									cv.put("name", json_data.getString("name_en"));
									cv.put("club", json_data.getString("club_en"));
								}
								cv.put("colmatches", json_data.getString("colmatches"));
								cv.put("colgouls", json_data.getString("colgouls"));
								
								db.insert("mytable_scorers", null, cv);
							}
						}
				
				}
		         }
		         catch(JSONException e1){
		        	 // Any malformed object empties the table, so an incomplete list is never
		        	 // kept.
		        	 db.delete("mytable_scorers", null, null);
		                Log.e("log_tag", "Error no ff "+e1.toString());
				 }
				 catch (Exception e) {
			           e.printStackTrace();
			         } 
		         }
		       
		         db.close();
}

/**
 * Replaces all of mytable_stats; the values are stored as received, with no language choice. On a
 * JSONException the table is emptied.
 */
public static void update_stats(Context base){
	DBHelper dbHelper = new DBHelper(base);
	       
		
		ContentValues cv = new ContentValues();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
            
          
          String result = null;
		 InputStream is = null;
		 String line = null;
		 Boolean fl = true;
		 try{
		 HttpClient httpclient = new DefaultHttpClient();
		 HttpPost httppost = new HttpPost("http://www.sports-data.example/fifa18/stats_parse.php");
		     
		     
		 		
		 		// Execute HTTP Post Request
		         HttpResponse response = httpclient.execute(httppost);

		         HttpEntity entity = response.getEntity();
		         // Next read each line from the HttpEntity
		         is = entity.getContent();
		         }
		         catch (Exception ex){
		        	fl=false; 
		        	 Log.e("log_tag", "Error in http connection"+ex.toString());
		        }
		       
		       	//convert resopnse to string
		         try{
		            BufferedReader reader = new BufferedReader(new InputStreamReader(is,"utf-8"),8);
		            StringBuilder sb = new StringBuilder();
		            sb.append(reader.readLine() + "\n");
		            while ((line = reader.readLine()) != null){
		               sb.append(line  + "\n");
		            }
		            //закриваємо потік
		            is.close();
		            result=sb.toString();
		         }catch(Exception e){
		        	fl=false; 
		        	Log.e("log_tag", "Error converting result "+e.toString());
		        }
		       	//парсинг даних json
		         if (fl){
		         try{
		            JSONObject json_data;
		            JSONArray jArray = new JSONArray(result);
		            Log.d("LOG_TAG", "Delete all from table mytable_stats "+ Locale.getDefault().getLanguage());
		            // The full-table delete here differs from update_stats_singl, which clears
		            // only one match.
		            db.delete("mytable_stats", null, null);
		            if (jArray != null){
					
			            for (int i=0;i<jArray.length();i++){

			              json_data = jArray.getJSONObject(i);
			                
			                if (json_data!=null){
			                	cv.put("id_stats", json_data.getInt("id_stats"));
			                	cv.put("stage", json_data.getString("stage"));
								cv.put("num", json_data.getInt("num"));
								cv.put("statscom1", json_data.getString("statscom1"));	
								cv.put("statsname", json_data.getString("statsname"));
								cv.put("statscom2", json_data.getString("statscom2"));
								db.insert("mytable_stats", null, cv);
							}
						}
				
				}
		         }
		         catch(JSONException e1){
		        	 // Empties the table after a parse or field error partway through the loop.
		        	 db.delete("mytable_stats", null, null);
		                Log.e("log_tag", "Error no ff "+e1.toString());
				 }
				 catch (Exception e) {
			           e.printStackTrace();
			         } 
		         }
		       
		         db.close();
}


/**
 * Replaces all of mytable_events from the endpoint chosen by language; every field is copied as
 * received. On a JSONException the table is emptied.
 */
public static void update_events(Context base){
	DBHelper dbHelper = new DBHelper(base);
	       
		
		ContentValues cv = new ContentValues();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
            
          
          String result = null;
		 InputStream is = null;
		 String line = null;
		 Boolean fl = true;
		 try{
		 HttpClient httpclient = new DefaultHttpClient();
		 final String l1 = "ru";
	  	 final String l2 = "uk";
	  	 final String l3 = "be";
	  	 
	  	//lang
    	 String ll = Locale.getDefault().getLanguage().toString();
    	 HttpPost httppost;
    	 // The endpoint is chosen inside the try, so a failure in this step is also caught and
    	 // clears fl.
    	 if (ll.intern()==l1 || ll.intern()==l2 || ll.intern()==l3)
			  httppost = new HttpPost("http://www.sports-data.example/fifa18/events_parse_ru.php");
    	 else
    		 httppost = new HttpPost("http://www.sports-data.example/fifa18/events_parse.php");
		     
		     
		 		
		 		// Execute HTTP Post Request
		         HttpResponse response = httpclient.execute(httppost);

		         HttpEntity entity = response.getEntity();
		         // Next read each line from the HttpEntity
		         is = entity.getContent();
		         }
		         catch (Exception ex){
		        	fl=false; 
		        	 Log.e("log_tag", "Error in http connection"+ex.toString());
		        }
		       
		       	//convert resopnse to string
		         try{
		            BufferedReader reader = new BufferedReader(new InputStreamReader(is,"utf-8"),8);
		            StringBuilder sb = new StringBuilder();
		            sb.append(reader.readLine() + "\n");
		            while ((line = reader.readLine()) != null){
		               sb.append(line  + "\n");
		            }
		            //закриваємо потік
		            is.close();
		            result=sb.toString();
		         }catch(Exception e){
		        	fl=false; 
		        	Log.e("log_tag", "Error converting result "+e.toString());
		        }
		       	//парсинг даних json
		         if (fl){
		         try{
		            JSONObject json_data;
		            JSONArray jArray = new JSONArray(result);
		            Log.d("LOG_TAG", "Delete all from table mytable_events "+ Locale.getDefault().getLanguage());
		            // Clears every match's events; update_events_singl clears just one.
		            db.delete("mytable_events", null, null);
		            if (jArray != null){
					
			            for (int i=0;i<jArray.length();i++){

			              json_data = jArray.getJSONObject(i);
			                
			                if (json_data!=null){
			                	cv.put("id_ev", json_data.getInt("id_ev"));
			                	cv.put("stage", json_data.getString("stage"));
								cv.put("num", json_data.getInt("num"));
								cv.put("time", json_data.getString("time"));		
								cv.put("type", json_data.getString("type"));
								cv.put("com", json_data.getInt("com"));
								cv.put("player_card", json_data.getString("player_card"));
								cv.put("desc_card", json_data.getString("desc_card"));
								cv.put("player_in", json_data.getString("player_in"));
								cv.put("player_out", json_data.getString("player_out"));
								cv.put("player_goal", json_data.getString("player_goal"));
								cv.put("desc_goal", json_data.getString("desc_goal"));
								cv.put("assist_goal", json_data.getString("assist_goal"));
								
								db.insert("mytable_events", null, cv);
								 
							}
						}
				
				}
		         }
		         catch(JSONException e1){
		        	 // A bad object empties the whole events table.
		        	 db.delete("mytable_events", null, null);
		                Log.e("log_tag", "Error no ff "+e1.toString());
				 }
				 catch (Exception e) {
			           e.printStackTrace();
			         } 
		         }
		       
		         db.close();
}

/**
 * Replaces mytable_online with the current time and score of each match, with no language choice;
 * the table is emptied on a JSONException.
 */
public static void update_online(Context base){
DBHelper dbHelper = new DBHelper(base);
		       
			
			ContentValues cv = new ContentValues();
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			
	            
	          
	          String result = null;
			 InputStream is = null;
			 String line = null;
			 Boolean fl = true;
			 try{
			 HttpClient httpclient = new DefaultHttpClient();
			 HttpPost httppost = new HttpPost("http://www.sports-data.example/fifa18/online_parse.php");
			 		
			 		// Execute HTTP Post Request
			         HttpResponse response = httpclient.execute(httppost);

			         HttpEntity entity = response.getEntity();
			         // Next read each line from the HttpEntity
			         is = entity.getContent();
			         }
			         catch (Exception ex){
			        	fl=false; 
			        	 Log.e("log_tag", "Error in http connection"+ex.toString());
			        }
			       
			       	//convert resopnse to string
			         try{
			            BufferedReader reader = new BufferedReader(new InputStreamReader(is,"utf-8"),8);
			            StringBuilder sb = new StringBuilder();
			            sb.append(reader.readLine() + "\n");
			            while ((line = reader.readLine()) != null){
			               sb.append(line  + "\n");
			            }
			            //закриваємо потік
			            is.close();
			            result=sb.toString();
			         }catch(Exception e){
			        	fl=false; 
			        	Log.e("log_tag", "Error converting result "+e.toString());
			        }
			       	//парсинг даних json
			         if (fl){
			         try{
			            JSONObject json_data;
			            JSONArray jArray = new JSONArray(result);
			            Log.d("LOG_TAG", "Delete all from table mytable_online "+ Locale.getDefault().getLanguage());
			            // An empty JSON array leaves the table empty, since the delete comes
			            // before the loop.
			            db.delete("mytable_online", null, null);
			            if (jArray != null){
						
				            for (int i=0;i<jArray.length();i++){

				              json_data = jArray.getJSONObject(i);
				                
				                if (json_data!=null){

				                	cv.put("stage", json_data.getString("stage"));
									cv.put("num", json_data.getInt("num"));
									cv.put("time_m", json_data.getString("time_m"));		
									cv.put("score", json_data.getString("score"));
									
									
									db.insert("mytable_online", null, cv);
									 
								}
							}
					
					}
			         }
			         catch(JSONException e1){
			        	 // Any parse error leaves no online rows at all.
			        	 db.delete("mytable_online", null, null);
			                Log.e("log_tag", "Error no ff "+e1.toString());
					 }
					 catch (Exception e) {
				           e.printStackTrace();
				         } 
			         }
			        
			         db.close();
	}

	/**
	 * Rounds half up to scale places and returns the float as text. pow is 10^scale for scale >=
	 * 1, and scale 0 also gives 10, as the loop does not run. round(2.346f, 2): tmp = 234.6,
	 * fraction 0.6 >= 0.5, so 235.6 truncates to 235 and the result is "2.35".
	 */
	public static String round(float number, int scale) {
    // Starts at 10 and multiplies scale - 1 more times: scale 3 gives 1000.
    int pow = 10;
    for (int i = 1; i < scale; i++)
        pow *= 10;
    float tmp = number * pow;
    // Truncating after adding 1 rounds up when the fraction is at least 0.5. For negatives the
    // fraction is negative, so -234.6 simply truncates to -234 and gives "-2.34". The text comes
    // from float toString, so 2 returns "2.0".
    return ( (float) ( (int) ((tmp - (int) tmp) >= 0.5f ? tmp + 1 : tmp) ) ) / pow +"";
}

	/**
	 * Replaces mytable_bets with the three odds per match as strings. The catch empties the table
	 * on a JSONException.
	 */
	public static void update_bets(Context base){
		DBHelper dbHelper = new DBHelper(base);
		       
			
			ContentValues cv = new ContentValues();
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			
	            
	          
	          String result = null;
			 InputStream is = null;
			 String line = null;
			 Boolean fl = true;
			 try{
			 HttpClient httpclient = new DefaultHttpClient();
			 HttpPost httppost = new HttpPost("http://www.sports-data.example/fifa18/bets_parse.php");
			 		
			 		// Execute HTTP Post Request
			         HttpResponse response = httpclient.execute(httppost);

			         HttpEntity entity = response.getEntity();
			         // Next read each line from the HttpEntity
			         is = entity.getContent();
			         }
			         catch (Exception ex){
			        	fl=false; 
			        	 Log.e("log_tag", "Error in http connection"+ex.toString());
			        }
			       
			       	//convert resopnse to string
			         try{
			            BufferedReader reader = new BufferedReader(new InputStreamReader(is,"utf-8"),8);
			            StringBuilder sb = new StringBuilder();
			            sb.append(reader.readLine() + "\n");
			            while ((line = reader.readLine()) != null){
			               sb.append(line  + "\n");
			            }
			            //закриваємо потік
			            is.close();
			            result=sb.toString();
			         }catch(Exception e){
			        	fl=false; 
			        	Log.e("log_tag", "Error converting result "+e.toString());
			        }
			       	//парсинг даних json
			         if (fl){
			         try{
			            JSONObject json_data;
			            JSONArray jArray = new JSONArray(result);
			            Log.d("LOG_TAG", "Delete all from table mytable_bets "+ Locale.getDefault().getLanguage());
			            db.delete("mytable_bets", null, null);
			            if (jArray != null){
						
				            for (int i=0;i<jArray.length();i++){

				              json_data = jArray.getJSONObject(i);
				                
				                if (json_data!=null){
				                	cv.put("stage", json_data.getString("stage"));
									cv.put("num", json_data.getInt("num"));
									cv.put("bet1", json_data.getString("bet1"));
									// The JSON key is "betX" in capitals while the column is
									// "betx".
									cv.put("betx", json_data.getString("betX"));		
									cv.put("bet2", json_data.getString("bet2"));
									
									
									db.insert("mytable_bets", null, cv);
									 
								}
							}
					
					}
			         }
			         catch(JSONException e1){
			        	 // Malformed data leaves the odds table empty.
			        	 db.delete("mytable_bets", null, null);
			                Log.e("log_tag", "Error no ff "+e1.toString());
					 }
					 catch (Exception e) {
				           e.printStackTrace();
				         } 
			         }
			       
			         db.close();
	}
	
	/**
	 * Full refresh of mytable2 for every match. It is the all-matches form of update_match, with
	 * the same per-row fields and the same use of timezone's static results for datetime. The
	 * whole table is deleted once the reply parses, and a JSONException keeps the rows inserted
	 * before it.
	 */
	public static void update2(Context base){
		DBHelper dbHelper = new DBHelper(base);
		       
			
			ContentValues cv = new ContentValues();
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			
	            
	          
	          String result = null;
			 InputStream is = null;
			 String line = null;
			 Boolean fl = true;
			 try{
				 HttpClient httpclient = new DefaultHttpClient();
				 HttpPost httppost;
				 
				 final String l1 = "ru";
			  	 final String l2 = "uk";
			  	 final String l3 = "be"; 
			  	 
			  	 //lang
		    	 String ll = Locale.getDefault().getLanguage().toString();
		    	 
		    	 // The language picks the endpoint, so text fields arrive already translated.
		    	 if (ll.intern()==l1 || ll.intern()==l2 || ll.intern()==l3)
					  httppost = new HttpPost("http://www.sports-data.example/fifa18/matchup_rus_unity.php");	
				 else
					 httppost = new HttpPost("http://www.sports-data.example/fifa18/matchup_unity.php");
			     
			     
			 		
			 		// Execute HTTP Post Request
			         HttpResponse response = httpclient.execute(httppost);

			         HttpEntity entity = response.getEntity();
			         // Next read each line from the HttpEntity
			         is = entity.getContent();
			         }
			         catch (Exception ex){
			        	fl=false; 
			        	 Log.e("log_tag", "Error in http connection"+ex.toString());
			        }
			       
			       	//convert resopnse to string
			         try{
			            BufferedReader reader = new BufferedReader(new InputStreamReader(is,"utf-8"),8);
			            StringBuilder sb = new StringBuilder();
			            sb.append(reader.readLine() + "\n");
			            while ((line = reader.readLine()) != null){
			               sb.append(line  + "\n");
			            }
			            //закриваємо потік
			            is.close();
			            result=sb.toString();
			         }catch(Exception e){
			        	fl=false; 
			        	Log.e("log_tag", "Error converting result "+e.toString());
			        }
			       	//парсинг даних json
			         if (fl){
			         try{
			            JSONObject json_data;
			            JSONArray jArray = new JSONArray(result);
			            Log.d("LOG_TAG", "Delete all from table mytable2 "+ Locale.getDefault().getLanguage());
			            // Clears every match, unlike update_match's per-match delete.
			            db.delete("mytable2", null, null);
			            if (jArray != null){
						
				            for (int i=0;i<jArray.length();i++){

				              json_data = jArray.getJSONObject(i);
				                
				                if (json_data!=null){
				                	cv.put("stage", json_data.getString("stage"));
									cv.put("num", json_data.getInt("num"));
									cv.put("stadium", json_data.getString("stadium"));
									
									// Must run before the Date below, which reads the month, day
									// and hour it sets.
									cv.put("date", timezone(json_data.getString("date")));	
									cv.put("comm1", json_data.getString("comm1"));
									cv.put("score", json_data.getString("score"));
									cv.put("comm2", json_data.getString("comm2"));
									cv.put("push", json_data.getInt("push"));
									
									SimpleDateFormat dateFormat =
									        new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
									int mint = 0;
									// A "--" minutes value is stored as minute 0, as in update_match.
									if (!json_data.getString("minutes").equals("--"))
										mint = Integer.parseInt(json_data.getString("minutes"));
									// The year comes from the JSON; month, day and hour come from
									// the date text via timezone.
									Date date = new Date(json_data.getInt("year") - 1900 , indmonth, day_gl, hour_gl, mint);
									cv.put("datetime", dateFormat.format(date));
									
									db.insert("mytable2", null, cv);
									// Logs the month index next to the JSON "month" field and the
									// formatted datetime for comparison.
									Log.d("LOG_TAG",indmonth+" _   "+json_data.getString("month")+dateFormat.format(date));
									 
								}
							}
			            	
					
					}
			         }
			         catch(JSONException e1){
			                Log.e("log_tag", "Error no ff "+e1.toString());
					 }
					 catch (Exception e) {
				           e.printStackTrace();
				         } 
			         }
			       
			         db.close();
	}
	
	/**
	 * Rebuilds mytable_logos_qu: an id, a name in the device language and a logo address resolved
	 * against <cache>/Logo. Cached files are recorded as local paths with isdown 1; otherwise the
	 * remote address waits with isdown 0 for download_foto2. A JSONException empties the table.
	 */
	public static void update_logos_qu(Context base){
		DBHelper dbHelper = new DBHelper(base);
		ContentValues cv = new ContentValues();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		
        
      
      String result = null;
		 InputStream is = null;
		 String line = null;
		 Boolean fl = true;
		 try{
		 HttpClient httpclient = new DefaultHttpClient();
		 HttpPost httppost = new HttpPost("http://www.sports-data.example/fifa18/logos_qu_parse.php");
		     
		     
		 		
		 		// Execute HTTP Post Request
		         HttpResponse response = httpclient.execute(httppost);

		         HttpEntity entity = response.getEntity();
		         // Next read each line from the HttpEntity
		         is = entity.getContent();
		         }
		         catch (Exception ex){
		        	fl=false; 
		        	 Log.e("log_tag", "Error in http connection"+ex.toString());
		        }
		       
		       	//convert resopnse to string
		         try{
		            BufferedReader reader = new BufferedReader(new InputStreamReader(is,"utf-8"),8);
		            StringBuilder sb = new StringBuilder();
		            sb.append(reader.readLine() + "\n");
		            while ((line = reader.readLine()) != null){
		               sb.append(line  + "\n");
		            }
		            //закриваємо потік
		            is.close();
		            result=sb.toString();
		         }catch(Exception e){
		        	fl=false; 
		        	Log.e("log_tag", "Error converting result "+e.toString());
		        }
		       	//парсинг даних json
		         if (fl){
		         try{
		            JSONObject json_data;
		            JSONArray jArray = new JSONArray(result);
		            Log.d("LOG_TAG", "Delete all from table mytable_logos_qu");
		            // Cleared after a successful parse, before any insert.
		            db.delete("mytable_logos_qu", null, null);
		            if (jArray != null){
					
			            for (int i=0;i<jArray.length();i++){

			              json_data = jArray.getJSONObject(i);
			                
			                if (json_data!=null){
			                	cv.put("id", json_data.getInt("id"));
			                	String ll = Locale.getDefault().getLanguage().toString();
								
								//lang
					    		final String l1 = "ru";
					    		final String l2 = "uk";
					    		final String l3 = "be"; 
								
					    		// Only the name depends on the language; id and url do not.
					    		if (ll.intern()==l1 || ll.intern()==l2 || ll.intern()==l3){
									cv.put("name", json_data.getString("name_ru"));
								}
								else{
									cv.put("name", json_data.getString("name_en"));
								}

								
								
								// The JSON "url" is relative; is_foto later keeps the cached file
								// while this row stores its local path with isdown 1.
								String url = "http://www.sports-data.example/fifa18/"+json_data.getString("url");
            					String fileName = url.substring(url.lastIndexOf('/')+1);
            					
            					String file = base.getCacheDir()+"/Logo/"+fileName;
            					File file1 = new File(file);
            					Log.d("LOGO FILE",url);
            					if (!file1.exists()){
            						cv.put("url", json_data.isNull("url") ? null : url);
            						cv.put("isdown", json_data.isNull("url") ? 1 : 0);
            					}
            					else{
            						cv.put("url", base.getCacheDir()+"/Logo/"+fileName);
            						cv.put("isdown", 1);
            					}
            					
								db.insert("mytable_logos_qu", null, cv);
							}
						}
				
				}
		         }
		         catch(JSONException e1){
		                Log.e("log_tag", "Error no ff "+e1.toString());
		                // Here the log comes before the delete, with the same effect: no
		                // half-filled table remains.
		                db.delete("mytable_logos_qu", null, null);
				 }
				 catch (Exception e) {
			           e.printStackTrace();
			         } 
		         }
		        
		        
		         db.close();
}

	/**
	 * Rebuilds the group standings in mytable: position, country, group and the match and goal
	 * counts for each team. The logo follows the scheme described at the logo step below, with
	 * download_foto finishing it. The endpoint and so the text language follow the device
	 * language. A JSONException partway through keeps the rows inserted before it.
	 */
	public static void update(Context base){
	DBHelper dbHelper = new DBHelper(base);
		       
			
			ContentValues cv = new ContentValues();
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			
            
          
          String result = null;
		 InputStream is = null;
		 String line = null;
		 Boolean fl = true;
		 try{
		 HttpClient httpclient = new DefaultHttpClient();
		 HttpPost httppost;
		 
		 final String l1 = "ru";
		  	 final String l2 = "uk";
		  	 final String l3 = "be"; 
		  	 
		  	 //lang
	    	 String ll = Locale.getDefault().getLanguage().toString();
	    	 
	    	 // Only the endpoint changes with the language; the stored keys are the same.
	    	 if (ll.intern()==l1 || ll.intern()==l2 || ll.intern()==l3)
				  httppost = new HttpPost("http://www.sports-data.example/fifa18/groupup_rus.php");	
			 else
				 httppost = new HttpPost("http://www.sports-data.example/fifa18/groupup.php");
		 		// Execute HTTP Post Request
		         HttpResponse response = httpclient.execute(httppost);

		         HttpEntity entity = response.getEntity();
		         // Next read each line from the HttpEntity
		         is = entity.getContent();
		         }
		         catch (Exception ex){
		        	fl=false; 
		        	 Log.e("log_tag", "Error in http connection"+ex.toString());
		        }
		       
		       	//convert resopnse to string
		         try{
		            BufferedReader reader = new BufferedReader(new InputStreamReader(is,"utf-8"),8);
		            StringBuilder sb = new StringBuilder();
		            sb.append(reader.readLine() + "\n");
		            while ((line = reader.readLine()) != null){
		               sb.append(line  + "\n");
		            }
		            //закриваємо потік
		            is.close();
		            result=sb.toString();
		         }catch(Exception e){
		        	fl=false; 
		        	Log.e("log_tag", "Error converting result "+e.toString());
		        }
		       	//парсинг даних json
		         if (fl){
		         try{
		            JSONObject json_data;
		            JSONArray jArray = new JSONArray(result);
		            Log.d("LOG_TAG", "Delete all from table mytable");
		            // The full table is deleted once the reply parses as an array.
		            db.delete("mytable", null, null);
		            if (jArray != null){
					
			            for (int i=0;i<jArray.length();i++){

			              json_data = jArray.getJSONObject(i);
			                
			                if (json_data!=null){
			                	// All numeric columns go through getInt, so a missing or
			                	// non-numeric value throws JSONException and ends the loop.
			                	cv.put("position", json_data.getInt("position"));
								cv.put("country", json_data.getString("country"));
								cv.put("gr", json_data.getString("gr"));
								cv.put("mp", json_data.getInt("mp"));
								cv.put("won", json_data.getInt("won"));
								cv.put("draw", json_data.getInt("draw"));
								cv.put("lost", json_data.getInt("lost"));
								cv.put("gf", json_data.getInt("gf"));
								cv.put("ga", json_data.getInt("ga"));
								cv.put("pts", json_data.getInt("pts"));
								
								
								String url = "http://www.sports-data.example/fifa18/"+json_data.getString("logolink");
            					String fileName = url.substring(url.lastIndexOf('/')+1);
            					String file = base.getCacheDir()+"/Logo/"+fileName;
            					File file1 = new File(file);
            					// A logo already in the cache is recorded by its local path with
            					// isdown 1. Otherwise the remote address is stored with isdown 0,
            					// and download_foto fetches it later; a null logolink stores none,
            					// with isdown 1 as there is nothing to fetch. For a logolink of
            					// "img/x.png" the file checked is <cache>/Logo/x.png.
            					if (!file1.exists()){
            						cv.put("logolink", json_data.isNull("logolink") ? null : url);
            						cv.put("isdown", json_data.isNull("logolink") ? 1 : 0);
            					}
            					else{
            						cv.put("logolink", base.getCacheDir()+"/Logo/"+fileName);
            						cv.put("isdown", 1);
            					}
            					
								db.insert("mytable", null, cv);
							}
					       	// Logs each team's position, country and group after it is handled.
					       	Log.d("LOG_TAG",  
								" "+json_data.getInt("position")+"__"+
								json_data.getString("country")+"__"+
								json_data.getString("gr"));
					    		
						}
					}
		         }
		         catch(JSONException e1){
		                Log.e("log_tag", "Error no ff "+e1.toString());
				 }
				 catch (Exception e) {
			           e.printStackTrace();
			         } 
		         }
		       
		         db.close();
}

/**
 * Refreshes one match's events. It uses the endpoint chosen by language with stage and num in the
 * query string, deletes that match's rows after a successful parse and inserts each returned
 * event. On a JSONException it removes the match's rows again.
 */
public static void update_events_singl(Context base, String stage, String num){
	DBHelper dbHelper = new DBHelper(base);
	       
		
		ContentValues cv = new ContentValues();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
            
          
          String result = null;
		 InputStream is = null;
		 String line = null;
		 Boolean fl = true;
		 try{
		 HttpClient httpclient = new DefaultHttpClient();
		 final String l1 = "ru";
	  	 final String l2 = "uk";
	  	 final String l3 = "be";
	  	 
	  	//lang
    	 String ll = Locale.getDefault().getLanguage().toString();
    	 HttpPost httppost;
    	 // stage and num are appended unescaped, so they have to be plain values for the query to
    	 // read correctly.
    	 if (ll.intern()==l1 || ll.intern()==l2 || ll.intern()==l3)
			  httppost = new HttpPost("http://www.sports-data.example/fifa18/events_match_parse_ru.php?stage="+stage+"&num="+num);
    	 else
    		 httppost = new HttpPost("http://www.sports-data.example/fifa18/events_match_parse.php?stage="+stage+"&num="+num);
		     
		     
		 		
		 		// Execute HTTP Post Request
		         HttpResponse response = httpclient.execute(httppost);

		         HttpEntity entity = response.getEntity();
		         // Next read each line from the HttpEntity
		         is = entity.getContent();
		         }
		         catch (Exception ex){
		        	fl=false; 
		        	 Log.e("log_tag", "Error in http connection"+ex.toString());
		        }
		       
		       	//convert resopnse to string
		         try{
		            BufferedReader reader = new BufferedReader(new InputStreamReader(is,"utf-8"),8);
		            StringBuilder sb = new StringBuilder();
		            sb.append(reader.readLine() + "\n");
		            while ((line = reader.readLine()) != null){
		               sb.append(line  + "\n");
		            }
		            //закриваємо потік
		            is.close();
		            result=sb.toString();
		         }catch(Exception e){
		        	fl=false; 
		        	Log.e("log_tag", "Error converting result "+e.toString());
		        }
		       	//парсинг даних json
		         if (fl){
		         try{
		            JSONObject json_data;
		            JSONArray jArray = new JSONArray(result);
		            Log.d("LOG_TAG", "Update from table mytable_events "+ Locale.getDefault().getLanguage());
		             // Only this match's events are removed; the others stay.
		             db.delete("mytable_events", "stage = ? and num = ?", new String[]{stage, num});
		            if (jArray != null){
					
			            for (int i=0;i<jArray.length();i++){

			              json_data = jArray.getJSONObject(i);
			                
			                if (json_data!=null){
			                	cv.put("id_ev", json_data.getInt("id_ev"));
			                	cv.put("stage", json_data.getString("stage"));
								cv.put("num", json_data.getInt("num"));
								cv.put("time", json_data.getString("time"));		
								cv.put("type", json_data.getString("type"));
								cv.put("com", json_data.getInt("com"));
								cv.put("player_card", json_data.getString("player_card"));
								cv.put("desc_card", json_data.getString("desc_card"));
								cv.put("player_in", json_data.getString("player_in"));
								cv.put("player_out", json_data.getString("player_out"));
								cv.put("player_goal", json_data.getString("player_goal"));
								cv.put("desc_goal", json_data.getString("desc_goal"));
								cv.put("assist_goal", json_data.getString("assist_goal"));
								
								db.insert("mytable_events", null, cv);
								 
							}
						}
				
				}
		         }
		         catch(JSONException e1){
		        	 
		                Log.e("log_tag", "Error no ff "+e1.toString());
		                // Cleans up partial inserts for this one match only.
		                db.delete("mytable_events", "stage = ? and num = ?", new String[]{stage, num});
				 }
				 catch (Exception e) {
			           e.printStackTrace();
			         } 
		         }
		       
		         db.close();
}

/**
 * Refreshes one match's statistics. It has a single endpoint with no language choice, deletes only
 * that stage and num once the reply parses, and inserts each returned row. On a JSONException it
 * deletes that match's rows again.
 */
public static void update_stats_singl(Context base, String stage, String num){
	DBHelper dbHelper = new DBHelper(base);
	       
		
		ContentValues cv = new ContentValues();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
            
          
          String result = null;
		 InputStream is = null;
		 String line = null;
		 Boolean fl = true;
		 try{
		 HttpClient httpclient = new DefaultHttpClient();
		 // stage and num go into the query string as given.
		 HttpPost httppost = new HttpPost("http://www.sports-data.example/fifa18/stats_match_parse.php?stage="+stage+"&num="+num);
		
		 		// Execute HTTP Post Request
		         HttpResponse response = httpclient.execute(httppost);

		         HttpEntity entity = response.getEntity();
		         // Next read each line from the HttpEntity
		         is = entity.getContent();
		         }
		         catch (Exception ex){
		        	fl=false; 
		        	 Log.e("log_tag", "Error in http connection"+ex.toString());
		        }
		       
		       	//convert resopnse to string
		         try{
		            BufferedReader reader = new BufferedReader(new InputStreamReader(is,"utf-8"),8);
		            StringBuilder sb = new StringBuilder();
		            sb.append(reader.readLine() + "\n");
		            while ((line = reader.readLine()) != null){
		               sb.append(line  + "\n");
		            }
		            //закриваємо потік
		            is.close();
		            result=sb.toString();
		         }catch(Exception e){
		        	fl=false; 
		        	Log.e("log_tag", "Error converting result "+e.toString());
		        }
		       	//парсинг даних json
		         if (fl){
		         try{
		            JSONObject json_data;
		            JSONArray jArray = new JSONArray(result);
		            Log.d("LOG_TAG", "Update from table mytable_stats "+ Locale.getDefault().getLanguage());
		            // The scoped delete keeps other matches' statistics intact.
		            db.delete("mytable_stats", "stage = ? and num = ?", new String[]{stage, num});
		            if (jArray != null){
					
			            for (int i=0;i<jArray.length();i++){

			              json_data = jArray.getJSONObject(i);
			                
			                if (json_data!=null){

			                	cv.put("id_stats", json_data.getInt("id_stats"));
			                	cv.put("stage", json_data.getString("stage"));
								cv.put("num", json_data.getInt("num"));
								cv.put("statscom1", json_data.getString("statscom1"));	
								cv.put("statsname", json_data.getString("statsname"));
								cv.put("statscom2", json_data.getString("statscom2"));
								
								db.insert("mytable_stats", null, cv);
								 
							}
					
					}
			         }
		         }
		         catch(JSONException e1){
		        	 
		                Log.e("log_tag", "Error no ff "+e1.toString());
		                // Removes partial inserts for this match after a bad object.
		                db.delete("mytable_stats", "stage = ? and num = ?", new String[]{stage, num});
				 }
				 catch (Exception e) {
			           e.printStackTrace();
			         } 
		         }
		       
		         db.close();
}
}
