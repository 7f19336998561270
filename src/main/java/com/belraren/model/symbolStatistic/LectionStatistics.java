/*
 * Lection statistics record built on the generated data class. It adds an int id and a string key
 * behind IdHolder and KeyHolder, with setters that store whatever they get, null included.
 */
package com.belraren.model.symbolStatistic;

import com.belraren.gen.dataClasses.StatisticOfLectionDataClass;

import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.Keep;
import common.util.annotation.KeepFieldNames;
import common.util.annotation.SerializableArray;
import common.util.annotation.UserWrite;
import common.util.array.IdHolder;
import common.util.array.KeyHolder;
import common.util.interfaces.Callable;

/**
 * Lection statistics record. Key uses a capital name, and getKey, setKey and KeyExtractor
 * all use it.
 */
@EmptyArrayCreate
@SerializableArray
@Keep
@UserWrite
@KeepFieldNames
@InstanceCreate
public class LectionStatistics extends StatisticOfLectionDataClass implements IdHolder, KeyHolder {

    public String Key;

    public int id;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getKey() {
        return Key;
    }

    @Override
    public void setId(final int id) {
        this.id = id;
    }

    @Override
    public void setKey(final String key) {
        Key = key;
    }

    /**
     * Because it reads the same field as getKey, the extractor and getKey always agree. As a
     * nested class rather than a static instance, it must be created with new KeyExtractor()
     * before use.
     */
    public static final class KeyExtractor implements Callable.CRP<String, LectionStatistics> {


        @Override
        public String call(final LectionStatistics statistics) {
            return statistics.Key;
        }

    };
}
