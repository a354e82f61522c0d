package com.ixtalor.hw.utils.shadow;

/**
 * The same as com.ixtalor.hw.utils.LogUtils, for the code that imports it from this package.
 */
public class LogUtils extends com.ixtalor.hw.utils.LogUtils {
}
