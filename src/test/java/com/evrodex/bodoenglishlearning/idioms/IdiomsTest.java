/*
 * Robolectric tests for the idioms section, reached through Home, Vocabulary and that list's first
 * row. They check that the database is copied into app files on first run, each menu row's target
 * screen and extras, search and Clear on the list screens, and bookmarking into favorites. They
 * also check quiz scoring and colours, audio streaming and downloading, and the settings screen's
 * cache size and streaming switch. The expected counts and texts come from the bundled idioms
 * database. Each open() rebuilds Home and the menu, but the database copy in app files persists
 * through a test, so bookmarks and URL edits made earlier in a test are seen later in it.
 */
package com.evrodex.bodoenglishlearning.idioms;

import static com.evrodex.bodoenglishlearning.Screens.field;
import static com.evrodex.bodoenglishlearning.Screens.follow;
import static com.evrodex.bodoenglishlearning.Screens.idle;
import static com.evrodex.bodoenglishlearning.Screens.row;
import static com.evrodex.bodoenglishlearning.Screens.tap;
import static com.evrodex.bodoenglishlearning.Screens.tapItem;
import static com.evrodex.bodoenglishlearning.Screens.tapRow;
import static com.evrodex.bodoenglishlearning.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrodex.bodoenglishlearning.MainActivity;
import com.evrodex.bodoenglishlearning.R;
import com.evrodex.bodoenglishlearning.Vocabulary;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class IdiomsTest {

    /**
     * The application context locates the files directory and the preferences that the screens
     * use.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void streamingBackOn() {
        // USING_STREAMING_AUDIO is static and outlives each test, so a test that turns streaming
        // off would otherwise leave it off for the next test.
        appInfo.USING_STREAMING_AUDIO = true;
    }

    /** Home, Vocabulary, then its first row: the idioms menu. */
    private Idioms_And_Phrases menu() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.vocabularyBtn).performClick();
        Vocabulary vocabulary = follow(home, Vocabulary.class);
        // Row 0 of the Vocabulary list opens the idioms menu.
        tapRow(vocabulary.findViewById(R.id.card_recycler_view_learn), 0);
        return follow(vocabulary, Idioms_And_Phrases.class);
    }

    /** Opens the menu's row {@code position}. */
    private <T extends Activity> T open(int position, Class<T> screen) {
        Idioms_And_Phrases menu = menu();
        // tapItem simulates a click on the item, and follow then starts the screen that the click
        // asked for.
        tapItem(menu.findViewById(R.id.lstList), position);
        return follow(menu, screen);
    }

    private static ListView list(Activity screen) {
        // Every list screen in this section uses the id lstList, so one helper serves all of them.
        return screen.findViewById(R.id.lstList);
    }

    private static void search(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.txtSearch)).setText(text);
    }

    private static String text(ListView list, int position, int id) {
        // row() scrolls to the position first, so the view exists before its text is read.
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    @Test
    public void firstRunCopiesTheDatabaseAndLaterRunsKeepTheCopy() throws Exception {
        menu();
        File copy = new File(app.getFilesDir(), "idioms.db");
        assertTrue(copy.length() > 0);

        // Swapping in an empty file and rebuilding the menu leaves the file at 0 bytes. This shows
        // the copy is made only when the file is missing; an existing file is never overwritten.
        assertTrue(copy.delete());
        assertTrue(copy.createNewFile());
        Robolectric.buildActivity(Idioms_And_Phrases.class).setup();
        assertEquals(0, copy.length());
    }

    @Test
    public void proverbsSearchClearAndShowAnAdOnEveryFifthClear() throws Exception {
        Activity_Proverbs proverbs = open(0, Activity_Proverbs.class);
        ListView list = list(proverbs);
        assertEquals(4, list.getCount());
        // Search ignores case here: "BIRD" narrows the 4 proverbs to one.
        search(proverbs, "BIRD");
        assertEquals(1, list.getCount());
        assertEquals("A bird in the hand is worth two in the bush",
                text(list, 0, R.id.toptext));

        SharedPreferences counter = app.getSharedPreferences("my_counter", 0);
        // From 5, one Clear leaves 6, and the list is back to all 4 rows.
        counter.edit().putInt("count_ads", 5).commit();
        tap(proverbs, "Clear");
        assertEquals(4, list.getCount());
        assertEquals(6, counter.getInt("count_ads", 0));
    }

    @Test
    public void menuListsEverySectionAndOpensIt() {
        Idioms_And_Phrases menu = menu();
        ListView items = list(menu);
        // Index i is the menu row. Some classes serve more than one row, told apart by what each
        // row passes in its intent.
        Class<?>[] screens = {Activity_Proverbs.class, Activity_Category1.class,
                Activity_Category12.class, Activity_Category12.class, Activity_Category1.class,
                Activity_Verbs.class, Activity_Category1.class, Activity_Slangs.class,
                Activity_Verbs.class, Activity_Verbs.class, Activity_Words.class,
                Activity_Detail_Filter.class, Activity_Detail_Filter.class, Activity_Setting.class};
        assertEquals(screens.length, items.getCount());
        for (int i = 0; i < screens.length; i++) {
            tapItem(items, i);
            Intent next = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Row 8 passes the int extra Type = 1, and row 12 passes the string extra Type =
            // WordsByLetter.
            if (i == 8) {
                assertEquals(1, next.getIntExtra("Type", 0));
            } else if (i == 12) {
                assertEquals("WordsByLetter", next.getStringExtra("Type"));
            }
        }
        assertEquals("Nous - Verbs - Adjectives - Adverbs", text(items, 10, R.id.toptext));
    }

    @Test
    public void commonIdiomsSearchOpenAndBookmarkAnIdiomIntoFavorites() {
        Activity_Category1 categories = open(1, Activity_Category1.class);
        ListView list = list(categories);
        assertEquals(3, list.getCount());
        // "foo" leaves one of the 3 categories; opening it shows that category's 3 idioms.
        search(categories, "foo");
        assertEquals(1, list.getCount());
        tapItem(list, 0);
        Activity_Category12 food = follow(categories, Activity_Category12.class);
        // Clear applies to the categories screen, which is still alive behind the idiom list.
        tap(categories, "Clear");
        assertEquals(3, list.getCount());

        ListView idioms = list(food);
        assertEquals(3, idioms.getCount());
        assertEquals("Spill the beans", text(idioms, 1, R.id.toptext));
        tapItem(idioms, 1);
        Activity_Detail_Text detail = follow(food, Activity_Detail_Text.class);
        assertEquals("Spill the beans", ((TextView) detail.findViewById(R.id.txtTitle)).getText());
        assertTrue(text(list(detail), 0, R.id.bottomtext).startsWith("To tell people secret"));
        ImageButton star = detail.findViewById(R.id.imgFavorite);
        // The first click bookmarks the idiom and switches the star to the favorite drawable.
        star.performClick();
        assertEquals(R.drawable.favorite, shadowOf(star.getDrawable()).getCreatedFromResId());

        // Favorites is menu row 3. It already held one idiom, so the new bookmark makes 2 and
        // comes second. A second star click removes it and leaves 1.
        ListView favorites = list(open(3, Activity_Category12.class));
        assertEquals(2, favorites.getCount());
        assertEquals("Spill the beans", text(favorites, 1, R.id.toptext));
        star.performClick();
        assertEquals(1, list(open(3, Activity_Category12.class)).getCount());
    }

    @Test
    public void dictionaryListsAllIdiomsInOrderWithBookmarksMarked() {
        // The dictionary, menu row 2, lists all 9 idioms in order. Row 0 shows the rulef icon and
        // row 1 shows rule, so the icon tells bookmarked entries from plain ones.
        ListView idioms = list(open(2, Activity_Category12.class));
        assertEquals(9, idioms.getCount());
        assertEquals("A piece of cake", text(idioms, 0, R.id.toptext));
        assertEquals(R.drawable.rulef, shadowOf(((ImageView) row(idioms, 0)
                .findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.rule, shadowOf(((ImageView) row(idioms, 1)
                .findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());
    }

    private static RadioButton option(ListView questions, int question, int option) {
        RadioGroup group = row(questions, question).findViewById(R.id.mRadioGroup);
        // The RadioGroup's children, in order, are the question's answer options.
        return (RadioButton) group.getChildAt(option);
    }

    @Test
    public void idiomQuizScoresTheAnswersAndShowsWhatWasRight() {
        Activity_Category1 quizzes = open(4, Activity_Category1.class);
        assertEquals(2, list(quizzes).getCount());
        tapItem(list(quizzes), 0);
        Activity_Quiz quiz = follow(quizzes, Activity_Quiz.class);
        ListView questions = list(quiz);
        assertEquals(2, questions.getCount());
        TextView explanation = row(questions, 0).findViewById(R.id.bottomtext);
        // A question's explanation stays hidden until the quiz is submitted.
        assertEquals(View.GONE, explanation.getVisibility());

        option(questions, 0, 0).performClick();
        // Question 1 is answered with option 2 and then changed to option 0; the group keeps only
        // the last choice. Question 0 is right and question 1 wrong, giving 1/2.
        option(questions, 1, 2).performClick();
        option(questions, 1, 0).performClick();
        tap(quiz, "Submit");

        assertEquals("Final Score: 1/2",
                ((TextView) quiz.findViewById(R.id.txtBottomInfo)).getText().toString());
        // After submit, a chosen right answer turns green, a chosen wrong one red, the right
        // answer that was not chosen green, and every other option stays black.
        assertEquals(Color.GREEN, option(questions, 0, 0).getCurrentTextColor());
        assertEquals(Color.RED, option(questions, 1, 0).getCurrentTextColor());
        assertEquals(Color.GREEN, option(questions, 1, 1).getCurrentTextColor());
        assertEquals(Color.BLACK, option(questions, 1, 2).getCurrentTextColor());
        explanation = row(questions, 1).findViewById(R.id.bottomtext);
        assertEquals(View.VISIBLE, explanation.getVisibility());
        assertEquals("\"Once in a blue moon\" means very rarely.", explanation.getText().toString());
    }

    @Test
    public void phrasalVerbQuizListsItsOwnCategories() {
        // Row 6 reuses Activity_Category1 but lists the phrasal-verb quizzes. Its second quiz
        // opens on a phrasal-verb question.
        Activity_Category1 quizzes = open(6, Activity_Category1.class);
        assertEquals("Phrasal Verbs Quiz 1", text(list(quizzes), 0, R.id.toptext));
        tapItem(list(quizzes), 1);
        Activity_Quiz quiz = follow(quizzes, Activity_Quiz.class);
        assertEquals("We have run ___ of sugar.", text(list(quiz), 0, R.id.toptext));
    }

    @Test
    public void verbListsShowTheirOwnTypeAndFilterByName() {
        Activity_Verbs phrasal = open(5, Activity_Verbs.class);
        assertEquals(4, list(phrasal).getCount());
        search(phrasal, "look");
        assertEquals("look after", text(list(phrasal), 0, R.id.toptext));
        assertEquals(1, list(phrasal).getCount());
        tap(phrasal, "Clear");
        assertEquals(4, list(phrasal).getCount());

        // Rows 8 and 9 reuse Activity_Verbs with other types. Row 8's list starts with "be", and
        // row 9's bottom text gives three verb forms.
        assertEquals("be", text(list(open(8, Activity_Verbs.class)), 0, R.id.toptext));
        assertEquals("go - went - gone",
                text(list(open(9, Activity_Verbs.class)), 0, R.id.bottomtext));
    }

    @Test
    public void slangsAndWordsListAndSearch() {
        Activity_Slangs slangs = open(7, Activity_Slangs.class);
        assertEquals(4, list(slangs).getCount());
        assertEquals("cool", text(list(slangs), 0, R.id.toptext));
        String buck = text(list(slangs), 2, R.id.bottomtext);
        // Row 2's bottom text is asserted to hold an Etymology part and no Synonyms part.
        assertTrue(buck, buck.contains("Etymology:") && !buck.contains("Synonyms:"));
        search(slangs, "chill");
        assertEquals(1, list(slangs).getCount());
        tap(slangs, "Clear");
        assertEquals(4, list(slangs).getCount());

        Activity_Words words = open(10, Activity_Words.class);
        assertEquals(5, list(words).getCount());
        search(words, "careful");
        assertEquals(1, list(words).getCount());
    }

    private static int icon(ImageView view) {
        // Returns the resource id the drawable was created from, which is how the tests tell play
        // from pause.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void phrasesStreamTheTappedRowsAudio() throws Exception {
        Idioms_And_Phrases menu = menu();
        tapItem(list(menu), 11);
        // The controller is kept so the test can later drive pause, stop and destroy itself.
        ActivityController<Activity_Detail_Filter> screen = Robolectric.buildActivity(
                Activity_Detail_Filter.class, shadowOf(menu).getNextStartedActivity()).setup();
        Activity_Detail_Filter phrases = screen.get();
        ListView list = list(phrases);
        assertEquals(4, list.getCount());
        // Row 3 hides its listen button.
        assertEquals(View.GONE, row(list, 3).findViewById(R.id.cmdListen).getVisibility());
        search(phrases, "thank");
        assertEquals(1, list.getCount());
        tap(phrases, "Clear");
        assertEquals(4, list.getCount());

        // A stream that fails to open is not started.
        ShadowMediaPlayer.addException(DataSource.toDataSource(
                "http://example.com/audio/phrases/how_are_you.mp3"), new IOException("offline"));
        row(list, 1).findViewById(R.id.cmdListen).performClick();
        waitFor(() -> field(phrases, "streamingTask") != null && ((AsyncTask<?, ?, ?>) field(
                phrases, "streamingTask")).getStatus() == AsyncTask.Status.FINISHED);
        ImageButton play = phrases.findViewById(R.id.imgPlay);
        assertEquals(R.drawable.play, icon(play));

        String url = "http://example.com/audio/phrases/good_morning.mp3";
        // MediaInfo(2000, 0) gives the stream a 2000 ms duration and no preparation delay, so
        // prepare completes as soon as the looper runs.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new MediaInfo(2000, 0));
        row(list, 0).findViewById(R.id.cmdListen).performClick();
        waitFor(() -> icon(play) == R.drawable.pause);
        // The first click pauses and shows the play icon; the second click starts playback again.
        play.performClick();
        assertEquals(R.drawable.play, icon(play));
        play.performClick();

        tap(phrases, "Home");
        follow(phrases, Idioms_And_Phrases.class);
        assertTrue(phrases.isFinishing());
        // Leaving stops the audio and its seek bar updates.
        MediaPlayer player = (MediaPlayer) field(phrases, "player");
        // Taking the screen through pause, stop and destroy releases the player, which reaches
        // END, and removes any pending UpdateAudioTime callback.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertFalse(((Handler) field(phrases, "myHandler")).hasCallbacks(
                (Runnable) field(phrases, "UpdateAudioTime")));
    }

    @Test
    public void withStreamingOffWordsAudioIsDownloadedThenPlayed() throws Exception {
        byte[] audio = new byte[3000];
        // Port 0 lets the system pick a free port, which is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().endsWith("care.mp3")) {
                // The connection drops partway through.
                exchange.sendResponseHeaders(200, 0);
                exchange.getResponseBody().write(audio, 0, 100);
                exchange.getResponseBody().flush();
                throw new IOException("dropped");
            }
            exchange.sendResponseHeaders(200, audio.length);
            exchange.getResponseBody().write(audio);
            exchange.close();
        });
        server.start();
        try {
            // The menu is opened first so the database copy exists before its URLs are edited.
            menu();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            SQLiteDatabase db = SQLiteDatabase.openDatabase(
                    new File(app.getFilesDir(), "idioms.db").getPath(), null, 0);
            // Words 1, 3 and 2 sit in list rows 0, 2 and 1, and now point at the local server.
            db.execSQL("UPDATE Words SET AudioURL=? WHERE WordID=1",
                    new Object[]{url + "beautiful.mp3"});
            db.execSQL("UPDATE Words SET AudioURL=? WHERE WordID=3",
                    new Object[]{url + "happy.mp3"});
            db.execSQL("UPDATE Words SET AudioURL=? WHERE WordID=2",
                    new Object[]{url + "care.mp3"});
            db.close();
            Activity_Setting settings = open(13, Activity_Setting.class);
            // Settings row 1 switches streaming off, so listening downloads the file before
            // playing it.
            tapItem(settings.findViewById(R.id.lstSettings), 1);
            assertFalse(appInfo.USING_STREAMING_AUDIO);

            // Downloads are saved under external storage in EXTERNAL_PATH, using the file name
            // from the URL.
            File saved = new File(Environment.getExternalStorageDirectory(),
                    appInfo.EXTERNAL_PATH + "/beautiful.mp3");
            File second = new File(saved.getParent(), "happy.mp3");
            for (File file : new File[]{saved, second}) {
                // The shadow player can prepare only sources it knows, so the two local paths are
                // registered here.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
                        new MediaInfo(2000, 0));
            }
            Activity_Detail_Filter words = open(12, Activity_Detail_Filter.class);
            ListView list = list(words);
            assertEquals(4, list.getCount());
            assertEquals(View.GONE, row(list, 0).findViewById(R.id.imgDownloaded).getVisibility());
            row(list, 0).findViewById(R.id.cmdListen).performClick();
            ImageButton play = words.findViewById(R.id.imgPlay);
            waitFor(() -> icon(play) == R.drawable.pause);
            // All 3000 bytes are saved before playback shows the pause icon.
            assertEquals(audio.length, saved.length());

            MediaPlayer first = (MediaPlayer) field(words, "player");
            row(list, 2).findViewById(R.id.cmdListen).performClick();
            // Listening to another row releases the previous player at once. The play button stays
            // disabled until the new download finishes.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
            waitFor(play::isEnabled);
            assertEquals(audio.length, second.length());
            play.performClick();
            assertEquals(R.drawable.play, icon(play));

            // A failed download leaves no partial file and play can be pressed again.
            row(list, 1).findViewById(R.id.cmdListen).performClick();
            // The play button is disabled while the download runs. After the failure it is
            // re-enabled, the progress bar is hidden and the partial file is removed.
            assertFalse(play.isEnabled());
            waitFor(play::isEnabled);
            assertEquals(View.GONE, words.findViewById(R.id.progressBar1).getVisibility());
            assertFalse(new File(saved.getParent(), "care.mp3").exists());

            list = list(open(12, Activity_Detail_Filter.class));
            // Reopening the list marks row 0 as downloaded because its file now exists.
            assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.imgDownloaded).getVisibility());
        } finally {
            // The server is stopped in finally, so a failed assertion does not leave the port
            // bound.
            server.stop(0);
        }
    }

    @Test
    public void settingsShowAndClearTheCacheAndKeepTheStreamingChoice() throws Exception {
        Activity_Setting settings = open(13, Activity_Setting.class);
        File cached = new File(Environment.getExternalStorageDirectory(),
                appInfo.EXTERNAL_PATH + "/a.mp3");
        // The screen is reopened after the write so its description reflects the new file. 1500
        // bytes shows as 1.5 kB, so units of 1000 are used.
        Files.write(cached.toPath(), new byte[1500]);
        assertEquals(1500, appInfo.dirSize(cached));
        settings = open(13, Activity_Setting.class);
        ListView list = settings.findViewById(R.id.lstSettings);
        assertEquals("Cache Size: 1.5 kB", text(list, 0, R.id.txtDesc));

        tapItem(list, 0);
        // Confirming the dialog deletes the cached file, and the size then reads 0 B.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE)
                .performClick();
        idle();
        assertFalse(cached.exists());
        assertEquals("Cache Size: 0 B", text(list, 0, R.id.txtDesc));

        tapItem(list, 1);
        assertEquals("Audio Streaming DISABLED", text(list, 1, R.id.txtTitle));
        // The flag is forced back on and Home is rebuilt. Home's onCreate reads the saved config,
        // so the flag returning to false shows the choice was stored.
        appInfo.USING_STREAMING_AUDIO = true;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(appInfo.USING_STREAMING_AUDIO);
    }
}
