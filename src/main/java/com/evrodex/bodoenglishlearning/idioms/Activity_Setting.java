/*
 * Shows a two-row settings list: one row clears cached data after a confirmation, and the other
 * switches audio streaming on or off. createMenuItems builds the rows from the current streaming
 * flag. bindListView rebuilds the adapter from those rows after every change, so titles and
 * descriptions show the new state. Clicks are routed by each row's id, "del" or "stream".
 */
package com.evrodex.bodoenglishlearning.idioms;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.evrodex.bodoenglishlearning.R;
import com.mopub.mobileads.MoPubView;

import java.io.File;
import java.util.ArrayList;

public class Activity_Setting extends Activity {
	private AdView mAdView;
	private ListView lstSettings;
	//MoPub Ad
	private MoPubView moPubView;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_setting);

		//MoPub Ad here
		moPubView = (MoPubView) findViewById(R.id.moPubBannerView);
		moPubView.setAdUnitId(getString(R.string.MoPubAdsBannerAd));
		moPubView.loadAd();

		lstSettings = (ListView) findViewById(R.id.lstSettings);
		// A transparent colour hint means the list shows no solid background while scrolling.
		lstSettings.setCacheColorHint(Color.TRANSPARENT);
		bindListView();
		lstSettings.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Routing goes by id, so a row with any other id does nothing.
				Setting item = (Setting)lstSettings.getItemAtPosition(position);

				if (item.id.equalsIgnoreCase("del")) {
					deleteOfflineFolder();
				} else if (item.id.equalsIgnoreCase("stream")) {
					updateStreamConfig();
				}
			}
		});
	}

	private void updateStreamConfig() {
		// Flips the shared flag and saves it, then rebinds so the row's title and hint follow the
		// new value.
		appInfo.USING_STREAMING_AUDIO = !appInfo.USING_STREAMING_AUDIO;
		appInfo.saveConfig(this);
		bindListView();
	}

	private void bindListView() {
		lstSettings.setAdapter(new SettingAdapter(this, R.layout.activity_setting_row, createMenuItems()));
	}

	private void deleteOfflineFolder() {
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Yes clears the cache and rebinds, which recalculates the cache size shown; No
				// only closes the dialog.
				switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						appInfo.deleteCache();
						bindListView();
						break;

					case DialogInterface.BUTTON_NEGATIVE:
						dialog.dismiss();
						break;
				}
			}
		};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure to delete cached data?").setPositiveButton("Yes", dialogClickListener)
				.setNegativeButton("No", dialogClickListener).show();
	}

	private ArrayList<Setting> createMenuItems(){
		ArrayList<Setting> menuItems=new ArrayList<Setting>();
		// This description is not displayed, because the adapter writes each row's description
		// itself based on the row id.
		menuItems.add(new Setting("del", "Clear cached data", "Current cache size: "));

		if (appInfo.USING_STREAMING_AUDIO){
			menuItems.add(new Setting("stream", "Audio Streaming ENABLED", ""));
		}
		else
		{
			menuItems.add(new Setting("stream", "Audio Streaming DISABLED", ""));
		}

		return menuItems;
	}

	/**
	 * Plain row model; its id drives both click handling and the description the adapter shows.
	 */
	class Setting{
		public String id;
		public String title;
		public String description;
		public Setting(String ID, String Name, String Desc){
			id=ID;
			title=Name;
			description=Desc;
		}
	}

	//My adapter here
	private class SettingAdapter extends ArrayAdapter<Setting> {
		private ArrayList<Setting> items;

		public SettingAdapter(Context context, int textViewResourceId, ArrayList<Setting> objects) {
			super(context, textViewResourceId, objects);

			this.items = objects;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.activity_setting_row, null);
			}

			Setting o = items.get(position);
			if (o != null) {
				TextView bt = (TextView) v.findViewById(R.id.txtDesc);
				TextView tt = (TextView) v.findViewById(R.id.txtTitle);
				tt.setText(o.title);

				if (o.id.equalsIgnoreCase("del")){
					// The size is measured again each time the row is drawn, using appInfo.dirSize
					// on the EXTERNAL_PATH folder under external storage.
					bt.setText("Cache Size: " + appInfo.humanReadableByteCount(appInfo.dirSize(new File(Environment.getExternalStorageDirectory().toString() + "/" + appInfo.EXTERNAL_PATH)), true));
				}
				else if (o.id.equalsIgnoreCase("stream")){
					// The hint is chosen by comparing the row title ignoring case, so the titles
					// in createMenuItems and this text must stay in step. Any other title gets the
					// disable hint.
					if (o.title.equalsIgnoreCase("audio streaming disabled"))
					{
						bt.setText("Tap to enable audio streaming. Listen audio online.");
					}
					else
					{
						bt.setText("Tap to disable audio streaming. You have to download audio to sdcard before listening.");
					}
				}
			}

			return v;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the banner ad view.
		moPubView.destroy();
	}
}
