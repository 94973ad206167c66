/*
 * Starts an asset load on creation, and when LoadAssetSound calls back with the sound list, keeps
 * that list and shows one title per sound in a simple list. A tap looks up the sound at the tapped
 * position and opens ListenActivity with the sound, its title and an empty effect list.
 */
package com.melsaro.soundapp.app;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.melsaro.soundapp.loadsound.LoadAssetSound;
import com.melsaro.soundapp.loadsound.onLoadSound;
import com.melsaro.soundapp.model.SoundEffect;
import com.melsaro.soundapp.model.SoundObject;
import com.melsaro.soundapp.utils.Constants;

import java.util.ArrayList;

/**
 * The launcher: lists the bundled sounds by title, and a tap opens the sound in ListenActivity.
 */
public class MainActivity extends ListActivity implements onLoadSound
{
	/**
	 * Replaced by the loaded list. Its order matches the adapter's titles, so a list position
	 * indexes it directly.
	 */
	ArrayList<SoundObject> mList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// This activity is both the context and the listener, so the result comes back through
		// loadSuccessfull.
		new LoadAssetSound(this, this).execute();
	}

	@Override
	public void loadSuccessfull(ArrayList<SoundObject> list)
	{
		mList = list;
		ArrayList<String> titles = new ArrayList<>();
		for (SoundObject soundObject : list)
		{
			titles.add(soundObject.getmTitleSound());
		}
		setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		SoundObject soundObject = mList.get(position);
		Intent intent = new Intent(this, ListenActivity.class);
		intent.putExtra(Constants.SOUND_OBJECT, soundObject);
		intent.putExtra("title", soundObject.getmTitleSound());
		// No effect chooser exists, so the sound plays without effects.
		intent.putParcelableArrayListExtra("effect", new ArrayList<SoundEffect>());
		startActivity(intent);
	}
}
