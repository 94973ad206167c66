/*
 * Holds a sound's title, uri string and two drawable ids. They are filled through setters after
 * the empty constructor, and flattened to a Parcel field by field so the object can ride in
 * intents between the list, ListenActivity and SoundService.
 */
package com.melsaro.soundapp.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One bundled sound: its title, its raw resource uri and its drawables. It travels in intent
 * extras under "sound_obj".
 */
public class SoundObject implements Parcelable
{
	private String mTitleSound;
	private String mUriSound;
	private int resourceBackgroundId;
	/**
	 * Has a setter but no getter, so outside the class it can only be read back from the parcel,
	 * as AppTest does.
	 */
	private int resourceIconId;

	public SoundObject()
	{
	}

	/**
	 * Fields are read in the order writeToParcel writes them: two strings, then the background id,
	 * then the icon id.
	 */
	protected SoundObject(Parcel in)
	{
		mTitleSound = in.readString();
		mUriSound = in.readString();
		resourceBackgroundId = in.readInt();
		resourceIconId = in.readInt();
	}

	public static final Creator<SoundObject> CREATOR = new Creator<SoundObject>()
	{
		@Override
		public SoundObject createFromParcel(Parcel in)
		{
			return new SoundObject(in);
		}

		@Override
		public SoundObject[] newArray(int size)
		{
			return new SoundObject[size];
		}
	};

	public String getmTitleSound()
	{
		return mTitleSound;
	}

	public void setmTitleSound(String mTitleSound)
	{
		this.mTitleSound = mTitleSound;
	}

	public String getmUriSound()
	{
		return mUriSound;
	}

	public void setmUriSound(String mUriSound)
	{
		this.mUriSound = mUriSound;
	}

	public int getResourceBackgroundId()
	{
		return resourceBackgroundId;
	}

	public void setResourceBackgroundId(int resourceBackgroundId)
	{
		this.resourceBackgroundId = resourceBackgroundId;
	}

	public void setResourceIconId(int resourceIconId)
	{
		this.resourceIconId = resourceIconId;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(mTitleSound);
		dest.writeString(mUriSound);
		dest.writeInt(resourceBackgroundId);
		dest.writeInt(resourceIconId);
	}
}
