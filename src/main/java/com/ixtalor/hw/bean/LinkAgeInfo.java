/*
 * Plain id and name pair.
 */
package com.ixtalor.hw.bean;

public class LinkAgeInfo {

    public int id;
    public String name;
}
