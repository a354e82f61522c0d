package com.ixtalor.hw.bean;

public class CollectGameBean {
    public String id;//游戏id
    public int is_new;//1表示最新游戏，0表示非最新游戏
    public int has_gift;//1表示有礼包，0表示无礼包
    public int has_serve;//1表示有开服，0表示无开服
    public int has_activity;//1表示有活动，0表示无活动
    public int has_vip;//1表示有VIP，0表示无VIP
    public String name;//游戏名称
    public String features;//游戏一句话描述
    public String game_type;//游戏类型
    public String iconurl;//游戏ICON
    /**
     * Unlike the int flags above, is_bt is a String, so compare with "1", not 1.
     */
    public String is_bt;//1表示是bt游戏，0表示不是bt游戏
    public String downNum;//游戏下载数量
    public String discount;//游戏折扣
    public String bgurl;//游戏描述图片
    public String game_like_name;
    public int game_status;

}
