package com.belraren.screen;

import com.common.debug.ToolsAndSettings;
import com.belraren.NamedRunnable;
import com.belraren.ZhongGuoLang;
import com.belraren.classes.menu.LectionMenuType;
import com.belraren.model.LectionSettings;

import common.gdx.api.localization.XLSApi;
import common.gdx.utils.ArrayUtilsGDX;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.reflect.ReflectHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * Save task: fills missing names, saves each lection's settings, and writes menu#8.xls and
 * menuDebug#8.xls.
 */
public final class EDITOR_LectionsPackMenuAndChangeSettingsScreen$5 extends NamedRunnable {
    public final ArrayList lections;

    public EDITOR_LectionsPackMenuAndChangeSettingsScreen$5(final String name, final ArrayList lections) {
        super(name);
        this.lections = lections;
    }

    @Override
    public void run() {
        ArrayUtilsGDX.assignUniqueIds(this.lections);
        ArrayUtils.removeNulls(ReflectHelper.collectFieldValues(this.lections, "name"));
        for (final LectionSettings l : (ArrayList<LectionSettings>)this.lections) {
            if (StringHelper.isEmpty(l.parentName)) {
                final File contentRepoXlsFile = l.getFileRepoLectionXls();
                if (contentRepoXlsFile != null && contentRepoXlsFile.exists()) {
                    // Two levels up from the repo xls, matching the <parentName>/<name>/ layout.
                    l.parentName = contentRepoXlsFile.getParentFile().getParentFile().getName();
                }
            }
            if (StringHelper.isEmpty(l.name)) {
                final File contentRepoXlsFile = l.getFileRepoLectionXls();
                if (contentRepoXlsFile != null && contentRepoXlsFile.exists()) {
                    l.name = FileUtils.getBaseName(contentRepoXlsFile.getParentFile());
                }
            }
            // Runs after name may have been filled above, so nameEN can get the recovered name.
            if (StringHelper.isEmpty(l.nameEN)) {
                l.nameEN = l.name;
            }
        }
        LangHelper.pickHeavyExecutor().forEachAsync(this.lections, "notImportant", new Callable.CP() {
            @Override
            public void call(final Object o) {
                EDITOR_LectionsPackMenuAndChangeSettingsScreen.saveLectionSettings((LectionSettings)o);
            }
        });
        for (final LectionMenuType i : LectionMenuType.values()) {
            final int count = ArrayUtils.countByCall(this.lections, i, LectionSettings.levelTypeMatcher);
            System.out.println("EDITOR_ COUNT " + i + " " + count);
        }
        // menu#8.xls gets only lections that are enabled and whose parentName is "hskLections".
        final ArrayList<LectionSettings> filteredLections = ArrayUtils.filterToList(this.lections, LectionSettings.enabledFilter);
        ArrayUtils.keepIf(filteredLections, EDITOR_LectionsPackMenuAndChangeSettingsScreen.hskLectionFilter);
        XLSApi.writeList(new File(ToolsAndSettings.res2Folder, "menu#8.xls"), filteredLections);
        XLSApi.serialize(new File(ToolsAndSettings.res2Folder, "menuDebug#8.xls").getAbsolutePath(), this.lections, null);
        ZhongGuoLang.packXlsToSd(true, false);
        // Released only after both files are written, since writeList reads this list.
        PoolLv1.release(filteredLections);
    }
}
