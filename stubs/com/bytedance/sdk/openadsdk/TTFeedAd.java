package com.bytedance.sdk.openadsdk;

/**
 * Stand-in of the Pangle ad SDK's feed (video) ad: plain, keeps the video listener it is given in
 * a public field so a test can play the video events.
 */
public class TTFeedAd extends TTNativeAd {
    public VideoAdListener videoAdListener;

    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }

    /**
     * Always null here, whereas the Pangle SDK gives the video's cover image.
     */
    public TTImage getVideoCoverImage() {
        return null;
    }

    /** Seconds; 0 in the stand-in. */
    public double getVideoDuration() {
        return 0;
    }

    public void setVideoAdListener(VideoAdListener listener) {
        videoAdListener = listener;
    }
}
