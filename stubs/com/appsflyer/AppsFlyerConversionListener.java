package com.appsflyer;

import java.util.Map;

/**
 * Stand-in for the AppsFlyer SDK (an install-attribution service that cannot be reached here):
 * the callbacks the app implements for attribution results.
 */
public interface AppsFlyerConversionListener {
    void onInstallConversionDataLoaded(Map<String, String> conversionData);

    void onInstallConversionFailure(String errorMessage);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String errorMessage);
}
