package com.belraren.api;

import com.belraren.NamedRunnable;

import common.gdx.GdxHelper;

import java.util.ArrayList;

/**
 * Runnable bound to a LoadingResourcesApi instance; it reads that instance's font list.
 */
public class LoadingResourcesApi$3 extends NamedRunnable {
	public final LoadingResourcesApi outer;

	public LoadingResourcesApi$3(LoadingResourcesApi outer, String name) {
		super(name);
		this.outer = outer;
	}

	@Override
	public void run() {
		ArrayList<String> fontsCollected = this.outer.fontsCollected;
		GdxHelper.isDesktop();
	}
}
