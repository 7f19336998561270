/*
 * Stores a list of same-class objects column-wise by reflection. It writes a String array with the
 * names of fields that are non-empty in at least one object. Then it writes one Object array of
 * those field values per object, each through SerializeHelper.writeObject. readArray reverses
 * this: it creates each instance with ReflectHelper.createInstance and sets the non-null values
 * onto fields found by the stored names.
 */
package common.serialize;

import common.util.IArrayUtils;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.reflect.ReflectHelper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ArrayedDataWriteAllAsStringsSerializer implements IArrayDataSerializer<Object> {

	public static final IArrayDataSerializer INSTANCE = new ArrayedDataWriteAllAsStringsSerializer();

	@Override
	public void writeArray(SerializeDataOutput output, List<Object> objects) {
		try {
			int siz = IArrayUtils.sizeOf(objects);
			Object first = IArrayUtils.firstElementOfList(objects);
			ArrayList<Field> fields = SerializeHelper.getSerializableFields(first.getClass());
			// Walking backwards lets fields be removed by index without shifting entries not yet
			// checked.
			for (int i2 = IArrayUtils.sizeOf(fields); --i2 >= 0;) {
				if (ArrayedDataSerializer.isFieldSkippable(objects, fields.get(i2))) {
					fields.remove(i2);
				}
			}

			int siz2 = fields.size();
			String key[] = new String[siz2];
			for (int j = 0; j < siz2; j++) {
				key[j] = fields.get(j).getName();
			}
			SerializeHelper.writeObject(key, output);
			Object arr1[] = new Object[siz2];
			for (int i = 0; i < siz; i++) {
				Object obj = objects.get(i);
				// arr1 is reused for every object, so it is cleared before being filled again.
				ArrayUtils.clearAndNull(arr1);
				for (int j = 0, m = fields.size(); j < m; j++) {
					try {
						Field field = fields.get(j);
						Object val = field.get(obj);
						arr1[j] = val;
					} catch (Exception e1) {
						LangHelper.rethrowUnchecked(e1);
					}
				}

				SerializeHelper.writeObject(arr1, output);
			}

			// The field list goes back to PoolLv1 once every object has been written.
			PoolLv1.release(fields);
		} catch (IOException ex) {
			LangHelper.rethrowUnchecked(ex);
		}
	}

	@Override
	public Class getClazz() {
		return null;
	}

	/**
	 * Written into the stream header by ArrayedDataSerializer and handed back to the provider when
	 * reading.
	 */
	static final int VERSION = 918268789;

	@Override
	public int getVersion() {
		return VERSION;
	}

	@Override
	public Object[] readArray(Class<Object> clazz, SerializeDataInput input, int length) {
		Object[] values = null;
		try {
			values = ArrayUtils.createArray(clazz, length);
			String key[] = (String[])SerializeHelper.readObject(input);
			for (int i = 0; i < length; i++) {
				try {
					Object arr1[] = (Object[])SerializeHelper.readObject(input);
					Object obj = ReflectHelper.createInstance(clazz);
					for (int i2 = 0, m = arr1.length; i2 < m; i2++) {
						// Null entries are skipped, so such fields keep whatever the new instance
						// was created with.
						if (arr1[i2] == null) {
							continue;
						}
						// Values are matched by stored name; a name with no declared field in
						// clazz is ignored.
						Field field = ReflectHelper.findDeclaredField(key[i2], clazz);
						if (field != null) {
							ReflectHelper.setFieldValue(field, arr1[i2], obj);
						}
					}

					values[i] = obj;
				} catch (Exception e1) {
					LangHelper.rethrowUnchecked(e1);
				}
			}
		} catch (IOException ex) {
			LangHelper.rethrowUnchecked(ex);
		}
		return values;
	}

}
