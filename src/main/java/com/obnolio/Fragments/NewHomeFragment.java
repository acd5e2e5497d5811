/*
 * Loads the user's product categories from the server and shows them as a one-column list.
 * onCreateView sets up the RecyclerView with a single placeholder entry, then calls
 * getCategoryData if the network is up. getCategoryData sends a GET query built from the token key
 * and user id in the local database and queues it with Volley. On success the response handler
 * drops the placeholder, parses a JSON array into CategoryPL rows, each holding a list of CRMFomPL
 * field entries, and refreshes the adapter. mCategoryList is the one list shared by the adapter,
 * the tap handler and the response handler; tapping a row opens CRMFormLoans with that row's data.
 */
package com.obnolio.Fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obnolio.Activity.CRMFormLoans;
import com.obnolio.Adapter.DebtAdapter;
import com.obnolio.Common.CommonMethods;
import com.obnolio.Database.AsSqlLite;
import com.obnolio.Models.CRMFomPL;
import com.obnolio.Models.CategoryPL;
import com.obnolio.R;
import com.obnolio.Utility.Controller;
import com.obnolio.Utility.RecyclerTouchListener;

import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewHomeFragment extends Fragment {
    View v;

    Toolbar mToolbar;

    RecyclerView mRecyclerView;
    DebtAdapter adapter;
    /**
     * Same list instance the adapter displays, so every change here needs a matching notify call
     * on the adapter.
     */
    List<CategoryPL> mCategoryList;

    /**
     * Local store that supplies the token key and user id for the request query.
     */
    AsSqlLite obj;
    TextView txtmsg;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        v=inflater.inflate(R.layout.new_home_fragment,container,false);
        mToolbar=v.findViewById(R.id.toolbar);
        mRecyclerView=v.findViewById(R.id.recyclerview);
        txtmsg=v.findViewById(R.id.txtmsg);
        // A span count of 1 makes the grid lay items out as a single vertical column.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        // Every item gets this offset on all four sides, so two neighbouring items end up twice
        // the offset apart.
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration((getActivity()), R.dimen.item_offset);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(itemDecoration);
        obj=new AsSqlLite(getActivity());
        mCategoryList=new ArrayList<>();

        // Placeholder row named "Loader" with a null field list; it stays until a successful
        // response removes it.
        CategoryPL cllist=new CategoryPL("Loader","","","",null);
        mCategoryList.add(cllist);

        adapter=new DebtAdapter(getActivity(),mCategoryList);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity().getApplicationContext(), mRecyclerView, new RecyclerTouchListener.ClickListener() {

            @Override
            public void onClick(View view, final int position) {

                Intent intent=new Intent(getActivity().getBaseContext(), CRMFormLoans.class);

                // position indexes mCategoryList directly, so tapping the placeholder sends
                // "Loader", empty strings and a null model.
                intent.putExtra("SR", mCategoryList.get(position).SR);
                intent.putExtra("CategoryName", mCategoryList.get(position).CategoryName);
                intent.putExtra("URL", mCategoryList.get(position).URL);
                intent.putExtra("SubcategoryOn", mCategoryList.get(position).SubcategoryOn);
                intent.putExtra("model", mCategoryList.get(position).mData);
                startActivity(intent);

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Without a network, no request is made, the list is hidden behind the message, and the
        // placeholder remains in mCategoryList.
        txtmsg.setVisibility(View.GONE);
        if (CommonMethods.isNetworkAvailable((getActivity())))
        {
            mRecyclerView.setVisibility(View.VISIBLE);
            txtmsg.setVisibility(View.GONE);
            // An empty category id becomes an empty CatId parameter in the query.
            getCategoryData("");
        } else {
            txtmsg.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }

        return v;
    }

    private void getCategoryData(final String cat)
    {

        String url = "";
        try {
            // Cancels any still-queued request carrying the same tag, including ones from other
            // screens that use it.
            Controller.getInstance().cancelPendingRequests("ViewTickets");
            new URL(CommonMethods.BASE_URL + "viaGetMycategory");
            // Each value is URL-encoded as UTF-8 and sent in the query string of a GET; searchTxt
            // is always empty.
            String postData = "BaseTokenKey=" + URLEncoder.encode(CommonMethods.BASE_TOKEN_KEY, "UTF-8") + "&Tokenkey=" + URLEncoder.encode(obj.getTokenKey(), "UTF-8") +
                    "&CatId=" + URLEncoder.encode(cat, "UTF-8") + "&searchTxt=" + URLEncoder.encode("", "UTF-8") +
                    "&Userid=" + URLEncoder.encode(obj.getuserId(), "UTF-8");
            // If anything above throws, the catch leaves url as the empty string, and the request
            // below is still built with it.
            url = CommonMethods.BASE_URL + "viaGetMycategory?" + postData;
            Log.e("getMyCat", CommonMethods.BASE_URL + "viaGetMycategory");
        } catch (Exception e) {
        }

        final StringRequest strReq = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response)
                    {
                        try
                        {
                            // "99" signals a failed request
                            if (!response.equals("99"))
                            {

                                // drop the loader entry before adding the results
                                int pos=0;
                                // The placeholder is taken to be the last entry. With size 1 the
                                // list is cleared; with size 3, index 2 is removed and only that
                                // position is notified.
                                pos=mCategoryList.size();
                                if (pos==1)
                                {
                                    mCategoryList.clear();
                                    adapter.notifyDataSetChanged();
                                }
                                else
                                {
                                    mCategoryList.remove(pos-1);
                                    adapter.notifyItemRemoved(pos-1);
                                }

                                Log.d("CheckUrldata", "CheckUrldata:2 ");


                                // A body that is not a JSON array throws here after the
                                // placeholder is already gone. The catch below then shows the
                                // failure.
                                JSONArray arr = new JSONArray(response);
                                // An empty array adds nothing, so the list stays empty once the
                                // placeholder is gone.
                                if(arr.length() > 0)
                                {
                                    for (int i = 0; i < arr.length(); i++) {
                                        // Per-item try: an entry missing any key is logged and
                                        // skipped, and later entries are still added.
                                        try {
                                            JSONObject obj = arr.getJSONObject(i);
                                            String SR = obj.getString("sr");
                                            String CategoryName = obj.getString("ProductCategoryName");

                                            String URL = obj.getString("ImgUrl");
                                            String SubcategoryOn = obj.getString("SubcategoryOn");

                                            ArrayList<CRMFomPL> model = new ArrayList<>() ;
                                            JSONArray objlstfilter=obj.getJSONArray("objlstfilter");
                                            for (int j = 0; j < objlstfilter.length(); j++)
                                            {

                                                JSONObject jobj=objlstfilter.getJSONObject(j);
                                                // Every key is read with getString, so one missing
                                                // key in any filter entry throws and drops the whole
                                                // category. The trailing "" fills the constructor's
                                                // last argument.
                                                CRMFomPL pData=new CRMFomPL(jobj.getString("Sr"),jobj.getString("CatID"),jobj.getString("FieldName"),jobj.getString("FieldTitle"),jobj.getString("FieldType"),jobj.getString("FieldVal"),jobj.getString("isCompulsory"),jobj.getString("Orderby"),"");
                                                model.add(pData);

                                            }

                                            CategoryPL clp=new CategoryPL(SR,CategoryName,URL,SubcategoryOn,model);
                                            mCategoryList.add(clp);

                                        } catch (Exception ex) {
                                            Log.d("CheckUrldata", "CheckUrldata:error "+ex.toString());
                                        }
                                    }
                                }
                                // One full refresh after all parsed rows have been appended.
                                adapter.notifyDataSetChanged();
                            }
                            else
                            {
                                CommonMethods.ShowError("Transaction failed. Please try again.", 0, getActivity());
                                Log.d("CheckUrldata", "CheckUrldata:4 ");
                            }

                        }
                        catch (Exception ex)
                        {
                            // The response can arrive after the fragment is detached, when
                            // getActivity() returns null; then the error is not shown.
                            if (getActivity() != null)
                                CommonMethods.ShowError("Transaction failed. Please try again.", 0, getActivity());
                        }


                    }
                },
                new Response.ErrorListener() {
                    // As on "99", the failure is shown and the placeholder row stays.
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        if (getActivity() != null)
                            CommonMethods.ShowError("Transaction failed. Please try again.", 0, getActivity());
                    }
                });
        // Allows 60000 ms per attempt, with Volley's default retry count and backoff multiplier.
        strReq.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // This tag is what the cancelPendingRequests call at the start of this method matches.
        Controller.getInstance().addToRequestQueue(strReq, "ViewTickets");

    }

    /**
     * Adds a fixed pixel gap around every item of the list.
     */
    public class ItemOffsetDecoration extends RecyclerView.ItemDecoration
    {

        private int mItemOffset;

        public ItemOffsetDecoration(int itemOffset)
        {
            mItemOffset = itemOffset;
        }

        public ItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
            // getDimensionPixelSize converts the dimension resource to whole pixels for the
            // current screen density.
            this(context.getResources().getDimensionPixelSize(itemOffsetId));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Overwrites whatever offsets super set, giving the same gap on all four sides.
            outRect.set(mItemOffset, mItemOffset, mItemOffset, mItemOffset);
        }
    }
}
