/*
 * Serializes lists of HanzicraftSymbolInfo as one shared header of field tags followed by each
 * element's values, and reads them back the same way. writeArray first finds the fields that are
 * empty strings or zero ints in every element and leaves them out. If nothing is left out, it
 * writes the one-entry allFieldsMask header and all 11 fields in a fixed order. Otherwise it
 * writes the kept tags and only those fields. readArray reads the header once and follows
 * whichever layout it names, so both fixed orders must stay in step.
 */
package com.belraren.gen.serialize.arrayStored;

import common.serialize.IArrayDataSerializer;
import common.serialize.SerializeDataInput;
import common.serialize.SerializeDataOutput;
import common.serialize.SerializeHelper;
import common.util.array.ArrayUtils;
import common.util.lang.StringHelper;

import java.io.IOException;
import java.util.List;

import model.HanzicraftSymbolInfo;

/**
* 0. alsoAppearsIn String
* 1. appearsAsCharInWords int32
* 2. appearsAsComponentInCharacters int32
* 3. decompositionGraphical String
* 4. decompositionOne String 
* 5. decompositionRadical String
* 6. exampleWords String
* 7. hasDictionaryEntries int32
* 8. isMostFrequentCharWithId int32
* 9. pinyinAndMeaning String
* 10. symbol String
*/
public class HanzicraftSymbolInfoArrayDataSerializer_1 implements IArrayDataSerializer {
	/*@formatter:off*/

public static final int[] allFieldsMask = {
		  0
	};
	/**
	 * Adjacent literals joined with + are compile-time constants, so entries such as
	 * "decompositio"+"nGraphical" are the ordinary full names. Their index order matches the tag
	 * array below.
	 */
	public static final String[] hanzicraftSymbolInfoFieldNames = new String[] { 
	      "alsoAppearsIn", "appearsAsCharInWords", "appearsAsComponentInCharacters", "decompositio"+
	    "nGraphical", "decompositionOne", "decompositionRadical", "exampleWords", "hasDictionaryE"+
	    "ntries", "isMostFrequentCharWithId", "pinyinAndMeaning", "symbol", 
	};
	/**
	 * Tags in the same order as the names. All are nonzero, which keeps 0 free for the all-fields
	 * header and the drop marker; the symbol tag has the same value as the symbol tag in the other
	 * two serializers here.
	 */
	public static final int[] hanzicraftSymbolInfoFieldHashes = new int[] {
          1538210620, 77681630, 187097756, 79477898, 
        -1835898083, 1738828177, -96638113, 927132576, 
        -89905262, 1632811695, -887523944, 
	};
	/*@formatter:/on*/
	public static final HanzicraftSymbolInfoArrayDataSerializer_1 INSTANCE = new HanzicraftSymbolInfoArrayDataSerializer_1();
	/**
	 * Builds size fresh elements. A {0} header means each element holds all 11 fields; any other
	 * header lists, in order, the fields present. Fields the header leaves out are not read and
	 * keep the values of a new HanzicraftSymbolInfo.
	 */
	@Override
	public Object[] readArray(Class clazz, SerializeDataInput input, int size) {
		HanzicraftSymbolInfo[] result = (HanzicraftSymbolInfo[])ArrayUtils.createArray(clazz, size);
		HanzicraftSymbolInfo current = null;
		try{
			// One header for the whole array, read even when size is 0, because writeArray always
			// writes one.
			int[] fieldHashes = (int[]) SerializeHelper.readObject(input);
          for(int i=0;i<size;i++){
         	 current = new HanzicraftSymbolInfo();
         	 result[i] = current;
         	 if(fieldHashes != null && fieldHashes.length ==1 && fieldHashes[0] == 0){
         	/*@formatter:off*/
current.alsoAppearsIn = input.readString();
current.appearsAsCharInWords = input.readVarInt(true);
current.appearsAsComponentInCharacters = input.readVarInt(true);
current.decompositionGraphical = input.readString();
current.decompositionOne = input.readString();
current.decompositionRadical = input.readString();
current.exampleWords = input.readString();
current.hasDictionaryEntries = input.readVarInt(true);
current.isMostFrequentCharWithId = input.readVarInt(true);
current.pinyinAndMeaning = input.readString();
current.symbol = input.readString();
            	/*@formatter:on*/
         	 }else{
         		 // Each tag reads exactly one value of that field's type, in the order the writer
         		 // listed the tags.
         		 for(int j=0, jLen = fieldHashes.length;j<jLen;j++){
         		   switch(fieldHashes[j]){
         		/*@formatter:off*/
case 1538210620: current.alsoAppearsIn = input.readString();break;
case 77681630: current.appearsAsCharInWords = input.readVarInt(true);break;
case 187097756: current.appearsAsComponentInCharacters = input.readVarInt(true);break;
case 79477898: current.decompositionGraphical = input.readString();break;
case -1835898083: current.decompositionOne = input.readString();break;
case 1738828177: current.decompositionRadical = input.readString();break;
case -96638113: current.exampleWords = input.readString();break;
case 927132576: current.hasDictionaryEntries = input.readVarInt(true);break;
case -89905262: current.isMostFrequentCharWithId = input.readVarInt(true);break;
case 1632811695: current.pinyinAndMeaning = input.readString();break;
case -887523944: current.symbol = input.readString();break;
      		/*@formatter:on*/                
         		   }
         		 }
         	 }
          }
		}catch(IOException e){
			// An IOException is rethrown unchecked, so no partly filled array is returned.
			throw new RuntimeException(e);
		}
		return result;
	}
	/**
	 * Worked case: two elements where hasDictionaryEntries is 0 in both and every other field is
	 * set. Only that field is dropped, 10 tags remain, 10 is not 11, and the header is those 10
	 * tags followed by 10 values per element.
	 */
	@Override
	public void writeArray(SerializeDataOutput out, List list) {
		// Copy, so that zeroing slots leaves the static tag array untouched.
		int[] activeFields = ArrayUtils.copyInts(hanzicraftSymbolInfoFieldHashes);
		boolean anyDelete = false;
		for(int dataIndex = 0, dataIndexLen = activeFields.length;dataIndex<dataIndexLen;dataIndex++){
			int fieldHash = hanzicraftSymbolInfoFieldHashes[dataIndex];
			boolean canSkip = false;
			// Stops at the first element where the field has content. An empty list leaves canSkip
			// false, which keeps every field and gives the full layout.
			for(int listIndex=0,listLen=list.size();listIndex<listLen;listIndex++){
				HanzicraftSymbolInfo current = (HanzicraftSymbolInfo)list.get(listIndex);
				switch(fieldHash){
/*@formatter:off*/
case 1538210620: canSkip = StringHelper.isEmpty(current.alsoAppearsIn);break;
// For the int fields only 0 counts as empty; negative values keep the field and are written as
// varints.
case 77681630: canSkip = current.appearsAsCharInWords ==0; break;
case 187097756: canSkip = current.appearsAsComponentInCharacters ==0;break;
case 79477898: canSkip = StringHelper.isEmpty(current.decompositionGraphical);break;
case -1835898083: canSkip = StringHelper.isEmpty(current.decompositionOne);break;
case 1738828177: canSkip = StringHelper.isEmpty(current.decompositionRadical);break;
case -96638113: canSkip = StringHelper.isEmpty(current.exampleWords);break;
case 927132576: canSkip = current.hasDictionaryEntries == 0; break;
case -89905262: canSkip = current.isMostFrequentCharWithId == 0;break;
case 1632811695: canSkip = StringHelper.isEmpty(current.pinyinAndMeaning);break;
case -887523944: canSkip = StringHelper.isEmpty(current.symbol);break;    
default: canSkip = false;break;
/*@formatter:on*/
				}
				if(!canSkip){
					break;
				}
			}
			if(canSkip){
				activeFields[dataIndex] = 0;
				anyDelete = true;
			}
		}
		if(anyDelete){
			// ArrayUtils.withoutValue takes out the 0 markers left for dropped fields.
			activeFields = ArrayUtils.withoutValue(activeFields, 0);
		}
		try{
			// 11 is the field count; equality means nothing was dropped.
			if(11 == activeFields.length){
				SerializeHelper.writeObject(allFieldsMask, out);
				for(Object raw:list){
					HanzicraftSymbolInfo current = (HanzicraftSymbolInfo)raw;
		 	  	/*@formatter:off*/
out.writeString(current.alsoAppearsIn);
out.writeVarInt(current.appearsAsCharInWords,true);
out.writeVarInt(current.appearsAsComponentInCharacters,true);
out.writeString(current.decompositionGraphical);
out.writeString(current.decompositionOne);
out.writeString(current.decompositionRadical);
out.writeString(current.exampleWords);
out.writeVarInt(current.hasDictionaryEntries,true);
out.writeVarInt(current.isMostFrequentCharWithId,true);
out.writeString(current.pinyinAndMeaning);
out.writeString(current.symbol);
            	/*@formatter:on*/									
				}
			}else{
				// The kept tags form the header that readArray will loop over per element.
				SerializeHelper.writeObject(activeFields, out);
				for(Object object : list){
					HanzicraftSymbolInfo current = (HanzicraftSymbolInfo)object;
					for(int j=0,jLen = activeFields.length;j<jLen;j++){
						switch(activeFields[j]){
		 	  	/*@formatter:off*/
case 1538210620: out.writeString(current.alsoAppearsIn);break;
case 77681630: out.writeVarInt(current.appearsAsCharInWords,true); break;
case 187097756: out.writeVarInt(current.appearsAsComponentInCharacters,true);break;
case 79477898: out.writeString(current.decompositionGraphical);break;
case -1835898083: out.writeString(current.decompositionOne);break;
case 1738828177: out.writeString(current.decompositionRadical);break;
case -96638113: out.writeString(current.exampleWords);break;
case 927132576: out.writeVarInt(current.hasDictionaryEntries,true); break;
case -89905262: out.writeVarInt(current.isMostFrequentCharWithId,true);break;
case 1632811695: out.writeString(current.pinyinAndMeaning);break;
case -887523944: out.writeString(current.symbol);break;    
		        /*@formatter:on*/
						}
					}
				}
			}

		}catch(IOException e){
			// An I/O failure is rethrown unchecked; earlier elements' values already sent to out
			// are not rolled back here.
			throw new RuntimeException(e);
		}
	}
	@Override
	public Class getClazz() {
		return HanzicraftSymbolInfo.class;
	}
	@Override
	public int getVersion() {
		// A fixed constant that is not computed from the fields of this class.
		return -109455515;
	}
}
