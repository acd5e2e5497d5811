package com.obnolio.Models;

import java.io.Serializable;

/**
 * One field of a CRM form. Every field starts empty, so values the constructor does not set
 * (Validationmsg, CountryCode, isvalidation) keep these defaults rather than null.
 */
public class CRMFomPL implements Serializable {
    public String Sr="";
    public String CatID="";
    public String FieldName="";
    public String FieldTitle="";
    public String FieldType="";
    public String FieldVal="";
    public String isCompulsory="";
    public String Orderby="";

    public String Value="";
    public String Validationmsg="";
    public String CountryCode="";
    public boolean isvalidation=false;

    public CRMFomPL(String sr, String catID, String fieldName, String fieldTitle, String fieldType, String fieldVal, String isCompulsory, String orderby, String value) {
        this.Sr = sr;
        this.CatID = catID;
        this.FieldName = fieldName;
        this.FieldTitle = fieldTitle;
        this.isCompulsory = isCompulsory;
        this.FieldType = fieldType;
        this.FieldVal = fieldVal;
        this.Orderby = orderby;
        this.Value = value;
    }


}
