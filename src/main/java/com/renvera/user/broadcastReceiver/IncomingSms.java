package com.renvera.user.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.renvera.user.activity.EnterOtpActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registered for incoming SMS broadcasts; hands the 6-digit code of a received message to the
 * code screen, when it is open.
 */
public class IncomingSms extends BroadcastReceiver {

    // Intent extra key holding the raw SMS PDUs
    public static final String SMS_BUNDLE = "pdus";

    @Override
    public void onReceive(Context parentContext, Intent intent) {
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            Matcher code = Pattern.compile("\\b\\d{6}\\b").matcher(message.getMessageBody());
            if (code.find() && EnterOtpActivity.instance() != null && !EnterOtpActivity.instance().isFinishing()) {
                EnterOtpActivity.instance().updateList(code.group());
                return;
            }
        }
    }
}
