/*
 * Empty generic type pairing items of T with actors linked to them.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

import common.util.link.LinkModel;

public class ViewItemsMenu<T, V extends Actor & LinkModel<T>>{
	
	

}
