/*
 * Writes a list of PopupStatisticRecord as a header of field keys followed by each record's
 * values, and rebuilds the records from that stream. writeArray drops id or popupShownCount when
 * it is zero in every record, and popupSimpleName when StringHelper reports it empty in every
 * record. If nothing is dropped, the header is the allIndex marker and all three values follow in
 * fixed order. readArray reads the header and, for each of dataCount new records, reads the listed
 * fields in the same order with the same calls.
 */
package com.belraren.gen.serialize.arrayStored;

import com.belraren.model.symbolStatistic.PopupStatisticRecord;

import common.serialize.IArrayDataSerializer;
import common.serialize.SerializeDataInput;
import common.serialize.SerializeDataOutput;
import common.serialize.SerializeHelper;
import common.util.array.ArrayUtils;
import common.util.lang.StringHelper;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class PopupStatisticRecordArrayDataSerializer_1 implements IArrayDataSerializer
{
    // Marker index meaning every field is written in declaration order
    public static final int[] allIndex = new int[] {0};
    public static final String[] fieldNames = new String[] {
            "id"
            , "popupShownCount"
            , "popupSimpleName"
            };
    /**
     * Keys at the same positions as fieldNames, matched by the switches in both methods. None may
     * be 0, since 0 marks a dropped slot and makes up allIndex.
     */
    public static final int[] fieldHashes = new int[] {
            3355
            , 295224394
            , 1647664425
            };
    
    public static final PopupStatisticRecordArrayDataSerializer_1 instance = new PopupStatisticRecordArrayDataSerializer_1();
    
    @Override
    public Object[] readArray(Class memberType, SerializeDataInput reader, int dataCount)
    {
        // The caller must pass the list size writeArray saw, because no count is written into this
        // block.
        PopupStatisticRecord[] result = (PopupStatisticRecord[]) ArrayUtils.createArray(memberType, dataCount);
        try
        {
            // Either allIndex or the kept keys in fieldHashes order. If it is empty, every field
            // was dropped and no value follows.
            int[] indexArray = (int[]) SerializeHelper.readObject(reader);
            boolean pureData = indexArray != null && indexArray.length == 1 && indexArray[0] == 0;
            for(int entryIndex = 0; entryIndex < dataCount; entryIndex++) 
            {
                PopupStatisticRecord element = new PopupStatisticRecord();
                result[entryIndex] = element;
                if(pureData)
                {
                    
                    // Each varint is read with the same true flag that writeArray passes to
                    // writeVarInt, and read and write must agree on it.
                    element.id = reader.readVarInt(true);
                    element.popupShownCount = reader.readVarInt(true);
                    element.popupSimpleName = reader.readString();
                } 
                else 
                {
                    // Fields not in the header keep the values the no-arg constructor gives them.
                    for(int indexAwareIndex:indexArray)
                    {
                        switch(indexAwareIndex) 
                        {
                            case 3355:
                                element.id = reader.readVarInt(true);
                                break;
                            case 295224394:
                                element.popupShownCount = reader.readVarInt(true);
                                break;
                            case 1647664425:
                                element.popupSimpleName = reader.readString();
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
        // For example, if two records both have popupShownCount 0, indexArray goes from {3355,
        // 295224394, 1647664425} to {3355, 0, 1647664425}. It then becomes {3355, 1647664425}, and
        // since 2 is not 3, that header is written, followed by the id and name of each record.
        for(int indexAwareIndex = 0; indexAwareIndex < indexAwareCount; indexAwareIndex++) 
        {
            int index = fieldHashes[indexAwareIndex];
            int count = list.size();
            boolean empty = false;
            for(int entryIndex = 0; entryIndex < count; entryIndex++) 
            {
                PopupStatisticRecord element = (PopupStatisticRecord) list.get(entryIndex);
            
                switch(index) 
                {
                    case 3355:
                        empty = element.id == 0;
                        break;
                    case 295224394:
                        empty = element.popupShownCount == 0;
                        break;
                    case 1647664425:
                        empty = StringHelper.isEmpty(element.popupSimpleName);
                        break;
                }
                // The first record with a value ends the scan, so a field is dropped only when
                // every record is empty for it. An empty list keeps all fields.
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
            indexArray = (int[]) ArrayUtils.withoutValue(indexArray, 0);
        }
        try
        {
            // Nothing was dropped, so the allIndex marker is written in place of all three keys.
            if(fieldHashes.length == indexArray.length) 
            {
                SerializeHelper.writeObject(allIndex, writer);
                for (Iterator iter = list.iterator(); iter.hasNext(); ) 
                {
                    PopupStatisticRecord e = (PopupStatisticRecord) iter.next();
                    
                    writer.writeVarInt(e.id, true);
                    writer.writeVarInt(e.popupShownCount, true);
                    writer.writeString(e.popupSimpleName);
                }
            } 
            else 
            {
                SerializeHelper.writeObject(indexArray, writer);
                for (Iterator iter = list.iterator(); iter.hasNext(); ) 
                {
                    PopupStatisticRecord e = (PopupStatisticRecord) iter.next();
                    
                    // Values are written in header order, one case per key, mirroring readArray's
                    // loop.
                    for(int indexAwareIndex:indexArray) 
                    {
                        switch(indexAwareIndex) 
                        {
                            case 3355:
                                writer.writeVarInt(e.id, true);
                                break;
                            case 295224394:
                                writer.writeVarInt(e.popupShownCount, true);
                                break;
                            case 1647664425:
                                writer.writeString(e.popupSimpleName);
                                break;
                        }
                    }
                }
            }
        }
        catch (IOException e)
        {
            // The output may already hold the header and some records when this is thrown.
            throw new RuntimeException(e);
        }
    }
    @Override
    public int getVersion()
    {
        // A fixed value reported through IArrayDataSerializer, independent of the field tables.
        return 1580861810;
    }
    @Override
    public Class getClazz()
    {
        // The element type that both methods cast every element to.
        return PopupStatisticRecord.class;
    }
}
