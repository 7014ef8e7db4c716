/*
 * Shows a lesson from the activity_learn15 layout and is opened by a tap on list position 14 in
 * Learn. A banner ad is loaded into its moPubBannerView when the activity is created.
 */
package com.evrodex.bodoenglishlearning;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mopub.mobileads.MoPubView;

public class Learn15 extends AppCompatActivity {

    private MoPubView moPubView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn15);

        moPubView= (MoPubView) findViewById(R.id.moPubBannerView);
        moPubView.setAdUnitId(getString(R.string.MoPubAdsBannerAd));
        moPubView.loadAd();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner is released here when the screen closes.
        moPubView.destroy();
    }
}
