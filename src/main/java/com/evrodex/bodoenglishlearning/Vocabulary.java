/*
 * Lists eleven learning topics in a RecyclerView, each an English label with Devanagari text, and
 * opens a separate activity for the row that is tapped. initViews builds the title list and wires
 * up a touch listener. Each tap advances a counter stored in SharedPreferences and, on certain
 * counts, shows a MoPub interstitial before starting the chosen screen. initViews must run after
 * setContentView, because it looks up the RecyclerView in that layout. When a shown interstitial
 * is dismissed, the next one loads, and onDestroy releases the banner and the interstitial.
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
import com.evrodex.bodoenglishlearning.idioms.Idioms_And_Phrases;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import java.util.ArrayList;

public class Vocabulary extends AppCompatActivity implements MoPubInterstitial.InterstitialAdListener{

    /**
     * A raw list of title strings. Its order sets the adapter positions that the switch in the
     * touch handler maps to screens, so adding or moving an entry means updating the switch as
     * well.
     */
    private ArrayList titlelearn;

    private AdView mAdView;
    private MoPubView moPubView;
    private InterstitialAd interstitialAd;
    private MoPubInterstitial mInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_learn);

        initViews();

        moPubView = (MoPubView)findViewById(R.id.moPubBannerView);
        moPubView.setAdUnitId(getString(R.string.MoPubAdsBannerAd));
        moPubView.loadAd();

        // Loaded once here. onInterstitialDismissed loads each later one, and the tap handler
        // reads this field to decide whether an ad is ready.
        mInterstitial = new MoPubInterstitial(Vocabulary.this, getString(R.string.MoPubInterstitialAd));
        mInterstitial.setInterstitialAdListener(this);
        mInterstitial.load();


    }

    private void initViews(){
        final RecyclerView recyclerView=(RecyclerView)findViewById(R.id.card_recycler_view_learn);
        // The row set is fixed, so the RecyclerView's own size does not depend on the adapter's
        // content.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager=new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);

        titlelearn=new ArrayList();

        // This entry sits at position 0. The numbered entries 1 to 10 sit at positions 1 to 10,
        // matching Vocabulary1 to Vocabulary10 in the switch below.
        titlelearn.add("*** Idioms and Phrases | बाथ्रा खोन्दोब ***");
        titlelearn.add("1.Some Nouns | माखासे मुंमाफोर");
        titlelearn.add("2.Some Pronouns | माखासे मुंराइफोर");
        titlelearn.add("3.Some Verbs | माखासे थाइजाफोर");
        titlelearn.add("4.Some Adverbs | माखासे थाइजा-थाइलालिफोर");
        titlelearn.add("5.Some Adjectives | माखासे थाइलालिफोर");
        titlelearn.add("6.Some Prepositions | माखासे महरथिफोर");
        titlelearn.add("7.Some Conjunctions | माखासे दाजाब-महरथिफोर");
        titlelearn.add("8.Some Interjections | माखासे सानबोलावरिफोर");
        titlelearn.add("9.Some Verb Forms | माखासे थाइजानि महर");
        titlelearn.add("10.Some Interrogatives | माखासे सोंलुनाय");

        RecyclerAdapterLearn adapterLearn=new RecyclerAdapterLearn(titlelearn);
        recyclerView.setAdapter(adapterLearn);


        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            // Because onSingleTapUp returns true, gestureDetector.onTouchEvent reports true on the
            // finger-up of a tap. The counter and navigation below therefore run once per tap, not
            // on the initial press or during a scroll.
            GestureDetector gestureDetector=new GestureDetector(getApplicationContext(), new GestureDetector.SimpleOnGestureListener(){
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

                // The row under the touch point, or null when the touch lands outside every row. A
                // null value skips the counter and the navigation.
                View child=rv.findChildViewUnder(e.getX(),e.getY());
                if (child!=null && gestureDetector.onTouchEvent(e)){

                    // Counts taps and shows the interstitial on every third one
                    SharedPreferences preferences = getSharedPreferences("my_counter", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    // Starts at 0 on first use. That value takes the else branch and stores 1 with
                    // no ad shown.
                    int count = preferences.getInt("count_ads", 0);
                    if (count != 0){
                        if (count > 0) {
                            try {
                                // Stored values 3, 6, ..., 99 give a remainder of 0 here. If
                                // isReady is false on that tap, no ad appears and the next chance
                                // comes three taps later.
                                if ((count % 3) == 0) {
                                    if (mInterstitial.isReady()){
                                        mInterstitial.show();
                                    }

                                }
                                // Keeps the counter bounded. A stored 101 gives a remainder of 2,
                                // so no ad shows; it becomes 1 here and is saved as 2, so stored
                                // values run 1 to 101 and then cycle through 2 to 101.
                                if (count > 100) {
                                    count = 1;
                                }
                            }catch (Exception e1){
                                // If show throws, the counter is still reset here and saved in the
                                // finally block, so a failing ad does not stop the counter from
                                // moving.
                                e1.printStackTrace();
                                if (count > 100){
                                    count = 1;
                                }
                            }finally {
                                // Runs whether or not the try block threw. commit writes
                                // synchronously, so the value is on disk before the new screen
                                // starts.
                                editor.putInt("count_ads", count + 1);
                                editor.commit();
                            }
                        }
                        // For a positive count, this stores the same value the finally block just
                        // wrote. For a negative stored count, which skips the block above, this is
                        // the only write and it stores count + 1.
                        editor.putInt("count_ads", (count > 100 ? 1 : count) + 1);
                        editor.commit();
                    }else{
                        // Stored 0: the ternary yields 0, so 1 is saved and the next tap continues
                        // the cycle.
                        editor.putInt("count_ads", (count > 100 ? 1 : count) + 1);
                        editor.commit();
                    }

                    // The adapter position chooses the screen. A position with no case, such as
                    // RecyclerView.NO_POSITION (-1) for a row that is being removed, starts
                    // nothing.
                    switch (rv.getChildAdapterPosition(child)){

                        case 0:
                            startActivity(new Intent(getApplicationContext(), Idioms_And_Phrases.class));
                            break;

                        case 1:startActivity(new Intent(getApplicationContext(),Vocabulary1.class));
                            break;

                        case 2:startActivity(new Intent(getApplicationContext(),Vocabulary2.class));
                            break;

                        case 3:startActivity(new Intent(getApplicationContext(),Vocabulary3.class));
                            break;

                        case 4:startActivity(new Intent(getApplicationContext(),Vocabulary4.class));
                            break;

                        case 5:startActivity(new Intent(getApplicationContext(),Vocabulary5.class));
                            break;

                        case 6:startActivity(new Intent(getApplicationContext(),Vocabulary6.class));
                            break;

                        case 7:startActivity(new Intent(getApplicationContext(),Vocabulary7.class));
                            break;

                        case 8:startActivity(new Intent(getApplicationContext(),Vocabulary8.class));
                            break;

                        case 9:startActivity(new Intent(getApplicationContext(),Vocabulary9.class));
                            break;

                        case 10:startActivity(new Intent(getApplicationContext(),Vocabulary10.class));
                            break;
                    }
                }
                // Returning false leaves the touch with the RecyclerView, so scrolling and the
                // other row handling continue as usual even after a tap has opened a screen.
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        moPubView.destroy();

        // The null check and the reset make the destroy happen once, and they skip it when the
        // field is already empty.
        if(mInterstitial != null){
            mInterstitial.destroy();
            mInterstitial = null;
        }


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

    /**
     * Reloading on dismiss keeps an ad available for the next matching tap, because the tap
     * handler shows an ad only when isReady is true.
     */
    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        // A shown ad is used up, so the next one loads now.
        interstitial.load();
    }
}
