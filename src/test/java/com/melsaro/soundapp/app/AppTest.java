/*
 * Robolectric tests of the list screen and the tap flow. They launch MainActivity with the asset
 * load run inline and check every listed sound's title, uri and drawables against the app's
 * resources. They then follow a tap into ListenActivity and check what it shows and what it sends
 * to SoundService.
 */
package com.melsaro.soundapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.melsaro.sea.sounds.R;
import com.melsaro.soundapp.manager.SoundService;
import com.melsaro.soundapp.model.SoundObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
	/**
	 * Resource-name stems in the order the list shows them, so index i names the item at position
	 * i.
	 */
	private static final String[] NAMES = {"beach_wave", "big_waterfall", "calm_ocean_waves", "calm_ocean",
			"dolphins_at_beach", "oceantic", "river_flowing", "river_lake", "river_rowing", "sea", "sea_waves",
			"underwater_fish", "walking_in_shallow_river", "water_splashing"};

	private MainActivity launch()
	{
		// Runs AsyncTask background work on the calling thread. Idling the main looper then
		// delivers the load's result, so the adapter is set before launch returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static Parcel parcel(SoundObject soundObject)
	{
		Parcel parcel = Parcel.obtain();
		soundObject.writeToParcel(parcel, 0);
		// Rewinds to the start so the next reads begin with the first field.
		parcel.setDataPosition(0);
		return parcel;
	}

	@Test
	public void launchListsAllSoundsInTheSwitchOrder()
	{
		MainActivity activity = launch();
		ListAdapter adapter = activity.getListAdapter();
		assertEquals(NAMES.length, adapter.getCount());
		assertEquals("Beach wave", adapter.getItem(0));
		assertEquals("Calm ocean waves", adapter.getItem(2));
		assertEquals("Water splashing", adapter.getItem(13));
		for (int i = 0; i < NAMES.length; i++)
		{
			String name = NAMES[i];
			// Every icon is "circle_" plus the stem, except beach_wave, whose icon name is
			// beach_wavest.
			String icon = "circle_" + (name.equals("beach_wave") ? "beach_wavest" : name);
			// The copy made from the parcel keeps all four values.
			SoundObject copy = SoundObject.CREATOR.createFromParcel(parcel(activity.mList.get(i)));
			assertEquals(adapter.getItem(i), copy.getmTitleSound());
			assertEquals("android.resource://com.melsaro.sea.sounds/" + id(activity, name, "raw"), copy.getmUriSound());
			assertEquals(id(activity, "bg_" + name, "drawable"), copy.getResourceBackgroundId());
			Parcel fields = parcel(copy);
			fields.readString();
			fields.readString();
			fields.readInt();
			// The reads above skip the title, uri and background, so this fourth value is the icon
			// id.
			assertEquals(id(activity, icon, "drawable"), fields.readInt());
		}
	}

	private static int id(MainActivity activity, String name, String type)
	{
		int id = activity.getResources().getIdentifier(name, type, activity.getPackageName());
		// getIdentifier returns 0 for a name it cannot find, so this fails on a missing resource.
		assertNotEquals(0, id);
		return id;
	}

	@Test
	public void tappingASoundOpensItAndPlaysItsUri()
	{
		MainActivity activity = launch();
		// Position 9 is "sea" in NAMES, so the opened sound is titled "Sea".
		activity.getListView().performItemClick(null, 9, 9);
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(ListenActivity.class.getName(), open.getComponent().getClassName());
		SoundObject sea = open.getParcelableExtra("sound_obj");
		assertEquals("Sea", sea.getmTitleSound());
		assertEquals(0, open.getParcelableArrayListExtra("effect").size());

		ListenActivity listen = Robolectric.buildActivity(ListenActivity.class, open).setup().get();
		// setContentView puts the TextView in as the only child of the content frame.
		TextView title = (TextView) ((ViewGroup) listen.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Sea", title.getText().toString());
		assertEquals(R.drawable.bg_sea, shadowOf(title.getBackground()).getCreatedFromResId());
		Intent service = shadowOf(listen).getNextStartedService();
		assertEquals(SoundService.class.getName(), service.getComponent().getClassName());
		assertEquals("android.resource://com.melsaro.sea.sounds/" + R.raw.sea, service.getStringExtra("uri_sound"));
		assertEquals("Sea", service.getStringExtra("title"));
		assertEquals(sea, service.getParcelableExtra("sound_obj"));
	}
}
