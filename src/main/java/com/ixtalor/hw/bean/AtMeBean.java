/*
 * Maps one reply message to an xUtils database row, one @Column per stored field. It is
 * Serializable, so it can be passed as an Intent extra.
 */
package com.ixtalor.hw.bean;

import java.io.Serializable;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * @我（反馈回复）消息；status 取自 is_read，0 为未读
 */
@Table(name = "AtMe")
public class AtMeBean implements Serializable {
    /**
     * The id comes from the data, not from the database, since autoGen is false.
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
    @Column(name = "opinion_type")
    public String opinion_type;
    @Column(name = "ask_time")
    public int ask_time;
    @Column(name = "opinion_status")
    public int opinion_status;
    @Column(name = "question_type")
    public String question_type;
    public List<String> opinion_img;
}
