/*
 * Data object for one listed item as used when placing an order. It repeats the core business_
 * fields of the listing, adds game_name and image_url, and carries two collection fields.
 * business_need is a LinkedHashMap, so iterating it returns entries in insertion order.
 * business_select is a list of BusinessSelectBean items, each holding one string. Every accessor
 * only reads or writes its one field, so no value is validated or derived.
 */
package com.ixtalor.hw.bean;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Serializable with no serialVersionUID, so the runtime derives one from the class shape and any
 * member change breaks reading older serialized instances. The map and list contents must be
 * Serializable too.
 */
public class PropOrderBean implements Serializable {

    private String business_content;
    private String business_create_time;
    private String business_desc;
    private String business_discount_price;
    private String business_game_icon;
    private int business_game_id;
    private int business_id;
    private int business_is_feature;
    private String business_name;
    /**
     * Declared as LinkedHashMap rather than Map, so only that class or a subclass can be assigned.
     * Putting a key again replaces its value but keeps its original position; for example, putting
     * a, b, then a again still iterates a, b.
     */
    private LinkedHashMap<String, String> business_need;
    private int business_operation_id;
    private int business_parent_type;
    /**
     * Price strings work as in the listing bean: parse them before arithmetic and handle null.
     */
    private String business_price;
    private String business_sale_end_time;
    private int business_sale_num;
    private String business_sale_start_time;
    private String business_serve;
    private int business_status;
    private int business_store_num;
    private String business_system;
    private String business_thumb_image;
    private String business_tips;
    private int business_type;
    private String business_update_time;
    private String game_name;
    private String image_url;
    /**
     * Null until set; each element wraps a single string that may itself be null.
     */
    private List<BusinessSelectBean> business_select;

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

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    /**
     * Returns the stored map itself rather than a copy, so changes made through the result alter
     * this bean.
     */
    public LinkedHashMap<String, String> getBusiness_need() {
        return business_need;
    }

    /**
     * Keeps the given map by reference, so later changes by the caller show through this bean;
     * null is accepted.
     */
    public void setBusiness_need(LinkedHashMap<String, String> business_need) {
        this.business_need = business_need;
    }

    /**
     * Returns the live list, so adding or removing elements through it changes this bean.
     */
    public List<BusinessSelectBean> getBusiness_select() {
        return business_select;
    }

    public void setBusiness_select(List<BusinessSelectBean> business_select) {
        this.business_select = business_select;
    }



    /**
     * Must be Serializable so the order bean can serialize its business_select list. The other
     * field starts as null.
     */
    public static class BusinessSelectBean implements Serializable {

        private String other;

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }
    }
}
