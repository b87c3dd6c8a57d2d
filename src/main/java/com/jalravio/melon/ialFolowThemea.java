/*
 * Shows the skin picked in SkinAdapter, then after a 5263 ms wait replaces the progress bar with a
 * download button. The button runs AdManager.showInterstitial and opens ialLoadItNowea once the ad
 * step is done.
 */
package com.jalravio.melon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

public class ialFolowThemea extends AppCompatActivity
{

    TextView txt, titleView;
    ImageView image;
    Button btn;
    ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ialfolowthemea);
        // Each screen restarts ad loading, which also gives AdManager a fresh AppLovin
        // interstitial built with this activity.
        AdManager.initAds(this);

        txt = findViewById(R.id.txtAbov);
        progressBar = findViewById(R.id.fooPro);
        btn = findViewById(R.id.btnfoloRewar);

        titleView = findViewById(R.id.txtFolow);
        // The title and image come from SkinAdapter's static fields, set when the user tapped a
        // row.
        titleView.setText(SkinAdapter.selectedName);

        image = findViewById(R.id.foloImgs);

        Glide.with(this).load(SkinAdapter.selectedImage).centerCrop().into(image);

        // reveal the download button after a short delay
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                txt.setText("Click Bellow to Download");
                progressBar.setVisibility(View.GONE);
                btn.setVisibility(View.VISIBLE);

                // The click handler is attached only inside the delayed runnable, so until the
                // delay ends the button has no handler.
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        AdManager.showInterstitial(ialFolowThemea.this, new AdManager.AdFinishListener()
                        {
                            @Override
                            public void onAdFinished()
                            {
                                Intent intent = new Intent(ialFolowThemea.this, ialLoadItNowea.class);
                                startActivity(intent);
                            }
                        });
                    }
                });
            }
        }, 5263);
    }
}
