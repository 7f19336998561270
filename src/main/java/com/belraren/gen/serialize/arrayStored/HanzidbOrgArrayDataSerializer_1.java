/*
 * Writes and reads lists of HanzidbOrg as one shared header of field tags followed by per-element
 * values. writeArray drops any field that is empty or zero in every element. With nothing dropped,
 * it writes the one-entry allFieldsMask header and all nine fields in a fixed order; otherwise it
 * writes the kept tags and only those fields. readArray reads the header once and follows the same
 * layout, leaving out-of-header fields at their new-instance values.
 */
package com.belraren.gen.serialize.arrayStored;

import com.belraren.model.pojo.HanzidbOrg;

import common.serialize.IArrayDataSerializer;
import common.serialize.SerializeDataInput;
import common.serialize.SerializeDataOutput;
import common.serialize.SerializeHelper;
import common.util.array.ArrayUtils;
import common.util.lang.StringHelper;

import java.io.IOException;
import java.util.List;

/**
* 0. definition String
* 1. frequencyRank int32
* 2. generalStandardNumber int32
* 3. levelHSK String
* 4. pinyin String 
* 5. radical String
* 6. radicalIndex float
* 7. strokeCount String
* 8. symbol String
*/
public class HanzidbOrgArrayDataSerializer_1 implements IArrayDataSerializer {
	/*@formatter:off*/

public static final int[] allFieldsMask = {
		  0
	};
	public static final String[] hanzidbOrgFieldNames = new String[] { 
         "definition", "frequencyRank", "generalStandardNumber", "levelHSK", "pinyin", "radical",
          "radicalIndex", "strokeCount", "symbol", 
	};
	/**
	 * Tags in the same index order as hanzidbOrgFieldNames. None is 0, so 0 can mark both the
	 * all-fields header and dropped slots.
	 */
	public static final int[] hanzidbOrgFieldHashes = new int[] {
          -1014418093, 834680744, -217037970, -2131648868, 
          -988136023, 968810586, 140083352, 1905790391,
          -887523944, 
	};
	/*@formatter:/on*/
	public static final HanzidbOrgArrayDataSerializer_1 INSTANCE = new HanzidbOrgArrayDataSerializer_1();
	/**
	 * A {0} header means all nine fields per element, in fixed order; any other header lists the
	 * fields present. The cast throws ClassCastException unless createArray returns a
	 * HanzidbOrg[].
	 */
	@Override
	public Object[] readArray(Class clazz, SerializeDataInput input, int size) {
		HanzidbOrg[] result = (HanzidbOrg[])ArrayUtils.createArray(clazz, size);
		HanzidbOrg current = null;
		try{
			// Read once, before the loop, because writeArray writes one header for the whole list,
			// including an empty one.
			int[] fieldHashes = (int[]) SerializeHelper.readObject(input);
          for(int i=0;i<size;i++){
         	 current = new HanzidbOrg();
         	 result[i] = current;
         	 if(fieldHashes != null && fieldHashes.length ==1 && fieldHashes[0] == 0){
         	/*@formatter:off*/
current.definition = input.readString();
current.frequencyRank = input.readVarInt(true);
current.generalStandardNumber = input.readVarInt(true);
current.levelHSK = input.readString();
current.pinyin = input.readString();
current.radical = input.readString();
current.radicalIndex = input.readFloat();
current.strokeCount = input.readString();
current.symbol = input.readString();
            	/*@formatter:on*/
         	 }else{
         		 // Reads one value per tag, in the order the writer put the tags into the header.
         		 for(int j=0, jLen = fieldHashes.length;j<jLen;j++){
         		   switch(fieldHashes[j]){
         		/*@formatter:off*/
case -1014418093: current.definition = input.readString();break;
case 834680744: current.frequencyRank = input.readVarInt(true);break;
case -217037970: current.generalStandardNumber = input.readVarInt(true);break;
case -2131648868: current.levelHSK = input.readString();break;
case -988136023: current.pinyin = input.readString();break;
case 968810586: current.radical = input.readString();break;
case 140083352: current.radicalIndex = input.readFloat();break;
case 1905790391: current.strokeCount = input.readString();break;
case -887523944: current.symbol = input.readString();break;
      		/*@formatter:on*/                
         		   }
         		 }
         	 }
          }
		}catch(IOException e){
			// An IOException aborts the read; no partly filled array is returned.
			throw new RuntimeException(e);
		}
		return result;
	}
	@Override
	public void writeArray(SerializeDataOutput out, List list) {
		// Copy, so that zeroing dropped slots leaves the static tag array untouched.
		int[] activeFields = ArrayUtils.copyInts(hanzidbOrgFieldHashes);
		boolean anyDelete = false;
		for(int dataIndex = 0, dataIndexLen = activeFields.length;dataIndex<dataIndexLen;dataIndex++){
			int fieldHash = hanzidbOrgFieldHashes[dataIndex];
			boolean canSkip = false;
			// The field is dropped only if it is empty in every element; the first element with
			// content breaks out. An empty list keeps all fields.
			for(int listIndex=0,listLen=list.size();listIndex<listLen;listIndex++){
				HanzidbOrg current = (HanzidbOrg)list.get(listIndex);
				switch(fieldHash){
/*@formatter:off*/
case -1014418093: canSkip = StringHelper.isEmpty(current.definition);break;
case 834680744: canSkip = current.frequencyRank ==0; break;
case -217037970: canSkip = current.generalStandardNumber ==0;break;
case -2131648868: canSkip = StringHelper.isEmpty(current.levelHSK);break;
case -988136023: canSkip = StringHelper.isEmpty(current.pinyin);break;
case 968810586: canSkip = StringHelper.isEmpty(current.radical);break;
// 0 == radicalIndex is true for both 0.0f and -0.0f, so a list holding only those drops the field
// and writes no value for it. NaN never equals 0, so a single NaN keeps the field.
case 140083352: canSkip = 0 == current.radicalIndex; break;
case 1905790391: canSkip = StringHelper.isEmpty(current.strokeCount);break;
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
			// ArrayUtils.withoutValue takes out the 0 markers of the dropped fields.
			activeFields = ArrayUtils.withoutValue(activeFields, 0);
		}
		try{
			// 9 is the field count; equality means no field was dropped.
			if(9 == activeFields.length){
				SerializeHelper.writeObject(allFieldsMask, out);
				for(Object raw:list){
					HanzidbOrg current = (HanzidbOrg)raw;
		 	  	/*@formatter:off*/
out.writeString(current.definition);
out.writeVarInt(current.frequencyRank,true);
out.writeVarInt(current.generalStandardNumber,true);
out.writeString(current.levelHSK);
out.writeString(current.pinyin);
out.writeString(current.radical);
out.writeFloat(current.radicalIndex);
out.writeString(current.strokeCount);
out.writeString(current.symbol);
            	/*@formatter:on*/									
				}
			}else{
				// The kept tags become the header, in the same order the values follow.
				SerializeHelper.writeObject(activeFields, out);
				for(Object object : list){
					HanzidbOrg current = (HanzidbOrg)object;
					for(int j=0,jLen = activeFields.length;j<jLen;j++){
						switch(activeFields[j]){
		 	  	/*@formatter:off*/
case -1014418093: out.writeString(current.definition);break;
case 834680744: out.writeVarInt(current.frequencyRank,true); break;
case -217037970: out.writeVarInt(current.generalStandardNumber,true);break;
case -2131648868: out.writeString(current.levelHSK);break;
case -988136023: out.writeString(current.pinyin);break;
case 968810586: out.writeString(current.radical);break;
case 140083352: out.writeFloat(current.radicalIndex); break;
case 1905790391: out.writeString(current.strokeCount);break;
case -887523944: out.writeString(current.symbol);break;    
		        /*@formatter:on*/
						}
					}
				}
			}

		}catch(IOException e){
			// An I/O failure is rethrown unchecked; values already written for earlier elements
			// are not undone here.
			throw new RuntimeException(e);
		}
	}
	@Override
	public Class getClazz() {
		return HanzidbOrg.class;
	}
	@Override
	public int getVersion() {
		// A fixed constant that is not derived from the field list.
		return -514394235;
	}
}
