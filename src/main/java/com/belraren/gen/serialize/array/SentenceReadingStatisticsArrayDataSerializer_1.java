/*
 * Converts a list of SentenceReadingStatistics objects to a compact binary array and back, using
 * the same header scheme as the other serializers here. writeArray drops each field that is 0, or
 * an empty key, in every element, then writes either a one-element full-format marker or the list
 * of kept field hashes, followed by each element's values. readArray reads the header once and
 * decodes every element with it. Both methods must keep the same field order and the same var-int,
 * long and string calls for each field.
 */
package com.belraren.gen.serialize.array;

import com.belraren.model.symbolStatistic.SentenceReadingStatistics;

import common.serialize.IArrayDataSerializer;
import common.serialize.SerializeDataInput;
import common.serialize.SerializeDataOutput;
import common.serialize.SerializeHelper;
import common.util.array.ArrayUtils;
import common.util.lang.StringHelper;

import java.io.IOException;
import java.util.List;

public class SentenceReadingStatisticsArrayDataSerializer_1 implements IArrayDataSerializer {
	
	/**
	 * No entry in FIELD_HASHES is 0, so this header cannot collide with a real field list.
	 */
	public static final int[] FULL_FORMAT_MARKER = new int[] {0};
	
	public static final String[] FIELD_NAMES = new String[] {"exercisePassCount", "exerciseStartDate", "exerciseStartedCount", "id", "key", "lastExerciseFinishedDate", "sentenceReadingFramesReadCount", "viewCountReadingFrameWordSymbol"};
	/**
	 * Parallel to FIELD_NAMES: the hash at each index is the switch key for the field named at the
	 * same index, and this is the write order.
	 */
	public static final int[] FIELD_HASHES = new int[] {2100990086, 947378232, 378706694, 3355, 106079, 1424657646, -22294230, -710508435};
	
	public static final SentenceReadingStatisticsArrayDataSerializer_1 INSTANCE = new SentenceReadingStatisticsArrayDataSerializer_1();

	@Override
	public Object[] readArray(Class clazz, SerializeDataInput serializeDataInput, int size) {
		SentenceReadingStatistics[] result = (SentenceReadingStatistics[]) ArrayUtils.createArray(clazz, size);
		
		try {
			// One header is shared by all elements, as writeArray writes it once before them.
			int[] fieldsSpecification = (int[]) SerializeHelper.readObject(serializeDataInput);
			
			for (int i = 0; i < size; i++) {
				// Fields absent from the header keep their constructor values.
				SentenceReadingStatistics elem = new SentenceReadingStatistics();
				result[i] = elem;
				
				boolean isLegacyFormat = false;
				
				// A single 0 marks the full format: every field in declaration order
				if (null != fieldsSpecification && fieldsSpecification.length == 1 && fieldsSpecification[0] == 0) {
					// Counts and id are var-ints and both dates are longs, in exactly the order of
					// the full-format writes.
					elem.exercisePassCount = serializeDataInput.readVarInt(true);
					
					elem.exerciseStartDate = serializeDataInput.readLong();
					
					elem.exerciseStartedCount = serializeDataInput.readVarInt(true);
					
					elem.id = serializeDataInput.readVarInt(true);
					
					elem.key = serializeDataInput.readString();
					
					elem.lastExerciseFinishedDate = serializeDataInput.readLong();
					
					elem.sentenceReadingFramesReadCount = serializeDataInput.readVarInt(true);
					
					elem.viewCountReadingFrameWordSymbol = serializeDataInput.readVarInt(true);
					
					isLegacyFormat = true;
				}
				
				if (!isLegacyFormat) {
					// Header order equals the writer's per-element order, which keeps reads
					// aligned.
					for (int fieldHash : fieldsSpecification) {
						switch (fieldHash) {
						case 2100990086:
							elem.exercisePassCount = serializeDataInput.readVarInt(true);
							
							break;
						case 947378232:
							elem.exerciseStartDate = serializeDataInput.readLong();
							
							break;
						case 378706694:
							elem.exerciseStartedCount = serializeDataInput.readVarInt(true);
							
							break;
						case 3355:
							elem.id = serializeDataInput.readVarInt(true);
							
							break;
						case 106079:
							elem.key = serializeDataInput.readString();
							
							break;
						case 1424657646:
							elem.lastExerciseFinishedDate = serializeDataInput.readLong();
							
							break;
						case -22294230:
							elem.sentenceReadingFramesReadCount = serializeDataInput.readVarInt(true);
							
							break;
						case -710508435:
							elem.viewCountReadingFrameWordSymbol = serializeDataInput.readVarInt(true);
							
							break;
					// An unmatched hash reads nothing and leaves the field unchanged.
					default:
							
							break;
						}
						
					}
					
					
				}
				
			}
			
		} catch (IOException e) {
			// A read failure is passed on to the caller as an unchecked exception.
			throw new RuntimeException(e);
		}
		
		return result;
	}

	@Override
	public void writeArray(SerializeDataOutput serializeDataOutput, List listValue) {
		// A slot set to 0 marks a dropped field, which works because no hash is 0.
		int[] fieldsToPersist = ArrayUtils.copyInts(FIELD_HASHES);
		
		// Fields holding the default value in every element of a non-empty list are left out
		boolean needRemover = false;
		
		for (int fieldIndex = 0; fieldIndex < FIELD_HASHES.length; fieldIndex++) {
			int fieldHash = FIELD_HASHES[fieldIndex];
			// An empty list keeps all fields, giving the full-format marker and no element data.
			boolean isFieldAbsent = !listValue.isEmpty();
			
			for (Object elem : listValue) {
				boolean isDefaultValue = false;
				SentenceReadingStatistics specificElem = (SentenceReadingStatistics) elem;
			
				switch (fieldHash) {
				case 2100990086:
					isDefaultValue = specificElem.exercisePassCount == 0;
					
					break;
				case 947378232:
					// Both dates count as default only at exactly 0L.
					isDefaultValue = 0L == specificElem.exerciseStartDate;
					
					break;
				case 378706694:
					isDefaultValue = specificElem.exerciseStartedCount == 0;
					
					break;
				case 3355:
					isDefaultValue = specificElem.id == 0;
					
					break;
				case 106079:
					isDefaultValue = StringHelper.isEmpty(specificElem.key);
					
					break;
				case 1424657646:
					isDefaultValue = 0L == specificElem.lastExerciseFinishedDate;
					
					break;
				case -22294230:
					isDefaultValue = specificElem.sentenceReadingFramesReadCount == 0;
					
					break;
				case -710508435:
					isDefaultValue = specificElem.viewCountReadingFrameWordSymbol == 0;
					
					break;
				}
				
				// A single non-default element keeps the field and ends the scan.
				if (!isDefaultValue) {
					isFieldAbsent = false;
					break;
				}
				
			}
			
			// Example: three elements all with key empty and exerciseStartDate 0, the rest set;
			// two slots become 0, 6 hashes remain, and the header lists those 6.
			if (isFieldAbsent) {
				needRemover = true;
				fieldsToPersist[fieldIndex] = 0;
				
			}
			
		}
		
		if (needRemover) {
			fieldsToPersist = ArrayUtils.withoutValue(fieldsToPersist, 0);
		}
		
		try {
			// Nothing dropped means all 8 fields, so the one-int marker replaces the full list.
			boolean isFullFormat = FIELD_HASHES.length == fieldsToPersist.length;
			
			if (isFullFormat) {
				SerializeHelper.writeObject(FULL_FORMAT_MARKER, serializeDataOutput);
				
				for (Object valueElemX : listValue) {
					SentenceReadingStatistics valueElem = (SentenceReadingStatistics) valueElemX;
					
					// Must mirror the full-format reads in readArray call for call.
					serializeDataOutput.writeVarInt(valueElem.exercisePassCount, true);
					
					serializeDataOutput.writeLong(valueElem.exerciseStartDate);
					
					serializeDataOutput.writeVarInt(valueElem.exerciseStartedCount, true);
					
					serializeDataOutput.writeVarInt(valueElem.id, true);
					
					serializeDataOutput.writeString(valueElem.key);
					
					serializeDataOutput.writeLong(valueElem.lastExerciseFinishedDate);
					
					serializeDataOutput.writeVarInt(valueElem.sentenceReadingFramesReadCount, true);
					
					serializeDataOutput.writeVarInt(valueElem.viewCountReadingFrameWordSymbol, true);
					
				}
				
			} else {
				// The kept hashes tell the reader which fields follow for each element.
				SerializeHelper.writeObject(fieldsToPersist, serializeDataOutput);
				
				for (Object valueElemX : listValue) {
					SentenceReadingStatistics valueElem = (SentenceReadingStatistics) valueElemX;
					
					for (int i = 0; i < fieldsToPersist.length; i++) {
						switch (fieldsToPersist[i]) {
						case 2100990086:
							serializeDataOutput.writeVarInt(valueElem.exercisePassCount, true);
							
							break;
						case 947378232:
							serializeDataOutput.writeLong(valueElem.exerciseStartDate);
							
							break;
						case 378706694:
							serializeDataOutput.writeVarInt(valueElem.exerciseStartedCount, true);
							
							break;
						case 3355:
							serializeDataOutput.writeVarInt(valueElem.id, true);
							
							break;
						case 106079:
							serializeDataOutput.writeString(valueElem.key);
							
							break;
						case 1424657646:
							serializeDataOutput.writeLong(valueElem.lastExerciseFinishedDate);
							
							break;
						case -22294230:
							serializeDataOutput.writeVarInt(valueElem.sentenceReadingFramesReadCount, true);
							
							break;
						case -710508435:
							serializeDataOutput.writeVarInt(valueElem.viewCountReadingFrameWordSymbol, true);
							
							break;
					default:
							
							break;
						}
						
					}
					
				}
				
			}
			
		} catch (IOException e) {
			// A write failure is rethrown unchecked because the interface method declares no
			// IOException, and output already written stays written.
			throw new RuntimeException(e);
		}
		
	}

	@Override
	public int getVersion() {
		// A fixed constant; nothing in this class reads it.
		return 1030431963;
	}

	@Override
	public Class getClazz() {
		// readArray creates SentenceReadingStatistics objects directly, whatever clazz it is
		// given.
		return SentenceReadingStatistics.class;
	}
	
}
