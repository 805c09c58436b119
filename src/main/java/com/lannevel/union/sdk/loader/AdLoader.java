/*
 * The callback interface the adapters hold. On a failed load they call isExhausted and, while
 * entries remain, call requestNext with the token they were given.
 */
package com.lannevel.union.sdk.loader;

import com.lannevel.union.sdk.UnionRewardVideoAd;

import java.util.List;

/**
 * A loader that an adapter calls back: on a failure the adapter asks it for the next entry
 * (requestNext) while it is not exhausted.
 */
public interface AdLoader {

    void onError(String message);

    void onAdReady(Object object);

    void onVideoAdLoaded(List<String> reports, UnionRewardVideoAd rewardVideoAd);

    /** Tries the next entry; token is handed on to the adapter it asks. */
    void requestNext(String token);

    /** Asks one platform (e.g. "__sdk__gdt") for the ad. */
    void requestAd(String platform, String token);

    boolean canRetry(int errorCode, String data);

    void onDestroy();

    /** True when no next entry is left, so a failure goes to the listener. */
    boolean isExhausted();
}
