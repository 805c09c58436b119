/*
 * Comparator used to sort reward ads so that the largest parsed cpm ends up first.
 */
package com.lannevel.union.sdk.utils;

import com.lannevel.union.sdk.UnionRewardVideoAd;

import java.util.Comparator;

/**
 * Orders reward video ads by cpm, highest first.
 */
public final class ComparatorSort implements Comparator<UnionRewardVideoAd> {

    @Override
    public int compare(UnionRewardVideoAd a, UnionRewardVideoAd b) {
        // Passing b before a reverses the order: "30" against "10" returns -1, and a null or
        // non-numeric cpm throws.
        return Double.compare(Double.parseDouble(b.getCpm()), Double.parseDouble(a.getCpm()));
    }
}
