/*
 * Puts an ad from any network behind one interface: metadata getters, lifecycle calls (render,
 * resume, release, destroy) and three listener types for interaction, video playback and custom
 * item clicks. AdInfo is the shared metadata record and is also returned by the full-screen and
 * reward video interfaces. Example attaches its InteractionListener inside onLoad and prints when
 * a render succeeds.
 */
package com.lannevel.union.sdk;

import android.view.View;

/**
 * A draw (full-screen vertical) video ad from one of the networks.
 */
public interface UnionDrawVideoAd {

    void destroy();

    AdInfo getAdInfo();

    String getCacheTime();

    String getCpm();

    /**
     * Example's onRenderSuccess receives a View and prints its class, so the rendered ad is
     * handled as a plain Android View.
     */
    View getDrawView();

    String getId();

    int getProType();

    String getSource();

    String getTitle();

    double getVideoDuration();

    String getWfSort();

    boolean isValid();

    void release();

    void render();

    void resume();

    void setAdInfo(AdInfo adInfo);

    void setCustomItemClickListener(CustomItemClickListener customItemClickListener);

    void setInteractionListener(InteractionListener listener);

    void setVideoListener(VideoListener videoListener);

    String source();

    /**
     * The metadata every ad type carries and reports. duration and validTime are in milliseconds.
     */
    class AdInfo {
        /**
         * Plain public fields with no validation; any field the filling code leaves unset stays
         * null or zero.
         */
        public String id;
        public String adId;
        public String posId;
        public String unitId;
        public String title;
        public String source;
        /**
         * Kept as a string, matching UnionAdSlot.getCpm, so callers must parse it before
         * comparing.
         */
        public String cpm;
        public String wfSort;
        public String iconUrl;
        public String defaultAppName;
        public double duration;
        public long validTime;
        public int proType;
    }

    /**
     * Carries the render outcome, success with the rendered size or failure with a message and
     * code, alongside the click and show callbacks.
     */
    interface InteractionListener {
        void onAdClick(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /**
     * Playback callbacks; onVideoError passes two int codes, and onProgressUpdate passes the
     * current position with the total duration.
     */
    interface VideoListener {
        void onVideoLoad();

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onVideoAdComplete();

        void onVideoError(int errorCode, int extraCode);

        void onProgressUpdate(long current, long duration);
    }

    interface CustomItemClickListener {
        void onCancel();

        void onDownload();

        void onTitleClick(int type);
    }
}
