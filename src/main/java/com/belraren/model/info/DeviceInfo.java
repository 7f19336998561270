package com.belraren.model.info;

import common.gdx.api.screen.ScreenHelper;
import common.util.annotation.EmptyArrayCreate;

@EmptyArrayCreate
public class DeviceInfo {

	public String phone, Px_Density, OperatingSystem;
	public float ratioFloat;
	public ScreenHelper.ScreenRatio ratio;
	public boolean mustExistsAsTemplate;
	public int DeviceWidth, Popularity, Px_Per_Inch;
	public float PhysicalSizeCm, PhysicalSizeInches;

	public int height_px, width_px;

	/**
	 * Orientation does not matter: 1080x1920 and 1920x1080 both give a long side of 1920 and a
	 * short side of 1080.
	 */
	public int getLongSide() {
		return Math.max(width_px, height_px);
	}

	public int getShortSide() {
		return Math.min(width_px, height_px);
	}

	@Override
	public String toString() {
		return "DeviceInfo [phone=" + phone + " " + (getShortSide() + "x" + getLongSide()) + " " + ratio + "]";
	}

}
