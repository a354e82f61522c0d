/*
 * Holds a VIP level's original and current price, all kept as strings.
 */
package com.ixtalor.hw.bean;

public class VIPPriceBean {

    /**
     * original_price : 98
     * vip_level : 2
     * now_price : 68
     */

    public String original_price;
    public String vip_level;
    public String now_price;

}
