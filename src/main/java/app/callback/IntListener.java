/*
 * Single-method callback that delivers one int value to its receiver.
 */
package app.callback;

public interface IntListener { void onValue(int v); }
