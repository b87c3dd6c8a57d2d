/*
 * Final screen for the picked skin, showing its name and image. A dialog plays a rewarded ad and
 * then hands the skin's link to the system with ACTION_VIEW. A separate action returns to the list
 * after the interstitial step.
 */
package com.jalravio.melon;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

public class ialLoadItNowea extends AppCompatActivity
{

    private TextView titleView;
    private ImageView image;

    /**
     * The list screen starts, and this one finishes, only after the interstitial step, which on
     * alternate calls skips the ad and continues at once.
     */
    public void getToHom(View view)
    {
        AdManager.showInterstitial(this, new AdManager.AdFinishListener()
        {
            @Override
            public void onAdFinished()
            {
                Intent intent = new Intent(getBaseContext(), ialAminActsea.class);
                startActivity(intent);
                finish();
            }
        });
    }

    public void loadIng(View view)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Downland Now");
        builder.setMessage("tonton iklan untuk memuatkan item");

        builder.setPositiveButton("Downland", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // The link opens whether the rewarded ad completed, failed or was unavailable,
                // because showRewarded calls the listener on each of those paths.
                AdManager.showRewarded(ialLoadItNowea.this, new AdManager.AdFinishListener()
                {
                    @Override
                    public void onAdFinished()
                    {
                        startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri.parse(SkinAdapter.selectedLink)));
                        dialog.dismiss();
                    }
                });
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ialnowloaditea);
        AdManager.initAds(this);

        titleView = findViewById(R.id.namTit);
        titleView.setText(SkinAdapter.selectedName);

        image = findViewById(R.id.imgitems);

        Glide.with(this).load(SkinAdapter.selectedImage).centerCrop().into(image);
    }
}
