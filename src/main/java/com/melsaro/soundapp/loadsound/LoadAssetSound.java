/*
 * Loads the app's bundled raw sounds on a background thread and hands them to a listener on the
 * main thread. Reflection over the generated raw-resource class finds each sound file. Each
 * recognised name is turned into a SoundObject with a display title, a playback URI and matching
 * drawables, plus an order key. The objects are then sorted by those keys before onPostExecute
 * passes the list to the listener given at construction.
 */
package com.melsaro.soundapp.loadsound;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.melsaro.sea.sounds.R;
import com.melsaro.soundapp.model.SoundObject;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class LoadAssetSound extends AsyncTask<Void, Void, Void>
{
	/**
	 * Filled on the worker thread and read by the listener only after onPostExecute, so the list
	 * is handed over once, when it is complete.
	 */
	ArrayList<SoundObject> mList = new ArrayList<>();
	private onLoadSound mListener;
	Context mContext;


	public LoadAssetSound(Context mContext, onLoadSound mListener) {
		super();

		this.mContext = mContext;
		this.mListener = mListener;
	}

	@Override
	protected Void doInBackground(Void... params) {

		// Every public field of the generated raw class is one bundled raw file, so the set of
		// sounds comes from the resources themselves rather than a fixed list.
		Field[] fields = R.raw.class.getFields();
		Uri uri = null;
		ArrayList<Integer> listSort = new ArrayList<Integer>();
        for (int count = 0; count < fields.length; count++)
		{
            // An exception for one field is caught and ignored, so that field is skipped and the
            // loop goes on with the next.
            try {
				// A result of 0 means no raw resource by that name exists in this package, and
				// such fields are skipped.
				int resourceID = mContext.getResources().getIdentifier(fields[count].getName(), "raw" , mContext.getPackageName());

				if (resourceID != 0)
				{
					SoundObject soundObject = new SoundObject();
					// Turns the resource name into a title: "beach_wave" becomes "beach wave",
					// then "Beach wave" once its first letter is upper-cased.
					String title = fields[count].getName().replace("_", " ");
					soundObject.setmTitleSound(title.substring(0, 1).toUpperCase() + title.substring(1));
					// The android.resource URI names the raw file by package and numeric id, so a
					// player can open it like any other Uri.
					uri = Uri.parse("android.resource://" + mContext.getPackageName() + "/" + resourceID);
					soundObject.setmUriSound(uri.toString());
					// Only names listed here are added; any other raw file gets a title and URI
					// but is dropped. Each case adds the object and its key together, keeping
					// mList and listSort the same length and index-aligned for the sort.
					switch (fields[count].getName())
					{
						case "beach_wave":


							soundObject.setResourceBackgroundId(R.drawable.bg_beach_wave);
							soundObject.setResourceIconId(R.drawable.circle_beach_wavest);
							mList.add(soundObject);
							listSort.add(1);
							break;
						case "big_waterfall":

							soundObject.setResourceBackgroundId(R.drawable.bg_big_waterfall);
							soundObject.setResourceIconId(R.drawable.circle_big_waterfall);
							mList.add(soundObject);
							listSort.add(2);
							break;

						case "calm_ocean_waves":

							soundObject.setResourceBackgroundId(R.drawable.bg_calm_ocean_waves);
							soundObject.setResourceIconId(R.drawable.circle_calm_ocean_waves);
							mList.add(soundObject);
							listSort.add(3);
							break;

						case "calm_ocean":

							soundObject.setResourceBackgroundId(R.drawable.bg_calm_ocean);
							soundObject.setResourceIconId(R.drawable.circle_calm_ocean);
							mList.add(soundObject);
							listSort.add(4);
							break;
						case "dolphins_at_beach":

							soundObject.setResourceBackgroundId(R.drawable.bg_dolphins_at_beach);
							soundObject.setResourceIconId(R.drawable.circle_dolphins_at_beach);
							mList.add(soundObject);
							listSort.add(5);
							break;

						case "oceantic":

							soundObject.setResourceBackgroundId(R.drawable.bg_oceantic);
							soundObject.setResourceIconId(R.drawable.circle_oceantic);
							mList.add(soundObject);
							listSort.add(6);
							break;

						case "river_flowing":
							soundObject.setResourceBackgroundId(R.drawable.bg_river_flowing);
							soundObject.setResourceIconId(R.drawable.circle_river_flowing);
							mList.add(soundObject);
							listSort.add(7);
							break;
						case "river_lake":

							soundObject.setResourceBackgroundId(R.drawable.bg_river_lake);
							soundObject.setResourceIconId(R.drawable.circle_river_lake);
							mList.add(soundObject);
							listSort.add(8);
							break;

						case "river_rowing":

							soundObject.setResourceBackgroundId(R.drawable.bg_river_rowing);
							soundObject.setResourceIconId(R.drawable.circle_river_rowing);
							mList.add(soundObject);
							listSort.add(9);
							break;
						case "sea":

							soundObject.setResourceBackgroundId(R.drawable.bg_sea);
							soundObject.setResourceIconId(R.drawable.circle_sea);
							mList.add(soundObject);
							listSort.add(10);
							break;
						case "sea_waves":

							soundObject.setResourceBackgroundId(R.drawable.bg_sea_waves);
							soundObject.setResourceIconId(R.drawable.circle_sea_waves);
							mList.add(soundObject);
							listSort.add(11);
							break;

						case "underwater_fish":

							soundObject.setResourceBackgroundId(R.drawable.bg_underwater_fish);
							soundObject.setResourceIconId(R.drawable.circle_underwater_fish);
							mList.add(soundObject);
							listSort.add(12);
							break;
						case "walking_in_shallow_river":

							soundObject.setResourceBackgroundId(R.drawable.bg_walking_in_shallow_river);
							soundObject.setResourceIconId(R.drawable.circle_walking_in_shallow_river);
							mList.add(soundObject);
							listSort.add(13);
							break;

						case "water_splashing":

							soundObject.setResourceBackgroundId(R.drawable.bg_water_splashing);
							soundObject.setResourceIconId(R.drawable.circle_water_splashing);
							mList.add(soundObject);
							listSort.add(14);
							break;


					}

				}
			}
			catch (Exception e){

			}

		}

		// Reorders mList by the case numbers, since the reflection order of the fields is not the
		// order used by the switch.
		bubbleSort(listSort , mList);

		return null;
	}


// Bubble sort of the sounds, keyed by their order numbers

	public void bubbleSort(ArrayList<Integer> arrSort, ArrayList<SoundObject> Sound)
	{
		// Each pass carries the largest remaining key to the end, so the inner bound shrinks by i.
		// Every key swap is repeated on Sound so each object stays beside its key; keys [3,1,2]
		// become [1,3,2], then [1,2,3] in the first pass.
		int n = arrSort.size();
		Integer temp;
		SoundObject obj;
		for(int i=0; i < n; i++){
			for(int j=1; j < (n-i); j++){
				if(arrSort.get(j-1) > arrSort.get(j)){
					//swap the elements!
					temp = arrSort.get(j-1);
					arrSort.set(j-1, arrSort.get(j));
					arrSort.set(j, temp);

					obj = Sound.get(j-1);
					Sound.set(j-1, Sound.get(j));
					Sound.set(j, obj);
				}

			}
		}

	}

	@Override
	protected void onPostExecute(Void aVoid) {
		super.onPostExecute(aVoid);
		// Runs on the main thread after doInBackground returns and delivers the sorted list to the
		// listener.
		mListener.loadSuccessfull(mList);
	}
}
