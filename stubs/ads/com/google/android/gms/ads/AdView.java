/*
 * Stand-in for the AdMob SDK's AdView: an ad service that is not rebuilt here.
 * It keeps what the app sets and the request it is handed; it makes no network call and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Extends View, whereas the real AdView is a ViewGroup that hosts the ad.
 */
public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;
    private AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        // The real AdView lets the unit id be set only once and throws on a second call, while
        // this one overwrites it.
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /** Takes the request; with no ad server behind the stand-in, it stays pending. */
    public void loadAd(AdRequest request) {
        this.request = request;
    }

    public boolean isLoading() {
        // Stays true after any loadAd, whereas the real view turns false once loading finishes or
        // fails.
        return request != null;
    }
}
