/*
 * Input processor that also keeps an ordered list of child processors, which can be inserted at a
 * position, appended or removed.
 */
package common.gdx.api.input;

import com.badlogic.gdx.InputProcessor;

import common.util.annotation.Keep;

@Keep
public interface InputApi extends InputProcessor {
    void insertProcessor(int position, InputProcessor inputProcessor);
    void addProcessor(InputProcessor inputProcessor);
    void removeProcessor(InputProcessor inputProcessor);
}
