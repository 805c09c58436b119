package com.lannevel.adx.sdk;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in of the ad exchange SDK's draw video ad (the exchange itself is an outside ad
 * service): plain, no network work. Its content getters answer null/0 (a test overrides them);
 * it keeps the listener it is given in a public field so a test can play the exchange's events;
 * render() reports render success with its view, and a click on that view reaches onAdClicked.
 */
public class LiquidDrawVideoAd {
    public InteractionListener interactionListener;
    private View view;

    public interface InteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String msg, int code);
    }

    public String getId() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    /** Seconds; 0 in the stand-in. */
    public double getDuration() {
        return 0;
    }

    /** The ad's view, made once on the exchange's context. */
    public View getView() {
        if (view == null) {
            view = new FrameLayout(AdTool.getAdTool().getContext());
            view.setOnClickListener(v -> {
                if (interactionListener != null) {
                    interactionListener.onAdClicked(v, 0);
                }
            });
        }
        return view;
    }

    public void setInteractionListener(InteractionListener listener) {
        interactionListener = listener;
    }

    public void render() {
        View adView = getView();
        interactionListener.onRenderSuccess(adView, adView.getWidth(), adView.getHeight());
    }

    /** Playback is not modelled: the stand-in has no video. */
    public void startVideo() {
    }

    public void destroy() {
        interactionListener = null;
        view = null;
    }
}
