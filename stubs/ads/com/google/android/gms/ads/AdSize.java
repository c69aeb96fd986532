/*
 * Stand-in for the AdMob SDK's AdSize: an ad service that is not rebuilt here. Only the banner size is used.
 */
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Holds no width or height, unlike the real BANNER at 320x50.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
