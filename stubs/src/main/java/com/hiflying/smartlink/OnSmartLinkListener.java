/*
 * Stand-in for the HiFlying SmartLink listener (com.hiflying.smartlink), which Maven Central does
 * not serve. Called on the main thread by MulticastSmartLinker.
 */
package com.hiflying.smartlink;

public interface OnSmartLinkListener {
    /** A module answered the Wi-Fi settings. */
    void onLinked(SmartLinkedModule module);

    /** At least one module answered and the run has ended. */
    void onCompleted();

    /** No module answered within the timeout period. */
    void onTimeOut();
}
