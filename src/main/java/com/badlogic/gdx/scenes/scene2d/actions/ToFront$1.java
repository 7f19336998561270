package com.badlogic.gdx.scenes.scene2d.actions;

public final class ToFront$1 implements Runnable{
	@Override
	public void run(){
		// Always throws NullPointerException, since throw null throws that.
		throw null;
	}
}
