/*
 * Declares how Wi-Fi scan results (as one string), the connected network's SSID and BSSID are read
 * from Android objects, plus a release call.
 */
package com.telriren.android.sdk.api;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public interface WifiInfoSource {
    String getScanResultsJson(Context context, WifiManager wifiManager);

    String getSsid(Context context, WifiInfo wifiInfo);

    String getBssid(Context context, WifiInfo wifiInfo);

    void release();
}
