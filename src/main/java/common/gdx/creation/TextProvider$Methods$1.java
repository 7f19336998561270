package common.gdx.creation;

import common.util.interfaces.Callable;

public final class TextProvider$Methods$1 implements Callable.CR {
																			public final TextProvider provider;

		 public TextProvider$Methods$1 (TextProvider provider) {
																					this.provider = provider;
												}

		@Override
				public Object call () {
																				final CharSequence text  = provider.getText();
												// String.valueOf turns a null text into the string
												// "null", never returning null.
												return String.valueOf(text);
							}
				}
