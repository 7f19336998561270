package common.gdx.creation;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.Click;

public class CreateExtension$Builder$6 extends Click {
    @Override
    public void click(InputEvent event) {
        throw null;
    }
}
