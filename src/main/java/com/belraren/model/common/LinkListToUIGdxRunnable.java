/*
 * A pooled runnable whose run removes the first element of dataSource when that list is non-empty;
 * run does not read uiList. The static block registers a pool in PoolLv1.pools that creates
 * instances and nulls both fields on reset.
 */
package com.belraren.model.common;

import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.belraren.NamedRunnable;

import common.util.array.ArrayUtils;
import common.util.lang.ObjPool;
import common.util.lang.PoolLv1;

import java.util.ArrayList;

public class LinkListToUIGdxRunnable extends NamedRunnable {

	public ModelItemList uiList;
	public ArrayList dataSource;

	public LinkListToUIGdxRunnable() {
	}

	@Override
	public void run() {
		if (!ArrayUtils.isNullOrEmptyCollection(dataSource)) {
			ArrayUtils.removeFirst(dataSource);
		}
	}

	static {
		ObjPool o = new ObjPool() {
			@Override
			public Object create() {
				return new LinkListToUIGdxRunnable();
			}

			@Override
			public void resetObject(Object obj) {
				LinkListToUIGdxRunnable runnable = (LinkListToUIGdxRunnable) obj;
				runnable.uiList = null;
				runnable.dataSource = null;
			}
		};
		PoolLv1.pools.put(LinkListToUIGdxRunnable.class, o);
	}

}
