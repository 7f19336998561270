/*
 * Converts lists of DictionaryWord objects to and from a stream, using a header of field keys
 * followed by each item's values. On write, a field whose value is the default (empty, zero or
 * false) in every item is left out. If no field is left out, the one-element marker {0} stands in
 * for the full 13-key header. Reading replays that header into fresh DictionaryWord objects, so
 * skipped fields keep their defaults. The class declares no shared instance and holds no mutable
 * state, so callers create one with the implicit constructor.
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

public class DictionaryWordArrayDataSerializer_3 implements IArrayDataSerializer{

	/**
	 * Short header for the full layout; safe as a marker because none of the 13 field keys is 0.
	 */
	public static final int[] allFieldsMarker = new int[]{0};
	/**
	 * Index-aligned with fieldKeys, giving the field name behind each key.
	 */
	public static final String[] fieldNames = new String[]{ "Definition", "Hsk", "IsDuoYin", "Key", "KeyTw", "Pinyin", "Strokes", "Tones", "WordTypes", "classifiers", "isHowToDrawAnimatedImage", "radical", "subtlexId" };
	/**
	 * Keys that tag each field in a partial header; their order is also the fixed value order of
	 * the full layout.
	 */
	public static final int[] fieldKeys = new int[]{ 979046771, 72864, -581926294, 75327, 72391970, -1904268855, -216930021, 80991521, -1410885777, -135648654, 182596787, 968810586, 551409126 };

	/**
	 * One header governs all count_ items, and omitted fields keep DictionaryWord's defaults. An
	 * IOException is rethrown unchecked, so no partly read array is returned.
	 */
	@Override public Object[] readArray(final Class clz, final SerializeDataInput readerOrWriter, final int count_) {
		// The cast requires the array built from clz to be a DictionaryWord array; each of the
		// count_ slots receives a new item.
		final DictionaryWord[] array = (DictionaryWord[]) ArrayUtils.createArray(clz, count_);
		try{
			// Read once before any item; every item shares this header.
			final int[] fields = (int[]) SerializeHelper.readObject(readerOrWriter);
			for(int ai = 0; ai < count_; ++ai){
				final DictionaryWord item = new DictionaryWord();
				array[ ai ] = item;
				// All 13 values follow with no tags, in exactly the order writeArray uses for its
				// full layout.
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
					// Reads only the listed fields, one value per key, in the order the header
					// gives.
					for(int i = 0, l = fields.length; i < l; ++i){
						// Keys without a case consume no bytes; writeArray only writes keys drawn
						// from fieldKeys, each of which has a case.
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
			// The IOException stays attached as the cause of the RuntimeException; nothing is
			// printed here.
			throw new RuntimeException(ex);
		}
		return array;
	}

	@Override public void writeArray(final SerializeDataOutput writeOut, final List items_) {
		// The same array object as the static fieldKeys; it is only read, while the copy below
		// gets modified.
		int[] fieldsDefault = fieldKeys;
		int[] fieldsNotDefault = ArrayUtils.copyInts(fieldsDefault);
		boolean atLeastOne = false;
		// Decides per field whether it can be omitted, which requires a default value in every
		// item.
		for(int ii = 0, il = fieldsDefault.length; ii < il; ++ii){
			final int field = fieldsDefault[ ii ];
			// An empty list makes this 0, so defaultValue stays false and all fields are kept; the
			// marker is then written with no item data.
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
				// One non-default item is enough to keep the field, so the scan stops there with
				// defaultValue false.
				if(!defaultValue){
					break;
				}
			}
			if(defaultValue){//all items have this field with the default value
				// Zeroing is safe as a removal mark only because no key in fieldKeys is 0.
				fieldsNotDefault[ ii ] = 0;//not serialize this field to stream
				atLeastOne = true;
			}
		}
		if(atLeastOne){
			// Drops the zeroed slots and keeps the rest in fieldKeys order. Example: if only Tones
			// and radical are empty in every item, 11 keys remain and 80991521 and 968810586 are
			// absent.
			fieldsNotDefault = ArrayUtils.withoutValue(fieldsNotDefault, 0);
		}
		try{
			// Equal to the length of fieldKeys only when nothing was dropped; the one-element
			// marker then replaces the full key list.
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
				// The reader needs this exact list, in this order, to know which values follow for
				// each item.
				SerializeHelper.writeObject(fieldsNotDefault, writeOut);
				for(final DictionaryWord item : (List<DictionaryWord>) items_){
					// Each item writes one value per kept key, in header order; when no key is
					// kept, items contribute nothing after the empty header.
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
			// Bytes already written stay in writeOut; the failure surfaces as an unchecked
			// exception with the IOException as its cause.
			throw new RuntimeException(ex);
		}
	}

	@Override public Class getClazz() {
		return DictionaryWord.class;
	}

	@Override public int getVersion() {
		// Version number reported to lookups, distinguishing this DictionaryWord layout by value.
		return 1166032137;
	}
}
