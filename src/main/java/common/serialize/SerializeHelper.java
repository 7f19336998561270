/*
 * Turns values into a tagged binary stream and back, and stores id-keyed element lists as one pack
 * per id range. writeObject starts each value with a number: fixed headers for null, enums and
 * object arrays, otherwise the serializerHashCode of the value's ClassMapping from
 * mappingsByClass. readObject switches on that number and finds mappings in mappingsByHash. Both
 * tables are filled once from the mappings array in a static block and can be extended by
 * registerMapping, so writer and reader need the same registrations. readRanges and writeRanges
 * move packs through ArrayedDataSerializer, and instances save and load one StorableItem slot per
 * stream.
 */
package common.serialize;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectMapIterator;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.PoolLv2;
import com.belraren.Hboolean;
import com.belraren.MixedInt;
import com.belraren.api.serialization.RangeFilesStreamProvider;

import common.gdx.GdxHelper;
import common.gdx.api.localization.XLSApi;
import common.serialize.instanceresolver.InstanceResolver;
import common.util.CalcUtils;
import common.util.IArrayUtils;
import common.util.annotation.EmptyArrayCreate;
import common.util.array.ArrayUtils;
import common.util.array.IdGetter;
import common.util.impl.ArrayMap;
import common.util.interfaces.Callable;
import common.util.io.IOHelper;
import common.util.io.xorcrypt.XorCryptInputStream;
import common.util.io.xorcrypt.XorCryptOutputStream;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.lang.TaskExecutor;
import common.util.reflect.ReflectHelper;
import common.util.time.TimeLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SerializeHelper {

	/**
	 * A boxed Integer is stored as a fixed-width int. Hash 47 is the number readObject sees ahead
	 * of it.
	 */
	public static final ClassMapping<Integer> integerMapping = new ClassMapping<Integer>(Integer.class, 47) {
		@Override
		public void write(Integer e, SerializeDataOutput out) throws IOException {
			out.writeInt(e);
		}

		@Override
		public Integer read(SerializeDataInput in) throws IOException {
			return in.readInt();
		}
	};

	/**
	 * Pairs a Java class with a read routine, a write routine and the number that marks it in the
	 * stream. That number is both the header written ahead of the body and the key in
	 * mappingsByHash, so two mappings with the same number replace each other there.
	 */
	@EmptyArrayCreate
	public static abstract class ClassMapping<T> {
		public final Class<T> clazz;
		public final int serializerHashCode;
		public final InstanceResolver<T> instanceResolver;

		public ClassMapping(Class<T> clazz, int serializerHashCode) {
			this.clazz = clazz;
			this.serializerHashCode = serializerHashCode;
			this.instanceResolver = null;
		}

		/**
		 * Used by readObject for array headers 4, 5 and 6. The component type is the clazz of the
		 * mapping found by the hash stored in the stream.
		 */
		public Object[] newArray(int size) {
			return ArrayUtils.createArray(clazz, size);
		}

		public abstract void write(T e, SerializeDataOutput out) throws IOException;

		public abstract T read(SerializeDataInput in) throws IOException;

		@Override
		public String toString() {
			return "ClassMapping [clazz=" + clazz + ", serializerHashCode=" + serializerHashCode + "]";
		}
	}

	/**
	 * Writes no body and reads back an empty string. It is not in the mappings array and is added
	 * to mappingsByHash only by the static block.
	 */
	public static final ClassMapping<String> stringMapping = new ClassMapping<String>(String.class, 7) {
		@Override
		public void write(String e, SerializeDataOutput out) throws IOException {
		}

		@Override
		public String read(SerializeDataInput in) throws IOException {
			return "";
		}
	};

	/**
	 * Writes the entry count as an int, then each key and each value through writeObject, so keys
	 * and values may be any mapped type and nested maps recurse. Entries are first copied into a
	 * pooled Array.
	 */
	public static final ClassMapping<HashMap> hashMapMapping = new ClassMapping<HashMap>(HashMap.class, 28) {

		@Override
		public void write(HashMap map, SerializeDataOutput out) throws IOException {
			int size = map.size();
			Array arrayHolder = arrayPool.obtain();
			// Two slots per entry, key first and value second, so the later loop writes them as
			// alternating pairs.
			arrayHolder.ensureCapacity(size * 2);

			Object entryKey, entryValue;
			int entrys = 0;
			for (Object o : map.entrySet()) {
				Map.Entry e = (Map.Entry) o;
				entryKey = e.getKey();
				entryValue = e.getValue();
				arrayHolder.add(entryKey);
				arrayHolder.add(entryValue);
				entrys++;
			}

			// The reader uses this count alone to know how many key/value pairs follow.
			out.writeInt(entrys);
			size = arrayHolder.size;
			for (int i = 0; i < size; i++) {
				Object obj = arrayHolder.get(i);
				writeObject(obj, out);
			}

			arrayPool.free(arrayHolder);
		}

		@Override
		public HashMap read(SerializeDataInput in) throws IOException {
			// The stored count drives the loop. Each pair reads the key first and then the value,
			// matching the order write used.
			int size = in.readInt();
			HashMap map = new HashMap(size);

			int entrys = 0;
			while (entrys < size) {
				Object k = readObject(in);
				Object v = readObject(in);
				map.put(k, v);
				entrys++;
			}

			return map;
		}
	};

	static {
		// created but not registered in the mappings
		new ClassMapping<ObjectMap>(ObjectMap.class, 33) {
			// A reused iterator: it is pointed at the map before iterating and set back to null
			// afterwards.
			public ObjectMapIterator.Entries entries = new ObjectMapIterator.Entries();

			@Override
			public void write(ObjectMap map, SerializeDataOutput out) throws IOException {
				int size = map.size;
				Array arrayHolder = arrayPool.obtain();
				arrayHolder.ensureCapacity(size * 2);

				Object entryKey, entryValue;
				int entrys = 0;
				ObjectMapIterator.Entries thisEntries = entries;
				thisEntries.set(map);
				while (thisEntries.hasNext) {
					ObjectMap.Entry e = thisEntries.next();
					entryKey = e.key;
					entryValue = e.value;
					arrayHolder.add(entryKey);
					arrayHolder.add(entryValue);
					entrys++;
				}
				thisEntries.set(null);

				out.writeInt(entrys);
				size = arrayHolder.size;
				for (int i = 0; i < size; i++) {
					Object obj = arrayHolder.get(i);
					writeObject(obj, out);
				}

				arrayPool.free(arrayHolder);
			}

			@Override
			public ObjectMap read(SerializeDataInput in) throws IOException {
				int size = in.readInt();
				ObjectMap map = new ObjectMap(size);

				int entrys = 0;
				while (entrys < size) {
					Object k = readObject(in);
					Object v = readObject(in);
					map.put(k, v);
					entrys++;
				}

				return map;
			}
		};
	}

	/**
	 * Shared pool of scratch Arrays for the map mappings. free clears an array before pooling it,
	 * so entries from an earlier write never appear in the next one.
	 */
	public static final Pool<Array> arrayPool = new Pool<Array>(3) {
		@Override
		public void free(Array arr) {
			arr.clear();
			super.free(arr);
		}

		@Override
		public Array newObject() {
			return new Array();
		}
	};

	/**
	 * Hash 1 equals the null header, so readObject returns null at case 1 before any mapping
	 * lookup. Its null clazz makes it the entry for the null key in mappingsByClass.
	 */
	public static ClassMapping<Object> nullMapping = new ClassMapping<Object>(null, 1) {
		@Override
		public void write(Object e, SerializeDataOutput out) throws IOException {
			/* no op */ }

		@Override
		public Object read(SerializeDataInput in) throws IOException {
			return null;
		}
	};

	/**
	 * When two entries share a hash code, the later one wins in mappingsByHash. When two entries
	 * share a class, addMappings keeps the one with the larger or equal hash.
	 */
	public static final ClassMapping[] mappings = new ClassMapping[] //
	{ // order is important!
			nullMapping,
			new ClassMapping<Object>(Object.class, 46) {
				@Override
				public void write(Object e, SerializeDataOutput out) throws IOException {
				}

				@Override
				public Object read(SerializeDataInput in) throws IOException {
					return new Object();
				}
			},
			integerMapping,
			new ClassMapping<Boolean>(Boolean.class, 45) {
				@Override
				public void write(Boolean e, SerializeDataOutput out) throws IOException {
					out.writeBoolean(e);
				}

				@Override
				public Boolean read(SerializeDataInput in) throws IOException {
					return in.readBoolean();
				}
			},
			new ClassMapping<Hboolean>(Hboolean.class, 44) {
				@Override
				public void write(Hboolean e, SerializeDataOutput out) throws IOException {
					out.writeBoolean(e.isTrue());
				}

				@Override
				public Hboolean read(SerializeDataInput in) throws IOException {
					return new Hboolean(in.readBoolean());
				}
			},
			new ClassMapping<Float>(Float.class, 43) {
				@Override
				public void write(Float e, SerializeDataOutput out) throws IOException {
					out.writeFloat(e);
				}

				@Override
				public Float read(SerializeDataInput in) throws IOException {
					return in.readFloat();
				}
			},
			new ClassMapping<Double>(Double.class, 42) {
				@Override
				public void write(Double e, SerializeDataOutput out) throws IOException {
					out.writeDouble(e);
				}

				@Override
				public Double read(SerializeDataInput in) throws IOException {
					return in.readDouble();
				}
			},
			new ClassMapping<Short>(Short.class, 41) {
				@Override
				public void write(Short e, SerializeDataOutput out) throws IOException {
					out.writeShort(e);
				}

				@Override
				public Short read(SerializeDataInput in) throws IOException {
					return in.readShort();
				}
			},
			new ClassMapping<Long>(Long.class, 40) {
				@Override
				public void write(Long e, SerializeDataOutput out) throws IOException {
					out.writeLong(e);
				}

				@Override
				public Long read(SerializeDataInput in) throws IOException {
					return in.readLong();
				}
			},
			new ClassMapping<String>(String.class, 39) {
				@Override
				public void write(String e, SerializeDataOutput out) throws IOException {
					out.writeUTF(e);
				}

				@Override
				public String read(SerializeDataInput in) throws IOException {
					return in.readUTF();
				}
			},
			new ClassMapping<Byte>(Byte.class, 38) {
				@Override
				public void write(Byte e, SerializeDataOutput out) throws IOException {
					out.writeByte(e);
				}

				@Override
				public Byte read(SerializeDataInput in) throws IOException {
					return in.readByte();
				}
			},
			new ClassMapping<ArrayList>(ArrayList.class, 37) {
				@Override
				public void write(ArrayList e, SerializeDataOutput out) throws IOException {
					out.writeList(e);
				}

				@Override
				public ArrayList read(SerializeDataInput in) throws IOException {
					return in.readObjectList();
				}
			},
			new ClassMapping<ArrayMap>(ArrayMap.class, 11) {
				@Override
				public void write(ArrayMap map, SerializeDataOutput out) throws IOException {
					ClassMapping keyTypeMapping = mappingsByClass.get(map.keysClass);
					ClassMapping valuesTypeMapping = mappingsByClass.get(map.valuesClass);
					int keyS = keyTypeMapping.serializerHashCode;
					int valS = valuesTypeMapping.serializerHashCode;
					Array arrayHolder = arrayPool.obtain();
					int size = map.size();
					arrayHolder.ensureCapacity(size * 2);
					// Keys fill slots 0 to size-1 and values fill size to 2*size-1, so pair i is
					// items[i] and items[size + i]. For example, size 3 puts value 1 at slot 4.
					arrayHolder.addAll(map.keys, 0, size);
					arrayHolder.addAll(map.values, 0, size);

					out.writeUnsignedVarInt(size);
					out.writeUnsignedVarInt(keyS);
					out.writeUnsignedVarInt(valS);
					for (int i = 0; i < size; i++) {
						writeObject(arrayHolder.items[i], out);
						writeObject(arrayHolder.items[size + i], out);
					}

					arrayPool.free(arrayHolder);
				}

				@Override
				public ArrayMap read(SerializeDataInput in) throws IOException {
					int size = in.readUnsignedVarInt();
					int keyS = in.readUnsignedVarInt();
					int valS = in.readUnsignedVarInt();
					ClassMapping keyTypeMapping = mappingsByHash.get(keyS);
					ClassMapping valuesTypeMapping = mappingsByHash.get(valS);
					Class keysType = keyTypeMapping.clazz;
					Class valuesType = valuesTypeMapping.clazz;
					ArrayMap map = new ArrayMap(keysType, valuesType, false, size);
					for (int i = 0; i < size; i++) {
						// Java evaluates arguments left to right, so the key is read before its
						// value, matching the write order.
						map.put(readObject(in), readObject(in));
					}
					return map;
				}
			},
			new ClassMapping<byte[]>(byte[].class, 12) {
				@Override
				public void write(byte[] e, SerializeDataOutput out) throws IOException {
					out.writeVarInt(e.length, true);
					out.write(e);
				}

				@Override
				public byte[] read(SerializeDataInput in) throws IOException {
					int s = in.readVarInt(true);
					byte[] arr = new byte[s];
					in.read(arr);
					return arr;
				}
			},
			new ClassMapping<boolean[]>(boolean[].class, 13) {
				@Override
				public void write(boolean[] e, SerializeDataOutput out) throws IOException {
					out.writeVarInt(e.length, true);
					for (int i = 0; i < e.length; i++) {
						out.writeBoolean(e[i]);
					}
				}

				@Override
				public boolean[] read(SerializeDataInput in) throws IOException {
					int s = in.readVarInt(true);
					boolean[] arr = new boolean[s];
					for (int i = 0; i < s; i++) {
						arr[i] = in.readBoolean();
					}
					return arr;
				}
			},
			new ClassMapping<char[]>(char[].class, 14) {
				@Override
				public void write(char[] e, SerializeDataOutput out) throws IOException {
					out.writeVarInt(e.length, true);
					for (int i = 0; i < e.length; i++) {
						out.writeChar(e[i]);
					}
				}

				@Override
				public char[] read(SerializeDataInput in) throws IOException {
					int s = in.readVarInt(true);
					char[] arr = new char[s];
					for (int i = 0; i < s; i++) {
						arr[i] = in.readChar();
					}
					return arr;
				}
			},
			new ClassMapping<int[]>(int[].class, 15) {
				@Override
				public void write(int[] e, SerializeDataOutput out) throws IOException {
					out.writeVarInt(e.length, true);
					for (int i = 0; i < e.length; i++) {
						out.writeInt(e[i]);
					}
				}

				@Override
				public int[] read(SerializeDataInput in) throws IOException {
					int s = in.readVarInt(true);
					int[] arr = new int[s];
					for (int i = 0; i < s; i++) {
						arr[i] = in.readInt();
					}
					return arr;
				}
			},
			new ClassMapping<short[]>(short[].class, 16) {
				@Override
				public void write(short[] e, SerializeDataOutput out) throws IOException {
					out.writeVarInt(e.length, true);
					for (int i = 0; i < e.length; i++) {
						out.writeShort(e[i]);
					}
				}

				@Override
				public short[] read(SerializeDataInput in) throws IOException {
					int s = in.readVarInt(true);
					short[] arr = new short[s];
					for (int i = 0; i < s; i++) {
						arr[i] = in.readShort();
					}
					return arr;
				}
			},
			new ClassMapping<float[]>(float[].class, 17) {
				@Override
				public void write(float[] e, SerializeDataOutput out) throws IOException {
					out.writeVarInt(e.length, true);
					for (int i = 0; i < e.length; i++) {
						out.writeFloat(e[i]);
					}
				}

				@Override
				public float[] read(SerializeDataInput in) throws IOException {
					int s = in.readVarInt(true);
					float[] arr = new float[s];
					for (int i = 0; i < s; i++) {
						arr[i] = in.readFloat();
					}
					return arr;
				}
			},
			new ClassMapping<long[]>(long[].class, 18) {
				@Override
				public void write(long[] e, SerializeDataOutput out) throws IOException {
					out.writeVarInt(e.length, true);
					for (int i = 0; i < e.length; i++) {
						out.writeLong(e[i]);
					}
				}

				@Override
				public long[] read(SerializeDataInput in) throws IOException {
					int s = in.readVarInt(true);
					long[] arr = new long[s];
					for (int i = 0; i < s; i++) {
						arr[i] = in.readLong();
					}
					return arr;
				}
			},
			new ClassMapping<double[]>(double[].class, 19) {
				@Override
				public void write(double[] e, SerializeDataOutput out) throws IOException {
					out.writeVarInt(e.length, true);
					for (int i = 0; i < e.length; i++) {
						out.writeDouble(e[i]);
					}
				}

				@Override
				public double[] read(SerializeDataInput in) throws IOException {
					int s = in.readVarInt(true);
					double[] arr = new double[s];
					for (int i = 0; i < s; i++) {
						arr[i] = in.readDouble();
					}
					return arr;
				}
			},
			new ClassMapping<String[]>(String[].class, 20) {
				@Override
				public void write(String[] e, SerializeDataOutput out) throws IOException {
					out.writeVarInt(e.length, true);
					for (int i = 0, ea = ArrayUtils.lengthOfArray(e); i < ea; i++) {
						out.writeString(e[i]);
					}
				}

				@Override
				public String[] read(SerializeDataInput in) throws IOException {
					int s = in.readVarInt(true);
					String[] arr = new String[s];
					for (int i = 0; i < s; i++) {
						arr[i] = in.readString();
					}
					return arr;
				}
			},
			new ClassMapping<MixedInt>(MixedInt.class, 21) {
				@Override
				public void write(MixedInt e, SerializeDataOutput out) throws IOException {
					out.writeInt(e.readValue());
				}

				@Override
				public MixedInt read(SerializeDataInput in) throws IOException {
					return new MixedInt(in.readInt());
				}
			},
			new ClassMapping<Class>(Class.class, 22) {
				@Override
				public void write(Class e, SerializeDataOutput out) throws IOException {
					out.writeUTF(e.getName());
				}

				@Override
				public Class read(SerializeDataInput in) throws IOException {
					return ReflectHelper.forName(in.readUTF());
				}
			},
			hashMapMapping,
			new ClassMapping<Object[]>(Object[].class, 23) {

				@Override
				public void write(Object[] e, SerializeDataOutput out) throws IOException {
					out.writeUnsignedVarInt(e.length);
					for (Object o : e) {
						writeObject(o, out);
					}
				}

				@Override
				public Object[] read(SerializeDataInput in) throws IOException {
					int es = in.readUnsignedVarInt();
					Object[] arr = new Object[es];
					for (int i = 0; i < es; i++) {
						arr[i] = readObject(in);
					}
					return arr;
				}
			},
			new ClassMapping<float[][]>(float[][].class, 24) {
				@Override
				public void write(float[][] e, SerializeDataOutput out) throws IOException {
					out.writeVarInt(e.length, true);
					for (int i = 0; i < e.length; i++) {
						out.writeVarInt(e[i].length, true);
						for (int j = 0; j < e[i].length; j++) {
							out.writeFloat(e[i][j]);
						}
					}
				}

				@Override
				public float[][] read(SerializeDataInput in) throws IOException {
					int s = in.readVarInt(true);
					float[][] arr = new float[s][];
					for (int i = 0; i < s; i++) {
						int l = in.readVarInt(true);
						arr[i] = new float[l];
						for (int j = 0; j < l; j++) {
							arr[i][j] = in.readFloat();
						}
					}
					return arr;
				}
			},
			new ClassMapping<FileHandle>(FileHandle.class, 25) {
				@Override
				public void write(FileHandle e, SerializeDataOutput out) throws IOException {
					out.writeUTF(e.path());
					out.writeEnum(e.type());
				}

				@Override
				public FileHandle read(SerializeDataInput in) throws IOException {
					String a = in.readUTF();
					switch (in.readEnum(Files.FileType.values())) {
					case Classpath:
						return Gdx.files.classpath(a);
					case Internal:
						return Gdx.files.internal(a);
					case External:
						return Gdx.files.external(a);
					case Absolute:
						return Gdx.files.absolute(a);
					case Local:
						return Gdx.files.local(a);
					}
					return null;
				}
			},
			new ClassMapping<File>(File.class, 26) {
				@Override
				public void write(File e, SerializeDataOutput out) throws IOException {
					out.writeUTF(e.getAbsolutePath());
				}

				@Override
				public File read(SerializeDataInput in) throws IOException {
					String a = in.readUTF();
					return new File(a);
				}
			}, };

	/* **************************** */

	public static HashMap<Class, ClassMapping> addMappings(HashMap<Class, ClassMapping> classMappings, ClassMapping... mapping) {
		// Puts each mapping under its class unless the one already there has a larger hash code;
		// on a tie the new mapping wins. For example, adding String with 7 after String with 39
		// keeps 39, while adding 39 after 7 replaces it.
		for (ClassMapping v : mapping) {
			Class c = v.clazz;
			ClassMapping cm = classMappings.get(c);
			if (cm == null || cm.serializerHashCode <= v.serializerHashCode) {
				classMappings.put(c, v);
			}
		}
		return classMappings;
	}

	/**
	 * Collects every field of clazz through ReflectHelper, then keeps only those that pass
	 * LangHelper.persistentFields. Each call builds a new list.
	 */
	public static ArrayList<Field> getSerializableFields(Class clazz) {
		ArrayList<Field> fields = LangHelper.newEmptyArrayList();
		ReflectHelper.collectAllFields(clazz, fields);
		ArrayUtils.keepIf(fields, LangHelper.persistentFields);
		return fields;
	}

	/**
	 * Hook that the range reads and writes call once per range, passing the range's first id, the
	 * id one past its end and that range's elements.
	 */
	public static interface RangeReadWriteValidator {
		<T extends IdGetter> void validateRead(String operationId, int idStartOfRange, int idEndOfRange, T[] data);
		<T extends IdGetter> void validateWrite(String operationId, int idStartOfRange, int idEndOfRange, ArrayList<T> data);
	}

	/**
	 * The write side saves each range to xls_<simple class name>_<start>_<end>.xls in xlsDir, for
	 * example xls_Item_0_100.xls. The read side loads the same file and asserts that the lengths
	 * match, so a range must be written before it can be checked on read. Both sides take the
	 * class from the first element, so they need non-empty data.
	 */
	public static RangeReadWriteValidator createXlsValidator(File xlsDir) {
	   return new RangeReadWriteValidator() {
	      @SuppressWarnings("unchecked")
         @Override
         public <T extends IdGetter> void validateRead(String operationId, int idStartOfRange, int idEndOfRange, T[] data) {
            Class componentType = IArrayUtils.firstOfArray(data).getClass();
            File targetFile = new File(xlsDir, "xls_" + componentType.getSimpleName() + "_" + idStartOfRange + "_" + idEndOfRange + ".xls");
            T[] xlsData = (T[]) XLSApi.readFromFile(componentType, targetFile);
            // validate
            ArrayUtils.assertSameLengthArrays(data, xlsData);
         }
         
         @SuppressWarnings("unchecked")
         @Override
         public <T extends IdGetter> void validateWrite(String operationId, int idStartOfRange, int idEndOfRange, ArrayList<T> data) {
            Class componentType = IArrayUtils.firstElementOfList(data).getClass();
            File targetFile = new File(xlsDir, "xls_" + componentType.getSimpleName() + "_" + idStartOfRange + "_" + idEndOfRange + ".xls");
            XLSApi.writeList(targetFile, data);
         }
      };
	}

	/**
	 * Task body for one range. It reads an array of clazz from the stream and validates it on
	 * desktop only. It then appends the array to collect while holding collect's lock, because
	 * several range tasks may add to the same list.
	 */
	public static void readRangeFromStream(InputStream in, String threadName, Class clazz, RangeReadWriteValidator validator, String operationId,
			int idStartOfRange, int idEndOfRange, List collect) {
			IdGetter[] arr = (IdGetter[]) ArrayedDataSerializer.readCached(new BufferedInputStream(in), threadName, clazz);
			if (validator != null && GdxHelper.isDesktop()) {
				validator.validateRead(operationId, idStartOfRange, idEndOfRange, arr);
			}
			synchronized (collect) {
				IArrayUtils.addAllArray(collect, arr);
			}
	}

	/**
	 * Walks range starts 0, interval, 2*interval and so on below maxRange, asking the provider for
	 * each start's stream and skipping starts that have none. Each range found is read either as a
	 * task on rangeTaskExecutor tagged with operationId, or immediately on this thread.
	 */
	public static <T extends IdGetter> void readRanges(RangeFilesStreamProvider rangeProvider, TaskExecutor rangeTaskExecutor, List<T> collect,
			Hboolean runWhenTrue, Hboolean notifyWhenCompleted) {
		boolean isCompleted = true;
		String operationId = "read_" + rangeProvider.getFilePrefix();
		final int interval = rangeProvider.getSizePerPack();
		int maxRange = rangeProvider.getMaximumRange();
		final Class readWriteClass = rangeProvider.getReadWriteClass();
		final RangeReadWriteValidator validator = rangeProvider.getValidator();
		rangeProvider.isFilesSequenceSaveMore();
		final Callable.CRPInt<InputStream> readIdToStreamCall = rangeProvider.getReadIdToStreamCall();

		// A negative maximum means no limit. With interval 100 the starts then run 0, 100, 200 and
		// onward until i += interval overflows to a negative value and the i >= 0 test ends the
		// loop. getSizePerPack must be positive, because zero never advances i.
		if (maxRange < 0) {
			maxRange = Integer.MAX_VALUE;
		}
		// notifyWhenCompleted is reset and filed under operationId only when tasks can be queued.
		// Without an executor it is set true at the end instead.
		if (rangeTaskExecutor != null && notifyWhenCompleted != null) {
			notifyWhenCompleted.setValue(Boolean.FALSE);
			rangeTaskExecutor.tagHolders.put(operationId, notifyWhenCompleted);
		}

		// a range read that ends before the next one is queued would empty the tag and report the
		// whole read done: the executor's tag bookkeeping waits until every range is queued
		synchronized (rangeTaskExecutor != null ? rangeTaskExecutor.tasksByTag : collect) {
		for (int i = 0; i >= 0 && i < maxRange; i += interval) {
			final int idStartOfRange = i;
			InputStream in = readIdToStreamCall.call(idStartOfRange);
			if (in != null) {
				// For example, start 200 with interval 100 gives end 300. That end goes into the
				// thread name and is passed to the validator.
				final int idEndOfRange = idStartOfRange + interval;
				final String threadName = "readRange_" + operationId + "_" + idStartOfRange + "_" + idEndOfRange;
				System.out.println("SerializeHelper.readRange() " + idStartOfRange + " " + idEndOfRange);
				if (rangeTaskExecutor != null) {
					// Once a task is queued, completion is reported through the executor's tag
					// rather than by this method.
					isCompleted = false;
					rangeTaskExecutor.executeNamedWhenTrue(runWhenTrue, operationId,
                        () -> readRangeFromStream(in, threadName, readWriteClass, validator, operationId, idStartOfRange, idEndOfRange, collect)
                    );
				} else {
					// An inline read cannot wait for runWhenTrue, so runWhenTrue must be null
					// here.
					LangHelper.validateWithMessage(runWhenTrue == null, "Cannot work with runWhenTrue without executor.");
					IdGetter[] arr = (IdGetter[]) ArrayedDataSerializer.readCached(new BufferedInputStream(in), threadName, readWriteClass);
					if (validator != null && GdxHelper.isDesktop()) {
						validator.validateRead(operationId, idStartOfRange, idEndOfRange, arr);
					}
					IArrayUtils.addAllArray(collect, arr);
				}
			}
		}
		}

		// Still true only when no task was queued, either because there was no executor or because
		// no range had a stream.
		if (isCompleted && notifyWhenCompleted != null) {
			notifyWhenCompleted.setValue(Boolean.TRUE);
		}
	}

	/**
	 * Adds a mapping to both lookup tables. The hash entry always replaces any mapping with the
	 * same number, while the class entry follows the larger-hash rule of addMappings, so reader
	 * and writer must register the same mappings.
	 */
	public static ClassMapping registerMapping(ClassMapping mapping) {
		mappingsByHash.put(mapping.serializerHashCode, mapping);
		addMappings(mappingsByClass, mapping);
		return mapping;
	}

	/**
	 * Walks the list backwards so that removing a field does not shift the fields still to be
	 * visited. Every field whose name is in names is removed.
	 */
	public static void removeFieldsNamed(List<Field> keepFrom, String... names) {
		for (Field f : ArrayUtils.reverseIterable(keepFrom)) {
			if (ArrayUtils.arrayContains(f.getName(), names)) {
				keepFrom.remove(f);
			}
		}
	}

	/**
	 * Writes obj to targetFile through writeObject and hands any failure to LangHelper.failCause.
	 * The stream is flushed and closed in finally whether or not the write succeeded.
	 */
	@SuppressWarnings("resource")
	public static void saveToFile(Object obj, File targetFile) {
		BufferedOutputStream fileOut = IOHelper.openOutput(targetFile);
		SerializeDataOutput serializeDataOutput = null;
		try {
			serializeDataOutput = new SerializeDataOutput(fileOut);
			writeObject(obj, serializeDataOutput);
		} catch (Exception e) {
			LangHelper.failCause(e);
		} finally {
			IOHelper.flushAndClose(serializeDataOutput);
		}
	}

	/**
	 * Returns true whenever it writes, and throws IOException for a class with no mapping. The
	 * checks run in a fixed order: null, then enum constant, then object arrays, then single
	 * values and primitive arrays through their mapping.
	 */
	public static boolean writeObject(Object object, SerializeDataOutput out) throws IOException {
		if (object == null) {
			// header 1: null
			out.writeByte(1);
			return true;
		} else {
			ClassMapping mapping;
			Class objectClass = object.getClass();
			if (objectClass.isEnum()) {
				// header 7: enum constant
				out.writeByte(7);
				// Stores the class name and the ordinal, so reordering or renaming the enum's
				// constants changes what an older stream reads back.
				out.writeUTF(object.getClass().getName());
				out.writeUnsignedVarInt(((Enum) object).ordinal());
				return true;
			} else {
				// getComponentType() is null for non-arrays, but the isArray() test runs first, so
				// that null is never dereferenced. Primitive arrays skip this branch and use their
				// own mapping, such as int[] with hash 15.
				Class componentClass = objectClass.getComponentType();
				if (objectClass.isArray() && !componentClass.isPrimitive()) {
					if (componentClass.isEnum()) {
						// header 8: enum array
						out.writeByte(8);
						Enum[] enums = (Enum[]) object;
						out.writeUTF(enums.getClass().getComponentType().getName());
						out.writeUnsignedVarInt(enums.length);

						for (int i = 0, l = enums.length; i < l; i++) {
							// One ordinal is written per element, with writeVarInt(..., true),
							// after the class name and the count.
							out.writeVarInt(enums[i].ordinal(), true);
						}
						return true;
					} else if (!mappingsByClass.containsKey(componentClass)) {
						// header 9: component type without mapping (interface, abstract or unmapped
						// class) by name, every element written with its own header
						out.writeByte(9);
						out.writeUTF(componentClass.getName());
						Object[] array = (Object[]) object;
						out.writeUnsignedVarInt(array.length);
						for (int i = 0, l = array.length; i < l; i++) {
							writeObject(array[i], out);
						}
						return true;
					} else {
						Object[] array = (Object[]) object;
						int thisMappingType = 6;
						// how the array is resolved depends on the constructing class
						boolean assume = componentClass == Object.class;

						// find out if the array is holding different types given resolution for
						// Object.class as component
						ArrayContentType ct = null;
						Class mappingType = null;
						int nullInArray = 0;
						// Classification examples: a String[] holding {"a","b"} is SameClass
						// (header 4), {"a", null} is MixedValueClasses (header 6), and {null,
						// null} is NullElementsArray (header 5). For an Object[], any non-null
						// element makes it MixedValueClasses because assume is true.
						int len = ArrayUtils.lengthOfArray(array);
						for (int i = 0; i < len; i++) {
							Object member = array[i];
							if (member == null) {
								nullInArray++;
							} else {
								Class memberClass = member.getClass();
								if (mappingType == null) {
									mappingType = memberClass;
								} else if (memberClass != mappingType || nullInArray > 0 || assume) {
									// A second class, a non-null value after a null, or an Object
									// component each settle the type, so the rest of the array is
									// not scanned.
									ct = ArrayContentType.MixedValueClasses;
									break;
								}
							}
						}
						// Reached when the loop did not break. A null anywhere, or a single
						// non-null element in an Object[], still means mixed. An all-null array
						// needs no body, and otherwise every element shares one class.
						if (ct == null) {
							ct = nullInArray > 0 || (assume && mappingType != null) ? ArrayContentType.MixedValueClasses
									: mappingType == null ? ArrayContentType.NullElementsArray : ArrayContentType.SameClass;
						}
						switch (ct) {
						case MixedValueClasses:
							// header 6: every element written with its own header
							mapping = mappingsByClass.get(componentClass);
							thisMappingType = 6;
							out.writeByte(thisMappingType);
							// The component mapping's hash is written so that readObject can
							// create an array of the same component type before reading the
							// elements.
							out.writeUnsignedVarInt(mapping.serializerHashCode);
							out.writeUnsignedVarInt(array.length);
							for (int i = 0, l = array.length; i < l; i++) {
								writeObject(array[i], out);
							}
							return true;
						case SameClass:
							// header 4: every element written by the component mapping
							thisMappingType = 4;
							out.writeByte(thisMappingType);
							mapping = mappingsByClass.get(componentClass);
							out.writeUnsignedVarInt(mapping.serializerHashCode);
							out.writeUnsignedVarInt(array.length);
							for (int i = 0, l = array.length; i < l; i++) {
								// Elements are written with no per-element header, and on reading
								// the component mapping reads every one of them.
								mapping.write(array[i], out);
							}
							return true;
						case NullElementsArray:
							// header 5: only component type and length
							thisMappingType = 5;
							out.writeByte(thisMappingType);
							out.writeUnsignedVarInt(mappingsByClass.get(componentClass).serializerHashCode);
							out.writeUnsignedVarInt(array.length);
							// no body
							return true;
						}
					}
				} else {
					// Single values and primitive arrays are looked up by their exact runtime
					// class, so a subclass of a mapped class has no entry unless it is registered
					// itself.
					mapping = mappingsByClass.get(objectClass);
					if (objectClass == String.class && object.hashCode() == 0) {
						mapping = stringMapping;
					}
					if (mapping != null) {
						// The mapping found above is only checked for null. The writing below uses
						// mapping1, the lookup by the runtime class.
						ClassMapping mapping1 = mappingsByClass.get(object.getClass());
						if (mapping1.instanceResolver != null) {
							int id = mapping1.instanceResolver.resolve(object);
							if (id >= 0) {
								// header 2: instance resolved by id
								out.writeByte(2);
								out.writeUnsignedVarInt(mapping1.serializerHashCode);
								out.writeVarInt(id, true);
							} else {
								out.writeUnsignedVarInt(mapping1.serializerHashCode);
								mapping1.write(object, out);
							}
						} else {
							// The mapping's hash serves as the header, followed by its body;
							// readObject's default branch reads it back by that hash.
							out.writeUnsignedVarInt(mapping1.serializerHashCode);
							mapping1.write(object, out);
						}
						return true;
					}
					// Any non-array class without its own entry ends here, for example a
					// LinkedList, unless it has been added through registerMapping.
					throw new IOException("No class mapping for " + objectClass.getName());
				}
			}
		}
		return false;
	}

	/**
	 * Rewrites only the id ranges touched by onlyPartOfElements, each with every element of
	 * allElements that falls into it, so one changed element rewrites its whole pack. Nothing is
	 * written or timed when either list is null or empty.
	 */
	@SuppressWarnings("resource")
	public static <T extends IdGetter> void writeRanges(RangeFilesStreamProvider rangeProvider, List<T> allElements, List<T> onlyPartOfElements) {
		String operationId = "write_" + rangeProvider.getFilePrefix();
		final int interval = rangeProvider.getSizePerPack();
		final RangeReadWriteValidator validator = rangeProvider.getValidator();
		final Callable.CRPInt<OutputStream> writeIdToStreamCall = rangeProvider.getWriteIdToStreamCall();

		if (ArrayUtils.isNullOrEmptyCollection(onlyPartOfElements)) {
			return;
		}
		
		if (ArrayUtils.isNullOrEmptyCollection(allElements)) {
			return;
		}
		TimeLog.Event event = TimeLog.begin("writeRange");
		ArrayList<T> subLibraryElements = LangHelper.newEmptyArrayList();
		IntArray rangesUsed = PoolLv2.get(IntArray.class);

		try {
			// write each id range holding one of the given elements once, with all elements of that range.
			for (int i = 0, l = IArrayUtils.sizeOf(onlyPartOfElements); i < l; i++) {
				// The range start is the id rounded down to a multiple of interval: id 257 with
				// interval 100 gives 200, and the pack runs up to nextRange - 1 = 299. rangesUsed
				// makes a second element from the same pack skip straight on.
				int rangeIdSaved = (onlyPartOfElements.get(i).getId() / interval) * interval;
				if (rangesUsed.contains(rangeIdSaved)) {
					continue;
				}
				rangesUsed.add(rangeIdSaved);
				final int nextRange = rangeIdSaved + interval;
				try {
					for (T eqp : allElements) {
						// allElements is scanned in full for each touched range, so the cost grows
						// with the number of touched ranges times the list size.
						if (CalcUtils.isInRangeInt(eqp.getId(), rangeIdSaved, (nextRange - 1))) {
							subLibraryElements.add(eqp);
						}
					}

					// A range with no matching elements opens no output stream at all.
					if (!ArrayUtils.isNullOrEmptyCollection(subLibraryElements)) {
						if (validator != null && GdxHelper.isDesktop()) {
							validator.validateWrite(operationId, rangeIdSaved, nextRange, subLibraryElements);
						}
						OutputStream out = writeIdToStreamCall.call(rangeIdSaved);
						ArrayedDataSerializer.writeCached(new BufferedOutputStream(out), "writeRange_" + operationId + "_" + rangeIdSaved + "_" + nextRange,
								subLibraryElements, true);
					}
				} catch (Exception e) {
					// Any failure, including one from the validator, stops the remaining ranges,
					// and packs already written stay written.
					throw new RuntimeException(e);
				}
				// Cleared for each range so the next pack starts empty. The list itself is
				// released to PoolLv1 in finally.
				subLibraryElements.clear();
			}
		} finally {
			PoolLv1.release(subLibraryElements);
			PoolLv2.free(rangesUsed);
		}
		long eventTime = TimeLog.end(event);
		System.out.println("SerializeHelper.writeRange() " + eventTime + " " + Thread.currentThread().getName());
	}

	/**
	 * An empty key leaves save and load unencrypted. Otherwise both wrap their stream in the XOR
	 * crypt streams with this key, so both sides need the same key.
	 */
	public String cryptKey = "";

	public String getCryptKey() {
		return null;
	}

	/**
	 * Slots used by save and load. The constructor creates three, and save writes only one of
	 * them.
	 */
	public StorableItem[] items;

	/**
	 * Incremented before each save and written with it. load replaces it with the stored value.
	 */
	public int saveCount;

	public final void save(final OutputStream out) throws IOException {
		SerializeDataOutput dataOutputStream = null;
		try {
			OutputStream outToUse = StringHelper.isEmpty(cryptKey) ? out
					: new XorCryptOutputStream(out, cryptKey);
			dataOutputStream = new SerializeDataOutput(outToUse);
			// index of the last item before the first empty slot
			int itemIndex = items.length - 1;
			// For example, [A, B, null] gives index 1, and three set slots give 2. items[0] must
			// be set, because a null there gives -1 and items[-1] throws.
			for (int i = 0, l = items.length; i < l; i++) {
				if (items[i] == null) {
					itemIndex = i - 1;
					break;
				} else {
					itemIndex = i;
				}
			}

			dataOutputStream.writeInt(itemIndex);
			// The prefix increment runs before the write, so the first save of a new instance
			// stores 1.
			dataOutputStream.writeInt(++saveCount);

			items[itemIndex].writeTo(dataOutputStream);

		} finally {
			IOHelper.closeQuietly(dataOutputStream);
		}
	}

	public SerializeHelper() {
		items = new StorableItem[3];
	}

	/**
	 * Reads the slot index and the save count, then lets the item already in that slot read its
	 * own data. items must therefore be filled in the same layout used when saving, and cryptKey
	 * must match.
	 */
	public final void load(final InputStream in) throws IOException {
		InputStream inToUse;
		SerializeDataInput dataInputStream = null;
		try {
			inToUse = StringHelper.isEmpty(cryptKey) ? in : new XorCryptInputStream(in, cryptKey);
			dataInputStream = new SerializeDataInput(inToUse);
			int itemIndex = dataInputStream.readInt();
			saveCount = dataInputStream.readInt();
			StorableItem item = items[itemIndex];
			item.readFrom(dataInputStream);
		} finally {
			IOHelper.closeQuietly(dataInputStream);
		}
	}

	@Override
	public String toString() {
		return "SerializeHelper " + "cryptKeyEists=" + !StringHelper.isEmpty(cryptKey) + "]";
	}

	/* **************************** */

	public static HashMap<Class, ClassMapping> mappingsByClass;
	public static IntMap<ClassMapping> mappingsByHash;

	static {
		// Static initialisers run in source order, so this block runs after the mappings array is
		// built. The table lookups inside the mapping methods happen only when those methods are
		// called, after this block.
		mappingsByHash = new IntMap<>();
		for (ClassMapping cm : mappings) {
			mappingsByHash.put(cm.serializerHashCode, cm);
		}
		mappingsByClass = new HashMap<>();
		addMappings(mappingsByClass, mappings);

		// the empty string mapping is only registered by hash
		mappingsByHash.put(stringMapping.serializerHashCode, stringMapping);
	}

	public enum ArrayContentType {
		MixedValueClasses, SameClass, NullElementsArray;
	}

	/**
	 * Reads one number and dispatches on it. Values 1 to 9 are structure headers, and any other
	 * value is a mapping hash looked up in mappingsByHash. Nested values recurse through this
	 * method.
	 */
	public static Object readObject(SerializeDataInput in) throws IOException {
		int slice = in.readUnsignedVarInt();
		ClassMapping mapping;
		switch (slice) {
		case 1: // null
			return null;
		case 7: // enum constant
			try {
				String enumClassName = in.readUTF();
				int ordinal = in.readUnsignedVarInt();
				Class enumClass = ReflectHelper.forName(enumClassName);
				// A missing class or an ordinal outside the constants is printed and returned as
				// null rather than failing the read.
				return enumClass.getEnumConstants()[ordinal];
			} catch (Exception e1) {
				e1.printStackTrace();
				return null;
			}
		case 8: // enum array
			Class enumClass = ReflectHelper.forName(in.readUTF());
			// Creates the array with the enum class as its component type, then turns each stored
			// ordinal into its constant.
			Enum[] enums = (Enum[]) ArrayUtils.createArray(enumClass, in.readUnsignedVarInt());
			for (int i = 0, l = enums.length; i < l; i++) {
				enums[i] = ((Enum[]) enumClass.getEnumConstants())[in.readUnsignedVarInt()];
			}
			return enums;
		case 5: // array without body
			int outerHash = in.readUnsignedVarInt();
			int componentLength = in.readUnsignedVarInt();
			mapping = mappingsByHash.get(outerHash);
			// Only the length is stored, so the array is created with the mapping's class and left
			// all null.
			Object[] array = mapping.newArray(componentLength);
			return array;
		case 4: // array read by the component mapping
			outerHash = in.readUnsignedVarInt();
			componentLength = in.readUnsignedVarInt();
			mapping = mappingsByHash.get(outerHash);
			// Each element is read directly by the component mapping, since write stored them
			// without headers.
			array = mapping.newArray(componentLength);
			for (int i = 0; i < componentLength; i++) {
				array[i] = mapping.read(in);
			}
			return array;
		case 6: // array of elements with own headers
			outerHash = in.readUnsignedVarInt();
			componentLength = in.readUnsignedVarInt();
			mapping = mappingsByHash.get(outerHash);
			array = mapping.newArray(componentLength);
			for (int i = 0; i < componentLength; i++) {
				array[i] = readObject(in);
			}
			return array;
		case 9: // array of a component type without mapping, elements with own headers
			// The component class is found by name, so any class, including an interface, can be
			// the component type.
			Class componentClass = ReflectHelper.forName(in.readUTF());
			array = ArrayUtils.createArray(componentClass, in.readUnsignedVarInt());
			for (int i = 0, l = array.length; i < l; i++) {
				array[i] = readObject(in);
			}
			return array;
		case 2: // instance resolved by id
		case 3:
			outerHash = in.readUnsignedVarInt();
			mapping = mappingsByHash.get(outerHash);
			int resolvedId = in.readUnsignedVarInt();
			return mapping.instanceResolver.get(resolvedId);
		default:
			// An unknown hash leaves mapping null, so the read throws. The catch then appends the
			// number to errorLog and fails through LangHelper.failWith.
			mapping = mappingsByHash.get(slice);
			try {
				Object read;
				read = mapping.read(in);

				// A freshly read instance is also passed to the mapping's resolver when one is
				// set.
				if (mapping.instanceResolver != null) {
					mapping.instanceResolver.resolve(read);
				}

				return read;
			} catch (Throwable t) {
				t.printStackTrace();
				errorLog += slice + ",";
				LangHelper.failWith("Error reading mapping " + mapping + " type " + slice);
			}
		}

		return /* illegal result. */ null;
	}

	/**
	 * Comma-separated list of the numbers that failed to read, appended by readObject.
	 */
	public static String errorLog;

	/**
	 * Reads exactly one object from in and closes the stream afterwards, whether or not reading
	 * succeeded; an IOException is rethrown unchecked. The cast to V is unchecked, so a wrong type
	 * fails only at the caller's assignment.
	 */
	public static <V> V deserialize(InputStream in) {
		Object deserialized = null;
		InputStream ioWrap = in;
		try {
			ioWrap = new SerializeDataInput(in);
			deserialized = readObject((SerializeDataInput) ioWrap);
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			IOHelper.closeQuietly(ioWrap);
		}
		return (V) deserialized;
	}

	/**
	 * A mapping with no class and hash 0 that writes nothing and reads null. It is not part of the
	 * mappings array.
	 */
	public static class TimeLogWrapperClassMapping<T> extends ClassMapping<T> {
		protected TimeLogWrapperClassMapping() {
			super(null, 0);
		}

		@Override
		public void write(T e, SerializeDataOutput out) throws IOException {
		}

		@Override
		public T read(SerializeDataInput in) throws IOException {
			return null;
		}
	}

	public static class TestMapping<T> extends ClassMapping<T> {
		protected TestMapping() {
			super(null, 0);
		}

		// not usable: both directions always fail
		@Override
		public void write(T e, SerializeDataOutput out) throws IOException {
			new ByteArraySerializeDataOutput();
			throw new NullPointerException();
		}

		@Override
		public T read(SerializeDataInput in) throws IOException {
			throw new NullPointerException();
		}
	}
}
