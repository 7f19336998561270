/*
 * Reads and writes arrays of Sentence objects as one field header, shared by the whole array,
 * followed by each object's field values. writeArray first scans the list field by field and drops
 * every field that is empty in all objects: an empty string, false, zero or a null type. It then
 * writes either the one-element all-fields marker, when nothing was dropped, or the kept field
 * hashes, and after that each object's kept fields in the header's order. readArray reads the
 * header back and, for each of the size objects, either reads all 29 fields in a fixed order or
 * dispatches on each header hash to read one field. The stream carries no field names, so both
 * methods must agree on the hashes, the fixed order and the encoding used for each field.
 */
package com.belraren.gen.serialize.arrayStored;

import com.belraren.model.Sentence;
import com.belraren.model.common.SentenceQuestType;

import common.serialize.IArrayDataSerializer;
import common.serialize.SerializeDataInput;
import common.serialize.SerializeDataOutput;
import common.serialize.SerializeHelper;
import common.util.array.ArrayUtils;
import common.util.lang.StringHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("unused")
public class SentenceArrayDataSerializer_1  implements IArrayDataSerializer {
    /**
     * Header meaning every field follows in the fixed order; it can't be mistaken for a partial
     * header only because no entry of fieldHashes is 0.
     */
    public final static int[] allFieldsMarker = new int[]{0};
	/**
	 * Names of the 29 fields in the order the all-fields branches read and write them, matched by
	 * position with fieldHashes.
	 */
	public final static String fieldNames[] = {"chinese", "chineseAdditional", "chineseExercise", "chinesePinyin", "comments", "courseName", "deleted", "editedByMe", "english", "favorites", "file1", "file2", "fileName", "generated", "id", "keepTrasnlation", "link1", "link2", "literalTranslation", "pinyin", "russian", "sound_duration", "sound_end", "sound_start", "sourceFile", "topicName", "translation", "translationAttempt", "type"};
	/**
	 * Labels each field in a partial header, in the same order as fieldNames; writeArray uses 0 to
	 * mark a dropped slot, so none of these may be 0, and each must match a case label in both
	 * read and write switches.
	 */
	public final static int[] fieldHashes = {746330349, 229271796, 480920037, -55698186, -602415628, -1804318394, 1550463001, -1856130024, -1603757456, -1785238953, 97434165, 97434166, -735721945, 286955919, 3355, 389689858, 102977399, 102977400, -705722750, -988136023, 1555550099, 1530951364, -1812176469, -2026723022, -1111864265, 388205658, -1840647503, -475316516, 3575610};
    /**
     * The class keeps no per-instance fields, so this one object can serve every call.
     */
    public final static SentenceArrayDataSerializer_1 INSTANCE = new SentenceArrayDataSerializer_1();

    /**
     * Builds an array of size new Sentence objects and fills them from in, reading the header once
     * before the first object; fields missing from a partial header are not read and keep whatever
     * the new Sentence holds.
     */
    @Override
    public Object[] readArray(Class clazz, SerializeDataInput in, int size) {
        Sentence[] res = (Sentence[]) ArrayUtils.createArray(clazz, size);
        try {
        	// One header for the whole array, as writeArray wrote it: either the marker {0} or the
        	// list of kept field hashes.
        	int[] presentFields = (int[])SerializeHelper.readObject(in);

            for (int i=0; i<size; i++) {
               Sentence newObj = new Sentence();
               res[i] = newObj;
				// The order of these reads must equal the order of the writes in writeArray's
				// 29-field branch, or every field after the first mismatch is read from the wrong
				// bytes.
				if (presentFields != null && presentFields.length == 1 && presentFields[0] == 0) { //allFields
					newObj.chinese = in.readString();
					newObj.chineseAdditional = in.readString();
					newObj.chineseExercise = in.readString();
					newObj.chinesePinyin = in.readString();
					newObj.comments = in.readString();
					newObj.courseName = in.readString();
					// deleted and favorites are holders set in place, so the new Sentence must
					// already own them.
					newObj.deleted.setValue(in.readBoolean());
					newObj.editedByMe = in.readBoolean();
					newObj.english = in.readString();
					newObj.favorites.setValue(in.readBoolean());
					newObj.file1 = in.readString();
					newObj.file2 = in.readString();
					newObj.fileName = in.readString();
					newObj.generated = in.readBoolean();
					// The true flag must be the same one writeArray passes to writeVarInt for id.
					newObj.id = in.readVarInt(true);
					newObj.keepTrasnlation = in.readString();
					newObj.link1 = in.readString();
					newObj.link2 = in.readString();
					newObj.literalTranslation = in.readString();
					newObj.pinyin = in.readString();
					newObj.russian = in.readString();
					newObj.sound_duration = in.readFloat();
					newObj.sound_end = in.readFloat();
					newObj.sound_start = in.readFloat();
					newObj.sourceFile = in.readString();
					newObj.topicName = in.readString();
					newObj.translation = in.readString();
					newObj.translationAttempt = in.readByte();
					newObj.type = in.readEnum(SentenceQuestType.values());
				}
				else {				
					// Values come in header order, so each hash is handled in turn; for example,
					// header {-1603757456, 3355} reads english and then id for every object.
					int len = presentFields.length;
					for (int j=0; j<len; j++) { 
						switch (presentFields[j]) {
							case 97434165: //file1
								newObj.file1 = in.readString();
								break;
							case 97434166: //file2
								newObj.file2 = in.readString();
								break;
							case -1840647503: //translation
								newObj.translation = in.readString();
								break;
							case -1856130024: //editedByMe
								newObj.editedByMe = in.readBoolean();
								break;
							case -475316516: //translationAttempt
								newObj.translationAttempt = in.readByte();
								break;
							case -1785238953: //favorites
								newObj.favorites.setValue(in.readBoolean());
								break;
							case -1111864265: //sourceFile
								newObj.sourceFile = in.readString();
								break;
							case -2026723022: //sound_start
								newObj.sound_start = in.readFloat();
								break;
							case -1812176469: //sound_end
								newObj.sound_end = in.readFloat();
								break;
							case 3575610: //type
								newObj.type = in.readEnum(SentenceQuestType.values());
								break;
							case 229271796: //chineseAdditional
								newObj.chineseAdditional = in.readString();
								break;
							case -988136023: //pinyin
								newObj.pinyin = in.readString();
								break;
							case -735721945: //fileName
								newObj.fileName = in.readString();
								break;
							case 286955919: //generated
								newObj.generated = in.readBoolean();
								break;
							case 3355: //id
								newObj.id = in.readVarInt(true);
								break;
							case 389689858: //keepTrasnlation
								newObj.keepTrasnlation = in.readString();
								break;
							case -602415628: //comments
								newObj.comments = in.readString();
								break;
							case -1603757456: //english
								newObj.english = in.readString();
								break;
							case 1530951364: //sound_duration
								newObj.sound_duration = in.readFloat();
								break;
							case -705722750: //literalTranslation
								newObj.literalTranslation = in.readString();
								break;
							case 102977400: //link2
								newObj.link2 = in.readString();
								break;
							case 102977399: //link1
								newObj.link1 = in.readString();
								break;
							case -55698186: //chinesePinyin
								newObj.chinesePinyin = in.readString();
								break;
							case 1550463001: //deleted
								newObj.deleted.setValue(in.readBoolean());
								break;
							case -1804318394: //courseName
								newObj.courseName = in.readString();
								break;
							case 480920037: //chineseExercise
								newObj.chineseExercise = in.readString();
								break;
							case 1555550099: //russian
								newObj.russian = in.readString();
								break;
							case 746330349: //chinese
								newObj.chinese = in.readString();
								break;
							case 388205658: //topicName
								newObj.topicName = in.readString();
								break;
						}

					}
				}
        	}
        } catch (IOException e) {
            // A read error is rethrown unchecked, so no partly filled array is returned.
            throw new RuntimeException(e);
        }
        return res;
    }

    /**
     * Writes objectsList as one header plus per-object values; the list is scanned once per field
     * before anything is written, so it must not change during the call.
     */
    @Override
    public void writeArray(SerializeDataOutput out, List objectsList) {
        int[] fields = fieldHashes;
        // Working copy of the hashes; a slot set to 0 marks a field dropped because it is empty in
        // every object.
        int[] fieldsToWrite = ArrayUtils.copyInts(fields);
        boolean foundEmpty;
		// Becomes true as soon as any one field is dropped, not only when all are, and is what
		// triggers the compaction below.
		boolean emptyAll = false;
        for (int field: fields) {
			// an empty list drops no field
			foundEmpty = false;
        	for (int i=0, size=objectsList.size(); i<size; i++){
        		Sentence obj = (Sentence)objectsList.get(i);

				boolean fieldIsEmpty;
       			// Emptiness by kind: StringHelper.isEmpty for strings, false for booleans and the
       			// deleted and favorites holders, 0 for numbers, and null for type.
       			switch (field) {
					case 97434165: //file1
						fieldIsEmpty = StringHelper.isEmpty(obj.file1);
						break;
					case 97434166: //file2
						fieldIsEmpty = StringHelper.isEmpty(obj.file2);
						break;
					case -735721945: //fileName
						fieldIsEmpty = StringHelper.isEmpty(obj.fileName);
						break;
					case 389689858: //keepTrasnlation
						fieldIsEmpty = StringHelper.isEmpty(obj.keepTrasnlation);
						break;
					case 746330349: //chinese
						fieldIsEmpty = StringHelper.isEmpty(obj.chinese);
						break;
					case 229271796: //chineseAdditional
						fieldIsEmpty = StringHelper.isEmpty(obj.chineseAdditional);
						break;
					case 480920037: //chineseExercise
						fieldIsEmpty = StringHelper.isEmpty(obj.chineseExercise);
						break;
					case -55698186: //chinesePinyin
						fieldIsEmpty = StringHelper.isEmpty(obj.chinesePinyin);
						break;
					case -602415628: //comments
						fieldIsEmpty = StringHelper.isEmpty(obj.comments);
						break;
					case -1804318394: //courseName
						fieldIsEmpty = StringHelper.isEmpty(obj.courseName);
						break;
					case 1550463001: //deleted
						fieldIsEmpty = !obj.deleted.getValue();
						break;
					case -1856130024: //editedByMe
						fieldIsEmpty = !obj.editedByMe;
						break;
					case -1603757456: //english
						fieldIsEmpty = StringHelper.isEmpty(obj.english);
						break;
					case -1785238953: //favorites
						fieldIsEmpty = !obj.favorites.getValue();
						break;
					case 286955919: //generated
						fieldIsEmpty = !obj.generated;
						break;
					case 3355: //id
						// An id of 0 counts as absent, so when every id in the list is 0 the field
						// is dropped and readers keep the new object's id.
						fieldIsEmpty = 0 == obj.id;
						break;
					case 102977399: //link1
						fieldIsEmpty = StringHelper.isEmpty(obj.link1);
						break;
					case 102977400: //link2
						fieldIsEmpty = StringHelper.isEmpty(obj.link2);
						break;
					case -705722750: //literalTranslation
						fieldIsEmpty = StringHelper.isEmpty(obj.literalTranslation);
						break;
					case -988136023: //pinyin
						fieldIsEmpty = StringHelper.isEmpty(obj.pinyin);
						break;
					case 1555550099: //russian
						fieldIsEmpty = StringHelper.isEmpty(obj.russian);
						break;
					case 1530951364: //sound_duration
						// Exact comparison with 0.0f, so any nonzero value, however small, keeps
						// the field.
						fieldIsEmpty = 0.0f == obj.sound_duration;
						break;
					case -1812176469: //sound_end
						fieldIsEmpty = 0.0f == obj.sound_end;
						break;
					case -2026723022: //sound_start
						fieldIsEmpty = 0.0f == obj.sound_start;
						break;
					case -1111864265: //sourceFile
						fieldIsEmpty = StringHelper.isEmpty(obj.sourceFile);
						break;
					case 388205658: //topicName
						fieldIsEmpty = StringHelper.isEmpty(obj.topicName);
						break;
					case -1840647503: //translation
						fieldIsEmpty = StringHelper.isEmpty(obj.translation);
						break;
					case -475316516: //translationAttempt
						fieldIsEmpty = 0 == obj.translationAttempt;
						break;
					case 3575610: //type
						fieldIsEmpty = null == obj.getType();
						break;
					default:
						fieldIsEmpty = false;
						break;

       			}

       			// Because the loop breaks on the first non-empty value, foundEmpty stays true only
       			// when every object was empty; for example, english values "" and "hi" leave it
       			// false, so english is written for both objects.
       			foundEmpty = fieldIsEmpty;
       			if (!fieldIsEmpty) {
       				break;
       			}
        	}
        	
        	// Zeroes this field's slot so withoutValue can remove it below.
        	if (foundEmpty) {
        		for (int i=0, size_=fieldsToWrite.length; i<size_; i++) {
        			if (fieldsToWrite[i] == field) {
        				fieldsToWrite[i] = 0;
        				emptyAll = true;
        				break;
        			}
        		}            		
        	}
        }
        if (emptyAll) {
        	// Compacts the kept hashes into the header; if all 29 fields are empty in every
        	// object, the header is empty and no object adds any bytes after it.
        	fieldsToWrite = ArrayUtils.withoutValue(fieldsToWrite, 0);
        }

        try {
            // 29 equals fieldHashes.length, so this holds only when no field was dropped, and the
            // single marker then replaces the full hash list.
            if (29 == fieldsToWrite.length) {
                SerializeHelper.writeObject(allFieldsMarker, out);
                for (Iterator iter = objectsList.iterator(); iter.hasNext();) {
                    Sentence objToWrite = (Sentence)iter.next();
                    // Same fixed order as readArray's all-fields branch; changing one requires
                    // changing the other.
                    out.writeString(objToWrite.chinese);
					out.writeString(objToWrite.chineseAdditional);
					out.writeString(objToWrite.chineseExercise);
					out.writeString(objToWrite.chinesePinyin);
					out.writeString(objToWrite.comments);
					out.writeString(objToWrite.courseName);
					out.writeBoolean(objToWrite.deleted.getValue());
					out.writeBoolean(objToWrite.editedByMe);
					out.writeString(objToWrite.english);
					out.writeBoolean(objToWrite.favorites.getValue());
					out.writeString(objToWrite.file1);
					out.writeString(objToWrite.file2);
					out.writeString(objToWrite.fileName);
					out.writeBoolean(objToWrite.generated);
					out.writeVarInt(objToWrite.id, true);
					out.writeString(objToWrite.keepTrasnlation);
					out.writeString(objToWrite.link1);
					out.writeString(objToWrite.link2);
					out.writeString(objToWrite.literalTranslation);
					out.writeString(objToWrite.pinyin);
					out.writeString(objToWrite.russian);
					out.writeFloat(objToWrite.sound_duration);
					out.writeFloat(objToWrite.sound_end);
					out.writeFloat(objToWrite.sound_start);
					out.writeString(objToWrite.sourceFile);
					out.writeString(objToWrite.topicName);
					out.writeString(objToWrite.translation);
					out.writeByte(objToWrite.translationAttempt);
					out.writeEnum(objToWrite.getType());
                }

			}
            else {
            	// Each object writes only the kept fields, in header order, which readArray
            	// follows hash by hash.
            	SerializeHelper.writeObject(fieldsToWrite, out);
            	for (Iterator iter = objectsList.iterator(); iter.hasNext();) {
            		Sentence objToWrite = (Sentence)iter.next();
            		for (int fd:fieldsToWrite) {
            			switch (fd) {
							case 97434165: //file1
								out.writeString(objToWrite.file1);
								break;
							case 97434166: //file2
								out.writeString(objToWrite.file2);
								break;
							case -1840647503: //translation
								out.writeString(objToWrite.translation);
								break;
							case -1856130024: //editedByMe
								out.writeBoolean(objToWrite.editedByMe);
								break;
							case -475316516: //translationAttempt
								out.writeByte(objToWrite.translationAttempt);
								break;
							case -1785238953: //favorites
								out.writeBoolean(objToWrite.favorites.getValue());
								break;
							case -1111864265: //sourceFile
								out.writeString(objToWrite.sourceFile);
								break;
							case -2026723022: //sound_start
								out.writeFloat(objToWrite.sound_start);
								break;
							case -1812176469: //sound_end
								out.writeFloat(objToWrite.sound_end);
								break;
							case 3575610: //type
								out.writeEnum(objToWrite.getType());
								break;
							case 229271796: //chineseAdditional
								out.writeString(objToWrite.chineseAdditional);
								break;
							case -988136023: //pinyin
								out.writeString(objToWrite.pinyin);
								break;
							case -735721945: //fileName
								out.writeString(objToWrite.fileName);
								break;
							case 286955919: //generated
								out.writeBoolean(objToWrite.generated);
								break;
							case 3355: //id
								out.writeVarInt(objToWrite.id, true);
								break;
							case 389689858: //keepTrasnlation
								out.writeString(objToWrite.keepTrasnlation);
								break;
							case -602415628: //comments
								out.writeString(objToWrite.comments);
								break;
							case -1603757456: //english
								out.writeString(objToWrite.english);
								break;
							case 1530951364: //sound_duration
								out.writeFloat(objToWrite.sound_duration);
								break;
							case -705722750: //literalTranslation
								out.writeString(objToWrite.literalTranslation);
								break;
							case 102977400: //link2
								out.writeString(objToWrite.link2);
								break;
							case 102977399: //link1
								out.writeString(objToWrite.link1);
								break;
							case -55698186: //chinesePinyin
								out.writeString(objToWrite.chinesePinyin);
								break;
							case 1550463001: //deleted
								out.writeBoolean(objToWrite.deleted.getValue());
								break;
							case -1804318394: //courseName
								out.writeString(objToWrite.courseName);
								break;
							case 480920037: //chineseExercise
								out.writeString(objToWrite.chineseExercise);
								break;
							case 1555550099: //russian
								out.writeString(objToWrite.russian);
								break;
							case 746330349: //chinese
								out.writeString(objToWrite.chinese);
								break;
							case 388205658: //topicName
								out.writeString(objToWrite.topicName);
								break;
            			}
            		}
            	}
            }

        } catch (IOException e) {
            // writeArray declares no checked exceptions, so a write failure leaves as an unchecked
            // exception wrapping the IOException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public Class getClazz() {
        return Sentence.class;
    }

    @Override
    public int getVersion() {
        // Fixed number reported through IArrayDataSerializer; neither readArray nor writeArray
        // reads it.
        return -1999162556;
    }

}
