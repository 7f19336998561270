/*
 * Checks how CImage.setImage sizes the actor. A drawable's minimum width and height become the
 * actor's size unless keepSizeOnImageChange is set, and listeners hear a fixed sequence of
 * property types.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.utils.PoolLv2;

/** A new image resizes the actor to the image, unless the actor keeps its size; listeners hear of it. */
public class CImageDrawableSizeTest {

	@BeforeClass
	public static void pools() {
		synchronized (PoolLv2.class) {
			if (!PoolLv2.isSetupDone)
				PoolLv2.setupPools();
		}
	}

	/**
	 * setImage takes the actor's size from these minimum sizes, 30 by 20 in the first call.
	 */
	private static BaseDrawable picture(float w, float h) {
		BaseDrawable d = new BaseDrawable();
		d.setMinWidth(w);
		d.setMinHeight(h);
		return d;
	}

	@Test
	public void newImageSizesTheActorUnlessItKeepsItsSize() {
		final List<Prop.PropertyType> heard = new ArrayList<>();
		CImage image = new CImage();
		image.addListener(new ActorPropertyChange() {
			@Override
			public void changeFor(Actor actor, Prop.PropertyType type, Object obj) {
				heard.add(type);
			}
		});
		image.setImage(picture(30, 20));
		assertEquals(30, image.getWidth(), 0.001f);
		assertEquals(20, image.getHeight(), 0.001f);
		// The order heard is the listener's own addition, then the size change, then the drawable
		// and image settings.
		assertEquals(List.of(Prop.PropertyType.ThisListenerAdd, Prop.PropertyType.Size, Prop.PropertyType.DrawableSet,
				Prop.PropertyType.ImageSet), heard);
		image.keepSizeOnImageChange = true;
		image.setImage(picture(60, 60));
		// With the flag set, the 60 by 60 drawable leaves the width at the earlier 30.
		assertEquals(30, image.getWidth(), 0.001f);
	}
}
