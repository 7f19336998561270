package common.gdx.creation;

/**
 * Every setProgressValue call ends in NullPointerException, since the thrown value is null.
 */
public final class ProgressData2$Methods$2 implements ProgressData2 {
																			@Override
																			public void setProgressValue (float p0) {
																										throw null;
																				}
				}
