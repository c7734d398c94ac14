// Stand-in for the AdMob SDK's AdView: an empty banner slot that loads no ad and reaches no network.
package com.google.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {

    /**
     * The size and ad unit id are ignored.
     */
    public AdView(Activity activity, AdSize adSize, String adUnitId) {
        super(activity);
    }

    /**
     * This does nothing, while the real SDK fetches an ad.
     */
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
