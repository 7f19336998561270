package common.gdx.creation;

import common.util.interfaces.Callable;

public final class TextSetter$Methods$1 implements Callable.CP {
																			public final TextSetter setter;

		 public TextSetter$Methods$1 (TextSetter setter) {
																					this.setter = setter;
												}

		@Override
				public void call (Object o) {
																				// Must be a String or null; any other type throws
																				// ClassCastException.
																				final String text = (String) o;
												setter.setText(text);
							}
				}
