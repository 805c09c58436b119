/*
 * Splash results carry no ad object: onAdShow reports success, and the slot given to the loader
 * records which entry served it.
 */
package com.lannevel.union.sdk;

/**
 * A splash request's answer: the splash was shown, or an error when no entry gave one.
 */
public interface UnionSplashAd {

    interface UnionSplashAdListener {
        void onAdShow();

        void onError(int code, String message);
    }
}
