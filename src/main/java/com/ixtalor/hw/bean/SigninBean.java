/*
 * Holds the data for the sign-in and points page: the user's point total, a set of per-task
 * counters and one reward table per task. The reward tables come in two shared shapes.
 * SearchPointRuleBean has three slots and is reused through subclassing by the comment and pay
 * rules. DownPointRuleBean has one slot and is reused by the opinion and every-day rules, and
 * PointSignNumBean alone has seven slots. Every getter and setter reads or writes its field
 * directly, so the ints start at 0 and the nested tables at null until the bean is filled.
 */
package com.ixtalor.hw.bean;

/**
 * 签到页数据（v3.user/pointIndex）
 */
public class SigninBean {
    /**
     * The point_*_num counters, point_sign_day, user_point and point_today_is are plain ints with
     * no range checks. Nothing in this class ties a counter to its reward table, so any pairing of
     * the two is made by the caller.
     */
    private int point_comment_num;
    private int point_down_num;
    private int point_login_num;
    private int point_opinion_num;
    private int point_pay_num;
    private int point_search_num;
    private int point_sign_day;
    private int user_point;
    private int point_today_is;
    /**
     * The seven-slot table for consecutive sign-in days. It is null until set, so check it before
     * reading a slot.
     */
    private PointSignNumBean point_sign_num;
    /**
     * Each task's table has its own type even where the shape is shared, so a setter accepts only
     * its own subclass. For example, setComment_point_rule takes a CommentPointRuleBean, not a
     * plain SearchPointRuleBean.
     */
    private SearchPointRuleBean search_point_rule;
    private CommentPointRuleBean comment_point_rule;
    private DownPointRuleBean down_point_rule;
    private PayPointRuleBean pay_point_rule;
    private OpinionPointRuleBean opinion_point_rule;
    private EveryDayPointRuleBean every_day_point_rule;

    public int getPoint_comment_num() {
        return point_comment_num;
    }

    public void setPoint_comment_num(int point_comment_num) {
        this.point_comment_num = point_comment_num;
    }

    public int getPoint_down_num() {
        return point_down_num;
    }

    public void setPoint_down_num(int point_down_num) {
        this.point_down_num = point_down_num;
    }

    public int getPoint_login_num() {
        return point_login_num;
    }

    public void setPoint_login_num(int point_login_num) {
        this.point_login_num = point_login_num;
    }

    public int getPoint_opinion_num() {
        return point_opinion_num;
    }

    public void setPoint_opinion_num(int point_opinion_num) {
        this.point_opinion_num = point_opinion_num;
    }

    public int getPoint_pay_num() {
        return point_pay_num;
    }

    public void setPoint_pay_num(int point_pay_num) {
        this.point_pay_num = point_pay_num;
    }

    public int getPoint_search_num() {
        return point_search_num;
    }

    public void setPoint_search_num(int point_search_num) {
        this.point_search_num = point_search_num;
    }

    public int getPoint_sign_day() {
        return point_sign_day;
    }

    public void setPoint_sign_day(int point_sign_day) {
        this.point_sign_day = point_sign_day;
    }

    public int getUser_point() {
        return user_point;
    }

    public void setUser_point(int user_point) {
        this.user_point = user_point;
    }

    public int getPoint_today_is() {
        return point_today_is;
    }

    public void setPoint_today_is(int point_today_is) {
        this.point_today_is = point_today_is;
    }

    public PointSignNumBean getPoint_sign_num() {
        return point_sign_num;
    }

    public void setPoint_sign_num(PointSignNumBean point_sign_num) {
        this.point_sign_num = point_sign_num;
    }

    public SearchPointRuleBean getSearch_point_rule() {
        return search_point_rule;
    }

    public void setSearch_point_rule(SearchPointRuleBean search_point_rule) {
        this.search_point_rule = search_point_rule;
    }

    public CommentPointRuleBean getComment_point_rule() {
        return comment_point_rule;
    }

    public void setComment_point_rule(CommentPointRuleBean comment_point_rule) {
        this.comment_point_rule = comment_point_rule;
    }

    public DownPointRuleBean getDown_point_rule() {
        return down_point_rule;
    }

    public void setDown_point_rule(DownPointRuleBean down_point_rule) {
        this.down_point_rule = down_point_rule;
    }

    public PayPointRuleBean getPay_point_rule() {
        return pay_point_rule;
    }

    public void setPay_point_rule(PayPointRuleBean pay_point_rule) {
        this.pay_point_rule = pay_point_rule;
    }

    public OpinionPointRuleBean getOpinion_point_rule() {
        return opinion_point_rule;
    }

    public void setOpinion_point_rule(OpinionPointRuleBean opinion_point_rule) {
        this.opinion_point_rule = opinion_point_rule;
    }

    public EveryDayPointRuleBean getEvery_day_point_rule() {
        return every_day_point_rule;
    }

    public void setEvery_day_point_rule(EveryDayPointRuleBean every_day_point_rule) {
        this.every_day_point_rule = every_day_point_rule;
    }

    /**
     * 连续签到第 N 天的奖励（键 "1".."7"）
     */
    public static class PointSignNumBean {
        /**
         * Slot k holds the reward for day k and is read through get_$k(); the third day's reward,
         * for example, is get_$3(). There is no indexed accessor, so code that picks the day at
         * runtime must branch over the seven getters.
         */
        private int _$1;
        private int _$2;
        private int _$3;
        private int _$4;
        private int _$5;
        private int _$6;
        private int _$7;

        public int get_$1() {
            return _$1;
        }

        public void set_$1(int _$1) {
            this._$1 = _$1;
        }

        public int get_$2() {
            return _$2;
        }

        public void set_$2(int _$2) {
            this._$2 = _$2;
        }

        public int get_$3() {
            return _$3;
        }

        public void set_$3(int _$3) {
            this._$3 = _$3;
        }

        public int get_$4() {
            return _$4;
        }

        public void set_$4(int _$4) {
            this._$4 = _$4;
        }

        public int get_$5() {
            return _$5;
        }

        public void set_$5(int _$5) {
            this._$5 = _$5;
        }

        public int get_$6() {
            return _$6;
        }

        public void set_$6(int _$6) {
            this._$6 = _$6;
        }

        public int get_$7() {
            return _$7;
        }

        public void set_$7(int _$7) {
            this._$7 = _$7;
        }
    }

    /**
     * 搜索任务第 N 次的奖励（键 "1".."3"）
     */
    public static class SearchPointRuleBean {
        /**
         * Three slots, one per occurrence of the task: get_$1() gives the first time and get_$3()
         * the third, and a fourth occurrence has no slot. CommentPointRuleBean and
         * PayPointRuleBean extend this class, so adding or removing a slot here changes all three
         * rule tables.
         */
        private int _$1;
        private int _$2;
        private int _$3;

        public int get_$1() {
            return _$1;
        }

        public void set_$1(int _$1) {
            this._$1 = _$1;
        }

        public int get_$2() {
            return _$2;
        }

        public void set_$2(int _$2) {
            this._$2 = _$2;
        }

        public int get_$3() {
            return _$3;
        }

        public void set_$3(int _$3) {
            this._$3 = _$3;
        }
    }

    /**
     * 评论任务第 N 次的奖励（键 "1".."3"）
     */
    public static class CommentPointRuleBean extends SearchPointRuleBean {
    }

    /**
     * 下载任务的奖励（键 "1".."1"）
     */
    public static class DownPointRuleBean {
        /**
         * A single slot. OpinionPointRuleBean and EveryDayPointRuleBean extend this class, so
         * their rules also hold one reward, read through get_$1(), and any change here reaches
         * both.
         */
        private int _$1;

        public int get_$1() {
            return _$1;
        }

        public void set_$1(int _$1) {
            this._$1 = _$1;
        }
    }

    /**
     * 充值任务第 N 次的奖励（键 "1".."3"）
     */
    public static class PayPointRuleBean extends SearchPointRuleBean {
    }

    /**
     * 反馈任务的奖励（键 "1".."1"）
     */
    public static class OpinionPointRuleBean extends DownPointRuleBean {
    }

    /**
     * 每日登录的奖励（键 "1".."1"）
     */
    public static class EveryDayPointRuleBean extends DownPointRuleBean {
    }
}
