/*
 * Opens an about screen from the activity_about layout and loads an interstitial ad. The ad shows
 * itself as soon as loading finishes, without waiting for any user action.
 */
package com.evrodex.bodoenglishlearning;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class About extends AppCompatActivity implements MoPubInterstitial.InterstitialAdListener{

    private MoPubInterstitial mInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        mInterstitial = new MoPubInterstitial(this, getString(R.string.MoPubInterstitialAd));

        // Set this activity to listen for ad loading callbacks
        mInterstitial.setInterstitialAdListener(this);
        mInterstitial.load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and the reset to null keep destroy from running twice on an ad that is
        // already released.
        if (mInterstitial != null) {
            mInterstitial.destroy();
            mInterstitial = null;
        }
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        // The ad is shown straight from the load callback, so it appears at most once for each
        // creation of this activity. The failed, shown, clicked and dismissed callbacks do
        // nothing, so no reload follows.
        mInterstitial.show();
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

    }

}
