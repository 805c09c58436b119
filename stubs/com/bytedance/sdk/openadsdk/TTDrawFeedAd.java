package com.bytedance.sdk.openadsdk;

/**
 * Stand-in of the Pangle ad SDK's draw (full-screen vertical) video ad: plain, as its feed ad,
 * plus the flag that lets a tap pause the video.
 */
public class TTDrawFeedAd extends TTFeedAd {
    public boolean canInterruptVideoPlay;

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        canInterruptVideoPlay = canInterrupt;
    }
}
