/*
 * Shows one tile of a region that has been cut into a grid, and can step through tiles over time
 * as a frame animation. splitRegion cuts the current region into tiles kept in sprites, and
 * setTile swaps the drawable's region to one of them. Each setAnimation variant fills keyFrames
 * with tile indices and sets the timing. act then advances animationTime every frame and asks
 * getKeyFrame which tile to show. getKeyFrame keeps prevFrame as the position within keyFrames and
 * reports frame changes, loop ends and completion to an optional AnimationListener.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class TiledImage extends Image {
	
	public float animationTime = 0f;
	public float frameDuration;
	public float[] frameDurations;
	public int[] keyFrames;
	public int prevFrame = 0;
	public int currentFrame = 0;
	
	public boolean isAnimationStarted = false;
	public boolean looping = false;
	
	public TextureRegion[] sprites;
	public AnimationListener animationListener;
	public boolean showAllFrames;
	
	/**
	 * Returns the tile for the current position in keyFrames. The duration is frameDuration, or
	 * frameDurations[prevFrame] when per-frame durations are set, so that array is indexed by
	 * position.
	 */
	private int getKeyFrame(float stateTime, boolean looping){
		float frameDuration = this.frameDuration;
		if(this.frameDurations != null)
			frameDuration = this.frameDurations[prevFrame];
		
		int frameNumber;
		
		if(!showAllFrames){
			// Time mode: the position is elapsed time divided by the duration, truncated; for
			// example, 0.35s with 0.1s frames gives position 3.
			frameNumber = (int)(stateTime/frameDuration);
		}else{
			// Step mode: advances at most one position per call and restarts animationTime, so no
			// frame is skipped even after a long delta.
			if(stateTime>frameDuration){
				frameNumber = prevFrame+1;
				animationTime=0;
			}else{
				frameNumber = prevFrame;
			}
		}
		
		if(!looping){
			// Running past the last position stops the animation and fires finished before the
			// tile of the last reached position is returned.
			if(frameNumber > keyFrames.length-1){
				// Saved because stopAnimation resets prevFrame to 0.
				int prev = prevFrame;
				stopAnimation();
				if(animationListener!=null){
					animationListener.finished(this);
				}
				return keyFrames[prev];
			}
			frameNumber = Math.min(keyFrames.length-1, frameNumber);
		}else{
			// In time mode animationTime keeps growing while looping, so the modulo maps it back;
			// for example, position 7 with 3 key frames becomes 1.
			frameNumber %= keyFrames.length;
			// A wrap from the last position back to 0 counts as one finished loop.
			if(prevFrame == keyFrames.length-1 && frameNumber == 0){
				if(animationListener!=null) animationListener.loopFinished();
			}
		}
		
		if(frameNumber != prevFrame){
			if(animationListener!=null){ animationListener.frameChanged(frameNumber); }
		}
		
		prevFrame = frameNumber;
		currentFrame = keyFrames[(frameNumber)];
		return currentFrame;
	}
	
	private void reset(boolean looping){
		this.isAnimationStarted = true;
		this.animationTime = 0f;
		this.prevFrame = 0;
		this.looping = looping;
	}
	
	private void setRegions(TextureRegion[][] tex2d){
		// Assumes every row is as long as the first; tiles are stored row by row, so index = row *
		// columns + column.
		sprites = new Sprite[tex2d.length*tex2d[0].length];
		int index = 0;
		for(int y = 0; y<tex2d.length; y++){
			for(int x = 0; x<tex2d[y].length; x++){
				sprites[index] = new Sprite(tex2d[y][x]);
				index++;
			}
		}
	}
	
	private void setRegion(TextureRegion texture){
		// Reuses an existing TextureRegionDrawable and only relays out the hierarchy when the
		// preferred size will change; any other drawable is replaced by a new one wrapping the
		// region.
		if(getDrawable() instanceof TextureRegionDrawable){
			
			TextureRegionDrawable rd = (TextureRegionDrawable) getDrawable();
			if(rd.getRegion() == texture) return;
			
			if(getPrefWidth() != texture.getRegionWidth() || getPrefHeight() != texture.getRegionHeight()){
				invalidateHierarchy();
			}
			rd.setRegion(texture);
		}else{
			if(getPrefWidth() != 0 || getPrefHeight() != 0){
				invalidateHierarchy();
			}
			setDrawable(new TextureRegionDrawable(texture));
		}
	}
	
	public TiledImage(TextureRegion texture){
		super(texture);
	}
	
	public TiledImage(TextureRegion texture, int columns, int rows, int tileIndex){
		this(texture);
		splitRegion(columns, rows);
		setTile(tileIndex);
	}
	
	public TiledImage(){
		super();
	}
	
	@Override
	public void act(float delta){
		super.act(delta);
		
		if(isAnimationStarted){
			// The tile is picked using the time before delta is added, so the first tile after a
			// start is chosen at time 0.
			setTile(getKeyFrame(animationTime, looping));
			animationTime+=delta;
		}
		
	}
	
	public void setAnimation(boolean looping, int frameCount, float... frameDurations){
		this.frameDurations = frameDurations;
		// Positions map directly to tiles 0..frameCount-1, and step mode is switched on so that
		// each tile is shown for its own frameDurations entry.
		keyFrames = new int[frameCount];
		for(int i=0; i<frameCount; i++){
			keyFrames[i] = i;
		}
		reset(looping);
		showAllFrames = true;
	}
	
	public void setAnimation(float[] framesDuration, int[] keyFrames){
		this.frameDurations = framesDuration;
		this.keyFrames = keyFrames;
		// Leaves showAllFrames as it was and never loops.
		reset(false);
	}
	
	public void setAnimation(float frameDuration, int... frames){
		setAnimation(frameDuration, false, frames);
	}
	
	public void setAnimation(float frameDuration, boolean looping, int... frames){
		this.frameDuration = frameDuration;
		this.keyFrames = frames;
		reset(looping);
	}
	
	public void setAnimationFromTo(float frameDuration, boolean looping, int startFrame, int endFrame){
		this.frameDuration = frameDuration;
		// The range is inclusive; for example, 2 to 5 gives keyFrames {2, 3, 4, 5}.
		keyFrames = new int[(endFrame-startFrame)+1];
		for(int i=0, l=startFrame; l<=endFrame; l++, i++){
			keyFrames[i] = l;
		}
		reset(looping);
	}
	
	public int getCurrentTile(){
		return this.currentFrame;
	}
	
	public TextureRegion setTile(int index){
		// An index at or past the number of split tiles, or a call before any split, leaves the
		// image unchanged and just returns the current region.
		if(sprites!=null&&index<sprites.length){
			setRegion(sprites[index]);
			currentFrame = index;
		}
		
		return getRegion();
	}
	
	/**Split current TextureRegion*/
	public final void splitRegionX(int xs){
		splitRegion(xs,1);
	}
	
	/**Split current TextureRegion*/
	public final void splitRegionY(int ys){
		splitRegion(1,ys);
	}
	
	/**Split current TextureRegion*/
	public final void splitRegion(int xs, int ys){
		TextureRegion region = getRegion();
		// The tile size comes from the preferred size; for example, 256 wide with 4 columns gives
		// 64-pixel tiles, and any fraction is truncated.
		int tileWidth = (int) (getPrefWidth()/xs);
		int tileHeight = (int) (getPrefHeight()/ys);
		TextureRegion[][] tex2d = region.split(tileWidth, tileHeight);
		setRegions(tex2d);
		// Shows the first tile; the preferred size is now one tile, so the actor is sized to a
		// single tile.
		setRegion(sprites[0]);
		setSize(getPrefWidth(), getPrefHeight());
	}
	
	/**Split current TextureRegion. Set given width and height to actor*/
	public void splitRegion(int xs, int ys, float width, float height){
		TextureRegion region = getRegion();
		int tileWidth = (int) (getPrefWidth()/xs);
		int tileHeight = (int) (getPrefHeight()/ys);
		TextureRegion[][] tex2d = region.split(tileWidth, tileHeight);
		setRegions(tex2d);
		setRegion(sprites[0]);
		setSize(width, height);
	}
	
	/**Set given Drawable for Actor*/
	@Override
	public void setDrawable(Drawable d){
		super.setDrawable(d);
	}
	
	/**Get current TextureRegion*/
	public TextureRegion getRegion(){
		// Casts directly, so the drawable must be a TextureRegionDrawable.
		TextureRegionDrawable rd = (TextureRegionDrawable) getDrawable();
		return rd.getRegion();
	}
	
	public boolean isAnimationPlaying(){
		return this.isAnimationStarted;
	}

	public void stopAnimation(){
		// With this flag off, act stops changing tiles and the last tile shown stays on screen.
		this.isAnimationStarted = false;
		this.animationTime = 0;
		this.prevFrame = 0;
	}
	
	public boolean isShowAllFrames() {
		return showAllFrames;
	}

	public void setShowAllFrames(boolean showAllFrames) {
		this.showAllFrames = showAllFrames;
	}
	
	public void setAnimationListener(AnimationListener listener){
		this.animationListener = listener;
	}
	
	/**
	 * Every callback does nothing by default, so a listener overrides only the events it needs.
	 */
	public static abstract class AnimationListener{
		public void frameChanged(int frameIndex){}
		public void loopFinished(){}
		public void finished(TiledImage image){}
	}
}
