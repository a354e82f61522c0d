/*
 * Seven public String fields in one declaration, all null until assigned and never checked.
 */
package com.ixtalor.hw.bean;

public class ReimburseInfo {
    public String uid,type,token,account,real_name,cause,money;
}
