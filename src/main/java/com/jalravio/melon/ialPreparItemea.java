/*
 * Shows the picked skin while a background thread counts a simulated progress from 1% to 100%,
 * posting each step's text to the main thread. When the count finishes, the progress views are
 * hidden and a button appears. The button runs AdManager.showInterstitial and then opens
 * ialFolowThemea.
 */
package com.jalravio.melon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.util.Random;

public class ialPreparItemea extends AppCompatActivity
{

    /**
     * Each screen counts from 0 on its own.
     */
    public int progress = 0;
    /**
     * Created when the class initializes, so it binds to that thread's Looper, which is the main
     * thread when the framework first creates this activity. Being static, it is shared by every
     * instance of this screen, and it is how the worker thread reaches the views.
     */
    public static Handler handler = new Handler();

    TextView statusView, waitView, titleView;
    Button readyButton;
    ProgressBar progressBar;

    ImageView image;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ialpreparitea);
        AdManager.initAds(this);

        waitView = findViewById(R.id.waittxt);
        statusView = findViewById(R.id.txtAbov);
        progressBar = findViewById(R.id.progressInstr);
        readyButton = findViewById(R.id.linkIsReady);

        titleView = findViewById(R.id.instruTite);
        titleView.setText(SkinAdapter.selectedName);

        image = findViewById(R.id.instrImg);
        Glide.with(this).load(SkinAdapter.selectedImage).centerCrop().into(image);

        // simulated progress counting up to 100% with random delays
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                SystemClock.sleep(700);

                // Stops when the screen is destroyed, so no dead screen is updated.
                while (progress < 100 && !isDestroyed())
                {
                    progress += 1;
                    // Each step sleeps 199 ms plus a random 1 to 176 ms, so 200 to 375 ms.
                    // Counting the 700 ms start, 100 steps take about 20.7 to 38.2 seconds.
                    SystemClock.sleep(199);
                    SystemClock.sleep(new Random().nextInt(176) + 1);

                    handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // progress is read when the post runs, so the text can show a later
                            // value than the step that posted it.
                            statusView.setText(progress + "%  preparing All Link");
                        }
                    });
                }
                if (isDestroyed())
                    return;

                // Posted after the last step's post on the same handler, so it runs after them and
                // its text replaces the last percentage.
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        statusView.setText("100% OK, Links is Ready to use! .. Click bellow to start");
                        // Back to 0 once the count is complete.
                        progress = 0;
                        // The buttons and progress views are changed here on the main thread,
                        // since the worker thread cannot touch views.
                        readyButton.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        waitView.setVisibility(View.GONE);
                        readyButton.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View view)
                            {
                                AdManager.showInterstitial(ialPreparItemea.this, new AdManager.AdFinishListener()
                                {
                                    @Override
                                    public void onAdFinished()
                                    {
                                        Intent intent = new Intent(ialPreparItemea.this, ialFolowThemea.class);
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
                    }
                });
            }
        }).start();
    }
}
