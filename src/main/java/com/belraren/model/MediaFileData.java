package com.belraren.model;

import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.Keep;
import common.util.annotation.NameToClass;
import common.util.annotation.SerializableArray;

/**
 * Name and duration pair. The duration is a float with no range check here.
 */
@EmptyArrayCreate
@InstanceCreate
@Keep
@NameToClass
@SerializableArray
public class MediaFileData {
	public String name;
	public float duration;
}
