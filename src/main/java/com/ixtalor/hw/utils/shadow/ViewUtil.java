/*
 * Finds a child view by id under parent; null if none matches.
 */
package com.ixtalor.hw.utils.shadow;

import android.view.View;

public class ViewUtil {

    public static View find(View parent, int id) {
        return parent.findViewById(id);
    }
}
