/*
 * Defines shared string keys for timer values, an intent filter, service state and sound
 * identifiers. It also defines a process-wide singleton that builds a fixed, ordered list of
 * colour resource IDs when it is constructed.
 */
package com.melsaro.soundapp.utils;

import android.content.Context;

import com.melsaro.sea.sounds.R;

import java.util.ArrayList;

public class Constants
{
	
	public static final String HOCUS_FOCUS_TIMER = "hokusFokusTimer";

	/**
	 * The value matches the package of the imported R class.
	 */
	public static final String INTENTFILTER_TIMER = "com.melsaro.sea.sounds";
	
	public static final String PAUSETIMER = "pausetimer";
	
	public static final String SOUNDTIMER = "soundtimer";
	
	public static final String HOCUS_FOCUS_TIMER_MILLI_SECOND = "hokusFokusTimerMilliSecond";

	/**
	 * Created lazily by getInstance and reused for the rest of the process.
	 */
	private static Constants sInstance;
	
	public static final String SOUND_OBJECT = "sound_obj";
	
	public static final String SOUND_EFFECT = "sound_effect";
	
	public static final String STARTED_SERVICE = "started_service";
	
	public static final String SOUND_PLAYING = "sound_eplaying";
	
	public static final String SEA = "sea";

	public static final String CALM_OCEAN = "calm_ocean";

	public static final String RIVER_ROWING = "river_rowing";

	public static final String WATER_SPLASHING = "water_splashing";

	public static final String BEACH_WAVE = "beach_wave";

	public static final String UNDERWATER_FISH = "underwater_fish";

	public static final String CALM_OCEAN_WAVES = "calm_ocean_waves";

	public static final String RIVER_FLOWING = "river_flowing";

	public static final String SEA_WAVES = "sea_waves";

	public static final String DOLPHINS_AT_BEACH = "dolphins_at_beach";

	public static final String OCEANTIC = "oceantic";

	public static final String BIG_WATERFALL = "big_waterfall";

	public static final String RIVER_LAKE = "river_lake";

	public static final String WALKING_IN_SHALLOW_RIVER = "walking_in_shallow_river";
	
	/**
	 * Holds resource IDs, not resolved colour values, and must be resolved through a Context.
	 * Index 0 is color17, and color1 sits at index 10.
	 */
	public ArrayList<Integer> mListColor;
	

	Context mContext;

	public Constants(Context context)
	{
		 mListColor = new ArrayList<>();
		 this.mContext = context;
		 loadColour();
	}

	/**
	 * Synchronized so concurrent first calls create only one instance. Once it exists, the context
	 * argument of later calls is ignored. The application context is stored so the singleton does
	 * not keep an Activity alive.
	 */
	public static synchronized Constants getInstance(Context context)
	{
		if (sInstance == null)
		{
			sInstance = new Constants(context.getApplicationContext());
		}
		return sInstance;
	}

	 /**
	  * Appends 18 IDs without clearing the list, so a second call duplicates every entry.
	  */
	 public void loadColour()
	  {
	      mListColor.add(R.color.color17);
	      mListColor.add(R.color.color9);
	      mListColor.add(R.color.color10);
	      mListColor.add(R.color.color11);
	      mListColor.add(R.color.color12);
	      mListColor.add(R.color.color13);
	      mListColor.add(R.color.color14);
	      mListColor.add(R.color.color15);
	      mListColor.add(R.color.color16);
	      mListColor.add(R.color.color18);
	      mListColor.add(R.color.color1);
	      mListColor.add(R.color.color2);
	      mListColor.add(R.color.color3);
	      mListColor.add(R.color.color4);
	      mListColor.add(R.color.color5);
	      mListColor.add(R.color.color6);
	      mListColor.add(R.color.color7);
	      mListColor.add(R.color.color8);
	  }
	
}
