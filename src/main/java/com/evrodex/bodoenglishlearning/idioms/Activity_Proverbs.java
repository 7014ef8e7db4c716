/*
 * Shows every proverb from the app database in a list that can be narrowed by typing in a search
 * box, while running banner and interstitial ads. onCreate reads the full list once into data.
 * loadData then binds either that list or the filtered copy from filterData to the ListView. The
 * clear button empties the search, bumps a click counter kept in shared preferences and, on some
 * counts, shows the interstitial. The activity is its own interstitial listener, so a dismissed ad
 * loads the next one.
 */
package com.evrodex.bodoenglishlearning.idioms;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.evrodex.bodoenglishlearning.Data.proverb;
import com.evrodex.bodoenglishlearning.R;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import java.util.ArrayList;

public class Activity_Proverbs extends AppCompatActivity implements MoPubInterstitial.InterstitialAdListener{
	private AdView mAdView;
	private InterstitialAd interstitialAd;
	private EditText txtSearch;
	private TextView txtTitle;
	//MoPub Ad
	private MoPubView moPubView;
	private MoPubInterstitial mInterstitial;

	private ListView lstList;
	/**
	 * Full proverb list, read once in onCreate; filterData only reads it and builds new lists for
	 * matches.
	 */
	private ArrayList<proverb> data;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_proverbs);

		//MoPub Ad here
		moPubView = (MoPubView) findViewById(R.id.moPubBannerView);
		moPubView.setAdUnitId(getString(R.string.MoPubAdsBannerAd));
		moPubView.loadAd();

		mInterstitial = new MoPubInterstitial(this, getString(R.string.MoPubInterstitialAd));
		mInterstitial.setInterstitialAdListener(this);
		mInterstitial.load();

		txtSearch = (EditText) findViewById(R.id.txtSearch);
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		appInfo.connectData(this);
		// The launching intent must carry extras with a MenuName string, because getExtras()
		// returns null when there are none and this line would throw.
		txtTitle.setText(getIntent().getExtras().getString("MenuName"));

		data = appInfo.db.getProverbs_All();

		lstList = (ListView) findViewById(R.id.lstList);

		loadData(false);

		txtSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit rebuilds the adapter from the current box text, including the reset
				// made by clear_click.
				loadData(true);
			}
		});
	}

	/**
	 * Search true binds the filtered list for the current box text and false binds the full list.
	 * Any exception while filtering is swallowed, so the previous adapter stays on screen.
	 */
	private void loadData(boolean Search){
		if (Search==true){
			try
			{
				lstList.setAdapter(new CategoryAdapter(this, R.layout.activity_category12_row, filterData(txtSearch.getText().toString())));
			}
			catch (Exception ex)
			{

			}
		}
		else
		{
			lstList.setAdapter(new CategoryAdapter(this, R.layout.activity_category12_row, data));
		}
	}

	private ArrayList<proverb> filterData(String text){
		// Blank or whitespace-only text returns the full list itself rather than a copy.
		if(text.trim().isEmpty()){
			return data;
		}

		ArrayList<proverb> tempList = new ArrayList<proverb>();
		for (proverb item : data){
			// The substring match ignores case but uses the untrimmed text, so surrounding spaces
			// in the box take part: "RAIN" keeps "It never rains", and so does " rain" because a
			// space precedes it there.
			if(item.Proverb.toLowerCase().contains(text.toLowerCase())){
				tempList.add(item);
			}
		}
        return tempList;
    }

	//Clear the search text
	public void clear_click(View v)
	{
		txtSearch.setText("");
		SharedPreferences pref = getSharedPreferences("my_counter", MODE_PRIVATE);
		SharedPreferences.Editor edit = pref.edit();

		// count_ads reads as 0 when it was never saved, so the first click stores 1 and each later
		// click adds one.
		int mCounter = pref.getInt("count_ads", 0);

		if(mCounter != 0){

			if(mCounter > 0){
				try {
					// Every fifth stored count shows the ad if it is ready: a stored 5 shows it
					// and saves 6, while 6 to 9 only count up.
					if (mCounter % 5 == 0){
						// Check if AD is loaded
						if (v != null && mInterstitial.isReady()) {
							mInterstitial.show();
						}
					}
					// Counts past 100 wrap: a stored 101 gives no ad because 101 % 5 is 1, and it
					// is saved as 2, which restarts the cycle.
					if (mCounter > 100) mCounter = 1;
				}

				catch(Exception ex){
					ex.printStackTrace();
					if (mCounter > 100) mCounter = 1;
				}
				finally{
					// Runs even when showing the ad throws, so the counter still advances.
					edit.putInt("count_ads", mCounter + 1);
					edit.commit();
				}
			}
			else
			{
				edit.putInt("count_ads", (mCounter > 100 ? 1 : mCounter) + 1);
				edit.commit();
			}
		}
		else
		{
			edit.putInt("count_ads", (mCounter > 100 ? 1 : mCounter) + 1);
			edit.commit();
		}

		loadData(false);
	}

	//My Adapter
	private class CategoryAdapter extends ArrayAdapter<proverb> {
		/**
		 * Same list the ArrayAdapter was built with; getView reads each row from it by position.
		 */
		private ArrayList<proverb> items;
		public CategoryAdapter(Context context, int textViewResourceId,
				ArrayList<proverb> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Rows are inflated from activity_verbs_rows, while the layout id passed to the
				// constructor is only handed to ArrayAdapter.
				v = vi.inflate(R.layout.activity_verbs_rows, null);
			}

			proverb o = items.get(position);
			if (o != null) {
				TextView tt = (TextView) v.findViewById(R.id.toptext);
				TextView bt = (TextView) v.findViewById(R.id.bottomtext);
				// The proverb and its meaning are wrapped in HTML, so markup in the stored text is
				// rendered rather than shown as plain text.
				tt.setText(Html.fromHtml("<b><font color='#296ea7'>" + o.Proverb + "</font></b>"));
				bt.setText(Html.fromHtml("<b>Meanings:</b><br>" + o.Meanings));
			}
			return v;
		}
	}

	protected void onDestroy()
	{
		super.onDestroy();
		// Releases the banner; the interstitial is destroyed and cleared only if it still exists.
		moPubView.destroy();

		if (mInterstitial != null) {
			mInterstitial.destroy();
			mInterstitial = null;
		}
	}

	@Override
	public void onInterstitialLoaded(MoPubInterstitial interstitial) {

	}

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
}
