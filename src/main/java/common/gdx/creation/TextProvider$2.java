package common.gdx.creation;

import common.util.array.ObjectsCall;

public final class TextProvider$2 implements ObjectsCall {
																			@Override
																			public boolean compare (Object p0, Object p1) {
																										// Same test as TextProvider$1 with arguments
																										// swapped: provider first, String second.
																										final TextProvider provider = (TextProvider) p0;
																										return ((String) p1).equals(provider.getText());
																				}
				}
