package common.serialize;

import java.util.List;

/**
 * array 를 읽고 쓰는 인터페이스
 */
public interface IArrayDataSerializer<T> {
	/**
	 * write array to storage
	 *
	 * @param str storage output stream wrapeer
	 */
	void writeArray(SerializeDataOutput str, List<T> data);

	/** read array from storage */
	T[] readArray(Class<T> requiredType, SerializeDataInput str, int length);

	/**
	 * serializable support version
	 *
	 * @return serializable version
	 */
	int getVersion();

	/**
	 * This is a raw Class, not Class<T>, so comparing it with readArray's requiredType needs an
	 * unchecked cast.
	 */
	Class getClazz();
}
