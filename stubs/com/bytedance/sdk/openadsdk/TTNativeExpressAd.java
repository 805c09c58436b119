package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in of the Pangle ad SDK's template-rendered (express) ad: plain, no network work. It keeps
 * the listeners it is given in public fields so a test can play the network's events (render
 * result, show, video, download); render() only starts the rendering, whose result the network
 * reports later. As the network does, a click on its own view reaches onAdClicked.
 */
public class TTNativeExpressAd {
    public ExpressAdInteractionListener interactionListener;
    public ExpressVideoAdListener videoAdListener;
    public TTAppDownloadListener downloadListener;
    private View expressAdView;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }

    public View getExpressAdView() {
        if (expressAdView == null) {
            expressAdView = new FrameLayout(TTNativeAd.applicationContext());
            expressAdView.setOnClickListener(v -> {
                if (interactionListener != null) {
                    interactionListener.onAdClicked(v, getInteractionType());
                }
            });
        }
        return expressAdView;
    }

    /**
     * Always 0 here, while the Pangle SDK returns the ad's own type, so no click here ever matches
     * INTERACTION_TYPE_DOWNLOAD.
     */
    public int getInteractionType() {
        return 0;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
        videoAdListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    /**
     * Empty here: the Pangle SDK ends rendering in onRenderSuccess or onRenderFail, but this stub
     * calls neither, so a test must call them through interactionListener.
     */
    public void render() {
    }

    public void destroy() {
        interactionListener = null;
        videoAdListener = null;
        downloadListener = null;
    }
}
