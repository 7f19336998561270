package com.belraren.model;

/**
 * Класс используется для хранения дополнительных аттрибутов слова.
 */
public class DictWordExtension {

    /**
     * "subtlex word id"
     */
    public int subtlexId;

    /**
     * Основной ключ поиска слова.
     */
    public String Key;

    /**
     * Типы слова, упрощённый вывод.
     */
    public String WordTypes;
    /**
     * Основной тип слова из WordTypes.
     */
    @Deprecated
    public String MainWordType;
    /**
     * A byte, not a boolean. Like every field here it starts at the language default: 0, strings
     * null.
     */
    public byte IsDuoYin;

}
