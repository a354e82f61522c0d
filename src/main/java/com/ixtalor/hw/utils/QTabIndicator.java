/*
 * A concrete, empty subclass of TabIndicator, so the abstract drawable can be created; its
 * inherited fields keep their zero defaults.
 */
package com.ixtalor.hw.utils;

public class QTabIndicator extends TabIndicator {

    public QTabIndicator() {

    }

}
