/*
 * Checks WifiInfoCollector only through WifiInfoSource, with Robolectric shadows supplying
 * permissions and scan results. Scan results come back as a JSON array of [BSSID, SSID, level]
 * arrays capped at ten entries. SSID and BSSID pass through unchanged, even after release. Every
 * getter yields an empty string on missing input or permissions.
 */
package com.telriren.android.wifiinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.telriren.android.sdk.api.WifiInfoSource;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WifiInfoCollectorTest {
    private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String WIFI = Manifest.permission.ACCESS_WIFI_STATE;

    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    private final WifiInfo wifiInfo = new WifiInfo.Builder()
            .setSsid("home".getBytes(StandardCharsets.UTF_8)).setBssid("02:00:00:00:00:01").build();
    private final WifiInfoSource source = new WifiInfoCollector();

    /**
     * Entry i gets BSSID suffix 10+i in decimal, SSID "net"+i and level -40-i. For example, i=9
     * gives ":19", "net9" and -49, which the last assertion of the first test expects.
     */
    private void setScanResults(int count) {
        List<ScanResult> results = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ScanResult result = new ScanResult();
            result.BSSID = "02:00:00:00:00:" + (10 + i);
            result.SSID = "net" + i;
            result.level = -40 - i;
            results.add(result);
        }
        // Hands the list to the Robolectric shadow so that wifiManager's scan results return it.
        shadowOf(wifiManager).setScanResults(results);
    }

    @Test
    public void scanResultsAreTheFirstTenAsJsonArrays() throws Exception {
        shadowOf(app).grantPermissions(FINE, WIFI);
        setScanResults(0);
        // An empty scan gives an empty string, not "[]".
        assertEquals("", source.getScanResultsJson(app, wifiManager));

        // Eleven entries, so the cap of ten must drop the last one.
        setScanResults(11);
        JSONArray json = new JSONArray(source.getScanResultsJson(app, wifiManager));
        assertEquals(10, json.length());
        assertEquals("[\"02:00:00:00:00:10\",\"net0\",-40]", json.getJSONArray(0).toString());
        assertEquals("[\"02:00:00:00:00:19\",\"net9\",-49]", json.getJSONArray(9).toString());
    }

    @Test
    public void ssidAndBssidAreReturnedUnchangedAlsoAfterRelease() {
        shadowOf(app).grantPermissions(FINE, WIFI);
        // Releasing first shows the getters do not rely on anything release clears.
        source.release();
        // Compared against getSSID() rather than "home", so the test does not depend on how
        // WifiInfo formats the SSID.
        assertEquals(wifiInfo.getSSID(), source.getSsid(app, wifiInfo));
        assertEquals("02:00:00:00:00:01", source.getBssid(app, wifiInfo));
        assertEquals("", source.getSsid(app, null));
        assertEquals("", source.getBssid(app, null));
    }

    @Test
    public void everyGetterNeedsBothPermissionsAndAContext() {
        setScanResults(1);
        for (String granted : new String[] {FINE, WIFI}) {
            // Both are revoked each pass and one is re-granted, so every pass runs with exactly
            // one permission.
            shadowOf(app).denyPermissions(FINE, WIFI);
            shadowOf(app).grantPermissions(granted);
            assertEquals("", source.getScanResultsJson(app, wifiManager));
            assertEquals("", source.getSsid(app, wifiInfo));
            assertEquals("", source.getBssid(app, wifiInfo));
        }
        // With both granted, the empty results below come only from the null arguments.
        shadowOf(app).grantPermissions(FINE, WIFI);
        assertEquals("", source.getScanResultsJson(null, wifiManager));
        assertEquals("", source.getScanResultsJson(app, null));
        assertEquals("", source.getSsid(null, wifiInfo));
        assertEquals("", source.getBssid(null, wifiInfo));
    }
}
