/*
 * Keeps one local SQLite database for the app. onCreate builds a wide user-profile table, a
 * call/SMS log table, a country dialing-code table and a few small lookup tables, then seeds the
 * country table with name and code pairs. Most public methods read one column from the first row
 * of UserTB, or write columns across UserTB, and catch their own exceptions, falling back to a
 * sentinel string such as "", "0" or "10". RegisterMobile and RegisterMobileProfile insert a
 * UserTB row only when the table is empty and otherwise update in place, so those two methods
 * together never add a second profile row. A static helper reads the device's country from the SIM
 * or the network, and a switch maps two-letter ISO codes to country names.
 */
package com.obnolio.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.telephony.TelephonyManager;

import com.obnolio.Common.CommonMethods;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Every instance works on the same database file. SQLiteOpenHelper opens it lazily on the first
 * getWritableDatabase call and runs onCreate only when the file does not exist yet.
 */
public class AsSqlLite extends SQLiteOpenHelper {

    private Context mContext;
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices that already have the
     * file, instead of onCreate, so a schema change made only in onCreate reaches fresh installs
     * alone.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * File name of the database inside the app's private database directory; a different name
     * means a different, initially empty database.
     */
    private static final String DATABASE_NAME = "USDebtHelp";
    CommonMethods objcm = new CommonMethods();
    private SimpleDateFormat dtTmSaveFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * A null CursorFactory keeps the default cursors. Nothing is opened here, so building the
     * helper does no disk work; errors from opening surface later, at the first
     * getWritableDatabase call.
     */
    public AsSqlLite(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    /**
     * Returns a lowercase two-letter country code, trying the SIM's ISO code first and then the
     * network's, and "0" when neither gives exactly two characters. For example, a SIM reporting
     * "IN" gives "in". With no SIM the SIM value is empty, so a GSM phone on a network reporting
     * "us" gives "us", while a CDMA phone in the same state gets "0".
     */
    public static String getUserCountry(Context context) {

        // "0" is the not-found result; it cannot be mistaken for a real answer, because every real
        // result here has two letters.
        String cnty = "0";

        // Any failure, including a missing telephony service that leaves tm null, is swallowed and
        // ends in the "0" fallback below.
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String simCountry = tm.getSimCountryIso();
            if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
                // Locale.US keeps the lower-casing ASCII-only whatever the device language is;
                // under a Turkish default locale, "IN" would otherwise become "ın" with a dotless
                // i.
                return simCountry.toLowerCase(Locale.US);
            } else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { // network country is only used on non-CDMA phones
                final String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
                    return networkCountry.toLowerCase(Locale.US);
                }
            }
        } catch (Exception e) {
        }

        // Reached when no two-letter code was found or when an exception was swallowed; passed to
        // getcountrycodeusingisocode, this "0" falls to its default and yields "NA".
        return cnty;
    }


    /**
     * Runs once, when the database file is first created, with db already open inside a
     * transaction that SQLiteOpenHelper commits when this method returns; an exception here rolls
     * back every table and every seeded row together.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // UserTB holds the signed-in user's profile and many settings columns. The getters below
        // read its first row and the updaters change every row, so the class treats it as a
        // single-row table. The ContentValues keys used later must match these column names.
        db.execSQL("create table UserTB(sr INTEGER PRIMARY KEY AUTOINCREMENT,cDt Text,UserId TEXT,Mobile Text,Name Text,status int,Daysleft text,code text,SimNumber Text,imgurl TEXT,verifystatus int,LastName Text," +
                "Gender text,DOB Text,tokenkey text,Namests int,TotalcontactCount int,totaluser int,updateimage int,Updateprofilests int,uploadingtype int,remindersetting int,profileStatus text,profileStatusUpload int," +
                "recordingsts int,audioformat int,audiosource int,audioencoder int,Country text,Countrycode text,LoginUserid text,Copratecode text,CoprateName text,Recordinguploadsts text,lastlogsuploaded text," +
                "lastcalluploaded text,Datasizeonserver text,syncsts int,syncId text,LastsynccDt text,Totalsynccount text,Uploadedsynccount text,IvrNumber text,SenderNumber text,lasttelecodsync text,lastcontactsync text,crpfromdate text,lstagentsync text,Recordingdelete int,SmsLogsUpload int,UserRole text,FCMID text,Crmformlastsync text,CallLogsUpload text,occupation text)");


        // LogsTB stores call and SMS log entries; within this class only DeleteDataBase refers to
        // it, clearing it.
        db.execSQL("create table LogsTB(sr INTEGER PRIMARY KEY AUTOINCREMENT,Mobile text,CName text,SMSText text,Type int,CallId text,Sourcetype int,cDt Text,status int,upfl int,Duration Text,uploadstatus int,devicecallId text,Phonenumber text," +
                "telecode text,recconfig text,recordedcpcode text,callurl text,Feedback text,CusName text,DpId text)");


        // Country names and dialing codes are both stored as text, so lookups by code must pass
        // the digits as a string, for example "91", not a number.
        db.execSQL("create table CountrycodeTB(sr INTEGER PRIMARY KEY AUTOINCREMENT,CountryName text,Code text)");

        // This table has only its key column; Deletexpenses and DeleteDataBase are the only
        // methods here that touch it.
        db.execSQL("create table ExpansesTb(sr INTEGER PRIMARY KEY AUTOINCREMENT)");
        // DepartmentTB and BranchTB hold name/id pairs, which getdepartment and getbranch return
        // as cursors.
        db.execSQL("create table DepartmentTB(sr INTEGER PRIMARY KEY AUTOINCREMENT,departmentName text,departmentid text)");
        db.execSQL("create table BranchTB(sr INTEGER PRIMARY KEY AUTOINCREMENT,branchName text,branchid text)");
        // UserloginTB is pruned by DeleteUserTB, which keys on its Userid column.
        db.execSQL("create table UserloginTB(sr INTEGER PRIMARY KEY AUTOINCREMENT,Userid text)");

        // The db being created is passed through rather than fetched with getWritableDatabase,
        // because SQLiteOpenHelper throws if the database is requested again while onCreate is
        // still running.
        insertcountrydata(db);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


    }

    /**
     * Returns the code column of the first UserTB row, or "" when the table is empty or the query
     * fails; try-with-resources closes the cursor on both the found and the empty path.
     */
    public String getregistrationcode() {
        try {

            // getWritableDatabase is used for reads throughout the class; the helper caches the
            // open connection, so repeated calls return the same database rather than reopening
            // the file.
            SQLiteDatabase database = this.getWritableDatabase();
            String selectQuery = "SELECT code FROM UserTB";
            try (Cursor cur = database.rawQuery(selectQuery, null)) {
                // The query has no ORDER BY, so "first" means whichever row SQLite yields first;
                // while the register methods keep UserTB to one row, there is only one candidate.
                if (cur.moveToFirst()) {
                    return cur.getString(0);
                } else {
                    return "";
                }
            }
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * Removes every row from ExpansesTb. Unlike the other methods it has no try block, so a
     * database error here reaches the caller.
     */
    public void Deletexpenses(){
        SQLiteDatabase database = this.getWritableDatabase();
        String deleteexpnses = "delete from " + "ExpansesTb";
        database.execSQL(deleteexpnses);

    }



    /**
     * Clears the listed tables one after another inside a single try and leaves their schemas in
     * place. If any statement throws, the tables after it keep their rows and the exception is
     * only printed, so the order of these statements decides what is still cleared after a
     * failure.
     */
    public void DeleteDataBase() {
        try {
            SQLiteDatabase database = this.getWritableDatabase();
            String deleteQur = "delete from " + "LogsTB";
            database.execSQL(deleteQur);
            // Emptying UserTB makes the next RegisterMobile or RegisterMobileProfile call insert a
            // fresh profile row, since both insert only when the table is empty.
            deleteQur = "delete from " + "UserTB";
            database.execSQL(deleteQur);
            deleteQur = "delete from " + "DepartmentTB";
            database.execSQL(deleteQur);
            deleteQur = "delete from " + "UserLocationTB";
            database.execSQL(deleteQur);
            deleteQur = "delete from " + "BranchTB";
            database.execSQL(deleteQur);
            deleteQur = "delete from " + "EmployeListTB";
            database.execSQL(deleteQur);
            deleteQur = "delete from " + "LocationLogsTb";
            database.execSQL(deleteQur);
            deleteQur = "delete from " + "ExpansesTb";
            database.execSQL(deleteQur);
            deleteQur = "delete from " + "LeaveTypeTb";
            database.execSQL(deleteQur);
            deleteQur = "delete from " + "AttendanceTypeStatusTb";
            database.execSQL(deleteQur);
            deleteQur = "delete from " + "ExpansesCategory";
            database.execSQL(deleteQur);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns UserId from the first UserTB row, or "" when there is no row or the query throws.
     * getuserId reads the same column but returns "0" in those cases, so a caller must test for
     * the sentinel of the method it actually calls.
     */
    public String GetuserId() {
        try {
            SQLiteDatabase database = this.getWritableDatabase();
            String selectQuery = "SELECT UserId FROM UserTB";
            Cursor cur = database.rawQuery(selectQuery, null);
            if (cur.moveToFirst()) {
                String UserId = cur.getString(0);
                if (cur != null)
                    cur.close();
                return UserId;
            } else {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Reads verifystatus as a string. "0" means no UserTB row exists yet and "10" means the query
     * itself failed, so a caller can tell those two outcomes from a stored status.
     * updateuserStatus and both register methods write this column.
     */
    public String getregisteredornot() {
        try {
            SQLiteDatabase database = this.getWritableDatabase();
            String selectQuery = "SELECT verifystatus FROM UserTB";
            try (Cursor cur = database.rawQuery(selectQuery, null)) {
                if (cur.moveToFirst()) {
                    return cur.getString(0);

                } else {
                    return "0";
                }
            }
        } catch (Exception e) {
            // Only the exception path returns "10"; the empty-table path above returns "0".
            return "10";
        }
    }

    /**
     * Returns LoginUserid from the first UserTB row, written by RegisterMobile; "10" comes back
     * both when no row exists and on error, so those two cases cannot be told apart here.
     */
    public String getLoginUserid() {
        try {
            SQLiteDatabase database = this.getWritableDatabase();
            String selectQuery = "SELECT LoginUserid FROM UserTB";
            try (Cursor cur = database.rawQuery(selectQuery, null)) {
                if (cur.moveToFirst()) {
                    return cur.getString(0);

                } else {
                    return "10";
                }
            }
        } catch (Exception e) {
            return "10";
        }
    }


    /**
     * Returns the Mobile column written by RegisterMobile, falling back to "10" for no row or a
     * failed query.
     */
    public String getuserimobile() {
        try {
            SQLiteDatabase database = this.getWritableDatabase();
            String selectQuery = "SELECT Mobile FROM UserTB";
            try (Cursor cur = database.rawQuery(selectQuery, null)) {
                if (cur.moveToFirst()) {
                    return cur.getString(0);

                } else {
                    return "10";
                }
            }
        } catch (Exception e) {
            return "10";
        }
    }

    /**
     * Returns the Countrycode stored by RegisterMobile, in whatever form it was passed; "10" means
     * no row or an error.
     */
    public String getUserCountryCode() {
        try {
            SQLiteDatabase database = this.getWritableDatabase();
            String selectQuery = "SELECT Countrycode FROM UserTB";
            try (Cursor cur = database.rawQuery(selectQuery, null)) {
                if (cur.moveToFirst()) {
                    return cur.getString(0);

                } else {
                    return "10";
                }
            }
        } catch (Exception e) {
            return "10";
        }

    }

    /**
     * Returns tokenkey with a "10" fallback; getdeviceId reads the same column but falls back to
     * "" instead, and updatedeviceId writes it.
     */
    public String getTokenKey() {
        try {
            SQLiteDatabase database = this.getWritableDatabase();
            String selectQuery = "SELECT tokenkey FROM UserTB";
            try (Cursor cur = database.rawQuery(selectQuery, null)) {
                if (cur.moveToFirst()) {
                    return cur.getString(0);
                } else {
                    return "10";
                }
            }
        } catch (Exception e) {
            return "10";
        }

    }

    /**
     * Returns occupation, which both RegisterMobile and RegisterMobileProfile write; "10" means no
     * row or an error.
     */
    public String getOccupation() {
        try {
            SQLiteDatabase database = this.getWritableDatabase();
            String selectQuery = "SELECT occupation FROM UserTB";
            try (Cursor cur = database.rawQuery(selectQuery, null)) {
                if (cur.moveToFirst()) {
                    return cur.getString(0);
                } else {
                    return "10";
                }
            }
        } catch (Exception e) {
            return "10";
        }

    }

    /**
     * Returns DOB, written by both register methods; "10" means no row or an error.
     */
    public String getDOB() {
        try {
            SQLiteDatabase database = this.getWritableDatabase();
            String selectQuery = "SELECT DOB FROM UserTB";
            try (Cursor cur = database.rawQuery(selectQuery, null)) {
                if (cur.moveToFirst()) {
                    return cur.getString(0);
                } else {
                    return "10";
                }
            }
        } catch (Exception e) {
            return "10";
        }

    }

    /**
     * Deletes the UserloginTB rows whose Userid differs from "1a" and leaves UserTB itself
     * untouched. Rows with Userid exactly "1a" stay, and so do rows whose Userid is NULL, because
     * NULL<>'1a' evaluates to NULL rather than true in SQL. Errors are dropped.
     */
    public void DeleteUserTB() {
        try {
            SQLiteDatabase db = getWritableDatabase();
            String whereClause = "Userid<>?";
            String[] whereArgs = {"1a"};
            db.delete("UserloginTB", whereClause, whereArgs);
        } catch (Exception e) {

        }

    }


    /**
     * Seeds CountrycodeTB with one row per call, so on a fresh table the sr values follow the call
     * order below. Each insertcountry call swallows its own errors, so one failed insert does not
     * stop the rest; this outer catch only guards the sequence itself.
     */
    public void insertcountrydata(SQLiteDatabase db) {

        try {
            // Codes are stored as digits without a leading plus sign, for example "93".
            insertcountry("Afghanistan", "93", db);
            insertcountry("Albania", "355", db);
            insertcountry("Algeria", "213", db);
            insertcountry("Andorra", "376", db);
            insertcountry("Antarctica", "672", db);
            insertcountry("Argentina", "54", db);
            insertcountry("Armenia", "374", db);
            insertcountry("Aruba", "297", db);
            insertcountry("Australia", "61", db);
            insertcountry("Austria", "43", db);
            insertcountry("Azerbaijan", "994", db);
            insertcountry("Bahrain", "973", db);
            insertcountry("Bangladesh", "880", db);
            insertcountry("Belarus", "375", db);
            insertcountry("Belgium", "32", db);
            insertcountry("Belize", "501", db);
            insertcountry("Benin", "229", db);
            insertcountry("Bhutan", "975", db);
            insertcountry("Bolivia", "591", db);
            insertcountry("Bosnia and Herzegovina", "387", db);
            insertcountry("Botswana", "267", db);
            insertcountry("Brazil", "55", db);
            insertcountry("British Indian Ocean Territory", "246", db);
            insertcountry("Brunei", "673", db);
            insertcountry("Bulgaria", "359", db);
            insertcountry("Burkina Faso", "226", db);
            insertcountry("Burundi", "257", db);
            insertcountry("Cambodia", "855", db);
            insertcountry("Cameroon", "237", db);
            insertcountry("Cape Verde", "238", db);
            insertcountry("Central African Republic", "236", db);
            insertcountry("Chad", "235", db);
            insertcountry("Chile", "56", db);
            insertcountry("China", "86", db);
            // Several names share a code in this table: "61" is stored for Australia, Christmas
            // Island and Cocos Islands, so a lookup by code can match more than one row.
            insertcountry("Christmas Island", "61", db);
            insertcountry("Cocos Islands", "61", db);
            insertcountry("Colombia", "57", db);
            insertcountry("Comoros", "269", db);
            insertcountry("Cook Islands", "682", db);
            insertcountry("Costa Rica", "506", db);
            insertcountry("Croatia", "385", db);
            insertcountry("Cuba", "53", db);
            insertcountry("Curacao", "599", db);
            insertcountry("Cyprus", "357", db);
            insertcountry("Czech Republic", "420", db);
            insertcountry("Democratic Republic of the Congo", "243", db);
            insertcountry("Denmark", "45", db);
            insertcountry("Djibouti", "253", db);
            insertcountry("East Timor", "670", db);
            insertcountry("Ecuador", "593", db);
            insertcountry("Egypt", "20", db);
            insertcountry("El Salvador", "503", db);
            insertcountry("Equatorial Guinea", "240", db);
            insertcountry("Eritrea", "291", db);
            insertcountry("Estonia", "372", db);
            insertcountry("Ethiopia", "251", db);
            insertcountry("Falkland Islands", "500", db);
            insertcountry("Faroe Islands", "298", db);
            insertcountry("Fiji", "679", db);
            insertcountry("Finland", "358", db);
            insertcountry("France", "33", db);
            insertcountry("French Polynesia", "689", db);
            insertcountry("Gabon", "241", db);
            insertcountry("Gambia", "220", db);
            insertcountry("Georgia", "995", db);
            insertcountry("Germany", "49", db);
            insertcountry("Ghana", "233", db);
            insertcountry("Gibraltar", "350", db);
            insertcountry("Greece", "30", db);
            insertcountry("Greenland", "299", db);
            insertcountry("Guatemala", "502", db);
            insertcountry("Guinea", "224", db);
            insertcountry("Guinea-Bissau", "245", db);
            insertcountry("Guyana", "592", db);
            insertcountry("Haiti", "509", db);
            insertcountry("Honduras", "504", db);
            insertcountry("Hong Kong", "852", db);
            insertcountry("Hungary", "36", db);
            insertcountry("Iceland", "354", db);
            insertcountry("India", "91", db);
            insertcountry("Indonesia", "62", db);
            insertcountry("Iran", "98", db);
            insertcountry("Iraq", "964", db);
            insertcountry("Ireland", "353", db);
            insertcountry("Israel", "972", db);
            insertcountry("Italy", "39", db);
            insertcountry("Ivory Coast", "225", db);
            insertcountry("Japan", "81", db);
            insertcountry("Jordan", "962", db);
            // "7" is also stored for Russia further down, so getcountryname("7") has two matching
            // rows.
            insertcountry("Kazakhstan", "7", db);
            insertcountry("Kenya", "254", db);
            insertcountry("Kiribati", "686", db);
            insertcountry("Kosovo", "383", db);
            insertcountry("Kuwait", "965", db);
            insertcountry("Kyrgyzstan", "996", db);
            insertcountry("Laos", "856", db);
            insertcountry("Latvia", "371", db);
            insertcountry("Lebanon", "961", db);
            insertcountry("Lesotho", "266", db);
            insertcountry("Liberia", "231", db);
            insertcountry("Libya", "218", db);
            insertcountry("Liechtenstein", "423", db);
            insertcountry("Lithuania", "370", db);
            insertcountry("Luxembourg", "352", db);
            insertcountry("Macao", "853", db);
            insertcountry("Macedonia", "389", db);
            insertcountry("Madagascar", "261", db);
            insertcountry("Malawi", "265", db);
            insertcountry("Malaysia", "60", db);
            insertcountry("Maldives", "960", db);
            insertcountry("Mali", "223", db);
            insertcountry("Malta", "356", db);
            insertcountry("Marshall Islands", "692", db);
            insertcountry("Mauritania", "222", db);
            insertcountry("Mauritius", "230", db);
            insertcountry("Mayotte", "262", db);
            insertcountry("Mexico", "52", db);
            insertcountry("Micronesia", "691", db);
            insertcountry("Moldova", "373", db);
            insertcountry("Monaco", "377", db);
            insertcountry("Mongolia", "976", db);
            insertcountry("Montenegro", "382", db);
            insertcountry("Morocco", "212", db);
            insertcountry("Mozambique", "258", db);
            insertcountry("Myanmar", "95", db);
            insertcountry("Namibia", "264", db);
            insertcountry("Nauru", "674", db);
            insertcountry("Nepal", "977", db);
            insertcountry("Netherlands", "31", db);
            // "599" repeats the code stored above for Curacao.
            insertcountry("Netherlands Antilles", "599", db);
            insertcountry("New Caledonia", "687", db);
            insertcountry("New Zealand", "64", db);
            insertcountry("Nicaragua", "505", db);
            insertcountry("Niger", "227", db);
            insertcountry("Nigeria", "234", db);
            insertcountry("Niue", "683", db);
            insertcountry("North Korea", "850", db);
            insertcountry("Norway", "47", db);
            insertcountry("Oman", "968", db);
            insertcountry("Pakistan", "92", db);
            insertcountry("Palau", "680", db);
            insertcountry("Palestine", "970", db);
            insertcountry("Panama", "507", db);
            insertcountry("Papua New Guinea", "675", db);
            insertcountry("Paraguay", "595", db);
            insertcountry("Peru", "51", db);
            insertcountry("Philippines", "63", db);
            insertcountry("Pitcairn", "64", db);
            insertcountry("Poland", "48", db);
            insertcountry("Portugal", "351", db);
            insertcountry("Qatar", "974", db);
            insertcountry("Republic of the Congo", "242", db);
            insertcountry("Reunion", "262", db);
            insertcountry("Romania", "40", db);
            insertcountry("Russia", "7", db);
            insertcountry("Rwanda", "250", db);
            insertcountry("Saint Barthelemy", "590", db);
            insertcountry("Saint Helena", "290", db);
            insertcountry("Saint Martin", "590", db);
            insertcountry("Saint Pierre and Miquelon", "508", db);
            insertcountry("Samoa", "685", db);
            insertcountry("San Marino", "378", db);
            insertcountry("Sao Tome and Principe", "239", db);
            insertcountry("Saudi Arabia", "966", db);
            insertcountry("Senegal", "221", db);
            insertcountry("Serbia", "381", db);
            insertcountry("Seychelles", "248", db);
            insertcountry("Sierra Leone", "232", db);
            insertcountry("Singapore", "65", db);
            insertcountry("Slovakia", "421", db);
            insertcountry("Slovenia", "386", db);
            insertcountry("Solomon Islands", "677", db);
            insertcountry("Somalia", "252", db);
            insertcountry("South Africa", "27", db);
            insertcountry("South Korea", "82", db);
            insertcountry("South Sudan", "211", db);
            insertcountry("Spain", "34", db);
            insertcountry("Sri Lanka", "94", db);
            insertcountry("Sudan", "249", db);
            insertcountry("Suriname", "597", db);
            // "47" repeats the code stored for Norway.
            insertcountry("Svalbard and Jan Mayen", "47", db);
            insertcountry("Swaziland", "268", db);
            insertcountry("Sweden", "46", db);
            insertcountry("Switzerland", "41", db);
            insertcountry("Syria", "963", db);
            insertcountry("Taiwan", "886", db);
            insertcountry("Tajikistan", "992", db);
            insertcountry("Tanzania", "255", db);
            insertcountry("Thailand", "66", db);
            insertcountry("Togo", "228", db);
            insertcountry("Tokelau", "690", db);
            insertcountry("Tonga", "676", db);
            insertcountry("Tunisia", "216", db);
            insertcountry("Turkey", "90", db);
            insertcountry("Turkmenistan", "993", db);
            insertcountry("Tuvalu", "688", db);
            insertcountry("Uganda", "256", db);
            insertcountry("Ukraine", "380", db);
            insertcountry("United Arab Emirates", "971", db);
            insertcountry("United Kingdom", "44", db);
            // The only single-digit codes seeded are "1" here and "7" for Kazakhstan and Russia.
            insertcountry("United States", "1", db);
            insertcountry("Uruguay", "598", db);
            insertcountry("Uzbekistan", "998", db);
            insertcountry("Vanuatu", "678", db);
            insertcountry("Vatican", "379", db);
            insertcountry("Venezuela", "58", db);
            insertcountry("Vietnam", "84", db);
            insertcountry("Wallis and Futuna", "681", db);
            // "212" repeats the code stored for Morocco.
            insertcountry("Western Sahara", "212", db);
            insertcountry("Yemen", "967", db);
            insertcountry("Zambia", "260", db);
            insertcountry("Zimbabwe", "263", db);

        } catch (Exception e) {

        }

    }

    /**
     * Inserts one name/code pair using bound parameters, so names with quotes or other SQL
     * characters are stored verbatim. It takes the database as an argument so onCreate can use it
     * on the database being created. The table has no uniqueness constraint, so calling it twice
     * for one country leaves two rows. Any SQL error is dropped.
     */
    public void insertcountry(String cname, String code, SQLiteDatabase database) {

        try {
            String SQL = "insert into CountrycodeTB(CountryName,Code)values(?,?)";
            database.execSQL(SQL, new Object[]{cname, code});
        } catch (Exception ex) {

        }


    }

    /**
     * Returns an open cursor over CountryName and Code for every name containing CName, or null if
     * the query fails; the caller owns the cursor and must close it. LIKE in SQLite ignores ASCII
     * case by default, so "ind" matches India, Indonesia and British Indian Ocean Territory.
     */
    public Cursor selectCountry(String CName) {
        Cursor cu = null;
        try {

            String qry = "select CountryName,Code from CountrycodeTB where CountryName like ?";
            SQLiteDatabase db = this.getWritableDatabase();
            // The wildcards are added around CName in Java, so any % or _ inside CName also acts
            // as a wildcard. A null CName concatenates to the text "null", which matches no seeded
            // name.
            cu = db.rawQuery(qry, new String[]{"%" + CName + "%"});

        } catch (Exception e) {

        }


        return cu;

    }


    /**
     * Returns an open cursor over every DepartmentTB row as (departmentName, departmentid), or
     * null after a failure; the caller must check for null and close the cursor.
     */
    public Cursor getdepartment() {


        Cursor cu = null;

        try {

            String qry = "select departmentName,departmentid from DepartmentTB";

            SQLiteDatabase db = this.getWritableDatabase();

            cu = db.rawQuery(qry, null);

        } catch (Exception e) {


            e.printStackTrace();
        }

        return cu;


    }


    /**
     * Works the same way for BranchTB, with columns (branchName, branchid): null on failure, and
     * the caller closes the cursor.
     */
    public Cursor getbranch() {

        Cursor cu = null;

        try {

            String qry = "select branchName,branchid from BranchTB";

            SQLiteDatabase db = this.getWritableDatabase();

            cu = db.rawQuery(qry, null);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return cu;
    }

    /**
     * Looks up a country name by its dialing-code string and returns "0" when nothing matches or
     * the query fails. Codes repeat, so "61" has several matching rows, and without an ORDER BY
     * the query does not fix which of them is returned.
     */
    public String getcountryname(String Code) {

        String CountryName = "0";
        try {

            String selectQuery = "SELECT CountryName  from CountrycodeTB where Code=?";

            SQLiteDatabase database = this.getWritableDatabase();

            try (Cursor cur = database.rawQuery(selectQuery, new String[]{Code})) {

                // Only the first matching row is read; any further matches for the same code are
                // ignored.
                if (cur.moveToFirst()) {

                    CountryName = cur.getString(0);

                } else {

                    CountryName = "0";
                }
            }

        } catch (Exception e) {


        }

        return CountryName;
    }


    /**
     * Maps a two-letter ISO country code to an English country name, or "NA" when the code has no
     * case in the switch. Input in any case is accepted, so the lowercase codes from
     * getUserCountry work directly. A null argument throws on toUpperCase, and the catch then
     * returns the "NA" it started with.
     */
    public String getcountrycodeusingisocode(String ISOCODE)
    {
        String CountryName="NA";
        try
        {

            switch (ISOCODE.toUpperCase(Locale.US))
            {
                case "AF":
                    CountryName = "Afghanistan";
                    break;
                case "AL":
                    CountryName = "Albania";
                    break;
                case "DZ":
                    CountryName = "Algeria";
                    break;
                case "AD":
                    CountryName = "Andorra";
                    break;
                case "AO":
                    CountryName = "Angola";
                    break;
                case "AG":
                    CountryName = "Antigua and Barbuda";
                    break;
                case "AR":
                    CountryName = "Argentina";
                    break;
                case "AM":
                    CountryName = "Armenia";
                    break;
                case "AU":
                    CountryName = "Australia";
                    break;
                case "AT":
                    CountryName = "Austria";
                    break;
                case "AZ":
                    CountryName = "Azerbaijan";
                    break;
                case "BS":
                    CountryName = "Bahamas";
                    break;
                case "BH":
                    CountryName = "Bahrain";
                    break;
                case "BD":
                    CountryName = "Bangladesh";
                    break;
                case "BB":
                    CountryName = "Barbados";
                    break;
                case "BY":
                    CountryName = "Belarus";
                    break;
                case "BE":
                    CountryName = "Belgium";
                    break;
                case "BZ":
                    CountryName = "Belize";
                    break;
                case "BJ":
                    CountryName = "Benin";
                    break;
                case "BT":
                    CountryName = "Bhutan";
                    break;
                case "BO":
                    CountryName = "Bolivia";
                    break;
                case "BA":
                    CountryName = "Bosnia and Herzegovina";
                    break;
                case "BW":
                    CountryName = "Botswana";
                    break;
                case "BR":
                    CountryName = "Brazil";
                    break;
                case "BN":
                    CountryName = "Brunei";
                    break;
                case "BG":
                    CountryName = "Bulgaria";
                    break;
                case "BF":
                    CountryName = "Burkina Faso";
                    break;
                case "BI":
                    CountryName = "Burundi";
                    break;
                case "KH":
                    CountryName = "Cambodia";
                    break;
                case "CM":
                    CountryName = "Cameroon";
                    break;
                case "CA":
                    CountryName = "Canada";
                    break;
                case "CV":
                    CountryName = "Cape Verde";
                    break;
                case "CF":
                    CountryName = "Central African Republic";
                    break;
                case "TD":
                    CountryName = "Chad";
                    break;
                case "CL":
                    CountryName = "Chile";
                    break;
                case "CN":
                    CountryName = "China";
                    break;
                case "CO":
                    CountryName = "Colombia";
                    break;
                case "KM":
                    CountryName = "Comoros";
                    break;
                case "CR":
                    CountryName = "Costa Rica";
                    break;
                case "HR":
                    CountryName = "Croatia";
                    break;
                case "CU":
                    CountryName = "Cuba";
                    break;
                case "CY":
                    CountryName = "Cyprus";
                    break;
                case "CZ":
                    CountryName = "Czech Republic";
                    break;
                case "DK":
                    CountryName = "Denmark";
                    break;
                case "DJ":
                    CountryName = "Djibouti";
                    break;
                case "DM":
                    CountryName = "Dominica";
                    break;
                case "DO":
                    CountryName = "Dominican Republic";
                    break;
                case "EC":
                    CountryName = "Ecuador";
                    break;
                case "EG":
                    CountryName = "Egypt";
                    break;
                case "SV":
                    CountryName = "El Salvador";
                    break;
                case "GQ":
                    CountryName = "Equatorial Guinea";
                    break;
                case "ER":
                    CountryName = "Eritrea";
                    break;
                case "EE":
                    CountryName = "Estonia";
                    break;
                case "ET":
                    CountryName = "Ethiopia";
                    break;
                case "FJ":
                    CountryName = "Fiji";
                    break;
                case "FI":
                    CountryName = "Finland";
                    break;
                case "FR":
                    CountryName = "France";
                    break;
                case "GA":
                    CountryName = "Gabon";
                    break;
                case "GM":
                    CountryName = "Gambia";
                    break;
                case "GE":
                    CountryName = "Georgia";
                    break;
                case "DE":
                    CountryName = "Germany";
                    break;
                case "GH":
                    CountryName = "Ghana";
                    break;
                case "GR":
                    CountryName = "Greece";
                    break;
                case "GD":
                    CountryName = "Grenada";
                    break;
                case "GT":
                    CountryName = "Guatemala";
                    break;
                case "GN":
                    CountryName = "Guinea";
                    break;
                case "GW":
                    CountryName = "Guinea-Bissau";
                    break;
                case "GY":
                    CountryName = "Guyana";
                    break;
                case "HT":
                    CountryName = "Haiti";
                    break;
                case "HN":
                    CountryName = "Honduras";
                    break;
                case "HU":
                    CountryName = "Hungary";
                    break;
                case "IS":
                    CountryName = "Iceland";
                    break;
                case "IN":
                    CountryName = "India";
                    break;
                case "ID":
                    CountryName = "Indonesia";
                    break;
                case "IR":
                    CountryName = "Iran";
                    break;
                case "IQ":
                    CountryName = "Iraq";
                    break;
                case "IE":
                    CountryName = "Ireland";
                    break;
                case "IL":
                    CountryName = "Israel";
                    break;
                case "IT":
                    CountryName = "Italy";
                    break;
                case "JM":
                    CountryName = "Jamaica";
                    break;
                case "JP":
                    CountryName = "Japan";
                    break;
                case "JO":
                    CountryName = "Jordan";
                    break;
                case "KZ":
                    CountryName = "Kazakhstan";
                    break;
                case "KE":
                    CountryName = "Kenya";
                    break;
                case "KI":
                    CountryName = "Kiribati";
                    break;
                case "KP":
                    CountryName = "North Korea";
                    break;
                case "KR":
                    CountryName = "South Korea";
                    break;
                case "KW":
                    CountryName = "Kuwait";
                    break;
                case "KG":
                    CountryName = "Kyrgyzstan";
                    break;
                case "LA":
                    CountryName = "Laos";
                    break;
                case "LV":
                    CountryName = "Latvia";
                    break;
                case "LB":
                    CountryName = "Lebanon";
                    break;
                case "LS":
                    CountryName = "Lesotho";
                    break;
                case "LR":
                    CountryName = "Liberia";
                    break;
                case "LY":
                    CountryName = "Libya";
                    break;
                case "LI":
                    CountryName = "Liechtenstein";
                    break;
                case "LT":
                    CountryName = "Lithuania";
                    break;
                case "LU":
                    CountryName = "Luxembourg";
                    break;
                case "MK":
                    CountryName = "Macedonia";
                    break;
                case "MG":
                    CountryName = "Madagascar";
                    break;
                case "MW":
                    CountryName = "Malawi";
                    break;
                case "MY":
                    CountryName = "Malaysia";
                    break;
                case "MV":
                    CountryName = "Maldives";
                    break;
                case "ML":
                    CountryName = "Mali";
                    break;
                case "MT":
                    CountryName = "Malta";
                    break;
                case "MH":
                    CountryName = "Marshall Islands";
                    break;
                case "MR":
                    CountryName = "Mauritania";
                    break;
                case "MU":
                    CountryName = "Mauritius";
                    break;
                case "MX":
                    CountryName = "Mexico";
                    break;
                case "FM":
                    CountryName = "Micronesia";
                    break;
                case "MD":
                    CountryName = "Moldova";
                    break;
                case "MC":
                    CountryName = "Monaco";
                    break;
                case "MN":
                    CountryName = "Mongolia";
                    break;
                case "ME":
                    CountryName = "Montenegro";
                    break;
                case "MA":
                    CountryName = "Morocco";
                    break;
                case "MZ":
                    CountryName = "Mozambique";
                    break;
                case "MM":
                    CountryName = "Myanmar";
                    break;
                // The input "na" yields "Namibia", not the "NA" sentinel, so a matched name and
                // the not-found value never coincide.
                case "NA":
                    CountryName = "Namibia";
                    break;
                case "NR":
                    CountryName = "Nauru";
                    break;
                case "NP":
                    CountryName = "Nepal";
                    break;
                case "NL":
                    CountryName = "Netherlands";
                    break;
                case "NZ":
                    CountryName = "New Zealand";
                    break;
                case "NI":
                    CountryName = "Nicaragua";
                    break;
                case "NE":
                    CountryName = "Niger";
                    break;
                case "NG":
                    CountryName = "Nigeria";
                    break;
                case "NO":
                    CountryName = "Norway";
                    break;
                case "OM":
                    CountryName = "Oman";
                    break;
                case "PK":
                    CountryName = "Pakistan";
                    break;
                case "PW":
                    CountryName = "Palau";
                    break;
                case "PA":
                    CountryName = "Panama";
                    break;
                case "PG":
                    CountryName = "Papua New Guinea";
                    break;
                case "PY":
                    CountryName = "Paraguay";
                    break;
                case "PE":
                    CountryName = "Peru";
                    break;
                case "PH":
                    CountryName = "Philippines";
                    break;
                case "PL":
                    CountryName = "Poland";
                    break;
                case "PT":
                    CountryName = "Portugal";
                    break;
                case "QA":
                    CountryName = "Qatar";
                    break;
                case "RO":
                    CountryName = "Romania";
                    break;
                case "RU":
                    CountryName = "Russia";
                    break;
                case "RW":
                    CountryName = "Rwanda";
                    break;
                case "KN":
                    CountryName = "Saint Kitts and Nevis";
                    break;
                case "LC":
                    CountryName = "Saint Lucia";
                    break;
                case "VC":
                    CountryName = "Saint Vincent and the Grenadines";
                    break;
                case "WS":
                    CountryName = "Samoa";
                    break;
                case "SM":
                    CountryName = "San Marino";
                    break;
                case "ST":
                    CountryName = "Sao Tome and Principe";
                    break;
                case "SA":
                    CountryName = "Saudi Arabia";
                    break;
                case "SN":
                    CountryName = "Senegal";
                    break;
                case "RS":
                    CountryName = "Serbia";
                    break;
                case "SC":
                    CountryName = "Seychelles";
                    break;
                case "SL":
                    CountryName = "Sierra Leone";
                    break;
                case "SG":
                    CountryName = "Singapore";
                    break;
                case "SK":
                    CountryName = "Slovakia";
                    break;
                case "SI":
                    CountryName = "Slovenia";
                    break;
                case "SB":
                    CountryName = "Solomon Islands";
                    break;
                case "SO":
                    CountryName = "Somalia";
                    break;
                case "ZA":
                    CountryName = "South Africa";
                    break;
                case "ES":
                    CountryName = "Spain";
                    break;
                case "LK":
                    CountryName = "Sri Lanka";
                    break;
                case "SD":
                    CountryName = "Sudan";
                    break;
                case "SR":
                    CountryName = "Suriname";
                    break;
                case "SZ":
                    CountryName = "Swaziland";
                    break;
                case "SE":
                    CountryName = "Sweden";
                    break;
                case "CH":
                    CountryName = "Switzerland";
                    break;
                case "SY":
                    CountryName = "Syria";
                    break;
                case "TJ":
                    CountryName = "Tajikistan";
                    break;
                case "TZ":
                    CountryName = "Tanzania";
                    break;
                case "TH":
                    CountryName = "Thailand";
                    break;
                case "TL":
                    CountryName = "East Timor";
                    break;
                case "TG":
                    CountryName = "Togo";
                    break;
                case "TO":
                    CountryName = "Tonga";
                    break;
                case "TT":
                    CountryName = "Trinidad and Tobago";
                    break;
                case "TN":
                    CountryName = "Tunisia";
                    break;
                case "TR":
                    CountryName = "Turkey";
                    break;
                case "TM":
                    CountryName = "Turkmenistan";
                    break;
                case "TV":
                    CountryName = "Tuvalu";
                    break;
                case "UG":
                    CountryName = "Uganda";
                    break;
                case "UA":
                    CountryName = "Ukraine";
                    break;
                case "AE":
                    CountryName = "United Arab Emirates";
                    break;
                case "GB":
                    CountryName = "United Kingdom";
                    break;
                case "US":
                    CountryName = "United States";
                    break;
                case "UY":
                    CountryName = "Uruguay";
                    break;
                case "UZ":
                    CountryName = "Uzbekistan";
                    break;
                case "VU":
                    CountryName = "Vanuatu";
                    break;
                case "VA":
                    CountryName = "Vatican City";
                    break;
                case "VE":
                    CountryName = "Venezuela";
                    break;
                case "VN":
                    CountryName = "Vietnam";
                    break;
                case "YE":
                    CountryName = "Yemen";
                    break;
                case "ZM":
                    CountryName = "Zambia";
                    break;
                case "ZW":
                    CountryName = "Zimbabwe";
                    break;
                case "CX":
                    CountryName = "Christmas Island";
                    break;
                case "CC":
                    CountryName = "Cocos Islands";
                    break;
                case "NC":
                    CountryName = "New Caledonia";
                    break;
                case "PF":
                    CountryName = "French Polynesia";
                    break;
                case "YT":
                    CountryName = "Mayotte";
                    break;
                case "BL":
                    CountryName = "Saint Barthelemy";
                    break;
                case "MF":
                    CountryName = "Saint Martin";
                    break;
                case "PM":
                    CountryName = "Saint Pierre and Miquelon";
                    break;
                case "WF":
                    CountryName = "Wallis and Futuna";
                    break;
                case "CK":
                    CountryName = "Cook Islands";
                    break;
                case "NU":
                    CountryName = "Niue";
                    break;
                case "TK":
                    CountryName = "Tokelau";
                    break;
                case "GG":
                    CountryName = "Guernsey";
                    break;
                case "IM":
                    CountryName = "Isle of Man";
                    break;
                case "JE":
                    CountryName = "Jersey";
                    break;
                case "AI":
                    CountryName = "Anguilla";
                    break;
                case "BM":
                    CountryName = "Bermuda";
                    break;
                case "IO":
                    CountryName = "British Indian Ocean Territory";
                    break;
                case "VG":
                    CountryName = "British Virgin Islands";
                    break;
                case "KY":
                    CountryName = "Cayman Islands";
                    break;
                case "FK":
                    CountryName = "Falkland Islands";
                    break;
                case "GI":
                    CountryName = "Gibraltar";
                    break;
                case "MS":
                    CountryName = "Montserrat";
                    break;
                case "PN":
                    CountryName = "Pitcairn Islands";
                    break;
                case "SH":
                    CountryName = "Saint Helena";
                    break;
                case "TC":
                    CountryName = "Turks and Caicos Islands";
                    break;
                case "MP":
                    CountryName = "Northern Mariana Islands";
                    break;
                case "PR":
                    CountryName = "Puerto Rico";
                    break;
                case "AS":
                    CountryName = "American Samoa";
                    break;
                case "VI":
                    CountryName = "U.S. Virgin Islands";
                    break;
                case "HK":
                    CountryName = "Hong Kong";
                    break;
                case "FO":
                    CountryName = "Faroe Islands";
                    break;
                case "GL":
                    CountryName = "Greenland";
                    break;
                case "RE":
                    CountryName = "Reunion";
                    break;
                case "AW":
                    CountryName = "Aruba";
                    break;
                case "AN":
                    CountryName = "Netherlands Antilles";
                    break;
                case "SJ":
                    CountryName = "Svalbard and Jan Mayen";
                    break;
                // Any other string falls here, including "", a three-letter code and the "0" that
                // getUserCountry returns when it finds nothing.
                default:
                    CountryName = "NA";
                    break;
            }
        }
        catch ( Exception ex){


        }
        return CountryName;


    }



    //Particular Country Code From Country Table
    public String getcountrycode(String Cname) {
        // Starting at "0" means that no match and a swallowed exception both report "0"; no seeded
        // code is "0", so callers can treat it as not found.
        String CountryCode = "0";
        try {
            // The = comparison is exact and case-sensitive under SQLite's default collation:
            // "India" returns "91", while "india" finds no row and yields "0".
            String selectQuery = "SELECT Code from CountrycodeTB where CountryName=?";
            SQLiteDatabase database = this.getWritableDatabase();
            Cursor cur = database.rawQuery(selectQuery, new String[]{Cname});
            if (cur.moveToFirst()) {
                CountryCode = cur.getString(0);
            } else {
                CountryCode = "0";
            }
            cur.close();
        } catch (Exception e) {
        }
        return CountryCode;
    }


    /**
     * Writes only Name, status, verifystatus, DOB and occupation; on update the other UserTB
     * columns keep their values, and on insert they start as NULL. The same status goes into both
     * status and verifystatus, so getregisteredornot returns it afterwards.
     */
    public void RegisterMobileProfile(String Name, String DOB, String occupation, int status) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            // Selecting Mobile only tests whether any UserTB row exists; a row whose Mobile is
            // NULL still counts, because moveToFirst depends on the row count, not the column
            // value.
            String qry = "SELECT Mobile FROM UserTB";
            values.put("Name", Name);
            values.put("status", status);
            values.put("verifystatus", status);
            values.put("DOB", DOB);
            values.put("occupation", occupation);

            try (Cursor cur = db.rawQuery(qry, null)) {
                if (cur.moveToFirst()) {
                    // The where clause sr<>'10' matches every row except one whose key is 10. For
                    // example, after the first insert sr is 1, so that single row receives the new
                    // values.
                    db.update("UserTB", values, "sr<>?", new String[]{"10"});
                } else {
                    // Inserts only when the table is empty, which keeps UserTB to one row as long
                    // as rows come only from this method and RegisterMobile.
                    db.insert("UserTB", "Name,status,verifystatus,DOB,occupation", values);
                }
            }
        } catch (Exception e) {

        }

    }

    //Registration save in mobile
    public void RegisterMobile(String cDt, String UserId, String Mobile, String Name, int status, String code, String SimNumber, String imgurl, int verifystatus, String Lastname, String Gender, String dob, String Countrycode, String Tokenkey, String LoginUserid, String UserRole,String senderNumber,String occupation) {
        // Saves the full registration record as 18 columns in one ContentValues that the update
        // and insert paths share. Updating an existing row overwrites all 18 fields, including
        // UserId and tokenkey, so a new registration replaces values set earlier by updateUserId
        // or updatedeviceId. Columns not listed keep their earlier values, or stay NULL on insert.
        // Errors are dropped, leaving the table as it was.
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            // As in RegisterMobileProfile, this query only decides between update and insert.
            String qry = "SELECT Mobile FROM UserTB";
            values.put("cDt", cDt);
            values.put("UserId", UserId);
            values.put("Mobile", Mobile);
            values.put("Name", Name);
            values.put("status", status);
            values.put("code", code);
            values.put("SimNumber", SimNumber);
            values.put("imgurl", imgurl);
            values.put("verifystatus", verifystatus);
            values.put("LastName", Lastname);
            values.put("Gender", Gender);
            values.put("DOB", dob);
            values.put("Countrycode", Countrycode);
            values.put("tokenkey", Tokenkey);
            values.put("LoginUserid", LoginUserid);
            values.put("UserRole", UserRole);
            values.put("occupation",occupation);
            values.put("SenderNumber",senderNumber);


            try (Cursor cur = db.rawQuery(qry, null)) {
                if (cur.moveToFirst()) {
                    db.update("UserTB", values, "sr<>?", new String[]{"10"});
                } else {
                    db.insert("UserTB", "cDt,UserId,Mobile,Name,status,code,SimNumber,imgurl,verifystatus,LastName,Gender,DOB,Countrycode,tokenkey,LoginUserid,UserRole,SenderNumber,occupation", values);
                }
            }
        } catch (Exception e) {

        }

    }

    //Get deviceId from Mobile
    public String getdeviceId() {
        // Reads tokenkey, the column that getTokenKey also reads and updatedeviceId writes; here
        // the fallback is "" for no row or an error.
        try {
            SQLiteDatabase database = this.getWritableDatabase();
            String selectQuery = "SELECT tokenkey FROM UserTB";
            try (Cursor cur = database.rawQuery(selectQuery, null)) {
                if (cur.moveToFirst()) {
                    return cur.getString(0);
                } else {
                    return "";
                }
            }
        } catch (Exception e) {
            return "";
        }
    }


    //updateuserId
    public void updateUserId(String Userid) {
        // Sets UserId on every UserTB row except one with sr 10. On an empty table nothing is
        // written and no row is created, so a register method must have inserted the profile row
        // first for the value to be stored.
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("UserId", Userid);
            db.update("UserTB", values, "sr<>?", new String[]{"10"});
        } catch (Exception e) {

        }

    }

    //update deviceId (stored as tokenkey)
    public void updatedeviceId(String Userid) {
        // Stores its argument in tokenkey, not UserId, whatever the parameter is called. The same
        // update-only rule applies: an empty UserTB stays empty.
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("tokenkey", Userid);
            db.update("UserTB", values, "sr<>?", new String[]{"10"});
        } catch (Exception e) {

        }

    }

    //updateuserstatus
    public void updateuserStatus(int Statusupdate) {
        // Writes only verifystatus, the column getregisteredornot returns; status stays as it was,
        // unlike RegisterMobileProfile, which writes the same value to both.
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("verifystatus", Statusupdate);
            db.update("UserTB", values, "sr<>?", new String[]{"10"});
        } catch (Exception e) {

        }

    }

    //Get userId from Mobile
    public String getuserId() {
        // Reads the same UserId as GetuserId, but returns "0" instead of "" for no row or an
        // error.
        try {

            SQLiteDatabase database = this.getWritableDatabase();

            String selectQuery = "SELECT UserId FROM UserTB";

            try (Cursor cur = database.rawQuery(selectQuery, null)) {

                if (cur.moveToFirst()) {

                    return cur.getString(0);

                } else {

                    return "0";
                }
            }
        } catch (Exception e) {
            return "0";
        }
    }

    //Get userName from Mobile

    public String getname() {
        // Returns the Name written by either register method, with "0" for no row or a failed
        // query.
        try {

            SQLiteDatabase database = this.getWritableDatabase();

            String selectQuery = "SELECT Name FROM UserTB";

            try (Cursor cur = database.rawQuery(selectQuery, null)) {

                if (cur.moveToFirst()) {

                    return cur.getString(0);

                } else {

                    return "0";
                }
            }
        } catch (Exception e) {
            return "0";
        }

    }

    // Get User Role from Mobile
    public String getUserRole() {
        // UserRole is written only by RegisterMobile within this class, so a row inserted through
        // RegisterMobileProfile alone leaves it NULL; "0" means no row or an error.
        try {
            SQLiteDatabase database = this.getWritableDatabase();
            String selectQuery = "SELECT UserRole FROM UserTB";
            try (Cursor cur = database.rawQuery(selectQuery, null)) {
                if (cur.moveToFirst()) {
                    return cur.getString(0);
                } else {
                    return "0";
                }
            }
        } catch (Exception e) {
            return "0";
        }
    }


    // SyncProfile Last Date
    public String getSyncDate() {
        // Reads lasttelecodsync from the first UserTB row, with "0" for no row or a failed query.
        try {
            SQLiteDatabase database = this.getWritableDatabase();

            String selectQuery = "SELECT lasttelecodsync FROM UserTB";

            try (Cursor cur = database.rawQuery(selectQuery, null)) {

                if (cur.moveToFirst()) {

                    return cur.getString(0);

                } else {

                    return "0";
                }
            }
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Returns SenderNumber and maps a NULL or empty stored value to "0", the same value used for
     * no row and for errors, so callers see one not-set result. The null check comes first, so
     * isEmpty never runs on null.
     */
    public String getsenderNumber() {
        try {


            SQLiteDatabase database = this.getWritableDatabase();

            String selectQuery = "SELECT SenderNumber FROM UserTB";

            try (Cursor cur = database.rawQuery(selectQuery, null)) {

                if (cur.moveToFirst()) {

                    // getString is called up to three times on the same row; each call reads the
                    // current row of the cursor again.
                    return (cur.getString(0) == null || cur.getString(0).isEmpty())?"0":cur.getString(0);

                } else {

                    return "0";
                }
            }

        }
        catch (Exception e){


            return "0";
        }


    }
}
