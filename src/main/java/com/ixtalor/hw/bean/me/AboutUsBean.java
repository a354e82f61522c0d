/*
 * Models an about-us response as a code, a message and a DataBean payload. DataBean holds the
 * app's contact details, download links and version fields for Android and iOS. Every accessor
 * simply stores or returns its field; nothing is parsed, checked or defaulted, so any field
 * missing from a response stays null and code stays 0. The sample in the class comment shows icon
 * arriving as an empty array, which is why that field is typed as Object rather than String.
 */
package com.ixtalor.hw.bean.me;

import java.util.List;

public class AboutUsBean {

    /**
     * code : 0
     * msg :
     * data : {"app_tel":"11","qq":"22","app_mail":"111","weixin":"1","qq_group":"22","network":"11","icon":[],"version":"2","version_name":"3","app_download":"4","app_name":"5","app_welcome":"7","about_ico":"2","ios_version":"1","ios_version_name":"3","ios_app_download":"4"}
     */

    private int code;
    private String msg;
    /**
     * Null until set, so a caller reading getData().getX() must check it first when a response
     * carried no data.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an AboutUsBean instance. It holds only strings,
     * one Object and one string list.
     */
    public static class DataBean {
        /**
         * 可拨打
         */
        private String app_tel;//公司电话
        /**
         * 可跳转
         */
        private String qq;
        /**
         * 可发邮件
         */
        private String app_mail;//邮件
        /**
         * 微信id
         */
        private String weixin;
        /**
         * 可调往群聊
         */
        private String qq_group;//官方qq群
        /**
         * 必填
         * http://www.baidu.com
         */
        private String network;//网络
        /**
         * 可跳转
         */
        private Object icon;
        /**
         * 425
         */
        private String version;
        /**
         * dq
         */
        private String version_name;
        /**
         * dawd
         */
        private String app_download;
        /**
         * dwqd
         */
        private String app_name;

        private String app_welcome;//欢迎语

        /**
         * qwdqwd
         */
        private String about_ico;//关于A

        /**
         * 1
         */

        private String ios_version;
        /**
         * 1.0.0
         */
        private String ios_version_name;
        /**
         * ios_app_download, weixin_id, qq_group_key and app_introduce do not appear in the sample
         * data above, so a response shaped like that sample leaves them null.
         */
        private String ios_app_download;

        /**
         * 微信id
         */
        private String weixin_id;
        /**
         * QQ群
         */

        private String qq_group_key;
        /**
         * Stays null, not empty, when absent, so callers should check it before iterating.
         */
        private List<String> app_introduce;


        public String getApp_tel() {
            return app_tel;
        }

        public void setApp_tel(String app_tel) {
            this.app_tel = app_tel;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        /**
         * The accessors for app_mail are named getAppMail and setAppMail, unlike the underscore
         * style of the others. Code that derives property names from accessors therefore sees
         * appMail rather than app_mail.
         */
        public String getAppMail() {
            return app_mail;
        }

        public void setAppMail(String app_mail) {
            this.app_mail = app_mail;
        }

        public String getWeixin() {
            return weixin;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        public String getQq_group() {
            return qq_group;
        }

        public void setQq_group(String qq_group) {
            this.qq_group = qq_group;
        }

        public String getNetwork() {
            return network;
        }

        public void setNetwork(String network) {
            this.network = network;
        }

        /**
         * Returns whatever was stored, such as a list or a string, so callers must check the
         * runtime type before casting.
         */
        public Object getIcon() {
            return icon;
        }

        public void setIcon(Object icon) {
            this.icon = icon;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getVersion_name() {
            return version_name;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }

        public String getApp_download() {
            return app_download;
        }

        public void setApp_download(String app_download) {
            this.app_download = app_download;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }


        public String getApp_welcome() {
            return app_welcome;
        }

        public void setApp_welcome(String app_welcome) {
            this.app_welcome = app_welcome;
        }

        public String getAbout_ico() {
            return about_ico;
        }

        public void setAbout_ico(String about_ico) {
            this.about_ico = about_ico;
        }

        public String getIos_version() {
            return ios_version;
        }

        public void setIos_version(String ios_version) {
            this.ios_version = ios_version;
        }

        public String getIos_version_name() {
            return ios_version_name;
        }

        public void setIos_version_name(String ios_version_name) {
            this.ios_version_name = ios_version_name;
        }

        public String getIos_app_download() {
            return ios_app_download;
        }

        public void setIos_app_download(String ios_app_download) {
            this.ios_app_download = ios_app_download;
        }

        /**
         * weixin_id sits beside the separate weixin field, and each is returned as stored with no
         * link between the two.
         */
        public String getWeixin_id() {
            return weixin_id;
        }

        public void setWeixin_id(String weixin_id) {
            this.weixin_id = weixin_id;
        }


        /**
         * qq_group_key is kept apart from qq_group, and neither accessor derives one from the
         * other.
         */
        public String getQq_group_key() {
            return qq_group_key;
        }

        public void setQq_group_key(String qq_group_key) {
            this.qq_group_key = qq_group_key;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it show through this bean.
         */
        public List<String> getApp_introduce() {
            return app_introduce;
        }

        public void setApp_introduce(List<String> app_introduce) {
            this.app_introduce = app_introduce;
        }
    }
}
