/*
 * Its callbacks only write debug logs under the COUNTDOWN tag, which the service tests count to
 * see when a countdown ends.
 */
package com.melsaro.soundapp.helper;

import android.os.CountDownTimer;

/**
 * The sleep countdown that SoundService runs; it logs each second left and its end.
 */
public class CountDownTimerClass extends CountDownTimer
{
	private static final String TAG = "COUNTDOWN";

	public CountDownTimerClass(long millisInFuture, long countDownInterval)
	{
		super(millisInFuture, countDownInterval);
	}

	@Override
	public void onTick(long millisUntilFinished)
	{
		// Integer division floors, so 4999 ms left logs 4.
		AppLog.showLog(TAG, "Seconds left: " + millisUntilFinished / 1000);
	}

	@Override
	public void onFinish()
	{
		AppLog.showLog(TAG, "Timer finished");
	}
}
