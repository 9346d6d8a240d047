/*
 * Supplies app name, version, channel and environment, plus switches for geolocation, logging and
 * offline use.
 */
package com.sankuai.titans.protocol.adaptor;

public interface AdaptorConfig {

    String getAppName();

    String getAppVersion();

    boolean geolocationEnable();

    boolean isLogEnabled();

    boolean isOfflineEnabled();

    SecondButtonClickListener getEnvironment();

    String getChannel();

}
