/*
 * Renders one actor into an off-screen frame buffer and saves it as a PNG. saveAsImage borrows a
 * pooled instance, puts the actor inside it and sizes it to the actor, then draws a temporary
 * stage. That draw reaches drawContent, which hands saveFile to drawToFile. Afterwards the stage
 * and batch are disposed, the actor returns to its previous parent, and the canvas goes back to
 * the pool.
 */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ExtendedShader;
import com.badlogic.gdx.graphics.g2d.ShaderManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.PoolLv2;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.common.debug.DebugUtils;

import common.gdx.GdxHelper;
import common.util.annotation.InstanceCreate;
import common.util.lang.LangHelper;

/** Renders members of a group into a FBO, store pixmap into file */
@InstanceCreate
public class FBOGroupDrawToFile extends FBOGroup
{
	public FileHandle saveFile = null;
	
	public FBOGroupDrawToFile()
	{
		// Opaque RGB888 with a white background, at the exact actor size rather than a power of
		// two.
		format = Pixmap.Format.RGB888;
		backgroundColor.set(Color.WHITE);
		fitToPowerOfTwo = false;
	}
	
	/** Draws the actor on an off-screen stage and saves the result into the file */
	public static void saveAsImage(Actor toSave, FileHandle exportRelativePathTo)
	{
		// Must run on the main thread.
		GdxHelper.checkMainThread();
		FBOGroupDrawToFile toRender = PoolLv2.get(FBOGroupDrawToFile.class);
		
		Group parent = toSave.getParent();
		
		toRender.saveFile = exportRelativePathTo;
		FBOGroupDrawToFile canvas = toRender;
		// The original parent is read first so the actor can be handed back to it after rendering.
		canvas.add(toSave);
		UiHelper.copySizeToAll(toSave, canvas);
		ExtendedShader defaultShader = ShaderManager.Shaders.SpriteBatchDefaultShader.getShader();
		SpriteBatch batch = new SpriteBatch(1000, defaultShader);
		Stage stage = new Stage(new ScreenViewport(), batch);
		
		int width = (int) canvas.getWidth();
		int height = (int) canvas.getHeight();
		// Viewport matches the canvas size; the true flag centres the camera so the canvas origin
		// sits at the bottom-left corner.
		stage.getViewport().update(width, height, true);
		System.out.println("FBOGroupDrawToFile.saveAsImage() " + toSave.getName() + " " + width + "x" + height);
		stage.getRoot().addActor(canvas);
		DebugUtils.startJob("stageDraw");
		UiHelper.centerOrigin(canvas);
		// Mirrors the canvas vertically about its centred origin before the frame buffer is read
		// back.
		canvas.setScale(1, -1);
		canvas.setPosition(0, 0);
		stage.act(0);
		// Drawing the stage reaches drawContent, which writes saveFile.
		stage.draw();
		stage.dispose();
		batch.dispose();
		
		if (parent != null)
		{
			parent.addActor(toSave);
		}
		DebugUtils.endJob("stageDraw");
		// Returned to the pool, whose reset clears saveFile.
		FBOGroupDrawToFile toRecycle = PoolLv2.free(canvas);
		DebugUtils.printJobTimes();
	}
	
	@Override
	public void drawContent(Batch batch, float alpha)
	{
		// Fails unless saveFile was set beforehand.
		LangHelper.validateWithMessage(saveFile != null, "Need to setup save file");
		this.drawToFile(batch, 1, saveFile);
	}
	
	@Override
	public void reset()
	{
		super.reset();
		// Cleared so a reused pooled instance cannot write into the previous file.
		saveFile = null;
	}
	
}
