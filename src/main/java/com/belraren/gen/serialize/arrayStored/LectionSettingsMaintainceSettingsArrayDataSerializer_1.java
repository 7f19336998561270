/*
 * Writes a list of LectionSettingsMaintainceSettings objects to a SerializeDataOutput and reads
 * them back into an array, with one shared header saying which fields follow. writeArray starts
 * from a copy of fieldHashes and drops each field whose value is initial (empty string, false,
 * zero or null) in every object. It then writes either the marker defaultSelection followed by all
 * 26 fields per object in fieldNames order, or the reduced hash array followed by only those
 * fields per object in that array's order. readArray reads the header first and makes the same
 * choice, so each object's bytes are taken in the order they were written. Adding or reordering a
 * field means changing the filter switch, both field switches and both fixed-order blocks
 * together.
 */
package com.belraren.gen.serialize.arrayStored;

import com.belraren.model.pojo.LectionSettingsMaintainceSettings;

import common.serialize.IArrayDataSerializer;
import common.serialize.SerializeDataInput;
import common.serialize.SerializeDataOutput;
import common.serialize.SerializeHelper;
import common.util.array.ArrayUtils;
import common.util.lang.StringHelper;

import java.io.IOException;
import java.util.List;

public class LectionSettingsMaintainceSettingsArrayDataSerializer_1 implements IArrayDataSerializer {
	/**
	 * Single shared instance. The class has no instance fields, and writeArray copies fieldHashes
	 * before changing it.
	 */
	public static final LectionSettingsMaintainceSettingsArrayDataSerializer_1 INSTANCE = new LectionSettingsMaintainceSettingsArrayDataSerializer_1();

	// Selection marker meaning "all fields, in the fixed order below"
	public static final int[] defaultSelection = { 0 };
	/**
	 * Field paths sorted by name; entry i belongs to fieldHashes[i]. This order is also the order
	 * of the full record in both methods. Nothing in this file reads the names.
	 */
	public static final String[] fieldNames = { "additionalSymbol1.isSymbolCollectedDuriongLection", "additionalSymbol1.sentenceToCollectSymbolFrom", "additionalSymbol1.symbolSentenceId", "additionalSymbol1.symbolToCollect", "additionalSymbol2.isSymbolCollectedDuriongLection", "additionalSymbol2.sentenceToCollectSymbolFrom", "additionalSymbol2.symbolSentenceId", "additionalSymbol2.symbolToCollect", "additionalSymbol3.isSymbolCollectedDuriongLection", "additionalSymbol3.sentenceToCollectSymbolFrom", "additionalSymbol3.symbolSentenceId", "additionalSymbol3.symbolToCollect", "completedExercisesIds", "id", "lastLectionFinishedDate", "lectionCollectedFreeSymbols", "lectionCollectedSymbols", "lectionCurrentReadPage", "lectionName", "lectionPassCount", "lectionStartDate", "lectionStarted", "symbol0.isSymbolCollectedDuriongLection", "symbol0.sentenceToCollectSymbolFrom", "symbol0.symbolSentenceId", "symbol0.symbolToCollect" };
	/**
	 * Identifiers written into the selection header and matched by the switch statements. None of
	 * them is 0, which lets the writer use 0 as a dropped mark and lets the one-element array {0}
	 * mean all fields without clashing with a real single-field selection.
	 */
	public static final int[] fieldHashes = { -1207975799, 1760541970, 2039761298, 663002363, 903314570, -1841323629, 1042688945, 2016312060, -1280362357, -1148221932, 45616592, -925345539, -753931000, 3355, -72276984, 1294920708, -1199202672, 451208672, 268406729, -183082752, -1336694606, -448316797, 1547645615, -547737032, 1516212268, 1061755681 };

	@Override public int getVersion() { return 791555062; } 
	@Override public Class getClazz() { return LectionSettingsMaintainceSettings.class; }
	
	/**
	 * Reads arraySize objects that share one header. Neither method writes or reads an object
	 * count, so arraySize has to equal the number of objects the matching writeArray call wrote.
	 */
	@Override
	public Object[] readArray(Class clazz, SerializeDataInput inputStream, int arraySize) { 
		// Each slot gets a new object before that object's fields are read. An IOException is
		// rethrown, so the partly filled array is not returned.
		LectionSettingsMaintainceSettings[] values = (LectionSettingsMaintainceSettings[]) ArrayUtils.createArray(clazz, arraySize); 
		try {
			// The header comes first. It is either {0} for the full layout or the hashes of the
			// fields that were kept.
			int[] selection = (int[])SerializeHelper.readObject(inputStream);
			
			for(int i = 0; i < arraySize; i++) {
				// A fresh object per slot, so a field left out of the selection keeps whatever the
				// no-arg constructor set. The reads below assign into additionalSymbol1, 2, 3 and
				// symbol0 without creating them, so they rely on that constructor having done so.
				LectionSettingsMaintainceSettings value = new LectionSettingsMaintainceSettings();
				values[i] = value;
				
				// Any header other than exactly {0} is a field list. For example, the header
				// {3355, 268406729} makes each object read a var int into id and then a string
				// into lectionName.
				if( selection == null || selection.length != 1 || selection[0] != 0) {
	
					// Only the listed fields were written, identified by their name hashes
					for( int sField : selection ) {
						// The hash order in the header decides the read order, not the order of
						// these cases. It matches the writer's loop, which walks the same array.
						switch (sField) {
						case 663002363: value.additionalSymbol1.symbolToCollect.setText(inputStream.readString()); break;
						case 1760541970: value.additionalSymbol1.sentenceToCollectSymbolFrom = inputStream.readString(); break;
						case -448316797: value.lectionStarted = inputStream.readBoolean(); break;
						case 903314570: { value.additionalSymbol2.isSymbolCollectedDuriongLection.setValue(inputStream.readBoolean()); break; }
						case -1336694606: value.lectionStartDate = inputStream.readLong(); break;
						case -1207975799: { value.additionalSymbol1.isSymbolCollectedDuriongLection.setValue(inputStream.readBoolean()); break; }
						case -547737032: value.symbol0.sentenceToCollectSymbolFrom = inputStream.readString(); break;
						case -1280362357: { value.additionalSymbol3.isSymbolCollectedDuriongLection.setValue(inputStream.readBoolean()); break; }
						case 1061755681: value.symbol0.symbolToCollect.setText(inputStream.readString()); break;
						case -925345539: value.additionalSymbol3.symbolToCollect.setText(inputStream.readString()); break;
						case 268406729: value.lectionName = inputStream.readString(); break;
						case 3355: value.id = inputStream.readVarInt(true); break;
						case -72276984: value.lastLectionFinishedDate = inputStream.readLong(); break;
						case -1841323629: value.additionalSymbol2.sentenceToCollectSymbolFrom = inputStream.readString(); break;
						case -183082752: value.lectionPassCount = inputStream.readVarInt(true); break;
						case 1042688945: value.additionalSymbol2.symbolSentenceId = inputStream.readVarInt(true); break;
						case 45616592: value.additionalSymbol3.symbolSentenceId = inputStream.readVarInt(true); break;
						case -753931000: value.completedExercisesIds = (int[])SerializeHelper.readObject(inputStream); break;
						case 1547645615: { value.symbol0.isSymbolCollectedDuriongLection.setValue(inputStream.readBoolean()); break; }
						case -1148221932: value.additionalSymbol3.sentenceToCollectSymbolFrom = inputStream.readString(); break;
						case -1199202672: value.lectionCollectedSymbols = (String[])SerializeHelper.readObject(inputStream); break;
						case 1294920708: value.lectionCollectedFreeSymbols = (String[])SerializeHelper.readObject(inputStream); break;
						case 2016312060: value.additionalSymbol2.symbolToCollect.setText(inputStream.readString()); break;
						case 451208672: value.lectionCurrentReadPage = inputStream.readVarInt(true); break;
						case 1516212268: value.symbol0.symbolSentenceId = inputStream.readVarInt(true); break;
						case 2039761298: value.additionalSymbol1.symbolSentenceId = inputStream.readVarInt(true); break;
						// A hash without a case reads no bytes, so every hash the writer can emit
						// needs a case here.
						default:
						}
						}
				
				} else { 
					// Full layout: every field in fieldNames order, each read the same way the
					// writer's full block wrote it (boolean, string, var int with true, long, or
					// SerializeHelper object). This sequence has to stay line for line in step
					// with the writer.
					value.additionalSymbol1.isSymbolCollectedDuriongLection.setValue(inputStream.readBoolean());
					value.additionalSymbol1.sentenceToCollectSymbolFrom = inputStream.readString();
					value.additionalSymbol1.symbolSentenceId = inputStream.readVarInt(true);
					value.additionalSymbol1.symbolToCollect.setText(inputStream.readString());
					
					value.additionalSymbol2.isSymbolCollectedDuriongLection.setValue(inputStream.readBoolean());
					value.additionalSymbol2.sentenceToCollectSymbolFrom = inputStream.readString();
					value.additionalSymbol2.symbolSentenceId = inputStream.readVarInt(true);
					value.additionalSymbol2.symbolToCollect.setText(inputStream.readString());
					
					value.additionalSymbol3.isSymbolCollectedDuriongLection.setValue(inputStream.readBoolean());
					value.additionalSymbol3.sentenceToCollectSymbolFrom = inputStream.readString();
					value.additionalSymbol3.symbolSentenceId = inputStream.readVarInt(true);
					value.additionalSymbol3.symbolToCollect.setText(inputStream.readString());
					
					value.completedExercisesIds = (int[])SerializeHelper.readObject(inputStream);
					value.id = inputStream.readVarInt(true);
					value.lastLectionFinishedDate = inputStream.readLong();
					value.lectionCollectedFreeSymbols = (String[])SerializeHelper.readObject(inputStream);
					value.lectionCollectedSymbols = (String[])SerializeHelper.readObject(inputStream);
					value.lectionCurrentReadPage = inputStream.readVarInt(true);
					value.lectionName = inputStream.readString();
					value.lectionPassCount = inputStream.readVarInt(true);
					value.lectionStartDate = inputStream.readLong();
					value.lectionStarted = inputStream.readBoolean();
					
					value.symbol0.isSymbolCollectedDuriongLection.setValue(inputStream.readBoolean());
					value.symbol0.sentenceToCollectSymbolFrom = inputStream.readString();
					value.symbol0.symbolSentenceId = inputStream.readVarInt(true);
					value.symbol0.symbolToCollect.setText(inputStream.readString());
				} 
			}
		} catch (IOException e) {
			// The error is printed and rethrown, so a partly filled array is never returned.
			e.printStackTrace();
			throw new RuntimeException(e);
		} 
		// Reached only when every read succeeded. With arraySize 0 only the header is consumed.
		return values;		 
	}

	@Override
	public void writeArray(SerializeDataOutput outputStream, List objects) { 
		int[] selection = fieldHashes; 
		// Copied because the loop below zeroes entries in place. Zeroing fieldHashes itself would
		// lose those hashes for every later call.
		selection = ArrayUtils.copyInts(selection);
		
		// Drop every field that holds its initial value in all objects
		boolean haveInitialValues = false;  
		for( int i  = 0 , len = selection.length ; i < len ; ) {
			int fieldType = selection[i];
			
			// Starts false so that, with an empty objects list, no field counts as all-initial.
			// Nothing is dropped, and the full layout is chosen with no object data after the
			// marker.
			boolean allValuesInitial = false;
			for( Object o: objects) {
				LectionSettingsMaintainceSettings actualObject = (LectionSettingsMaintainceSettings) o;
				// Reset for each object. After the inner loop the flag is true only if the last
				// object checked, and so every object, held the initial value.
				allValuesInitial = true;
				// Initial means empty per StringHelper.isEmpty for strings and getText() results,
				// false for booleans and getValue(), 0 or 0L for numbers, and null for the array
				// fields.
				switch(fieldType) {
				case 663002363: if ( ! StringHelper.isEmpty( actualObject.additionalSymbol1.symbolToCollect.getText())) allValuesInitial = false; break;
				case 1760541970: if ( ! StringHelper.isEmpty( actualObject.additionalSymbol1.sentenceToCollectSymbolFrom)) allValuesInitial = false; break;
				case -448316797: if ( actualObject.lectionStarted) allValuesInitial = false; break;
				case 903314570: { if ( actualObject.additionalSymbol2.isSymbolCollectedDuriongLection.getValue() ) allValuesInitial = false; break; }
				case -1336694606: if ( 0L !=  actualObject.lectionStartDate ) allValuesInitial = false; break;
				case -1207975799: { if ( actualObject.additionalSymbol1.isSymbolCollectedDuriongLection.getValue() ) allValuesInitial = false; break; }
				case -547737032: if ( ! StringHelper.isEmpty( actualObject.symbol0.sentenceToCollectSymbolFrom)) allValuesInitial = false; break;
				case -1280362357: { if ( actualObject.additionalSymbol3.isSymbolCollectedDuriongLection.getValue() ) allValuesInitial = false; break; }
				case 1061755681: if ( ! StringHelper.isEmpty( actualObject.symbol0.symbolToCollect.getText())) allValuesInitial = false; break;
				case -925345539: if ( ! StringHelper.isEmpty( actualObject.additionalSymbol3.symbolToCollect.getText())) allValuesInitial = false; break;
				case 268406729: if ( ! StringHelper.isEmpty( actualObject.lectionName)) allValuesInitial = false; break;
				case 3355: if ( 0 !=  actualObject.id ) allValuesInitial = false; break;
				case -72276984: if ( 0L !=  actualObject.lastLectionFinishedDate ) allValuesInitial = false; break;
				case -1841323629: if ( ! StringHelper.isEmpty( actualObject.additionalSymbol2.sentenceToCollectSymbolFrom)) allValuesInitial = false; break;
				case -183082752: if ( 0 !=  actualObject.lectionPassCount ) allValuesInitial = false; break;
				case 1042688945: if ( 0 !=  actualObject.additionalSymbol2.symbolSentenceId ) allValuesInitial = false; break;
				case 45616592: if ( 0 !=  actualObject.additionalSymbol3.symbolSentenceId ) allValuesInitial = false; break;
				case -753931000: if ( null !=  actualObject.completedExercisesIds ) allValuesInitial = false; break;
				case 1547645615: { if ( actualObject.symbol0.isSymbolCollectedDuriongLection.getValue() ) allValuesInitial = false; break; }
				case -1148221932: if ( ! StringHelper.isEmpty( actualObject.additionalSymbol3.sentenceToCollectSymbolFrom)) allValuesInitial = false; break;
				case -1199202672: if ( null !=  actualObject.lectionCollectedSymbols ) allValuesInitial = false; break;
				case 1294920708: if ( null !=  actualObject.lectionCollectedFreeSymbols ) allValuesInitial = false; break;
				case 2016312060: if ( ! StringHelper.isEmpty( actualObject.additionalSymbol2.symbolToCollect.getText())) allValuesInitial = false; break;
				case 451208672: if ( 0 !=  actualObject.lectionCurrentReadPage ) allValuesInitial = false; break;
				case 1516212268: if ( 0 !=  actualObject.symbol0.symbolSentenceId ) allValuesInitial = false; break;
				case 2039761298: if ( 0 !=  actualObject.additionalSymbol1.symbolSentenceId ) allValuesInitial = false; break;
				// A hash without a case is always kept.
				default: allValuesInitial = false;
				}
				// One object with a non-initial value is enough to keep the field, so the
				// remaining objects are skipped.
				if( ! allValuesInitial ) break;
			}  
			if( allValuesInitial ) {
				// The slot is marked rather than removed, so the index and the cached length stay
				// valid while the loop runs.
				selection[i] = 0;
				haveInitialValues = true;
			}
			
			i++;
		}
		
		// Compaction happens once, after the scan, and only when at least one field was marked.
		// The kept hashes stay in fieldHashes order.
		if(haveInitialValues) {selection = ArrayUtils.withoutValue(selection, 0);}
		
		try {
			
			// 26 is the length of fieldHashes, so this branch runs only when no field was dropped.
			// The short marker then replaces the full hash list.
			if( 26 == selection.length ) { 
				SerializeHelper.writeObject(defaultSelection, outputStream);
				
				for( Object sO: objects ) {
					LectionSettingsMaintainceSettings o = (LectionSettingsMaintainceSettings) sO;
					// Values are written even when they are initial for this object, in the same
					// order and encodings as readArray's full block.
					outputStream.writeBoolean(o.additionalSymbol1.isSymbolCollectedDuriongLection.getValue());
					outputStream.writeString(o.additionalSymbol1.sentenceToCollectSymbolFrom);
					outputStream.writeVarInt(o.additionalSymbol1.symbolSentenceId, true);
					outputStream.writeString(o.additionalSymbol1.symbolToCollect.getText());
					
					outputStream.writeBoolean(o.additionalSymbol2.isSymbolCollectedDuriongLection.getValue());
					outputStream.writeString(o.additionalSymbol2.sentenceToCollectSymbolFrom);
					outputStream.writeVarInt(o.additionalSymbol2.symbolSentenceId, true);
					outputStream.writeString(o.additionalSymbol2.symbolToCollect.getText());
					
					outputStream.writeBoolean(o.additionalSymbol3.isSymbolCollectedDuriongLection.getValue());
					outputStream.writeString(o.additionalSymbol3.sentenceToCollectSymbolFrom);
					outputStream.writeVarInt(o.additionalSymbol3.symbolSentenceId, true);
					outputStream.writeString(o.additionalSymbol3.symbolToCollect.getText());
					
					SerializeHelper.writeObject(o.completedExercisesIds, outputStream);
					outputStream.writeVarInt(o.id, true);
					outputStream.writeLong(o.lastLectionFinishedDate);
					SerializeHelper.writeObject(o.lectionCollectedFreeSymbols, outputStream);
					SerializeHelper.writeObject(o.lectionCollectedSymbols, outputStream);
					outputStream.writeVarInt(o.lectionCurrentReadPage, true);
					outputStream.writeString(o.lectionName);
					outputStream.writeVarInt(o.lectionPassCount, true);
					outputStream.writeLong(o.lectionStartDate);
					outputStream.writeBoolean(o.lectionStarted);
					
					outputStream.writeBoolean(o.symbol0.isSymbolCollectedDuriongLection.getValue());
					outputStream.writeString(o.symbol0.sentenceToCollectSymbolFrom);
					outputStream.writeVarInt(o.symbol0.symbolSentenceId, true);
					outputStream.writeString(o.symbol0.symbolToCollect.getText());
				}
				
				return;
			}
			
			// Example: two objects, one with id 5 and lectionName set, the other all initial
			// except lectionStarted true. The kept hashes sit at fieldHashes indexes 13, 18 and
			// 21, so the header is {3355, 268406729, -448316797}. Each object then writes a var
			// int, a string and a boolean, the second one writing its own 0 id and stored name.
			SerializeHelper.writeObject(selection, outputStream);
			for( Object sO: objects ) { 
				LectionSettingsMaintainceSettings o = (LectionSettingsMaintainceSettings) sO;
				
				// Within each object, values go out in header order with no per-field tag, so the
				// reader depends on that order alone.
				for(int i  = 0 , len = selection.length ; i < len ; ) {
					int fieldType = selection[i];
					
					switch(fieldType) {
					case 663002363: outputStream.writeString(o.additionalSymbol1.symbolToCollect.getText()); break;
					case 1760541970: outputStream.writeString(o.additionalSymbol1.sentenceToCollectSymbolFrom); break;
					case -448316797: outputStream.writeBoolean(o.lectionStarted); break;
					case 903314570: { outputStream.writeBoolean(o.additionalSymbol2.isSymbolCollectedDuriongLection.getValue()); break; }
					case -1336694606: outputStream.writeLong(o.lectionStartDate); break;
					case -1207975799: { outputStream.writeBoolean(o.additionalSymbol1.isSymbolCollectedDuriongLection.getValue()); break; }
					case -547737032: outputStream.writeString(o.symbol0.sentenceToCollectSymbolFrom); break;
					case -1280362357: { outputStream.writeBoolean(o.additionalSymbol3.isSymbolCollectedDuriongLection.getValue()); break; }
					case 1061755681: outputStream.writeString(o.symbol0.symbolToCollect.getText()); break;
					case -925345539: outputStream.writeString(o.additionalSymbol3.symbolToCollect.getText()); break;
					case 268406729: outputStream.writeString(o.lectionName); break;
					case 3355: outputStream.writeVarInt(o.id, true); break;
					case -72276984: outputStream.writeLong(o.lastLectionFinishedDate); break;
					case -1841323629: outputStream.writeString(o.additionalSymbol2.sentenceToCollectSymbolFrom); break;
					case -183082752: outputStream.writeVarInt(o.lectionPassCount, true); break;
					case 1042688945: outputStream.writeVarInt(o.additionalSymbol2.symbolSentenceId, true); break;
					case 45616592: outputStream.writeVarInt(o.additionalSymbol3.symbolSentenceId, true); break;
					case -753931000: SerializeHelper.writeObject(o.completedExercisesIds, outputStream); break;
					case 1547645615: { outputStream.writeBoolean(o.symbol0.isSymbolCollectedDuriongLection.getValue()); break; }
					case -1148221932: outputStream.writeString(o.additionalSymbol3.sentenceToCollectSymbolFrom); break;
					case -1199202672: SerializeHelper.writeObject(o.lectionCollectedSymbols, outputStream); break;
					case 1294920708: SerializeHelper.writeObject(o.lectionCollectedFreeSymbols, outputStream); break;
					case 2016312060: outputStream.writeString(o.additionalSymbol2.symbolToCollect.getText()); break;
					case 451208672: outputStream.writeVarInt(o.lectionCurrentReadPage, true); break;
					case 1516212268: outputStream.writeVarInt(o.symbol0.symbolSentenceId, true); break;
					case 2039761298: outputStream.writeVarInt(o.additionalSymbol1.symbolSentenceId, true); break;
					// Each of the 26 hashes has a case above. A new field needs a case here too,
					// or its value is left out of the stream.
					default:
					}
					i++;
				}
			}
		} catch(IOException e) {
			// Write errors are printed and rethrown. Whatever was already written stays in the stream.
			e.printStackTrace();
			throw new RuntimeException(e);
		} 
	} 
	
}
