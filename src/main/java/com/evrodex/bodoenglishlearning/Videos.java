/*
 * Shows a screen of four buttons that lead to videos: one opens the in-app VideoPlayList activity,
 * and three hand off to YouTube through YouTubeIntents, for a channel, for the same channel with a
 * subscribe suffix, and for a playlist. onCreate also loads three MoPub ads: a banner, a medium
 * rectangle and an interstitial. onDestroy releases all three after the superclass call. The
 * interstitial listener is this activity.
 */
package com.evrodex.bodoenglishlearning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.youtube.player.YouTubeIntents;
import com.evrodex.bodoenglishlearning.utube.VideoPlayList;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

public class Videos extends AppCompatActivity implements MoPubInterstitial.InterstitialAdListener{

    /**
     * The channel id that the YouTube button passes to YouTubeIntents.createChannelIntent.
     */
    private static final String CHANNEL_ID="UCVnDRlN7Euicllx_IKd_5Dg";
    /**
     * Public, so other classes can read it. In this class it opens the playlist in YouTube.
     */
    public static final String PLAYLIST_ID="PLaDrpQqgnrvvnWMTFYefl5RBJarFU-QNa";
    /**
     * Holds the CHANNEL_ID value followed by a query suffix. The subscribe button passes this
     * whole string where a channel id is expected.
     */
    private static final String SUBSCRIBE_ID="UCVnDRlN7Euicllx_IKd_5Dg?sub_confirmation=1";

    Button playHereBtn;
    Button playOnYouTubeBtn;
    Button youtubeSubscribeBtn;
    Button youtubePlayListBtn;

    private AdView mAdView;
    private LinearLayout adView;
    /**
     * Holds the banner first and the medium rectangle from then on. onDestroy relies on it holding
     * the medium rectangle.
     */
    private MoPubView moPubView;
    private LinearLayout nativeAdContainer;
    private NativeAdLayout nativeAdLayout;
    private NativeAd nativeAd;
    private MoPubInterstitial mInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);

        playHereBtn=(Button)findViewById(R.id.playHereBtn);
        playOnYouTubeBtn=(Button)findViewById(R.id.playOnYouTubeBtn);
        youtubeSubscribeBtn=(Button)findViewById(R.id.youtubeSubscribeBtn);
        youtubePlayListBtn=(Button)findViewById(R.id.youtubePlayListBtn);

        moPubView = (MoPubView)findViewById(R.id.moPubBannerView);
        moPubView.setAdUnitId(getString(R.string.MoPubAdsBannerAd));
        moPubView.loadAd();

        // The field is reassigned here, so after this line it refers only to the medium rectangle
        // view. The banner keeps loading inside its own view, and onDestroy finds it by id.
        moPubView = (MoPubView)findViewById(R.id.moPubMrec);
        moPubView.setAdUnitId(getString(R.string.MoPubMedRectAd));
        moPubView.loadAd();

        // Built with this activity as its context. The listener is set before load() so that load
        // callbacks reach this class.
        mInterstitial = new MoPubInterstitial(Videos.this, getString(R.string.MoPubInterstitialAd));
        mInterstitial.setInterstitialAdListener(this);
        mInterstitial.load();


        playHereBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stays inside the app, unlike the other three buttons, which build YouTube
                // intents.
                Intent playHere=new Intent(Videos.this, VideoPlayList.class);
                startActivity(playHere);
            }
        });

        playOnYouTubeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = YouTubeIntents.createChannelIntent(Videos.this,CHANNEL_ID);
                startActivity(intent);
            }
        });

        youtubeSubscribeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same call as the channel button; the only difference is the extra suffix in
                // SUBSCRIBE_ID.
                Intent intent= YouTubeIntents.createChannelIntent(Videos.this,SUBSCRIBE_ID);
                startActivity(intent);
            }
        });

        youtubePlayListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses PLAYLIST_ID, which is a playlist id and not a channel id, so it goes
                // through the playlist factory method.
                Intent intent=YouTubeIntents.createOpenPlaylistIntent(Videos.this,PLAYLIST_ID);
                startActivity(intent);
            }
        });




    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((MoPubView) findViewById(R.id.moPubBannerView)).destroy();
        // Each MoPub view gets its own destroy call, and here the field means the medium
        // rectangle. The banner is handled on the line above.
        moPubView.destroy();
        mInterstitial.destroy();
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

    }
}
