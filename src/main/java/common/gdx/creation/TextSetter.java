/*
 * Contract for components that accept text, with two helpers. trySetText sets the text only when
 * the object implements TextSetter and returns whether it did, so a call on any other object is a
 * no-op. SetTextCall adapts a fixed setter into a one-argument Callable that forwards its argument
 * as text.
 */
package common.gdx.creation;

import common.util.interfaces.Callable;

public interface TextSetter {

    void setText(CharSequence text);

    class Methods {

        public static boolean trySetText(Object component, CharSequence text) {
            if(component instanceof TextSetter) {
                ((TextSetter) component).setText(text);
                return true;
            }
            return false;
        }

        public static final class SetTextCall implements Callable.CP {
                                                                                    public final TextSetter setter;

                 public SetTextCall (TextSetter setter) {
                                                                                            this.setter = setter;
                                                        }

                @Override
                        public void call (Object o) {
                                                                                        // The argument must be a String or null. Any other
                                                                                        // CharSequence, such as a StringBuilder, makes this
                                                                                        // cast throw ClassCastException.
                                                                                        final String text = (String) o;
                                                        setter.setText(text);
                                    }
                        }
    }
}
