/*
 * Loads every .xls sentence sheet in a folder into one map keyed by Chinese text, shows a filtered
 * and ranked list of it, and appends selected sentences to one output sheet. The constructor
 * queues one job per file on the single executor. Each job drops sentences whose Chinese is empty
 * or blank and removes duplicates, then merges into sentencesByChinese under its lock. The last
 * file's job counts characters into stat and posts applyFilterTask. That task also runs on every
 * filter edit: it filters and ranks a copy of the map, keeps at most 2000, and relinks the list.
 * Clicking the count label writes the selection.
 */
package com.belraren.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.CTextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.utils.PoolLv2;
import com.common.debug.DebugUtils;
import com.common.debug.ToolsAndSettings;
import com.belraren.Hboolean;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.IFieldNames;
import com.belraren.model.Sentence;
import com.belraren.screen.ui.components.debug.components.SentencePreview;

import common.gdx.api.localization.XLSApi;
import common.gdx.creation.CreateExtension;
import common.gdx.utils.ArrayUtilsGDX;
import common.gdx.utils.StringBuildHelper;
import common.util.Selection;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.array.ObjectsCall;
import common.util.interfaces.Callable;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;
import common.util.lang.StringHelper;
import common.util.link.ModelProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

@InstanceCreate
@NameToClass
public class EDITOR_LectionsAddEditor extends LangScreen<Object> implements IFieldNames.IEDITOR_LectionsAddEditor {
    public EDITOR_LectionsAddEditor() {
        new Hboolean(false);
        WordsDatabaseApi.getInstance();
        PoolLv2.getPool(SentencePreview.class, 20000);

        ArrayList<File> allLections = FileUtils.getFilesMatching(ToolsAndSettings.desktopdesktopResRawSentencesFolder, ".xls");
        for (File file : allLections) {
            // Worked out per file before queuing, so each job knows whether it handles the final
            // file in the list.
            final boolean last = ArrayUtils.isLast(file, allLections);
            LangHelper.singleExecutor.executeTagged("preloadFiles", new Runnable() {

                @Override
                public void run() {
                    List<Sentence> lection = ArrayUtils.asArrayList(XLSApi.readFromFile(Sentence.class, file));

                    ArrayUtils.removeWhere(lection, new EachElementAction<Sentence>() {

                        @Override
                        public boolean run(Sentence element, int i) {
                            return isInvalid(element);
                        }

                        private boolean isInvalid(Sentence element) {
                            if (StringHelper.isEmpty(element.chinese)) {
                                return true;
                            }
                            // Checked after isEmpty, so Chinese text made only of blanks is
                            // dropped as well.
                            if (StringHelper.isBlank(element.chinese)) {
                                return true;
                            }
                            return false;
                        }
                    });
                    // Duplicates within one file are removed by Chinese key. Across files, map.put
                    // lets a later file's sentence replace an earlier one with the same text.
                    ArrayUtils.removeDuplicatesBy(lection, Sentence.CHINESE_KEY_COMPARATOR);
                    HashMap<String, Sentence> map = sentencesByChinese;

                    // The filter task copies the values under this same lock, so merging and
                    // copying never overlap.
                    synchronized (map) {
                        for (Sentence s : lection) {
                            map.put(s.chinese, s);
                        }
                    }
                    // Only the last file's job counts characters and refreshes the view. The
                    // counts cover every file only if the earlier jobs have finished by then.
                    if (last) {

                        synchronized (sentencesByChinese) {
                            stat.countCharacters(ArrayUtils.toArrayList(sentencesByChinese.values()));
                        }

                        // Posted to the application thread. applyFilterTask then queues its own
                        // work back on the single executor.
                        Gdx.app.postRunnable(applyFilterTask);
                        System.out.println("EDITOR_LectionsAddEditor.LAST");
                    }

                }
            });
        }
    }

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();
        itemList = (ModelItemList) find("scroll");
        itemList.setIncrementId(true);
        filterField = (CTextField) find("filter");
        // Every text edit re-runs the filter.
        filterField.setOnTextChanged(applyFilterTask);

        // Key repeat starts after 2 s and then repeats every 0.5 s. Both fields are static, so
        // they apply to every TextField.
        TextField.keyRepeatInitialTime = 2f;
        TextField.keyRepeatTime = 0.5f;
        CreateExtension.Builder b = label("AdobeHeitiStd-Regular.otf", 20);
        b.actor.setName("recordsCount");
        // dark, as the filter field's text, on the white page
        b.tint(32, 32, 32);
        b.addChangeListener(CLabel.setupTextSize);
        // Clicking the count label writes the selected sentences to lectionFile.
        b.addListener3(selectionClick);
        // Placed 5 units to the left of the filter field's centre-right point.
        b.alignWithOffset(filterField, CreateHelper.Align.CENTER_RIGHT, -5, 0);
        countLabel = (CLabel) b.build();
    }

    public ModelItemList itemList;

    public CTextField filterField;
    /**
     * Output sheet that selections are appended to.
     */
    public final File lectionFile = new File(ToolsAndSettings.res2Folder, "CreatedLection01.xls");
    public CLabel countLabel;
    /**
     * Character counts filled by the last load job. While charCountMap is empty, the list is not
     * ranked.
     */
    public HSKStat stat = new HSKStat();
    /**
     * All loaded sentences, keyed by Chinese text. Every read and write is synchronized on the map
     * itself.
     */
    public HashMap<String, Sentence> sentencesByChinese = new HashMap<>();

    public final Click selectionClick = new Click() {
        @Override
        public void click(InputEvent event) {
            // Every item is treated as both a Selection and a ModelProvider, and the models of
            // selected items are collected in list order.
            List<Selection> items = (List) itemList.getItems();
            ArrayList selected = new ArrayList();
            for (Selection item : items) {
                if (item.isSelected()) {
                    selected.add(((ModelProvider) item).getModel());
                }
            }
            // If the sheet already exists, it is read back and each selected sentence is added
            // with addIfAbsent by Chinese key, so existing rows stay and repeats are skipped.
            // Otherwise only the selection is written.
            if (lectionFile.exists()) {
                ArrayList<Sentence> old = ArrayUtils.asArrayList(XLSApi.readFromFile(Sentence.class, lectionFile));
                Comparator<Sentence> sortComparator = Sentence.CHINESE_KEY_COMPARATOR;
                for (Object s : selected) {
                    ArrayUtils.addIfAbsent(old, (Sentence) s, sortComparator);
                }
                selected = old;
                XLSApi.writeList(lectionFile, selected);
            } else {
                XLSApi.writeList(lectionFile, selected);
            }
        }
    };

    // true means the sentence is filtered out: "a|b" keeps sentences matching any part, "a&b" keeps those matching all parts
    public final ObjectsCall<String, Sentence> filterCompare = new ObjectsCall<String, Sentence>() {

        // A part matches if it is a substring of the Chinese text or of the pinyin type text. A
        // missing pinyin is compared as the text "null", so a part such as "nul" matches it.
        private boolean matches(String string, Sentence element) {
            boolean match1 = StringHelper.contains(element.chinese, string);
            String pinyinTypeText = element.getPinyinTypeText();
            if (pinyinTypeText == null) {
                pinyinTypeText = "null";
            }
            boolean match2 = StringHelper.contains(pinyinTypeText, string);

            return match1 || match2;

        }

        @Override
        public boolean compare(String string, Sentence element) {
            // An empty filter removes nothing.
            boolean empty = StringHelper.isEmpty(string);
            if (empty) {
                return false;
            }
            boolean matches = false;

            // "|" is checked first, so a filter containing both separators is split only on "|",
            // and any "&" stays inside the parts. For "ni|hao", a sentence containing only hao
            // gives b = {false, true} and is kept. A sentence containing neither part is removed.
            if (string.contains("|")) {
                StringBuildHelper sb = StringBuildHelper.acquire();
                sb.builder.setLength(0);
                sb.builder.append((CharSequence) string);
                String[] splitted = sb.toString().split("\\|");
                boolean[] b = new boolean[splitted.length];
                for (int i = splitted.length - 1; i >= 0; i--) {
                    String string2 = splitted[i];
                    b[i] = matches(string2, element);
                }

                matches = !ArrayUtils.containsBoolean(true, b);
            } else {

                StringBuildHelper sb = StringBuildHelper.acquire();

                sb.builder.setLength(0);
                sb.builder.append((CharSequence) string);
                String[] splitted = sb.toString().split("&");
                boolean[] b = new boolean[splitted.length];
                for (int i = splitted.length - 1; i >= 0; i--) {
                    String string2 = splitted[i];
                    b[i] = matches(string2, element);
                }
                // For "ni&hao", a sentence containing only ni gives a false entry and is removed.
                // With no separator, the single part makes this a plain substring test.
                matches = (ArrayUtils.containsBoolean(false, b));
            }

            return matches;
        }
    };

    /**
     * Filtering and ranking run on the single executor under the tag calcScrollItems. Only the
     * list update is posted back to the application thread.
     */
    public final Runnable applyFilterTask = new Runnable() {

        @Override
        public void run() {
            // Returns early while the UI is not linked, for example when the load jobs post this
            // task before linkUIComponents has run.
            if (filterField == null) {
                return;
            }
            LangHelper.singleExecutor.executeTagged("calcScrollItems", new Runnable() {
                @SuppressWarnings({"unchecked", "rawtypes"})
                @Override
                public void run() {
                    DebugUtils.startJob(("applyFilter()"));
                    List ms;
                    synchronized (sentencesByChinese) {
                        // Works on a copy taken under the map lock, so loading jobs can keep
                        // writing to the map.
                        ms = ArrayUtils.toArrayList(sentencesByChinese.values());
                    }

                    String filterString = filterField.getText();
                    ArrayUtils.removeMatchingFirstArg(ms, filterString, filterCompare);

                    // Each score times 1000000, cast to int, becomes a sort key computed once per
                    // sentence. For example, 0.0012 gives 1200, and every score below 0.000001
                    // gives 0, so those tie. The sorted order is then reversed before the list is
                    // cut.
                    if (stat.charCountMap.size > 0) {
                        ArrayUtilsGDX.sortByCachedKey((ArrayList) ms, new Callable.CPRInt() {
                            @Override
                            public int call(Object a) {

                                return (int) (stat.scoreSentence((Sentence) a) * 1000000);
                            }
                        });
                        ArrayUtils.reverse(ms);
                        ArrayUtils.truncateTo(ms, 2000);
                    } else {
                        // Without counts, the order of the copied map values is kept and the list
                        // is simply cut to 2000.
                        ArrayUtils.truncateTo(ms, 2000);
                    }

                    DebugUtils.endJob(("applyFilter()"));
                    // The scroll position is read before the relink and restored after it, so
                    // replacing the items keeps the list where it was.
                    final float scrollY = itemList.getScrollY();
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            DebugUtils.startJob(("applyFilter()link"));
                            itemList.link(ms);
                            itemList.setScrollY(scrollY);
                            // gdx Label.setText(int) would skip CLabel's TextSet, which sizes the label to its text.
                            countLabel.setTextValue(ms.size());
                            DebugUtils.endJob(("applyFilter()link"));

                        }
                    });

                }

            });
        }
    };

}
