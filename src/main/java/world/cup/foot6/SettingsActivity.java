/*
 * A single CheckBox bound to the "onoff" int in the my_push preferences. Toggling it saves the
 * value and then starts or cancels the periodic refresh through MainActivity.
 */
package world.cup.foot6;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Turns the notifications, and with them the 15-minute refresh, on or off ("onoff" in my_push).
 */
public class SettingsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final SharedPreferences settings = getApplicationContext().getSharedPreferences("my_push", Context.MODE_PRIVATE);
		CheckBox onoff = new CheckBox(this);
		onoff.setText(R.string.notifications);
		// A missing key defaults to 1, so notifications stay on until the user turns them off.
		onoff.setChecked(settings.getInt("onoff", 1) == 1);
		onoff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// apply writes to disk in the background, but the new value is in memory at once,
				// so pushrun and any later read already see it.
				settings.edit().putInt("onoff", isChecked ? 1 : 0).apply();
				if (isChecked) {
					MainActivity.pushrun(getApplicationContext());
				} else {
					MainActivity.pushcansel();
				}
			}
		});
		setContentView(onoff);
	}
}
