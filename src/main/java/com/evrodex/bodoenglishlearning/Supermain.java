/*
 * Shows a three-choice screen: rate this app in a store, close the app's task, or close only this
 * screen. onCreate binds the three text views, gives each a condensed font from assets, and
 * attaches one click handler per choice. The rate choice first checks connectivity through
 * isNetworkAvailable.
 */
package com.evrodex.bodoenglishlearning;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Supermain extends AppCompatActivity {

    /**
     * Rate, yes and no choices, looked up once in onCreate.
     */
    TextView textViewDialogRateUs , textViewDialogYes , textViewDialogNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_supermain);

        textViewDialogRateUs= findViewById(R.id.textViewDialogRateUs);
        textViewDialogYes =  findViewById(R.id.textViewDialogYes);
        textViewDialogNo =  findViewById(R.id.textViewDialogNo);

        // tv, tv1 and tv2 find the same views as the three fields, so setting their typeface
        // styles the clickable choices.
        final TextView tv = (TextView)findViewById(R.id.textViewDialogRateUs);
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf");
        tv.setTypeface(myTypeface);

        final TextView tv1 = (TextView)findViewById(R.id.textViewDialogYes);
        Typeface myTypeface1 = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf");
        tv1.setTypeface(myTypeface1);

        final TextView tv2 = (TextView)findViewById(R.id.textViewDialogNo);
        Typeface myTypeface2 = Typeface.createFromAsset(getAssets(), "fonts/RobotoCondensed-Regular.ttf");
        tv2.setTypeface(myTypeface2);

        textViewDialogRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline, only a short toast appears and no store intent is sent.
                if(isNetworkAvailable(Supermain.this)) {
                    // The market scheme opens a store app on this app's package id. If no app can
                    // handle it, ActivityNotFoundException sends the same id to the web store page
                    // instead.
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));
                    try{
                        startActivity(marketIntent);
                    } catch (ActivityNotFoundException e){
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                    }
                }else {
                    Toast.makeText(Supermain.this, "No internet connection!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        textViewDialogYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity needs API 16; on older versions this tap does nothing.
                if (Build.VERSION.SDK_INT >= 16)
                    finishAffinity();
            }
        });

        // No closes only this activity, leaving whatever started it on screen.
        textViewDialogNo.setOnClickListener(view -> finish());
    }

    /**
     * Returns true only when an active network exists and reports connected. A null NetworkInfo,
     * as when no network is active, gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        // Get the Connectivity Manager
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Get information for the active Network
        NetworkInfo networkInfo =
                connectivityManager.getActiveNetworkInfo();
        // If connected to Wi-Fi or mobile network, return true
        return (networkInfo != null && networkInfo.isConnected());
    }
}
