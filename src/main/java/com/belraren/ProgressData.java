package com.belraren;

import common.gdx.creation.ProgressProvider;
import common.gdx.creation.ProgressSetter;
import common.util.CalcUtils;

import java.util.Collection;

public interface ProgressData extends ProgressSetter, ProgressProvider {

	public static class Methods {

		public static <T extends ProgressSetter> void distributeProgress(final Collection<T> collection,
				final float min, final float max) {
			// The pre-increment means no element is given position 0. The last element is given
			// position collection.size(), which maps to max.
			int i = 0;
			for (final T t : collection)
				t.setProgress(CalcUtils.mapFloat(++i, 0, collection.size(), min, max));
		}
		
	}
}
