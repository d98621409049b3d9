/*
 * Stand-in for the mobile ad service's ad request, which is not rebuilt here. It carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
