/*
 * Holds one typed entry of a grammar group, linked to its parent through grammaId, plus shared
 * matchers and comparators for lists of such entries. The static matchers feed
 * ArrayUtils.removeMatching in filterBeforeSerializeBin, which prunes unwanted types and
 * placeholder "-" entries, regroups the rest through ZhGrammaGroup.fromList, sorts and filters the
 * groups, then refills the same list in group order. ITEM_COMPARATOR gives a total order that
 * looks at data2 and data3 only for text-like types.
 */
package model;

import common.util.CalcUtils;
import common.util.IArrayUtils;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.Keep;
import common.util.annotation.SerializableArray;
import common.util.array.ArrayUtils;
import common.util.array.IdHolder;
import common.util.array.ObjectsCall;
import common.util.interfaces.Callable;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;

import model.ZhGrammaGroup.GrammaType;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

@EmptyArrayCreate
@InstanceCreate
@Keep
@SerializableArray
public class ZhGrammaItem implements IdHolder {

	
	/** id of an item */
	public int id; 
	
	/** id of the parent group */
	public int grammaId;
	
	/** type of an item */
	public GrammaType type;
	
	/** sub-data of an item */
	public String data;
	/** sub-data of an item */
	public String data2;
	/** sub-data of an item */
	public String data3;
	/** sub-data of an item */
	public String data4;
	
	

	/**
	 * Boxes the parent grammaId so items can be keyed or grouped by their parent.
	 */
	public static final Callable.CRP<Integer, ZhGrammaItem> grammaIdGetter = new Callable.CRP<Integer, ZhGrammaItem>() {
		@Override
		public Integer call(ZhGrammaItem obj) {
			return obj.grammaId;
		}
	};
	/**
	 * Compares the enum by identity, so a null val matches only items whose type is also null.
	 */
	public static final ObjectsCall<ZhGrammaItem, GrammaType> typeMatcher = new ObjectsCall<ZhGrammaItem, GrammaType>() {
		@Override
		public boolean compare(ZhGrammaItem gg, GrammaType val) {
			return gg.type == val;
		}
	};
	/**
	 * Matches when the item's type is any element of the given array.
	 */
	public static final ObjectsCall<ZhGrammaItem, GrammaType[]> typesMatcher = new ObjectsCall<ZhGrammaItem, GrammaType[]>() {
		@Override
		public boolean compare(ZhGrammaItem gg, GrammaType[] val) {
			return ArrayUtils.arrayContains(gg.type, val);
		}
	};
	/**
	 * Only the item's data passes through StringHelper.trim; val is compared as given, so an item
	 * whose data trims to "-" matches val "-".
	 */
	public static final ObjectsCall<ZhGrammaItem, String> dataMatcher = new ObjectsCall<ZhGrammaItem, String>() {
		@Override
		public boolean compare(ZhGrammaItem gg, String val) {
			return StringHelper.isEqual(StringHelper.trim(gg.data), val);
		}
	};
	/**
	 * Same trim-then-compare rule as dataMatcher, applied to data3.
	 */
	public static final ObjectsCall<ZhGrammaItem, String> data3Matcher = new ObjectsCall<ZhGrammaItem, String>() {
		@Override
		public boolean compare(ZhGrammaItem gg, String val) {
			return StringHelper.isEqual(StringHelper.trim(gg.data3), val);
		}
	};

	/** main comparator of items: id+type+data, and also data2+data3 when both items have the same text-like type */
	public static final Comparator<ZhGrammaItem> ITEM_COMPARATOR = new Comparator<ZhGrammaItem>() {
		public int compare(ZhGrammaItem o1, ZhGrammaItem o2) {
			int result;
			// Both types must be equal and in the text-like set; two Example items with equal id
			// and data but different data2 are ordered by data2, while a TopicName against a
			// GrammaText falls to the else branch and ignores data2 and data3.
			if (o2.type == o1.type && (o1.type == GrammaType.TopicName || o1.type == GrammaType.GrammaText 
					|| o1.type == GrammaType.Example || o1.type == GrammaType.HiddenNote
					|| o1.type == GrammaType.ExampleS || o1.type == GrammaType.ExampleEx)) {
				Integer id1 = o1.id, id2 = o2.id; GrammaType t1 = o1.type, t2 = o2.type; String s1 = o1.data, s2 = o2.data; String sa1 = o1.data2, sa2 = o2.data2; String sb1 = o1.data3, sb2 = o2.data3;
				// Each later key is consulted only while all earlier keys tie, so id dominates,
				// then type, then data.
				result = CalcUtils.compareObjectInts(id1, id2);
				if (result == 0)  { result = CalcUtils.compareObjectEnum(t1, t2); }  
				if (result == 0)  { result = CalcUtils.compareNullable(s1, s2); }
				if (result == 0)  { result = CalcUtils.compareNullable(sa1, sa2); }
				if (result == 0)  { result = CalcUtils.compareNullable(sb1, sb2); } 
			} else {
				Integer id1 = o1.id, id2 = o2.id; GrammaType t1 = o1.type, t2 = o2.type; String s1 = o1.data, s2 = o2.data;
				result = CalcUtils.compareObjectInts(id1, id2);
				if (result == 0)  { result = CalcUtils.compareObjectEnum(t1, t2); }  
				if (result == 0)  { result = CalcUtils.compareNullable(s1, s2); }
			}
    		return result;
		}
	};

	/**
	 * Only data is checked; data2 to data4 may still hold text when this returns true.
	 */
	public boolean isDataEmpty() {
		return StringHelper.isEmpty(data);
	}
	
	/** Filters the items before binary serialization, then regroups them and rebuilds the list */
	public static void filterBeforeSerializeBin(List<ZhGrammaItem> cache) {
		// Captured before any removal so the first log line can report the original count.
		int size = cache.size();
		// #1 remove items of unneeded types
		ArrayUtils.removeMatching(cache, typeMatcher, GrammaType.DebugTag); 
		ArrayUtils.removeMatching(cache, typeMatcher, GrammaType.HiddenNote);
		ArrayUtils.removeMatching(cache, typeMatcher, GrammaType.EditTime);
		ArrayUtils.removeMatching(cache, typeMatcher, GrammaType.ExampleS);
		ArrayUtils.removeMatching(cache, typeMatcher, GrammaType.ExampleEx);
		ArrayUtils.removeMatching(cache, typeMatcher, GrammaType.OriginalFile);
		// #2 remove items whose data is "-"
		ArrayUtils.removeMatching(cache, dataMatcher, "-");
		// #3 remove GrammaText items whose data3 is "-"
		ObjectsCall<ZhGrammaItem, GrammaType> ma1 = typeMatcher;
		GrammaType m1 = GrammaType.GrammaText;
		ObjectsCall<ZhGrammaItem, String> ma2 = data3Matcher;
		String m2 = "-";
		// Walks backwards so that removing at pos never shifts an element that has not been
		// visited yet.
		for (int pos = cache.size(); --pos >= 0; ) {
			ZhGrammaItem cc = cache.get(pos);
			// Both conditions must hold: a GrammaText item whose data3 trims to "-" is removed,
			// while an Example item with the same data3 stays.
			if (ma1.compare(cc, m1) && ma2.compare(cc, m2)) {
				cache.remove(pos);
			}
		}
		
		
		// #4 gather groups
		ArrayList<ZhGrammaGroup> data = ZhGrammaGroup.fromList(cache);
		System.out.println("ZhGrammaItem.filterBeforeSerializeBin() Gramma before groups " + data.size() + " total " + size);
        // Sorting before the flatten below makes the rebuilt cache follow the group order set by
        // GROUP_COMPARATOR.
        ArrayUtils.sortWith(data, ZhGrammaGroup.GROUP_COMPARATOR);
		// #5 rebuild gramma array
		cache.clear();
		// Groups removed here are skipped by the loop, so their items do not return to cache.
		ArrayUtils.removeWhere(data, ZhGrammaGroup.GROUP_FILTER);
		for (ZhGrammaGroup g : data) {
			IArrayUtils.addAllIterable(cache, g.items);
		}
		// Reports the group count after GROUP_FILTER and the final item count, for comparison with
		// the first log line.
		System.out.println("ZhGrammaItem.filterBeforeSerializeBin() Gramma after groups " + data.size() + " total " + cache.size());
		
		// #6 recycle the groups list
		PoolLv1.release(data);
	}

	/**
	 * Copied to a local, then matched case-insensitively as a prefix: "Incorrect sentence, word
	 * order" returns true, and a null data3 returns false.
	 */
	public boolean isIncorrectSentence() {
		String data3 = this.data3;
		return data3 != null && data3.toLowerCase().startsWith("incorrect sentence");
	}

	/**
	 * Implements IdHolder by exposing the item's own id, not the parent grammaId.
	 */
	@Override
	public int getId() {
		return id;
	}

	@Override
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * data is always printed, even when null; data2 and data3 appear only when non-null, and data4
	 * is never included.
	 */
	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("GrammaItem id="); b.append(id);
		b.append(", grammaId="); b.append(grammaId);
		b.append(", type="); b.append(type);
		b.append(", data="); b.append(data);
		if (data2 != null) {
			b.append(", data2="); b.append(data2);
		}
		if (data3 != null) {
			b.append(", data3="); b.append(data3);
		}
		return b.toString();
	}
}
