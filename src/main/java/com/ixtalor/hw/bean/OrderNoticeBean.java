/*
 * Notice record mapped by the xUtils database layer to the OrderNotice table, one column per
 * field, and Serializable for passing between components. toString prints all seven columns.
 */
package com.ixtalor.hw.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "OrderNotice")
public class OrderNoticeBean implements Serializable {
    @Override
    public String toString() {
        return "OrderNoticeBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", is_read=" + is_read +
                ", content='" + content + '\'' +
                ", introduction='" + introduction + '\'' +
                ", time=" + time +
                ", type=" + type +
                '}';
    }

    /**
     * autoGen is false, so the caller must set a distinct id before saving; the database does not
     * assign one.
     */
    @Column(name = "id",isId = true,autoGen = false)
    public int id;
    @Column(name = "title")
    public String title;//标题
    /**
     * Stored as an int flag, 0 until set.
     */
    @Column(name = "is_read")
    public int is_read;//是否已读
    @Column(name = "content")
    public String content;//内容
    @Column(name = "introduction")
    public String introduction;//简介
    @Column(name = "time")
    public int time;//时间
    @Column(name = "type")
    public int type;//类型 1点赞,2关注 3审核 4评论
}
