/*
 * Shows a conversation lesson from layout activity_talking5, which Talking opens from row 4, "At
 * The Hospital". A MoPub banner loads on creation.
 */
package com.evrodex.bodoenglishlearning;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.mopub.mobileads.MoPubView;

public class Talking5 extends AppCompatActivity {

    private AdView mAdView;
    private MoPubView moPubView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talking5);

        moPubView = (MoPubView)findViewById(R.id.moPubBannerView);
        moPubView.setAdUnitId(getString(R.string.MoPubAdsBannerAd));
        moPubView.loadAd();
    }

    @Override
    public void onBackPressed() {
        // Defers fully to the default, which finishes this screen.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the banner found in onCreate, which is set whenever onCreate has run.
        moPubView.destroy();
    }
}
