/*
 * Shows a dialog advertising one app from the local mytable_apps table, chosen by the id given to
 * the constructor. onCreate reads that app's row, fills the title, description and image, and
 * wires the controls. The OK button and the image both open the app's market link, and fall back
 * to its web link when no activity can handle the first. Cancel dismisses the dialog, and the
 * checkbox stores its state as an int flag in the "my_push" preferences.
 */
package world.cup.foot6;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

public class AdsAppDialog extends Dialog {

    /**
     * This is static, so each new dialog replaces it; the click handlers start activities through
     * it.
     */
    public static Activity c;
    public Button ok, Cancel;
    SharedPreferences settings;
    public Dialog d;
    public int idApp;
    CheckBox on_off;



    public AdsAppDialog(Activity activity, int id) {
        super(activity);
        c = activity;
        this.idApp = id;
        settings = activity.getApplicationContext().getSharedPreferences("my_push", Context.MODE_PRIVATE);

    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ads_app_dialog);
        ok = (Button) findViewById(R.id.btn_ok);
        Cancel = (Button) findViewById(R.id.btn_cancel);
        CustomTextView tit = (CustomTextView) findViewById(R.id.txt_title);
        CustomTextView desc = (CustomTextView) findViewById(R.id.txt_dia);
        ImageView img = (ImageView) findViewById(R.id.imageView1);
        on_off = (CheckBox) findViewById(R.id.on_app_ads);

        final DBHelper dbHelper00 = new DBHelper(c);
        SQLiteDatabase db00 = dbHelper00.getWritableDatabase();
        // idApp is an int, so 7 gives "select * from mytable_apps where id =7"; select * returns
        // columns in the order DBHelper creates them, and the index reads below rely on that
        // order.
        String p_query00 = "select * from mytable_apps where id ="+idApp;
        Cursor c00 = db00.rawQuery(p_query00, null);

        // With no matching row nothing below runs, so the views keep their layout content and no
        // control gets a listener.
        if(c00.moveToFirst() && c00!=null && c00.getCount()>0){
            c00.moveToFirst();
            while (c00.isAfterLast() == false) {
                // The indices follow the mytable_apps schema: 5 is desc and 0 is name.
                desc.setText(c00.getString(5));
                tit.setText(c00.getString(0));

BitmapFactory.Options options = new BitmapFactory.Options();
options.inPreferredConfig = Bitmap.Config.ARGB_8888;
// Column 3, logolink, is read as a local file path; if decodeFile returns null, the ImageView is
// left empty.
Bitmap bitmap_img1 = BitmapFactory.decodeFile(c00.getString(3), options);
img.setScaleType(ImageView.ScaleType.CENTER_CROP);
img.setImageBitmap(bitmap_img1);

                // l1 is link_market and is tried first; l2 is link_http and is used only after
                // ActivityNotFoundException.
                final String l1 =  c00.getString(2);
                final String l2 =  c00.getString(1);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try{
                            c.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(l1)));

                        }catch (ActivityNotFoundException anfe) {
                            c.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(l2)));
                        }
                    }
                });

                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try{
                            c.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(l1)));

                        }catch (ActivityNotFoundException anfe) {
                            c.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(l2)));
                        }
                    }
                });


                Cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();

                    }
                });

                on_off.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        SharedPreferences.Editor editor = settings.edit();
                        // Checked stores 0 and unchecked stores 1 under "onoff_ads_app"; apply()
                        // writes asynchronously.
                        if(isChecked){
                            editor.putInt("onoff_ads_app", 0);
                            editor.apply();

                        }else{
                            editor.putInt("onoff_ads_app", 1);
                            editor.apply();

                        }
                    }
                });



                // Each row resets the same views and listeners, so when several rows share the id,
                // the last one wins.
                c00.moveToNext();
            }
        }
        // The listeners hold copies of the link strings in final locals, so they keep working
        // after the cursor and database close.
        c00.close();
        db00.close();



    }

}
