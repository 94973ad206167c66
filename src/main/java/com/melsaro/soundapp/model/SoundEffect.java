/*
 * A Parcelable pair of ints, written and read in the same order, so a list of effects survives
 * being put in an intent and read back.
 */
package com.melsaro.soundapp.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An effect sound played beside the main sound: its raw resource id and its volume, 0 to 100. A
 * list of them travels in intent extras under "effect".
 */
public class SoundEffect implements Parcelable
{
	private int rawId;
	/**
	 * In the service tests, an effect at 0 plays at volume 0 and one at 90 plays at 0.5 on both
	 * channels.
	 */
	private int volume;

	public SoundEffect(int rawId, int volume)
	{
		this.rawId = rawId;
		this.volume = volume;
	}

	/**
	 * Reads rawId and then volume, the order writeToParcel writes them; swapping either side would
	 * swap the two values.
	 */
	protected SoundEffect(Parcel in)
	{
		rawId = in.readInt();
		volume = in.readInt();
	}

	public static final Creator<SoundEffect> CREATOR = new Creator<SoundEffect>()
	{
		@Override
		public SoundEffect createFromParcel(Parcel in)
		{
			return new SoundEffect(in);
		}

		@Override
		public SoundEffect[] newArray(int size)
		{
			return new SoundEffect[size];
		}
	};

	public int getRawId()
	{
		return rawId;
	}

	public int getVolume()
	{
		return volume;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(rawId);
		dest.writeInt(volume);
	}
}
