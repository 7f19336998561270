package common.gdx.creation;

import common.util.array.ObjectsCall;

public final class ProgressData2$Methods$5 implements ObjectsCall {
																			@Override
																			public boolean compare (Object o, Object __) {
																										// Argument order is the reverse of
																										// ProgressData2$Methods$4: progress first, setter
																										// second.
																										final Float progress = (Float) o;
																														((ProgressSetter2) __).setProgressValue(progress);
																										return false;
																				}
				}
