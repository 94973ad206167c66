/*
 * MainActivity implements it, and the list it receives becomes both its titles and the order its
 * taps index into.
 */
package com.melsaro.soundapp.loadsound;

import com.melsaro.soundapp.model.SoundObject;

import java.util.ArrayList;

/**
 * Told by LoadAssetSound, on the main thread, when the sound list is loaded.
 */
public interface onLoadSound
{
	void loadSuccessfull(ArrayList<SoundObject> list);
}
