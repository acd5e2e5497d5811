/*
 * Builds the app's menu screen: onCreateView inflates the layout into v and then calls init(),
 * which finds four clickable rows and a version label through v. Two rows open activities in this
 * app, two hand a fixed web page to whatever app can view it, and the label shows the installed
 * version. init() must run after v is assigned, because every lookup goes through it.
 */
package com.obnolio.Fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnolio.Activity.ContactUs;
import com.obnolio.Activity.Profile;
import com.obnolio.R;

public class MenuFragment extends Fragment {
    /**
     * Root of the inflated layout; all views in init() are found from it, so it must be set before
     * init() runs.
     */
    View v;

    RelativeLayout rlmyprofile,rlprivacy,rlterms,rlcontacts;
    TextView txtvcode;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        v= inflater.inflate(R.layout.fragment_menu, container, false);
        init();
        return v;
     }

    void init()
    {
        rlmyprofile=v.findViewById(R.id.rlmyprofile);
        rlmyprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // getActivity() is non-null only while the fragment is attached, which holds
                // during a click on its own view.
                Intent i = new Intent(getActivity().getBaseContext(), Profile.class);
                startActivity(i);
            }
        });
        rlprivacy=v.findViewById(R.id.rlprivacy);
        txtvcode=v.findViewById(R.id.txtvcode);
        rlterms=v.findViewById(R.id.rlterms);
        rlcontacts=v.findViewById(R.id.rlcontacts);


        try {
            // Flag 0 asks for no extra package details; versionName comes from this app's own
            // package, so a versionName of 1.2 displays as "V 1.2".
            String versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            txtvcode.setText("V " +versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        rlprivacy.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                try
                {
                    String url="http://site.example/privacy-policy.html";
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // resolveActivity returns null when no installed app can view the link; then
                    // nothing starts and the click has no visible effect, instead of throwing
                    // ActivityNotFoundException.
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null)
                    {
                        startActivity(intent);
                    }
                }
                catch (Exception e)
                {

                }

            }
        });
        rlterms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                try
                {
                    // Same pattern as the privacy row; only the page differs.
                    String url="http://site.example/terms-and-conditions.html";
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null)
                    {
                        startActivity(intent);
                    }
                }
                catch (Exception e)
                {

                }

            }
        });

        rlcontacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Unlike the profile row, this passes the activity itself as the context.
                Intent i = new Intent(getActivity(), ContactUs.class);
                startActivity(i);

            }
        });
    }
}
