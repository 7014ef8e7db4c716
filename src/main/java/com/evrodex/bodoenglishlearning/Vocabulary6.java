/*
 * Shows the activity_vocabulary6 word list with a MoPub banner. The banner is loaded in onCreate,
 * using the shared banner ad unit, and released in onDestroy.
 */
package com.evrodex.bodoenglishlearning;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.mopub.mobileads.MoPubView;

public class Vocabulary6 extends AppCompatActivity {

    private AdView mAdView;
    private MoPubView moPubView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabulary6);



        moPubView = (MoPubView)findViewById(R.id.moPubBannerView);
        moPubView.setAdUnitId(getString(R.string.MoPubAdsBannerAd));
        // Loading uses the ad unit id set on the line above, so the two calls must stay in this
        // order.
        moPubView.loadAd();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner created in onCreate, after the superclass teardown.
        moPubView.destroy();
    }
}
