/*
 * One stored setting: an enum id with its integer values, plus a comparator that finds the setting
 * whose enumId equals a given constant.
 */
package com.belraren.model.info;

import com.belraren.MixedInt;
import com.belraren.gen.EnumSettings;

import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.Keep;
import common.util.annotation.NameToClass;
import common.util.annotation.SerializableArray;
import common.util.array.ObjectsCall;

@InstanceCreate
@NameToClass
@Keep
@EmptyArrayCreate
@SerializableArray
public class Settings {

	public MixedInt[] valueInt;
	public EnumSettings enumId;

	public static ObjectsCall<Settings, EnumSettings> enumIdComparator = new ObjectsCall<Settings, EnumSettings>() {

		@Override
		public boolean compare(Settings a, EnumSettings b) {
			// Identity comparison is enough for enum constants.
			return a.enumId == b;
		}

	};

}
