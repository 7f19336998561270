/*
 * Defines the filters that decide which Sentence objects take part in auto-play, each as a boolean
 * callback held in the filter field. Some modes test the sentence alone. The favorite modes and
 * the unknown-unique modes also read and change the static uniqueSentences list, so their results
 * depend on the sentences checked before. setCurrent empties that list, which resets that shared
 * memory for whichever mode is used next.
 */
package com.belraren.model;

import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.StringHelper;

import java.util.ArrayList;
import java.util.Comparator;

public enum AutoPlayFilterMode {
    All(new Callable.CPRBoolean<Sentence>() {
        @Override
        public boolean call(Sentence sen) {
            return true;
        }
    }), Favorites(new Callable.CPRBoolean<Sentence>() {
        @Override
        public boolean call(Sentence sen) {
            // A sentence that passed once keeps passing until setCurrent clears the list, even if
            // its favorite flag is later turned off.
            if (AutoPlayFilterMode.uniqueSentences.contains(sen)) {
                return true;
            }
            boolean favorite = sen.favorites.isTrue() || sen.isAnyWordWithStar();
            if (favorite) {
                AutoPlayFilterMode.uniqueSentences.add(sen);
            }
            return favorite;
        }
    }), FavoriteSentences(new Callable.CPRBoolean<Sentence>() {
        @Override
        public boolean call(Sentence sen) {
            if (AutoPlayFilterMode.uniqueSentences.contains(sen)) {
                return true;
            }
            boolean favorite = sen.favorites.isTrue();
            if (favorite) {
                AutoPlayFilterMode.uniqueSentences.add(sen);
            }
            return favorite;
        }
    }), SkipEmpty(new Callable.CPRBoolean<Sentence>() {
        @Override
        public boolean call(Sentence sen) {
            // Keeps only sentences whose Chinese text is not empty.
            return !StringHelper.isEmpty(sen.getChinese());
        }
    }), Unknown(new Callable.CPRBoolean<Sentence>() {
        @Override
        public boolean call(Sentence sen) {
            return !sen.isAllCharsKnown();
        }
    }), TenUnknownUnique(new Callable.CPRBoolean<Sentence>() {
        @Override
        public boolean call(Sentence sen) {
            return AutoPlayFilterMode.checkUnknownUnique(sen, AutoPlayFilterMode.TenUnknownUnique, 10);
        }
    }), TwentyUnknownUnique(new Callable.CPRBoolean<Sentence>() {
        @Override
        public boolean call(Sentence sen) {
            // Same check with a cap of 20 entries in uniqueSentences; UnknownUnique below uses a
            // cap of 99999.
            return AutoPlayFilterMode.checkUnknownUnique(sen, AutoPlayFilterMode.TenUnknownUnique, 20);
        }
    }), UnknownUnique(new Callable.CPRBoolean<Sentence>() {
        @Override
        public boolean call(Sentence sen) {
            return AutoPlayFilterMode.checkUnknownUnique(sen, AutoPlayFilterMode.TenUnknownUnique, 99999);
        }
    }), ChineseOnly(new Callable.CPRBoolean<Sentence>() {
        @Override
        public boolean call(Sentence sen) {
            return StringHelper.isChinese(sen.getChinese());
        }
    });

    // Collects unknown Chinese sentences with distinct text while the list holds no more than max entries.
    public static boolean checkUnknownUnique(Sentence sen, AutoPlayFilterMode type, int max) {
        // Orders sentences by their Chinese text; it is handed to addIfAbsent so that text decides
        // which sentences count as the same.
        Comparator<Sentence> c = new Comparator<Sentence>() {
            @Override
            public int compare(Sentence o1, Sentence o2) {
                return StringHelper.compare(o1.getChinese(), o2.getChinese());
            }
        };
        // Size is checked before adding, so the list never grows past max; sentences already
        // listed still pass.
        if (
                (!sen.isAllCharsKnown()
                        & sen.isChinese()
                        & (uniqueSentences.size() < max || uniqueSentences.contains(sen)))) {
            ArrayUtils.addIfAbsent(uniqueSentences, sen, c);
            // contains relies on Sentence.equals, not on the text comparator, so this reports
            // whether this sentence itself is in the list after the add attempt.
            return uniqueSentences.contains(sen);
        } else {
            // Removing a failing sentence frees its slot. With max 10 and a full list, a listed
            // sentence that becomes all-known drops out, leaving 9 entries, so the next unknown
            // sentence is admitted.
            uniqueSentences.remove(sen);
            return false;
        }
    }

    /**
     * One list shared by every constant, so the favorite modes and the unknown-unique modes all
     * add to the same entries.
     */
    public static ArrayList<Sentence> uniqueSentences = new ArrayList<Sentence>();
    public final Callable.CPRBoolean<Sentence> filter;

    AutoPlayFilterMode(Callable.CPRBoolean<Sentence> pFilter) {
        filter = pFilter;
    }

    /**
     * Clears the shared list no matter which constant it is called on.
     */
    public void setCurrent() {
        uniqueSentences.clear();
    }
}
