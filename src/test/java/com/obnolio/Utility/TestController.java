package com.obnolio.Utility;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

/**
 * The Controller application as the host runs it for the tests and the start. Robolectric picks
 * this class by its name; it installs the manifest's Picasso provider, which a device installs at
 * start and Robolectric leaves out.
 */
public class TestController extends Controller {
    @Override
    public void onCreate() {
        super.onCreate();
        Robolectric.setupContentProvider(PicassoProvider.class, "com.obnolio.com.squareup.picasso");
    }
}
