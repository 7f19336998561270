/*
 * Flash card word statistics record built on the generated data class. It adds only an int id and
 * a string key with unchecked getters and setters for IdHolder and KeyHolder. Unlike
 * DictionaryWordStatistics and LectionStatistics, it keeps the key in a lower-case field and
 * offers no key extractor.
 */
package com.belraren.model.symbolStatistic;

import com.belraren.gen.dataClasses.StatisticOfFlashCardWordsStatisticsDataClass;

import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.Keep;
import common.util.annotation.SerializableArray;
import common.util.annotation.UserWrite;
import common.util.array.IdHolder;
import common.util.array.KeyHolder;

@EmptyArrayCreate
@InstanceCreate
@Keep
@SerializableArray
@UserWrite
public class FlashCardWordsStatisticsStatisticsRecord extends StatisticOfFlashCardWordsStatisticsDataClass implements
        IdHolder,
        KeyHolder {

    public int id;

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

}
