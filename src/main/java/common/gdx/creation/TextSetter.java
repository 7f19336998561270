package common.gdx.creation;

public interface TextSetter {

    void setText(CharSequence text);

    class Methods {

        /**
         * A null or non-TextSetter component returns false; argument order differs from
         * trySetImage.
         */
        public static boolean trySetText(Object component, CharSequence text) {
            if(component instanceof TextSetter) {
                ((TextSetter) component).setText(text);
                return true;
            }
            return false;
        }
    }
}
