/*
 * Builds a lesson menu row in code. A hidden cell as wide as the screen sets the size, and a
 * two-image background follows that cell's size. The first image shows the lesson picture scaled
 * to fill and the second shows a rounded rectangle. The inherited linking runs only after these
 * children exist.
 */
package com.belraren.gen.classes;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.ui.shader.TwoCImage;
import com.badlogic.gdx.utils.Scaling;
import com.belraren.model.LectionSettings;

import common.gdx.AppSettings;
import common.gdx.api.screen.ScreenHelper;
import common.gdx.creation.CreateExtension;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;

@EmptyArrayCreate
@InstanceCreate
public class LectionMenuItemOld extends LinkModelGroup<LectionSettings> {
	@Override
	public void linkUIComponents() {
		CreateExtension.Builder<CCell> mainComponent = actor(CCell.class);

		int w = ScreenHelper.getScreenWidth();
		// The height is a fifth of the virtual width, so 1080 gives 216.
		int h = AppSettings.getVirtualWidth() / 5;

		UiHelper.setSizeInt(mainComponent.actor, w, h);
		Prop.copySizeToListener(mainComponent.actor, this, 0, 0);
		// The cell itself is hidden and serves as the size source for the listeners added below.
		mainComponent.actor.setVisible(false);
		CCell slot = mainComponent.build();
		System.out.println("LectionMenuItem.linkUIComponents() " + slot.getWidth());

		CreateExtension.Builder<TwoCImage> bg = actor(TwoCImage.class);
		// Each visible part gets a CopySizeTo listener on the cell, so the background and both
		// images track its size.
		slot.addListener(Prop.CopySizeTo.obtain(bg.actor, 0, 0));
		TwoCImage build = bg.build();

		CreateExtension.Builder<CImage> image =
				CreateExtension.<CImage>begin(build.firstImage);
		image.setImage4(model.getPictureName());
		slot.addListener(Prop.CopySizeTo.obtain(image.actor, 0, 0));
		image.alignTo(build, CreateHelper.Align.CENTER);
		// Scaling.fill keeps the picture's aspect ratio while covering the whole area, so any
		// overflow is cropped.
		image.build().setScaling(Scaling.fill);

		CreateExtension.Builder<CImage> markBg =
				CreateExtension.<CImage>begin(build.secondImage);
		markBg.setImage4("nPathMain_Linear/roundRect20{22,22,22,22}.png");
		slot.addListener(Prop.CopySizeTo.obtain(markBg.actor, 0, 0));
		markBg.alignTo(build, CreateHelper.Align.CENTER);
		markBg.build();

		// The inherited linking runs last, once the children built above are in place.
		super.linkUIComponents();
	}
}
