/*
 * Single-method callback that delivers two int values together in one call.
 */
package app.callback;

public interface IntPairListener { void onPair(int a, int b); }
