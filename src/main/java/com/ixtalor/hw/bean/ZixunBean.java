/*
 * Serializable holder for one article's id, titles, description, image and detail URLs, and a long
 * creation time.
 */
package com.ixtalor.hw.bean;

import java.io.Serializable;

public class ZixunBean implements Serializable{
	public String article_id;
	public String title;
	public String des;
	public String child_title;
	public String imageUrl;
	public String infoUrl;

	public long create_time;
}
