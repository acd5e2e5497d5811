/*
 * Serializes the edited CRM form fields into a JSON array of FieldName/FieldEditVal pairs, one
 * object per list entry in list order.
 */
package com.obnolio.Utility;

import com.obnolio.Models.CRMFomPL;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CrmFormJsonUtils {

    public static  String toJSon(ArrayList<CRMFomPL> mData) {
        try {
            JSONObject jsonObj = new JSONObject();
            JSONArray jsonArrcontact = new JSONArray();
            for (int i = 0; i < mData.size(); i++) {
                JSONObject jobj = new JSONObject();
                CRMFomPL objpl = mData.get(i);
                jobj.put("FieldName", objpl.FieldName);
                jobj.put("FieldEditVal", objpl.Value);
                jsonArrcontact.put(jobj);
            }
            jsonObj.put("json", jsonArrcontact);
            // The returned text is the array itself; for example, one field gives
            // [{"FieldName":"City","FieldEditVal":"Pune"}]. A null Value leaves the FieldEditVal
            // key out, because org.json's put with null removes the key, and a JSONException makes
            // the method return null.
            return jsonArrcontact.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
