package com.badlogic.gdx.model;

import common.util.CalcUtils;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.reflect.ReflectHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * Orders property names by their position in one fixed list. Static String fields whose names
 * start with "prop" come first, then the PropName constants in declaration order.
 */
public final class MActor$3 implements Comparator<String> {
    public String constantNames[] = null;

    @Override
    public int compare(String o1, String o2) {
        // The list is built on the first compare and kept for all later calls.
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

            // Values equal to an enum name are taken out first, so they keep their enum position
            // instead of moving to the front.
            ArrayUtils.removeAllIfPresent(names, result);
            result.addAll(0, names);
            ArrayUtils.removeDuplicates(result);

            PoolLv1.release(names);

            constantNames = result.toArray(new String[result.size()]);
            PoolLv1.release(result);
        }

        final int nf = ArrayUtils.indexOf(o1, constantNames);
        final int ns = ArrayUtils.indexOf(o2, constantNames);

        // Names starting with '_' may be unlisted; their index -1 sorts them before every listed
        // name. Any other unknown name fails the check.
        if (nf < 0 && ArrayUtils.firstCharOr(o1, ' ') != '_')
            LangHelper.validateWithMessage(nf >= 0, "Not found " + o1);
        if (ns < 0 && ArrayUtils.firstCharOr(o2, ' ') != '_')
            LangHelper.validateWithMessage(ns >= 0, "Not found " + o2);

        return CalcUtils.compareInts(nf, ns);
    }
}
