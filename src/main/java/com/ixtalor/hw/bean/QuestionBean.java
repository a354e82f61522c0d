/*
 * Serializable holder for a title and a content string, both public and unvalidated.
 */
package com.ixtalor.hw.bean;

import java.io.Serializable;

public class QuestionBean implements Serializable {

    public String title;
    public String content;
}
