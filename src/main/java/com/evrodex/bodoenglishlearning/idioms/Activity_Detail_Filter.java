/*
 * Shows a searchable list of phrases or words and plays each row's audio through one shared
 * MediaPlayer. The "Type" extra picks the rows, and for the category types "CatID" picks which
 * category. A row's listen button carries its audio URL as its tag; tapping it stores the URL in
 * file_url and calls loadAudio. loadAudio then takes one of three paths: it prepares the URL for
 * streaming in PreparingAudio, plays a copy already in the external folder, or downloads a copy
 * with DownloadFileFromURL and plays it when the download ends. All paths share the player, the
 * paused and prepared flags and the seek bar. play starts a 100 ms handler loop that keeps the
 * seek bar on the playback position.
 */
package com.evrodex.bodoenglishlearning.idioms;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.evrodex.bodoenglishlearning.Data.conversation;
import com.evrodex.bodoenglishlearning.R;
import com.mopub.mobileads.MoPubView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class Activity_Detail_Filter extends AppCompatActivity {

    // variables
    private ArrayList<conversation> data;
    private ListView lstList;
    private TextProgressBar progressBar;
    private SeekBar seekBar;
    private ImageButton imgPlay;
    public static final int progress_bar_type = 0;

    /**
     * Shown by PreparingAudio while a stream is prepared; cancelling this dialog cancels
     * streamingTask.
     */
    private ProgressDialog mediaPlayerLoadingBar;

    private EditText txtSearch;
    private AdView mAdView;
    private MoPubView moPubView;
    /**
     * stopPlaying and resetPlayer replace this object, so code must read the field each time
     * rather than keep an older reference.
     */
    private MediaPlayer player;

    // Plays the audio of the tapped row
    private View.OnClickListener cmdListenOnClick = new View.OnClickListener() {
        public void onClick(View v) {

            // getView sets this tag to the row's AudioURL. Resetting oneTimeOnly makes play set
            // the seek bar's maximum and listener again for the new track.
            file_url = v.getTag().toString();
            // making audio player to play from first time
            oneTimeOnly = 0;

            loadAudio();
        }
    };

    /**
     * Starts as the first row's AudioURL and changes to the tapped row's URL; each loading path
     * reads it.
     */
    private String file_url = "";
    /**
     * Both hold milliseconds from MediaPlayer; finalTime becomes the seek bar's maximum and
     * startTime its progress.
     */
    private double finalTime = 0.0;
    private double startTime = 0;
    /**
     * Only in download mode, the first play tap goes through loadFirstAudio instead of play and
     * clears this flag.
     */
    private boolean isFirstTime = true;
    private Handler myHandler = new Handler();
    /**
     * 0 means the next play must set the seek bar's maximum and listener; play then sets it to 1.
     */
    private int oneTimeOnly = 0;
    /**
     * Starts true, so the first playClick toggles it to false and plays. Other paths set it to
     * false when they start audio.
     */
    private boolean paused = true;
    /**
     * Set from appInfo.getFileName for the current URL. DownloadFileFromURL reassigns it on its
     * background thread, and its onPostExecute reads it.
     */
    private String audioFileName;

    /**
     * True only after PreparingAudio has prepared the current URL, so playStreaming can resume
     * rather than prepare again.
     */
    private boolean prepared = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since the window features are fixed once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_detail_filter);


        this.moPubView = (MoPubView) findViewById(R.id.moPubBannerView);
        moPubView.setAdUnitId(getString(R.string.MoPubAdsBannerAd));
        moPubView.loadAd();

        // kết nối
        appInfo.connectData(this);

        isFirstTime = true;

        lstList = (ListView) findViewById(R.id.lstList);
        progressBar = (TextProgressBar) findViewById(R.id.progressBar1);
        seekBar = (SeekBar) findViewById(R.id.seekBar1);
        imgPlay = (ImageButton) findViewById(R.id.imgPlay);
        txtSearch = (EditText) findViewById(R.id.txtSearch);

        // Hidden until a download starts; it shows the download percentage and the byte counts.
        progressBar.setVisibility(View.GONE);
        prepared = false;

        progressBar.setMax(100);
        progressBar.setIndeterminate(false);

        player = new MediaPlayer();
        player.setLooping(false);
        // In streaming mode the stream type is set to music, as stopPlaying and resetPlayer also
        // do for each new player.
        if (appInfo.USING_STREAMING_AUDIO) {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        // load data

        if (getIntent().getExtras().getString("Type").equals("PhrasesByCategory")) {
            // "Type" must be one of these four values. Otherwise data stays null and data.size()
            // below throws a NullPointerException.
            data = appInfo.db
                    .getAllPhrasesByID(getIntent().getExtras().getInt("CatID"));
        } else if (getIntent().getExtras().getString("Type").equals("PhrasesByLetter")) {
            data = appInfo.db
                    .getAllPhrasesByLetter();
        } else if (getIntent().getExtras().getString("Type").equals("WordsByCategory")) {
            data = appInfo.db
                    .getAllWordsByCategory(getIntent().getExtras().getInt("CatID"));
        } else if (getIntent().getExtras().getString("Type").equals("WordsByLetter")) {
            data = appInfo.db
                    .getAllWordsByLetter();
        }

        // Each edit rebuilds the adapter from filterData. data itself is never replaced, so an
        // emptied search shows every row again.
        txtSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                loadData(true);
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        loadData(false);

        // Gives the play button a track before any row is tapped; with no rows, file_url stays
        // empty.
        if (data.size() > 0) {
            file_url = data.get(0).AudioURL;
        }

        // Created here but shown only by PreparingAudio.onPreExecute and dismissed by that task.
        mediaPlayerLoadingBar = new ProgressDialog(Activity_Detail_Filter.this);
        mediaPlayerLoadingBar.setCancelable(true); //Allow the user to cancel
        mediaPlayerLoadingBar.setMessage("Loading Audio. Please wait...");

        mediaPlayerLoadingBar.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // The field is null until the first stream is prepared. cancel(true) leads the
                // task to onCancelled, which resets the player and the flags.
                if (streamingTask != null) {
                    streamingTask.cancel(true);
                }
            }
        });
    }

    private void loadData() {
        // Lấy dữ liệu từ bảng conversation
        data = appInfo.db.getConversation(getIntent().getExtras()
                .getInt("Category2ID"));

        // Điền dữ liệu vào ListView
        ContentAdapter d = new ContentAdapter(this,
                R.layout.activity_detail_row, data);
        lstList.setAdapter(d);
    }

    /**
     * Emptying the text already fires afterTextChanged, and filterData returns all of data for a
     * blank word; the following call sets the unfiltered adapter again.
     */
    public void clear_click(View v) {
        txtSearch.setText("");
        loadData(false);
    }

    /**
     * Holds the most recent PreparingAudio so the loading dialog's cancel can stop it.
     */
    private AsyncTask<String, String, String> streamingTask;

    /**
     * Passing true shows only rows matching the search box; any exception while filtering leaves
     * the list as it was.
     */
    private void loadData(boolean isFiltering) {
        if (isFiltering == true) {
            try {
                // Điền dữ liệu vào ListView
                ContentAdapter d = new ContentAdapter(this,
                        R.layout.activity_detail_row,
                        filterData(txtSearch.getText().toString()));
                lstList.setAdapter(d);
            } catch (Exception ex) {

            }
        } else {
            // Điền dữ liệu vào ListView
            ContentAdapter d = new ContentAdapter(this,
                    R.layout.activity_detail_row, data);
            lstList.setAdapter(d);
        }
    }

    /**
     * A blank or whitespace-only word returns data itself, not a copy. Otherwise the match is a
     * case-insensitive substring test on the raw Content string, before getView renders it as
     * HTML: "GO" matches "Let's go home".
     */
    private ArrayList<conversation> filterData(String word) {
        if (word.trim().isEmpty()) {
            return data;
        } else {
            ArrayList<conversation> result = new ArrayList<conversation>();

            for (conversation d : data) {
                if (d.Content.toLowerCase().contains(word.toLowerCase())) {
                    result.add(d);
                }
            }
            return result;
        }
    }

    /**
     * Each row renders a conversation's Content as HTML and shows a listen button, plus a
     * downloaded icon when its audio file is stored locally.
     */
    private class ContentAdapter extends ArrayAdapter<conversation> {

        private ArrayList<conversation> items;

        public ContentAdapter(Context context, int textViewResourceId,
                              ArrayList<conversation> items) {
            super(context, textViewResourceId, items);
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;

            ContentViewHolder holder;

            // Rows are inflated only when no recycled view is given; the holder in the view's tag
            // then saves the button lookup.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.activity_detail_row, null);
                holder = new ContentViewHolder();

                holder.cmdListen = (ImageButton) v.findViewById(R.id.cmdListen);

                // Every row shares one listener; the button's tag, set below per position, tells
                // it which URL to play.
                holder.cmdListen.setOnClickListener(cmdListenOnClick);

                v.setTag(holder);
            } else {
                holder = (ContentViewHolder) v.getTag();
            }

            conversation o = items.get(position);
            if (o != null) {
                TextView tt = (TextView) v.findViewById(R.id.bottomtext);

                tt.setText(Html.fromHtml(o.Content));

                // Set on every bind, because a recycled row may still hold the URL of another
                // position.
                holder.cmdListen.setTag(o.AudioURL);

                ImageView imgDownloaded = (ImageView) v.findViewById(R.id.imgDownloaded);
                // Rows with a blank AudioURL hide both the listen button and the downloaded icon.
                if (o.AudioURL.trim().equals("")) {
                    v.findViewById(R.id.cmdListen).setVisibility(View.GONE);
                    imgDownloaded.setVisibility(View.GONE);
                } else {
                    v.findViewById(R.id.cmdListen).setVisibility(View.VISIBLE);
                    imgDownloaded.setVisibility(View.VISIBLE);
                }

                // Builds the same path that loadAudio and DownloadFileFromURL use for this URL's
                // file.
                File checkAudio = new File(Environment
                        .getExternalStorageDirectory().toString()
                        + "/"
                        + appInfo.EXTERNAL_PATH
                        + "/"
                        + appInfo.getFileName(o.AudioURL));

                // Overrides the visibility set above, so the icon shows only when the file exists
                // and the URL is not blank.
                if (checkAudio.exists() && !o.AudioURL.trim().equals("")) {
                    imgDownloaded.setVisibility(View.VISIBLE);
                } else {
                    imgDownloaded.setVisibility(View.GONE);
                }
            }
            return v;
        }
    }

    private class ContentViewHolder {
        public ImageButton cmdListen;
    }

    private void loadAudio() {
        // stopPlaying releases the old player and creates a new idle one, which setDataSource
        // needs.
        stopPlaying();
        // Stays disabled until play enables it for the new track.
        seekBar.setEnabled(false);


        audioFileName = appInfo.getFileName(file_url);
        File checkAudio = new File(Environment.getExternalStorageDirectory()
                .toString()
                + "/"
                + appInfo.EXTERNAL_PATH
                + "/"
                + audioFileName);
        // Streaming never looks at the local file; PreparingAudio prepares the URL off the UI
        // thread.
        if (appInfo.USING_STREAMING_AUDIO) {
            progressBar.setVisibility(View.GONE);

            try {
                // Clearing prepared makes playStreaming prepare the new URL instead of resuming
                // the previous track. The track then plays, so the next play-button tap pauses it.
                prepared = false;
                paused = false;
                playStreaming();
            } catch (Exception e) {
            }
        } else {
            if (checkAudio.exists() || checkAudio.isFile()) {
                progressBar.setVisibility(View.GONE);

                try {
                    player.setDataSource(Environment
                            .getExternalStorageDirectory()
                            .toString()
                            + "/"
                            + appInfo.EXTERNAL_PATH
                            + "/"
                            + audioFileName);

                    // Local files are prepared synchronously on the UI thread before play starts
                    // them.
                    player.prepare();
                    paused = false;
                    play();
                } catch (IOException e) {
                }

                return;
            } else {
                // Download audio in background
                progressBar.setVisibility(View.VISIBLE);
                // Disabled until the download task re-enables it in onCancelled or onPostExecute.
                imgPlay.setEnabled(false);

                // Start download audio.
                new DownloadFileFromURL().execute(file_url);

            }
        }
    }

    /**
     * Flips paused first, so the flag then holds the requested state. In streaming mode a resume
     * calls playStreaming, which either resumes a prepared track or prepares file_url.
     */
    public void playClick(View v) {
        paused = !paused;
        if (appInfo.USING_STREAMING_AUDIO) {
            if (paused) {
                imgPlay.setImageResource(R.drawable.play);
                pause();
            } else {
                playStreaming();
            }
        } else {
            if (paused) {
                imgPlay.setImageResource(R.drawable.play);
                pause();
            } else {
                imgPlay.setImageResource(R.drawable.pause);

                // invoke first audio
                if (isFirstTime) {
                    isFirstTime = false;
                    // The first tap loads file_url into the player, since no row tap has done so
                    // yet.
                    loadFirstAudio();
                } else {
                    play();
                }
            }
        }
    }

    private void pause() {
        player.pause();
    }

    /**
     * Does nothing in streaming mode. A stored file is prepared and started directly, not through
     * play, so the seek bar and its update loop are not set up here. A missing file is downloaded,
     * and DownloadFileFromURL.onPostExecute then calls play.
     */
    private void loadFirstAudio() {
        audioFileName = appInfo.getFileName(file_url);
        File checkAudio;
        checkAudio = new File(Environment.getExternalStorageDirectory()
                .toString()
                + "/"
                + appInfo.EXTERNAL_PATH
                + "/"
                + audioFileName);
        if (!appInfo.USING_STREAMING_AUDIO) {
            if (checkAudio.exists() || checkAudio.isFile()) {
                progressBar.setVisibility(View.GONE);

                try {
                    stopPlaying();

                    player.setDataSource(Environment
                            .getExternalStorageDirectory()
                            .toString()
                            + "/"
                            + appInfo.EXTERNAL_PATH
                            + "/"
                            + audioFileName);

                    player.prepare();
                    player.start();
                } catch (IOException e) {
                }

                return;
            } else {
                // Download audio in background
                progressBar.setVisibility(View.VISIBLE);
                imgPlay.setEnabled(false);

                // Start download audio.
                new DownloadFileFromURL().execute(file_url);
            }
        }
    }

    /**
     * Runs setDataSource and prepare for a streaming URL on a background thread while the loading
     * dialog is shown.
     */
    class PreparingAudio extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mediaPlayerLoadingBar.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Skips preparing when the task was cancelled before this background step began.
                if (!isCancelled()) {
                    Activity_Detail_Filter.this.player.setDataSource(params[0]);
                    Activity_Detail_Filter.this.player.prepare();
                }
            } catch (Exception e) {
                mediaPlayerLoadingBar.dismiss();
                // Replaces the player, so the object that failed is not reused for the next
                // attempt.
                resetPlayer();
                // The new player is not prepared, so onCancelled runs instead of onPostExecute.
                cancel(false);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }

        /**
         * After cancel, or a failed preparation, this runs instead of onPostExecute. Flipping
         * paused back means the next tap on play tries again.
         */
        @Override
        protected void onCancelled() {
            mediaPlayerLoadingBar.dismiss();
            prepared = false;
            paused = !paused;
            resetPlayer();
        }

        @Override
        protected void onPostExecute(String result) {
            mediaPlayerLoadingBar.dismiss();
            // Lets later play taps resume this track without preparing it again.
            prepared = true;
            play();
        }
    }

    /**
     * Prepares file_url only when the current player has not been prepared; otherwise it resumes
     * it.
     */
    private void playStreaming() {
        if (prepared) {
            play();
        } else {
            streamingTask = new PreparingAudio();
            streamingTask.execute(file_url);
        }
    }

    /**
     * Releases the current player and installs a fresh one. Unlike resetPlayer, it also adds a
     * completion listener that returns the button to play and sets paused, so the next tap starts
     * playback.
     */
    private void stopPlaying() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = new MediaPlayer();
            player.setLooping(false);

            if (appInfo.USING_STREAMING_AUDIO) {
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }

            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    paused = true;
                    imgPlay.setImageResource(R.drawable.play);
                    imgPlay.setEnabled(true);
                }
            });
        }
    }

    /**
     * Starts the player and syncs the seek bar. The seek listener is installed only when
     * oneTimeOnly is 0, that is, after a row tap or on the first play.
     */
    private void play() {
        imgPlay.setImageResource(R.drawable.pause);
        player.start();

        finalTime = player.getDuration();
        startTime = player.getCurrentPosition();
        // A 95000 ms track sets the seek bar maximum to 95000, so bar progress maps straight to a
        // playback position in milliseconds.
        if (oneTimeOnly == 0) {
            seekBar.setMax((int) finalTime);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (player != null) {
                        // Only user drags seek. The update loop also sets progress, but with
                        // fromUser false, so it does not move playback.
                        if (fromUser) {
                            player.seekTo(progress);
                        }
                    }
                }
            });
            oneTimeOnly = 1;
        }
        seekBar.setEnabled(true);
        seekBar.setProgress((int) startTime);
        // Only one update loop runs. UpdateAudioTime reposts itself every 100 ms until onDestroy
        // removes it.
        myHandler.removeCallbacks(UpdateAudioTime);
        myHandler.postDelayed(UpdateAudioTime, 100);
    }

    /**
     * Installs a fresh idle player set up like onCreate's, without the completion listener that
     * stopPlaying adds.
     */
    private void resetPlayer() {
        player = new MediaPlayer();
        player.setLooping(false);

        if (appInfo.USING_STREAMING_AUDIO) {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
    }

    /**
     * Copies the playback position to the seek bar every 100 ms and reposts itself while player is
     * non-null.
     */
    private Runnable UpdateAudioTime = new Runnable() {
        public void run() {
            if (player != null) {
                startTime = player.getCurrentPosition();
                seekBar.setProgress((int) startTime);
                myHandler.postDelayed(this, 100);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        // already playing
        if (player != null) {
            // Restarts the update loop only while audio plays; removing pending callbacks first
            // keeps a single loop.
            if (player.isPlaying()) {
                seekBar.setProgress((int) startTime);
                myHandler.removeCallbacks(UpdateAudioTime);
                myHandler.postDelayed(UpdateAudioTime, 100);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        moPubView.destroy();
        // The loop is removed before release so it does not read the position of a released
        // player.
        myHandler.removeCallbacks(UpdateAudioTime);
        player.release();
    }

    /**
     * A tag of "1" means bookmarked. A tap flips the tag and icon and writes the new state for the
     * "Category2ID" extra.
     */
    public void favorite_click(View v) {
        // cho vào danh sách favorites
        if (v.getTag().toString().equalsIgnoreCase("1")) {
            ((ImageButton) v).setImageResource(R.drawable.infavorite);
            v.setTag("0");

            appInfo.db.bookmark(getIntent().getExtras().getInt(
                    "Category2ID"), false);
        } else {
            ((ImageButton) v).setImageResource(R.drawable.favorite);
            v.setTag("1");

            appInfo.db.bookmark(getIntent().getExtras().getInt(
                    "Category2ID"), true);
        }
    }

    /**
     * Background Async Task to download file
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        /**
         * reset returns the player to the idle state, so onPostExecute can set the downloaded file
         * as its source.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            seekBar.setEnabled(false);
            player.reset();
            imgPlay.setEnabled(false);
            Toast.makeText(getApplicationContext(),
                    "Please wait for downloading audio file...",
                    Toast.LENGTH_LONG).show();
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                URL url = new URL(f_url[0]);
                // The connection is opened here only to read the content length; the bytes are
                // read through a second stream from url.openStream.
                URLConnection conection = url.openConnection();
                conection.connect();
                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lenghtOfFile = conection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                // Output stream
                audioFileName = appInfo.getFileName(f_url[0]);
                // Writes into the same external folder path that getView and loadAudio check for
                // the downloaded file.
                OutputStream output = new FileOutputStream(Environment
                        .getExternalStorageDirectory().toString()
                        + "/" + appInfo.EXTERNAL_PATH + "/" + audioFileName);

                // The file is copied in chunks of up to 1024 bytes, with a progress update after
                // each read.
                byte data[] = new byte[1024];

                long total = 0;
                int progress = 0;

                while ((count = input.read(data)) != -1) {
                    // Progress is total*100/lenghtOfFile in long arithmetic: 5120 of 10240 bytes
                    // gives 50. A content length of 0 throws ArithmeticException, which the catch
                    // handles like any failed download.
                    total += count;
                    // publishing the progress....
                    progress = (int) ((total * 100) / lenghtOfFile);
                    publishProgress("" + progress, String.valueOf(total), String.valueOf(lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
            } catch (Exception e) {
                // On any failure, this deletes what was written of the file and sends the task to
                // onCancelled, which shows the error toast, instead of onPostExecute.
                new File(Environment.getExternalStorageDirectory().toString() + "/"
                        + appInfo.EXTERNAL_PATH + "/" + appInfo.getFileName(f_url[0])).delete();
                cancel(false);
            }

            return null;
        }

        /**
         * Updating progress bar
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            progressBar.setProgress(Integer.parseInt(progress[0]));
            // Shows the byte counts beside the bar, such as "5120 / 10240".
            progressBar.setText(progress[1] + " / " + progress[2]);
        }

        @Override
        protected void onCancelled() {
            // Runs after a failed download because doInBackground calls cancel; it restores the
            // play button without playing anything.
            progressBar.setVisibility(View.GONE);
            imgPlay.setEnabled(true);
            Toast.makeText(getApplicationContext(),
                    "Audio Download Error! Please try again.",
                    Toast.LENGTH_LONG).show();
        }

        /**
         * After completing background task
         * **/
        @Override
        protected void onPostExecute(String file_url) {
            // The parameter receives doInBackground's null and hides the file_url field; the file
            // path comes from audioFileName instead.
            progressBar.setVisibility(View.GONE);
            imgPlay.setEnabled(true);

            Toast.makeText(getApplicationContext(),
                    "Audio Downloaded. Now let's get started.",
                    Toast.LENGTH_LONG).show();

            try {

                if (player != null) {
                    player.setDataSource(Environment
                            .getExternalStorageDirectory()
                            .toString()
                            + "/"
                            + appInfo.EXTERNAL_PATH
                            + "/"
                            + audioFileName);
                    player.prepare();
                }
                // The audio plays now, so the next play-button tap pauses it.
                paused = false;
                // Starts the downloaded track and its seek bar loop.
                play();

            } catch (IllegalArgumentException e) {
            } catch (SecurityException e) {
            } catch (IllegalStateException e) {
            } catch (IOException e) {
                Toast.makeText(getApplicationContext(),
                        "Audio Download Error! Please try again.",
                        Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Opens Idioms_And_Phrases and finishes this screen, so Back does not return here.
     */
    public void goMainClick(View v) {
        Intent myIntent = new Intent(Activity_Detail_Filter.this,
                Idioms_And_Phrases.class);
        startActivity(myIntent);

        finish();
    }

}
