/*
 * Describes one shop entry: its name, displayed price text, MixedInt value, integer USD price,
 * bonus percent, component name and type. The name serves as the key for both getKey and
 * nameExtractor. The key can't be replaced through setKey.
 */
package com.belraren.model.shop;

import com.belraren.MixedInt;
import com.belraren.StringHolder;

import common.util.annotation.NameToClass;
import common.util.array.IdSetter;
import common.util.array.KeyHolder;
import common.util.impl.IEnum;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;

@NameToClass
public class ShopItem implements KeyHolder, IdSetter, IEnum<ShopItem> {

	public static final Callable.CRP<String, ShopItem> nameExtractor = new Callable.CRP<String, ShopItem>() {

		@Override
		public String call(final ShopItem item) {
			return item.name;
		}

	};

	/**
	 * Allocated with the object, so the full constructor can write the price text straight into it
	 * and the no-argument path still has a holder.
	 */
	public StringHolder price = new StringHolder();

	public String name;

	public MixedInt value;

	public int usdPrice;

	public String componentName;

	public ShopItemType type;

	public ShopItem[] values;

	public int plusFreePercent;

	/**
	 * type and values stay null after this constructor; only the remaining fields are set here.
	 */
	public ShopItem(
			final String name,
			final int value,
			final String price,
			final int usdPrice,
			final int plusFreePercent,
			final String componentName) {
		super();
		this.name = name;
		this.usdPrice = usdPrice;
		this.componentName = componentName;
		this.plusFreePercent = plusFreePercent;
		this.value = new MixedInt(value);
		this.price.setText(price);
	}

	public ShopItem() {
	}

	/**
	 * Written only through setId; this class has no getter for it.
	 */
	public int id;

	@Override
	public String getKey() {
		return name;
	}

	@Override
	public void setId(final int id) {
		this.id = id;
	}

	/**
	 * Refuses any key change. failNotAllowedEmpty runs first, and if it returns, throw null raises
	 * a NullPointerException, so setKey never completes normally.
	 */
	@Override
	public void setKey(final String key) {
		LangHelper.failNotAllowedEmpty();
		throw null;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("ShopItem [name=");
		builder.append(name);
		builder.append(", price=");
		builder.append(price);
		builder.append(", type=");
		builder.append(type);
		builder.append(", value=");
		builder.append(value);
		builder.append(", componentName=");
		builder.append(componentName);
		builder.append(", plusFreePercent=");
		builder.append(plusFreePercent);
		builder.append("]");
		return builder.toString();
	}

	@Override
	public String name() {
		return null;
	}

}
