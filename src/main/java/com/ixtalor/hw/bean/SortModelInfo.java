/*
 * Exposes only sortLetters, which is read-only here because no setter is declared.
 */
package com.ixtalor.hw.bean;

/**
 * 按拼音首字母排序的条目
 */
public class SortModelInfo {
    private String sortLetters;

    public String getSortLetters() {
        return sortLetters;
    }
}
