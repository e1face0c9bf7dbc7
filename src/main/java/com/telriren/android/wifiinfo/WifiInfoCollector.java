package com.telriren.android.wifiinfo;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.telriren.SecurityUtils;
import com.telriren.android.sdk.api.WifiInfoSource;

import java.util.List;

import org.json.JSONArray;

/**
 * Every getter returns "" rather than null when context is null, a permission is missing or no
 * data exists.
 */
public class WifiInfoCollector implements WifiInfoSource {

    @Override
    public String getScanResultsJson(Context context, WifiManager wifiManager) {
        if (context == null) {
            return "";
        }
        if (wifiManager == null) {
            return "";
        }
        // Both permission checks must pass, or nothing is collected.
        if (!SecurityUtils.hasPermission(context, SecurityUtils.decode("0e31342823383374602b29213a243e24383f7e513c3e38283e3227313935242d3d323c2b23383f", 52)) || !SecurityUtils.hasPermission(context, SecurityUtils.decode("0e41445853484304105b59514a544e54484f0e214c4e48584e42465041415842495b5b5f", 68))) {
            return "";
        }
        List<ScanResult> scanResults = null;
        try {
            // Any exception here leaves scanResults null, so the result is "".
            scanResults = wifiManager.getScanResults();
        } catch (Exception e) {
        }

        String result = "";
        int size;
        if (scanResults != null && (size = scanResults.size()) > 0) {
            // Only the first 10 results are serialized, in list order.
            if (size > 10) {
                size = 10;
            }
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < size; i++) {
                // Entries are positional arrays of [BSSID, SSID, level], so the order of these
                // puts defines the format.
                JSONArray item = new JSONArray();
                item.put(scanResults.get(i).BSSID);
                item.put(scanResults.get(i).SSID);
                item.put(scanResults.get(i).level);
                jsonArray.put(item);
            }
            result = jsonArray.toString();
        }
        return result;
    }

    @Override
    public String getSsid(Context context, WifiInfo wifiInfo) {
        if (context == null) {
            return "";
        }

        // Both checks must pass before the SSID is read.
        if (!SecurityUtils.hasPermission(context, SecurityUtils.decode("0e51544843585314004b49415a445e44585f1e315c5e58485e5247515955444d5d525c4b43585f", 84)) || !SecurityUtils.hasPermission(context, SecurityUtils.decode("0e1f1a060d161d5a4e05070f140a100a1611507f12101606101c180e1f1f061c17050501", 26))) {
            return "";
        }
        String wifiInfoSSID = "";
        String ssid;
        // A null wifiInfo or an empty SSID yields "". Any other value is returned unchanged.
        if (wifiInfo != null && !TextUtils.isEmpty(ssid = wifiInfo.getSSID())) {
            wifiInfoSSID = ssid;
        }
        return wifiInfoSSID;
    }

    @Override
    public String getBssid(Context context, WifiInfo wifiInfo) {
        if (context == null) {
            return "";
        }
        if (!SecurityUtils.hasPermission(context, SecurityUtils.decode("0e67627e756e6522367d7f776c7268726e6928076a686e7e686471676f63727b6b646a7d756e69", 98)) || !SecurityUtils.hasPermission(context, SecurityUtils.decode("0e6c69757e656e293d76747c677963796562230c61636575636f6b7d6c6c756f64767672", 105))) {
            return "";
        }

        String wifiInfoBSSID = "";
        String bssid;
        if (wifiInfo != null && !TextUtils.isEmpty(bssid = wifiInfo.getBSSID())) {
            wifiInfoBSSID = bssid;
        }
        return wifiInfoBSSID;
    }

    /**
     * Holds no resources, so there is nothing to free.
     */
    @Override
    public void release() {

    }
}
