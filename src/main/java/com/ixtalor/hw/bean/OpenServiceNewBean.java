/*
 * Pairs an open_time string with a list of OpenServiceBean groups.
 */
package com.ixtalor.hw.bean;

import java.util.List;

public class OpenServiceNewBean {

    public String open_time;
    public List<OpenServiceBean> serviceBeans;
}
