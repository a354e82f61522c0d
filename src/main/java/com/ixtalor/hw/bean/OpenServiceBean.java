/*
 * Groups server openings under one time: a long other_time, a time string and a list of nested
 * ServerBean entries with ids, names, icon, discount, category and open time.
 */
package com.ixtalor.hw.bean;

import java.util.List;

public class OpenServiceBean {

    public long other_time;
    public String time;
    public List<ServerBean> server;

    public static class ServerBean {

        public String service_name;
        public String discount;
        public String game_icon;
        public int game_id;
        public int server_id;
        public String game_name;
        public String server_game_classify_name;
        public String server_open_time;

    }
}
