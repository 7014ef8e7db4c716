/*
 * Shows a menu of idiom, phrase, verb, slang, quiz and settings entries and opens the matching
 * screen when a row is tapped. onCreate loads a MoPub banner and interstitial and creates the
 * external cache folder. On first run it copies the bundled idioms database into internal files,
 * then builds the list through createMenu, which fills data in setupData and binds it with
 * MenuAdapter. A tap stores the row in selectedMenu and calls showMenuItem, which advances a tap
 * counter in shared preferences, shows the interstitial on some taps, and starts the activity that
 * the row's menuID selects. The interstitial is reloaded after each dismissal, and both ad objects
 * are destroyed with the activity.
 */
package com.evrodex.bodoenglishlearning.idioms;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.evrodex.bodoenglishlearning.Data.MenuItem;
import com.evrodex.bodoenglishlearning.Data.category12;
import com.evrodex.bodoenglishlearning.R;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class Idioms_And_Phrases extends AppCompatActivity implements
		MoPubInterstitial.InterstitialAdListener{
	/**
	 * Assigned in createMenu; the click listener reads rows back from it by position.
	 */
	private ListView lstList;
	private category12 last;

	private ArrayList<MenuItem> data;
	private AdView mAdView;

	/**
	 * Row last tapped; written by the click listener and read by showMenuItem.
	 */
	private MenuItem selectedMenu;
	/********ADS********/
	private InterstitialAd interstitialAd;
	private MoPubView moPubView;
	/**
	 * Created and first loaded in onCreate, reloaded in onInterstitialDismissed, and set to null
	 * in onDestroy.
	 */
	private MoPubInterstitial mInterstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, because Android only accepts window feature requests
		// before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_idioms_and_phrases);

		/**** MOPUBS ADS ID ****/
		moPubView = (MoPubView) findViewById(R.id.moPubBannerView);
		moPubView.setAdUnitId(getString(R.string.MoPubAdsBannerAd));
		moPubView.loadAd();

		// The activity is its own listener, so onInterstitialDismissed can reload the ad after it
		// closes; loading starts now so isReady can be true by the first qualifying tap.
		mInterstitial = new MoPubInterstitial(this, getString(R.string.MoPubInterstitialAd));
		mInterstitial.setInterstitialAdListener(this);
		mInterstitial.load();

			// create folder for cached data
			File folder = new File(Environment.getExternalStorageDirectory() + "/" + appInfo.EXTERNAL_PATH);
			// mkdirs also creates any missing parent folders; this is the same folder that
			// appInfo.deleteCache empties.
			if (!folder.exists())
				folder.mkdirs();
			// Copy the bundled database to internal storage on first run
			Context context = getApplicationContext();
			// Same path that appInfo.connectData opens, so this copy is the file the data provider
			// reads.
			String targetPath = context.getFilesDir().getPath() + File.separator + "idioms.db";
			File file = new File(targetPath);
			// Copies only when the file is absent, so later starts keep the existing file instead
			// of overwriting it.
			if (!file.exists()) {
				try {
					CopyFromAssetsToStorage(context, "db/idioms.db", targetPath);
				} catch (IOException e) {
					e.printStackTrace();
					// A partial copy would pass the exists check above on the next start.
					file.delete();
				}
			}
			// createMenu assigns lstList, so it has to run before the listener is attached to it.
			createMenu();
			lstList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View itemClicked, int position, long id) {
					selectedMenu = (MenuItem) lstList.getItemAtPosition(position);
					showMenuItem();
				}
			});

	}

	private void showMenuItem() {
		if (null == selectedMenu)
			return;
			
			// The counter lives under "count_ads" in the private "my_counter" preferences, so it
			// carries over between launches.
			SharedPreferences prefs = getSharedPreferences("my_counter", MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			int count = prefs.getInt("count_ads", 0);
		// Trace from a fresh install: count 0 stores 1 with no ad; the next taps see 1 and 2 and
		// store 2 and 3; the tap that sees 3 may show the ad and stores 4.
		if(count == 0) {
			editor.putInt("count_ads", ++count > 100 ? 1 : count);
			editor.commit();
		}
		else if(count > 0) {
			try {
				// selectedMenu was already checked above; only multiples of 3 try to show, and
				// only when the ad has finished loading, otherwise the tap passes with no ad.
				if ((count % 3 == 0) && selectedMenu != null) {
					if (mInterstitial.isReady()){
						mInterstitial.show();
					}
				}
				// Past 100 the counter restarts: a stored 101 becomes 1, and 2 is written back.
				count = count > 100 ? 1 : count;
			} catch (Exception e) {
				e.printStackTrace();
				count = count > 100 ? 1 : count;
			} finally {
				// Runs whether or not showing the ad threw, so the counter always moves forward in
				// this branch.
				editor.putInt("count_ads", count + 1);
				editor.commit();
			}
		}
		else {
			// Reached only for a negative stored value, which is still advanced by one.
			editor.putInt("count_ads", count + 1);
			editor.commit();
		}

		// Each branch matches a menuID from setupData and starts one screen with the extras that
		// screen reads; an id with no branch starts nothing, though the counter above has already
		// advanced.
		if(selectedMenu.menuID == "2"){
				Intent myIntent = new Intent(this, Activity_Category1.class);
				myIntent.putExtra("MenuID", "1");
				myIntent.putExtra("MenuName", "Popular English Idioms");
				startActivity(myIntent);
		}

		else if(selectedMenu.menuID == "3"){
			// Branches 3 and 4 open the same activity and differ only in the CatID extra.
			Intent myIntent = new Intent(this, Activity_Category12.class);
			myIntent.putExtra("MenuID", "0");
			myIntent.putExtra("CatID", 888889);
			myIntent.putExtra("CatName", "English Idioms Dictionarys");
			startActivity(myIntent);

		}
		else if(selectedMenu.menuID == "4"){
			Intent myIntent = new Intent(this, Activity_Category12.class);
			myIntent.putExtra("MenuID", "0");
			myIntent.putExtra("CatID", 888888);
			myIntent.putExtra("CatName", "English Idioms Dictionarys");
			startActivity(myIntent);

		}
		else if(selectedMenu.menuID == "1"){
			Intent myIntent = new Intent(this, Activity_Proverbs.class);
			myIntent.putExtra("MenuID", "4");
			myIntent.putExtra("MenuName", "English proverbs with their meaning");
			startActivity(myIntent);

		}
			else if(selectedMenu.menuID == "13"){
			// Branches 13, 10 and 11 share Activity_Verbs and differ only by the integer Type
			// extra: 3, 1 and 2.
			Intent myIntent = new Intent(this, Activity_Verbs.class);
			myIntent.putExtra("MenuName", "Phrasal Verb");
				myIntent.putExtra("Type", 3);
			startActivity(myIntent);

		}
		else if(selectedMenu.menuID == "14"){
			Intent myIntent = new Intent(this, Activity_Slangs.class);
			myIntent.putExtra("MenuID", "14");
			myIntent.putExtra("MenuName", "American Slang Dictionary");
			startActivity(myIntent);

		}
		else if(selectedMenu.menuID == "10"){
			Intent myIntent = new Intent(this, Activity_Verbs.class);
			myIntent.putExtra("MenuName", "Most Common Verbs");
			myIntent.putExtra("Type", 1);
			startActivity(myIntent);

		}
		else if(selectedMenu.menuID == "11"){
			Intent myIntent = new Intent(this, Activity_Verbs.class);
			myIntent.putExtra("MenuName", "Most Common Irregular Verb");
			myIntent.putExtra("Type", 2);
			startActivity(myIntent);

		}
		else if(selectedMenu.menuID == "12"){
			Intent myIntent = new Intent(this, Activity_Words.class);
			myIntent.putExtra("MenuName", "Nous - Verbs - Adjectives - Adverbs");
			startActivity(myIntent);

		}

		else if(selectedMenu.menuID == "7"){
			// Branches 7 and 8 share Activity_Detail_Filter and differ only in the string Type
			// extra.
			Intent myIntent = new Intent(this, Activity_Detail_Filter.class);
			myIntent.putExtra("Type", "PhrasesByLetter");
			startActivity(myIntent);

		}
		else if(selectedMenu.menuID == "8"){
			Intent myIntent = new Intent(this, Activity_Detail_Filter.class);
			myIntent.putExtra("Type", "WordsByLetter");
			startActivity(myIntent);

		}
		else if(selectedMenu.menuID == "9"){
			Intent myIntent = new Intent(this, Activity_Setting.class);
			startActivity(myIntent);

		}

		else if(selectedMenu.menuID == "5"){
			Intent myIntent = new Intent(this, Activity_Category1.class);
			myIntent.putExtra("MenuID", "6");
			myIntent.putExtra("MenuName", "Idioms Quizzes");
			startActivity(myIntent);

		}
		else if(selectedMenu.menuID == "6"){
			Intent myIntent = new Intent(this, Activity_Category1.class);
			myIntent.putExtra("MenuID", "7");
			myIntent.putExtra("MenuName", "Phrasal Verb Quizzes");
			startActivity(myIntent);

		}

	}

	// Begin Region: Asset Copy Utils

	private void CopyFromAssetsToStorage(Context context, String srcPath,
			String dstPath) throws IOException {
		// Throws IOException if the asset is missing or the target cannot be opened; the streams
		// are closed only on success, and onCreate deletes the target after a failure.
		InputStream in = context.getAssets().open(srcPath);
		OutputStream out = new FileOutputStream(dstPath);
		CopyStream(in, out);
		out.flush();
		out.close();
		in.close();
	}

	private void CopyStream(InputStream in, OutputStream out)
			throws IOException {
		// Copies in 5 KiB chunks until read returns -1 at end of stream; a 12 KiB asset takes
		// writes of 5, 5 and 2 KiB.
		byte[] buffer = new byte[5 * 1024];
		int read = in.read(buffer);
		while (read > 0) {
			out.write(buffer, 0, read);
			read = in.read(buffer);
		}
	}

	// End Region: Asset Copy Utils

	private class MenuAdapter extends ArrayAdapter<MenuItem> {

		/**
		 * The same list passed to super, kept so getView can read rows by position.
		 */
		private ArrayList<MenuItem> items;

		public MenuAdapter(Context context, int textViewResourceId,
				ArrayList<MenuItem> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;

			// Reuses the recycled row when the ListView offers one and inflates row_mainmenu only
			// otherwise.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.row_mainmenu, null);
			}

			MenuItem menuitem = items.get(position);

			// Fills the title, description and icon from the item; the quiz and verb rows have an
			// empty description, so their bottom text is blank.
			if (menuitem != null) {

				((TextView) v.findViewById(R.id.toptext))
						.setText(menuitem.text);
				((TextView) v.findViewById(R.id.bottomtext))
						.setText(menuitem.desc);
				((ImageView) v.findViewById(R.id.icon))
						.setImageResource(menuitem.iconResourceID);

			}

			return v;
		}

	}
	private void createMenu() {
		// Exceptions are caught and ignored, so onCreate carries on even if the adapter was not
		// set.
		try {
			lstList = (ListView) findViewById(R.id.lstList);
			setupData();
			MenuAdapter adapter = new MenuAdapter(Idioms_And_Phrases.this, R.layout.row_mainmenu,
					data);
			lstList.setAdapter(adapter);
		} catch (Exception ex) {

		}
	}

	private void setupData() {
		// List order is display order, not id order: 1, 2, 3, 4, 5, 13, 6, 14, 10, 11, 12, 7, 8,
		// 9. The first string of each item is the menuID that showMenuItem branches on.
		data = new ArrayList<MenuItem>();
		data.add(new MenuItem(
				"1",
				"English Proverbs and Meaning | बाथ्रा भाव आरो ओंथि",
				"A proverb is a short sentence that people often quote, which gives advice or tells you something about life[बाथ्रा भावआ मोनसे गुसुं बुंनाय राव जाय माबा मोनसे बिथोन एबा जिउनि बागै माबा मोनसे खिन्थानाय फोरमायो]",
				R.drawable.proverbs));
		data.add(new MenuItem(
				"2",
				"Common English Idioms | सरासनस्रा इंराजि बाथ्राखोन्दोब",
				"List of some common Idioms explanation with examples[बिदिन्थिजों लोगोसे माखासे सरासनस्रा बाथ्राखोन्दोबनि बेखेवनाय]",
				R.drawable.idiom));
		data.add(new MenuItem(
				"3",
				"English Idioms Dictionary | इंराजि बाथ्राखोन्दोब सोदोबबिहुं",
				"Most Useful Idioms[गोनां बाथ्राखोन्दोबफोर]",
				R.drawable.dictionarys));
		data.add(new MenuItem(
				"4",
				"My Favorite Idioms | आंनि गोथाव बाथ्राखोन्दोब",
				"Your favorite Idioms[नोंनि गोथाव बाथ्राखोन्दोब]",
				R.drawable.idiomfavorite));
		data.add(new MenuItem("5", "Idioms Quizzes | बाथ्राखोन्दोब सोंलुनाय", "",
				R.drawable.quizzes));


			data.add(new MenuItem(
					"13",
					"Phrasal Verbs | बाथ्राखोन्दोबआरि थायजाफोर",
					"Phrasal verb is different meaning sentence originated from two preposition or adverb[बाथ्राखोन्दोबआरि थायजाया जाबाय महरथि एबा थायजा-थायलालिनि मोन्नै सोदोब दाजाबनानै गुबै सोदोबनिफ्राय आलादा मोनसे ओंथि फोरमायनाय सुंथाब बाथ्रा]",
					R.drawable.verb_phrasal));
			data.add(new MenuItem(
					"6",
					"Phrasal Verb Quizzes | बाथ्राखोन्दोबआरि थायजा सोंलुनाय",
					"", R.drawable.quizzes));
			data.add(new MenuItem(
					"14",
					"American Slang Dictionary | आमेरिकानि खेंस्ला राव सोदोबबिहुं",
					"Slang is specially different meaning informal use word or sentence mostly in saying derived from some phrases and words[खेंस्ला रावआ माखासे बाथ्राखोन्दोब आरो सोदोबजों दाजानाय गुबैयै बायजोआव बाहायनाय गुबुन ओंथि फोरमायनाय सोदोब एबा बाथ्रा]",
					R.drawable.slang));
			data.add(new MenuItem("10", "Most Common Verbs", "", R.drawable.verb_phrasal));
			data.add(new MenuItem("11", "Most Common Irregular Verb", "", R.drawable.verb_phrasal));
			data.add(new MenuItem("12", "Nous - Verbs - Adjectives - Adverbs", "",
					R.drawable.dictionarys));
			data.add(new MenuItem("7", "Phrases", "Phrases with audio, A to Z", R.drawable.idiom));
			data.add(new MenuItem("8", "Words", "Words with audio, A to Z", R.drawable.dictionarys));
			data.add(new MenuItem("9", "Settings", "Cached audio and audio streaming",
					R.drawable.setting));

	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The banner is destroyed unconditionally; the interstitial is set to null after destroy
		// so no later call reaches it.
		moPubView.destroy();
		if (mInterstitial != null) {
			mInterstitial.destroy();
			mInterstitial = null;
		}
	}

	/**
	 * These callbacks are required by the listener interface; only a dismissal acts here.
	 */
	@Override
	public void onInterstitialLoaded(MoPubInterstitial interstitial) {

	}

	/**
	 * No new load starts here; the next load happens only after a dismissal or in a new onCreate.
	 */
	@Override
	public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
	}

	@Override
	public void onInterstitialShown(MoPubInterstitial interstitial) {

	}

	@Override
	public void onInterstitialClicked(MoPubInterstitial interstitial) {

	}

	@Override
	public void onInterstitialDismissed(MoPubInterstitial interstitial) {
		// A shown ad is used up, so the next one loads now.
		interstitial.load();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

}
