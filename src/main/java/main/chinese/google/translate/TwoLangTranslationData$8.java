package main.chinese.google.translate;

import common.util.array.EachElementAction;
import common.util.lang.StringHelper;

public final class TwoLangTranslationData$8 implements EachElementAction {
    @Override
    public boolean run(Object tData, int id) {
        return !StringHelper.isEmpty(null);
    }
}
