/*
 * A receiver with no state: each broadcast does the same two steps, whatever the intent holds.
 */
package com.melsaro.soundapp.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The sleep alarm: when it goes off the sleep time is over, so the sound stops and "timerset" is
 * cleared, as SoundService.cancelAlarm does.
 */
public class AlarmReciever extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.stopService(new Intent(context, SoundService.class));
        // commit writes synchronously, so the flag already reads 0 once onReceive returns, as the
        // service test checks.
        context.getSharedPreferences("soundapp", Context.MODE_PRIVATE).edit().putInt("timerset", 0).commit();
    }
}
