/*
 * Converts a list of Sentence objects to a compact binary array and back. writeArray first scans
 * each field across all elements and drops any field that holds its default in every element. It
 * then writes a header, either the one-element marker for the full layout or the list of kept
 * field hashes, and follows it with each element's values. readArray reads that header once and,
 * for each element, either reads all 29 fields in fixed order or reads only the listed fields in
 * the listed order. Both methods must keep the same field order and the same read and write call
 * for each field, or the stream falls out of step.
 */
package com.belraren.gen.serialize.array;

import com.belraren.model.Sentence;
import com.belraren.model.common.SentenceQuestType;

import common.serialize.IArrayDataSerializer;
import common.serialize.SerializeDataInput;
import common.serialize.SerializeDataOutput;
import common.serialize.SerializeHelper;
import common.util.array.ArrayUtils;
import common.util.lang.StringHelper;

import java.io.IOException;
import java.util.List;

public class SentenceArrayDataSerializer_2 implements IArrayDataSerializer {
	
	/**
	 * No entry in FIELD_HASHES is 0, so this header cannot be mistaken for a list of kept fields,
	 * even a one-field list.
	 */
	public static final int[] FULL_FORMAT_MARKER = new int[] {0};
	
	/**
	 * FIELD_NAMES and FIELD_HASHES run in parallel: the hash at each index is the switch key for
	 * the field named at the same index, and this order is also the write order in both layouts.
	 */
	public static final String[] FIELD_NAMES = new String[] {"chinese", "chineseAdditional", "chineseExercise", "chinesePinyin", "comments", "courseName", "deleted", "editedByMe", "english", "favorites", "file1", "file2", "fileName", "generated", "id", "keepTrasnlation", "link1", "link2", "literalTranslation", "pinyin", "russian", "sound_duration", "sound_end", "sound_start", "sourceFile", "topicName", "translation", "translationAttempt", "type"};
	public static final int[] FIELD_HASHES = new int[] {746330349, 229271796, 480920037, -55698186, -602415628, -1804318394, 1550463001, -1856130024, -1603757456, -1785238953, 97434165, 97434166, -735721945, 286955919, 3355, 389689858, 102977399, 102977400, -705722750, -988136023, 1555550099, 1530951364, -1812176469, -2026723022, -1111864265, 388205658, -1840647503, -475316516, 3575610};
	
	/**
	 * The class keeps only static final fields, so this one shared instance can serve every call.
	 */
	public static final SentenceArrayDataSerializer_2 INSTANCE = new SentenceArrayDataSerializer_2();

	@Override
	public Object[] readArray(Class clazz, SerializeDataInput serializeDataInput, int size) {
		// The cast requires createArray to return a Sentence array for clazz; the loop below then
		// fills all size slots.
		Sentence[] result = (Sentence[]) ArrayUtils.createArray(clazz, size);
		
		try {
			// Read once and shared by every element, matching the single header that writeArray
			// emits before all elements.
			int[] fieldsSpecification = (int[]) SerializeHelper.readObject(serializeDataInput);
			
			for (int i = 0; i < size; i++) {
				// Each element starts from its constructor values, so fields missing from the
				// header keep them; setValue is called on deleted and favorites, so the
				// constructor must leave those non-null.
				Sentence elem = new Sentence();
				result[i] = elem;
				
				boolean isLegacyFormat = false;
				
				// A single 0 marks the full format: every field in declaration order
				if (null != fieldsSpecification && fieldsSpecification.length == 1 && fieldsSpecification[0] == 0) {
					// Order and types must match the full-format writes exactly: id is a var-int,
					// translationAttempt a single byte, and type is read against
					// SentenceQuestType.values().
					elem.chinese = serializeDataInput.readString();
					
					elem.chineseAdditional = serializeDataInput.readString();
					
					elem.chineseExercise = serializeDataInput.readString();
					
					elem.chinesePinyin = serializeDataInput.readString();
					
					elem.comments = serializeDataInput.readString();
					
					elem.courseName = serializeDataInput.readString();
					
					elem.deleted.setValue(serializeDataInput.readBoolean());
					
					elem.editedByMe = serializeDataInput.readBoolean();
					
					elem.english = serializeDataInput.readString();
					
					elem.favorites.setValue(serializeDataInput.readBoolean());
					
					elem.file1 = serializeDataInput.readString();
					
					elem.file2 = serializeDataInput.readString();
					
					elem.fileName = serializeDataInput.readString();
					
					elem.generated = serializeDataInput.readBoolean();
					
					elem.id = serializeDataInput.readVarInt(true);
					
					elem.keepTrasnlation = serializeDataInput.readString();
					
					elem.link1 = serializeDataInput.readString();
					
					elem.link2 = serializeDataInput.readString();
					
					elem.literalTranslation = serializeDataInput.readString();
					
					elem.pinyin = serializeDataInput.readString();
					
					elem.russian = serializeDataInput.readString();
					
					elem.sound_duration = serializeDataInput.readFloat();
					
					elem.sound_end = serializeDataInput.readFloat();
					
					elem.sound_start = serializeDataInput.readFloat();
					
					elem.sourceFile = serializeDataInput.readString();
					
					elem.topicName = serializeDataInput.readString();
					
					elem.translation = serializeDataInput.readString();
					
					elem.translationAttempt = serializeDataInput.readByte();
					
					elem.type = serializeDataInput.readEnum(SentenceQuestType.values());
					
					// Set only on the full-format path, so the per-hash loop below is skipped for
					// this element.
					isLegacyFormat = true;
				}
				
				if (!isLegacyFormat) {
					// Fields are read in header order, which is the order the writer used for each
					// element, so the stream stays aligned.
					for (int fieldHash : fieldsSpecification) {
						switch (fieldHash) {
						case 746330349:
							elem.chinese = serializeDataInput.readString();
							
							break;
						case 229271796:
							elem.chineseAdditional = serializeDataInput.readString();
							
							break;
						case 480920037:
							elem.chineseExercise = serializeDataInput.readString();
							
							break;
						case -55698186:
							elem.chinesePinyin = serializeDataInput.readString();
							
							break;
						case -602415628:
							elem.comments = serializeDataInput.readString();
							
							break;
						case -1804318394:
							elem.courseName = serializeDataInput.readString();
							
							break;
						case 1550463001:
							elem.deleted.setValue(serializeDataInput.readBoolean());
							
							break;
						case -1856130024:
							elem.editedByMe = serializeDataInput.readBoolean();
							
							break;
						case -1603757456:
							elem.english = serializeDataInput.readString();
							
							break;
						case -1785238953:
							elem.favorites.setValue(serializeDataInput.readBoolean());
							
							break;
						case 97434165:
							elem.file1 = serializeDataInput.readString();
							
							break;
						case 97434166:
							elem.file2 = serializeDataInput.readString();
							
							break;
						case -735721945:
							elem.fileName = serializeDataInput.readString();
							
							break;
						case 286955919:
							elem.generated = serializeDataInput.readBoolean();
							
							break;
						case 3355:
							elem.id = serializeDataInput.readVarInt(true);
							
							break;
						case 389689858:
							elem.keepTrasnlation = serializeDataInput.readString();
							
							break;
						case 102977399:
							elem.link1 = serializeDataInput.readString();
							
							break;
						case 102977400:
							elem.link2 = serializeDataInput.readString();
							
							break;
						case -705722750:
							elem.literalTranslation = serializeDataInput.readString();
							
							break;
						case -988136023:
							elem.pinyin = serializeDataInput.readString();
							
							break;
						case 1555550099:
							elem.russian = serializeDataInput.readString();
							
							break;
						case 1530951364:
							elem.sound_duration = serializeDataInput.readFloat();
							
							break;
						case -1812176469:
							elem.sound_end = serializeDataInput.readFloat();
							
							break;
						case -2026723022:
							elem.sound_start = serializeDataInput.readFloat();
							
							break;
						case -1111864265:
							elem.sourceFile = serializeDataInput.readString();
							
							break;
						case 388205658:
							elem.topicName = serializeDataInput.readString();
							
							break;
						case -1840647503:
							elem.translation = serializeDataInput.readString();
							
							break;
						case -475316516:
							elem.translationAttempt = serializeDataInput.readByte();
							
							break;
						case 3575610:
							elem.type = serializeDataInput.readEnum(SentenceQuestType.values());
							
							break;
					// A hash with no matching case reads no bytes and leaves the element's field
					// untouched.
					default:
							
							break;
						}
						
					}
					
					
				}
				
			}
			
		} catch (IOException e) {
			// A read failure is rethrown unchecked, since the interface declares no IOException.
			throw new RuntimeException(e);
		}
		
		return result;
	}

	@Override
	public void writeArray(SerializeDataOutput serializeDataOutput, List listValue) {
		// Starts with every hash in FIELD_HASHES order; an absent field's slot is set to 0, which
		// works as a removal mark because no hash is 0.
		int[] fieldsToPersist = ArrayUtils.copyInts(FIELD_HASHES);
		
		// Fields holding the default value in every element of a non-empty list are left out
		boolean needRemover = false;
		
		for (int fieldIndex = 0; fieldIndex < FIELD_HASHES.length; fieldIndex++) {
			int fieldHash = FIELD_HASHES[fieldIndex];
			// For an empty list this starts false, so every field is kept and the output is the
			// full-format marker with no element data.
			boolean isFieldAbsent = !listValue.isEmpty();
			
			for (Object elem : listValue) {
				boolean isDefaultValue = false;
				Sentence specificElem = (Sentence) elem;
			
				// Default means an empty string by StringHelper.isEmpty, false for the plain
				// booleans and the deleted and favorites wrappers, 0 for id and
				// translationAttempt, 0.0f for the sound floats, and null for type.
				switch (fieldHash) {
				case 746330349:
					isDefaultValue = StringHelper.isEmpty(specificElem.chinese);
					
					break;
				case 229271796:
					isDefaultValue = StringHelper.isEmpty(specificElem.chineseAdditional);
					
					break;
				case 480920037:
					isDefaultValue = StringHelper.isEmpty(specificElem.chineseExercise);
					
					break;
				case -55698186:
					isDefaultValue = StringHelper.isEmpty(specificElem.chinesePinyin);
					
					break;
				case -602415628:
					isDefaultValue = StringHelper.isEmpty(specificElem.comments);
					
					break;
				case -1804318394:
					isDefaultValue = StringHelper.isEmpty(specificElem.courseName);
					
					break;
				case 1550463001:
					isDefaultValue = !(specificElem.deleted.getValue().booleanValue());
					
					break;
				case -1856130024:
					isDefaultValue = !(specificElem.editedByMe);
					
					break;
				case -1603757456:
					isDefaultValue = StringHelper.isEmpty(specificElem.english);
					
					break;
				case -1785238953:
					isDefaultValue = !(specificElem.favorites.getValue().booleanValue());
					
					break;
				case 97434165:
					isDefaultValue = StringHelper.isEmpty(specificElem.file1);
					
					break;
				case 97434166:
					isDefaultValue = StringHelper.isEmpty(specificElem.file2);
					
					break;
				case -735721945:
					isDefaultValue = StringHelper.isEmpty(specificElem.fileName);
					
					break;
				case 286955919:
					isDefaultValue = !(specificElem.generated);
					
					break;
				case 3355:
					isDefaultValue = specificElem.id == 0;
					
					break;
				case 389689858:
					isDefaultValue = StringHelper.isEmpty(specificElem.keepTrasnlation);
					
					break;
				case 102977399:
					isDefaultValue = StringHelper.isEmpty(specificElem.link1);
					
					break;
				case 102977400:
					isDefaultValue = StringHelper.isEmpty(specificElem.link2);
					
					break;
				case -705722750:
					isDefaultValue = StringHelper.isEmpty(specificElem.literalTranslation);
					
					break;
				case -988136023:
					isDefaultValue = StringHelper.isEmpty(specificElem.pinyin);
					
					break;
				case 1555550099:
					isDefaultValue = StringHelper.isEmpty(specificElem.russian);
					
					break;
				case 1530951364:
					// Because the test uses ==, -0.0f also counts as default and NaN never does.
					isDefaultValue = 0.0f == specificElem.sound_duration;
					
					break;
				case -1812176469:
					isDefaultValue = 0.0f == specificElem.sound_end;
					
					break;
				case -2026723022:
					isDefaultValue = 0.0f == specificElem.sound_start;
					
					break;
				case -1111864265:
					isDefaultValue = StringHelper.isEmpty(specificElem.sourceFile);
					
					break;
				case 388205658:
					isDefaultValue = StringHelper.isEmpty(specificElem.topicName);
					
					break;
				case -1840647503:
					isDefaultValue = StringHelper.isEmpty(specificElem.translation);
					
					break;
				case -475316516:
					isDefaultValue = specificElem.translationAttempt == 0;
					
					break;
				case 3575610:
					isDefaultValue = specificElem.type == null;
					
					break;
				}
				
				// One non-default element is enough to keep the field, so the scan over elements
				// stops there.
				if (!isDefaultValue) {
					isFieldAbsent = false;
					break;
				}
				
			}
			
			// Example: two sentences that both have id 0 and every other field set; only id's slot
			// becomes 0, 28 hashes remain, and the header lists those 28.
			if (isFieldAbsent) {
				needRemover = true;
				fieldsToPersist[fieldIndex] = 0;
				
			}
			
		}
		
		if (needRemover) {
			// The header and the per-element writes below both use this same array, so whatever
			// order it has, the reader follows it.
			fieldsToPersist = ArrayUtils.withoutValue(fieldsToPersist, 0);
		}
		
		try {
			// Equal length means nothing was dropped, and the header becomes the one-int marker
			// instead of all 29 hashes.
			boolean isFullFormat = FIELD_HASHES.length == fieldsToPersist.length;
			
			if (isFullFormat) {
				SerializeHelper.writeObject(FULL_FORMAT_MARKER, serializeDataOutput);
				
				for (Object valueElemX : listValue) {
					Sentence valueElem = (Sentence) valueElemX;
					
					// Write order and types must mirror the full-format reads in readArray
					// exactly, since no field keys are written per element.
					serializeDataOutput.writeString(valueElem.chinese);
					
					serializeDataOutput.writeString(valueElem.chineseAdditional);
					
					serializeDataOutput.writeString(valueElem.chineseExercise);
					
					serializeDataOutput.writeString(valueElem.chinesePinyin);
					
					serializeDataOutput.writeString(valueElem.comments);
					
					serializeDataOutput.writeString(valueElem.courseName);
					
					serializeDataOutput.writeBoolean(valueElem.deleted.getValue().booleanValue());
					
					serializeDataOutput.writeBoolean(valueElem.editedByMe);
					
					serializeDataOutput.writeString(valueElem.english);
					
					serializeDataOutput.writeBoolean(valueElem.favorites.getValue().booleanValue());
					
					serializeDataOutput.writeString(valueElem.file1);
					
					serializeDataOutput.writeString(valueElem.file2);
					
					serializeDataOutput.writeString(valueElem.fileName);
					
					serializeDataOutput.writeBoolean(valueElem.generated);
					
					serializeDataOutput.writeVarInt(valueElem.id, true);
					
					serializeDataOutput.writeString(valueElem.keepTrasnlation);
					
					serializeDataOutput.writeString(valueElem.link1);
					
					serializeDataOutput.writeString(valueElem.link2);
					
					serializeDataOutput.writeString(valueElem.literalTranslation);
					
					serializeDataOutput.writeString(valueElem.pinyin);
					
					serializeDataOutput.writeString(valueElem.russian);
					
					serializeDataOutput.writeFloat(valueElem.sound_duration);
					
					serializeDataOutput.writeFloat(valueElem.sound_end);
					
					serializeDataOutput.writeFloat(valueElem.sound_start);
					
					serializeDataOutput.writeString(valueElem.sourceFile);
					
					serializeDataOutput.writeString(valueElem.topicName);
					
					serializeDataOutput.writeString(valueElem.translation);
					
					serializeDataOutput.writeByte(valueElem.translationAttempt);
					
					serializeDataOutput.writeEnum(valueElem.type);
					
				}
				
			} else {
				// The kept hashes tell the reader which fields follow for each element and in what
				// order.
				SerializeHelper.writeObject(fieldsToPersist, serializeDataOutput);
				
				for (Object valueElemX : listValue) {
					Sentence valueElem = (Sentence) valueElemX;
					
					for (int i = 0; i < fieldsToPersist.length; i++) {
						// Only kept hashes reach here, and each one writes exactly what the
						// matching case in readArray reads back.
						switch (fieldsToPersist[i]) {
						case 746330349:
							serializeDataOutput.writeString(valueElem.chinese);
							
							break;
						case 229271796:
							serializeDataOutput.writeString(valueElem.chineseAdditional);
							
							break;
						case 480920037:
							serializeDataOutput.writeString(valueElem.chineseExercise);
							
							break;
						case -55698186:
							serializeDataOutput.writeString(valueElem.chinesePinyin);
							
							break;
						case -602415628:
							serializeDataOutput.writeString(valueElem.comments);
							
							break;
						case -1804318394:
							serializeDataOutput.writeString(valueElem.courseName);
							
							break;
						case 1550463001:
							serializeDataOutput.writeBoolean(valueElem.deleted.getValue().booleanValue());
							
							break;
						case -1856130024:
							serializeDataOutput.writeBoolean(valueElem.editedByMe);
							
							break;
						case -1603757456:
							serializeDataOutput.writeString(valueElem.english);
							
							break;
						case -1785238953:
							serializeDataOutput.writeBoolean(valueElem.favorites.getValue().booleanValue());
							
							break;
						case 97434165:
							serializeDataOutput.writeString(valueElem.file1);
							
							break;
						case 97434166:
							serializeDataOutput.writeString(valueElem.file2);
							
							break;
						case -735721945:
							serializeDataOutput.writeString(valueElem.fileName);
							
							break;
						case 286955919:
							serializeDataOutput.writeBoolean(valueElem.generated);
							
							break;
						case 3355:
							serializeDataOutput.writeVarInt(valueElem.id, true);
							
							break;
						case 389689858:
							serializeDataOutput.writeString(valueElem.keepTrasnlation);
							
							break;
						case 102977399:
							serializeDataOutput.writeString(valueElem.link1);
							
							break;
						case 102977400:
							serializeDataOutput.writeString(valueElem.link2);
							
							break;
						case -705722750:
							serializeDataOutput.writeString(valueElem.literalTranslation);
							
							break;
						case -988136023:
							serializeDataOutput.writeString(valueElem.pinyin);
							
							break;
						case 1555550099:
							serializeDataOutput.writeString(valueElem.russian);
							
							break;
						case 1530951364:
							serializeDataOutput.writeFloat(valueElem.sound_duration);
							
							break;
						case -1812176469:
							serializeDataOutput.writeFloat(valueElem.sound_end);
							
							break;
						case -2026723022:
							serializeDataOutput.writeFloat(valueElem.sound_start);
							
							break;
						case -1111864265:
							serializeDataOutput.writeString(valueElem.sourceFile);
							
							break;
						case 388205658:
							serializeDataOutput.writeString(valueElem.topicName);
							
							break;
						case -1840647503:
							serializeDataOutput.writeString(valueElem.translation);
							
							break;
						case -475316516:
							serializeDataOutput.writeByte(valueElem.translationAttempt);
							
							break;
						case 3575610:
							serializeDataOutput.writeEnum(valueElem.type);
							
							break;
					default:
							
							break;
						}
						
					}
					
				}
				
			}
			
		} catch (IOException e) {
			// A failure here leaves the output partly written, so it is rethrown unchecked to the
			// caller.
			throw new RuntimeException(e);
		}
		
	}

	@Override
	public int getVersion() {
		// A fixed constant; nothing in this class reads it.
		return -1999162555;
	}

	@Override
	public Class getClazz() {
		// readArray builds Sentence objects with new Sentence() whatever clazz is passed.
		return Sentence.class;
	}
	
}
