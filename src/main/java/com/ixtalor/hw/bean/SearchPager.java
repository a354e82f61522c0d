/*
 * Plain holder of an int id and two public strings that are assigned directly.
 */
package com.ixtalor.hw.bean;

public class SearchPager {
    public int id;
    public String iconurl, name;
}
