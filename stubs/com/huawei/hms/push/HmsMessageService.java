/*
 * Stand-in for Huawei Mobile Services (HMS Core push), written from the project's callers. It
 * stands for a device without HMS Core: HMS never delivers a message or a token to this
 * service; a test can call its methods with a RemoteMessage built from a Bundle.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/** Base of the app's push receiver; the HMS callbacks do nothing unless overridden. */
public class HmsMessageService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    public void onNewToken(String token, Bundle bundle) {
        onNewToken(token);
    }

    /** Called when getting a token fails. */
    public void onTokenError(Exception e) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
