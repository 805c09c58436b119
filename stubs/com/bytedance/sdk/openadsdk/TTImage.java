package com.bytedance.sdk.openadsdk;

/**
 * Stand-in of the Pangle ad SDK's image of an ad (icon or video cover): plain, only its url.
 */
public class TTImage {
    private final String imageUrl;

    public TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
