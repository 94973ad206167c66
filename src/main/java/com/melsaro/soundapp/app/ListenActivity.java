/*
 * Reads the SoundObject and title from the launching intent, shows the title in one full-screen
 * TextView over the sound's background drawable, and starts SoundService with the same extras plus
 * the sound's uri string; playback itself happens in the service.
 */
package com.melsaro.soundapp.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.melsaro.soundapp.manager.SoundService;
import com.melsaro.soundapp.model.SoundObject;
import com.melsaro.soundapp.utils.Constants;

/**
 * Shows the sound's title on its background and has SoundService play it, with the effects it was
 * opened with.
 */
public class ListenActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		// The intent must carry extras with a SoundObject under this key, as a tap in MainActivity
		// supplies.
		SoundObject soundObject = extras.getParcelable(Constants.SOUND_OBJECT);

		TextView title = new TextView(this);
		title.setText(extras.getString("title"));
		title.setBackgroundResource(soundObject.getResourceBackgroundId());
		setContentView(title);

		// Passes on "sound_obj", "effect" and "title" beside the uri that SoundService plays.
		Intent intent = new Intent(this, SoundService.class);
		intent.putExtras(extras);
		intent.putExtra("uri_sound", soundObject.getmUriSound());
		startService(intent);
	}
}
