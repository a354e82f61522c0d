/*
 * Merchandise listing bean with private fields behind getter and setter pairs: platform, game name
 * and icon, business id, name and description, price and discount price, used money, update time
 * and an int type. Prices and update time are strings, so callers parse them before comparing or
 * sorting. Setters store the value as given, null included.
 */
package com.ixtalor.hw.bean;

public class MerchandiseInfoBean {

    private String platform_name;

    public String getPlatform_name() {
        return platform_name;
    }

    public void setPlatform_name(String platform_name) {
        this.platform_name = platform_name;
    }

    private String account_used_money;
    private String business_desc;
    private String business_discount_price;
    private String business_game_icon;
    private String business_game_name;
    /**
     * Defaults to 0 until setBusiness_id runs, so an unset bean reports id 0.
     */
    private int business_id;
    private String business_name;
    /**
     * Price and discount price are separate strings; a discount such as "8.00" against a price of
     * "10.00" must be parsed before any difference is taken.
     */
    private String business_price;
    /**
     * Returned unparsed by getBusiness_update_time; format depends on whatever filled the bean.
     */
    private String business_update_time;
    /**
     * Like business_id, reads 0 until setType runs.
     */
    private int type;

    public String getAccount_used_money() {
        return account_used_money;
    }

    public void setAccount_used_money(String account_used_money) {
        this.account_used_money = account_used_money;
    }

    public String getBusiness_desc() {
        return business_desc;
    }

    public void setBusiness_desc(String business_desc) {
        this.business_desc = business_desc;
    }

    public String getBusiness_discount_price() {
        return business_discount_price;
    }

    public void setBusiness_discount_price(String business_discount_price) {
        this.business_discount_price = business_discount_price;
    }

    public String getBusiness_game_icon() {
        return business_game_icon;
    }

    public void setBusiness_game_icon(String business_game_icon) {
        this.business_game_icon = business_game_icon;
    }

    public String getBusiness_game_name() {
        return business_game_name;
    }

    public void setBusiness_game_name(String business_game_name) {
        this.business_game_name = business_game_name;
    }

    public int getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(int business_id) {
        this.business_id = business_id;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public String getBusiness_price() {
        return business_price;
    }

    public void setBusiness_price(String business_price) {
        this.business_price = business_price;
    }

    public String getBusiness_update_time() {
        return business_update_time;
    }

    public void setBusiness_update_time(String business_update_time) {
        this.business_update_time = business_update_time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
