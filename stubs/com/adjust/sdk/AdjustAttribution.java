/*
 * Stand-in for the Adjust SDK (an ad-tracking service this machine lacks): only the members the
 * project calls; it keeps what it is given.
 */
package com.adjust.sdk;

public class AdjustAttribution {
    public String trackerToken;
    public String trackerName;
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
    public String clickLabel;
    public String adid;
}
