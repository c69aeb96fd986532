/*
 * Stand-in for the AdMob SDK's AdRequest: an ad service that is not rebuilt here. A request carries no options.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        /**
         * The real Builder also has setters such as addKeyword; here only build exists.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
