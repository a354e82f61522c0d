/*
 * Holds one top-level entry and its nested ChildBean replies as plain Serializable data objects.
 * Fields are public and assigned directly, with no validation. The one exception is ChildBean's
 * status, which is private and reached only through the ExpandableStatusFix methods that the
 * expandable-text library calls. Because both classes are Serializable, a whole entry, replies
 * included, can be passed on as one object.
 */
package com.ixtalor.hw.bean;

import com.ctetin.expandabletextviewlibrary.app.StatusType;
import com.ctetin.expandabletextviewlibrary.model.ExpandableStatusFix;

import java.io.Serializable;
import java.util.List;

public class PinglunBean implements Serializable {

    public int id;
    public String conte;
    public String gameid;
    public String icon;
    public String name;
    public String time;
    public int user_level;
    /**
     * Null until assigned, so code that walks the replies must check for null first. Serializing
     * the parent also writes this list, so the list and its elements must stay Serializable.
     */
    public List<ChildBean> child;

    public int marvellous_level;
    public String topicid;
    public int is_marvellous;

    public int comment_islike;
    public int comment_like_count;
    public int comment_overhead;

    @Override
    public String toString() {
        // Prints only the first eight fields. marvellous_level, topicid, is_marvellous and the
        // comment_ counters do not appear in the output.
        return "PinglunBean{" +
                "id=" + id +
                ", conte='" + conte + '\'' +
                ", gameid='" + gameid + '\'' +
                ", icon='" + icon + '\'' +
                ", name='" + name + '\'' +
                ", time='" + time + '\'' +
                ", user_level=" + user_level +
                ", child=" + child +
                '}';
    }

    public static class ChildBean implements ExpandableStatusFix , Serializable {

        public int id;
        public String conte;
        public String gameid;
        public String icon;
        public String name;
        public String time;
        public int user_level;
        public String user_to_name;
        public String user_to_header_img_url;

        public String topicid;

        public int comment_islike;
        public int comment_like_count;

        public int user_to_level;



        /**
         * Stays null until setStatus is called, so getStatus returns null for a reply the library
         * has not yet touched.
         */
        private StatusType status;
        @Override
        public void setStatus(StatusType status) {
            this.status=status;
        }

        @Override
        public StatusType getStatus() {
            return status;
        }

        @Override
        public String toString() {
            // Unlike the outer toString, this one includes status and the two like fields but
            // leaves out topicid and user_to_level.
            return "ChildBean{" +
                    "id=" + id +
                    ", conte='" + conte + '\'' +
                    ", gameid='" + gameid + '\'' +
                    ", icon='" + icon + '\'' +
                    ", name='" + name + '\'' +
                    ", time='" + time + '\'' +
                    ", user_level=" + user_level +
                    ", user_to_name='" + user_to_name + '\'' +
                    ", user_to_header_img_url='" + user_to_header_img_url + '\'' +
                    ", status=" + status +
                    ", comment_islike=" + comment_islike +
                    ", comment_like_count=" + comment_like_count +
                    '}';
        }
    }
}
