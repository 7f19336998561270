/*
 * Holds one alignment record (target actor, align and the two offsets); the constructor's boolean
 * argument is not stored.
 */
package common.gdx.creation;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;

public class CreateProperties {
    public CreateHelper.Align align;
    public float offsetX, offsetY;
    public Actor target = null;

    public CreateProperties(Actor actor, CreateHelper.Align align, float offsetX, float offsetY, boolean assetData) {

        this.target = actor;
        this.align = align;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
