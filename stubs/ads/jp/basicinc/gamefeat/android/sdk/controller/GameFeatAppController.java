/*
 * Stand-in for the GameFeat SDK's controller: an ad service that is not rebuilt here.
 * It records activation and the icon ad runs it is asked to start; it makes no network call and shows no ad.
 */
package jp.basicinc.gamefeat.android.sdk.controller;

import android.app.Activity;
import android.content.Context;

public class GameFeatAppController {
    private Context context;
    private boolean activated;
    private int iconAdRuns;

    public void init(Context context) {
        this.context = context;
    }

    /** The three flags choose which kinds of ad the SDK shows; the stand-in shows none. */
    public void activateGF(Activity activity, boolean first, boolean second, boolean third) {
        activated = context != null;
    }

    public boolean isActivated() {
        return activated;
    }

    /** Each call starts one more run of icon ads, as a refresh loop would. */
    public void startIconAd() {
        iconAdRuns++;
    }

    public void stopIconAd() {
        iconAdRuns = 0;
    }

    public int getIconAdRuns() {
        return iconAdRuns;
    }
}
