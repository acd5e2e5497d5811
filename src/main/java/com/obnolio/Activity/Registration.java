/*
 * Collects a country code and mobile number, checks them, and after the user confirms sends device
 * and phone details to the server's registration endpoint on a background task. It then stores the
 * JSON reply locally and opens the next screen based on that reply. The country comes from one of
 * four sources: a default of India, the device's country looked up through the local database,
 * digits typed into the code field, or the result returned by the Countrycode picker. Each source
 * writes the shared Country and Code fields that the request later reads. Every Get OTP tap first
 * re-checks the whole permission set.
 */
package com.obnolio.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnolio.Common.CommonMethods;
import com.obnolio.Database.AsSqlLite;
import com.obnolio.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class Registration extends AppCompatActivity {

    EditText txtcountcode, txtcountry, txtmobile;
    ImageView imgflage, upButton;
    TextView txtgetotp, txt_error;
    /**
     * Currently selected country name and dialing code. The code TextWatcher sets both to "0" for
     * an unknown code, and Registration() refuses to send while Country is "0".
     */
    String Country, Code;
    /**
     * Shown when the user confirms the number and dismissed in onPostExecute; a non-security
     * exception in doInBackground also dismisses it.
     */
    ProgressDialog pg;
    /**
     * Read from the field when validation starts, then reassigned from the task argument;
     * onPostExecute stores it and passes it to the next screen.
     */
    String mobile;
    /**
     * Local database helper used for the country lookups and for saving the registration reply. It
     * is created in onCreate before the code TextWatcher that calls it is attached.
     */
    AsSqlLite obj;
    Toolbar toolbar;
    LinearLayout lnrdetailsvisible, lnrdetails;
    /**
     * Request code passed by requestPermissionAll and matched in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;
    /**
     * Starts as "0". onCreate replaces it with the device country from AsSqlLite and then with the
     * value mapped from that, and the request sends it as deviceCountry.
     */
    String CountryIsoCode = "0";
    /**
     * Sent as the FCMID parameter of the registration request.
     */
    String FCMId = "";
    /**
     * SIM number sent as simNum and stored with the user row. It falls back to the entered mobile
     * when CommonMethods.GetSimNumber returns null.
     */
    String SimNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);


        upButton = findViewById(R.id.upButton);
        upButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // init() must run before the next statement, because txtgetotp is only looked up inside
        // init().
        init();

        // If any permission is missing, the tap only requests them. Otherwise an empty or
        // zero-leading number is rejected through ShowError before Registration() runs its own
        // checks, so "0987" shows "First digit is not zero." and never reaches the network check.
        txtgetotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!checkPermissionAll()) {
                        requestPermissionAll();
                    } else {
                        if (txtmobile.getText().toString().trim().equals("")) {
                            CommonMethods.ShowError("Please enter mobile number.", 1, Registration.this);
                        } else {
                            if (txtmobile.getText().toString().trim().charAt(0) == '0') {
                                CommonMethods.ShowError("First digit is not zero.", 1, Registration.this);
                            } else {
                                Registration();
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });


        obj = new AsSqlLite(getApplicationContext());

        // Asks for the full permission set as soon as the screen opens, so the first Get OTP tap
        // usually finds it granted.
        if (!checkPermissionAll()) {
            requestPermissionAll();
        }

        txtmobile = findViewById(R.id.txtmobile);


        txtcountry = findViewById(R.id.txtcountry);
        txtcountcode = findViewById(R.id.txtcountcode);
        // txt_error is only looked up here, so Registration() depends on onCreate having reached
        // this line.
        txt_error = findViewById(R.id.txt_error);

        txtmobile.requestFocus();
        // Default selection is India with code 91. The code field is left blank, and the
        // device-country lookup further down may override both values.
        txtcountry.setText("India");
        txtcountcode.setText("");
        Country = "India";
        Code = "91";

        txtcountcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including setText calls made from code. A "0" result from
                // the lookup marks the code invalid and sets both fields to "0". For example,
                // typing "91" sets Code to "91" and Country to the returned name, then moves focus
                // to the number field.
                String cHname = obj.getcountryname(s.toString());
                if (cHname.equals("0")) {
                    Country = "0";
                    Code = "0";
                    txtcountry.setText("Invalid country code");
                } else {
                    Country = cHname;
                    txtcountry.setText(cHname);
                    Code = s.toString();
                    txtmobile.requestFocus();

                }
                // An empty field only changes the label. Country and Code keep whatever the lookup
                // above set for the empty string.
                if (s.toString().length() == 0) {
                    txtcountry.setText("Select Country");
                }


            }
        });

        // Replaces the identical listener set in init(). Both open Countrycode with request code
        // 2000, and onActivityResult reads the result.
        txtcountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Registration.this, Countrycode.class);
                startActivityForResult(intent, 2000);

            }
        });
        txtmobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                int mobilecount = 0;
                if (s.length() > 6) {
                    mobilecount = s.length();
                }


            }
        });
        // Seeds the selection from the device. A result of "0" keeps the India defaults and loads
        // the India flag. A mapped value of "NA" also keeps the defaults, but loads no flag image.
        CountryIsoCode = AsSqlLite.getUserCountry(getApplicationContext());
        if (!CountryIsoCode.equals("0")) {
            CountryIsoCode = obj.getcountrycodeusingisocode(CountryIsoCode);
            if (!CountryIsoCode.equals("NA")) {
                Code = obj.getcountrycode(CountryIsoCode);
                Country = obj.getcountryname(Code);
                txtcountry.setText(Country);
                // setText here fires the code TextWatcher, which looks the country name up again
                // from Code.
                txtcountcode.setText(Code);
                txtmobile.requestFocus();
    // The flag asset is named after the country name plus ".png", e.g. "India.png" for the
    // default.
    openImageInAssets(Country + ".png", imgflage);
            }

        }
        else {
            openImageInAssets(Country + ".png", imgflage);
        }
    }

    /**
     * Finds the views that onCreate's listeners need and makes the country label open the picker;
     * onCreate looks several of these views up again.
     */
    void init() {
        txtgetotp = findViewById(R.id.txtgetotp);
        imgflage = findViewById(R.id.imgflage);
        txtmobile = findViewById(R.id.txtmobile);
        txtcountry = findViewById(R.id.txtcountry);
         txtcountcode = findViewById(R.id.txtcountcode);
        txtcountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Registration.this, Countrycode.class);
                startActivityForResult(intent, 2000);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Applies the picker's Country and Code extras. Setting the code text re-runs the code
        // TextWatcher lookup, and a cancelled or data-less result leaves the current selection
        // unchanged.
        if (requestCode == 2000) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Bundle bundl = data.getExtras();
                    Country = bundl.getString("Country");
                    Code = bundl.getString("Code");
                    txtcountry.setText(Country);
                    txtcountcode.setText(Code);
                    txtmobile.requestFocus();
                     openImageInAssets(Country + ".png", imgflage);
                }
            }
        }

    }


    /**
     * Decodes an asset image by file name into imgview and returns it re-encoded as a data URI
     * string. It returns "" when the asset can't be opened. Only png, jpg and jpeg extensions
     * update the view; any other extension leaves the view as it is and yields the prefix with an
     * empty payload. Callers in this class use only the effect on imgview.
     */
    public String openImageInAssets(String strfile, ImageView imgview) {
        String mimage = "";
        AssetManager assetManager = getAssets();
        InputStream is = null;
        try {
            is = assetManager.open(strfile);
            if (is != null) {
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Takes the text after the last dot, so "India.png" gives "png".
                String extens = strfile.substring(strfile.lastIndexOf('.') + 1);
                if (extens.equalsIgnoreCase("png")) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    imgview.setImageBitmap(bitmap);
                } else if (extens.equalsIgnoreCase("jpg") || extens.equalsIgnoreCase("jpeg")) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    imgview.setImageBitmap(bitmap);
                }
                byte[] imageBytes = baos.toByteArray();
                mimage = "data:image/png;base64," + Base64.encodeToString(imageBytes, Base64.DEFAULT);
            }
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
        return mimage;
    }


    /**
     * Checks, in order: an active network, a valid country, a non-empty number, numeric form, no
     * leading zero, and exactly ten digits when the code is 91. The first failure writes its
     * message to txt_error and stops. Other codes accept any length, so "98765" fails with code 91
     * but passes with code 44. Success shows a confirmation dialog, and only OK starts
     * RegisterMobile.
     */
    public void Registration() {
        try {
            boolean connected = false;
            ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A connecting network counts as connected; a null NetworkInfo means no active
            // network.
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                connected = true;
            } else {
                connected = false;


            }
            if (connected) {
                // Country "0" is the value the code TextWatcher sets for an unrecognised code.
                if (Country.equals("0") || Code == "" || Code == "0") {
                    txt_error.setVisibility(View.VISIBLE);
                    txt_error.setText("Invalid country code");
                } else {
                    mobile = txtmobile.getEditableText().toString();
                    if (mobile != "") {
                        // The numeric pattern also allows a sign or decimal part, e.g. "98.5"
                        // passes here.
                        if (isNumeric(mobile)) {
                            if (mobile.substring(0, 1).equals("0")) {
                                txt_error.setVisibility(View.VISIBLE);
                                txt_error.setText("Don't start  mobile number with 0.");
                            } else {
                                boolean validatemobilecountry = true;
                                if (Code.equals("91")) {
                                    if (mobile.length() != 10) {
                                        validatemobilecountry = false;
                                    }
                                }
                                if (validatemobilecountry) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                    builder.setMessage("We will be verifying the phone number +" + Code + " " + mobile + ", Is this OK, or would like to edit the number?");
                                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The dialog is kept in pg so the task can dismiss it
                                            // when the request ends.
                                            pg = ProgressDialog.show(Registration.this, "", "Please Wait...");
                                            new RegisterMobile().execute(mobile);
                                        }
                                    });
                                    // Edit just closes the dialog, leaving the typed number in
                                    // place for correction.
                                    builder.setNegativeButton("Edit", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                                    builder.create();
                                    builder.show();
                                } else {
                                    txt_error.setVisibility(View.VISIBLE);
                                    txt_error.setText("Enter valid mobile number");
                                }
                            }
                        } else {

                            txt_error.setVisibility(View.VISIBLE);
                            txt_error.setText("Enter valid mobile number");
                        }
                    } else {

                        txt_error.setVisibility(View.VISIBLE);
                        txt_error.setText("Enter mobile number");
                    }
                }
            } else {
                // Offline case: shows an informational dialog and sends nothing.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Check your internet connection!");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create();
                builder.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends one registration request off the UI thread and handles the reply on it. The reply body
     * builds up in stringBuilder, which onPostExecute parses directly rather than the response
     * argument.
     */
    private class RegisterMobile extends AsyncTask<String, Void, String> {

        StringBuilder stringBuilder = new StringBuilder();

        @Override
        protected String doInBackground(String... params) {
            try {
                // Queries the SMS inbox and closes the cursor without reading it. If READ_SMS is
                // denied, the query raises SecurityException, which skips the request and returns
                // an empty body.
                Uri inboxURI = Uri.parse("content://sms/inbox");
                String[] reqCols = new String[]{"_id", "address", "subject", "body", "date", "read", "status"};

                ContentResolver cr = getApplicationContext().getContentResolver();


                // Fetch SMS Inbox
                Cursor inbox = cr.query(inboxURI, reqCols, null, null, "date asc");
                if (inbox != null) {
                    inbox.close();
                }
                // Needs READ_PHONE_STATE; the device id is sent as the imei parameter.
                TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                String imei = tManager.getDeviceId();

                CommonMethods _obj = new CommonMethods();
                String deviceName = _obj.getDeviceName();
                String deviceversion = _obj.getAndroidVersion();
                PackageInfo pInfo;
                String version = "";
                pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                // The package versionCode is sent as both appVersion and installedAppVersion.
                version = String.valueOf(pInfo.versionCode);

                mobile = params[0];

                SimNumber = CommonMethods.GetSimNumber(getApplicationContext());
                if (SimNumber == null) {
                    SimNumber = mobile;
                }

                // The endpoint path is appended to CommonMethods.BASE_URL exactly as spelled.
                String chkregurl = CommonMethods.BASE_URL + "Resgister";
                URL url = new URL(chkregurl);
                // Builds a form body; each value is URL-encoded, so the whole string is ASCII.
                String urlParams = "Mobile=" + URLEncoder.encode(mobile, "UTF-8") +
                        "&BaseTokenKey=" + URLEncoder.encode(CommonMethods.BASE_TOKEN_KEY, "UTF-8") +
                        "&imei=" + URLEncoder.encode(imei, "UTF-8") +
                        "&simNum=" + URLEncoder.encode(SimNumber, "UTF-8") +
                        "&countryCode=" + URLEncoder.encode(Code, "UTF-8") +
                        "&DeviceName=" + URLEncoder.encode(deviceName, "UTF-8") +
                        "&DeviceOS=" + URLEncoder.encode(deviceversion, "UTF-8") +
                        "&appVersion=" + URLEncoder.encode(version, "UTF-8") +
                        "&installedAppVersion=" + URLEncoder.encode(version, "UTF-8") +
                        "&deviceCountry=" + URLEncoder.encode(CountryIsoCode, "UTF-8") +
                        "&FCMID=" + URLEncoder.encode(FCMId, "UTF-8") +
                        "&countryName=" + URLEncoder.encode(Country, "UTF-8");


                Log.e("Register", chkregurl);
                HttpsURLConnection con = (HttpsURLConnection) url.openConnection();
                con.setDoOutput(true);
                con.setRequestMethod("GET");
                // The fixed length is taken from the default-charset bytes of the same string
                // printed below. Because the body is ASCII, that count matches what PrintWriter
                // writes.
                con.setFixedLengthStreamingMode(urlParams.getBytes().length);
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                PrintWriter out = new PrintWriter(con.getOutputStream());
                out.print(urlParams);
                out.close();
                // Reads the whole reply and joins its lines without separators.
                Scanner inStream = new Scanner(con.getInputStream());
                while (inStream.hasNextLine())
                    stringBuilder.append(inStream.nextLine());
                inStream.close();
                con.disconnect();

            } catch (SecurityException ex) {
                CommonMethods.showlog("CheckregisterMobile", "CheckregisterMobile:error " + ex.toString());
            } catch (Exception ex) {
                CommonMethods.showlog("CheckregisterMobile", "CheckregisterMobile:error " + ex.toString());
                ex.printStackTrace();
                pg.dismiss();
            }
            return stringBuilder.toString();
        }

        @Override
        protected void onPostExecute(String response) {
            try {
                String RTMobile;
                CommonMethods.showlog("checkregisterurl", "checkregisterurl: in");
                pg.dismiss();
                if (!response.equals("")) {
                    try {
                        JSONObject jsonObjectCheckregister = new JSONObject(stringBuilder.toString());
                        if (jsonObjectCheckregister.length() > 0) {
                            String UserID = jsonObjectCheckregister.getString("UserID");
                            String OTP = jsonObjectCheckregister.getString("otp");
                            RTMobile = mobile;
                            String firstName = jsonObjectCheckregister.getString("firstName");
                            String UserEmail = jsonObjectCheckregister.getString("EmailId");
                            String voipCallBackNumber = jsonObjectCheckregister.getString("voipCallBackNumber");
                            String IsOTPRegister = jsonObjectCheckregister.getString("status");
                            String tokenKey = jsonObjectCheckregister.getString("tokenKey");
                            // Tokens shorter than six characters are treated as absent, e.g. "abc"
                            // is stored as "".
                            if (tokenKey.length() < 6) {
                                tokenKey = "";
                            }
                            // Status "2" maps to 1 for both numeric flags saved below; any other
                            // status saves 0.
                            String status = "0";
                            if (IsOTPRegister.equals("2")) {
                                status = "1";
                            }
                            // Month/day/year with a 24-hour hour:minute.
                            String timestamp = new SimpleDateFormat("MM/dd/yyyy HH:mm").format(new Date());

                            obj.RegisterMobile(timestamp, UserID, RTMobile, firstName, Integer.parseInt(status), OTP, SimNumber, "", Integer.parseInt(status), "", "", "", Code, tokenKey, UserEmail,"",voipCallBackNumber,"");

                            // Status "2" with a non-"0" UserID and a name opens MainActivity and
                            // clears the back stack. Status "2" with UserID "0" and no name opens
                            // CreateProfile. Every other combination goes to Callverification,
                            // e.g. status "2" with UserID "0" but a non-empty name.
                            if (IsOTPRegister.equals("2") && !UserID.equals("0") && !firstName.equals("")) {
                                Intent intent = new Intent(Registration.this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            } else if (IsOTPRegister.equals("2") && UserID.equals("0") && firstName.equals("")) {
                                // Saves the row again, with both flags 0 instead of the 1 written
                                // above.
                                obj.RegisterMobile(timestamp, UserID, mobile, firstName, 0, OTP, SimNumber, "", 0, "", "", "", Code, tokenKey, UserEmail,"",voipCallBackNumber,"");
                                Intent intent = new Intent(Registration.this, CreateProfile.class);
                                intent.putExtra("tokenKey", tokenKey);
                                intent.putExtra("contryCode", Code);
                                // The code is passed under two keys as well as "contryCode".
                                intent.putExtra("Countrycode", Code);
                                intent.putExtra("Mobile", mobile);
                                intent.putExtra("parentID", "");
                                intent.putExtra(CommonMethods.MOBILE, mobile);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();

                            } else {
                                Log.d("CheckResgistration", "CheckResgistration Start");
                                Intent intent = new Intent(Registration.this, Callverification.class);
                                intent.putExtra("Mobile", mobile);
                                intent.putExtra("contryCode", Code);
                                intent.putExtra("countryname", txtcountry.getText().toString());
                                startActivity(intent);
                                finish();
                            }

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        CommonMethods.ShowError(response, 1, Registration.this);
                    }

                } else if (!checkPermissionAll()) {
                    requestPermissionAll();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public boolean isNumeric(String str) {
        // E.g. "12.50" passes, while "1e5" and "" fail.
        return str.matches("-?\\d+(\\.\\d+)?");  //match a number with optional '-' and decimal.
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {
                }
                break;

        }
    }

    /**
     * Returns true only when all nine permissions are granted. Any single denial makes Get OTP
     * request the whole set again.
     */
    private boolean checkPermissionAll() {

        Boolean READPHONESTATE = true;
        if (ContextCompat.checkSelfPermission(Registration.this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            READPHONESTATE = false;
        }

        Boolean INTERNET = true;
        if (ContextCompat.checkSelfPermission(Registration.this, android.Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            INTERNET = false;
        }
        Boolean ACCESSNETWORKSTATE = true;
        if (ContextCompat.checkSelfPermission(Registration.this, android.Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            ACCESSNETWORKSTATE = false;
        }
        Boolean READSMS = true;
        if (ContextCompat.checkSelfPermission(Registration.this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            READSMS = false;
        }
        Boolean RECEIVESMS = true;
        if (ContextCompat.checkSelfPermission(Registration.this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            RECEIVESMS = false;
        }
        Boolean SENDSMS = true;
        if (ContextCompat.checkSelfPermission(Registration.this, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            SENDSMS = false;
        }
        Boolean RECEIVEBOOTCOMPLETED = true;
        if (ContextCompat.checkSelfPermission(Registration.this, Manifest.permission.RECEIVE_BOOT_COMPLETED) != PackageManager.PERMISSION_GRANTED) {
            RECEIVEBOOTCOMPLETED = false;
        }
        Boolean CALLPHONE = true;
        if (ContextCompat.checkSelfPermission(Registration.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            CALLPHONE = false;
        }
        Boolean WAKELOCK = true;
        if (ContextCompat.checkSelfPermission(Registration.this, Manifest.permission.WAKE_LOCK) != PackageManager.PERMISSION_GRANTED) {
            WAKELOCK = false;
        }

        return (READPHONESTATE && INTERNET && ACCESSNETWORKSTATE && READSMS && RECEIVESMS && SENDSMS && RECEIVEBOOTCOMPLETED && CALLPHONE && WAKELOCK);
    }


    private void requestPermissionAll() {
        // Requests the same nine permissions that checkPermissionAll tests, under
        // PERMISSION_REQUEST_CODE.
        ActivityCompat.requestPermissions(Registration.this, new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_SMS,
                Manifest.permission.RECEIVE_SMS,
                Manifest.permission.SEND_SMS,
                Manifest.permission.RECEIVE_BOOT_COMPLETED,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.WAKE_LOCK
        }, PERMISSION_REQUEST_CODE);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home action closes the screen, running any shared-element exit
            // transition.
            case android.R.id.home:
                supportFinishAfterTransition();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
