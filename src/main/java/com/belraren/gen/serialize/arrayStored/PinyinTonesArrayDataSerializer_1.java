package com.belraren.gen.serialize.arrayStored;

import com.belraren.model.PinyinTones;

import common.serialize.IArrayDataSerializer;
import common.serialize.SerializeDataInput;
import common.serialize.SerializeDataOutput;
import common.serialize.SerializeHelper;
import common.util.array.ArrayUtils;
import common.util.lang.StringHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

/**
 * Writes PinyinTones lists as a header of stored field keys, followed by each element's strings in
 * that order. readArray mirrors it.
 */
public class PinyinTonesArrayDataSerializer_1 implements IArrayDataSerializer
{
    // Marker index meaning every field is written in declaration order
    public static final int[] allIndex = new int[] {0};
    public static final String[] fieldNames = new String[] {
            "abrv"
            , "name"
            , "neutralTone"
            , "tone1"
            , "tone2"
            , "tone3"
            , "tone4"
            };
    /**
     * Parallel to fieldNames: each value is the switch key for that field. 0 must never be a key,
     * because it marks dropped slots and the all-fields header.
     */
    public static final int[] fieldHashes = new int[] {
             2987557
            , 3373707
            , 1790164953
            , 110544127
            , 110544128
            , 110544129
            , 110544130
            };
    
    public static final PinyinTonesArrayDataSerializer_1 instance = new PinyinTonesArrayDataSerializer_1();
    
    @Override
    public Object[] readArray(Class memberType, SerializeDataInput reader, int dataCount)
    {
        PinyinTones[] result = (PinyinTones[]) ArrayUtils.createArray(memberType, dataCount);
        try
        {
            int[] indexArray = (int[]) SerializeHelper.readObject(reader);
            // Only the exact header {0} selects the fixed layout. An empty header means every
            // field was default, and no per-element bytes follow.
            boolean pureData = indexArray != null && indexArray.length == 1 && indexArray[0] == 0;
            for(int entryIndex = 0; entryIndex < dataCount; entryIndex++) 
            {
                PinyinTones element = new PinyinTones();
                result[entryIndex] = element;
                if(pureData)
                {
                    
                    // This order must equal the full write loop below, which follows fieldNames
                    // order.
                    element.abrv = reader.readString();
                    element.name = reader.readString();
                    element.neutralTone = reader.readString();
                    element.tone1 = reader.readString();
                    element.tone2 = reader.readString();
                    element.tone3 = reader.readString();
                    element.tone4 = reader.readString();
                } 
                else 
                {
                    // Keys are processed in header order, the same order the write loop used, so
                    // reads line up with writes.
                    for(int indexAwareIndex:indexArray)
                    {
                        // A key with no case reads nothing, leaving that field at its constructor
                        // value, as for any field missing from the header.
                        switch(indexAwareIndex) 
                        {
                            case 2987557:
                                element.abrv = reader.readString();
                                break;
                            case 3373707:
                                element.name = reader.readString();
                                break;
                            case 1790164953:
                                element.neutralTone = reader.readString();
                                break;
                            case 110544127:
                                element.tone1 = reader.readString();
                                break;
                            case 110544128:
                                element.tone2 = reader.readString();
                                break;
                            case 110544129:
                                element.tone3 = reader.readString();
                                break;
                            case 110544130:
                                element.tone4 = reader.readString();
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
        int[] indexArray = (int[]) ArrayUtils.copyInts(fieldHashes);
        boolean anyEmpty = false;
        // Drop fields that hold the default value in every element
        int indexAwareCount = fieldHashes.length;
        for(int indexAwareIndex = 0; indexAwareIndex < indexAwareCount; indexAwareIndex++) 
        {
            int index = fieldHashes[indexAwareIndex];
            int count = list.size();
            // With an empty list this stays false for every field, so nothing is dropped and the
            // allIndex header is written.
            boolean empty = false;
            for(int entryIndex = 0; entryIndex < count; entryIndex++) 
            {
                PinyinTones element = (PinyinTones) list.get(entryIndex);
            
                switch(index) 
                {
                    case 2987557:
                        empty = StringHelper.isEmpty(element.abrv);
                        break;
                    case 3373707:
                        empty = StringHelper.isEmpty(element.name);
                        break;
                    case 1790164953:
                        empty = StringHelper.isEmpty(element.neutralTone);
                        break;
                    case 110544127:
                        empty = StringHelper.isEmpty(element.tone1);
                        break;
                    case 110544128:
                        empty = StringHelper.isEmpty(element.tone2);
                        break;
                    case 110544129:
                        empty = StringHelper.isEmpty(element.tone3);
                        break;
                    case 110544130:
                        empty = StringHelper.isEmpty(element.tone4);
                        break;
                }
                // One non-empty string keeps the field for the whole list. For example, tone4 is
                // dropped only if it is empty in every element.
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
            // Removes the 0 placeholders left for dropped fields.
            indexArray = (int[]) ArrayUtils.withoutValue(indexArray, 0);
        }
        try
        {
            // Equal length means no field was dropped, so the one-entry allIndex marker is written
            // instead of the full key list.
            if(fieldHashes.length == indexArray.length) 
            {
                SerializeHelper.writeObject(allIndex, writer);
                for (Iterator iter = list.iterator(); iter.hasNext(); ) 
                {
                    PinyinTones e = (PinyinTones) iter.next();
                    
                    writer.writeString(e.abrv);
                    writer.writeString(e.name);
                    writer.writeString(e.neutralTone);
                    writer.writeString(e.tone1);
                    writer.writeString(e.tone2);
                    writer.writeString(e.tone3);
                    writer.writeString(e.tone4);
                }
            } 
            else 
            {
                SerializeHelper.writeObject(indexArray, writer);
                for (Iterator iter = list.iterator(); iter.hasNext(); ) 
                {
                    PinyinTones e = (PinyinTones) iter.next();
                    
                    for(int indexAwareIndex:indexArray) 
                    {
                        switch(indexAwareIndex) 
                        {
                            case 2987557:
                                writer.writeString(e.abrv);
                                break;
                            case 3373707:
                                writer.writeString(e.name);
                                break;
                            case 1790164953:
                                writer.writeString(e.neutralTone);
                                break;
                            case 110544127:
                                writer.writeString(e.tone1);
                                break;
                            case 110544128:
                                writer.writeString(e.tone2);
                                break;
                            case 110544129:
                                writer.writeString(e.tone3);
                                break;
                            case 110544130:
                                writer.writeString(e.tone4);
                                break;
                        }
                    }
                }
            }
        }
        catch (IOException e)
        {
            // On failure the output may already hold the header and only part of the elements.
            throw new RuntimeException(e);
        }
    }
    @Override
    public int getVersion()
    {
        return -1188882449;
    }
    @Override
    public Class getClazz()
    {
        return PinyinTones.class;
    }
}
