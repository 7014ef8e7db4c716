/*
 * Lists twenty lesson titles in a vertical RecyclerView and opens the matching lesson activity
 * when a row is tapped. It also shows a banner ad and, on every third counted tap, an interstitial
 * ad. onCreate starts both ads before initViews builds the list. The tap listener updates a
 * persisted tap counter in SharedPreferences, shows the interstitial if one is ready, then maps
 * the tapped row position to Learn1 through Learn20. When a shown interstitial is dismissed, its
 * callback loads the next one so later taps have an ad ready.
 */
package com.evrodex.bodoenglishlearning;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import java.util.ArrayList;

public class Learn extends AppCompatActivity implements MoPubInterstitial.InterstitialAdListener {

    private AdView mAdView;

    /**
     * Row titles in display order. A title's index is the adapter position that the tap switch
     * uses, so reordering or inserting entries here must be matched in the switch cases.
     */
    private ArrayList titlelearn;
    private InterstitialAd interstitialAd;

    private MoPubView moPubView;
    private MoPubInterstitial mInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn);

        // The layout must contain a view with id moPubBannerView, or the setAdUnitId call fails on
        // a null view.
        moPubView = findViewById(R.id.moPubBannerView);
        moPubView.setAdUnitId(getString(R.string.MoPubAdsBannerAd));
        moPubView.loadAd();

        mInterstitial = new MoPubInterstitial(this, getString(R.string.MoPubInterstitialAd));

        // Set this activity to listen for ad loading callbacks
        mInterstitial.setInterstitialAdListener(this);
        // Loading starts here, but nothing is shown on load. The tap listener calls show only when
        // isReady reports a loaded ad.
        mInterstitial.load();


        initViews();
    }

    private void initViews(){
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view_learn);
        // The list's own size does not depend on its items, so RecyclerView can skip relayout of
        // itself when adapter content changes.
        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);


        titlelearn = new ArrayList<>();
        titlelearn.add("1. Ways to learn quick and easy English[गोख्रै इंराजि सोलोंनायनि गोर्लै राहाफोर]");
        titlelearn.add("2. Alphabets[हांखोमाला]");
        titlelearn.add("3. Words and sentences[सोदोब आरो बाथ्रा]");
        titlelearn.add("4. Parts of Speech/Sentence[बाथ्रानि बाहागोफोर]");
        titlelearn.add("5. Auxiliary Verb or Helping Verb [मदद् आरि थाइजा]");
        titlelearn.add("6. Articles(आरटिकुलस्) A(ए), An(एन), The(दा)");
        titlelearn.add("7. Few, A Few, Little, A Little, Some, Much, Many");
        titlelearn.add("8. Different Types of Sentences[बाथ्रानि रोखोमफोर]");
        titlelearn.add("9. Person(परसन)[सुबुं]");
        titlelearn.add("10. Participles(पार्टिसिपलस्)[थाइजा-महर]");
        titlelearn.add("11. Tense(तेन्स्)[बिदिन्था]");
        titlelearn.add("12. Past Tense(पाष्ट तेन्स्)[जाखां बिदिन्था]");
        titlelearn.add("13. Present Tense(प्रेसेन्ट् तेन्स्)[दा बिदिन्था]");
        titlelearn.add("14. Future Tense(पफ्युचार तेन्स्)[इउन बिदिन्था]");
        titlelearn.add("15. Narration(नेरेछन्)[बिबुं]");
        titlelearn.add("16. Voice(भइस्)[गारां]");
        titlelearn.add("17. Voice change in Present Tense[दा बिदिन्थायाव गारांनि सोलायनाय]");
        titlelearn.add("18. Voice change in Past Tense[जाखां बिदिन्थायाव गारांनि सोलायनाय]");
        titlelearn.add("19. Voice change in Future Tense[इउन बिदिन्थायाव गारांनि सोलायनाय]");
        titlelearn.add("20. Tag Question (तेग क्वेस् चन)[सुंथाब सोंलु]");

        RecyclerView.Adapter adapter = new RecyclerAdapterLearn(titlelearn);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            // Detects a completed single tap: onTouchEvent returns true only when onSingleTapUp
            // fires, so a scroll or fling over a row neither counts as a tap nor opens a lesson.
            GestureDetector gesterDetector = new GestureDetector(getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });

            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
                View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
                // Events reach the gesture detector only when they land on a row, because the &&
                // skips the detector when child is null. A tap on empty space therefore neither
                // counts nor navigates.
                if(child != null && gesterDetector.onTouchEvent(event)){
                    //get count value
                    SharedPreferences clcount = getSharedPreferences("my_counter", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = clcount.edit();
                    int ClickCount = clcount.getInt("count_ads", 0);
                    // On the first counted tap the stored 0 becomes 1, and no ad is checked.
                    if (ClickCount == 0) {
                        ClickCount = ClickCount > 100 ? 1 : ClickCount;
                        editor.putInt("count_ads", ++ClickCount);
                        editor.commit();
                    } else if (ClickCount > 0) {
                        try {
                            // show an interstitial on every third tap
                            if (ClickCount % 3 == 0) {
                                if (mInterstitial.isReady()) {
                                    mInterstitial.show();
                                }
                            }
                            // Values above 100 wrap to 1 before storing. So 100 is stored as 101,
                            // and the next tap, at 101, skips the ad (101 % 3 is 2) and stores 2.
                            // From there the third-tap pattern restarts at 3.
                            ClickCount = ClickCount > 100 ? 1 : ClickCount;
                            editor.putInt("count_ads", ClickCount + 1);
                            editor.commit();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ClickCount = ClickCount > 100 ? 1 : ClickCount;
                            editor.putInt("count_ads", ClickCount + 1);
                            editor.commit();
                        } finally{
                            ClickCount = ClickCount > 100 ? 1 : ClickCount;
                            editor.putInt("count_ads", ClickCount + 1);
                            editor.commit();
                        }
                    } else {
                        editor.putInt("count_ads", ClickCount + 1);
                        editor.commit();
                    }

                    // The interstitial, if shown, and the lesson both come from this same tap.
                    // Positions 0 to 19 open Learn1 to Learn20 in title order. NO_POSITION (-1),
                    // returned for a row with no bound position, matches no case, so nothing
                    // opens.
                    int position = recyclerView.getChildAdapterPosition(child);
                    switch (position) {
                        case 0:
                            startActivity(new Intent(getApplicationContext(), Learn1.class));
                            break;
                        case 1:
                            startActivity(new Intent(getApplicationContext(), Learn2.class));
                            break;
                        case 2:
                            startActivity(new Intent(getApplicationContext(), Learn3.class));
                            break;
                        case 3:
                            startActivity(new Intent(getApplicationContext(), Learn4.class));
                            break;
                        case 4:
                            startActivity(new Intent(getApplicationContext(), Learn5.class));
                            break;
                        case 5:
                            startActivity(new Intent(getApplicationContext(), Learn6.class));
                            break;
                        case 6:
                            startActivity(new Intent(getApplicationContext(), Learn7.class));
                            break;
                        case 7:
                            startActivity(new Intent(getApplicationContext(), Learn8.class));
                            break;
                        case 8:
                            startActivity(new Intent(getApplicationContext(), Learn9.class));
                            break;
                        case 9:
                            startActivity(new Intent(getApplicationContext(), Learn10.class));
                            break;
                        case 10:
                            startActivity(new Intent(getApplicationContext(), Learn11.class));
                            break;
                        case 11:
                            startActivity(new Intent(getApplicationContext(), Learn12.class));
                            break;
                        case 12:
                            startActivity(new Intent(getApplicationContext(), Learn13.class));
                            break;
                        case 13:
                            startActivity(new Intent(getApplicationContext(), Learn14.class));
                            break;
                        case 14:
                            startActivity(new Intent(getApplicationContext(), Learn15.class));
                            break;
                        case 15:
                            startActivity(new Intent(getApplicationContext(), Learn16.class));
                            break;
                        case 16:
                            startActivity(new Intent(getApplicationContext(), Learn17.class));
                            break;
                        case 17:
                            startActivity(new Intent(getApplicationContext(), Learn18.class));
                            break;
                        case 18:
                            startActivity(new Intent(getApplicationContext(), Learn19.class));
                            break;
                        case 19:
                            startActivity(new Intent(getApplicationContext(), Learn20.class));
                            break;

                    }

                }
                // Returning false never claims the gesture, so the RecyclerView keeps handling
                // scrolling itself while this listener only observes taps.
                return false;
            }

            // RecyclerView calls this only after onInterceptTouchEvent returns true, which never
            // happens here.
            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both ads are released together with the activity.
        moPubView.destroy();
        if (mInterstitial != null) {
            mInterstitial.destroy();
            mInterstitial = null;
        }
    }


    /**
     * Left empty because a loaded ad waits until a counted tap finds it ready.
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
