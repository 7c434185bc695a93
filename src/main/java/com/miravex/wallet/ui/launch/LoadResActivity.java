package com.miravex.wallet.ui.launch;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.io.File;

/**
 * Runs in the ":init" process on the first start below API 21: installs the secondary dex files
 * off the main thread while a progress bar shows, then deletes the marker file MyApplication
 * waits on and ends this process.
 */
public class LoadResActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.addView(new ProgressBar(this), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        // MultiDex.install can take long, so it runs off the main thread while the progress bar
        // stays responsive.
        new Thread(new Runnable() {
            @Override
            public void run() {
                MultiDex.install(getApplication());
                // Same path as MyApplication's marker file.
                new File(Environment.getExternalStorageDirectory(), "photo.note").delete();
                finish();
                // The process is ended outright rather than left running after finish().
                System.exit(0);
            }
        }).start();
    }

    /**
     * The loading cannot be left with back.
     */
    @Override
    public void onBackPressed() {
    }
}
