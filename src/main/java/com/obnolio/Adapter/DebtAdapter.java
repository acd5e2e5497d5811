/*
 * Binds CategoryPL entries to item_category rows. An entry whose SR is "Loader" shows only the
 * loading block, and any other entry shows the category name and a banner. Banners load through
 * Picasso, resized to 730 by 250 pixels, and only when the URL is longer than two characters.
 */
package com.obnolio.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obnolio.Models.CategoryPL;
import com.obnolio.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DebtAdapter extends RecyclerView.Adapter<GmailVH> {
    private List<CategoryPL> mData;


    private Context mContext;


    public DebtAdapter(Context mContext, List<CategoryPL> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public GmailVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // инфлейтим layout в котором есть imageview и textview
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category, parent, false);
        return new GmailVH(view);
    }

    @Override
    public void onBindViewHolder(GmailVH holder, int position) {

        // Both blocks are hidden first because holders are recycled, so the previous row's
        // visibility must not carry over.
        holder.lnrmain.setVisibility(View.GONE);
        holder.lnrloading.setVisibility(View.GONE);
        // SR must be non-null on every entry, since it is compared here outside the try block.
        if (mData.get(position).SR.equals("Loader")) {
            holder.lnrloading.setVisibility(View.VISIBLE);
        } else {
            try {
                holder.lnrmain.setVisibility(View.VISIBLE);
                holder.txtname.setText(mData.get(position).CategoryName);
                if (mData.get(position).URL.length() > 2) {
                    Picasso.get().load(mData.get(position).URL).resize(730, 250).into(holder.imgbanner);
                } else {
                    // Cancelling stops an earlier load aimed at this reused view from landing
                    // after the image has been cleared.
                    Picasso.get().cancelRequest(holder.imgbanner);
                    holder.imgbanner.setImageDrawable(null);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    public int getItemCount() {
        return mData.size();
    }


}
