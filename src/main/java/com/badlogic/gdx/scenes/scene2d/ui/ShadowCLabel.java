/*
 * Shows one text as two stacked labels, the second shifted by (1, -1) from the first. Each setter
 * forwards its text or style to both labels, so the pair always stays alike.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Prop;

import common.gdx.ColorHelper;
import common.gdx.api.assets.AssetData;
import common.gdx.creation.CreateExtension;
import common.gdx.creation.SStyleSetter;
import common.gdx.creation.StyleSetter;
import common.gdx.creation.TextSetter;

public class ShadowCLabel extends CGroup implements SStyleSetter, StyleSetter, TextSetter {
    public CLabel one = CreateExtension.label(this).build();
    public CLabel two;

    public ShadowCLabel() {
        CreateExtension.Builder builder = CreateExtension.label(this);
        // The second label's colour is set on the builder's actor before that actor is built.
        ColorHelper.setActorRgba(builder.actor, 255);
        // The size-copy listener is attached only when the builder's actor implements IActor.
        ActorPropertyChange change = Prop.sizeCopyTo2(this);
        Actor actor = builder.actor;
        if (actor instanceof IActor) {
            ((IActor) actor).addListener(change);
        }
        // the second label sits on the first one, shifted by (1, -1)
        builder.alignTo(one, CreateHelper.Align.CENTER_TOP);
        builder.offset(1, -1);
        // one is built by its field initialiser before this constructor body runs, so alignTo has
        // a real target.
        two = (CLabel) builder.build();
    }

    @Override
    public void setStyle(String style) {
        one.setStyle(style);
        two.setStyle(style);
    }

    @Override
    public void setText(CharSequence text) {
        one.setText(text);
        two.setText(text);
    }

    @Override
    public void setStyle(AssetData style) {
        one.setStyle(style);
        two.setStyle(style);
    }
}
