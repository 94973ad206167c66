/*
 * Checks that Constants.getInstance returns one shared instance. It also checks that its colour
 * list holds eighteen resource ids in a fixed order, color17 first, each resolving to a different
 * colour value.
 */
package com.melsaro.soundapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.melsaro.sea.sounds.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class ConstantsTest
{
	@Test
	public void paletteHoldsTheEighteenColoursColor17First()
	{
		Context context = RuntimeEnvironment.getApplication();
		Constants constants = Constants.getInstance(context);
		// A second call with the same context returns the same object.
		assertSame(constants, Constants.getInstance(context));
		assertEquals(Arrays.asList(R.color.color17, R.color.color9, R.color.color10, R.color.color11,
				R.color.color12, R.color.color13, R.color.color14, R.color.color15, R.color.color16, R.color.color18,
				R.color.color1, R.color.color2, R.color.color3, R.color.color4, R.color.color5, R.color.color6,
				R.color.color7, R.color.color8), constants.mListColor);
		HashSet<Integer> colours = new HashSet<>();
		for (int id : constants.mListColor)
		{
			colours.add(context.getColor(id));
		}
		// The set of resolved colours has eighteen entries only if no two resources share a colour
		// value.
		assertEquals(18, colours.size());
	}
}
