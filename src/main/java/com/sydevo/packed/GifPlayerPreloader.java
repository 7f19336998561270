/*
 * An API looked up through App.findApi that builds GIF players ahead of use. It keeps them in a
 * static list shared by all instances and guards that list with the IGifPlayer class lock.
 */
package com.sydevo.packed;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.ObjectIntMap;
import com.soldelor.image.gif.IGifPlayer;
import com.soldelor.image.gif.IPackedGifPlayer;
import com.soldelor.image.gif.PackedGifContent;

import common.gdx.app.App;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
import common.util.lang.LangHelper;

import java.util.ArrayList;
import java.util.HashMap;

@ApiRegister
@Keep
public class GifPlayerPreloader {

	public static GifPlayerPreloader getInstance() {
		return App.findApi(GifPlayerPreloader.class);
	}

	public ObjectIntMap<FileHandle> preloadCounts = new ObjectIntMap<FileHandle>();
	public HashMap<FileHandle, PackedGifContent> contents = new HashMap<FileHandle, PackedGifContent>();
	public static ArrayList<IGifPlayer> players;

	public void preload(FileHandle file, int numb_of) {
		if (file == null)
			return;
		synchronized (IGifPlayer.class) {
			// Created lazily under the lock, so concurrent first calls create the list only once.
			if (players == null)
				players = LangHelper.newEmptyArrayList();
		}
		for (int i = 0; i < numb_of; i++) {
			// Each player's setup runs outside the lock, which is held only while adding it. A
			// count of zero or less adds nothing.
			IPackedGifPlayer player = new IPackedGifPlayer(file);
			player.setup();
			synchronized (IGifPlayer.class) {
				if (players != null)
					players.add(player);
			}
		}
	}

}
