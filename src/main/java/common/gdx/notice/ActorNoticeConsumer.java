/*
 * Extends SingleNoticeConsumer with a nested ActorPropertyChange subclass. That subclass first
 * applies the superclass change and then compares the property type, by ordinal, against the
 * add-to-parent, set-stage and return-to-pool-reset types.
 */
package common.gdx.notice;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.Prop;

public class ActorNoticeConsumer extends SingleNoticeConsumer {

    public static class AttachOrPoolResetChange extends ActorPropertyChange {

        @Override
        public void changeFor(Actor actor, Prop.PropertyType type, Object value) {

                // The superclass change runs before any type test, so it happens for every
                // property type, including the ones tested below.
                super.changeFor(actor, type, value);
                // handled property types, by ordinal
                int ordinal = type.ordinal();
                if (ordinal == Prop.PropertyType.AddIntoParent.ordinal() || ordinal == Prop.PropertyType.SetStage.ordinal()) {
                    throw null;
                }
                if (ordinal == Prop.PropertyType.ActorReturnToPoolReset.ordinal()) {
                    throw null;
                }
            }

    }
}
