/*
 * Stand-in for Huawei Mobile Services (HMS Core push), written from the project's callers. It
 * stands for a device without HMS Core: HMS never delivers a message or a token to this
 * service; a test can call its methods with a RemoteMessage built from a Bundle.
 */
package com.huawei.hms.push;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** A data message; its data are the Bundle's entries, as strings. */
public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public Map<String, String> getDataOfMap() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            data.put(key, value == null ? null : value.toString());
        }
        return data;
    }
}
