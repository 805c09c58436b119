package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in of the Kuaishou ad SDK's draw (full-screen vertical) video ad: plain, no network work.
 * It keeps the listener it is given in a public field so a test can play the network's events
 * (show, click, video), and, as the network does, a click on its own view reaches onAdClicked.
 */
public class KsDrawAd {
    public AdInteractionListener interactionListener;
    private View drawView;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    /** The ad's view, made on the first context asked with and kept. */
    public View getDrawView(Context context) {
        if (drawView == null) {
            drawView = new FrameLayout(context);
            drawView.setOnClickListener(v -> {
                if (interactionListener != null) {
                    interactionListener.onAdClicked();
                }
            });
        }
        return drawView;
    }

    /**
     * Nothing here calls onAdShow or the video callbacks, which the Kuaishou SDK calls as the ad
     * shows and plays.
     */
    public void setAdInteractionListener(AdInteractionListener listener) {
        interactionListener = listener;
    }
}
