/*
 * Provides helpers shared across the app: network checks, a single shared progress dialog, device
 * and SIM details, string formatting, and date arithmetic. The static showdialog and hidedialog
 * methods share mprogressdialog, so hidedialog dismisses whichever dialog was shown last. The
 * relative-time helpers read "yyyy-MM-dd HH:mm" strings through one shared static formatter, split
 * the gap into units, and pick the largest non-zero unit for the label. Instance methods need a
 * CommonMethods object, which carries its own Random and its own date formatter.
 */
package com.obnolio.Common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonMethods {
    public static String Client_ID = "YOUR_CLIENT_ID";
    public static String BASE_TOKEN_KEY = "YOUR_BASE_TOKEN_KEY";
    public static String BASE_URL = "https://loanapi.example/LoanApi/";
    public static String BaseUrl = "";
    /**
     * Only one reference is kept. Each showdialog call replaces it, so an earlier dialog that was
     * never hidden can no longer be reached through it.
     */
    public static ProgressDialog mprogressdialog;
    public static String MOBILE = "Mobile";
    private static DateFormat dateFormat = new SimpleDateFormat("d MMM yyyy");
    /**
     * K counts hours from 0 to 11, so five past noon prints as "0:05PM" rather than "12:05PM".
     */
    private static DateFormat timeFormat = new SimpleDateFormat("K:mma");
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    Random random = new Random();
    SimpleDateFormat dfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * There are 36 symbols, and getRandomNumber must return an index within 0 to 35 for them.
     */
    private String _CHAR = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
    private int RANDOM_STR_LENGTH = 10;

    /**
     * Accepts an optional minus sign, digits, and an optional fraction with at least one digit.
     * "12" and "-3.5" pass, while "+4", ".5", "1e3" and "" fail. A null argument throws.
     */
    public static boolean isNumeric(String stringtoValidate) {
        String matcher = "-?\\d+(\\.\\d+)?";
        if (stringtoValidate.matches(matcher)) {
            return true;
        }
        return false;
    }

    public static String getCurrentTime() {
        Date currentDateTimeString = Calendar.getInstance().getTime();
        return timeFormat.format(currentDateTimeString);
    }

    /**
     * Removes every character other than 0 to 9. For example, "+1 (234) 5-6" becomes "123456".
     */
    public static String getOnlyDigits(String s) {
        Pattern pattern = Pattern.compile("[^0-9]");
        Matcher matcher = pattern.matcher(s);
        String number = matcher.replaceAll("");
        return number;
    }

    public static String getCurrentDate() {
        Date currentDateTimeString = Calendar.getInstance().getTime();
        return dateFormat.format(currentDateTimeString);
    }

    /**
     * Returns true as soon as any network reports CONNECTED. A missing service or a null array
     * gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo[] info = connectivityManager.getAllNetworkInfo();

        if (info != null) {
            for (int i = 0; i < info.length; i++) {
                if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Any exception is swallowed. If the constructor throws, the old reference stays; if show
     * throws, the new dialog is kept but not shown.
     */
    public static void showdialog(Context mContext) {
        try {

            mprogressdialog = new ProgressDialog(mContext);
            mprogressdialog.setIndeterminate(false);
            mprogressdialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mprogressdialog.setMessage("Please wait..");
            mprogressdialog.show();
        } catch (Exception e) {

        }
    }


    /**
     * The reference is not cleared afterwards, so a second call dismisses the same dialog again.
     */
    public static void hidedialog() {
        if (mprogressdialog != null) {
            mprogressdialog.dismiss();
        }
    }


    /**
     * Returns the SIM serial as the platform gives it, or "" when the service lookup or the call
     * throws, for example without phone-state permission.
     */
    public static String GetSimNumber(Context mContext) {
        String number = "";
        try {
            TelephonyManager tMgr = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            number = "";
            try {
                number = tMgr.getSimSerialNumber();
            } catch (SecurityException e) {

            } catch (Exception e) {

            }
        } catch (Exception e) {

        }
        return number;
    }

    /**
     * Shows message in an alert with a single OK button that dismisses it.
     */
    public static void ShowError(final String message, final int type, Context c) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(
                c);

        builder.setMessage(message)

                .setPositiveButton(
                        "OK",
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int which) {

                                switch (type) {

                                    default:
                                        break;
                                }
                            }
                        });
        builder.create();
        builder.show();
    }

    public static void showlog(String id, String log) {
        Log.d(id, log);
    }


    /**
     * The whole string is upper-cased and compared with single letters, so only one-character
     * input can match. "c" gives "#F44336", while "ab", a digit or "" give "#2196F3". Null throws.
     */
    public static String getcolour(String a) {
        String colour = "";
        if (a.toUpperCase().equals("A")) {
            colour = "#00BCD4";
        } else if (a.toUpperCase().equals("B")) {
            colour = "#3F51B5";
        } else if (a.toUpperCase().equals("C")) {
            colour = "#F44336";
        } else if (a.toUpperCase().equals("D")) {
            colour = "#E91E63";
        } else if (a.toUpperCase().equals("E")) {
            colour = "#FF6F00";
        } else if (a.toUpperCase().equals("F")) {
            colour = "#9575CD";
        } else if (a.toUpperCase().equals("G")) {
            colour = "#8BC34A";
        } else if (a.toUpperCase().equals("H")) {
            colour = "#FFEB3B";
        } else if (a.toUpperCase().equals("I")) {
            colour = "#795548";
        } else if (a.toUpperCase().equals("J")) {
            colour = "#607D8B";
        } else if (a.toUpperCase().equals("K")) {
            colour = "#E91E63";
        } else if (a.toUpperCase().equals("L")) {
            colour = "#9C27B0";
        } else if (a.toUpperCase().equals("M")) {
            colour = "#A5D6A7";
        } else if (a.toUpperCase().equals("N")) {
            colour = "#009688";
        } else if (a.toUpperCase().equals("O")) {
            colour = "#B9F6CA";
        } else if (a.toUpperCase().equals("P")) {
            colour = "#03A9F4";
        } else if (a.toUpperCase().equals("Q")) {
            colour = "#4CAF50";
        } else if (a.toUpperCase().equals("R")) {
            colour = "#CDDC39";
        } else if (a.toUpperCase().equals("S")) {
            colour = "#80CBC4";
        } else if (a.toUpperCase().equals("T")) {
            colour = "#FFC107";
        } else if (a.toUpperCase().equals("U")) {
            colour = "#FF9800";
        } else if (a.toUpperCase().equals("V")) {
            colour = "#FF5722";
        } else if (a.toUpperCase().equals("W")) {
            colour = "#9E9E9E";
        } else if (a.toUpperCase().equals("X")) {
            colour = "#CFD8DC";
        } else if (a.toUpperCase().equals("Y")) {
            colour = "#FF9E80";
        } else if (a.toUpperCase().equals("Z")) {
            colour = "#000000";
        }else{
            colour = "#2196F3";
        }

        return colour;
    }


    /**
     * Turns milliseconds into MM:SS, with hours added in front only when there is at least one
     * whole hour. For example, 3725000 ms is 1 h 2 min 5 s and gives "01:02:05", while 65000 ms
     * gives "01:05". Hours of 100 or more print in full.
     */
    public static String formatDuration(long duration) {
        long seconds = (duration / 1000) % 60;
        long minutes = (duration / (1000 * 60)) % 60;
        long hours = duration / (1000 * 60 * 60);

        StringBuilder buffer = new StringBuilder();
        if (hours > 0) {
            buffer.append(hours == 0 ? "00" : hours < 10 ? String.valueOf("0" + hours) :
                    String.valueOf(hours));
            buffer.append(":");
        }
        buffer.append(minutes == 0 ? "00" : minutes < 10 ? String.valueOf("0" + minutes) :
                String.valueOf(minutes));
        buffer.append(":");
        buffer.append(seconds == 0 ? "00" : seconds < 10 ? String.valueOf("0" + seconds) :
                String.valueOf(seconds));

        return buffer.toString();
    }


    /**
     * diff is CurrentDate minus the send date in milliseconds. Each unit is an absolute value and
     * is rounded rather than truncated. For example, 90 minutes gives 0 seconds, 30 minutes and
     * 1.5 hours rounded to 2, and with 0 days the result is "2 Hrs Ago". Months are whole days
     * divided by 30 and years are days divided by 365, so 45 days reads as "1 Month Ago" and 400
     * days as "1 Year Ago".
     */
    public static String getDayCountOverdue(String Message_send_on_date, String CurrentDate) {
        try {
            Date date = simpleDateFormat.parse(Message_send_on_date);
            Date date1 = simpleDateFormat.parse(CurrentDate);
            Calendar cal = new GregorianCalendar();
            cal.setTime(date);
            Calendar subscribe = new GregorianCalendar();
            subscribe.setTime(date1);
            double diff = subscribe.getTime().getTime() - cal.getTime().getTime();
            long diffSeconds = 0;
            try {
                diffSeconds = Math.abs(Math.round((diff / 1000) % 60));
            } catch (Exception e) {
                Log.d("Exception e", "" + e);
            }
            long diffMinutes = 0;
            try {
                diffMinutes = Math.abs(Math.round((diff / (60 * 1000)) % 60));
            } catch (Exception e) {
                Log.d("Exception e", "" + e);
            }
            long diffHours = 0;
            try {
                diffHours = Math.abs(Math.round((diff / (60 * 60 * 1000)) % 24));
            } catch (Exception e) {
                Log.d("Exception e", "" + e);
            }
            long diffDays = 0;
            try {
                // Days are rounded too, so a gap of 36 hours counts as 2 days.
                diffDays = Math.abs(Math.round(diff / (24 * 60 * 60 * 1000)));
            } catch (Exception e) {
                Log.d("Exception e", "" + e);
            }

            int diffmonth = 0;
            try {
                diffmonth = Math.abs(Math.round(diffDays / 30));
            } catch (Exception e) {
                Log.d("Exception e", "" + e);
            }
            int diffyear = 0;
            try {
                diffyear = Math.abs(Math.round(diffDays / 365));
            } catch (Exception e) {
                Log.d("Exception e", "" + e);
            }

            if (diffyear == 0) {
                if (diffmonth == 0) {
                    if (diffDays == 0) {
                        if (diffHours == 0) {
                            if (diffMinutes == 0) {
                                if (diffSeconds == 0) {
                                    return "just Now";
                                } else {
                                    return diffSeconds + " Sec Ago";
                                }
                            } else if (diffMinutes == 1) {
                                return diffMinutes + " Min Ago";
                            } else {
                                return diffMinutes + " Mins Ago";
                            }
                        } else if (diffHours == 1) {
                            return diffHours + " Hr Ago";
                        } else {
                            return diffHours + " Hrs Ago";
                        }
                    } else if (diffDays == 1) {
                        return diffDays + " Day Ago";
                    } else {
                        return diffDays + " Days Ago";
                    }
                } else if (diffmonth == 1) {
                    return diffmonth + " Month Ago";
                } else {
                    return diffmonth + " Months Ago";
                }
            } else if (diffyear == 1) {
                return diffyear + " Year Ago";
            } else {
                return diffyear + " Years Ago";
            }
        } catch (Exception e) {
            Log.d("Exception e", "" + e);
        }
        // A date that does not match "yyyy-MM-dd HH:mm" ends up here and yields "".
        return "";
    }


    /**
     * Uses the same unit split and rounding as getDayCountOverdue but words the result as "In N
     * ...". Because every unit is an absolute value, the wording is the same whichever date is
     * later. A parse failure returns "".
     */
    public static String getDayCountUpcomming(String Message_send_on_date, String CurrentDate) {
        try {
            Date date = simpleDateFormat.parse(Message_send_on_date);
            Date date1 = simpleDateFormat.parse(CurrentDate);
            Calendar cal = new GregorianCalendar();
            cal.setTime(date);
            Calendar subscribe = new GregorianCalendar();
            subscribe.setTime(date1);
            double diff = subscribe.getTime().getTime() - cal.getTime().getTime();
            long diffSeconds = 0;
            try {
                diffSeconds = Math.abs(Math.round((diff / 1000) % 60));
            } catch (Exception e) {
                return "";
            }
            long diffMinutes = 0;
            try {
                diffMinutes = Math.abs(Math.round((diff / (60 * 1000)) % 60));
            } catch (Exception e) {
                return "";
            }
            long diffHours = 0;
            try {
                diffHours = Math.abs(Math.round((diff / (60 * 60 * 1000)) % 24));
            } catch (Exception e) {
                return "";
            }
            long diffDays = 0;
            try {
                diffDays = Math.abs(Math.round(diff / (24 * 60 * 60 * 1000)));
            } catch (Exception e) {
                return "";
            }

            int diffmonth = 0;
            try {
                diffmonth = Math.abs(Math.round(diffDays / 30));
            } catch (Exception e) {
                return "";
            }
            int diffyear = 0;
            try {
                diffyear = Math.abs(Math.round(diffDays / 365));
            } catch (Exception e) {
                return "";
            }

            if (diffyear == 0) {
                if (diffmonth == 0) {
                    if (diffDays == 0) {
                        if (diffHours == 0) {
                            if (diffMinutes == 0) {
                                if (diffSeconds == 0) {
                                    return "just Now";
                                } else {
                                    return "In " + diffSeconds + " Sec";
                                }
                            } else if (diffMinutes == 1) {
                                return "In " + diffMinutes + " Min";
                            } else {
                                return "In " + diffMinutes + " Mins";
                            }
                        } else if (diffHours == 1) {
                            return "In " + diffHours + " Hr";
                        } else {
                            return "In " + diffHours + " Hrs";
                        }
                    } else if (diffDays == 1) {
                        return "In " + diffDays + " Day";
                    } else {
                        return "In " + diffDays + " Days";
                    }
                } else if (diffmonth == 1) {
                    return "In " + diffmonth + " Month";
                } else {
                    return "In " + diffmonth + " Months";
                }
            } else if (diffyear == 1) {
                return "In " + diffyear + " Year";
            } else {
                return "In " + diffyear + " Years";
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Builds "android : <release>" and appends " : NAME : sdk=N" for each constant in
     * Build.VERSION_CODES whose value equals the running SDK level. Because the constants are
     * static, the object passed to getInt is ignored.
     */
    public String getAndroidVersion() {
        StringBuilder builder = new StringBuilder();
        builder.append("android : ").append(Build.VERSION.RELEASE);

        Field[] fields = Build.VERSION_CODES.class.getFields();
        for (Field field : fields) {
            String fieldName = field.getName();
            int fieldValue = -1;

            try {
                fieldValue = field.getInt(new Object());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            if (fieldValue == Build.VERSION.SDK_INT) {
                builder.append(" : ").append(fieldName).append(" : ");
                builder.append("sdk=").append(fieldValue);
            }
        }

        return builder.toString();
    }


    /**
     * When the model already begins with the manufacturer name, it is used alone. This avoids a
     * doubled brand such as "Acme Acme X1".
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Only the first character changes, and null or empty input gives "".
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Checks only the active network and counts a network that is still connecting as available.
     * When it returns false, it shows a long toast on the given activity.
     */
    public boolean CheckInterConnection(Activity context) {

        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        boolean isConnecting = activeNetwork != null
                && activeNetwork.isConnectedOrConnecting();

        if (!isConnecting) {
            Toast.makeText(context, "Check your internet connection!",
                    Toast.LENGTH_LONG).show();
        }

        return isConnecting;

    }

    /**
     * nextInt gives 0 to 35, and adding 1 gives 1 to 36. The minus-one branch is therefore always
     * taken, which brings the result back to a valid index from 0 to 35.
     */
    private int getRandomNumber() {
        int randomInt = 0;
        randomInt = random.nextInt(_CHAR.length()) + 1;
        if (randomInt - 1 == -1) {
            return randomInt;
        } else {
            return randomInt - 1;
        }
    }

    /**
     * Builds a 10-character string of capital letters and digits, drawing each character
     * independently from _CHAR.
     */
    public String getRandomString() {
        StringBuffer randStr = new StringBuffer();
        for (int i = 0; i < RANDOM_STR_LENGTH; i++) {
            int number = getRandomNumber();
            char ch = _CHAR.charAt(number);
            randStr.append(ch);
        }
        return randStr.toString();
    }

    /**
     * Removes spaces and all other whitespace, then keeps only the last 10 characters. For
     * example, a 12-digit number with a two-digit country prefix keeps its last 10 digits. Null
     * input makes the first step throw, so null is returned.
     */
    public String mobiletrim(String mobileno) {
        try {
            mobileno = mobileno.replace(" ", "").trim();
        } catch (Exception e) {
            return mobileno;
        }
        try {
            mobileno = mobileno.replaceAll("\\s+", "");
        } catch (Exception e) {
            return mobileno;
        }
        try {
            if (mobileno.length() <= 10) {
                return mobileno;
            } else {
                mobileno = mobileno.substring(mobileno.length() - 10);
            }
        } catch (Exception e) {
            return mobileno;
        }
        return mobileno;
    }

    /**
     * Parses Datetime with the From pattern and reformats it with the Fore pattern. An invalid
     * pattern or a text that does not match gives "".
     */
    public String convertDatetimeFor(String Datetime, String From, String Fore) {
        String test = "";
        try {
            SimpleDateFormat readFormat = new SimpleDateFormat(From);
            java.util.Date date = readFormat.parse(Datetime);
            SimpleDateFormat writeFormat = new SimpleDateFormat(Fore);
            test = writeFormat.format(date);
        } catch (Exception e) {

        }
        return test;
    }

    /**
     * Matches by fully qualified class name against the running services the platform reports. On
     * newer Android versions that list covers only this app's own services.
     */
    public boolean isMyServiceRunninglogs(Class<?> serviceClass, Context context) {

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns start minus end in whole seconds as a string, in "yyyy-MM-dd HH:mm:ss" format. An
     * end one hour before the start gives "3600", and a later end gives a negative value.
     * Unparseable input leads to an exception caught below, so the result is "100".
     */
    public String calculatedaysleft(String start_date, String end_date) //parse date
    {
        try {
            int seconds = 0;
            SimpleDateFormat dates = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date strdate2 = null, strdate1 = null;
            try {
                strdate1 = dates.parse(start_date);
                strdate2 = dates.parse(end_date);
            } catch (ParseException e) {
                strdate2 = null;
            }


            long miliseconds =
                    strdate1.getTime() -
                            strdate2.getTime();

            seconds = (int) (miliseconds / 1000);


            return String.valueOf(seconds);
        } catch (Exception e) {
            return "100";
        }

    }

    /**
     * Ends the current call through hidden telephony methods reached by reflection. It returns
     * true only when every lookup and both invocations succeed, and false on any exception.
     */
    public boolean killCall(Context context) {

        try {

            // Get the boring old TelephonyManager

            TelephonyManager telephonyManager =

                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // Get the getITelephony() method

            Class classTelephony = Class.forName(telephonyManager.getClass().getName());

            Method methodGetITelephony = classTelephony.getDeclaredMethod("getITelephony");

            // Ignore that the method is supposed to be private

            methodGetITelephony.setAccessible(true);

            // Invoke getITelephony() to get the ITelephony interface

            Object telephonyInterface = methodGetITelephony.invoke(telephonyManager);

            // Get the endCall method from ITelephony

            Class telephonyInterfaceClass =

                    Class.forName(telephonyInterface.getClass().getName());

            Method methodEndCall = telephonyInterfaceClass.getDeclaredMethod("endCall");

            // Invoke endCall()

            methodEndCall.invoke(telephonyInterface);

        } catch (Exception ex) { // Many things can go wrong with reflection calls

            return false;

        }

        return true;
    }


    /**
     * Whole days from CheckIN to CheckOut, truncated, e.g. 36 hours gives 1. The result is
     * negative when CheckOut is earlier. The English locale means month names must be in English.
     * A date that does not match CheckOdf gives 0.
     */
    public long Daybetween(String CheckIN, String CheckOut, String CheckOdf) {
        Log.d("Checkdates", "Checkdates: " + CheckIN + ", " + CheckOut + ", " + CheckOdf);
        Date dateBefore = null;
        Date dateAfter = null;
        // A new formatter is built for each call because the pattern comes from the caller.
        SimpleDateFormat myFormat = new SimpleDateFormat(CheckOdf, Locale.ENGLISH);
        try {
            dateBefore = myFormat.parse(CheckIN);
            dateAfter = myFormat.parse(CheckOut);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        long difference = dateAfter.getTime() - dateBefore.getTime();
        long daysBetween = (difference / (1000 * 60 * 60 * 24));
        return daysBetween;
    }

    /**
     * Returns true when d1 is earlier than or equal to d2, both read as "yyyy-MM-dd HH:mm". Either
     * string failing to parse gives false. The comparison is to the minute, so seconds in the
     * input cause a parse failure.
     */
    public boolean CheckDates(String d1, String d2) {
        boolean b = false;

        try {

            if (dfDate.parse(d1).before(dfDate.parse(d2)) || dfDate.parse(d1).equals(dfDate.parse(d2))) {
                b = true;

            }
        } catch (ParseException e) {
        }
        return b;
    }
}
