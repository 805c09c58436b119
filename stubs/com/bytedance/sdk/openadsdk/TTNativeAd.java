package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Stand-in of the Pangle ad SDK's self-rendered ad: plain, no network work. Its content getters
 * answer null/0 (a test overrides them); it keeps the listeners it is given, so a test can play
 * the network's events through the public fields, and, as the network does, a click on a
 * registered click view reaches onAdClicked and one on a creative view reaches onAdCreativeClick.
 */
public class TTNativeAd {
    public AdInteractionListener interactionListener;
    public TTAppDownloadListener downloadListener;
    private View adView;

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    public String getTitle() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public String getButtonText() {
        return null;
    }

    public int getInteractionType() {
        return 0;
    }

    public TTImage getIcon() {
        return null;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    /** The network's own media view, made once on the application context. */
    public View getAdView() {
        if (adView == null) {
            adView = new FrameLayout(applicationContext());
        }
        return adView;
    }

    /**
     * Nothing here ever calls onAdShow, which the Pangle SDK calls once the ad is on screen, so a
     * test must call it through interactionListener. The container is ignored.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        interactionListener = listener;
        for (View view : clickViews) {
            view.setOnClickListener(v -> interactionListener.onAdClicked(v, this));
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> interactionListener.onAdCreativeClick(v, this));
        }
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void destroy() {
        interactionListener = null;
        downloadListener = null;
    }

    /** The network SDK makes its views on the app's context; the stand-in takes it from the process. */
    static Context applicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
