/*
 * Countrycode hands its two lists to CountrycodeAdapter once, then refills those same lists in
 * place on each search and notifies the adapter. The search text is sent whole to
 * AsSqlLite.selectCountry on every edit, and once before any typing. A row tap reads both lists at
 * the tapped position and returns the pair as the activity result.
 */
package com.obnolio.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.obnolio.Adapter.CountrycodeAdapter;
import com.obnolio.Database.AsSqlLite;
import com.obnolio.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Country picker. Lists CountrycodeTB filtered by the typed name; a tap returns "Country" and
 * "Code" with RESULT_OK.
 */
public class Countrycode extends AppCompatActivity {
    ImageView upButton;
    EditText txtsearch;
    RecyclerView rclrcountry;
    AsSqlLite db;
    /**
     * Parallel lists, where index i of Countryname pairs with index i of Countrycodes. They must
     * always be cleared and filled together.
     */
    List<String> Countryname = new ArrayList<String>();
    List<String> Countrycodes = new ArrayList<String>();
    CountrycodeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countrycode);
        upButton = findViewById(R.id.upButton);
        upButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        db = new AsSqlLite(getApplicationContext());
        txtsearch = findViewById(R.id.txtsearch);
        rclrcountry = findViewById(R.id.rclrcountry);
        rclrcountry.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CountrycodeAdapter(this, this, Countryname, Countrycodes);
        adapter.SetOnItemClickListener(new CountrycodeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("Country", Countryname.get(position));
                intent.putExtra("Code", Countrycodes.get(position));
                // RESULT_OK is set only here. Leaving through upButton finishes without a result,
                // which the caller sees as RESULT_CANCELED.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        rclrcountry.setAdapter(adapter);
        txtsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit reloads with the full current text, so deleting characters widens the
                // list again.
                loadCountries(s.toString());
            }
        });
        // Fills the list before any typing, since afterTextChanged only fires on edits.
        loadCountries("");
    }

    void loadCountries(String name) {
        Countryname.clear();
        Countrycodes.clear();
        // If the cursor is null both lists stay empty, and the adapter is still notified so that
        // the old rows disappear.
        Cursor cur = db.selectCountry(name);
        if (cur != null) {
            while (cur.moveToNext()) {
                // Column 0 is read as the name and column 1 as the code, so selectCountry's query
                // must keep that column order.
                Countryname.add(cur.getString(0));
                Countrycodes.add(cur.getString(1));
            }
            cur.close();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Decodes an asset file into imgview. On an IOException the trace is printed and the view
     * keeps whatever it showed before. The stream is closed in finally whether or not decoding
     * succeeded.
     */
    public void openImageInAssets(String strfile, ImageView imgview) {
        InputStream is = null;
        try {
            is = getAssets().open(strfile);
            imgview.setImageBitmap(BitmapFactory.decodeStream(is));
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
