/*
 * Holds two string-keyed maps, one of raw byte arrays and one of FileSerializeHelper instances;
 * this class only creates them.
 */
package common.gdx.uitesting;

import common.serialize.FileSerializeHelper;
import common.util.impl.ArrayMap;

public class StorageManager {

	public ArrayMap<String, byte[]> binaryFiles = new ArrayMap(String.class, byte[].class, true, 0x10);
	public ArrayMap<String, FileSerializeHelper> fileSerializers = new ArrayMap(String.class, FileSerializeHelper.class,
			true, 0x10);
}
