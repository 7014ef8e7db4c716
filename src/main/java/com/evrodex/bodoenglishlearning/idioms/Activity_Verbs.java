/*
 * Lists category1 entries of one kind, chosen by the launching intent's Type extra, in a
 * searchable ListView with a MoPub banner and interstitial. onCreate starts both ads, reads the
 * list once and binds it. Each search edit rebinds through filterData, which matches entry names.
 * clear_click empties the box, advances a shared click counter that gates the interstitial, and
 * rebinds everything. CategoryAdapter shows each name in bold red above its Content rendered as
 * HTML.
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

public class Activity_Verbs extends AppCompatActivity implements MoPubInterstitial.InterstitialAdListener {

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
        setContentView(R.layout.activity_verbs);
        //--------MoPub Banner Ad------
        moPubView = (MoPubView) this.findViewById(R.id.moPubBannerView);
        moPubView.setAdUnitId(getString(R.string.MoPubAdsBannerAd));
        moPubView.loadAd();
        //--------Initialize the ad----------
        mInterstitial = new MoPubInterstitial(this,getString(R.string.MoPubInterstitialAd));
        mInterstitial.setInterstitialAdListener(this);
        // Loading begins at creation so the ad may be ready before the first clear that lands on a
        // multiple of five.
        mInterstitial.load();
        txtSearch = (EditText)findViewById(R.id.txtSearch);
        txtTitle = (TextView)findViewById(R.id.txtTitle);
        appInfo.connectData(this);
        txtTitle.setText(getIntent().getExtras().getString("MenuName"));
        // getInt yields 0 when Type is absent, so a missing extra still queries getVerb_list with
        // 0.
        data = appInfo.db.getVerb_list(getIntent().getExtras().getInt("Type"));
        lstList = (ListView)findViewById(R.id.lstList);
        loadData(false);

        txtSearch.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // Also fires for the setText in clear_click; every edit builds a new adapter over
                // a freshly filtered list.
                loadData(true);
            }
            public void beforeTextChanged(CharSequence s, int start,int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start,int before, int count) {
            }
        });

    }

    /**
     * false binds data directly; true binds the result of filtering on the current box text.
     */
    private void loadData(boolean filter){
        if(filter){
            // An exception while filtering is swallowed, and the list keeps its previous adapter.
            try{
                lstList.setAdapter(new CategoryAdapter(this,R.layout.activity_verbs_rows,filterData(txtSearch.getText().toString())));
            }catch (Exception ex){

            }

        }else{
            lstList.setAdapter(new CategoryAdapter(this,R.layout.activity_verbs_rows,data));
        }

    }

    /**
     * Matches the name only, not Content, ignoring case. A blank query, spaces included, keeps
     * all rows.
     */
    private ArrayList<category1> filterData(String search) {
        if(search.trim().isEmpty())
        {
            return data;
        }
        else
        {
            ArrayList<category1> result = new ArrayList<category1>();
            for (final category1 ac: data) {
                // For example, query "Run" keeps "run", "Rerun" and "running", but not an entry
                // whose only match is in Content.
                if(ac.Category1Name.toLowerCase().contains(search.toLowerCase()))
                    result.add(ac);
            }
            return result;
        }
    }

    /**
     * Reading 0 saves 1 and shows nothing. Any other count shows the ad only if it is a multiple
     * of 5, view is non-null and the interstitial is ready; afterwards count+1 is saved. A count
     * above 100 is first reset to 1, so 100 shows and saves 101, and 101 saves 2. The prefs file
     * and key match the other two activities, so their clears share this count.
     */
    public void clear_click(View view) {
        // Fires the text watcher, which rebinds with a blank query; loadData(false) below rebinds
        // the full list once more.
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
                // In finally so the counter moves on even if showing the ad throws.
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
        // Banner first, then interstitial; the null check and reset make a second call skip the
        // interstitial.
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
     * getView reads from items, the very list passed in, which for a blank query is data itself.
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
            // A recycled convertView is refilled as is; only when none is given is a row inflated,
            // without a parent.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.activity_verbs_rows, null);
            }
            category1 o = items.get(position);
            if (o != null) {
                TextView tt = (TextView) v.findViewById(R.id.toptext);
                // The name is wrapped in bold red markup without escaping, so tags stored in the
                // name render too.
                tt.setText(Html.fromHtml("<b><font color='red'>"+o.Category1Name+"</font></b>"));
                TextView bt = (TextView) v.findViewById(R.id.bottomtext);
                bt.setText(Html.fromHtml(o.Content));
            }
            return v;
        }

    }
}
