/*
 * Application subclass that serves as a process-wide holder, exposing itself through a static
 * instance set in onCreate. It lazily creates one Volley request queue that all callers share. It
 * also keeps call, dialog and screen flags that other components set and read, either directly or
 * through its accessors. These flags are public, unsynchronized, in-memory fields, so they live
 * only as long as the process. getInstance returns null until the platform has run onCreate.
 */
package com.obnolio.Utility;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class Controller extends Application {
    public static final String TAG = Controller.class
            .getSimpleName();
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;
    /**
     * This static field is assigned in onCreate and read through getInstance.
     */
    private static Controller mInstance;
    public String OutgoingMobile="";
    /**
     * This value can be reached both as a public field and through the isAppRunning accessor of
     * the same name; both routes read the same value.
     */
    public boolean isAppRunning=false;
    public String getingstatus="";
    public String calltype="";
    public String outgoingnumber="";
    public String maponline="";
    public boolean recordingruning=false;
    public boolean wasringing=false;
    public String Mobileincoming="";
    public String NewMobileopen="";
    public boolean checkcallruning = false;
    public boolean openerrorpage = false;
    public boolean contactinneritemclick = false;

    /**
     * synchronized covers only this read of the static field; it does not make the other fields
     * safe to share across threads.
     */
    public static synchronized Controller getInstance() {
        return mInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public void  setOutgoingMobile(String number){
        this.OutgoingMobile=number;
    }
    public void setIsAppRunning(boolean status){
        this.isAppRunning=status;
    }
    public boolean isAppRunning(){
        return isAppRunning;
    }

    public void  setgetingstatus(String number){
        this.getingstatus=number;
    }
    public void  setcalltype(String status){
        this.calltype=status;
    }
    public void setoutgoingnumber(String outgoingnumber){
        this.outgoingnumber=outgoingnumber;
    }
    public void setmaponline(String maponline){
        this.maponline=maponline;
    }

    public void setrecordingruning(boolean recordingruning){
        this.recordingruning=recordingruning;
    }
    public boolean getrecordingruning(){
        return this.recordingruning;
    }

    public void setwasringing(boolean wasringing){
        this.wasringing=wasringing;
    }
    public boolean getwasringing(){
        return this.wasringing;
    }
    public String getMobileincoming(){
        return this.Mobileincoming;
    }
    public void setMobileincoming(String Mobileincoming){
        this.Mobileincoming=Mobileincoming;
    }

    public void setNewMobileopen(String NewMobileopen){
        this.NewMobileopen=NewMobileopen;
    }
    public void setcheckcallruning(boolean checkcallruning) {
        this.checkcallruning = checkcallruning;
    }

    public boolean getcheckcallruning(){
        return checkcallruning;
    }

    public void  setopenerrorpage(boolean openerrorpage){
        this.openerrorpage=openerrorpage;
    }
    public boolean getopenerrorpage(){
        return openerrorpage;
    }

    public void setcontactinneritemclick(boolean contactinneritemclick) {
        this.contactinneritemclick = contactinneritemclick;
    }

    public boolean getcontactinneritemclick(){
        return contactinneritemclick;
    }
    /**
     * The queue is created on first use with the application context, and every later call returns
     * that same queue.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }
    /**
     * An empty or null tag falls back to TAG, so cancelPendingRequests(TAG) also cancels the
     * requests added through the single-argument overload.
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }
    /**
     * Every request added this way carries TAG and can be cancelled as a group with
     * cancelPendingRequests(TAG).
     */
    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }
    /**
     * If nothing was ever queued the queue is still null, so nothing is cancelled and no queue is
     * created just to cancel.
     */
    public void cancelPendingRequests(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance only becomes usable once this assignment has run.
        mInstance = this;
    }
    /**
     * The view is held on the Application object, so it stays referenced until setDialogview
     * replaces it, even after the screen that showed it is gone.
     */
    public View Dialogview=null;
    public boolean isdialogshow=false;
    public boolean isdialogshowIvr=false;
    public String getCallMobile="";
    public View getDialogview() {
        return Dialogview;
    }
    public void setDialogview(View Dialogview) {
        this.Dialogview =Dialogview;
    }
    public void setisdialogshow(boolean isdialogshow) {
        this.isdialogshow=isdialogshow;
    }
    public boolean getisdialogshow(){
        return isdialogshow;
    }

    public void setisdialogshowIvr(boolean isdialogshowIvr) {
        this.isdialogshowIvr=isdialogshowIvr;
    }
    public boolean getisdialogshowIvr(){
        return isdialogshowIvr;
    }
    public String getCallMobile() {
        return getCallMobile;
    }
    public void setCallMobile(String getCallMobile) {
        this.getCallMobile =getCallMobile;
    }

}
