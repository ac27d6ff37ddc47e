/*
 * Shows the splash layout and finishes the activity 1500 ms later, using a delayed post on the
 * main looper.
 */
package org.zennonix.pocketclause.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import org.zennonix.pocketclause.R;

/**
 * Shows the app's name, then closes itself after SPLASH_DELAY_MS.
 */
public class SplashScreenActivity extends AppCompatActivity {
    public static final long SPLASH_DELAY_MS = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The runnable is never removed, so finish runs at 1500 ms even if the user has already
        // left the screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, SPLASH_DELAY_MS);
    }
}
