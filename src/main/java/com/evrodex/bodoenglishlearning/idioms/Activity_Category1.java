/*
 * Shows a searchable list of category1 rows for the menu id in the launching intent, and opens
 * Activity_Quiz or Activity_Category12 for the tapped row. onCreate sets up the banner and
 * interstitial ads and calls appInfo.connectData before reading appInfo.db. It then loads data
 * once and wires the search box so every text change rebuilds the adapter through loadData and
 * filterData. clear_click empties the search and counts its own calls in SharedPreferences, and
 * that counter decides when the preloaded interstitial is shown.
 */
package com.evrodex.bodoenglishlearning.idioms;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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

/**
 * Lists the category1 rows for the menu item named by the "MenuID" and "MenuName" extras. Its
 * interstitial callbacks only load the next ad after a dismissal; the ad is only shown from
 * clear_click.
 */
public class Activity_Category1 extends AppCompatActivity implements MoPubInterstitial.InterstitialAdListener {
    private TextView txtTitle;
    private EditText txtSearch;
    private ListView lstList;
    /**
     * Full, unfiltered list loaded once in onCreate; filterData only reads it and returns this
     * same list when the filter is blank.
     */
    private ArrayList<category1> data;

    /**
     * Loaded in onCreate, loaded again after each dismissal, and destroyed and set to null in
     * onDestroy.
     */
    private MoPubInterstitial mInterstitial;
    private InterstitialAd interstitialAd;
    private MoPubView moPubView;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_category1);

        moPubView = findViewById(R.id.moPubBannerView);
        moPubView.setAdUnitId(getString(R.string.MoPubAdsBannerAd));
        moPubView.loadAd();

        mInterstitial = new MoPubInterstitial(this, getString(R.string.MoPubInterstitialAd));
        // The listener is set before load so that the dismissal callback, which starts the next
        // load, reaches this activity.
        mInterstitial.setInterstitialAdListener(this);
        mInterstitial.load();


        txtSearch = (EditText) findViewById(R.id.txtSearch);
        txtTitle = (TextView) findViewById(R.id.txtTitle);

        appInfo.connectData(this);

        // The launching intent must carry extras, because getExtras() returns null without them
        // and this line would throw; MenuName and MenuID are read again in showCategoryDetail.
        txtTitle.setText(getIntent().getExtras().getString("MenuName"));

        data = appInfo.db.getCategories1_List(getIntent().getExtras().getString("MenuID"));
        lstList = (ListView) findViewById(R.id.lstList);
        // The first fill shows every row, without looking at the search box.
        loadData(false);

        txtSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

                // Runs after every edit, including the setText("") done by clear_click.
                loadData(true);
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

        });

        lstList.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {
                // Reads from the adapter currently set, which may hold the filtered list, so the
                // position matches the visible row.
                category1 o = (category1) lstList.getItemAtPosition(position);
                showCategoryDetail(o);
            }
        });

    }

    private void loadData(boolean isFill) {

        // Any exception thrown while filtering or setting the adapter is caught, and the list
        // keeps its previous adapter.
        if (isFill == true) {
            //fill with filter option

            try {
                lstList.setAdapter(new CategoryAdapter(Activity_Category1.this,
                        R.layout.activity_category1_row, filterData(txtSearch.getText().toString())));
            } catch (Exception e) {
            }
        } else {
            //fill all
            lstList.setAdapter(new CategoryAdapter(Activity_Category1.this,
                    R.layout.activity_category1_row, data));
        }

    }

    private ArrayList<category1> filterData(String filter) {
        // Whitespace-only text counts as blank, so "   " shows all rows.
        if (filter.trim().isEmpty()) {
            return (data);
        } else {
            ArrayList<category1> tempList = new ArrayList<category1>();
            for (category1 item : data) {//For each item
                // Case-insensitive substring match using the default locale: the filter "ANI"
                // keeps a row named "Animals".
                if (item.Category1Name.toLowerCase().contains(filter.toLowerCase()))
                    tempList.add(item);
            }
            return (tempList);
        }
    }

    private class CategoryAdapter extends ArrayAdapter<category1> {

        /**
         * Same list passed to super, so getView reads exactly the rows the adapter was built with.
         */
        private ArrayList<category1> items;

        public CategoryAdapter(Context context, int textViewResourceId,
                               ArrayList<category1> items) {
            super(context, textViewResourceId, items);
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // A recycled row is reused, and the row layout is inflated only when the list has none
            // to give.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.activity_category1_row, null);
            }
            category1 o = items.get(position);
            if (o != null) {
                TextView tt = (TextView) v.findViewById(R.id.toptext);
                // The name goes through Html.fromHtml, so markup inside it is shown formatted
                // rather than as tags.
                tt.setText(Html.fromHtml(o.Category1Name));
            }
            return v;
        }
    }

    private void showCategoryDetail(category1 obj) {
        Intent intent = null;

        // Menu ids "6" and "7" open Activity_Quiz; every other id opens Activity_Category12 with
        // the same extras.
        if (getIntent().getExtras().getString("MenuID").equals("6") || getIntent().getExtras().getString("MenuID").equals("7")) {
            intent = new Intent(Activity_Category1.this, Activity_Quiz.class);
        } else {
            intent = new Intent(Activity_Category1.this, Activity_Category12.class);
        }

        intent.putExtra("CatID", obj.Category1ID);
        intent.putExtra("CatName", obj.Category1Name);

        // This screen's menu id and name are carried forward under KeyBack_ keys alongside the
        // chosen category.
        intent.putExtra("KeyBack_MenuID", getIntent().getExtras().getString("MenuID"));
        intent.putExtra("KeyBack_MenuName", getIntent().getExtras().getString("MenuName"));
        startActivity(intent);
    }


    public void clear_click(View v) {
        txtSearch.setText("");
        SharedPreferences pref = getSharedPreferences("my_counter", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // The counter starts at 0 when nothing has been stored yet.
        int count = pref.getInt("count_ads", 0);

        // Counter trace: 0 is stored as 1, then 1→2, 2→3, 3 shows the ad if it is ready and
        // becomes 4, and 6 and 9 show it again; a stored 101 is reset to 1 and written as 2.
        if (count == 0) {
            editor.putInt("count_ads", ((count > 100) ? 1 : count) + 1);
            editor.commit();

        } else if (count > 0) {
            try {
                // Shows the ad only on multiples of 3, only with a non-null view, and only when an
                // interstitial has finished loading.
                if ((count % 3 == 0) && (v != null) && (mInterstitial.isReady())) {
                    mInterstitial.show();
                }
                //Limit values
                if (count > 100) {
                    count = 1;
                }
            } catch (Exception ex) {
                ex.printStackTrace();

                if (count > 100) {
                    count = 1;
                }
            } finally {
                //Update counter
                editor.putInt("count_ads", ((count > 100) ? 1 : count) + 1);
                editor.commit();
            }
        } else {
            // Only a negative stored count reaches this branch, and it is written back as count +
            // 1.
            editor.putInt("count_ads", ((count > 100) ? 1 : count) + 1);
            editor.commit();
        }

        // Rebuilds the full list after the search box has been cleared.
        loadData(false);
    }

    public void returnMainController_Click(View v) {
        Intent intent = new Intent(Activity_Category1.this, Idioms_And_Phrases.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        moPubView.destroy();
        // The interstitial is destroyed only once, then set to null so the reference is dropped.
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
