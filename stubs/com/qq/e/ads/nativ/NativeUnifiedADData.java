package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

/**
 * Stand-in of the GDT (Tencent ads) SDK's self-rendered ad: plain, no network work. Its content
 * getters answer null/0/false (a test overrides them); it keeps the listeners it is given in
 * public fields so a test can play the network's events, and, as the network does, a click on a
 * bound click or creative view reaches onADClicked.
 */
public class NativeUnifiedADData {
    public NativeADEventListener eventListener;
    public NativeADMediaListener mediaListener;
    public MediaView mediaView;

    public String getTitle() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public boolean isAppAd() {
        return false;
    }

    /** 2 is a video ad. */
    public int getAdPatternType() {
        return 0;
    }

    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return null;
    }

    public int getAppStatus() {
        return 0;
    }

    public int getProgress() {
        return 0;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews, List<View> creativeViews) {
        View.OnClickListener click = v -> {
            if (eventListener != null) {
                eventListener.onADClicked();
            }
        };
        for (View view : clickViews) {
            view.setOnClickListener(click);
        }
        for (View view : creativeViews) {
            view.setOnClickListener(click);
        }
    }

    /**
     * Only the view and listener are kept, so no video plays and the media listener gets no calls,
     * whereas the GDT SDK plays the video in the bound MediaView and reports its progress there.
     */
    public void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener listener) {
        mediaView = view;
        mediaListener = listener;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public void resume() {
    }

    public void destroy() {
        eventListener = null;
        mediaListener = null;
        mediaView = null;
    }
}
