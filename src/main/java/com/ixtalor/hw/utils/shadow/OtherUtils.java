/*
 * isEmpty forwards to ObjectUtil.isEmptyObject, whose rules decide what counts as empty.
 */
package com.ixtalor.hw.utils.shadow;

import app.util.ObjectUtil;

/**
 * 空值判断（即 app.util.ObjectUtil）
 */
public class OtherUtils {

    public static boolean isEmpty(Object obj) {
        return ObjectUtil.isEmptyObject(obj);
    }
}
