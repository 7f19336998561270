package com.badlogic.gdx.scenes.scene2d.actions;

/**
 * Factory of the project's pooled actions.
 */
public final class Act {

	private Act() {
	}
}
