package com.ixtalor.hw.callback;

/**
 * An entry picked in the linkage window.
 */
public interface LinkAgeListener {
    void checkedResult(String name, int id);
}
