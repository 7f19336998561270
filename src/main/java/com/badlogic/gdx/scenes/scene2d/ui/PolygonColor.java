/*
 * Draws a filled polygon as a scene2d group, tinted with the actor's color. setVertices
 * triangulates the given vertices with an ear-clipping triangulator and builds a PolygonRegion
 * over a shared template texture. Position and rotation changes are copied into the PolygonSprite,
 * and draw copies position and color again before rendering. Empty or failing vertex input falls
 * back to a shared empty region.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSprite;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.math.EarClippingTriangulator;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import common.gdx.api.graphics.GfxApi;
import common.gdx.app.App;
import common.util.array.ArrayUtils;

public class PolygonColor extends CGroup implements PolygonVertex {
	public PolygonSprite polygonSprite;
	/**
	 * Created when the class loads, so getDrawableTemplate, and with it App.instance, must be
	 * usable at that point.
	 */
	static public PolygonRegion emptyRegion = new PolygonRegion(getDrawableTemplate().getRegion(), ArrayUtils.emptyFloats, ArrayUtils.emptyShorts);
	public EarClippingTriangulator triangulator;
	static public TextureRegionDrawable templateRegion;
	
	public PolygonColor() {
		triangulator = new EarClippingTriangulator();
		polygonSprite = new PolygonSprite(emptyRegion);
	}
	@Override
	public void draw(Batch batch, float alpha) {
		super.draw(batch, alpha);
		polygonSprite.setPosition(getX(), getY());
		polygonSprite.getColor().set(getColor());
		// The batch must be a PolygonSpriteBatch, otherwise this cast throws ClassCastException.
		polygonSprite.draw((PolygonSpriteBatch) batch, alpha);
	}
	@Override
	public void originUpdate() {
		super.originUpdate();
	}
	@Override
	public void positionChanged() {
		super.positionChanged();
		polygonSprite.setPosition(getX(), getY());
	}
	@Override
	public void rotationChanged() {
		super.rotationChanged();
		polygonSprite.setRotation(getRotation());
	}
	@Override
	public void setOrigin(float originX, float originY) {
		super.setOrigin(originX, originY);
	}
	@Override
	public void setVertices(float[] vertices) {
		if(ArrayUtils.isNullOrEmptyFloats(vertices)) {
			polygonSprite.setRegion(emptyRegion);
			return;
		}
		try {
			// If triangulation or region construction throws, the sprite shows the empty region
			// instead and the stack trace is printed.
			polygonSprite.setRegion(new PolygonRegion(getDrawableTemplate().getRegion(), vertices, triangulator.computeTriangles(vertices).items));
		} catch (Exception e) {
			polygonSprite.setRegion(emptyRegion);
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the cached templateRegion if one is set. Without an api holder it builds a 4x4 white
	 * RGB565 texture and caches it; with an api it returns api.getGeneratedDrawable() on each call
	 * without caching it.
	 */
	static public TextureRegionDrawable getDrawableTemplate() {
		TextureRegionDrawable region;
		if(templateRegion != null)
			return templateRegion;
		{
			GfxApi api;
			if(App.instance.apiHolder == null)
				api = null;
			else
				api = GfxApi.getInstance();
			if(api == null) {
				Pixmap pix = new Pixmap(4, 4, Pixmap.Format.RGB565);
				pix.setColor(Color.WHITE);
				pix.fillRectangle(0, 0, 4, 4);
				region = new TextureRegionDrawable(new TextureRegion(new Texture(new PixmapTextureData(pix, Pixmap.Format.RGB565, false, false))));
				templateRegion = region;
			} else
				region = api.getGeneratedDrawable();
		}
		return region;
	}
	
}
