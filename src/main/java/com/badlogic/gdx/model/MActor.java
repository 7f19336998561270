/*
 * Describes one actor node with geometry, a class name, resource and font settings, and a
 * properties string of semicolon-separated key=value entries. initPropMap parses properties lazily
 * into a pooled ordered map, and every property getter calls it first. releasePropMap returns that
 * map to the pool, so the next read parses again. When useSplitPropArray is set, the line is split
 * once into the flat key/value array properties2, and later parses copy from that array. PropName
 * lists known keys with the phase or phases that apply them, and the nested helpers test, sort and
 * name actors by these values.
 */
package com.badlogic.gdx.model;

import common.gdx.utils.StringBuildHelper;
import common.util.IArrayUtils;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.Keep;
import common.util.annotation.SerializableArray;
import common.util.array.ArrayUtils;
import common.util.array.IdGetter;
import common.util.array.OrderedHashMap;
import common.util.array.EachElementAction;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.reflect.ReflectHelper;
import common.util.CalcUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.Comparator;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@Keep
@InstanceCreate
@EmptyArrayCreate
@SerializableArray
public class MActor implements IdGetter {
	/**
	 * Static switch read by parseProperties for every instance: when true, the properties line is
	 * cached as properties2 and reused on later parses.
	 */
	public static boolean useSplitPropArray;

	public int id;
	/**
	 * Defaults to -1 until a parent id is assigned.
	 */
	public int parentId = -1;

	public String name;
	public int x;
	public int y;
	public int w;
	public int h;

	public String clazz;
	/**
	 * Semicolon-separated entries; an entry without '=' is stored with the value "true", e.g.
	 * "wrap;align=left" gives wrap=true and align=left.
	 */
	public String properties;

	@Deprecated
	public String text;
	public int resourceId;
	public int resourceId2;
	public int color;
	public String fontName;
	public byte fontSize;
	public String fontNamePsd;

	// runtime value 
	public transient ArrayList<MActor> child;
	public transient boolean isReflectCopy = false;
	/**
	 * Read by toString: the child count is printed only once this is set, otherwise -1.
	 */
	public transient boolean treeSetupDone = false;
	/**
	 * Flat key, value, key, value array built by splitProperties; each even index holds a key and
	 * the next odd index holds its value.
	 */
	public transient String properties2[];
	@Deprecated
	public transient OrderedHashMap<String, String> propMap;

	public boolean isHidden;
	public boolean createWhenNeeded;

	/**
	 * Returns false when the n-th part is missing or empty; otherwise it uses Boolean.valueOf, so
	 * any text but "true" (case ignored) also gives false.
	 */
	public 	boolean 	getBoolPropAt(int n, String key){
		String part = getPropPart(n, key);
		if(StringHelper.isEmpty(part))
			return false;
		return Boolean.valueOf(part);
	}
	public Class getClassPropAt(int n, String key){
		String part = getPropPart(n, key);
		if(StringHelper.isEmpty(part))
			return null;
		return ReflectHelper.forName(part);
	}
	public String 	getProp(String key){
		initPropMap();
		return propMap.get(key);
	}
	/**
	 * Returns the zero-based n-th comma-separated piece of the value for key. With no comma, only
	 * n = 0 yields the whole value. Otherwise c becomes the part count: "1,2,3" gives 3, and
	 * getOrNull returns null for an index outside the list.
	 */
	public String 	getPropPart(int n, String key){
		initPropMap();
		String str = propMap.get(key);
		
		if(str == null)
			return null;

		int c = StringHelper.countOf(',', str);
		if(c == 0){//one arg
			if(n == 0)
				return str;
			return null;
		}
		if(++c < n)
			return null;
		
		ArrayList<String> C = StringHelper.split(str, ',');
		String res = ArrayUtils.getOrNull(C, n);
		// The split list is released through LangHelper once the piece has been read; res keeps
		// its own reference to the string.
		LangHelper.releaseLists(C);
		return res;
	}
	/**
	 * Synchronized on this actor, so concurrent getters cannot both obtain and fill a map. The map
	 * is then reused until releasePropMap clears it.
	 */
	public synchronized void 		initPropMap(){
		if(propMap== null){
			propMap= PoolLv1.obtain(OrderedHashMap.class);
			parseProperties(propMap);
		}
	}
	public boolean 	hasProp(String key){
		initPropMap();
		return propMap.containsKey(key);
	}
	public boolean 	getBoolProp(String key){
		initPropMap();
		String s = propMap.get(key);
		if(StringHelper.isEmpty(s))
			return false;
		return Boolean.valueOf(s);
	}

	@Override
	public int getId() {
		return this.id;
	}

	/**
	 * Clears prop first so a pooled map keeps no keys from earlier use. Empty or duplicate keys
	 * fail validation, and the message includes the whole properties line.
	 */
	public void parseProperties(Map<String, String> prop){
		
		prop.clear();

		if(StringHelper.isEmpty(properties))
			return;

		// In split mode, the first call builds properties2 and fills prop in one pass. Later calls
		// skip string splitting and copy the pairs from the array.
		if(useSplitPropArray){
			if(properties2 == null){
				splitProperties(prop);
			}else{
				final int le = ArrayUtils.lengthOfArray(properties2);
				for(int i=0;i<le;i=i+2){
					String key = properties2[i]; 
					String value = properties2[i + 1]; 
					String old = prop.put(key, value);
					LangHelper.validateWithMessage(!StringHelper.isEmpty(key), "Empty property " + key + "=" + value);
					LangHelper.validateWithMessage(old == null, "Already added key: "+ key + "\nline: "+properties);
				}
			}

		}else{

			ArrayList<String> splited = StringHelper.split(properties, ';');
			for(String p : splited){
				String key = StringHelper.substringBefore(p, "=");
				// A bare entry such as "wrap" has no '=', so it reads as wrap=true.
				String old = prop.put(key, StringHelper.substringAfter(p, "=", "true"));
				LangHelper.validateWithMessage(!StringHelper.isEmpty(key), "Empty property " + p);
				LangHelper.validateWithMessage(old == null, "Already added key: "+ key + "\nline: "+properties);
			}
			LangHelper.releaseLists(splited);
		}
	}
	/**
	 * Returns the parsed map to the pool and drops the reference, so the next getter parses
	 * properties again.
	 */
	public void 	releasePropMap(){
		if(propMap!= null){
			PoolLv1.release(propMap);
			propMap= null;
		}
	}

	/**
	 * Rebuilds properties2 from properties, with two slots per entry. prop may be null to fill
	 * only the array. Example: "a=1;b" becomes [a, 1, b, true].
	 */
	public void splitProperties(Map<String, String> prop) {

		ArrayList<String> splited = StringHelper.split(properties, ';');
		properties2 = new String[splited.size() * 2];

		for (int i = 0, n = 0; n < splited.size(); n++, i = i + 2) {
			String p = splited.get(n);
			String key = StringHelper.substringBefore(p, "=");
			String value = StringHelper.substringAfter(p, "=", "true"); 
			properties2[i] = key;
			properties2[i + 1] = value;
			
			if(prop != null){
				String old = prop.put(key, value);
				LangHelper.validateWithMessage(!StringHelper.isEmpty(key), "Empty property " + p);
				LangHelper.validateWithMessage(old == null, "Already added key: "+ key + "\nline: "+properties);
			}
		}
		LangHelper.releaseLists(splited);
	}

	/**
	 * Phases at which a property is applied; each PropName stores one or two of them.
	 */
	public enum PropertyApplyTime {
		beforeLinkOnly,
		applyParenyLayoutOnly, 
		afterLinkOnly, 
		afterLinkParentOnly, ;
	}

	/**
	 * Keys declared without arguments apply at beforeLinkOnly only. Keys given two phases, such as
	 * sizeFrom, carry the second one in whenApplyProperty2.
	 */
	public enum PropName {

		scale, 
		imageScaling,

		maxHeight, 
		minHeight, 
		minWidth, 
		maxWidth, 
		maxWidthTo, 
		maxHeightTo, 
		sizeTo, 

		sizeFrom(PropertyApplyTime.beforeLinkOnly, PropertyApplyTime.afterLinkOnly), 
		widthTo, 
		widthFrom(PropertyApplyTime.beforeLinkOnly, PropertyApplyTime.afterLinkOnly), 
		heightTo, 
		heightFrom(PropertyApplyTime.beforeLinkOnly, PropertyApplyTime.afterLinkOnly), 
		sizeExpandRight, 
		sizeExpandBottom, 

		cAlign, 
		contentAlign,
		wrap, 
		ellipsis, 
		
		origin, 
		shader, 
		script, 

		align, 
		labelSize, 
		fullScreen(PropertyApplyTime.applyParenyLayoutOnly, PropertyApplyTime.beforeLinkOnly), 
		fit, 
		noLabelSize, 

		pageScroll, 

		id, 
		incrementId, 

		limitPostionUseSize,
		setUseItemsSumBaseSize, 
		useItemsSize,
		setContainerBaseSizeToItems,
		setListSizeToItem,
		settings, 
		@Deprecated
		setOffset, 
		offset,
		firstToFront, 
		uiClass, 
		
		contentWidth, 
		contentHeight, 
		contentSize, 
		@Deprecated
		reference, 
		
		colorTo, 
		colorFrom, 
		color, 
		
		visibleFrom, 
		selectionFrom, 
		alpha, 

		@Deprecated disabled, 
		disable, 
		children, 

		disableScissors, 

		listContentSize,
		listContentOffset,
		horisontal,
		createCount,
		
		touch,
		childOnFocusChange,

		click2(PropertyApplyTime.afterLinkOnly, PropertyApplyTime.applyParenyLayoutOnly),
		click(PropertyApplyTime.afterLinkOnly, PropertyApplyTime.applyParenyLayoutOnly),
		
		@Deprecated clip, 
		visible, 
		disableBack, 
		
		text(PropertyApplyTime.afterLinkOnly),
		selectionRadio(PropertyApplyTime.afterLinkOnly),
		selectionAny(PropertyApplyTime.afterLinkOnly),
		selection(PropertyApplyTime.afterLinkOnly),
		selectionColor(PropertyApplyTime.afterLinkOnly),
		disabledColor(PropertyApplyTime.afterLinkOnly),
		color2(PropertyApplyTime.afterLinkOnly),
		
		model2(PropertyApplyTime.afterLinkOnly, PropertyApplyTime.afterLinkParentOnly),
		model3(PropertyApplyTime.afterLinkOnly, PropertyApplyTime.afterLinkParentOnly),

		rotate, 
		shadow, 
		transform(PropertyApplyTime.applyParenyLayoutOnly),

		linkModelValue, 
		linkModelValue2, 
		disableScroll,
		
		alignCenterW(PropertyApplyTime.afterLinkOnly),
		alignCenterH(PropertyApplyTime.afterLinkOnly),
		alignLeftH(PropertyApplyTime.afterLinkOnly),
		alignLeftW(PropertyApplyTime.afterLinkOnly),
		alignRightW(PropertyApplyTime.afterLinkOnly),
		
		contentAlignW(PropertyApplyTime.afterLinkOnly),
		contentAlignH(PropertyApplyTime.afterLinkOnly),

		contentAlignWPlusSpace(PropertyApplyTime.afterLinkOnly),
		
		minY, minX, maxX, maxY,

		backButtonClick(PropertyApplyTime.applyParenyLayoutOnly), 
		
		bounce, bounce2, 
		
		;

		public final PropertyApplyTime whenApplyProperty;
		/**
		 * Null when the key has a single phase.
		 */
		public final PropertyApplyTime whenApplyProperty2;

		private PropName() {
			this.whenApplyProperty = PropertyApplyTime.beforeLinkOnly;
			this.whenApplyProperty2 = null;
		}
		private PropName(PropertyApplyTime whenApplyProperty) {
			this.whenApplyProperty = whenApplyProperty;
			this.whenApplyProperty2 = null;
		}
		private PropName(PropertyApplyTime whenApplyProperty, PropertyApplyTime whenApplyProperty2) {
			this.whenApplyProperty = whenApplyProperty;
			this.whenApplyProperty2 = whenApplyProperty2;
		}
	}

	/**
	 * Callable that maps any enum constant to its name().
	 */
	public static final Callable.CRP<String, Enum> enumNameGetter = new Callable.CRP<String, Enum>() {
		@Override
		public String call(Enum obj) {
			return obj.name();
		}
	};
	
	/**
	 * Lists the fields for debugging. The number in parentheses after parentId is the child count
	 * once treeSetupDone is set, otherwise -1.
	 */
	@Override
	public String toString() {
		
		StringBuilder sb = new StringBuilder("MActor [");
		
		sb.append("name=").append(name).append(", x=").append(x).append(", y=")
		.append(y).append(", w=").append(w).append(", h=").append(h);
			
		sb.append(", id=").append(id).append(", parentId=").append(parentId) 
		.append(" (").append(treeSetupDone ? IArrayUtils.sizeOf(child) : -1).append(')');
			
		sb.append(", clazz=").append(clazz)
		.append(", properties=");
		
		if(properties != null)
			sb.append(properties);
		else{// rebuild the properties line from the split key/value pairs
			StringBuildHelper sbh = StringBuildHelper.obtain();
			final int le = ArrayUtils.lengthOfArray(properties2);
			for(int i=0;i<le;i=i+2){
				String key = properties2[i]; 
				String value = properties2[i + 1]; 
				sbh.appendSequence(key);
				sbh.builder.append((Object) "=");
				// If the helper has a separator set, it is written after '=' and before the value.
				Object delimiter = sbh.separator;
				if(delimiter != null)
					sbh.builder.append(delimiter);
				sbh.appendSequence(value);
				sbh.appendChar(';');
			}
			// Drops the ';' written after the last pair.
			sbh.removeTail(1);
			sb.append(sbh.toString());
		}
		
		sb.append(", rCopy=").append(isReflectCopy).append(",, tSetup=").append(treeSetupDone).append(",, text=").append(text)
		.append(", resourceId=").append(resourceId).append(", resourceId2=").append(resourceId2)
		.append(", color=").append(color).append(", fontName=").append(fontName)
		.append(", fontSize=").append(fontSize)
		.append(", isHidden=").append(isHidden)
		.append(']');
		
		return sb.toString();
	}

	/**
	 * Element test that accepts an actor whose text property is missing or empty, is judged
	 * ignored by StringHelper.isIgnoredText, or has at most two characters from
	 * StringHelper.COUNTED_CHARS.
	 */
	public static final class TextEmptyOrShort implements EachElementAction<MActor> {
		@Override
		public boolean run(MActor obj, int idx) {
			String s = obj.text;

			obj.initPropMap();
			String p = obj.getProp("text");
			return StringHelper.isEmpty(p) || StringHelper.isIgnoredText(p)
					|| StringHelper.countCharsIn(p, StringHelper.COUNTED_CHARS) <= 2;
		}
	}

	/**
	 * Orders actors by their text property through CalcUtils.compareStrings, parsing each actor's
	 * map first if it has not been parsed yet.
	 */
	public static final class TextPropComparator implements Comparator<MActor> {
		@Override
		public int compare(MActor o1, MActor o2) {
			o1.initPropMap();
			String ftext = o1.getProp("text");

			o2.initPropMap();
			String stext = o2.getProp("text");

			return CalcUtils.compareStrings(ftext, stext);
		}
	}

	/**
	 * Orders property names by a fixed rank. Names held by static MActor fields whose field names
	 * start with "prop" come first, then the PropName constants in declaration order. The rank
	 * table is built on the first comparison and kept in constantNames.
	 */
	public static final class PropNameComparator implements Comparator<String> {
		public String constantNames[] = null;

		@Override
		public int compare(String o1, String o2) {
			if (constantNames == null) {
				Field[] fs = ReflectHelper.getAllFields(MActor.class);

				ArrayList<String> names = LangHelper.newEmptyArrayList();
				ArrayList<String> result = LangHelper.newEmptyArrayList();
				for (Field f : fs) {
					if (f.getName().startsWith("prop")
							&& Modifier.isStatic(f.getModifiers())) {
						final String c = (String) ReflectHelper.getFieldValue(f, null);
						names.add(c);
					}
				}
				for (Enum c : MActor.PropName.values())
					result.add(c.name());

				// Merges the two lists so the static-field names come first and no name is listed
				// twice.
				ArrayUtils.removeAllIfPresent(names, result);
				result.addAll(0, names);
				ArrayUtils.removeDuplicates(result);

				PoolLv1.release(names);

				constantNames = result.toArray(new String[result.size()]);
				PoolLv1.release(result);
			}

			final int nf = ArrayUtils.indexOf(o1, constantNames);
			final int ns = ArrayUtils.indexOf(o2, constantNames);

			// A name starting with '_' may be absent; it gets index -1 and so sorts before every
			// known name. Any other unknown name fails validation.
			if (nf < 0 && ArrayUtils.firstCharOr(o1, ' ') != '_')
				LangHelper.validateWithMessage(nf >= 0, "Not found " + o1);
			if (ns < 0 && ArrayUtils.firstCharOr(o2, ' ') != '_')
				LangHelper.validateWithMessage(ns >= 0, "Not found " + o2);

			return CalcUtils.compareInts(nf, ns);
		}
	}

	/**
	 * Callable that reads an actor's name field.
	 */
	public static final class NameGetter implements Callable.CRP<String, MActor> {
		@Override
		public String call(MActor obj) {
			return obj.name;
		}
	}
}
