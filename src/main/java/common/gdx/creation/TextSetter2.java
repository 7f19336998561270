/*
 * Text-setting contract whose setText2 accepts any CharSequence.
 */
package common.gdx.creation;

public interface TextSetter2 {

    void setText2(CharSequence text);
}
