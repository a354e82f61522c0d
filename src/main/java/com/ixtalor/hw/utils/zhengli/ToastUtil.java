package com.ixtalor.hw.utils.zhengli;

/**
 * The same as com.ixtalor.hw.utils.ToastUtil, for the code that imports it from this package.
 */
public class ToastUtil extends com.ixtalor.hw.utils.ToastUtil {
}
