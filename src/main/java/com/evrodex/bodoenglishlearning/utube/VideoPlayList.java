package com.evrodex.bodoenglishlearning.utube;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.evrodex.bodoenglishlearning.Videos;

/**
 * Plays the channel's playlist inside the app, on YouTube's embedded player page.
 */
public class VideoPlayList extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WebView player = new WebView(this);
        // The embedded player needs JavaScript to play.
        player.getSettings().setJavaScriptEnabled(true);
        player.loadUrl("https://www.youtube.com/embed/videoseries?list=" + Videos.PLAYLIST_ID);
        setContentView(player);
    }
}
