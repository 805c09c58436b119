package com.bytedance.sdk.openadsdk;

/**
 * Stand-in of the Pangle ad SDK's constants (the ad network itself is an outside service): the
 * interaction type the code compares with.
 */
public final class TTAdConstant {
    /** The ad's action downloads an app. */
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
