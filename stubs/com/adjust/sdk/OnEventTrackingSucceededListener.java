/*
 * Stand-in for the Adjust SDK (an ad-tracking service this machine lacks): only the members the
 * project calls; it keeps what it is given.
 */
package com.adjust.sdk;

public interface OnEventTrackingSucceededListener {
    void onFinishedEventTrackingSucceeded(AdjustEventSuccess data);
}
