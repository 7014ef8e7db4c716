/*
 * Lists slang entries from appInfo.db in a searchable ListView, with a MoPub banner and an
 * interstitial that the clear action can show. onCreate starts both ads, reads the full list once
 * into data and binds it. After that, every edit of the search box rebuilds the adapter from
 * filterData, which matches on the Slang field. CategoryAdapter turns each entry into HTML: a bold
 * term above a definition, plus optional example, etymology and synonym sections.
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
import com.evrodex.bodoenglishlearning.Data.slang;
import com.evrodex.bodoenglishlearning.R;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import java.util.ArrayList;

public class Activity_Slangs extends AppCompatActivity implements MoPubInterstitial.InterstitialAdListener {

    private EditText txtSearch;
    private ListView lstList;
    private TextView txtTitle;
    /**
     * Read once in onCreate and never modified; a blank query hands this same list to the adapter.
     */
    private ArrayList<slang> data;

    private AdView mAdView;
    private MoPubView moPubView;
    private MoPubInterstitial mInterstitial;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_words);
        //--------MoPub Banner Ad------
        moPubView = (MoPubView) this.findViewById(R.id.moPubBannerView);
        moPubView.setAdUnitId(getString(R.string.MoPubAdsBannerAd));
        moPubView.loadAd();
        //--------Initialize the ad----------
        mInterstitial = new MoPubInterstitial(this,getString(R.string.MoPubInterstitialAd));
        mInterstitial.setInterstitialAdListener(this);
        mInterstitial.load();
        txtSearch = (EditText)findViewById(R.id.txtSearch);
        txtTitle = (TextView)findViewById(R.id.txtTitle);
        appInfo.connectData(this);
        // getExtras is dereferenced directly, so the launching intent must carry extras; its
        // MenuName string becomes the title.
        txtTitle.setText(getIntent().getExtras().getString("MenuName"));

        data = appInfo.db.getSlangs_list();
        lstList = (ListView)findViewById(R.id.lstList);
        loadData(false);

        txtSearch.addTextChangedListener(new TextWatcher() {

            // Runs after every edit, including the setText in clear_click, so each keystroke binds
            // a fresh adapter over a newly filtered list.
            public void afterTextChanged(Editable s) {
                loadData(true);
            }
            public void beforeTextChanged(CharSequence s, int start,int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start,int before, int count) {
            }
        });

    }

    /**
     * Every call replaces the adapter rather than updating the old one; true filters by the
     * current search text, false binds the whole data list.
     */
    private void loadData(boolean filter){
        if(filter){
            // Any exception while filtering is dropped, leaving the list as it was last bound.
            try{
                lstList.setAdapter(new CategoryAdapter(this,R.layout.activity_words_row,filterData(txtSearch.getText().toString())));
            }catch (Exception ex){

            }

        }else{
            lstList.setAdapter(new CategoryAdapter(this,R.layout.activity_words_row,data));
        }

    }

    /**
     * Case-insensitive substring match on the Slang field only. A blank query, spaces included,
     * keeps every row.
     */
    private ArrayList<slang> filterData(String search)
    {
        if(search.trim().isEmpty())
        {
            return data;
        }
        else
        {
            ArrayList<slang> result = new ArrayList<slang>();
            for (final slang ac: data) {
                // Both sides are lowercased before the substring test, so the query "ch" keeps
                // "Chill" and "catch".
                if(ac.Slang.toLowerCase().contains(search.toLowerCase()))
                    result.add(ac);
            }
            return result;
        }
    }

    /**
     * A stored count of 0 only saves 1. Any other count shows the ad when it is a multiple of 5,
     * view is non-null and the interstitial is ready, then count+1 is saved. A count above 100 is
     * first reset to 1, so reading 101 saves 2 and the next ad comes at 5. Activity_Verbs and
     * Activity_Words use the same prefs file and key, so clears on all three screens share one
     * count.
     */
    public void clear_click(View view) {
        // This already rebinds through the text watcher with a blank query; the loadData(false) at
        // the end binds the full list again.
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
                // Sits in finally so the count still advances when show throws.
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
     * Holds the same list it was constructed with and reads rows from it by position in getView.
     */
    private class CategoryAdapter extends ArrayAdapter<slang> {

        private ArrayList<slang> items;
        public CategoryAdapter(Context context, int textViewResourceId, ArrayList<slang> objects) {
            super(context, textViewResourceId, objects);
            this.items = objects;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // A recycled row is refilled as is; only a missing one is inflated from the row
            // layout, with no parent.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.activity_words_row, null);
            }
            slang o = items.get(position);
            if (o != null) {
                TextView tt = (TextView) v.findViewById(R.id.toptext);
                // Field text is concatenated into HTML unescaped, so any markup stored in an entry
                // is rendered.
                tt.setText(Html.fromHtml("<b>"+o.Slang+"</b>"));
                TextView bt = (TextView) v.findViewById(R.id.bottomtext);
                // The definition section is always present; each later section is added only when
                // its field is non-blank after trim, so an Example of " " adds nothing.
                String Content = "<br><font color='#1d5271'><b>Definition:</b></font><br>"+o.Define;
                if(!o.Example.trim().equals("")){
                    Content +="<br><font color='#1d5271'><b>Example:</b></font><br>"+o.Example;
                }
                if(!o.Etymology.trim().equals("")){
                    Content +="<br><font color='#1d5271'><b>Etymology:</b></font><br>"+o.Etymology;
                }
                if(!o.Synonyms.trim().equals("")){
                    Content +="<br><font color='#1d5271'><b>Synonyms:</b></font><br>"+o.Synonyms;
                }
                bt.setText(Html.fromHtml(Content));
            }
            return v;
        }

    }
}
