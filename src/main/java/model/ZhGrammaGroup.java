/*
 * Groups grammar items that share a grammar id into ZhGrammaGroup objects and offers lookups,
 * matchers, filters and comparators over those groups. Items are read from a sheet by readItems,
 * bucketed by grammaIdGetter in fromList or fromArray, and turned into groups by fromMap, each
 * holding its items and the shared id as groupIndex. Lookups such as findItem, dataOf and getKey
 * read the first item of a given type. expandSymbols turns the GrammaSymbol text into candidate
 * strings for pinyin and sentence matching. Pooled lists taken along the way are handed back
 * through LangHelper or PoolLv1 once they are no longer needed.
 */
package model;

import com.common.debug.ToolsAndSettings;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.enums.GrammaCategory;
import com.belraren.model.DictionaryWord;
import com.belraren.model.Sentence;

import common.gdx.GdxHelper;
import common.gdx.api.localization.XLSApi;
import common.gdx.utils.StringBuildHelper;
import common.util.CalcUtils;
import common.util.IArrayUtils;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.array.ObjectsCall;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class ZhGrammaGroup {

	public static final GrammaType[] contentTypes = new GrammaType[] { GrammaType.Example, GrammaType.GrammaText, GrammaType.Structure, GrammaType.TopicName };
	/**
	 * Substring test against getKey(), so a group keyed "了:Topic" matches the query "了" and also
	 * matches ":Topic".
	 */
	public static final @SuppressWarnings("unchecked") ObjectsCall<ZhGrammaGroup, String> keyContainsMatcher = new ObjectsCall<ZhGrammaGroup, String>() {

		@Override
		public boolean compare(ZhGrammaGroup t, String u) {
			String key = t.getKey();
			return key != null && key.contains(u);
		}

	};
	/**
	 * Tries a key match first, then the plain pinyin of each expanded symbol that holds Chinese
	 * characters; symbols are expanded with toPinyin true, so "..." stays as "*".
	 */
	public static final @SuppressWarnings("unchecked") ObjectsCall<ZhGrammaGroup, String> pinyinMatcher = new ObjectsCall<ZhGrammaGroup, String>() {

		@Override
		public boolean compare(ZhGrammaGroup t, String u) {
			if (keyContainsMatcher.compare(t, u)) {
				return true;
			}
			ArrayList<String> expandSymbols = t.expandSymbols(true);
			try {
				WordsDatabaseApi api = WordsDatabaseApi.getInstance();
				boolean isMobile = !GdxHelper.isDesktop();
				for (String key : expandSymbols) {
					if (StringHelper.containsChinese(key)) {
						String pinyin = api.getPlainPinyinFor(key, "");
						if (pinyin.contains(u)) {
							return true;
						}
					}
					// off the desktop only the first symbol is checked
					if (isMobile)
						break;
				}
			} finally {
				// Released in finally so the pooled list goes back even when a database lookup
				// throws.
				LangHelper.releaseList(expandSymbols);
			}
			return false;
		}

	};
	/**
	 * Orders by groupIndex, then by the items.
	 */
	public static final Comparator<ZhGrammaGroup> GROUP_COMPARATOR = new IndexThenItemsComparator();
	/**
	 * Selects the groups that are not enabled, so that removing them keeps the enabled ones.
	 */
	public static final EachElementAction<ZhGrammaGroup> GROUP_FILTER = new EachElementAction<ZhGrammaGroup>() {
		// A group with no EnableStatus item counts as not enabled here, so GROUP_FILTER selects it
		// as well.
		private final EachElementAction enabledFilter = new EnabledFilter();

		@Override
		public boolean run(ZhGrammaGroup group, int index) {
			return !enabledFilter.run(group, index);
		}

	};
	/**
	 * Compares full keys; when the topic item is absent, the key ends in ":null" through string
	 * concatenation.
	 */
	public static final Comparator<ZhGrammaGroup> keyComparator = new Comparator<ZhGrammaGroup>() {

		@Override
		public int compare(ZhGrammaGroup a, ZhGrammaGroup b) {
			return CalcUtils.compareStrings(a.getKey(), b.getKey());
		}

	};
	/**
	 * Exact match of the whole key against any entry of the array, not a substring match.
	 */
	public static final @SuppressWarnings("unchecked") ObjectsCall<ZhGrammaGroup, String[]> keyInArrayMatcher = new ObjectsCall<ZhGrammaGroup, String[]>() {

		@Override
		public boolean compare(ZhGrammaGroup t, String[] u) {
			String key = t.getKey();
			return key != null && ArrayUtils.arrayContains(key, u);
		}

	};
	public static final EachElementAction<ZhGrammaGroup> fileContentMatcher = new EachElementAction<ZhGrammaGroup>() {

		@Override
		public boolean run(ZhGrammaGroup obj, int index) {
			// The key list file is read again on every call, so filtering n groups reads it n
			// times; the directory check runs before each read.
			String key = obj.getKey();
			File editFile = ToolsAndSettings.keyListFile;
			LangHelper.validateWithMessage(!editFile.isDirectory(), "Must be file: " + editFile);
			return ArrayUtils.containsItem(FileUtils.readLines(editFile), key);
		}

	};
	/**
	 * Exact match against one comma-separated entry of the symbol: "了,过" matches "过" but not "了,过"
	 * as a whole, while data without a comma must equal the query.
	 */
	public static final @SuppressWarnings("unchecked") ObjectsCall<ZhGrammaGroup, String> symbolListMatcher = new ObjectsCall<ZhGrammaGroup, String>() {

		@Override
		public boolean compare(ZhGrammaGroup t, String u) {
			ZhGrammaItem item = t.findItem(GrammaType.GrammaSymbol);
			boolean matched = item != null && !item.isDataEmpty();
			if (matched) {
				if (item.data.contains(",")) {
					ArrayList<String> localList = StringHelper.split(item.data, ',');
					matched = ArrayUtils.containsSafe(localList, u);
					LangHelper.releaseList(localList);
				} else {
					matched = StringHelper.isEqual(item.data, u);
				}
			}
			return matched;
		}

	};

	/**
	 * Builds one group per map key, with that key as groupIndex; result order follows HashMap
	 * iteration, so callers needing order must sort, for example with GROUP_COMPARATOR. The map is
	 * released to the pool afterwards and must not be used by the caller again.
	 */
	public static ArrayList<ZhGrammaGroup> fromMap(HashMap<Integer, ArrayList<ZhGrammaItem>> map) {
		ArrayList<ZhGrammaGroup> list = LangHelper.newEmptyArrayList();
		for (int id : map.keySet()) {
			ZhGrammaGroup group = new ZhGrammaGroup();
			ArrayList<ZhGrammaItem> localList = map.get(id);
			group.groupIndex = id;
			IArrayUtils.addAllList(group.items, localList);
			list.add(group);
		}
		PoolLv1.releaseListMap(map);
		return list;
	}

	/**
	 * Buckets items by their grammar id, then builds the groups through fromMap.
	 */
	public static ArrayList<ZhGrammaGroup> fromList(List<ZhGrammaItem> array) {
		HashMap<Integer, ArrayList<ZhGrammaItem>> map = ArrayUtils.groupBy(array, ZhGrammaItem.grammaIdGetter);
		return fromMap(map);
	}

	public static ArrayList<ZhGrammaGroup> fromArray(ZhGrammaItem[] array) {
		HashMap<Integer, ArrayList<ZhGrammaItem>> map = ArrayUtils.groupByArray(array, ZhGrammaItem.grammaIdGetter);
		return fromMap(map);
	}

	/**
	 * Reads each sheet row of the file into a ZhGrammaItem, relying on XLSApi to map the columns.
	 */
	public static ArrayList<ZhGrammaItem> readItems(File itemFile) {
		return XLSApi.readList(ZhGrammaItem.class, itemFile);
	}

	/**
	 * Item types that describeItems leaves out.
	 */
	public static GrammaType[] fileTypes = new GrammaType[] {
			GrammaType.OriginalFile,
			GrammaType.FileTopicName,
	};

	public static enum GrammaType {
		none,
		Category,
		DebugTag,
		EditedStatus,
		EnableStatus,
		Example,
		ExampleS,
		ExampleEx,
		FileTopicName,
		GrammaExerciseSymbol,
		GrammaSymbol,
		GrammaText,
		HiddenNote,
		ApprovedVersion,
		OriginalFile,
		Structure,
		EditTime,
		TopicName,
	}

	/**
	 * Order matters because findItem and every accessor built on it return only the first item of
	 * a type.
	 */
	public final ArrayList<ZhGrammaItem> items = LangHelper.newEmptyArrayList();
	public int groupIndex;

	/**
	 * Returns null when the type is absent, unlike getFileTopicName and getSymbol, which return
	 * "".
	 */
	public String dataOf(GrammaType type) {
		ZhGrammaItem item = findItem(type);
		if (item != null) {
			return item.data;
		} else {
			return null;
		}
	}

	public ZhGrammaItem findItem(GrammaType type) {
		for (ZhGrammaItem item : items) {
			if (item.type == type) {
				return item;
			}
		}
		return null;
	}

	public String getFileTopicName() {
		ZhGrammaItem item = findItem(GrammaType.FileTopicName);
		if (item != null) {
			return item.data;
		} else {
			return "";
		}
	}

	/**
	 * Skipping the file types means groups that differ only in source file describe alike;
	 * DescriptionComparator and DescriptionGetter depend on this text.
	 */
	public String describeItems() {
		StringBuildHelper helper = StringBuildHelper.acquire();
		for (ZhGrammaItem item : items) {
			if (ArrayUtils.arrayContains(item.type, fileTypes)) {
				continue;
			}
			helper.appendSequence(", type=" + item.type + ", data=" + item.data + ", data2=" + item.data2 + ", data3=" + item.data3 + "]");
		}
		return helper.toString();
	}

	/**
	 * Leading and trailing commas are trimmed, and a literal "null" text becomes "".
	 */
	public String getSymbol() {
		ZhGrammaItem item = findItem(GrammaType.GrammaSymbol);
		if (item != null) {
			String symbol = StringHelper.trimChar(item.data, ',');
			if("null".equals(symbol)) {
				symbol = "";
			}
			return symbol;
		} else {
			return "";
		}
	}

	public static enum SymbolReplacePattern {
		number0_10, PsychoVerbs, measure,
	}

	/**
	 * Example with toPinyin true: "把...给/number0_10" becomes "把*给,number0_10", then
	 * "把*给,,一,二,…,两", then "把*给,一,二,…,两" after the double comma is collapsed. With toPinyin false
	 * the "*" also becomes a comma, giving "把", "给" and the digits. The returned list is pooled,
	 * so callers release it with LangHelper.releaseList.
	 */
	public ArrayList<String> expandSymbols(boolean toPinyin) {
		String symbol = dataOf(GrammaType.GrammaSymbol);
		if (symbol == null) {
			return LangHelper.newEmptyArrayList();
		}
		symbol = symbol.replace("/", ",").replace("...", "*");
		if (!toPinyin) {
			symbol = symbol.replace("*", ",");
		}
		symbol = symbol.replace("number0_10", ",一,二,三,四,五,六,七,八,九,两");
		symbol = symbol.replace("PsychoVerbs", ",爱,喜欢,想,了解,害怕,恨,希望");

		// A single pass, so three commas in a row collapse to two, not one.
		symbol = symbol.replace(",,", ",");
		ArrayList<String> splits = StringHelper.split(symbol, ',');
		ArrayList<String> temp = LangHelper.newEmptyArrayList();
		// A bare "measure" entry yields every classifier key, and an entry like "一measure" yields
		// one entry per classifier with the name replaced. The original entry stays in the list,
		// and matchesSentence skips it by its pattern name.
		if (symbol.contains("measure")) {
			for (String part : splits) {
				if (part.contains("measure")) {
					HashSet<DictionaryWord> classifiersList = WordsDatabaseApi.getInstance().classifiersList;
					if (part.equals("measure")) {
						for (DictionaryWord word : classifiersList) {
							temp.add(word.Key);
						}
					} else {
						for (DictionaryWord word : classifiersList) {
							String newKey = part.replace("measure", word.Key);
							temp.add(newKey);
						}
					}
				}
			}
		}
		IArrayUtils.addAllList(splits, temp);
		// temp is returned to the pool only after its contents have been copied into splits.
		PoolLv1.release(temp);
		return splits;
	}

	/**
	 * Builds "symbol:topic" with commas trimmed from the symbol; keyComparator,
	 * keyContainsMatcher, keyInArrayMatcher and fileContentMatcher all depend on this form.
	 */
	public String getKey() {
		String topic = dataOf(GrammaType.FileTopicName);
		String symbol = dataOf(GrammaType.GrammaSymbol);
		symbol = StringHelper.trimChar(symbol, ',');
		return symbol + ":" + topic;
	}

	/**
	 * Edited only when the EditedStatus data is exactly "EditedInTool".
	 */
	public boolean isEdited() {
		ZhGrammaItem editStatus = findItem(GrammaType.EditedStatus);
		return editStatus != null && "EditedInTool".equals(editStatus.data);
	}

	public boolean matchesSentence(String word, Sentence sentence) {
		String gramma = dataOf(GrammaType.GrammaSymbol);
		// Cheap rejection on the raw symbol text before the more costly expansion.
		if (gramma == null || !gramma.contains(word)) {
			return false;
		}
		ArrayList<String> expandList = expandSymbols(true);
		StringHelper.sortList(expandList);
		try {
			for (String str : expandList) {
				// symbols still holding a replace pattern name are skipped
				boolean hit = false;
				for (SymbolReplacePattern value : SymbolReplacePattern.values()) {
					if (str.contains(value.name())) {
						hit = true;
						break;
					}
				}
				if (hit) {
					continue;
				}
				// Wildcard entries are tried only when their first character equals the word's
				// first character; other wildcard entries never match.
				if (str.contains("*")) {
					char wordParent = StringHelper.firstChar(word);
					char strParent = StringHelper.firstChar(str);
					char sequenceParent = StringHelper.firstChar(sentence.getChinese());
					if (strParent == wordParent) {
						// Example: word "把", entry "把*给", sentence "把书给他" tries "把*给*" first, then
						// "把*给"; for the sentence "我把书给他" the else branch tries "*把*给*".
						if (sequenceParent == wordParent) {
							str += "*";
							System.out.println("ZhGrammaGroup.isMatch() " + str);
							if (StringHelper.wildcardMatch(sentence.getChinese(), str)) {
								return true;
							}
							System.out.println("ZhGrammaGroup.isMatch() " + str.substring(0, str.length() - 1));
							if (StringHelper.wildcardMatch(sentence.getChinese(), str.substring(0, str.length() - 1))) {
								return true;
							}
							continue;
						} else {
							str = "*" + str + "*";
							System.out.println("ZhGrammaGroup.isMatch() " + str);
							if (StringHelper.wildcardMatch(sentence.getChinese(), str)) {
								return true;
							}
							continue;
						}
					}
				} else {
					// Entries without a wildcard need exact equality with the word itself, not
					// with the sentence.
					if (word.equals(str)) {
						return true;
					}
				}
			}
			return false;
		} finally {
			// The expanded list is pooled, so it is released even on an early return.
			LangHelper.releaseList(expandList);
		}
	}

	@Override
	public String toString() {
		// Shows only the symbol and the file topic, for example "ChineseGrammaGroup [localList=了:
		// Topic]".
		StringBuilder builder = new StringBuilder("ChineseGrammaGroup [localList=");
		{
			ZhGrammaItem item = findItem(GrammaType.GrammaSymbol);
			if (item != null) {
				builder.append(item.data);
				builder.append(": ");
			}
			item = findItem(GrammaType.FileTopicName);
			if (item != null) {
				builder.append(item.data);
			}
		}
		builder.append("]");
		return builder.toString();
	}

	/**
	 * The category enum name has its underscores turned into spaces before an exact comparison, so
	 * "A_B" matches an item whose data is "A B"; any Category item in the group may match.
	 */
	public static final class CategoryMatcher implements common.util.array.ObjectsCall {

		@Override
		public boolean compare(Object t, Object u) {
			model.ZhGrammaGroup group = (ZhGrammaGroup) t;
			GrammaCategory category = (GrammaCategory) u;
			String cat = category.name().replace('_', ' ');
			for (ZhGrammaItem item : group.items) {
				if (item.type == ZhGrammaGroup.GrammaType.Category && cat.equals(item.data)) {
					return true;
				}
			}
			return false;
		}
 
	}

	/**
	 * Keeps groups that isEdited reports as edited.
	 */
	public static final class EditedFilter implements common.util.array.EachElementAction {

		@Override
		public boolean run(Object t, int idx) {
			model.ZhGrammaGroup group = (ZhGrammaGroup) t;
			return group.isEdited();

		}
 
	}

	/**
	 * Exact, case-sensitive match of the OriginalFile item's data against the file name; empty
	 * data never matches.
	 */
	public static final class OriginalFileMatcher implements common.util.array.ObjectsCall {

		@Override
		public boolean compare(Object t, Object u) {
			model.ZhGrammaGroup group = (ZhGrammaGroup) t;
			String fileName = (String) u;
			ZhGrammaItem item = group.findItem(ZhGrammaGroup.GrammaType.OriginalFile);
			return item != null && !item.isDataEmpty() && item.data.equals(fileName);
		}
 
	}

	/**
	 * Substring test on the raw symbol text, before any expansion.
	 */
	public static final class SymbolContainsMatcher implements common.util.array.ObjectsCall {

		@Override
		public boolean compare(Object t, Object u) {
			model.ZhGrammaGroup group = (ZhGrammaGroup) t;
			String text = (String) u;
			String symbol = group.dataOf(ZhGrammaGroup.GrammaType.GrammaSymbol);
			return symbol != null && symbol.contains(text);

		}
 
	}

	/**
	 * Substring test on the file topic name; a group without one never matches.
	 */
	public static final class TopicContainsMatcher implements common.util.array.ObjectsCall {

		@Override
		public boolean compare(Object t, Object u) {
			ZhGrammaGroup group = (ZhGrammaGroup) t;
			String text = (String) u;
			String files = group.dataOf(ZhGrammaGroup.GrammaType.FileTopicName);
			return files != null && files.contains(text);
		}
 
	}

	/**
	 * Exact membership of the topic name in the given array; empty topic data never matches.
	 */
	public static final class TopicInNamesMatcher implements common.util.array.ObjectsCall {

		@Override
		public boolean compare(Object t, Object u) {
			ZhGrammaGroup group = (ZhGrammaGroup) t;
			String[] names = (String[]) u;
			ZhGrammaItem item = group.findItem(ZhGrammaGroup.GrammaType.FileTopicName);
			return item != null && !item.isDataEmpty() && ArrayUtils.arrayContains(item.data, names);
		}
 
	}

	/**
	 * Checks every DebugTag item, so a group can carry several tags and matches when any of them
	 * contains the query.
	 */
	public static final class DebugTagMatcher implements common.util.array.ObjectsCall {

		@Override
		public boolean compare(Object t, Object u) {
			model.ZhGrammaGroup group = (ZhGrammaGroup) t;
			String tag = (String) u;
			for (ZhGrammaItem item : group.items) {
				if (item.type == ZhGrammaGroup.GrammaType.DebugTag && !item.isDataEmpty() && item.data.contains(tag)) {
					return true;
				}
			}
			return false;
		}
 
	}

	/**
	 * Both descriptions are rebuilt on each comparison, so sorting n groups builds about n log n
	 * strings.
	 */
	public static final class DescriptionComparator implements java.util.Comparator {

		@Override
		public int compare(Object a, Object b) {
			return common.util.CalcUtils.compareStrings(((ZhGrammaGroup) a).describeItems(), ((ZhGrammaGroup) b).describeItems());

		}
 
	}

	public static final class GroupIndexComparator implements java.util.Comparator {

		@Override
		public int compare(Object a, Object b) {
			return common.util.CalcUtils.compareInts(((ZhGrammaGroup) a).groupIndex, ((ZhGrammaGroup) b).groupIndex);

		}
 
	}

	/**
	 * Ties on groupIndex are broken by comparing the item lists with ZhGrammaItem.ITEM_COMPARATOR.
	 */
	public static final class IndexThenItemsComparator implements java.util.Comparator {

		@Override
		public int compare(Object t0, Object t1) {
			model.ZhGrammaGroup a = (ZhGrammaGroup) t0;
			model.ZhGrammaGroup b = (ZhGrammaGroup) t1;
			int r = common.util.CalcUtils.compareInts(a.groupIndex, b.groupIndex);
			if (r == 0) {
				r = common.util.array.ArrayUtils.compareLists(a.items, b.items, ZhGrammaItem.ITEM_COMPARATOR);
			}
			return r;
		}
 
	}

	public static final class EditedGroupFilter implements common.util.array.EachElementAction {

		@Override
		public boolean run(Object t, int idx) {
			model.ZhGrammaGroup group = (ZhGrammaGroup) t;
			return group.isEdited();
		}
 
	}

	/**
	 * Boolean.valueOf yields true only for "true" in any letter case; other text, null data or a
	 * missing item all mean disabled.
	 */
	public static final class EnabledFilter implements common.util.array.EachElementAction {

		@Override
		public boolean run(Object t, int idx) {
			model.ZhGrammaGroup group = (ZhGrammaGroup) t;
			ZhGrammaItem item = group.findItem(ZhGrammaGroup.GrammaType.EnableStatus);
			if (item != null) {
				return Boolean.valueOf(item.data);
			} else {
				return false;
			}
		}
 
	}

	/**
	 * Appends the given item list to the group's own list; the argument must be an ArrayList of
	 * ZhGrammaItem.
	 */
	public static final class ItemsAppender implements common.util.interfaces.Callable.CP2 {

		@Override
		public void call(Object t, Object u) {
			model.ZhGrammaGroup group = (ZhGrammaGroup) t;
			ArrayList<ZhGrammaItem> list = (ArrayList<ZhGrammaItem>) u;
			IArrayUtils.addAllList(group.items, list);
		}
 
	}

	/**
	 * Exposes describeItems as a callable that returns the text.
	 */
	public static final class DescriptionGetter implements common.util.interfaces.Callable.CRP {

		@Override
		public String call(Object o) {
			return ((ZhGrammaGroup) o).describeItems();
		}
 
	}

	/**
	 * Styles a sheet row by its "type" column: topic rows italic, structure and original-file rows
	 * bold, category rows underlined bold; the checks are independent, so each is tested for every
	 * row.
	 */
	public static final class SheetRowStyler implements common.util.interfaces.Callable.CP {

		@Override
		public void call(Object o) {
			XLSApi.ApplyStyleLine line = (common.gdx.api.localization.XLSApi.ApplyStyleLine) o;
			String type = line.wholeLineFieldNamePerValue.get("type");
			if (StringHelper.equalsAny(type, "TopicName", "FileTopicName")) {
				XLSApi.CellStyleType styleType = XLSApi.CellStyleType.Italic;
				line.applyStyle(null, XLSApi.getOrCreateCellStyle(line.sheet, styleType));
			}
			if (StringHelper.equalsAny(type, "Structure", "OriginalFile")) {
				line.applyBoldStyle(null);
			}
			if (StringHelper.equalsAny(type, "Category")) {
				XLSApi.CellStyleType styleType = XLSApi.CellStyleType.UnderlineBold;
				line.applyStyle(null, XLSApi.getOrCreateCellStyle(line.sheet, styleType));
			}
		}
 
	}

	public static final class LatestEditFirstComparator implements java.util.Comparator {

		@Override
		public int compare(Object o1, Object o2) {
			model.ZhGrammaGroup a = (ZhGrammaGroup) o1;
			model.ZhGrammaGroup b = (ZhGrammaGroup) o2;
			String timeStrA = a.dataOf(ZhGrammaGroup.GrammaType.EditTime);
			long timeA = StringHelper.parseLong(timeStrA);
			String timeStrB = b.dataOf(ZhGrammaGroup.GrammaType.EditTime);
			long timeB = StringHelper.parseLong(timeStrB);
			// Arguments are swapped to sort newest first: edit times 200 and 100 put the group
			// with 200 before the one with 100.
			return CalcUtils.compareLongs(timeB, timeA);

		}
 
	}
}
