/*
 * Plays a GIF file inside a UI group. link takes a preloaded player for the file, or builds one,
 * then shows the current frame or starts a tick chain. Each tick advances the player, uploads
 * through applyPixmap, and queues the next tick after the frame delay. The first upload creates
 * one texture on the shared drawable and passes it to setImageDrawable; later frames only flag it
 * for reload in draw. dispose, reset and relinking release the player and texture and clear queued
 * ticks.
 */
package com.belraren.gen.classes.drawSheet;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapTextureDataEx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureAsync;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Act;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Pool;
import com.soldelor.image.gif.IGifPlayer;
import com.soldelor.image.gif.IPackedGifPlayer;
import com.sydevo.packed.GifPlayerPreloader;
import com.belraren.ProgressData;

import common.gdx.GdxHelper;
import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.CalcUtils;
import common.util.IArrayUtils;
import common.util.lang.LangHelper;
import common.util.lang.StringHelper;

public class GifImageBase extends LinkModelGroup<FileHandle> implements SetupListener, Disposable, Pool.Poolable, ProgressData {

	public IGifPlayer player;
	public TextureAsync texture;
	public Runnable onAnimationDone;
	/**
	 * One drawable is reused for the group's whole life; only its region's texture is set on first
	 * upload and cleared on dispose.
	 */
	public TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion());
	public AnimationType animationType = AnimationType.none;
	/**
	 * Index last uploaded; -1 means nothing yet, so the next applyPixmap always uploads.
	 */
	public int lastFrame = -1;

	/**
	 * Set by applyPixmap once a texture exists and cleared by draw after reloading it.
	 */
	public boolean needsRefresh = false;
	public Runnable showFirstFrame = new Runnable() {
		@Override public void run () {
			applyPixmap(player.getFrame());
		}
	};

	/**
	 * Each run queues itself again through scheduleNextFrame, so the chain lasts until that method
	 * stops scheduling.
	 */
	public final Runnable animationTick = new Runnable() {
		@Override public void run () {
			if (player != null) {
				applyPixmap(player.nextFrame());
			}
			scheduleNextFrame();
		}
	};

	public float frameDelayScale = 10f;

	/**
	 * When player.isLastFrame() is true, Once switches to none, runs onAnimationDone and stops
	 * rescheduling. ForeverAndPauseWhenDone adds 5 to the wait and falls through to default, so it
	 * runs onAnimationDone as well. Other types just run the callback and keep going.
	 */
	public final void scheduleNextFrame () {
		if (animationType != AnimationType.none && player != null) {
			float add = 0;
			// Example: a player delay of 10 times the default scale 10 is 100, queued as 0.1 s; on
			// the last frame of ForeverAndPauseWhenDone it becomes 5.1 s.
			float delay = player.getDelay() * frameDelayScale;
			if (player.isLastFrame()) {
				switch (animationType) {
					case Once:
						animationType = AnimationType.none;
						LangHelper.safeRun(onAnimationDone);
						return;
					case ForeverAndPauseWhenDone: {
						add = 5;
					}
					default: {
						LangHelper.safeRun(onAnimationDone);
					}
				}
			}

			addAction(Act.sequence(Actions.delay(delay / 1000f + add), Act.run(animationTick)));
		}
	}

	/**
	 * Asserts the texture field and the drawable's texture are the same object before freeing it,
	 * then clears actions to drop queued ticks. Resetting lastFrame makes the next link upload its
	 * first frame.
	 */
	@Override public void dispose () {
		UiHelper.disposeOne(this.player);
		player = null;

		final TextureRegion drawableTextureRegion = this.drawable.getRegion();
		Texture textureFromDrawable = drawableTextureRegion.getTexture();
		LangHelper.validate(this.texture == textureFromDrawable);
		if (textureFromDrawable != null) {
			textureFromDrawable.dispose();
			drawableTextureRegion.setTexture(null);
			this.texture = null;
		}
		clearActions();
		lastFrame = -1;
	}

	@Override public void linkUIComponents () {
		super.linkUIComponents();
	}

	@Override public void link (FileHandle model) {
		super.link(model);

		if (model != null) {
			if (this.player != null || this.texture != null) {
				dispose();
			}
			GifPlayerPreloader.getInstance();
			// reuse a preloaded player for the same file if there is one
			IGifPlayer iGifPlayer = null;
			// The shared preloaded list is searched and edited under a lock on IGifPlayer.class. A
			// match is removed, so no other group can take the same player. Matching compares file
			// names only.
			synchronized (IGifPlayer.class) {
				if (GifPlayerPreloader.players != null) {
					String path = model.name();
					int count = IArrayUtils.sizeOf(GifPlayerPreloader.players);
					for (int i = 0; i < count; i++) {
						IGifPlayer preloaded = GifPlayerPreloader.players.get(i);
						if (StringHelper.isEqual(path, preloaded.getFile().name())) {
							GifPlayerPreloader.players.remove(i);
							iGifPlayer = preloaded;
							break;
						}
					}
				}
			}
			if(iGifPlayer == null){
				IPackedGifPlayer packedGifPlayer = new IPackedGifPlayer(model);
				packedGifPlayer.setup();
				iGifPlayer = packedGifPlayer;
			}
			this.player = iGifPlayer;

			// Off the main thread the first frame or tick is queued as an action, so it runs when
			// the group next acts.
			if(GdxHelper.isMainThread()){
				if (animationType == AnimationType.none) {
					LangHelper.safeRun(showFirstFrame);
				}else {
					LangHelper.safeRun(animationTick);
				}
			}else {
				if (animationType == AnimationType.none) {
					addAction(Act.run(showFirstFrame));
				}else {
					addAction(Act.run(animationTick));
				}
			}
		} else {
			dispose();
		}
	}

	/**
	 * Rejects null. A playing type first drops queued actions so only one tick chain runs. With
	 * none, a queued tick still advances one frame, then stops scheduling.
	 */
	public void setAnimationType (AnimationType animationType) {
		LangHelper.validate(animationType != null);
		this.animationType = animationType;
		if (animationType != AnimationType.none) {
			clearActions();
			actR(animationTick);
		}
	}

	public final void applyPixmap (Pixmap pixmap) {
		if (GdxHelper.isHeadless()) {
			return;
		}

		// A repeated index, for example showFirstFrame run twice, does nothing.
		if (lastFrame == player.getCurrentIndex()) {
			return;
		}
		lastFrame = player.getCurrentIndex();

		TextureAsync texture = this.texture;

		if (texture != null) {
			needsRefresh = true;
		} else {
			// The first frame builds a linearly filtered texture from the pixmap and points the
			// drawable's region at its full size.
			texture = new TextureAsync(new PixmapTextureDataEx(pixmap, null, false, false));
			this.texture = texture;
			texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			texture.filterPending = true;
			texture.applyGl();

			TextureRegion drawableTextureRegion = this.drawable.getRegion();
			drawableTextureRegion.setTexture(texture);
			drawableTextureRegion.setRegion(0, 0, texture.getWidth(), texture.getHeight());
			drawable.setRegion(drawableTextureRegion);
			setImageDrawable(drawable);
		}
	}

	/**
	 * The base version calls LangHelper.failNotAllowedEmpty, so subclasses such as GifImage300
	 * supply the real image binding.
	 */
	public void setImageDrawable (TextureRegionDrawable drawable) {
		LangHelper.failNotAllowedEmpty();
	}

	@Override public void setup () {
		Create.initLinkModelGroup(this);
	}

	@Override public void draw (Batch batch, float parentAlpha) {
		// Children are not drawn either until a first frame has created the texture.
		if(texture == null){
			return;
		}

		if (needsRefresh) {
			this.texture.load(this.texture.getTextureData());
			needsRefresh = false;
		}

		super.draw(batch, parentAlpha);
	}

	/**
	 * On return to the pool, resources are released and the type goes back to none, so a reused
	 * instance starts static.
	 */
	@Override public void reset () {
		super.reset();
		dispose();
		animationType = AnimationType.none;
	}

	@Override public float getProgress () {
		if (player != null) {
			int currentIndex = player.getCurrentIndex();
			if (currentIndex < 0) {
				return 0f;
			}
			return CalcUtils.mapInt(currentIndex, 0, player.getFrameCount(), 0, 1);
		}
		return 0;
	}

	@Override public void setProgress (float value) {
		if (player != null) {
			// The mapped float is cast to int before Math.round, so any fraction is dropped. If
			// 0.5 maps linearly to 4.5 over 10 frames, frame 4 is shown, and the tick chain
			// restarts from there.
			int newIndex = Math.round((int)CalcUtils.mapFloat(value, 0f, 1f, 0f, player.getFrameCount() - 1));
			applyPixmap(player.seekFrame(newIndex));
			clearActions();
			scheduleNextFrame();
		}
	}

	public enum AnimationType {
		none,
		Once,
		Forever,
		ForeverAndPauseWhenDone,
	}

	static class NextFrameScheduler implements Runnable{
		GifImageBase obj;

		@Override public void run () {
			obj.scheduleNextFrame();
		}
	}
}
