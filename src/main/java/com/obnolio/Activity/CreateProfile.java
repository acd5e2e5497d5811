/*
 * Collects a name, date of birth and occupation, checks that each is filled in, and sends them as
 * one GET request through the shared Volley queue. The request also carries the stored user id,
 * the country code and mobile number from the launching intent, and a token key. UpdateDetails
 * sets the name, date and occupation fields before the request, and the response listener reads
 * them again, so the values saved locally are the ones that were sent. A body of exactly "1"
 * stores the profile and restarts the app at MainActivity; any other body is shown to the user.
 */
package com.obnolio.Activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.obnolio.Common.CommonMethods;
import com.obnolio.Database.AsSqlLite;
import com.obnolio.R;
import com.obnolio.Utility.Controller;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CreateProfile extends AppCompatActivity {

    ImageView upButton;
    AsSqlLite db;
    EditText txtName,txtdate,txtoccupation;
    TextView txtsubmit;
    /**
     * Filled by UpdateDetails at submit time and read later by onResponse, which passes them to
     * RegisterMobileProfile.
     */
    String name="",date="",occupation="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_profile);
        upButton = findViewById(R.id.upButton);
        upButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        db=new AsSqlLite(this);
        txtName=findViewById(R.id.txtName);
        txtdate=findViewById(R.id.txtdate);
        txtoccupation=findViewById(R.id.txtoccupation);
        txtsubmit=findViewById(R.id.txtsubmit);

        txtdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date, taken from this Calendar.
                final Calendar c = Calendar.getInstance();
                // Locale.US keeps the month abbreviation in English whatever the device language,
                // so 5 March 2001 becomes "05-Mar-2001".
                final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                new DatePickerDialog(CreateProfile.this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int y,
                                          int m, int d) {
                        Calendar newDate = Calendar.getInstance();
                        // DatePicker counts months from 0, the same base Calendar.set uses, so m
                        // needs no adjustment.
                        newDate.set(y, m, d);
                        Log.d("DatePicker", "" + dateFormatter.format(newDate.getTime()));

                        txtdate.setText("" + dateFormatter.format(newDate.getTime()));

                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        txtsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateDetails();
            }
        });
    }

    public  void UpdateDetails(){

        name=txtName.getText().toString();
        date=txtdate.getText().toString();
        occupation=txtoccupation.getText().toString();
        // Only the first empty field is reported, and a field holding only spaces passes because
        // the length is checked without trimming.
        if(name.length()==0){
            CommonMethods.ShowError("Enter Your Name",1,this);
        }
        else if(date.length()==0){
            CommonMethods.ShowError("Enter date of birth",1,this);
        }
        else if(occupation.length()==0){
            CommonMethods.ShowError("Enter Your Occupation",1,this);
        }
        else {
            try{
                // Every value is URL-encoded as UTF-8, so an "&" in a name becomes "%26" instead
                // of starting a new parameter. If the "Countrycode" or "Mobile" extra is absent,
                // getStringExtra gives null, URLEncoder.encode throws, and the catch only logs it,
                // so no request is made.
                String message = "Userid="+URLEncoder.encode(db.getuserId(),"UTF-8")+"&Name="+URLEncoder.encode(name,"UTF-8") +"&DOB="+URLEncoder.encode(date,"UTF-8")
                        +"&Organization="+URLEncoder.encode(occupation,"UTF-8")+"&CountryCode="+URLEncoder.encode(getIntent().getStringExtra("Countrycode"),"UTF-8")+
                        "&Mobile="+URLEncoder.encode(getIntent().getStringExtra("Mobile"),"UTF-8")+"&BaseTokenKey="
                        +URLEncoder.encode(CommonMethods.BASE_TOKEN_KEY,"UTF-8");

                makeStringReq(CommonMethods.BASE_URL + "UpdateProfileDetailsDebt?" + message);
            }
            catch(Exception e){
                Log.d("CheckError", "CheckError: "+e.toString());
            }
        }
    }


    private void makeStringReq(String url) {

        String tag_string_req = "UpdateProfileDetailsDebt";
        // Uses the same tag that is passed to addToRequestQueue at the end, so it refers to
        // requests queued by an earlier submit.
        Controller.getInstance().cancelPendingRequests(tag_string_req);
        CommonMethods.showdialog(this);
        Log.d("errormsg", "errormsg1");

        com.android.volley.toolbox.StringRequest strReq = new com.android.volley.toolbox.StringRequest(Request.Method.GET,
                url,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try{
                            Log.d("errormsg", "errormsg=" +response);

                            // Compared with equals, so only the exact body "1" counts as success;
                            // any other text is shown as the error message.
                            if(response.equals("1")){
                                db.RegisterMobileProfile(name,date,occupation,1);
                                Intent myIntent = new Intent(CreateProfile.this,MainActivity.class);
                                // NEW_TASK together with CLEAR_TASK starts MainActivity in a fresh
                                // task, so Back from there does not return to this form.
                                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(myIntent);
                                finish();
                            }
                            else{
                                CommonMethods.ShowError(response,1,CreateProfile.this);
                            }
                        }
                        catch(Exception e){

                        }
                        // Runs after either branch, and also after an exception, because the catch
                        // above is empty.
                        CommonMethods.hidedialog();
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CommonMethods.hidedialog();
                CommonMethods.ShowError("Check Your Internet Connection",1,CreateProfile.this);
            }
        });

        // Each attempt may wait 60000 ms, and the retry count and backoff are Volley's defaults,
        // so a slow server can receive the same GET more than once.
        strReq.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        Controller.getInstance().addToRequestQueue(strReq,tag_string_req);
    }
}
