/*
 * Stand-in for the HiFlying SmartLink linker interface (com.hiflying.smartlink), which Maven
 * Central does not serve. Written from the app's calls only.
 */
package com.hiflying.smartlink;

import android.content.Context;

import java.io.IOException;

public interface ISmartLinker {
    void setOnSmartLinkListener(OnSmartLinkListener listener);

    /** In milliseconds. */
    void setTimeoutPeriod(int timeoutPeriod);

    /** Starts sending the Wi-Fi settings to the module; ends any run still going. */
    void start(Context context, String password, String... ssid) throws IOException;

    void stop();

    boolean isSmartLinking();
}
