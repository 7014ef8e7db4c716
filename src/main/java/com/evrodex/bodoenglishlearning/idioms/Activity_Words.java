/*
 * Lists category1 entries from getWords_list in a searchable ListView with a MoPub banner and
 * interstitial. onCreate starts the ads, loads the list once and binds it. Each search edit
 * rebinds through filterData, which searches the entries' Content. clear_click empties the box,
 * bumps a click counter in SharedPreferences that decides when the interstitial may show, and
 * rebinds the full list. CategoryAdapter renders only Content, as HTML, into each row's top text.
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
import com.evrodex.bodoenglishlearning.Data.category1;
import com.evrodex.bodoenglishlearning.R;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import java.util.ArrayList;

public class Activity_Words extends AppCompatActivity implements MoPubInterstitial.InterstitialAdListener {

    private EditText txtSearch;
    private ListView lstList;
    private TextView txtTitle;
    private ArrayList<category1> data;

    private AdView mAdView;
    private MoPubView moPubView;
    private MoPubInterstitial mInterstitial;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_words);
        //--------MoPub Banner Ad------
        moPubView = (MoPubView) this.findViewById(R.id.moPubBannerView);
        moPubView.setAdUnitId(getString(R.string.MoPubAdsBannerAd));
        moPubView.loadAd();
        //--------Initialize the ad----------
        mInterstitial = new MoPubInterstitial(this,getString(R.string.MoPubInterstitialAd));
        mInterstitial.setInterstitialAdListener(this);
        // Loaded at creation so isReady can hold by the first clear that lands on a multiple of
        // five.
        mInterstitial.load();
        txtSearch = (EditText)findViewById(R.id.txtSearch);
        txtTitle = (TextView)findViewById(R.id.txtTitle);
        // connectData is called before appInfo.db is read for the list.
        appInfo.connectData(this);
        // getExtras is dereferenced directly, so the launching intent must supply extras; MenuName
        // gives the title.
        txtTitle.setText(getIntent().getExtras().getString("MenuName"));
        data = appInfo.db.getWords_list();
        lstList = (ListView)findViewById(R.id.lstList);
        loadData(false);

        txtSearch.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // Also reached from the setText in clear_click; each edit binds a new adapter over
                // a fresh filter result.
                loadData(true);
            }
            public void beforeTextChanged(CharSequence s, int start,int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start,int before, int count) {
            }
        });

    }

    /**
     * Builds a new adapter each time: true filters by the box text, false binds data as is.
     */
    private void loadData(boolean filter){
        if(filter){
            // Exceptions while filtering are swallowed, so the list keeps its previous adapter.
            try{
                lstList.setAdapter(new CategoryAdapter(this,R.layout.activity_words_row,filterData(txtSearch.getText().toString())));
            }catch (Exception ex){

            }

        }else{
            lstList.setAdapter(new CategoryAdapter(this,R.layout.activity_words_row,data));
        }

    }

    /**
     * The search runs on raw Content, the same text rendered as HTML, so a query can match tag
     * text too. A blank query, spaces included, keeps every row.
     */
    private ArrayList<category1> filterData(String search){
        if(search.trim().isEmpty())
        {
            return data;
        }
        else
        {
            ArrayList<category1> result = new ArrayList<category1>();
            for (final category1 ac: data) {
                // For example, with Content "<b>run</b>" the query "b>" matches, though the
                // rendered row shows only "run".
                if(ac.Content.toLowerCase().contains(search.toLowerCase()))
                    result.add(ac);
            }
            return result;
        }
    }

    /**
     * Reading 0 saves 1 with no ad. For other counts the ad shows when the count divides by 5,
     * view is non-null and the interstitial is ready, then count+1 is saved. Above 100 the count
     * first resets to 1, so 101 saves 2 and ads resume at 5, 10 and so on. Activity_Slangs and
     * Activity_Verbs use the same prefs file and key, so one count spans all three screens.
     */
    public void clear_click(View view) {
        // The text watcher rebinds here with a blank query, and loadData(false) below binds the
        // full list again.
        txtSearch.setText("");
        // Show the interstitial every fifth click, counter wraps after 100
        SharedPreferences sharedPrefs = getSharedPreferences("my_counter", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        int count = sharedPrefs.getInt("count_ads", 0);
        if (count != 0) {
            try {
                if (count > 0 && (count % 5 == 0)) {
                    if (view != null && mInterstitial.isReady()) {
                        mInterstitial.show();
                    }
                }
            } catch(Exception ex) {
                ex.printStackTrace();
            }
            finally {
                // In finally, so the count moves on even when show throws.
                if(count > 100) {
                    count = 1;
                }
                editor.putInt("count_ads", count + 1);
                editor.commit();
            }

        } else { //this is the first call
            if(count > 100) {
                count=1;
            }
            editor.putInt("count_ads", count + 1);
            editor.commit();
        }
        loadData(false);
    }

    //----------Add Interstitial MoPub ------
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner, then the interstitial once; nulling it stops a second destroy.
        moPubView.destroy();
        if( null != mInterstitial ) {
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

    /**
     * Reads rows from items, the list it was built with; a blank query passes data itself.
     */
    private class CategoryAdapter extends ArrayAdapter<category1> {

        private ArrayList<category1> items;
        public CategoryAdapter(Context context, int textViewResourceId, ArrayList<category1> objects) {
            super(context, textViewResourceId, objects);
            this.items = objects;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // Only a missing row is inflated, without a parent; recycled rows are refilled in
            // place.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.activity_words_row, null);
            }
            category1 o = items.get(position);
            if (o != null) {
                TextView tt = (TextView) v.findViewById(R.id.toptext);
                // Only toptext is set here; bottomtext in the row layout is left untouched.
                tt.setText(Html.fromHtml(o.Content));
            }
            return v;
        }

    }
}
