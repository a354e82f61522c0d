/*
 * Holds one recommended topic's title, subtitle, image, id, comment count and creation time behind
 * getters and setters that store and return values without checks. Unset int fields read as 0 and
 * unset strings as null.
 */
package com.ixtalor.hw.bean;

public class Topic_recommentBean {
	private int comment_num;
	private String topic_title;
	private String topic_img;
	private String topic_little_title;
	private int topic_id;
	/**
	 * Kept as a 32-bit int, so the largest value it can hold is 2147483647.
	 */
	private int  topic_create_time;

	public int getComment_num() {
		return comment_num;
	}

	public void setComment_num(int comment_num) {
		this.comment_num = comment_num;
	}

	public String getTopic_title() {
		return topic_title;
	}

	public void setTopic_title(String topic_title) {
		this.topic_title = topic_title;
	}

	public String getTopic_img() {
		return topic_img;
	}

	public void setTopic_img(String topic_img) {
		this.topic_img = topic_img;
	}

	public String getTopic_little_title() {
		return topic_little_title;
	}

	public void setTopic_little_title(String topic_little_title) {
		this.topic_little_title = topic_little_title;
	}

	public int getTopic_id() {
		return topic_id;
	}

	public void setTopic_id(int topic_id) {
		this.topic_id = topic_id;
	}

	public int getTopic_create_time() {
		return topic_create_time;
	}

	public void setTopic_create_time(int topic_create_time) {
		this.topic_create_time = topic_create_time;
	}
}
