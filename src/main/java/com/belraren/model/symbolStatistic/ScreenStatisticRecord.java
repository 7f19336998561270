/*
 * Screen usage statistics record built on the generated data class. It is keyed by
 * screenSimpleName: getKey and setKey map the KeyHolder key to that field, and the id is a plain
 * int.
 */
package com.belraren.model.symbolStatistic;

import com.belraren.gen.dataClasses.StatisticOfScreenUsageDataClass;

import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.Keep;
import common.util.annotation.SerializableArray;
import common.util.annotation.UserWrite;
import common.util.array.IdHolder;
import common.util.array.KeyHolder;

@EmptyArrayCreate
@SerializableArray
@Keep
@UserWrite
@InstanceCreate
public class ScreenStatisticRecord extends StatisticOfScreenUsageDataClass implements KeyHolder, IdHolder {

    public int id;

    public String screenSimpleName;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getKey() {
        return screenSimpleName;
    }

    @Override
    public void setId(final int id) {
        this.id = id;
    }

    /**
     * this. is required because the parameter has the field's name; without it the assignment
     * would only change the parameter.
     */
    @Override
    public void setKey(final String screenSimpleName) {
        this.screenSimpleName = screenSimpleName;
    }

}
