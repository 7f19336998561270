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

/**
 * Lection statistics record. Key uses a capital name, and getKey, setKey and LectionStatistics$1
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

}
