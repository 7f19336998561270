/*
 * Application handler that creates the shared static renderer in create and disposes it in
 * dispose.
 */
package com.badlogic.gdx.graphics.g2d;

import common.gdx.app.AppHandler;

public class StaticShapeRenderer extends AppHandler
{

	public static ShapeRendererEx renderer;

	@Override public void create()
	{
		super.create();
		
		renderer =  new ShapeRendererEx();
	}
	

	@Override public void dispose()
	{
		super.dispose();
		renderer.dispose();
	}
}
