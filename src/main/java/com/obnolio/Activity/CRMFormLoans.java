/*
 * Shows a dynamic form built from a list of field models passed in the launching intent, and
 * submits it to the server. onCreate reads the category id, name and model list from the extras,
 * builds a shared progress dialog, and binds the list to an EditTasksCRMFormAdapter in a
 * RecyclerView. Tapping the next button validates every compulsory field; if any fail, the rows
 * are refreshed, otherwise SubmitCrmForm serializes the whole list into a Volley GET request. A
 * numeric reply opens ThankYouPage, and any other reply is shown in a dialog. The country code
 * picker writes its result back into the row remembered in Pos.
 */
package com.obnolio.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obnolio.Adapter.EditTasksCRMFormAdapter;
import com.obnolio.Common.CommonMethods;
import com.obnolio.Database.AsSqlLite;
import com.obnolio.Models.CRMFomPL;
import com.obnolio.R;
import com.obnolio.Utility.Controller;
import com.obnolio.Utility.CrmFormJsonUtils;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CRMFormLoans extends AppCompatActivity {
    /**
     * Holds the form field models; validation and the country code picker write straight into
     * these objects and then ask the adapter to redraw.
     */
    public ArrayList<CRMFomPL> objCrm;
    LinearLayoutManager mLayoutManager;
    EditTasksCRMFormAdapter adapter;
    RecyclerView rclrcrmform;
    LinearLayout lnrnextclick;
    RelativeLayout rlmsgs;
    ImageView upButton;
    String FormID = "";
    TextView heading;
    String Sr = "";
    String Heading = "";
    String TicketNo = "";
    String ActiveStage = "";
    RelativeLayout callButton;
    /**
     * Read from the intent extras; SR is sent as CatId when submitting, so the launching intent
     * must supply it.
     */
    String SR, CategoryName, URL, SubcategoryOn;
    boolean CheckUpdates = false;
    /**
     * Row waiting for a country code; it is kept between SelectCountryCode and onActivityResult
     * because the picker's result carries only the code.
     */
    int Pos = 0;
    private static final int CAMERA_REQUEST = 1888;
    private static final int FILE_CHOOSER = 18;
    /**
     * Formats the current moment with the pattern "yyyy-MM-dd HH:mm:ss" in the default time zone;
     * withImageView relies on the single space to split date from time.
     */
    public static String getCurrentTimeStamp() {
        try {

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String currentTimeStamp = dateFormat.format(new Date()); // Find todays date

            return currentTimeStamp;
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }
    CommonMethods objcm = new CommonMethods();
    AsSqlLite objSql;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_testing_loans);
            Toolbar gmail_toolbar = findViewById(R.id.gmail_toolbar);
            setSupportActionBar(gmail_toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            rlmsgs = findViewById(R.id.rlmsgs);
            objSql = new AsSqlLite(CRMFormLoans.this);
            heading = findViewById(R.id.heading);

            objCrm = new ArrayList<CRMFomPL>();
            Bundle bundle = this.getIntent().getExtras();
            if (bundle != null) {
                SR = bundle.getString("SR");
                CategoryName = bundle.getString("CategoryName");
                URL = bundle.getString("URL");
                SubcategoryOn = bundle.getString("SubcategoryOn");
                // Replaces the empty list created above, so that list survives only when the
                // intent has no extras.
                objCrm = (ArrayList<CRMFomPL>) getIntent().getSerializableExtra("model");

                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(CategoryName);
                    heading.setText(CategoryName + "");
                }
            }

            pg = new ProgressDialog(CRMFormLoans.this);
            pg.setMessage("Please Wait...");
            // Returning true consumes every key while the dialog shows; back dismisses it instead
            // of leaving the screen.
            pg.setOnKeyListener(new Dialog.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (pg != null) {
                            pg.dismiss();
                        }
                    }
                    return true;
                }
            });

        } catch (Exception ex) {
        }
        try {
            // pg is assigned again here, so this dialog, not the one built in the first block, is
            // the one later shown and hidden.
            pg = new ProgressDialog(CRMFormLoans.this);
            pg.setMessage("Please Wait...");
            pg.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (pg != null) {
                            pg.dismiss();
                        }
                    }
                    return true;
                }
            });
            adapter = new EditTasksCRMFormAdapter(this, objCrm, CRMFormLoans.this);
            rclrcrmform = findViewById(R.id.rclrcrmform);
            lnrnextclick = findViewById(R.id.lnrnextclick);
            mLayoutManager = new LinearLayoutManager(getApplicationContext());
            rclrcrmform.setNestedScrollingEnabled(false);
            rclrcrmform.setLayoutManager(mLayoutManager);
            rclrcrmform.setAdapter(adapter);
            lnrnextclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Set to true as soon as any field fails; a single failure blocks submission.
                    boolean isData = false;
                    for (int i = 0; i < objCrm.size(); i++) {
                        // Null values become empty strings so the length checks below cannot
                        // throw.
                        if (objCrm.get(i).Value == null) {
                            objCrm.get(i).Value = "";
                        }
                        // Only the first matching branch applies; for a compulsory type "13" field
                        // with no country code and no value, the message is "Enter Country Code",
                        // and the empty value is reported only after a code is chosen.
                        if (objCrm.get(i).isCompulsory.equals("1") && objCrm.get(i).CountryCode.length() == 0 && objCrm.get(i).FieldType.equals("13")) {
                            objCrm.get(i).Validationmsg = "Enter Country Code";
                            objCrm.get(i).isvalidation = true;
                            isData = true;
                        } else if (objCrm.get(i).isCompulsory.equals("1") && objCrm.get(i).Value.length() == 0 && objCrm.get(i).FieldType.equals("13")) {
                            objCrm.get(i).Validationmsg = "Enter " + objCrm.get(i).FieldName;
                            objCrm.get(i).isvalidation = true;
                            isData = true;
                        } else if (objCrm.get(i).isCompulsory.equals("1") && (objCrm.get(i).Value.length() == 0 || objCrm.get(i).Value.equals("Select " + objCrm.get(i).FieldName)) && objCrm.get(i).FieldType.equals("2")) {
                            objCrm.get(i).Validationmsg = "Select " + objCrm.get(i).FieldName;
                            objCrm.get(i).isvalidation = true;
                            isData = true;
                        } else if (objCrm.get(i).isCompulsory.equals("1") && objCrm.get(i).Value.length() == 0) {
                            objCrm.get(i).Validationmsg = "Enter " + objCrm.get(i).FieldName;
                            objCrm.get(i).isvalidation = true;
                            isData = true;
                        } else {
                            // Clears an error left from an earlier tap once the field passes or is
                            // optional.
                            objCrm.get(i).isvalidation = false;
                        }
                    }
                    // Submits only when no field failed; otherwise every row is refreshed so the
                    // new flags and messages reach the views.
                    if (!isData) {
                        SubmitCrmForm();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        } catch (Exception ex) {

        }

    }
    /**
     * Serializes the whole field list with CrmFormJsonUtils and sends it as the objticketlst query
     * parameter, along with the user and device ids stored in the local database; each value is
     * URL-encoded as UTF-8.
     */
    public void SubmitCrmForm() {
        try {
            showProgressDialog();
            String strObjCRM = "";
            strObjCRM = CrmFormJsonUtils.toJSon(objCrm);
            String URLDSave = CommonMethods.BASE_URL + "SubmitTickets?BaseTokenKey=" + URLEncoder.encode(CommonMethods.BASE_TOKEN_KEY, "UTF-8") + "&Userid=" + URLEncoder.encode(objSql.getuserId(), "UTF-8") + "&CatId=" + URLEncoder.encode(SR, "UTF-8") + "&Tokenkey=" + URLEncoder.encode(objSql.getdeviceId(), "UTF-8") + "&objticketlst=" + URLEncoder.encode(strObjCRM + "", "UTF-8");
            Log.d("CheckUpdatingUrl", "CheckUpdatingUrl: " + CommonMethods.BASE_URL + "SubmitTickets");
            // Uses the same tag as the addToRequestQueue call below, so a submit still queued
            // under that tag is the one targeted.
            Controller.getInstance().cancelPendingRequests("AddUpdateTasksCrmFormData");
            StringRequest strReq = new StringRequest(Request.Method.GET, URLDSave, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // A purely numeric reply counts as success and is forwarded to
                        // ThankYouPage; any other text is treated as the server's error message.
                        if (CommonMethods.isNumeric(response)) {
                            Intent intent = new Intent(getApplicationContext(), ThankYouPage.class);
                            intent.putExtra("response", response);
                            startActivity(intent);
                        } else {
                            ShowError(response, 0);
                        }
                    } catch (Exception ex) {
                        ShowError("Transaction failed. Please try again.", 0);
                        Log.e("TestApp", "exception", ex);
                    } finally {
                        // Runs whether the reply was handled or threw, so the dialog never stays
                        // up after a response.
                        hideProgressDialog();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    hideProgressDialog();
                    ShowError("Transaction failed. Please try again.", 0);
                }
            });
            // Allows 60 seconds per attempt, with Volley's default retry count and backoff.
            strReq.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Adding request to request queue
            Controller.getInstance().addToRequestQueue(strReq, "AddUpdateTasksCrmFormData");
        } catch (Exception ex) {
        }
    }
    public int getIndex(String Fieldname) {
        int Index = -1;
        for (int i = 0; i < objCrm.size(); i++) {
        }
        return Index;
    }
    /**
     * Shared by showProgressDialog and hideProgressDialog; it is created in onCreate, which must
     * run before either is called.
     */
    ProgressDialog pg;

    private void showProgressDialog() {
        pg.show();
    }

    private void hideProgressDialog() {
        if (pg.isShowing()) {
            // hide keeps the same dialog object, so later submits can show it again.
            pg.hide();
        }
    }
    /**
     * With Id 1 the OK button finishes the screen with RESULT_OK; every call in this class passes
     * 0, so OK only closes the dialog.
     */
    public void ShowError(String ex, final int Id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(CRMFormLoans.this);
        builder.setMessage(ex);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (Id == 1) {
                    setResult(RESULT_OK);
                    supportFinishAfterTransition();
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Takes the row position as text; a non-numeric value leaves the previous Pos in place, so the
     * result would go to that older row.
     */
    public void SelectCountryCode(String pos) {
        if (CommonMethods.isNumeric(pos)) {
            Pos = Integer.parseInt(pos);
        }
        Intent intent = new Intent(CRMFormLoans.this, Countrycode.class);
        // Request code 2000 is the one onActivityResult matches.
        startActivityForResult(intent, 2000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the country code picker is started for a result here
        if (requestCode == 2000) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // Reads the "Code" extra into the remembered row and redraws only that row
                    // rather than the whole list.
                    Bundle b = data.getExtras();
                    String Code = b.getString("Code");
                    objCrm.get(Pos).CountryCode = Code;
                    adapter.notifyItemChanged(Pos);
                }
            }
        }
    }


    /**
     * Builds a full-screen success dialog showing the current date and time, the lower-cased
     * category name and the order id prefixed with "#".
     */
    public void withImageView(String OrderId) {
        String category = CategoryName.toLowerCase();
        Dialog custom = new Dialog(this);
        custom.requestWindowFeature(Window.FEATURE_NO_TITLE);
        custom.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        custom.setContentView(R.layout.custom_dialog_box);
        custom.show();

        String date = getCurrentTimeStamp();
        // The timestamp pattern puts exactly one space between date and time, so index 0 is the
        // date and index 1 the time.
        String[] separated = date.split(" ");
        TextView date1 = custom.findViewById(R.id.txtdatev);
        TextView time = custom.findViewById(R.id.txttv);
        date1.setText("" + separated[0]);
        time.setText("" + separated[1]);
        TextView ordernumber = custom.findViewById(R.id.ordernumber);
        TextView textView=custom.findViewById(R.id.dialogText1);
        textView.setText("You have successfully applied for " + category +"!");
        ordernumber.setText("#" + OrderId);
        ImageView crossButton = custom.findViewById(R.id.crossButton);
        crossButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Closes the whole activity, not just the dialog.
                finish();
            }
        });
        callButton = custom.findViewById(R.id.relaylogin);
        callButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // ACTION_CALL dials directly and needs the CALL_PHONE permission to be granted.
                Intent i = new Intent(android.content.Intent.ACTION_CALL, Uri.parse("tel:+1 555-010-0199"));
                startActivity(i);
            }
        });
    }
}
