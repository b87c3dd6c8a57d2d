/*
 * Binds the downloaded skin list to a RecyclerView, showing each entry's name and image. Tapping
 * either the image or its card stores the entry's name, image and link in static fields. It then
 * runs AdManager.showInterstitial and opens ialPreparItemea once the ad step is done. The later
 * screens read those static fields to know which skin was picked.
 */
package com.jalravio.melon;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class SkinAdapter extends RecyclerView.Adapter
{

    public Context context;
    /**
     * Static, so every instance reads the list passed to the most recent constructor.
     */
    public static ArrayList<SkinItem> skins;
    /**
     * Set on each tap before navigation and read by ialPreparItemea, ialFolowThemea and
     * ialLoadItNowea. They hold only the last pick.
     */
    public static String selectedName, selectedImage, selectedLink;

    public SkinAdapter(ArrayList<SkinItem> skins, Context context)
    {
        SkinAdapter.skins = skins;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // View type 0 gets the item row layout. Any other type gets a LoadingHolder, which
        // onBindViewHolder leaves untouched because it binds only ItemHolder rows.
        if (viewType == 0)
        {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ialadmadaptea, parent, false);
            return new ItemHolder(view);
        } else
        {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ialtowaitea, parent, false);
            return new LoadingHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof ItemHolder)
        {
            SkinItem skin = skins.get(position);
            ItemHolder viewHolder = (ItemHolder)holder;
            // Removes the file extension from the label; for example, "steve.png" shows as
            // "steve". replace removes every occurrence, while the stored name keeps it.
            viewHolder.title.setText(skin.getName().replace(".png", ""));
            // load image glide
            Glide.with(context).load(skin.getImage()).centerCrop().into(viewHolder.image);

            // on image click
            viewHolder.image.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    selectedName = skin.getName();
                    selectedImage = skin.getImage();
                    selectedLink = skin.getLink();

                    // The intent is built now but started only inside onAdFinished. Navigation
                    // therefore waits for the ad to close, to fail, or to be skipped by the
                    // interstitial counter.
                    Intent intent = new Intent(context, ialPreparItemea.class);

                    AdManager.showInterstitial(context, new AdManager.AdFinishListener()
                    {
                        @Override
                        public void onAdFinished()
                        {
                            context.startActivity(intent);
                        }
                    });
                }
            });
            // on card click
            viewHolder.card.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    selectedName = skin.getName();
                    selectedImage = skin.getImage();
                    selectedLink = skin.getLink();

                    Intent intent = new Intent(context, ialPreparItemea.class);

                    AdManager.showInterstitial(context, new AdManager.AdFinishListener()
                    {
                        @Override
                        public void onAdFinished()
                        {
                            context.startActivity(intent);
                        }
                    });
                }
            });
        }
    }

    @Override
    public int getItemCount()
    {
        // Before any list is set, skins is null, so the list shows no rows instead of failing.
        if (skins == null)
            return 0;

        return skins.size();
    }

    private static class LoadingHolder extends RecyclerView.ViewHolder
    {
        private LoadingHolder(View view)
        {
            super(view);
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder
    {

        public ImageView image;
        public TextView title;
        public CardView card;

        public ItemHolder(View view)
        {
            super(view);
            image = view.findViewById(R.id.getThaBigImag);
            title = view.findViewById(R.id.myTitres);
            card = view.findViewById(R.id.imgBig);
        }
    }
}
