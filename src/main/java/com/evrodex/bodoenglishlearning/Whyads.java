/*
 * Shows the activity_whyads layout and starts loading a MoPub interstitial right away, then shows
 * the ad as soon as the load succeeds. The activity is the interstitial's own listener. Only the
 * loaded callback does anything, and onDestroy releases the ad.
 */
package com.evrodex.bodoenglishlearning;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class Whyads extends AppCompatActivity implements MoPubInterstitial.InterstitialAdListener{

    private MoPubInterstitial mInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whyads);



        // The listener is set before load() so that the loaded callback reaches this activity and
        // can show the ad.
        mInterstitial = new MoPubInterstitial(Whyads.this, getString(R.string.MoPubInterstitialAd));
        mInterstitial.setInterstitialAdListener(this);
        mInterstitial.load();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mInterstitial.destroy();
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        // Each time this screen opens, one ad appears if loading succeeds. If loading fails,
        // onInterstitialFailed is called instead and nothing is shown.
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
