/*
 * Popup usage statistics record built on the generated data class. It is keyed by popupSimpleName,
 * which getKey and setKey read and write, alongside a plain int id.
 */
package com.belraren.model.symbolStatistic;

import com.belraren.gen.dataClasses.StatisticOfPopupsUsageDataClass;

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
public class PopupStatisticRecord extends StatisticOfPopupsUsageDataClass implements KeyHolder, IdHolder {

    public int id;

    public String popupSimpleName;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getKey() {
        return popupSimpleName;
    }

    @Override
    public void setId(final int id) {
        this.id = id;
    }

    /**
     * The parameter has the field's name, so this. is needed. Without it the parameter would be
     * assigned to itself and the key would stay unset.
     */
    @Override
    public void setKey(final String popupSimpleName) {
        this.popupSimpleName = popupSimpleName;
    }

}
