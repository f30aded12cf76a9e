/*
 * Stand-in for Huawei Mobile Services (HMS Core framework), written from the project's callers. It
 * stands for a device without HMS Core: this helper only asks Android.
 */
package com.huawei.hms.framework.common;

import android.content.Context;

public class ContextCompat {
    private ContextCompat() {
    }

    public static Object getSystemService(Context context, String name) {
        return context == null || name == null ? null : context.getSystemService(name);
    }
}
