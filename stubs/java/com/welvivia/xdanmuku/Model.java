package com.welvivia.xdanmuku;

/**
 * Stand-in for xdanmuku's Model, written from the app's calls: the base class of a danmu item.
 */
public class Model {
}
