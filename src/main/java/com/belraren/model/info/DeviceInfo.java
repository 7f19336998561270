/*
 * Describes one device screen and supplies comparators, a filter and text matchers for sorting and
 * searching lists of these records. Sizes do not depend on orientation: width and height are
 * reduced to a short side and a long side, and every size comparator works on those.
 */
package com.belraren.model.info;

import common.gdx.api.screen.ScreenHelper;
import common.util.CalcUtils;
import common.util.annotation.EmptyArrayCreate;
import common.util.array.EachElementAction;
import common.util.array.ObjectsCall;
import common.util.lang.StringHelper;

import java.util.Comparator;

@EmptyArrayCreate
public class DeviceInfo {

	public String phone, Px_Density, OperatingSystem;
	public float ratioFloat;
	public ScreenHelper.ScreenRatio ratio;
	public boolean mustExistsAsTemplate;
	public int DeviceWidth, Popularity, Px_Per_Inch;
	public float PhysicalSizeCm, PhysicalSizeInches;

	/**
	 * Width and height may be in either order; getShortSide and getLongSide normalize them.
	 */
	public int height_px, width_px;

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

	// compares devices by their "short x long" size text
	public static final class SizeTextComparator
	implements Comparator
	{

	public int compare(Object o1, Object o2)
	{
	    DeviceInfo info1 = (DeviceInfo)o1;
	    DeviceInfo info2 = (DeviceInfo)o2;
	    // The size text is built the same way as in toString.
	    return StringHelper.compare(info1.getShortSide() + "x" + info1.getLongSide(), info2.getShortSide() + "x" + info2.getLongSide());
	}
	}

	// compares devices by their screen ratio
	public static final class RatioComparator
	implements Comparator
	{

	public int compare(Object o1, Object o2)
	{
	    DeviceInfo info1 = (DeviceInfo)o1;
	    DeviceInfo info2 = (DeviceInfo)o2;
	    return CalcUtils.doCompare(info1.ratio, info2.ratio);
	}
	}

	// orders devices by short side, then long side, largest first
	public static final class ShortSideDescComparator
	implements Comparator
	{

	public int compare(Object o1, Object o2)
	{
	    DeviceInfo info1 = (DeviceInfo)o1;
	    DeviceInfo info2 = (DeviceInfo)o2;
	    // Packs the short side and then the long side into one int, e.g. 1080x2400 becomes
	    // 10802400, so the short side decides and the long side breaks ties; swapping the
	    // arguments sorts largest first. The long side must stay below 10000.
	    int size1 = info1.getShortSide() * 10000 + info1.getLongSide();
	    return CalcUtils.compareInts(info2.getShortSide() * 10000 + info2.getLongSide(), size1);
	}
	}

	// orders devices by long side, then short side, largest first
	public static final class LongSideDescComparator
	implements Comparator
	{

	public int compare(Object o1, Object o2)
	{
	    DeviceInfo info1 = (DeviceInfo)o1;
	    DeviceInfo info2 = (DeviceInfo)o2;
	    // Same packing with the long side first, e.g. 1080x2400 becomes 24001080.
	    int size1 = info1.getLongSide() * 10000 + info1.getShortSide();
	    return CalcUtils.compareInts(info2.getLongSide() * 10000 + info2.getShortSide(), size1);
	}
	}

	public static final class MustExistsAsTemplateFilter
	implements EachElementAction
	{

	public boolean run(Object e, int index)
	{
	    // Accepts only devices flagged to exist as a template.
	    return ((DeviceInfo)e).mustExistsAsTemplate;
	}
	}

	public static final class PhoneContains
	implements ObjectsCall
	{

	public boolean compare(Object a, Object b)
	{
	    // Substring match on the phone name; phone must be non-null.
	    return ((DeviceInfo)a).phone.contains((String)b);
	}
	}

	public static final class OperatingSystemContains
	implements ObjectsCall
	{

	public boolean compare(Object a, Object b)
	{
	    // Substring match on the operating system text; OperatingSystem must be non-null.
	    return ((DeviceInfo)a).OperatingSystem.contains((String)b);
	}
	}
}
