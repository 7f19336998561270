/*
 * Poolable printable item holding one text line, its style asset, its bounds height and its left
 * offset. Instances come from the shared pool, which is also registered under this class in
 * PoolLv1.pools, and the pool's resetObject calls reset().
 */
package com.belraren.model.print;

import common.gdx.api.assets.AssetData;
import common.util.lang.ObjPool;
import common.util.lang.PoolLv1;

public class SymbolTextLineUiModel extends PrintableItem {

	public static final ObjPool<SymbolTextLineUiModel> pool;

	static {
		@SuppressWarnings("serial")
		ObjPool<SymbolTextLineUiModel> surfaceFactory = new ObjPool<SymbolTextLineUiModel>() {

			@Override
			public SymbolTextLineUiModel create() {
				return new SymbolTextLineUiModel();
			}

			@Override
			public void resetObject(SymbolTextLineUiModel obj) {
				obj.reset();
			}

		};
		PoolLv1.pools.put(SymbolTextLineUiModel.class, surfaceFactory);
		pool = surfaceFactory;
	};



	public int boundsHeight;

	public int leftOffsetWidth;

	public String text;

	public AssetData textStyle;

	{
		// Instance initialiser, so every new instance, pooled or not, starts with the
		// SymbolTextLineUi type size.
		typeSize = PrintChar.PrintCharTypeSize.SymbolTextLineUi;
	}
}
