/*
 * Shows a single idiom, chosen by the "iID" extra, as a list whose rows give the idiom in bold
 * blue above its definition and example. A banner ad loads in onCreate and is destroyed in
 * onDestroy. The "Favorite" extra sets the bookmark icon and tag, and favorite_click flips both
 * and stores the bookmark for the same iID.
 */
package com.evrodex.bodoenglishlearning.idioms;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.evrodex.bodoenglishlearning.Data.idiom;
import com.evrodex.bodoenglishlearning.Data.rule;
import com.evrodex.bodoenglishlearning.R;
import com.mopub.mobileads.MoPubView;

import java.util.ArrayList;

public class Activity_Detail_Text extends Activity {

	// Dữ liệu chính
	private ArrayList<idiom> data;
	private ListView lstList;
	private TextView txtTitle;
	private ImageView imgFavorite;
    private AdView mAdView;
    private MoPubView moPubView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity__detail_text);

        this.moPubView = (MoPubView) findViewById(R.id.moPubBannerView);
        moPubView.setAdUnitId(getString(R.string.MoPubAdsBannerAd));
        moPubView.loadAd();
		// kết nối
		appInfo.connectData(this);

		// tiêu đề
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		// The heading comes from the "Idiom" extra, not from the rows loaded below.
		txtTitle.setText(getIntent().getExtras().getString("Idiom"));

		imgFavorite = (ImageView) findViewById(R.id.imgFavorite);

		// The tag holds the bookmark state as "1" or "0"; favorite_click reads it back instead of
		// querying the database.
		if (getIntent().getExtras().getString("Favorite")
				.equalsIgnoreCase("1")) {
			imgFavorite.setTag("1");
			imgFavorite.setImageResource(R.drawable.favorite);
		} else {
			imgFavorite.setTag("0");
			imgFavorite.setImageResource(R.drawable.infavorite);
		}

		// load data
		data = appInfo.db.getIdiom_ByID(Integer.toString(getIntent()
                .getExtras().getInt("iID")));

		// Load dữ liệu
		lstList = (ListView) findViewById(R.id.lstList);
		// Runs after lstList is found, because loadData sets the adapter on it.
		loadData();
	}

	public void favorite_click(View v) {
		// A tap flips the icon and tag and writes the opposite state for the "iID" extra.
		if (v.getTag().toString().equalsIgnoreCase("1")) {
			((ImageButton) v).setImageResource(R.drawable.infavorite);
			v.setTag("0");

			appInfo.db.bookmark(getIntent().getExtras().getInt("iID"), false);
		} else {
			((ImageButton) v).setImageResource(R.drawable.favorite);
			v.setTag("1");

			appInfo.db.bookmark(getIntent().getExtras().getInt("iID"), true);
		}
	}

	private void loadData() {
		// Any exception while binding is swallowed, and the list stays empty.
		try {
			// Điền dữ liệu vào ListView
			CategoryAdapter d = new CategoryAdapter(this,
					R.layout.activity_detail_text_row, data);

			this.lstList.setAdapter(d);
		} catch (Exception ex) {
		}
	}

	private void showCategoryDetail(rule r) {

	}

	private class CategoryAdapter extends ArrayAdapter<idiom> {

		private ArrayList<idiom> items;

		public CategoryAdapter(Context context, int textViewResourceId,
				ArrayList<idiom> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}

		/**
		 * Rows are recycled without a holder, so both text views are looked up on every bind.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.activity_detail_text_row, null);
			}
			idiom o = items.get(position);
			if (o != null) {
				TextView tt = (TextView) v.findViewById(R.id.toptext);

				tt.setText(Html.fromHtml("<b><font color='#296ea7'>" + o.idiom
						+ "</font></b>"));
				TextView bt = (TextView) v.findViewById(R.id.bottomtext);
				// The definition and the example are separated by two HTML line breaks and
				// rendered together as HTML.
				bt.setText(Html.fromHtml(o.define + "<br><br>" + o.ex));
			}
			return v;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		moPubView.destroy();
	}
}
