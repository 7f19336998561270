/*
 * Exposes a component's text as a CharSequence and adds helpers that work with that text without
 * knowing the component type. TextAsString wraps a provider as a Callable that yields the text as
 * a String. The two ObjectsCall comparers test a String against a provider's text and differ only
 * in argument order, so a caller must choose the one matching how it passes its arguments.
 */
package common.gdx.creation;

import common.util.array.ObjectsCall;
import common.util.interfaces.Callable;

public interface TextProvider {

    CharSequence getText();

    class Methods {

        public static final class TextAsString implements Callable.CR {
                                                                                    public final TextProvider provider;

                 /**
                  * Only the provider is stored; getText runs on each call(), so every call reads
                  * the current text rather than a snapshot.
                  */
                 public TextAsString (TextProvider provider) {
                                                                                            this.provider = provider;
                                                        }

                @Override
                        public Object call () {
                                                                                        final CharSequence text  = provider.getText();
                                                        // String.valueOf(Object) turns a null text into the
                                                        // four-character string "null" rather than returning
                                                        // null.
                                                        return String.valueOf(text);
                                    }
                        }
    }

    final class TextEqualsProviderText implements ObjectsCall {
                                                                                @Override
                                                                                public boolean compare (Object text, Object provider) {
                                                                                                            // String.equals matches only another String, so a
                                                                                                            // provider returning a StringBuilder or other
                                                                                                            // CharSequence never compares equal, even with
                                                                                                            // identical characters. A null provider text gives
                                                                                                            // false, while a null text argument throws
                                                                                                            // NullPointerException.
                                                                                                            return ((String) text).equals(((TextProvider) provider).getText());
                                                                                    }
                    }

    final class ProviderTextEqualsText implements ObjectsCall {
                                                                                @Override
                                                                                public boolean compare (Object providerObject, Object text) {
                                                                                                            // Same test as TextEqualsProviderText with arguments
                                                                                                            // swapped: provider first, String second.
                                                                                                            final TextProvider provider = (TextProvider) providerObject;
                                                                                                            // The String-only equality rule of the other
                                                                                                            // comparer applies here too, with the String now in
                                                                                                            // the second argument.
                                                                                                            return ((String) text).equals(provider.getText());
                                                                                    }
                    }
}
