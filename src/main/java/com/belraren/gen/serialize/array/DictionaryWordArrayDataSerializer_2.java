/*
 * Writes a list of DictionaryWord objects as one field header followed by per-item values, and
 * reads that layout back. writeArray first checks, field by field, whether every item holds the
 * default (an empty string, a zero byte or int, or false), drops those fields, and writes either
 * the marker {0} when all 13 remain or the list of kept field keys. Values then follow per item in
 * header order. readArray replays that header to fill fresh DictionaryWord objects in the same
 * order. Both methods must agree on the key values, the type of each field and the full-layout
 * order.
 */
package com.belraren.gen.serialize.array;

import com.belraren.model.DictionaryWord;

import common.serialize.IArrayDataSerializer;
import common.serialize.SerializeDataInput;
import common.serialize.SerializeDataOutput;
import common.serialize.SerializeHelper;
import common.util.array.ArrayUtils;
import common.util.lang.StringHelper;

import java.io.IOException;
import java.util.List;

public class DictionaryWordArrayDataSerializer_2 implements IArrayDataSerializer{

	/**
	 * Header meaning every field is present in fieldKeys order; it cannot clash with a real header
	 * because no key in fieldKeys is 0.
	 */
	public static final int[] allFieldsMarker = new int[]{0};
	/**
	 * Parallel to fieldKeys: fieldNames[i] names the field identified by fieldKeys[i].
	 */
	public static final String[] fieldNames = new String[]{ "Definition", "Hsk", "IsDuoYin", "Key", "KeyTw", "Pinyin", "Strokes", "Tones", "WordTypes", "classifiers", "isHowToDrawAnimatedImage", "radical", "subtlexId" };
	/**
	 * Stream identifiers for the 13 fields, in the same order as the full layout written and read
	 * below; writeArray reserves 0 as its removal mark.
	 */
	public static final int[] fieldKeys = new int[]{ 979046771, 72864, -581926294, 75327, 72391970, -1904268855, -216930021, 80991521, -1410885777, -135648654, 182596787, 968810586, 551409126 };
	/**
	 * Shared instance, the one listed in the factory table.
	 */
	public static final DictionaryWordArrayDataSerializer_2 INSTANCE = new DictionaryWordArrayDataSerializer_2();

	/**
	 * The header is read once and governs every item. Each item starts as a new DictionaryWord, so
	 * omitted fields keep its defaults. An IOException is rethrown unchecked, so no partly read
	 * array is returned.
	 */
	@Override public Object[] readArray(final Class clz, final SerializeDataInput readerOrWriter, final int count_) {
		// The cast requires the array built from clz to be a DictionaryWord array; every slot is
		// filled below.
		final DictionaryWord[] array = (DictionaryWord[]) ArrayUtils.createArray(clz, count_);
		try{
			// Either allFieldsMarker or the keys writeArray kept, in the order their values follow
			// for each item.
			final int[] fields = (int[]) SerializeHelper.readObject(readerOrWriter);
			for(int ai = 0; ai < count_; ++ai){
				final DictionaryWord item = new DictionaryWord();
				array[ ai ] = item;
				// Full layout: the values carry no tags, so this read order must match
				// writeArray's full-layout write order exactly.
				if((fields != null) && (fields.length == 1) && (fields[ 0 ] == 0)){//marker: all fields are serialized
					item.Definition = readerOrWriter.readString();
					item.Hsk = readerOrWriter.readByte();
					item.IsDuoYin = readerOrWriter.readByte();
					item.Key = readerOrWriter.readString();
					item.KeyTw = readerOrWriter.readString();
					item.Pinyin = readerOrWriter.readString();
					item.Strokes = readerOrWriter.readByte();
					item.Tones = readerOrWriter.readString();
					item.WordTypes = readerOrWriter.readString();
					item.classifiers = readerOrWriter.readString();
					item.isHowToDrawAnimatedImage = readerOrWriter.readBoolean();
					item.radical = readerOrWriter.readString();
					item.subtlexId = readerOrWriter.readVarInt(true);
				} else{//not all fields are serialized
					// Partial layout: values are consumed in header order, so the header, not the
					// order of the switch cases, decides which value lands in which field.
					for(int i = 0, l = fields.length; i < l; ++i){
						// A key with no case here reads nothing; writeArray only emits keys taken
						// from fieldKeys, all of which have a case.
						switch(fields[ i ]){
							case -1904268855:
								item.Pinyin = readerOrWriter.readString();
								break;
							case -1410885777:
								item.WordTypes = readerOrWriter.readString();
								break;
							case -581926294:
								item.IsDuoYin = readerOrWriter.readByte();
								break;
							case -216930021:
								item.Strokes = readerOrWriter.readByte();
								break;
							case -135648654:
								item.classifiers = readerOrWriter.readString();
								break;
							case 72864:
								item.Hsk = readerOrWriter.readByte();
								break;
							case 75327:
								item.Key = readerOrWriter.readString();
								break;
							case 72391970:
								item.KeyTw = readerOrWriter.readString();
								break;
							case 80991521:
								item.Tones = readerOrWriter.readString();
								break;
							case 182596787:
								item.isHowToDrawAnimatedImage = readerOrWriter.readBoolean();
								break;
							case 551409126:
								item.subtlexId = readerOrWriter.readVarInt(true);
								break;
							case 968810586:
								item.radical = readerOrWriter.readString();
								break;
							case 979046771:
								item.Definition = readerOrWriter.readString();
								break;
						}
					}
				}
			}

		} catch(IOException ex){
			// The trace goes to standard error before the rethrow, so it shows even if a caller
			// swallows the unchecked exception.
			ex.printStackTrace();
			throw new RuntimeException(ex);
		}
		return array;
	}

	@Override public void writeArray(final SerializeDataOutput writeOut, final List items_) {
		// Aliases the static fieldKeys; only the copy made next is modified, so the shared key
		// table stays unchanged.
		int[] fieldsDefault = fieldKeys;
		int[] fieldsNotDefault = ArrayUtils.copyInts(fieldsDefault);
		boolean atLeastOne = false;
		// For each field, scans the items; the field is dropped only when every item holds its
		// default.
		for(int ii = 0, il = fieldsDefault.length; ii < il; ++ii){
			final int field = fieldsDefault[ ii ];
			// With an empty list ic is 0 and defaultValue stays false, so every field is kept and
			// the marker is written with no item data after it.
			final int ic = items_.size();
			boolean defaultValue = false;
			for(int i = 0; i < ic; ++i){
				final DictionaryWord item = (DictionaryWord) items_.get(i);
				switch(field){
					case -1904268855:
						defaultValue = StringHelper.isEmpty(item.Pinyin);
						break;
					case -1410885777:
						defaultValue = StringHelper.isEmpty(item.WordTypes);
						break;
					case -581926294:
						defaultValue = item.IsDuoYin == 0;
						break;
					case -216930021:
						defaultValue = item.Strokes == 0;
						break;
					case -135648654:
						defaultValue = StringHelper.isEmpty(item.classifiers);
						break;
					case 72864:
						defaultValue = item.Hsk == 0;
						break;
					case 75327:
						defaultValue = StringHelper.isEmpty(item.Key);
						break;
					case 72391970:
						defaultValue = StringHelper.isEmpty(item.KeyTw);
						break;
					case 80991521:
						defaultValue = StringHelper.isEmpty(item.Tones);
						break;
					case 182596787:
						defaultValue = item.isHowToDrawAnimatedImage == false;
						break;
					case 551409126:
						defaultValue = item.subtlexId == 0;
						break;
					case 968810586:
						defaultValue = StringHelper.isEmpty(item.radical);
						break;
					case 979046771:
						defaultValue = StringHelper.isEmpty(item.Definition);
						break;
					default:
						defaultValue = false;
						break;
				}
				// The first item with a non-default value ends the scan for this field and leaves
				// defaultValue false, so the field is kept.
				if(!defaultValue){
					break;
				}
			}
			if(defaultValue){//all items have this field with the default value
				// Zero marks the slot for removal, which works because no field key is 0.
				fieldsNotDefault[ ii ] = 0;//not serialize this field to stream
				atLeastOne = true;
			}
		}
		if(atLeastOne){
			// The surviving keys stay in fieldKeys order. Example: if every item has Hsk 0 and
			// subtlexId 0, those two keys are removed and an 11-key header beginning 979046771,
			// -581926294 is written.
			fieldsNotDefault = ArrayUtils.withoutValue(fieldsNotDefault, 0);
		}
		try{
			// 13 is the length of fieldKeys, so this branch runs only when no field was dropped,
			// and the one-element marker replaces a 13-key header.
			if(13 == fieldsNotDefault.length){
				SerializeHelper.writeObject(allFieldsMarker, writeOut);
				for(final DictionaryWord item : (List<DictionaryWord>) items_){
					writeOut.writeString(item.Definition);
					writeOut.writeByte(item.Hsk);
					writeOut.writeByte(item.IsDuoYin);
					writeOut.writeString(item.Key);
					writeOut.writeString(item.KeyTw);
					writeOut.writeString(item.Pinyin);
					writeOut.writeByte(item.Strokes);
					writeOut.writeString(item.Tones);
					writeOut.writeString(item.WordTypes);
					writeOut.writeString(item.classifiers);
					writeOut.writeBoolean(item.isHowToDrawAnimatedImage);
					writeOut.writeString(item.radical);
					writeOut.writeVarInt(item.subtlexId, true);
				}
			} else{
				// The exact key list is written so readArray reads back the same fields in the
				// same order.
				SerializeHelper.writeObject(fieldsNotDefault, writeOut);
				for(final DictionaryWord item : (List<DictionaryWord>) items_){
					// Only kept fields are written, in header order; if every field was dropped
					// the header is empty and the items add no bytes.
					for(int i = 0, l = fieldsNotDefault.length; i < l; ++i){
						switch(fieldsNotDefault[ i ]){
							case -1904268855:
								writeOut.writeString(item.Pinyin);
								break;
							case -1410885777:
								writeOut.writeString(item.WordTypes);
								break;
							case -581926294:
								writeOut.writeByte(item.IsDuoYin);
								break;
							case -216930021:
								writeOut.writeByte(item.Strokes);
								break;
							case -135648654:
								writeOut.writeString(item.classifiers);
								break;
							case 72864:
								writeOut.writeByte(item.Hsk);
								break;
							case 75327:
								writeOut.writeString(item.Key);
								break;
							case 72391970:
								writeOut.writeString(item.KeyTw);
								break;
							case 80991521:
								writeOut.writeString(item.Tones);
								break;
							case 182596787:
								writeOut.writeBoolean(item.isHowToDrawAnimatedImage);
								break;
							case 551409126:
								writeOut.writeVarInt(item.subtlexId, true);
								break;
							case 968810586:
								writeOut.writeString(item.radical);
								break;
							case 979046771:
								writeOut.writeString(item.Definition);
								break;
						}
					}
				}
			}
		} catch(IOException ex){
			// Anything already written, such as the header or some items, stays in writeOut when
			// the exception propagates.
			ex.printStackTrace();
			throw new RuntimeException(ex);
		}
	}

	@Override public Class getClazz() {
		return DictionaryWord.class;
	}

	/**
	 * This number, paired with DictionaryWord.class, is what the factory matches when a caller
	 * asks for a specific version.
	 */
	@Override public int getVersion() {
		return 1166032136;
	}
}
