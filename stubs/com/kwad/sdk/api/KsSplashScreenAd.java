package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

/**
 * Stand-in of the Kuaishou ad SDK's splash ad: plain, its view is an empty one.
 */
public final class KsSplashScreenAd {
    private final View view;

    KsSplashScreenAd(Context context) {
        view = new View(context);
    }

    public View getView() {
        return view;
    }
}
