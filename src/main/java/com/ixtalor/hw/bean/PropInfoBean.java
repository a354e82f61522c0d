/*
 * Data object for one listed item with its game, pricing, sale window, stock, account and
 * settlement details, kept in private fields reached only through getters and setters. Accessors
 * never check one field against another. Prices and most times stay Strings that the caller must
 * parse, int fields read 0 and reference fields read null until set. Many field declarations sit
 * after the accessors that use them; Java allows this, so the order has no effect. The class is
 * Serializable without a serialVersionUID, so the runtime derives one from the class shape, and
 * adding or removing any member changes it.
 */
package com.ixtalor.hw.bean;

import java.io.Serializable;

/**
 * There is no toString override, so printing an instance shows only the class name and hash code.
 */
public class PropInfoBean implements Serializable {


    /**
     * Core fields of the listing: the int ones (ids, counts, flags, type codes) start at 0 and the
     * String ones start at null.
     */
    private String business_content;
    private String business_create_time;
    private String business_desc;
    private String business_discount_price;
    private String business_game_icon;
    /**
     * The game id is an int, and the game name and icon beside it are separate Strings; none of
     * the three is derived from the others.
     */
    private int business_game_id;
    private String business_game_name;
    private int business_id;
    private int business_is_feature;
    private String business_name;
    private int business_operation_id;
    private int business_parent_type;
    /**
     * Price and discount price are Strings, so comparing or adding them needs parsing first, and
     * the caller must handle a null or non-numeric value.
     */
    private String business_price;
    /**
     * Sale start and end times are also Strings in whatever format was set; the class never
     * compares them.
     */
    private String business_sale_end_time;
    private int business_sale_num;
    private String business_sale_start_time;
    private String business_serve;
    private int business_status;
    /**
     * Stored as given; this class does not relate it to business_sale_num.
     */
    private int business_store_num;
    private String business_system;
    private String business_thumb_image;
    private String business_tips;
    private int business_type;
    /**
     * Create and update times are both Strings; nothing here orders or compares them.
     */
    private String business_update_time;

    /**
     * Each accessor below reads or writes exactly one field with no checks, so a setter accepts
     * null or any int value.
     */
    public String getBusiness_content() {
        return business_content;
    }

    public void setBusiness_content(String business_content) {
        this.business_content = business_content;
    }

    public String getBusiness_create_time() {
        return business_create_time;
    }

    public void setBusiness_create_time(String business_create_time) {
        this.business_create_time = business_create_time;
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

    public int getBusiness_game_id() {
        return business_game_id;
    }

    public void setBusiness_game_id(int business_game_id) {
        this.business_game_id = business_game_id;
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

    public int getBusiness_is_feature() {
        return business_is_feature;
    }

    public void setBusiness_is_feature(int business_is_feature) {
        this.business_is_feature = business_is_feature;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public int getBusiness_operation_id() {
        return business_operation_id;
    }

    public void setBusiness_operation_id(int business_operation_id) {
        this.business_operation_id = business_operation_id;
    }

    public int getBusiness_parent_type() {
        return business_parent_type;
    }

    public void setBusiness_parent_type(int business_parent_type) {
        this.business_parent_type = business_parent_type;
    }

    public String getBusiness_price() {
        return business_price;
    }

    public void setBusiness_price(String business_price) {
        this.business_price = business_price;
    }

    public String getBusiness_sale_end_time() {
        return business_sale_end_time;
    }

    public void setBusiness_sale_end_time(String business_sale_end_time) {
        this.business_sale_end_time = business_sale_end_time;
    }

    public int getBusiness_sale_num() {
        return business_sale_num;
    }

    public void setBusiness_sale_num(int business_sale_num) {
        this.business_sale_num = business_sale_num;
    }

    public String getBusiness_sale_start_time() {
        return business_sale_start_time;
    }

    public void setBusiness_sale_start_time(String business_sale_start_time) {
        this.business_sale_start_time = business_sale_start_time;
    }

    public String getBusiness_serve() {
        return business_serve;
    }

    public void setBusiness_serve(String business_serve) {
        this.business_serve = business_serve;
    }

    public int getBusiness_status() {
        return business_status;
    }

    public void setBusiness_status(int business_status) {
        this.business_status = business_status;
    }

    public int getBusiness_store_num() {
        return business_store_num;
    }

    public void setBusiness_store_num(int business_store_num) {
        this.business_store_num = business_store_num;
    }

    public String getBusiness_system() {
        return business_system;
    }

    public void setBusiness_system(String business_system) {
        this.business_system = business_system;
    }

    public String getBusiness_thumb_image() {
        return business_thumb_image;
    }

    public void setBusiness_thumb_image(String business_thumb_image) {
        this.business_thumb_image = business_thumb_image;
    }

    public String getBusiness_tips() {
        return business_tips;
    }

    public void setBusiness_tips(String business_tips) {
        this.business_tips = business_tips;
    }

    public int getBusiness_type() {
        return business_type;
    }

    public void setBusiness_type(int business_type) {
        this.business_type = business_type;
    }

    public String getBusiness_update_time() {
        return business_update_time;
    }

    public void setBusiness_update_time(String business_update_time) {
        this.business_update_time = business_update_time;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getProp_business_level() {
        return prop_business_level;
    }

    public void setProp_business_level(int prop_business_level) {
        this.prop_business_level = prop_business_level;
    }

    public int getProp_currency_num() {
        return prop_currency_num;
    }

    public void setProp_currency_num(int prop_currency_num) {
        this.prop_currency_num = prop_currency_num;
    }

    public String getProp_currency_type() {
        return prop_currency_type;
    }

    public void setProp_currency_type(String prop_currency_type) {
        this.prop_currency_type = prop_currency_type;
    }

    public int getProp_mix_buy_num() {
        return prop_mix_buy_num;
    }

    public void setProp_mix_buy_num(int prop_mix_buy_num) {
        this.prop_mix_buy_num = prop_mix_buy_num;
    }

    public String getProp_send_time() {
        return prop_send_time;
    }

    public void setProp_send_time(String prop_send_time) {
        this.prop_send_time = prop_send_time;
    }

    public String getProp_use_style() {
        return prop_use_style;
    }

    public void setProp_use_style(String prop_use_style) {
        this.prop_use_style = prop_use_style;
    }

    /**
     * Second field group, declared after its accessors. prop_currency_num is an int and
     * prop_currency_type a free String, and nothing links the two.
     */
    private String img_url;
    private int prop_business_level;
    private int prop_currency_num;
    private String prop_currency_type;
    private int prop_mix_buy_num;
    private String prop_send_time;
    private String prop_use_style;

    /**
     * From here on, each field is declared directly after its getter and setter pair.
     */
    public int getAccount_platform_id() {
        return account_platform_id;
    }

    public void setAccount_platform_id(int account_platform_id) {
        this.account_platform_id = account_platform_id;
    }

    private int account_platform_id;

    public String getAccount_role() {
        return account_role;
    }

    public void setAccount_role(String account_role) {
        this.account_role = account_role;
    }

    private String account_role;


    /**
     * Held as a String, so, like the prices, it must be parsed before any arithmetic.
     */
    public String getAccount_used_money() {
        return account_used_money;
    }

    public void setAccount_used_money(String account_used_money) {
        this.account_used_money = account_used_money;
    }

    private String account_used_money;

    public String getBusiness_platform_name() {
        return business_platform_name;
    }

    public void setBusiness_platform_name(String business_platform_name) {
        this.business_platform_name = business_platform_name;
    }

    /**
     * business_platform_name and platform_name are separate fields, and setting one does not
     * update the other.
     */
    private String business_platform_name;

    /**
     * Typed as Object, so the getter returns whatever was stored, null or any type. Callers must
     * check the runtime type before casting.
     */
    public Object getBusiness_delete_time() {
        return business_delete_time;
    }

    public void setBusiness_delete_time(Object business_delete_time) {
        this.business_delete_time = business_delete_time;
    }

    /**
     * Written along with the other fields when the bean is serialized, so serialization succeeds
     * only if the object held here is Serializable or null.
     */
    private Object business_delete_time;

    public int getBusiness_user_id() {
        return business_user_id;
    }

    public void setBusiness_user_id(int business_user_id) {
        this.business_user_id = business_user_id;
    }

    private int business_user_id;

    /**
     * Unlike the other times, this one is an int, so an unset value reads 0 rather than null.
     */
    public int getBusiness_online_end_time() {
        return business_online_end_time;
    }

    public void setBusiness_online_end_time(int business_online_end_time) {
        this.business_online_end_time = business_online_end_time;
    }

    private int business_online_end_time;

    public String getBusiness_settle() {
        return business_settle;
    }

    public void setBusiness_settle(String business_settle) {
        this.business_settle = business_settle;
    }

    private String business_settle;

    public String getBusiness_operate_message() {
        return business_operate_message;
    }

    public void setBusiness_operate_message(String business_operate_message) {
        this.business_operate_message = business_operate_message;
    }

    private String business_operate_message;

    public String getMember_real_name() {
        return member_real_name;
    }

    public void setMember_real_name(String member_real_name) {
        this.member_real_name = member_real_name;
    }

    private String member_real_name;

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    /**
     * account_name and member_real_name are independent Strings, and both are null until set.
     */
    private String account_name;

    public String getPlatform_name() {
        return platform_name;
    }

    public void setPlatform_name(String platform_name) {
        this.platform_name = platform_name;
    }

    private String platform_name;

    /**
     * Same rule as business_delete_time: an untyped Object whose runtime type callers must check
     * before casting.
     */
    public Object getSettle_account() {
        return settle_account;
    }

    public void setSettle_account(Object settle_account) {
        this.settle_account = settle_account;
    }

    /**
     * Must hold a Serializable value or null for this bean to serialize.
     */
    private Object settle_account;

}
