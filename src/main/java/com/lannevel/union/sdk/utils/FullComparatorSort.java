/*
 * Comparator that puts the full-screen ad with the largest parsed cpm at the front of a sorted
 * list.
 */
package com.lannevel.union.sdk.utils;

import com.lannevel.union.sdk.UnionFullScreenVideoAd;

import java.util.Comparator;

/**
 * Orders full-screen video ads by cpm, highest first.
 */
public final class FullComparatorSort implements Comparator<UnionFullScreenVideoAd> {

    @Override
    public int compare(UnionFullScreenVideoAd a, UnionFullScreenVideoAd b) {
        // The swapped arguments make the order descending; a cpm that does not parse as a double
        // throws.
        return Double.compare(Double.parseDouble(b.getCpm()), Double.parseDouble(a.getCpm()));
    }
}
