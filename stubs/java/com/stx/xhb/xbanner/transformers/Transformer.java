package com.stx.xhb.xbanner.transformers;

/**
 * Stand-in for XBanner's Transformer, written from the app's calls: the page-change animation.
 * Default is the plain slide of a ViewPager.
 */
public enum Transformer {
    Default
}
