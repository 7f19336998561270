/*
 * Holds a lection mode and a topic name in final fields, both set once by the constructor.
 */
package com.belraren.model;

import com.belraren.api.PlayerApi;

public class ExercisesSettings {
    public final PlayerApi.LectionMode mode;
    public final String topicName;

    public ExercisesSettings(PlayerApi.LectionMode pMode, String _topicName) {
        this.mode = pMode;
        this.topicName = _topicName;
    }
}
