/*
 * Writes a list of RadicalData as one block and reads it back: a header int array, then each
 * record's values, with strings via writeString, frequence and id as shorts, and strokes as a
 * byte. Before writing, each of the thirteen fields is kept only if at least one record has a
 * non-empty string or a non-zero number in it. If all thirteen are kept, the header is the
 * allIndex marker and values follow in a fixed order; otherwise the header lists the kept keys and
 * each record writes only those. readArray takes dataCount from its caller, reads the header, and
 * decodes each record with the matching call per key.
 */
package com.belraren.gen.serialize.arrayStored;

import com.belraren.model.RadicalData;

import common.serialize.IArrayDataSerializer;
import common.serialize.SerializeDataInput;
import common.serialize.SerializeDataOutput;
import common.serialize.SerializeHelper;
import common.util.array.ArrayUtils;
import common.util.lang.StringHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class RadicalDataArrayDataSerializer_1 implements IArrayDataSerializer
{
    // Marker index meaning every field is written in declaration order
    public static final int[] allIndex = new int[] {0};
    public static final String[] fieldNames = new String[] {
            "alsoPronounse"
            , "english"
            , "frequence"
            , "id"
            , "notes"
            , "pinyin"
            , "pinyin2"
            , "radical"
            , "secondSymbol"
            , "strokes"
            , "symbolPart"
            , "symbolsWithThisRadical"
            , "thirdSymbol"
            };
    /**
     * Thirteen keys, one per fieldNames entry at the same position, used as the case labels in all
     * three switches. None may be 0, because writeArray uses 0 for dropped slots and allIndex is
     * {0}.
     */
    public static final int[] fieldHashes = new int[] {
            -1229975342
            , -1603757456
            , -70023864
            , 3355
            , 105008833
            , -988136023
            , -567445591
            , 968810586
            , -699826388
            , -1881583301
            , 265994667
            , -434789413
            , 104594911
            };
    
    public static final RadicalDataArrayDataSerializer_1 instance = new RadicalDataArrayDataSerializer_1();
    
    @Override
    public Object[] readArray(Class memberType, SerializeDataInput reader, int dataCount)
    {
        // dataCount must match the list size writeArray received, because no record count is
        // stored in this block.
        RadicalData[] result = (RadicalData[]) ArrayUtils.createArray(memberType, dataCount);
        try
        {
            // Either allIndex or the kept keys in fieldHashes order. An empty array means no field
            // is stored and every record stays as constructed.
            int[] indexArray = (int[]) SerializeHelper.readObject(reader);
            boolean pureData = indexArray != null && indexArray.length == 1 && indexArray[0] == 0;
            for(int entryIndex = 0; entryIndex < dataCount; entryIndex++) 
            {
                RadicalData element = new RadicalData();
                result[entryIndex] = element;
                if(pureData)
                {
                    
                    // Thirteen reads in the exact order of writeArray's fixed branch. A type
                    // mismatch at any step, such as a short read where a string was written,
                    // shifts every later value.
                    element.alsoPronounse = reader.readString();
                    element.english = reader.readString();
                    // The casts store each value in the field's short or byte type, matching the
                    // writeShort and writeByte calls on the other side.
                    element.frequence = (short) reader.readShort();
                    element.id = (short) reader.readShort();
                    element.notes = reader.readString();
                    element.pinyin = reader.readString();
                    element.pinyin2 = reader.readString();
                    element.radical = reader.readString();
                    element.secondSymbol = reader.readString();
                    element.strokes = (byte) reader.readByte();
                    element.symbolPart = reader.readString();
                    element.symbolsWithThisRadical = reader.readString();
                    element.thirdSymbol = reader.readString();
                } 
                else 
                {
                    // Keys come in header order. Fields the header leaves out keep the RadicalData
                    // constructor values, so an id that was 0 in every record is not read at all.
                    int indexAwareCount = indexArray.length;
                    for(int indexAwareIndex = 0; indexAwareIndex < indexAwareCount; indexAwareIndex++) 
                    {
                        switch(indexArray[indexAwareIndex]) 
                        {
                            case -1229975342:
                                element.alsoPronounse = reader.readString();
                                break;
                            case -1603757456:
                                element.english = reader.readString();
                                break;
                            case -70023864:
                                element.frequence = (short) reader.readShort();
                                break;
                            case 3355:
                                element.id = (short) reader.readShort();
                                break;
                            case 105008833:
                                element.notes = reader.readString();
                                break;
                            case -988136023:
                                element.pinyin = reader.readString();
                                break;
                            case -567445591:
                                element.pinyin2 = reader.readString();
                                break;
                            case 968810586:
                                element.radical = reader.readString();
                                break;
                            case -699826388:
                                element.secondSymbol = reader.readString();
                                break;
                            case -1881583301:
                                element.strokes = (byte) reader.readByte();
                                break;
                            case 265994667:
                                element.symbolPart = reader.readString();
                                break;
                            case -434789413:
                                element.symbolsWithThisRadical = reader.readString();
                                break;
                            case 104594911:
                                element.thirdSymbol = reader.readString();
                                break;
                        }
                    }
                }
            }
        }
        catch (IOException e)
        {
            // Rethrown unchecked, so no partly filled array is returned.
            throw new RuntimeException(e);
        }
        return result;
    }
    @Override
    public void writeArray(SerializeDataOutput writer, List list)
    {
        // A copy is needed so that zeroing slots for dropped fields does not change the static
        // fieldHashes table.
        int[] indexArray = (int[]) ArrayUtils.copyInts(fieldHashes);
        boolean anyEmpty = false;
        // Drop fields that hold the default value in every element
        int indexAwareCount = fieldHashes.length;
        // For example, five records with no notes, pinyin2 or thirdSymbol zero three slots. Ten
        // keys remain, and since 10 is not 13, the key-list header is used. An empty list keeps
        // all thirteen keys, because empty starts false and the inner loop never runs.
        for(int indexAwareIndex = 0; indexAwareIndex < indexAwareCount; indexAwareIndex++) 
        {
            int index = fieldHashes[indexAwareIndex];
            int count = list.size();
            boolean empty = false;
            for(int entryIndex = 0; entryIndex < count; entryIndex++) 
            {
                RadicalData element = (RadicalData) list.get(entryIndex);
            
                // Strings are judged by StringHelper.isEmpty and numbers by comparison with 0.
                // Only values that pass these checks for every record cause the field to be
                // dropped.
                switch(index) 
                {
                    case -1229975342:
                        empty = StringHelper.isEmpty(element.alsoPronounse);
                        break;
                    case -1603757456:
                        empty = StringHelper.isEmpty(element.english);
                        break;
                    case -70023864:
                        empty = element.frequence == 0;
                        break;
                    case 3355:
                        empty = element.id == 0;
                        break;
                    case 105008833:
                        empty = StringHelper.isEmpty(element.notes);
                        break;
                    case -988136023:
                        empty = StringHelper.isEmpty(element.pinyin);
                        break;
                    case -567445591:
                        empty = StringHelper.isEmpty(element.pinyin2);
                        break;
                    case 968810586:
                        empty = StringHelper.isEmpty(element.radical);
                        break;
                    case -699826388:
                        empty = StringHelper.isEmpty(element.secondSymbol);
                        break;
                    case -1881583301:
                        empty = element.strokes == 0;
                        break;
                    case 265994667:
                        empty = StringHelper.isEmpty(element.symbolPart);
                        break;
                    case -434789413:
                        empty = StringHelper.isEmpty(element.symbolsWithThisRadical);
                        break;
                    case 104594911:
                        empty = StringHelper.isEmpty(element.thirdSymbol);
                        break;
                }
                // The scan stops at the first record with a value, so empty can still be true only
                // if all records were checked and found empty.
                if(!empty) 
                {
                    break;
                }
            }
            if(empty) 
            {
                indexArray[indexAwareIndex] = 0;
                anyEmpty = true;
            }
        }
        if(anyEmpty) 
        {
            // Strips the 0 placeholders and leaves the kept keys in fieldHashes order, which is
            // also the order of the value writes below.
            indexArray = (int[]) ArrayUtils.withoutValue(indexArray, 0);
        }
        try
        {
            // Equal lengths mean no field was dropped, so the single-entry allIndex replaces the
            // full thirteen-key list.
            if(fieldHashes.length == indexArray.length) 
            {
                SerializeHelper.writeObject(allIndex, writer);
                for (Iterator iter = list.iterator(); iter.hasNext(); ) 
                {
                    RadicalData e = (RadicalData) iter.next();
                    
                    // Fixed order mirrors readArray's pure-data branch, with writeShort for
                    // frequence and id and writeByte for strokes.
                    writer.writeString(e.alsoPronounse);
                    writer.writeString(e.english);
                    writer.writeShort(e.frequence);
                    writer.writeShort(e.id);
                    writer.writeString(e.notes);
                    writer.writeString(e.pinyin);
                    writer.writeString(e.pinyin2);
                    writer.writeString(e.radical);
                    writer.writeString(e.secondSymbol);
                    writer.writeByte(e.strokes);
                    writer.writeString(e.symbolPart);
                    writer.writeString(e.symbolsWithThisRadical);
                    writer.writeString(e.thirdSymbol);
                }
            } 
            else 
            {
                SerializeHelper.writeObject(indexArray, writer);
                for (Iterator iter = list.iterator(); iter.hasNext(); ) 
                {
                    RadicalData e = (RadicalData) iter.next();
                    
                    // Each record writes only the kept fields, in header order, one switch case
                    // per key.
                    indexAwareCount = indexArray.length;
                    for(int indexAwareIndex = 0; indexAwareIndex < indexAwareCount; indexAwareIndex++) 
                    {
                        switch(indexArray[indexAwareIndex]) 
                        {
                            case -1229975342:
                                writer.writeString(e.alsoPronounse);
                                break;
                            case -1603757456:
                                writer.writeString(e.english);
                                break;
                            case -70023864:
                                writer.writeShort(e.frequence);
                                break;
                            case 3355:
                                writer.writeShort(e.id);
                                break;
                            case 105008833:
                                writer.writeString(e.notes);
                                break;
                            case -988136023:
                                writer.writeString(e.pinyin);
                                break;
                            case -567445591:
                                writer.writeString(e.pinyin2);
                                break;
                            case 968810586:
                                writer.writeString(e.radical);
                                break;
                            case -699826388:
                                writer.writeString(e.secondSymbol);
                                break;
                            case -1881583301:
                                writer.writeByte(e.strokes);
                                break;
                            case 265994667:
                                writer.writeString(e.symbolPart);
                                break;
                            case -434789413:
                                writer.writeString(e.symbolsWithThisRadical);
                                break;
                            case 104594911:
                                writer.writeString(e.thirdSymbol);
                                break;
                        }
                    }
                }
            }
        }
        catch (IOException e)
        {
            // The writer may already hold the header and part of the records when this is thrown.
            throw new RuntimeException(e);
        }
    }
    @Override
    public int getVersion()
    {
        // A fixed value reported through IArrayDataSerializer, not derived from the field tables
        // here.
        return 137087331;
    }
    @Override
    public Class getClazz()
    {
        // The element type that both methods cast each element to.
        return RadicalData.class;
    }
}
