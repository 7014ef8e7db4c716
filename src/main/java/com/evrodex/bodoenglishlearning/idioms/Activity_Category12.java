/*
 * Lists idiom rows of category12 for the category id in the launching intent, with a search box
 * that filters by idiom name and a tap that opens Activity_Detail_Text. onCreate picks one of
 * three queries from CatID and fills the list once through loadData(false). Every later edit of
 * the search text rebuilds the adapter from filterData. Each detail launch passes on
 * KeyBack_MenuID, as put by Activity_Category1, together with this screen's own category id and
 * name.
 */
package com.evrodex.bodoenglishlearning.idioms;

import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.evrodex.bodoenglishlearning.Data.category12;
import com.evrodex.bodoenglishlearning.R;
import com.mopub.mobileads.MoPubView;

import java.util.ArrayList;

/**
 * Has no interstitial, so clear_click only resets the search; it reuses activity_category1's
 * layout and looks up the same view ids.
 */
public class Activity_Category12 extends AppCompatActivity {

    private TextView txtTitle;
    private EditText txtSearch;
    private ListView lstList;
    /**
     * Set once in onCreate from one of three database queries chosen by CatID.
     */
    private ArrayList<category12> data;

    private MoPubView moPubView;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Shares the activity_category1 layout, so txtSearch, txtTitle, lstList and the banner
        // have the same ids as on the first screen.
        setContentView(R.layout.activity_category1);

        moPubView = findViewById(R.id.moPubBannerView);
        moPubView.setAdUnitId(getString(R.string.MoPubAdsBannerAd));
        moPubView.loadAd();

        // Called before any appInfo.db query in this method.
        appInfo.connectData(this);
        txtSearch = (EditText) findViewById(R.id.txtSearch);
        txtTitle = (TextView) findViewById(R.id.txtTitle);

        // CatName is rendered as HTML, matching how Activity_Category1 displayed it.
        txtTitle.setText(Html.fromHtml(getIntent().getExtras().getString("CatName")));
        // Special category ids: 888889 lists all idioms, 888888 lists favorites
        if (getIntent().getExtras().getInt("CatID") == 888889) {
            data = appInfo.db.getIdioms_All();
        } else if (getIntent().getExtras().getInt("CatID") == 888888) {
            data = appInfo.db.getIdioms_Favorite();
        } else {
            // Bundle.getInt returns 0 when CatID is missing; the int is turned into text for the
            // query, so 12 becomes "12".
            data = appInfo.db.getIdioms_ByCategory(Integer.toString(getIntent().getExtras().getInt("CatID")));
        }

        lstList = (ListView) findViewById(R.id.lstList);
        loadData(false);
        txtSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Each edit replaces the adapter with one built from the current search text.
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
                // The position is resolved against the adapter currently set, which may hold the
                // filtered list.
                category12 o = (category12) lstList.getItemAtPosition(position);
                showCategoryDetail(o);
            }
        });
    }

    private void loadData(boolean isFill) {

        // Any exception while filtering is caught, and the previous adapter stays in place.
        if (isFill == true) {
            //fill with filter option
            try {
                lstList.setAdapter(new CategoryAdapter(Activity_Category12.this,
                        R.layout.activity_category12_row, filterData(txtSearch.getText().toString())));
            } catch (Exception e) { }
        } else {
            //fill all
            lstList.setAdapter(new CategoryAdapter(Activity_Category12.this,
                    R.layout.activity_category12_row, data));
        }

    }

    private ArrayList<category12> filterData(String filter) {
        // A blank or whitespace-only filter returns data itself instead of a copy.
        if (filter.trim().isEmpty()) {
            return (data);
        } else {
            ArrayList<category12> tempList = new ArrayList<category12>();
            for (category12 item : data) {//For each item
                // Matches on the idiom name only, case-insensitively in the default locale;
                // Content is not searched.
                if (item.Category2Name.toLowerCase().contains(filter.toLowerCase()))
                    tempList.add(item);
            }
            return (tempList);
        }

    }

    private class CategoryAdapter extends ArrayAdapter<category12> {

        private ArrayList<category12> items;

        public CategoryAdapter(Context context, int textViewResourceId,
                               ArrayList<category12> items) {
            super(context, textViewResourceId, items);
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.activity_category12_row, null);
            }
            category12 o = items.get(position);
            // The icon view is looked up before the null check, but it is set only when a row
            // object exists.
            ImageView i1 = (ImageView) v.findViewById(R.id.icon);

            if (o != null) {
                TextView tt = (TextView) v.findViewById(R.id.toptext);
                // The name is wrapped in bold coloured markup, and the Content below is shown as
                // HTML.
                String htmlText = "<b><font color='#296ea7'>" + o.Category2Name + "</font></b>";
                tt.setText(Html.fromHtml(htmlText));

                TextView bt = (TextView) v.findViewById(R.id.bottomtext);
                bt.setText(Html.fromHtml(o.Content));
                // Only the exact string "1" selects rulef; any other value, such as "0", shows
                // rule.
                if (o.Favorite.equals("1")) i1.setImageResource(R.drawable.rulef);
                else i1.setImageResource(R.drawable.rule);
            }

            return v;
        }
    }

    private void showCategoryDetail(category12 obj) {
        Intent intent = new Intent(Activity_Category12.this, Activity_Detail_Text.class);
        // The detail screen receives the idiom's id, name and favourite flag as stored in this
        // row.
        intent.putExtra("iID", obj.Category2ID);
        intent.putExtra("Idiom", obj.Category2Name);
        intent.putExtra("Favorite", obj.Favorite);

        // KeyBack_MenuID is forwarded unchanged, and this screen's CatID and CatName become
        // KeyBack_CatID and KeyBack_CatName.
        intent.putExtra("KeyBack_MenuID", getIntent().getExtras().getString("KeyBack_MenuID"));
        intent.putExtra("KeyBack_CatID", getIntent().getExtras().getInt("CatID"));
        intent.putExtra("KeyBack_CatName", getIntent().getExtras().getString("CatName"));
        startActivity(intent);

    }

    public void clear_click(View v) {
        // setText("") fires the search watcher, which calls loadData(true), and a blank filter
        // yields the full data; the call below then sets the full list again.
        txtSearch.setText("");
        loadData(false);
    }

    public void returnMainController_Click(View v) {
        Intent intent = new Intent(Activity_Category12.this, Idioms_And_Phrases.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the banner needs releasing here, because this screen creates no interstitial.
        moPubView.destroy();
    }
}
