/*
 * Public-field holder for one game server's opening details, with no logic or checks.
 */
package com.ixtalor.hw.bean;

/**
 * 开服信息类
 */
public class StartFuBean {
	public String game_name;
	public int reserve_server;
	public String server_id;
	public String server_name;
	public int server_type;
	public String start_time;
}
