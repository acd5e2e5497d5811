/*
 * Displays the profile stored in AsSqlLite in read-back fields and shows the mobile number as "+",
 * the country code, a space, then the number.
 */
package com.obnolio.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.obnolio.Database.AsSqlLite;
import com.obnolio.R;

public class Profile extends AppCompatActivity {
    ImageView upButton;
    EditText txtName,txtmobile,txtdate,txtoccupation;
    AsSqlLite db;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_profile);

        upButton = findViewById(R.id.upButton);
        upButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txtName=findViewById(R.id.txtName);
        txtmobile=findViewById(R.id.txtmobile);
        txtdate=findViewById(R.id.txtdate);
        txtoccupation=findViewById(R.id.txtoccupation);
        db=new AsSqlLite(getApplicationContext());
        // All five values are read before any field is set, so an exception from any read leaves
        // every field empty and is only printed.
        try{
            String name=db.getname();
            String countrycode=db.getUserCountryCode();
            String mobilenum=db.getuserimobile();
            String occupation=db.getOccupation();
            String dob=db.getDOB();
            // Concatenating with "" turns a null value into the text "null" instead of throwing.
            txtName.setText(""+name);
            txtmobile.setText("+"+countrycode+" "+mobilenum);
            txtdate.setText(""+dob);
            txtoccupation.setText(""+occupation);
        }
        catch(Exception e){
            e.printStackTrace();
        }

    }
}
