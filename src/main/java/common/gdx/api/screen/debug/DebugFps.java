/*
 * Shows the frame rate as a non-touchable label, rebuilding the text "fps:" plus Gdx's current
 * frames-per-second count on every act call. The constructor builds the child label, and setStyle
 * passes style names on to that label.
 */
package common.gdx.api.screen.debug;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;

import common.gdx.creation.CreateExtension;
import common.gdx.creation.SStyleSetter;
import common.util.annotation.InstanceCreate;
import common.util.lang.StringHelper;

/**
 * Non-touchable label showing the current frames per second.
 */
@InstanceCreate
public class DebugFps extends CGroup implements SStyleSetter {

    /**
     * Reused every frame instead of building a new string; act truncates it to length 4, so its
     * first four characters must stay exactly "fps:" (e.g. "fps:60" becomes "fps:" and then
     * "fps:59").
     */
    public final StringBuilder builder;
    public CLabel fps;

    public DebugFps() {
        super();

        // init children
        {
            final CreateExtension.Builder create = CreateExtension.label(this);
            create.actor.setName("fpsLabel");
            create.addChangeListener(CLabel.setupTextSize);
            create.snapToParent = true;
            this.fps = (CLabel) create.build();
        }

        this.builder = new StringBuilder("fps:");

        // Disabled so that neither the overlay label nor its child receives touch events.
        this.setTouchable(Touchable.disabled);
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // keep only the "fps:" prefix
        this.builder.setLength(4);

        final int fps = Gdx.graphics.getFramesPerSecond();
        this.builder.append(StringHelper.numberToString(fps));

        this.fps.setText(this.builder);
    }

    @Override
    public void setStyle(String s) {
        this.fps.setStyle(s);
    }
}
