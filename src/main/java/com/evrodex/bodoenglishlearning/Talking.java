/*
 * Lists fourteen conversation titles, each an English name with its Bodo text, and opens the
 * matching Talking1 to Talking14 screen when a row is tapped. A MoPub banner and one interstitial
 * begin loading on creation, and this activity listens to the interstitial. The row handler counts
 * taps in shared preferences and shows the interstitial on some taps if it is ready. Dismissing a
 * shown interstitial loads the next one, and onDestroy releases both ads.
 */
package com.evrodex.bodoenglishlearning;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import java.util.ArrayList;

public class  Talking extends AppCompatActivity implements MoPubInterstitial.InterstitialAdListener {

    private AdView mAdView;
    /**
     * Row titles in display order; index i must stay in step with case i of the tap switch.
     */
    private ArrayList titletalking;
    /**
     * Created and first loaded in onCreate; destroyed and set to null in onDestroy.
     */
    private MoPubInterstitial mInterstitial;
    private InterstitialAd interstitialAd;
    private MoPubView moPubView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talking);

        moPubView = (MoPubView)findViewById(R.id.moPubBannerView);
        moPubView.setAdUnitId(getString(R.string.MoPubAdsBannerAd));
        moPubView.loadAd();
        // The listener is set before load so that load results reach this activity's callbacks.
        mInterstitial = new MoPubInterstitial(this,getString(R.string.MoPubInterstitialAd));
        mInterstitial.setInterstitialAdListener(this);
        mInterstitial.load();

        // Runs after the interstitial is created, so the tap handler always finds mInterstitial
        // set while the list is on screen.
        initViews();

    }

    private void initViews() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view_talking);
        // Tells RecyclerView that changes to its contents do not change its own size.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        titletalking = new ArrayList<>();
        titletalking.add("Khangkhrai and Gangjema in School | फरायसालिआव खांख्राय आरो गांजेमा");
        titletalking.add("Railway ticket reservation | रेलगारि थिकेत थि खालामनाय");
        titletalking.add("Railway Enquiry | रेलगारि इनक्वाइरि(सोंफोरनाय)");
        titletalking.add("At The Post office | पष्त अफिसआव");
        titletalking.add("At The Hospital | देहा फाहामसालिआव");
        titletalking.add("Greetings and Wishes | खुलुमनाय/गंग्लायनाय/सिबिनाय/बावनाय");
        titletalking.add("Receptionist and Visitor | रिशिपसनगिरि आरो भिजितर");
        titletalking.add("Football Match | फुतबल खेला");
        titletalking.add("Independence Day | उदांस्रि सान");
        titletalking.add("Two Friends | सानै लोगो");
        titletalking.add("Wishing Other | गुबुनखौ विस/मान खालामनाय");
        titletalking.add("Congratulating Others | गुबुनखौ गाहाम हामब्लायनाय");
        titletalking.add("Old Man and Boy | बोराय मानसि आरो हौवासा गथ'");
        titletalking.add("Speaking Over The Telephone | तेलिफनआव रायलायनाय");

        // Rows are opened by the touch listener below, which reads only the tapped row's adapter
        // position.
        RecyclerView.Adapter adapter = new RecyclerAdapterLearn(titletalking);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

            // Returning true from onSingleTapUp makes onTouchEvent report true only on the up
            // event of a single tap, not on scrolls or the down event.
            GestureDetector gesterDetector = new GestureDetector(getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {

                // The row under the touch point, or null when the touch lands outside every row.
                View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());

                if (child != null && gesterDetector.onTouchEvent(motionEvent)) {

                    // The count persists across launches under "count_ads" in the private
                    // "my_counter" file and is shared by every tap on this list.
                    SharedPreferences settings = Talking.this.getSharedPreferences("my_counter", MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    int counter = settings.getInt("count_ads", 0);

                    // Trace: taps that read 0, 1, 2 and 3 store 1, 2, 3 and 4. Only the read of 3,
                    // a positive multiple of 3, tries to show the ad, so an ad is offered on every
                    // third tap from the fourth on. A read above 100 stores 2, which restarts the
                    // cycle.
                    if (counter==0){
                        editor.putInt("count_ads", (counter>100?1:counter) + 1);
                        editor.commit();
                    }else if (counter>0){
                        try {
                            if (counter % 3 == 0) {
                                // If the ad has not loaded yet, this tap shows nothing and the
                                // count still advances.
                                if (mInterstitial.isReady()) {
                                    mInterstitial.show();
                                }
                            }
                        } catch (Exception e) {
                            // Any exception from showing is printed, and the finally block still
                            // advances the count.
                            e.printStackTrace();
                        }finally {
                            editor.putInt("count_ads", (counter>100?1:counter) + 1);
                            editor.commit();
                        }
                        editor.putInt("count_ads", (counter>100?1:counter) + 1);
                        editor.commit();
                    }

                    // Positions 0 to 13 open Talking1 to Talking14; any other value matches no
                    // case and opens nothing.
                    switch (recyclerView.getChildAdapterPosition(child)) {

                        case 0:
                            startActivity(new Intent(getApplicationContext(), Talking1.class));
                            break;

                        case 1:
                            startActivity(new Intent(getApplicationContext(), Talking2.class));
                            break;

                        case 2:
                            startActivity(new Intent(getApplicationContext(), Talking3.class));
                            break;

                        case 3:
                            startActivity(new Intent(getApplicationContext(), Talking4.class));
                            break;

                        case 4:
                            startActivity(new Intent(getApplicationContext(), Talking5.class));
                            break;

                        case 5:
                            startActivity(new Intent(getApplicationContext(), Talking6.class));
                            break;

                        case 6:
                            startActivity(new Intent(getApplicationContext(), Talking7.class));
                            break;

                        case 7:
                            startActivity(new Intent(getApplicationContext(), Talking8.class));
                            break;

                        case 8:
                            startActivity(new Intent(getApplicationContext(), Talking9.class));
                            break;

                        case 9:
                            startActivity(new Intent(getApplicationContext(), Talking10.class));
                            break;

                        case 10:
                            startActivity(new Intent(getApplicationContext(), Talking11.class));
                            break;

                        case 11:
                            startActivity(new Intent(getApplicationContext(), Talking12.class));
                            break;

                        case 12:
                            startActivity(new Intent(getApplicationContext(), Talking13.class));
                            break;

                        case 13:
                            startActivity(new Intent(getApplicationContext(), Talking14.class));
                            break;

                    }
                }
                // Returning false leaves the touch unintercepted, so the RecyclerView still
                // scrolls and its rows get normal touch handling.
                return false;
            }

            // Not called for these touches, since onInterceptTouchEvent always returns false.
            @Override
            public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {

            }

            // Left empty, so this listener ignores child requests to stop interception.
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner; mInterstitial is then destroyed and nulled only if it is still set.
        moPubView.destroy();

        if (mInterstitial != null) {
            mInterstitial.destroy();
            mInterstitial = null;
        }
    }

    /**
     * Only a dismissal acts here, by loading the next ad; the ad's state is checked only through
     * isReady() when a row is tapped.
     */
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
