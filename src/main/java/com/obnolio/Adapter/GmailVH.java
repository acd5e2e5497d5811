/*
 * Holds the views of one item_category row. They are looked up once when the row is inflated, so
 * DebtAdapter can bind without searching the view tree again.
 */
package com.obnolio.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnolio.R;

class GmailVH extends RecyclerView.ViewHolder {
    TextView txtname,txtcode;
    LinearLayout lnrloading;
    ImageView imgbanner;
    RelativeLayout lnrmain;

    /**
     * An id that is missing from the inflated layout leaves its field null.
     */
    public GmailVH(View itemView) {
        super(itemView);
        txtname = itemView.findViewById(R.id.txtname);
        lnrloading = itemView.findViewById(R.id.lnrloading);
        lnrmain = itemView.findViewById(R.id.lnrmain);
        imgbanner = itemView.findViewById(R.id.imgbanner);
    }
}
