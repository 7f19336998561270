package common.gdx.creation;

import common.util.array.ObjectsCall;

/**
 * Applies the Float in p1 to the setter in p0; never reports a match.
 */
public final class ProgressData2$Methods$4 implements ObjectsCall {
																			@Override
																			public boolean compare (Object p0, Object p1) {
																			((ProgressSetter2) p0).setProgressValue((Float) p1);
																										return false;
																				}
				}
