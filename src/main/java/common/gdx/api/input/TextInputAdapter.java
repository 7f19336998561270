/*
 * Text input listener whose input and cancel callbacks both do nothing, so a subclass can override
 * only one of them.
 */
package common.gdx.api.input;

import com.badlogic.gdx.Input;

public class TextInputAdapter implements Input.TextInputListener {
    @Override
    public void input(String text) {}

    @Override
    public void canceled() {}
}
