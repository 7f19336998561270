/*
 * Loading screen that builds its own actors in the constructor: a background image and two
 * GifImage300 animations. The accessors return the stored fields instead of finding the animations
 * by name. linkUIComponents lines the two animations up in a centred row halfway up the screen,
 * and draw logs once on the first frame before drawing normally.
 */
package com.belraren.screen;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.utils.Scaling;
import com.belraren.gen.classes.drawSheet.GifImage300;

import common.gdx.creation.CreateExtension;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class LoadingScreen2 extends GenericLoadingScreen {

    public boolean firstDrawDone = false;
    public GifImage300 symbol1Image;
    public GifImage300 symbol2Image;

    public LoadingScreen2() {
        CreateExtension.Builder build = CreateExtension.current();
        {
            // The background is centred on the screen at twice its relative size and scaled with
            // Scaling.fill. It therefore covers the area while keeping its aspect ratio.
            CreateExtension.Builder.imageWith(build, this, "startJpg/chineseSymbolsBackground02.png");
            build.actor.setName("backgroudImage");
            build.alignTo(this, CreateHelper.Align.CENTER);
            CreateHelper.CAlign align = CreateHelper.CAlign.CENTER_TOP;
            Actor actor = build.actor;
            // The top-centre alignment goes to the text when the actor is a CLabel, and otherwise
            // to the image's own alignment.
            if (actor instanceof CLabel) {
                CLabel label = (CLabel) actor;
                label.setWrap(true);
                byte labelAlign = align.align;
                label.setAlignment(labelAlign, labelAlign);
            } else {
                ((CImage) actor).setAlign(align.align);
            }
            build.relativeSize(2.0F, 2.0F);
            ((CImage) build.actor).setScaling(Scaling.fill);
            CImage background = (CImage) build.build();
        }

        {
            // Each animation is drawn at three-quarter scale, and its UI is instantiated before
            // build returns the actor.
            CreateExtension.Builder symbol1Builder = CreateExtension.beginIn(this, new GifImage300());
            symbol1Builder.actor.setName("symbol1");
            symbol1Builder.scaleX = 0.75F;
            symbol1Builder.scaleY = 0.75F;
            ((LinkModelGroup) symbol1Builder.actor).instantinateUi();
            symbol1Image = (GifImage300) symbol1Builder.build();
        }

        {
            CreateExtension.Builder symbol2Builder = CreateExtension.beginIn(this, new GifImage300());
            symbol2Builder.actor.setName("symbol2");
            symbol2Builder.scaleX = 0.75F;
            symbol2Builder.scaleY = 0.75F;
            ((LinkModelGroup) symbol2Builder.actor).instantinateUi();
            symbol2Image = (GifImage300) symbol2Builder.build();
        }
    }
    @Override
    public GifImage300 getFirstAnimationImage() {
        return symbol1Image;
    }

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        // The row starts at x 0, spans the full width and sits at half the height, with a minimum
        // horizontal gap of -20 between the two images.
        float x = 0;
        float y = getHeight()/2;
        float width = getWidth();
        float minHorizontalGap = -20;

        CreateHelper.layoutRowCenteredVarargs(x, y, minHorizontalGap, width, symbol1Image, symbol2Image);
    }



    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Prints a message on the first draw only; firstDrawDone stays true from then on.
        if (!firstDrawDone) {
            System.out.println("LoadingScreen2. first draw() ");
            firstDrawDone = true;
        }
        super.draw(batch, parentAlpha);
    }

    @Override
    public GifImage300 getSecondAnimationImage() {
        return symbol2Image;
    }
}
