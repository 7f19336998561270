/*
 * Grammar point statistics record built on the generated data class. It adds an int id and a
 * string key with plain accessors for IdHolder and KeyHolder.
 */
package com.belraren.model.symbolStatistic;

import com.belraren.gen.dataClasses.StatisticOfGrammaDataClass;

import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.Keep;
import common.util.annotation.KeepFieldNames;
import common.util.annotation.SerializableArray;
import common.util.annotation.UserWrite;
import common.util.array.IdHolder;
import common.util.array.KeyHolder;
import common.util.interfaces.Callable;

@EmptyArrayCreate
@SerializableArray
@Keep
@UserWrite
@KeepFieldNames
@InstanceCreate
public class GrammaPointStatistics extends StatisticOfGrammaDataClass implements IdHolder, KeyHolder {

    /**
     * The explicit 0 equals the int default, so a record has id 0 until setId runs.
     */
    public int id = 0;

    public String key;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public void setId(final int id) {
        this.id = id;
    }

    @Override
    public void setKey(final String key) {
        this.key = key;
    }

    /**
     * Reads the key field directly, so it always returns what getKey returns. It is a nested
     * class, not a shared static instance, so users create their own KeyExtractor.
     */
    public static final class KeyExtractor implements Callable.CRP<String, GrammaPointStatistics> {


        @Override
        public String call(final GrammaPointStatistics statistics) {
            return statistics.key;
        }

    };;
}
