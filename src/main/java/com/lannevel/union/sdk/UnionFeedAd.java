/*
 * Defines only a listener type: a feed request ends in onLoad with the loaded draw ads or in
 * onError with a code and message. Example reads ads.get(0), so it expects a non-empty list.
 */
package com.lannevel.union.sdk;

import java.util.List;

/**
 * A feed request's answer: the loaded draw video ads, or an error.
 */
public interface UnionFeedAd {

    interface UnionFeedAdListener {
        void onLoad(List<UnionDrawVideoAd> ads);

        void onError(int code, String message);
    }
}
