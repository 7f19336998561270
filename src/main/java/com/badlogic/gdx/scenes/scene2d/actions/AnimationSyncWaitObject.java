/*
 * Tracks an ordered list of actors and reports whether a given actor is first in line; an empty
 * list lets any actor proceed.
 */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Actor;

import common.util.IArrayUtils;

import java.util.ArrayList;

public class AnimationSyncWaitObject {

	public ArrayList<Actor> actors = new ArrayList<>();

	public boolean isCurrentActor(Actor actor) {
		return actors.isEmpty() ||
			IArrayUtils.firstElementOfList(actors) == actor;
	}
}
