/*
 * Stand-in for the mobile ad service's ad listener, which is not rebuilt here.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
