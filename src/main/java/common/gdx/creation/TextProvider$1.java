package common.gdx.creation;

import common.util.array.ObjectsCall;

public final class TextProvider$1 implements ObjectsCall {
																			@Override
																			public boolean compare (Object p0, Object p1) {
																										// String.equals is false for a non-String
																										// CharSequence, even with identical characters.
																										return ((String) p0).equals(((TextProvider) p1).getText());
																				}
				}
