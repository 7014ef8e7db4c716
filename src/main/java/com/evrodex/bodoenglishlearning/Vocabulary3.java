/*
 * Shows the activity_vocabulary3 word list as a plain screen. It sets up no banner and has no
 * onDestroy, so this screen holds no ad that needs releasing.
 */
package com.evrodex.bodoenglishlearning;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.mopub.mobileads.MoPubView;

public class Vocabulary3 extends AppCompatActivity {

    private AdView mAdView;
    private MoPubView moPubView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabulary3);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
