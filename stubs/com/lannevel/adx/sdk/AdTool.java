package com.lannevel.adx.sdk;

import android.content.Context;

/**
 * Stand-in of the ad exchange SDK's entry point (the exchange itself is an outside ad service):
 * it keeps the context and one {@link AdxManager}.
 */
public final class AdTool {
    private static final AdTool INSTANCE = new AdTool();
    private final AdxManager adxManager = new AdxManager();
    private Context context;

    public static AdTool getAdTool() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public AdxManager getAdxManager() {
        return adxManager;
    }
}
