/*
 * Batch routines that clean a Chinese-English word list and export it, plus normalisers for single
 * sentences and words. patchList fans patchDefinition out over chunks on a shared executor, waits
 * for them all, then drops words whose definitions ended up empty. createQdictData and
 * createDictsData patch a copy of the list that way and write it as tab-separated lines or as XDXF
 * markup. patchFiles merges neighbouring duplicate words into one definition, keeps the
 * merged-away words in listRemoved, moves "CL:" parts to the end of each definition and saves both
 * lists as spreadsheets. patchSentence and patchWord work on one item each, fixing field
 * placement, spacing, capitalisation and tone fields.
 */
package com.belraren.api.debug;

import app.text.StringConcatHelper;

import com.badlogic.gdx.Gdx;
import com.common.debug.DebugUtils;
import com.belraren.model.DictionaryWord;
import com.belraren.model.LectionSettings;
import com.belraren.model.PinyinTones;
import com.belraren.model.Sentence;

import common.gdx.Log;
import common.gdx.api.localization.XLSApi;
import common.gdx.utils.StringBuildHelper;
import common.util.IArrayUtils;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.array.ObjectsCall;
import common.util.interfaces.Callable;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.lang.TaskExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class OldStuff {

	private void patchFiles (final String fileName, ArrayList<DictionaryWord> list, final DictionaryWord[] toSort) {

		int index = toSort.length - 1;

		int eCount = 0;

		// Pairs run from (toSort.length - 2, toSort.length - 1) down to (0, 1), so toSort must be
		// no longer than list; walking backwards means removing the entry at i + 1 leaves the
		// indexes still to visit in place.
		for (int i = index - 1; i >= 0; i--) {
			Log.log("WordsDatabase.read() " + fileName + " " + i);
			final DictionaryWord dictionaryWord1 = list.get(i);
			final DictionaryWord dictionaryWord2 = list.get(i + 1);

			// Both words must pass isValid, so a single-part entry that only points at a variant,
			// surname or "see" target is never merged.
			if (isValid(dictionaryWord1) && isValid(dictionaryWord2)) {
				// A merge moves the later word into listRemoved and appends its definition to the
				// earlier one after "; ".
				if (dictionaryWord1.equals(dictionaryWord2)) {
					listRemoved.add(list.remove(i + 1));
					dictionaryWord1.Definition = dictionaryWord1.Definition + "; " + dictionaryWord2.Definition;
				}
			}

			if (isValid(dictionaryWord1) && isValid(dictionaryWord2)) {
				// Equal Key, Tones and Pinyin count as a duplicate even when other fields differ;
				// each such merge is counted and logged.
				if (dictionaryWord1.Key.equals(dictionaryWord2.Key)) {
					if (dictionaryWord1.Tones.equals(dictionaryWord2.Tones))
						if (dictionaryWord1.Pinyin.equals(dictionaryWord2.Pinyin)) {
							eCount++;
							Log.log("========== " + eCount);
							Log.log("EQUALS " + dictionaryWord1);
							Log.log("EQUALS " + dictionaryWord2);
							listRemoved.add(list.remove(i + 1));
							dictionaryWord1.Definition = dictionaryWord1.Definition + "; " + dictionaryWord2.Definition;
						}
				}
			}
		}

		// Puts any part starting with " CL:" after all other parts and treats every other pair as
		// equal; the leading space matches the " " added before each part is stored.
		Comparator<String> cmp = (o1, o2) -> {
			if (!o1.startsWith(" CL:") && o2.startsWith(" CL:")) {
				return -1;
			} else if (o1.startsWith(" CL:") && !o2.startsWith(" CL:")) {
				return 1;
			} else
				return 0;
		};
		ArrayList<String> dict = new ArrayList<>();

		try {
			for (DictionaryWord dictionaryWord : list) {

				dict.clear();

				String definition = dictionaryWord.Definition;
				// Only definitions with more than one part are rewritten; a single-part definition
				// keeps its text and parentheses.
				if (definition.contains(";")) {

					String[] split = definition.split(";");
					for (String a : split) {
						a = a.trim();
						// A part wholly wrapped in parentheses is run through trimChar for '(' and
						// ')' before it is stored.
						if (a.startsWith("(") && a.endsWith(")")) {
							StringBuildHelper str = StringBuildHelper.acquire();
							str.builder.setLength(0);
							str.builder.append((CharSequence) a);
							str.trimChar('(');
							str.trimChar(')');
							a = str.toString();
						}
						// addIfAbsent skips repeated parts, so "to eat; to dine; to eat" is stored
						// as " to eat" and " to dine", and joining then trimming gives "to eat; to
						// dine".
						IArrayUtils.addIfAbsent(dict, " " + a);
					}
					ArrayUtils.sortWith(dict, cmp);
					StringBuildHelper str = StringBuildHelper.acquire();
					str.appendJoined(dict, ";");
					dictionaryWord.Definition = str.toString().trim();
				}
			}
		} catch (Exception e) {
			// An exception stops the rewriting for the words not yet reached, yet both
			// spreadsheets below are still written.
			e.printStackTrace();
		}

		// Gdx.files.local resolves fileName in the application's local storage; the merged list
		// and the removed entries go to separate files.
		File file = Gdx.files.local(fileName).file();
		Log.log("WordsDatabase.read() " + file);

		XLSApi.writeListWithConfig(file, list, null);

		XLSApi.writeListWithConfig(Gdx.files.local("listRemoved.xls").file(), listRemoved, null);
	}

	/**
	 * Collects every entry patchFiles merges away, across calls; nothing in this class clears it.
	 */
	public ArrayList<DictionaryWord> listRemoved = new ArrayList<>();

	/**
	 * Linear search for another entry, compared by reference so the word itself is skipped, with
	 * equal Key and Tones and Pinyin equal ignoring case; returns the first hit, or null when
	 * there is none.
	 */
	private DictionaryWord findSimilarWithSureName(final DictionaryWord dictionaryWord1, ArrayList<DictionaryWord> list) {
		for (DictionaryWord dictionaryWord0 : list) {
			if (dictionaryWord0 == dictionaryWord1)
				continue;
			if (!dictionaryWord0.Key.equals(dictionaryWord1.Key))
				continue;
			if (!dictionaryWord0.Tones.equals(dictionaryWord1.Tones))
				continue;
			if (!dictionaryWord0.Pinyin.equalsIgnoreCase(dictionaryWord1.Pinyin))
				continue;
			return dictionaryWord0;
		}
		return null;
	}

	/**
	 * Writes one line per patched word to CN.dic in the working directory: key, "=", an optional
	 * "pinyin: [..]" field, then each trimmed definition part, tab-separated. With no builder
	 * separator, Key "好", pinyin "hǎo" and definition "good; well" give "好=pinyin:
	 * [hǎo]\tgood\twell".
	 */
	private void createQdictData(final ArrayList<DictionaryWord> list) {
		final ArrayList<String> strings = new ArrayList<>();
		ArrayList<DictionaryWord> list2 = ArrayUtils.copyOf(list);

		// patchList may drop words with empty definitions from list2, so the file can hold fewer
		// lines than list has words.
		patchList(list2);

		for (DictionaryWord dictionaryWord : list2) {
			final String definition = dictionaryWord.getDefinition();
			final String[] split = definition.split(";");
			String pinyin = dictionaryWord.getPinyin();

			StringBuildHelper str = StringBuildHelper.acquire();
			boolean added = false;

			str.appendSequence(dictionaryWord.Key);
			str.builder.append((Object) "=");
			if (str.separator != null)
				str.builder.append(str.separator);

			if (pinyin != null) {
				str.builder.append((Object) "pinyin: [");
				if (str.separator != null)
					str.builder.append(str.separator);
				str.builder.append((Object) pinyin);
				if (str.separator != null)
					str.builder.append(str.separator);
				str.builder.append((Object) "]\t");
				if (str.separator != null)
					str.builder.append(str.separator);
				added = true;
			}

			// split always returns at least one element, so added is always true after this loop
			// and removeTail(1) drops the last character appended.
			for (String s : split) {
				s = s.trim();
				str.appendSequence(s);
				str.builder.append((Object) "\t");
				if (str.separator != null)
					str.builder.append(str.separator);
				added = true;
			}

			if (added)
				str.removeTail(1);

			String plain = str.toString();
			Log.log("W " + plain);
			strings.add(plain);

		}
		FileUtils.writeLines(new File("CN.dic"), strings);
	}

	/**
	 * Writes the patched words as an XDXF document to chinese.xdxf: a fixed header, then per word
	 * a "<ar><k>key</k>" line and a second line with an optional <tr>pinyin</tr>, the word types
	 * and the definition, closed by "</ar>".
	 */
	private void createDictsData(final ArrayList<DictionaryWord> list) {
		final ArrayList<String> strings = new ArrayList<>();
		ArrayList<DictionaryWord> list2 = ArrayUtils.copyOf(list);

		patchList(list2);

		strings.add("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		strings.add("<!DOCTYPE xdxf SYSTEM \"http://xdxf.sourceforge.net/xdxf_lousy.dtd\">");
		strings.add("<xdxf lang_from=\"CHI\" lang_to=\"ENG\" format=\"visual\">");
		strings.add("<full_name>Chinese-English main dictionary</full_name>");
		strings.add("<description>Copyright: Converted by jdoe from CEDICT http://www.mandarintools.com/cedict; Version: 1.0</description>");
		for (DictionaryWord dictionaryWord : list2) {
			strings.add("<ar><k>" + dictionaryWord.Key + "</k>");
			String pinyin = dictionaryWord.getPinyin();
			if (pinyin != null) {
				strings.add("<tr>" + pinyin + "</tr> " + dictionaryWord.WordTypes + " " + dictionaryWord.getDefinition() + "</ar>");
			} else {
				// Without pinyin the second line omits the <tr> element but still closes the
				// article.
				strings.add(dictionaryWord.WordTypes + " " + dictionaryWord.getDefinition() + "</ar>");
			}
		}
		strings.add("</xdxf>");
		FileUtils.writeLines(new File("chinese.xdxf"), strings);
		Log.log("WordsDatabase.createDictsData() DONE ");
	}

	private void patchDictionary () {

	}

	/**
	 * Matches words whose Definition is empty by StringHelper.isEmpty; patchList removes such
	 * words once patching is done.
	 */
	public static final EachElementAction<DictionaryWord> emptyDefinitionFilter = new EachElementAction<DictionaryWord>() {
		@Override
		public boolean run(DictionaryWord element, int index) {
			return StringHelper.isEmpty(element.Definition);
		}
	};

	/**
	 * Any definition containing ';' is valid outright; a single-part one is valid only when it
	 * holds none of the listed phrases, so "variant of 個" is invalid while "old variant of 個; to
	 * eat" is valid.
	 */
	private boolean isValid(final DictionaryWord dictionaryWord) {
		if (dictionaryWord.Definition.contains(";"))
			return true;
		Object o = StringHelper.findContained(dictionaryWord.Definition, "variant of", "surname",
				"old variant of", "Japanese variant", "see ",
				"unofficial variant of");
		return o == null;
	}

	/**
	 * The list is split into as many chunks as the heavy executor's maximum pool size, each chunk
	 * runs patchDefinition per element under one tag, and the caller blocks until every task with
	 * that tag is done.
	 */
	public static void patchList(List<DictionaryWord> list) {
		List<String> synchronizedList = StringConcatHelper.newSynchronizedList();

		TaskExecutor pickHeavyExecutor = LangHelper.pickHeavyExecutor();
		// patchDefinition gets the shared list, so parts collected from every chunk end up in one
		// synchronized list written to concurrently.
		final Callable.CP<DictionaryWord> callback = new Callable.CP<DictionaryWord>() {
			@Override
			public void call(DictionaryWord element) {
				OldStuff.patchDefinition(element, synchronizedList);
			}
		};
		ArrayList<DictionaryWord>[] splitIntoChunks = ArrayUtils.split(list, pickHeavyExecutor.getMaximumPoolSize());
		for (ArrayList<DictionaryWord> subList : splitIntoChunks) {
			pickHeavyExecutor.executeTagged("multiThreadProcessDictionaryWord", new TaskExecutor.CallForEach(pickHeavyExecutor, subList, callback));
		}
		// Must finish before removeWhere: a definition only becomes empty once patchDefinition has
		// run on it, so filtering earlier would keep words that patching empties.
		pickHeavyExecutor.waitForTag("multiThreadProcessDictionaryWord");
		LangHelper.releaseLists(splitIntoChunks);
		int beforeSize = list.size();
		// Removes words whose definition patching left empty, such as one whose parts were all
		// dropped; the before and after sizes are printed.
		ArrayUtils.removeWhere(list, emptyDefinitionFilter);
		int afterSize = list.size();
		for (String string : synchronizedList) {
		}
		System.out.println("OldStuff.patchList() removed " + (beforeSize - afterSize) + " before " + beforeSize + " after " + afterSize);
	}

	public static void replaceWholeWord (StringBuildHelper str, final String orig, String target) {
		// Replaces orig only when bounded on the left by a space or '(' and on the right by ';', a
		// space or ')', so " sb;" becomes " somebody;" while "sbx", or orig at the very start or
		// end of the text, is left alone.
		str.replaceStrings(StringConcatHelper.concatThree(" ", orig, ";"), StringConcatHelper.concatThree(" ", target, ";"),
				StringConcatHelper.concatThree(" ", orig, " "), StringConcatHelper.concatThree(" ", target, " "),
				StringConcatHelper.concatThree("(", orig, ")"), StringConcatHelper.concatThree("(", target, ")"),
				StringConcatHelper.concatThree("(", orig, " "), StringConcatHelper.concatThree("(", target, " "),
				StringConcatHelper.concatThree(" ", orig, ")"), StringConcatHelper.concatThree(" ", target, ")"));
	}

	/**
	 * Normalises one definition in stages, each reading the Definition the previous stage left:
	 * abbreviation expansion, classifier extraction, bracket lowercasing with tone conversion,
	 * then removal of variant, surname, slang and cross-reference parts and reduction of
	 * traditional|simplified pairs. It also fixes Pinyin and Key, and runs concurrently from
	 * patchList.
	 */
	public static void patchDefinition(DictionaryWord element, List<String> synchronizedList) {
		StringBuildHelper str = StringBuildHelper.acquire();
		str.setContent(element.Definition);

		// These plain replacements also hit text inside longer words, while the replaceWholeWord
		// calls below need a space, bracket or ';' around the word.
		str.replaceAll("(Tw)", "(Taiwan)");
		str.replaceAll("abbr.", "abbreviation");
		str.replaceAll("(given name)", "(name)");
		str.replaceAll("sth ", "something ");

		// Catches forms such as "sth;" and "(sth)" that the plain "sth " replacement misses.
		replaceWholeWord(str, "sth", "something");
		replaceWholeWord(str, "sb", "somebody");
		replaceWholeWord(str, "esp.", "especially");

		replaceWholeWord(str, "abbr.", "abbreviation");
		replaceWholeWord(str, "e.g.", "for example:");

		element.Definition = str.toString();

		// The "u:" spelling becomes "ü"; a null Pinyin is left as is.
		if (element.Pinyin != null)
			element.Pinyin = element.Pinyin.replace("u:", "ü");
		{
			// Key punctuation becomes full-width, '.' to '。' and '?' to '？'; Key must not be null
			// here.
			element.Key = element.Key.replace('.', '。');
			element.Key = element.Key.replace('?', '？');
		}
		{
			// Pulls classifier parts out of the definition. The loop walks a reversed copy so
			// strings can be edited inside it, and with several "CL:" parts classifiers ends up
			// holding the earliest. E.g. "to eat; CL:個|个[ge4]" gives classifiers "個|个[ge4]" and
			// Definition "to eat".
			StringBuildHelper str2 = StringBuildHelper.acquire();
			str2.setContent(element.Definition);


			ArrayList<String> strings = ArrayUtils.asArrayList(str2.toString().split(";"));
			boolean found = false;
			for (String s : ArrayUtils.reverseIterable(new ArrayList<>(strings))) {
				if (s.trim().startsWith("CL:")) {
					{
						element.classifiers = (s.replace("CL:", "").trim());
					}
					strings.remove(s);
					found = true;
				}
			}
			str2.clear();
			// Without a "CL:" part Definition keeps the text from the previous stage.
			if (found) {
				str2.appendJoined(strings, ";");
				element.Definition = (str2.toString());
			}
		}
		{
			// lowercase text inside square brackets and convert tone numbers
			StringBuildHelper str2 = StringBuildHelper.acquire();
			// A null Definition is only logged with a stack trace; the rest of this stage,
			// including the Hsk default, is skipped for that word.
			if (element.Definition == null) {
				Log.log("DictionaryWord.patchDefinition01() " + element);
				DebugUtils.printStackUnlessGdx();
			} else {
				// An Hsk of -1 is stored as 0.
				if (element.Hsk == -1)
					element.Hsk = 0;
				// Characters between '[' and ']' are lowercased, e.g. "个[Ge4]" becomes "个[ge4]";
				// the brackets themselves pass through unchanged.
				boolean withinBracket = false;
				for (char a : element.Definition.toCharArray()) {
					if (a == '[') withinBracket = true;
					if (a == ']') withinBracket = false;
					if (!withinBracket) {
						str2.appendChar(a);
					} else str2.appendChar(Character.toLowerCase(a));
				}
				PinyinTones.addToneReplacements(str2);
				// remove ending comma and semicolon
				str2.trimTrailingChar(',');
				// The trailing ',' goes first, so "x;," ends as "x" while "x,;" ends as "x,".
				str2.trimTrailingChar(';');

				element.Definition = str2.toString();

				String classifier = element.classifiers;
				classifier = PinyinTones.convertToneNumbersToMarks(classifier);
				element.classifiers = classifier;
				// A comma gets a following space, one pass collapses double spaces and " (" loses
				// its space, so "a,b (c)" becomes "a, b(c)".
				if (classifier != null) {
					element.classifiers = classifier.replace(",", ", ").replace("  ", " ").replace(" (", "(");
				}
				if (element.Pinyin != null)
					element.Pinyin = element.Pinyin.replace("u:", "ü");
			}
		}

		// delete variant of
		String definition = element.Definition;
		{
			StringBuildHelper str2 = StringBuildHelper.acquire();
			str2.setContent(definition);

			ArrayList<String> strings = ArrayUtils.asArrayList(str2.toString().split(";"));
			// Parts matching these phrases under MATCHES_PHRASE are dropped; the last three calls
			// match by CONTAINS instead.
			ArrayUtils.removeMatchingReversed(strings, "unofficial variant of", StringHelper.MATCHES_PHRASE);
			ArrayUtils.removeMatchingReversed(strings, "surname", StringHelper.MATCHES_PHRASE);
			ArrayUtils.removeMatchingReversed(strings, "variant of", StringHelper.MATCHES_PHRASE);
			ArrayUtils.removeMatchingReversed(strings, "old variant of", StringHelper.MATCHES_PHRASE);
			ArrayUtils.removeMatchingReversed(strings, "archaic variant of", StringHelper.MATCHES_PHRASE);
			ArrayUtils.removeMatchingReversed(strings, "Taiwan pr. ", StringHelper.MATCHES_PHRASE);
			ArrayUtils.removeMatchingReversed(strings, "erroneous variant of ", StringHelper.MATCHES_PHRASE);
			ArrayUtils.removeMatchingReversed(strings, "of a prostitute", StringHelper.MATCHES_PHRASE);
			ArrayUtils.removeMatchingReversed(strings, "ancient variant of ", StringHelper.MATCHES_PHRASE);
			ArrayUtils.removeMatchingReversed(strings, "obscure variant of ", StringHelper.MATCHES_PHRASE);
			ArrayUtils.removeMatchingReversed(strings, "(obscure) variant of ", StringHelper.MATCHES_PHRASE);
			ArrayUtils.removeMatchingReversed(strings, "(old) variant of ", StringHelper.MATCHES_PHRASE);
			ArrayUtils.removeMatchingReversed(strings, "possibly variant of ", StringHelper.MATCHES_PHRASE);
			ArrayUtils.removeMatchingReversed(strings, "trad. variant of ", StringHelper.MATCHES_PHRASE);
			ArrayUtils.removeMatchingReversed(strings, "classical variant of ", StringHelper.MATCHES_PHRASE);
			ArrayUtils.removeMatchingReversed(strings, "Japanese variant", StringHelper.MATCHES_PHRASE);
			ArrayUtils.removeMatchingReversed(strings, "(Taiwan) (coll.) variant of ", StringHelper.MATCHES_PHRASE);
			ArrayUtils.removeMatchingReversed(strings, "(Taiwan) variant of ", StringHelper.MATCHES_PHRASE);
			ArrayUtils.removeMatchingReversed(strings, "euphemistic variant of ", StringHelper.MATCHES_PHRASE);
			ArrayUtils.removeMatchingReversed(strings, "etymological variant of ", StringHelper.MATCHES_PHRASE);
			ArrayUtils.removeMatchingReversed(strings, "erhua variant of ", StringHelper.MATCHES_PHRASE);
			ArrayUtils.removeMatchingReversed(strings, "Taiwan variant of ", StringHelper.MATCHES_PHRASE);
			ArrayUtils.removeMatchingReversed(strings, "incorrect variant of ", StringHelper.MATCHES_PHRASE);
			ArrayUtils.removeMatchingReversed(strings, "also variant of ", StringHelper.MATCHES_PHRASE);
			ArrayUtils.removeMatchingReversed(strings, "less common variant of ", StringHelper.MATCHES_PHRASE);
			ArrayUtils.removeMatchingReversed(strings, "graphic variant of ", StringHelper.MATCHES_PHRASE);
			ArrayUtils.removeMatchingReversed(strings, "popular variant of ", StringHelper.MATCHES_PHRASE);
			ArrayUtils.removeMatchingReversed(strings, "Taiwanese variant of ", StringHelper.MATCHES_PHRASE);
			ArrayUtils.removeMatchingReversed(strings, "see ", StringHelper.MATCHES_PHRASE);
			ArrayUtils.removeMatchingReversed(strings, "(used in female names)", StringHelper.MATCHES_PHRASE);
			ArrayUtils.removeMatchingReversed(strings, "(used in names)", StringHelper.MATCHES_PHRASE);
			ArrayUtils.removeMatchingReversed(strings, "(commonly pr. ", StringHelper.MATCHES_PHRASE);
			ArrayUtils.removeMatchingReversed(strings, "(slang)", StringHelper.CONTAINS);
			ArrayUtils.removeMatchingReversed(strings, "(net slang)", StringHelper.CONTAINS);
			ArrayUtils.removeMatchingReversed(strings, "to fuck", StringHelper.CONTAINS);
			// entries like "traditional|simplified" are reduced to a single form
			for (int i = 0, size = strings.size(); i < size; i++) {
				String a = strings.get(i);
				// Each comma-separated piece is rebuilt from its '|' halves, with a ',' after
				// every piece and the last ',' removed after the loop, so "個|个[ge4],把|把[ba3]"
				// becomes "个[ge4],把[ba3]".
				if (a.contains("|")) {
					String[] s = a.split(",");
					StringBuildHelper str3 = StringBuildHelper.acquire();
					for (int i1 = 0, length = s.length; i1 < length; i1++) {
						String ss = s[i1];
						for (String ssa : ss.split("\\|")) {
							try {
								// For a piece such as "variant of 個" followed by "个[ge4]", the
								// trailing ideograph and any letters or digits before it are cut
								// back to the space before "个[ge4]" is appended, giving "variant
								// of 个[ge4]". Java counts CJK ideographs as letters, so the loop
								// strips them too.
								if (StringHelper.containsChinese(ssa) && !str3.isEmpty() && StringHelper.isChineseChar(str3.lastChar())) {
									while (!str3.isEmpty()) {
										char t = str3.lastChar();
										// Once the builder holds "CL:" nothing is stripped, so
										// "CL:個|个[ge4]" keeps both forms as "CL:個个[ge4]".
										if ((!Character.isDigit(t) && !Character.isLetter(t))
												|| StringHelper.contains(str3.builder, "CL:")) {
											break;
										}
										str3.removeTail(1);
									}
								}
							} catch (Exception e) {
								LangHelper.failWithCause("Exception while replaceTraditionalSymbols " + a, e);
								// throw null raises a NullPointerException, so a half-built piece
								// is never kept even if failWithCause returns.
								throw null;
							}
							str3.appendSequence(ssa);
						}
						str3.builder.append((Object) ",");
						if (str3.separator != null)
							str3.builder.append(str3.separator);
					}
					str3.removeTail(1);
					a = str3.toString();
					strings.set(i, a);
				}
			}

			ObjectsCall<String, String> ccc = StringHelper.CONTAINS;
			// Parts holding both "(" and ")", or both "used in" and ")", are passed to
			// synchronizedList, the one list every patchList chunk shares.
			ArrayUtils.collectMatchingBoth(strings, ccc, "(", ccc, ")", synchronizedList);
			ArrayUtils.collectMatchingBoth(strings, ccc, "used in", ccc, ")", synchronizedList);

			str2.clear();
			str2.appendJoined(strings, ";");
			str2.trimChar(' ');
			str2.replaceAll("  ", " ");

			definition = str2.toString();
		}

		element.Definition = (definition);
	}

	/**
	 * The raw list is cast, so an element that is not a LectionSettings throws ClassCastException
	 * when the loop reaches it.
	 */
	public static void setupSymbols(List list) {
		for (LectionSettings a : (List<LectionSettings>)list) {
			a.setupUniqueSymbols();
		}
	}

	/**
	 * Normalises one sentence in place: moves values into the fields they belong to, converts
	 * pinyin tone numbers to marks, tidies punctuation and spacing in chinese, clears placeholder
	 * english and capitalises it. Validation fails when chinese contains "没天", naming fileName and
	 * the sentence id.
	 */
	public static void patchSentence(String fileName, Sentence s) {
		// When getChinese() is empty, character moves to translation; the step further down then
		// moves a non-empty translation into an empty chinese.
		if (!StringHelper.isEmpty(s.character) && StringHelper.isEmpty(s.getChinese())) {
			s.setTranslation(s.character);
			s.character = (null);
		}
		if (s.chinesePinyin != null && s.pinyin == null) {
			s.pinyin = (s.chinesePinyin);
			s.chinesePinyin = (null);
		}
		s.pinyin = (PinyinTones.convertToneNumbersToMarks(s.pinyin));
		if (!StringHelper.isEmpty(s.translation) && StringHelper.isEmpty(s.chinese)) {
			s.chinese = (s.translation);
			s.translation = (null);
		}
		if (s.chinese != null) {
			boolean contains = s.chinese.contains("没天");
			if (contains) {
				System.out.println("OldStuff.patch() In file " + fileName + " 没天 in sentence " + s.chinese + " id " + s.id);
			}
			LangHelper.validateWithMessage(!contains, "In file " + fileName + " 没天 in sentence " + s.chinese + " id " + s.id);
		}
		String chinese = s.chinese;

		StringBuildHelper str = StringBuildHelper.acquire();
		str.builder.setLength(0);
		str.builder.append((CharSequence) chinese);
		// Spaces after ASCII and full-width commas are dropped before the replacement tables run.
		str.replaceAll(", ", ",");
		str.replaceAll("， ", "，");
		str.replaceChars(StringHelper.CHAR_REPLACEMENTS);
		str.replaceChars(StringHelper.EXTRA_CHAR_REPLACEMENTS);
		str.replaceAll("  ", " ");
		str.replaceStrings(StringHelper.STRING_REPLACEMENTS);

		{
			String t1 = str.toString();
			str.builder.setLength(0);
			// keep a space only where both neighbours allow it
			for (int i = 0, length = ArrayUtils.lengthOf(t1); i < length; i++) {
				char a = t1.charAt(i);
				// Outside the string charAtOr yields ' ', so the neighbour tests treat both ends
				// of the text as spaces.
				char p = ArrayUtils.charAtOr(i - 1, t1, ' ');
				char n = ArrayUtils.charAtOr(i + 1, t1, ' ');
				if (a == ' ') {
					if (StringHelper.allowsSpaceAfter(p) && StringHelper.allowsSpaceBefore(n)) {
						str.appendChar(a);
					} else if (StringHelper.allowsSpaceBefore(n) && StringHelper.allowsSpaceAfter(p)) {
						str.appendChar(a);
					}
				} else {
					str.appendChar(a);
				}
			}
			chinese = str.toString();
		}

		// StringBuilder appends the text "null" for a null CharSequence, so a null chinese must
		// stay null rather than take the built string.
		s.chinese = (s.chinese == null ? null : chinese);
		s.english = (StringHelper.clean(s.english));
		// english whose split form matches one of the listed "null" strings is cleared to empty.
		if (ArrayUtils.arrayContains(StringHelper.splitToArray(s.english), new String[]{"null", "nullnull", "nullnullnull", "nullnullnullnull"})) {
			s.english = "";
		}
		String english = s.english;
		if (!StringHelper.isEmpty(english)) {
			english = english.trim();
			Character c = ArrayUtils.lastChar(english);
			if (c != null) {
				ArrayUtils.containsChar(c, StringHelper.CAPITALIZE_AFTER_CHARS);
			}
		}


		s.english = (english);

		s.pinyin = (StringHelper.clean(s.pinyin));
		s.pinyin = (StringHelper.normalizeWhitespace(s.pinyin));

		s.chinese = (StringHelper.clean(s.chinese));

		// auto capitalize
		{
			// Uppercases the first letter and the first letter after each CAPITALIZE_AFTER_CHARS
			// character; "..." is copied as is and turns capitalising off, so "...and" stays
			// lowercase.
			String e = s.english;
			if (!StringHelper.isEmpty(e)) {
				StringBuilder str2 = PoolLv1.obtain(StringBuilder.class);
				boolean capital = true;
				for (int i = 0, length = ArrayUtils.lengthOf(e); i < length; i++) {
					if (e != null && e.startsWith("...", i)) {
						int next = i + 3;
						int min = Math.min(next, length);
						str2.append(e, i, min);
						// When "..." ends the text the loop stops, so no index past the end is
						// read.
						if (next >= length)
							break;
						i = next;
						capital = false;
					}
					char c = e.charAt(i);

					if (Character.isLetter(c)) {
						if (capital) {
							str2.append(Character.toUpperCase(c));
							capital = false;
						} else
							str2.append(c);
					} else {
						str2.append(c);
						if (ArrayUtils.containsChar(c, StringHelper.CAPITALIZE_AFTER_CHARS))
							capital = true;
					}
				}
				e = str2.toString();
				PoolLv1.release(str2);
			}
			s.english = (e);
		}
	}


	/**
	 * Converts technical tones in Definition and classifiers, then, only for a word with Pinyin
	 * but no Tones, rebuilds both from the space-separated syllables. Pinyin becomes the joined
	 * neutral forms and Tones the joined tone digits; a syllable found nowhere keeps its text and
	 * gets tone 5, so two syllables, the first matched at tone 3 and the second unmatched, give
	 * Tones "35".
	 */
	public static void patchWord(final DictionaryWord dictionaryWord) {
		LangHelper.validate(PinyinTones.allTones != null);
		dictionaryWord.Definition = PinyinTones.replaceTechnicalTones(dictionaryWord.Definition);
		dictionaryWord.classifiers = PinyinTones.replaceTechnicalTones(dictionaryWord.classifiers);

		if (!StringHelper.isEmpty(dictionaryWord.Pinyin)) {
			if (StringHelper.isEmpty(dictionaryWord.Tones)) {
				List<String> spaceTokened = StringHelper.split(dictionaryWord.Pinyin, ' ');
				for (int i = 0, spaceTokenedSize = IArrayUtils.sizeOf(spaceTokened); i < spaceTokenedSize; i++) {
					String str = spaceTokened.get(i);
					PinyinTones pinyinTones = null;
					if (!StringHelper.isEmpty(str)) {
						LangHelper.validate(PinyinTones.allTones != null);
						// fill word tones
						outer:
						for (PinyinTones pt : PinyinTones.allTones) {
							for (int t = 1; t <= 5; t++) {
								if (StringHelper.isEqual(pt.getTone(t), str)) {
									pinyinTones = pt;
									break outer;
								}
							}
						}
					}
					if (pinyinTones != null) {
						int toneIndex = pinyinTones.findToneIndex(str);
						if (toneIndex >= 1) {
							spaceTokened.set(i, pinyinTones.technical_tone[toneIndex - 1]);
						} else {
							// A syllable matched through getTone whose tone index is below 1 fails
							// the run.
							LangHelper.failNotAllowed("Cannot replace tone " + str);
							throw null;
						}
					}
				}
				ArrayList<String> newTones0 = new ArrayList<>();
				ArrayList<String> newTones1 = new ArrayList<>();
				for (int i = 0, spaceTokenedSize = IArrayUtils.sizeOf(spaceTokened); i < spaceTokenedSize; i++) {
					String str = spaceTokened.get(i);
					PinyinTones pinyinTones = null;
					if (!StringHelper.isEmpty(str)) {
						final String straight = str.replace("u:", "ü");
						outer:
						for (PinyinTones pt : PinyinTones.allTones) {
							String name = pt.name;
							name.equals("quan");
							for (int t = 0, technical_toneLength = pt.technical_tone.length; t < technical_toneLength; t++) {
								if (StringHelper.isEqual(straight, pt.technical_tone[t]) || StringHelper.isEqual(straight, pt.technical_tone2[t])) {
									pinyinTones = pt;
									break outer;
								}
							}
						}
					}
					if (pinyinTones != null) {
						LangHelper.validateWithMessage(!StringHelper.containsDigit(pinyinTones.name), "Tone name contains number: " + StringHelper.escape(pinyinTones.name) + "< " + pinyinTones);
						int findToneNumber;
						if (!StringHelper.isEmpty(str)) {
							LangHelper.validate(PinyinTones.allTones != null);
							findToneNumber= -1;
							for (int i1 = 0, technical_toneLength = pinyinTones.technical_tone.length; i1 < technical_toneLength; i1++) {
								String pt = pinyinTones.technical_tone[i1];
								if (StringHelper.isEqual(pt, str.replace("u:", "ü")) || StringHelper.isEqual(pinyinTones.technical_tone2[i1], str.replace("u:", "ü"))) {
									// tone numbers start at 1
									findToneNumber= i1 + 1;
									break;
								}
							}
						} else {
							findToneNumber= -1;
						}

						newTones1.add(String.valueOf(findToneNumber));
						newTones0.add(pinyinTones.neutralTone);
					} else {
						newTones0.add(str);
						newTones1.add("5");
					}
				}
				StringBuildHelper sp2 = StringBuildHelper.acquire();
				sp2.appendJoined(newTones0, " ");
				// Pinyin is assigned inside the check, so it holds the joined neutral forms even
				// when the digit check fails.
				LangHelper.validateWithMessage(!StringHelper.containsDigit(dictionaryWord.Pinyin = sp2.toString()),
						"Contains digit in pinyin: >" + StringHelper.escape(dictionaryWord.Pinyin) + "< " + dictionaryWord);
				sp2.clear();
				// Tone digits are joined with no separator, one per syllable.
				sp2.appendJoined(newTones1, "");
				dictionaryWord.Tones = sp2.toString();
				LangHelper.releaseLists(newTones0, newTones1);
			}
		}
	}
}
