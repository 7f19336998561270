package common.gdx.creation;

import common.util.CalcUtils;

/**
 * Every setProgressValue call ends in NullPointerException, since the thrown value is null.
 */
public final class ProgressData2$Methods$1 implements ProgressData2 {
																			@Override
																			public void setProgressValue (float p0) {
																																CalcUtils.mapFloat(p0, 0.0F, 1.0F, 0.0F, 0.0F);
																										throw null;
																				}
				}
