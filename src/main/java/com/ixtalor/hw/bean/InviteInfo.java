/*
 * Counts and money totals for two invite levels, with money held as strings.
 */
package com.ixtalor.hw.bean;

public class InviteInfo {
    public int level_one_count;
    public String level_one_money;
    public int level_two_count;
    public String level_two_money;
}
