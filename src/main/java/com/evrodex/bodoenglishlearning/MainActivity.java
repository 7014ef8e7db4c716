package com.evrodex.bodoenglishlearning;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evrodex.bodoenglishlearning.idioms.appInfo;

/**
 * Home screen, the app's launcher. Each button opens one section, and Back opens the exit screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Reads back the saved audio-streaming choice.
        appInfo.readConfig(this);

        open(R.id.learnBtn, Learn.class);
        open(R.id.vocabularyBtn, Vocabulary.class);
        open(R.id.talkingBtn, Talking.class);
        open(R.id.videosBtn, Videos.class);
        open(R.id.whyadsBtn, Whyads.class);
        open(R.id.aboutBtn, About.class);
    }

    private void open(int buttonId, Class<?> screen) {
        findViewById(buttonId).setOnClickListener(view -> startActivity(new Intent(this, screen)));
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Supermain.class));
    }
}
