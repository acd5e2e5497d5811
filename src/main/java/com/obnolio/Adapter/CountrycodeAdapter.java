/*
 * Shows a country picker list built from two lists, country names and dialing codes, which are
 * matched by index. Each row shows the name, the code with a leading "+", and a flag image that
 * the Countrycode activity loads from an asset named after the country. Taps go to the listener
 * set through SetOnItemClickListener. That listener must be set before the first tap, because
 * onClick calls it without a check.
 */
package com.obnolio.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnolio.Activity.Countrycode;
import com.obnolio.R;

import java.util.List;

public class CountrycodeAdapter extends RecyclerView.Adapter<CountrycodeAdapter.GmailVH> {

    Context context;
    List<String> Countryname;
    List<String> Countrycodes;
    Countrycode mCountrycode;
    OnItemClickListener clickListener;
    /**
     * The lists are kept by reference, so changes the caller makes to them show up the next time
     * rows are bound.
     */
    public CountrycodeAdapter(Countrycode countrycode,Context context, List<String> Countryname, List<String> Countrycodes) {
        this.mCountrycode=countrycode;
        this.context = context;
        this.Countrycodes = Countrycodes;
        this.Countryname = Countryname;
    }

    @Override
    public GmailVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // инфлейтим layout в котором есть imageview и textview
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.countrycodefragment, parent, false);
        return new GmailVH(view);
    }

    @Override
    public void onBindViewHolder(GmailVH holder, int position) {
        holder.txtcountryname.setText(Countryname.get(position));
        holder.txtcode.setText("+"+Countrycodes.get(position));
         // The asset name is the country name plus ".png". For example, "Chile" looks up
         // "Chile.png", so names must match the asset file names exactly, case included.
         mCountrycode.openImageInAssets(Countryname.get(position)+".png",holder.imgflage);

    }

    @Override
    public int getItemCount() {
        // The row count follows the names list only, so the codes list must be at least as long. A
        // null names list gives an empty list.
        return Countryname == null ? 0 : Countryname.size();
    }

    public void SetOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    public class GmailVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtcountryname;
        TextView txtcode;
        ImageView imgflage;
        public GmailVH(View itemView) {
            super(itemView);
            txtcountryname = itemView.findViewById(R.id.txtcountryname);
            txtcode = itemView.findViewById(R.id.txtcode);
            imgflage = itemView.findViewById(R.id.imgflage);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getPosition gives the row's current adapter position, which is passed on together
            // with the tapped view.
            clickListener.onItemClick(v, this.getPosition());
        }


    }
}
