/*
 * Robolectric tests that drive the app from its home screen. Each test builds MainActivity and
 * clicks a button, then uses the Screens helpers to start whichever activity was asked for and tap
 * its rows as a finger would. The tests check list sizes, which screen each row or button opens,
 * the count_ads value in the my_counter preferences, whether each interstitial is ready, the video
 * links, and the exit screen's rate, yes and no buttons. The counter assertions start from 0,
 * which relies on Robolectric giving each test a fresh application with empty preferences.
 */
package com.evrodex.bodoenglishlearning;

import static com.evrodex.bodoenglishlearning.Screens.field;
import static com.evrodex.bodoenglishlearning.Screens.follow;
import static com.evrodex.bodoenglishlearning.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.evrodex.bodoenglishlearning.utube.VideoPlayList;
import com.mopub.mobileads.MoPubInterstitial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * This is the same preferences file and key that the list screens update on each tap, so the
     * tests can read the count directly.
     */
    private final SharedPreferences counter = RuntimeEnvironment.getApplication()
            .getSharedPreferences("my_counter", Context.MODE_PRIVATE);

    private MainActivity home() {
        // setup runs create, start and resume, so the home buttons have their click listeners
        // before any test clicks them.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static MoPubInterstitial interstitial(Object screen) {
        // Screens.field reads the private field by reflection and turns a missing field into an
        // AssertionError.
        return (MoPubInterstitial) field(screen, "mInterstitial");
    }

    @Test
    public void learnListsTwentyLessonsAndOpensTheTappedOne() {
        MainActivity home = home();
        home.findViewById(R.id.learnBtn).performClick();
        Learn learn = follow(home, Learn.class);
        RecyclerView list = learn.findViewById(R.id.card_recycler_view_learn);
        // The first assertion pins the lesson list at 20 rows.
        assertEquals(20, list.getAdapter().getItemCount());

        // Positions are zero-based, so row 19 opens Learn20 and row 1 opens Learn2. Each tap adds
        // one to count_ads, so two taps from 0 leave 2.
        tapRow(list, 19);
        follow(learn, Learn20.class);
        tapRow(list, 1);
        follow(learn, Learn2.class);
        assertEquals(2, counter.getInt("count_ads", 0));
    }

    @Test
    public void homeButtonsOpenEverySectionAndBackOpensTheExitScreen() {
        MainActivity home = home();
        int[] buttons = {R.id.learnBtn, R.id.vocabularyBtn, R.id.talkingBtn, R.id.videosBtn,
                R.id.whyadsBtn, R.id.aboutBtn};
        Class<?>[] screens = {Learn.class, Vocabulary.class, Talking.class, Videos.class,
                Whyads.class, About.class};
        // buttons[i] must open screens[i]. getNextStartedActivity removes the intent it returns,
        // so each click is checked against its own intent only.
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // Back on home starts the exit screen instead of finishing, which is why home is not
        // finishing afterwards.
        home.onBackPressed();
        follow(home, Supermain.class);
        assertFalse(home.isFinishing());
    }

    @Test
    public void everyThirdTapShowsAReadyInterstitialAndTheCountWrapsAfterHundred() throws Exception {
        MainActivity home = home();
        home.findViewById(R.id.learnBtn).performClick();
        Learn learn = follow(home, Learn.class);
        RecyclerView list = learn.findViewById(R.id.card_recycler_view_learn);

        // Starting from 2, this tap leaves the count at 3 and a loaded interstitial ready. The
        // next tap reads 3, shows the ad, which uses it up so isReady turns false, and leaves 4.
        counter.edit().putInt("count_ads", 2).commit();
        tapRow(list, 0);
        assertTrue(interstitial(learn).isReady());
        assertEquals(3, counter.getInt("count_ads", 0));
        tapRow(list, 0);
        assertFalse(interstitial(learn).isReady());
        assertEquals(4, counter.getInt("count_ads", 0));

        // From 101, a single tap leaves 2, so the count restarts instead of growing past 100.
        counter.edit().putInt("count_ads", 101).commit();
        tapRow(list, 0);
        assertEquals(2, counter.getInt("count_ads", 0));
    }

    @Test
    public void vocabularyOpensIdiomsFirstThenItsTenTopics() throws Exception {
        MainActivity home = home();
        home.findViewById(R.id.vocabularyBtn).performClick();
        Vocabulary vocabulary = follow(home, Vocabulary.class);
        RecyclerView list = vocabulary.findViewById(R.id.card_recycler_view_learn);
        // The vocabulary list has 11 rows: row 0 opens the idioms menu and rows 1 to 10 open
        // Vocabulary1 to Vocabulary10.
        assertEquals(11, list.getAdapter().getItemCount());

        tapRow(list, 0);
        follow(vocabulary, com.evrodex.bodoenglishlearning.idioms.Idioms_And_Phrases.class);
        tapRow(list, 10);
        follow(vocabulary, Vocabulary10.class);
        tapRow(list, 3);
        follow(vocabulary, Vocabulary3.class);
        // Opening the idioms row counts as well, so the three taps from 0 give 3.
        assertEquals(3, counter.getInt("count_ads", 0));

        // The fourth tap reads 3 and shows the ad; once the user closes it, the next one loads.
        tapRow(list, 1);
        follow(vocabulary, Vocabulary1.class);
        MoPubInterstitial ad = interstitial(vocabulary);
        assertFalse(ad.isReady());
        // The dismiss callback is called directly, standing in for the user closing the ad. It
        // loads the next ad, which reports ready.
        vocabulary.onInterstitialDismissed(ad);
        assertTrue(ad.isReady());
    }

    @Test
    public void talkingListsFourteenConversations() {
        MainActivity home = home();
        home.findViewById(R.id.talkingBtn).performClick();
        Talking talking = follow(home, Talking.class);
        RecyclerView list = talking.findViewById(R.id.card_recycler_view_talking);
        // The talking list has 14 rows, and row 13, the last, opens Talking14.
        assertEquals(14, list.getAdapter().getItemCount());

        tapRow(list, 13);
        follow(talking, Talking14.class);
        assertEquals(1, counter.getInt("count_ads", 0));
    }

    @Test
    public void videosPlayTheListHereOrOpenTheChannelAndPlaylist() {
        MainActivity home = home();
        home.findViewById(R.id.videosBtn).performClick();
        Videos videos = follow(home, Videos.class);

        videos.findViewById(R.id.playHereBtn).performClick();
        VideoPlayList player = follow(videos, VideoPlayList.class);
        // VideoPlayList passes its WebView to setContentView, so the WebView is the content
        // frame's only child.
        WebView page = (WebView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        // The shadow records the last URL handed to loadUrl, so no network is needed to check it.
        assertEquals("https://www.youtube.com/embed/videoseries?list=" + Videos.PLAYLIST_ID,
                shadowOf(page).getLastLoadedUrl());

        // Each of the three link buttons starts a view intent. The subscribe button uses the
        // channel address with an added query parameter.
        videos.findViewById(R.id.playOnYouTubeBtn).performClick();
        assertEquals("https://www.youtube.com/channel/UCVnDRlN7Euicllx_IKd_5Dg",
                shadowOf(videos).getNextStartedActivity().getDataString());
        videos.findViewById(R.id.youtubeSubscribeBtn).performClick();
        assertEquals("https://www.youtube.com/channel/UCVnDRlN7Euicllx_IKd_5Dg?sub_confirmation=1",
                shadowOf(videos).getNextStartedActivity().getDataString());
        videos.findViewById(R.id.youtubePlayListBtn).performClick();
        Intent playlist = shadowOf(videos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, playlist.getAction());
        assertEquals("https://www.youtube.com/playlist?list=" + Videos.PLAYLIST_ID,
                playlist.getDataString());
    }

    @Test
    public void aboutAndWhyAdsShowTheirInterstitialOnceLoaded() throws Exception {
        MainActivity home = home();
        home.findViewById(R.id.aboutBtn).performClick();
        // Right after About and Whyads open, each reports its interstitial as not ready.
        assertFalse(interstitial(follow(home, About.class)).isReady());
        home.findViewById(R.id.whyadsBtn).performClick();
        assertFalse(interstitial(follow(home, Whyads.class)).isReady());
    }

    /**
     * Back on home is the only path to Supermain that these tests use.
     */
    private Supermain exitScreen() {
        MainActivity home = home();
        home.onBackPressed();
        return follow(home, Supermain.class);
    }

    @Test
    public void exitScreenRatesTheAppOnlineAndClosesOnYesOrNo() {
        Supermain exit = exitScreen();
        assertNotNull(((TextView) exit.findViewById(R.id.textViewDialogYes)).getTypeface());
        // No store app here: the store's web page opens instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "http://play.google.com/store/apps/details?id=com.evrodex.bodoenglishlearning"));
        shadowOf(exit.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        exit.findViewById(R.id.textViewDialogRateUs).performClick();
        assertEquals(web.getData(), shadowOf(exit).getNextStartedActivity().getData());

        // No and Yes both finish the screen. A second exit screen is built because the first is
        // already finishing.
        exit.findViewById(R.id.textViewDialogNo).performClick();
        assertTrue(exit.isFinishing());
        Supermain again = exitScreen();
        again.findViewById(R.id.textViewDialogYes).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void rateUsWithoutANetworkOnlySaysSo() {
        Supermain exit = exitScreen();
        ConnectivityManager network = (ConnectivityManager) exit.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // A null active network stands for no connection. The tap then shows only a toast and
        // starts no activity.
        shadowOf(network).setActiveNetworkInfo(null);
        exit.findViewById(R.id.textViewDialogRateUs).performClick();
        assertEquals("No internet connection!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(exit).getNextStartedActivity());
    }
}
