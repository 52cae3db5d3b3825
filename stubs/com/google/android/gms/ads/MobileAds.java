// Stand-in for the ads SDK, which no registry here serves: there is no ad network, so nothing is set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Does nothing; the SDK initializes.
     */
    public static void initialize(Context context, String appId) {
    }
}
