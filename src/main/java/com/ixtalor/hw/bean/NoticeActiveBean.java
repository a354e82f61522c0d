/*
 * Maps one notice or activity message to a row of the xUtils table NoticeActive, with each public
 * field stored in the column of the same name. The class is Serializable, so a whole message can
 * travel as an Intent extra.
 */
package com.ixtalor.hw.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 通知（type 0）与活动（type 1）消息；status 取自 is_read，0 为未读
 */
@Table(name = "NoticeActive")
public class NoticeActiveBean implements Serializable {
    /**
     * Primary key with autoGen = false, so the server's id is stored as given, and two messages
     * with the same id collide on one key.
     */
    @Column(name = "id", isId = true, autoGen = false)
    public int id;
    @Column(name = "title")
    public String title;
    @Column(name = "content")
    public String content;
    @Column(name = "introduction")
    public String introduction;
    @Column(name = "type")
    public int type;
    @Column(name = "time")
    public int time;
    @Column(name = "status")
    public int status;
    @Column(name = "business_notice_type")
    public int business_notice_type;
    @Column(name = "audit_status")
    public String audit_status;
    @Column(name = "business_id")
    public int business_id;
    @Column(name = "classify")
    public int classify;
}
