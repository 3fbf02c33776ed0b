/*
 * Stand-in for the HiFlying SmartLink module record (com.hiflying.smartlink), which Maven Central
 * does not serve. One module that answered a SmartLink run.
 */
package com.hiflying.smartlink;

public class SmartLinkedModule {
    private final String mac;
    private final String ip;

    public SmartLinkedModule(String mac, String ip) {
        this.mac = mac;
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public String getIp() {
        return ip;
    }
}
