/*
 * Writes a list of PageEx objects as one block and reads it back: first a header int array, then
 * each element's field values. writeArray checks each field across all elements and drops any
 * field that is null, zero, false or empty in every element. If nothing is dropped, it writes the
 * allIndex marker and then every value in a fixed order; otherwise it writes the kept field keys
 * and, for each element, only those values in key order. readArray reads the header and fills new
 * PageEx objects with the matching read call per key, so both methods must keep the same field
 * order and value types.
 */
package com.belraren.gen.serialize.arrayStored;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.load.PageEx;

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
 * Has no instance fields, so both methods work only from their arguments and the static tables;
 * the shared instance below can serve every call.
 */
public class PageExArrayDataSerializer_1 implements IArrayDataSerializer
{
    // Marker index meaning every field is written in declaration order
    public static final int[] allIndex = new int[] {0};
    public static final String[] fieldNames = new String[] {
            "format"
            , "height"
            , "magFilter"
            , "minFilter"
            , "texture"
            , "textureName"
            , "uWrap"
            , "useMipMaps"
            , "vWrap"
            , "width"
            };
    /**
     * One key for each fieldNames entry, at the same position. These numbers are what the header
     * carries and what each switch in both methods matches on, so a changed key must change in all
     * three switches. No key may be 0, because writeArray uses 0 to mark a dropped slot and
     * allIndex is {0}.
     */
    public static final int[] fieldHashes = new int[] {
            -1268779017
            , -1221029593
            , 1132778155
            , -187049878
            , -1417816805
            , 1613545030
            , 110756447
            , -555699324
            , 111679968
            , 113126854
            };
    
    public static final PageExArrayDataSerializer_1 instance = new PageExArrayDataSerializer_1();
    
    @Override
    public Object[] readArray(Class memberType, SerializeDataInput reader, int dataCount)
    {
        // dataCount must equal the size of the list writeArray was given, because writeArray
        // writes no element count into this block.
        PageEx[] result = (PageEx[]) ArrayUtils.createArray(memberType, dataCount);
        try
        {
            // This is either allIndex or the kept keys in fieldHashes order. An empty array means
            // every field was dropped, and no value follows for any element.
            int[] indexArray = (int[]) SerializeHelper.readObject(reader);
            // Only the exact {0} array selects the fixed layout. A header of kept keys can never
            // be {0}, since writeArray removes every 0 from it.
            boolean pureData = indexArray != null && indexArray.length == 1 && indexArray[0] == 0;
            for(int entryIndex = 0; entryIndex < dataCount; entryIndex++) 
            {
                // Fields the header does not list keep whatever the PageEx no-arg constructor
                // gives them.
                PageEx element = new PageEx();
                result[entryIndex] = element;
                if(pureData)
                {
                    
                    // The order must match writeArray's fixed branch, because reading one field
                    // out of turn shifts every later value. The texture field is neither read here
                    // nor written there.
                    element.format = reader.readEnum(Pixmap.Format.values());
                    element.height = reader.readFloat();
                    element.magFilter = reader.readEnum(Texture.TextureFilter.values());
                    element.minFilter = reader.readEnum(Texture.TextureFilter.values());
                    element.textureName = reader.readString();
                    element.uWrap = reader.readEnum(Texture.TextureWrap.values());
                    element.useMipMaps = reader.readBoolean();
                    element.vWrap = reader.readEnum(Texture.TextureWrap.values());
                    element.width = reader.readFloat();
                } 
                else 
                {
                    int indexAwareCount = indexArray.length;
                    for(int indexAwareIndex = 0; indexAwareIndex < indexAwareCount; indexAwareIndex++) 
                    {
                        // Keys arrive in fieldHashes order minus dropped ones, and each case
                        // consumes exactly the value the matching writeArray case produced.
                        switch(indexArray[indexAwareIndex]) 
                        {
                            case -1268779017:
                                element.format = reader.readEnum(Pixmap.Format.values());
                                break;
                            case -1221029593:
                                element.height = reader.readFloat();
                                break;
                            case 1132778155:
                                element.magFilter = reader.readEnum(Texture.TextureFilter.values());
                                break;
                            case -187049878:
                                element.minFilter = reader.readEnum(Texture.TextureFilter.values());
                                break;
                            case 1613545030:
                                element.textureName = reader.readString();
                                break;
                            case 110756447:
                                element.uWrap = reader.readEnum(Texture.TextureWrap.values());
                                break;
                            case -555699324:
                                element.useMipMaps = reader.readBoolean();
                                break;
                            case 111679968:
                                element.vWrap = reader.readEnum(Texture.TextureWrap.values());
                                break;
                            case 113126854:
                                element.width = reader.readFloat();
                                break;
                        }
                    }
                }
            }
        }
        catch (IOException e)
        {
            // A read failure is rethrown unchecked, so no partly filled array is returned.
            throw new RuntimeException(e);
        }
        return result;
    }
    @Override
    public void writeArray(SerializeDataOutput writer, List list)
    {
        // A copy is needed so that zeroing dropped slots leaves the static fieldHashes table
        // unchanged.
        int[] indexArray = (int[]) ArrayUtils.copyInts(fieldHashes);
        boolean anyEmpty = false;
        // Drop fields that hold the default value in every element
        int indexAwareCount = fieldHashes.length;
        // For example, if all three pages in a list have useMipMaps false, that slot becomes 0 and
        // nine keys remain, so the key header is used. With an empty list, the inner loop never
        // runs and empty stays false, so every field is kept and the allIndex header is written
        // with no values.
        for(int indexAwareIndex = 0; indexAwareIndex < indexAwareCount; indexAwareIndex++) 
        {
            int index = fieldHashes[indexAwareIndex];
            int count = list.size();
            boolean empty = false;
            for(int entryIndex = 0; entryIndex < count; entryIndex++) 
            {
                PageEx element = (PageEx) list.get(entryIndex);
            
                // The texture key has no case, so empty stays false and it is kept in every
                // header. No value is written or read for it. Because 0.0f == -0.0f, a height or
                // width of -0.0 counts as empty, while NaN never does.
                switch(index) 
                {
                    case -1268779017:
                        empty = element.format == null;
                        break;
                    case -1221029593:
                        empty = 0.0f == element.height;
                        break;
                    case 1132778155:
                        empty = element.magFilter == null;
                        break;
                    case -187049878:
                        empty = element.minFilter == null;
                        break;
                    case 1613545030:
                        empty = StringHelper.isEmpty(element.textureName);
                        break;
                    case 110756447:
                        empty = element.uWrap == null;
                        break;
                    case -555699324:
                        empty = !element.useMipMaps;
                        break;
                    case 111679968:
                        empty = element.vWrap == null;
                        break;
                    case 113126854:
                        empty = 0.0f == element.width;
                        break;
                }
                // The loop stops at the first element that has a value, so empty can still be true
                // afterwards only if every element was empty.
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
            // Removes the 0 placeholders, and the remaining keys keep their fieldHashes order.
            indexArray = (int[]) ArrayUtils.withoutValue(indexArray, 0);
        }
        try
        {
            // Equal lengths mean nothing was dropped, so the one-entry allIndex marker stands in
            // for the full key list.
            if(fieldHashes.length == indexArray.length) 
            {
                SerializeHelper.writeObject(allIndex, writer);
                for (Iterator iter = list.iterator(); iter.hasNext(); ) 
                {
                    PageEx e = (PageEx) iter.next();
                    
                    // Nine values per element, in the same order readArray's pure-data branch
                    // reads them.
                    writer.writeEnum(e.format);
                    writer.writeFloat(e.height);
                    writer.writeEnum(e.magFilter);
                    writer.writeEnum(e.minFilter);
                    writer.writeString(e.textureName);
                    writer.writeEnum(e.uWrap);
                    writer.writeBoolean(e.useMipMaps);
                    writer.writeEnum(e.vWrap);
                    writer.writeFloat(e.width);
                }
            } 
            else 
            {
                SerializeHelper.writeObject(indexArray, writer);
                for (Iterator iter = list.iterator(); iter.hasNext(); ) 
                {
                    PageEx e = (PageEx) iter.next();
                    
                    // Each element writes the kept keys' values in header order, which is the
                    // order readArray consumes them.
                    indexAwareCount = indexArray.length;
                    for(int indexAwareIndex = 0; indexAwareIndex < indexAwareCount; indexAwareIndex++) 
                    {
                        switch(indexArray[indexAwareIndex]) 
                        {
                            case -1268779017:
                                writer.writeEnum(e.format);
                                break;
                            case -1221029593:
                                writer.writeFloat(e.height);
                                break;
                            case 1132778155:
                                writer.writeEnum(e.magFilter);
                                break;
                            case -187049878:
                                writer.writeEnum(e.minFilter);
                                break;
                            case 1613545030:
                                writer.writeString(e.textureName);
                                break;
                            case 110756447:
                                writer.writeEnum(e.uWrap);
                                break;
                            case -555699324:
                                writer.writeBoolean(e.useMipMaps);
                                break;
                            case 111679968:
                                writer.writeEnum(e.vWrap);
                                break;
                            case 113126854:
                                writer.writeFloat(e.width);
                                break;
                        }
                    }
                }
            }
        }
        catch (IOException e)
        {
            // After an IOException the output may already hold the header and only part of the
            // elements, so it is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
    @Override
    public int getVersion()
    {
        // A fixed value reported through IArrayDataSerializer. It is not computed from the field
        // tables in this class.
        return -1119450267;
    }
    @Override
    public Class getClazz()
    {
        // The element type that both methods cast every element to.
        return PageEx.class;
    }
}
