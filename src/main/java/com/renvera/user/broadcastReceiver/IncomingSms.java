package com.renvera.user.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered for incoming SMS broadcasts; onReceive does nothing, so every delivered message is
 * ignored.
 */
public class IncomingSms extends BroadcastReceiver {

    // Intent extra key holding the raw SMS PDUs
    public static final String SMS_BUNDLE = "pdus";

    @Override
    public void onReceive(Context parentContext, Intent intent) {
    }
}
