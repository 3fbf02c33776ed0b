/*
 * Joins a network in two steps. The static getWifiType reads the network's security from the last
 * scan, and connect uses that type to build a new saved configuration. connect first removes every
 * saved entry with the same quoted SSID, then adds the new one and enables it with disableOthers
 * set, which turns the other saved networks off.
 */
package www.tg.com.tg.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * Joins a Wi-Fi network by SSID and password through the platform's saved network list.
 */
public class WifiAutoConnectManager {

    /**
     * The security of a network. INVALID means the network was not found in the last scan.
     */
    public enum WifiCipherType {
        WEP, WPA, NOPASS, INVALID
    }

    private WifiManager wifiManager;

    public WifiAutoConnectManager(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    /**
     * Reads the security of the network named ssid from the last scan results.
     */
    public static WifiCipherType getWifiType(Context context, String ssid) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A missing service or a null scan list gives INVALID, the same result as a network the
        // scan did not see.
        List<ScanResult> results = manager == null ? null : manager.getScanResults();
        if (results == null || ssid == null) {
            return WifiCipherType.INVALID;
        }
        for (ScanResult result : results) {
            // The first scan result with that SSID decides. WEP is checked before PSK or WPA, so a
            // capabilities text such as "[WPA2-PSK-CCMP][ESS]" gives WPA, and a text with neither
            // marker counts as NOPASS.
            if (ssid.equals(result.SSID)) {
                if (result.capabilities.contains("WEP")) {
                    return WifiCipherType.WEP;
                } else if (result.capabilities.contains("PSK") || result.capabilities.contains("WPA")) {
                    return WifiCipherType.WPA;
                }
                return WifiCipherType.NOPASS;
            }
        }
        return WifiCipherType.INVALID;
    }

    /**
     * Replaces any saved network of that SSID by one with the given password and switches to it.
     * Nothing happens for an INVALID type.
     */
    public void connect(String ssid, String password, WifiCipherType type) {
        if (type == WifiCipherType.INVALID) {
            return;
        }
        // Saved configurations hold the SSID in double quotes, so Home becomes "Home" both for
        // matching and for the new entry.
        String quotedSsid = "\"" + ssid + "\"";
        List<WifiConfiguration> saved = wifiManager.getConfiguredNetworks();
        if (saved != null) {
            for (WifiConfiguration config : saved) {
                if (quotedSsid.equals(config.SSID)) {
                    // Every match is removed, so after this call the new password is the only one
                    // saved for this SSID.
                    wifiManager.removeNetwork(config.networkId);
                }
            }
        }
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = quotedSsid;
        if (type == WifiCipherType.WPA) {
            // A quoted key is read by the platform as a passphrase rather than as hex.
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            if (type == WifiCipherType.WEP) {
                // WEP uses only key slot 0 with shared-key authentication, while NOPASS sets just
                // the NONE key management.
                config.wepKeys[0] = "\"" + password + "\"";
                config.wepTxKeyIndex = 0;
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            }
        }
        int networkId = wifiManager.addNetwork(config);
        // addNetwork returns -1 when the platform refuses the entry, and then nothing is enabled.
        if (networkId != -1) {
            wifiManager.enableNetwork(networkId, true);
        }
    }
}
