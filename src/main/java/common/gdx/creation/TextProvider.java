package common.gdx.creation;

public interface TextProvider {

    /**
     * String.equals only matches a returned String, not another CharSequence type.
     */
    CharSequence getText();

    class Methods {

    }
}
