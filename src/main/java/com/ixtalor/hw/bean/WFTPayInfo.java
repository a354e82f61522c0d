/*
 * Holds the app id and token id returned for a payment request.
 */
package com.ixtalor.hw.bean;

public class WFTPayInfo {
    public String appId;
    public String tokenId;
}
