/*
 * Holds one form category: its SR, name, URL and SubcategoryOn text, plus the CRMFomPL fields it
 * contains, kept as the same list object that was passed to the constructor.
 */
package com.obnolio.Models;

import java.util.ArrayList;

public class CategoryPL {
    public String SR = "";
    public String CategoryName = "";
    public String URL = "";
    public String SubcategoryOn = "";
    public ArrayList<CRMFomPL> mData;

    public CategoryPL(String SR, String CategoryName, String URL, String SubcategoryOn, ArrayList<CRMFomPL> mData) {
        this.SR = SR;
        this.CategoryName = CategoryName;
        this.URL = URL;
        this.SubcategoryOn = SubcategoryOn;
        this.mData = mData;
    }
}
