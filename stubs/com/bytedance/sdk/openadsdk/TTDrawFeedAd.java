package com.bytedance.sdk.openadsdk;

/**
 * Stand-in of the Pangle ad SDK's draw (full-screen vertical) video ad: plain, as its feed ad,
 * plus the call that lets a tap pause the video (no video is played here).
 */
public class TTDrawFeedAd extends TTFeedAd {
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }
}
