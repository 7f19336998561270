/*
 * Plain data holder: the constructor stores a tag, a screen class, a byKeyCode flag, a Click and
 * the ints varargs, while keySequence is not set there and starts at 0.
 */
package common.gdx.api.screen;

import com.badlogic.gdx.scenes.scene2d.utils.Click;

import common.util.annotation.EmptyArrayCreate;

@EmptyArrayCreate
public class KeyPressedClick {

    public final String tag;

    public boolean byKeyCode;
    public Class<? extends GenericScreen> screenClass;
    public int keySequence;

    public int[] ints;

    public Click click;

    public KeyPressedClick(String tag, Class<? extends GenericScreen> screenClass, boolean byKeyCode, Click click, int... ints) {
        this.tag=tag;
        this.screenClass =screenClass;
        this.byKeyCode =byKeyCode;
        this.click = click;
        this.ints = ints;
    }

}
