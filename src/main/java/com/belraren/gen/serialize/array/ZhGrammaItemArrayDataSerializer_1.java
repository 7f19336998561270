/*
 * Writes and reads a list of ZhGrammaItem objects as one block. writeArray first works out which
 * fields are empty in every element, then writes an int-array header and the field values of each
 * element. readArray reads that header back to decide which fields to fill. A header of exactly
 * {0} means all seven fields follow in a fixed order, and any other header lists the hashes of the
 * fields present in the order their values were written. Both methods must agree on field order
 * and on the write and read call used for each field type.
 */
package com.belraren.gen.serialize.array;

import common.serialize.IArrayDataSerializer;
import common.serialize.SerializeDataInput;
import common.serialize.SerializeDataOutput;
import common.serialize.SerializeHelper;
import common.util.array.ArrayUtils;
import common.util.lang.StringHelper;

import java.io.IOException;
import java.util.List;

import model.ZhGrammaGroup;
import model.ZhGrammaItem;

@SuppressWarnings("all")
public class ZhGrammaItemArrayDataSerializer_1 implements IArrayDataSerializer{ 
  /**
   * Header written when no field was dropped. The reader treats a one-element array holding 0 as
   * this case, and no entry of fieldHashes is 0, so a real header built from those hashes never
   * equals it.
   */
  public static final int[] allFieldsMarker = {0};
  public static final String[] fieldNames = {"data","data2","data3","data4","grammaId","id","type"};
  /**
   * Each hash sits at the same index as its name in fieldNames and is the key used in every switch
   * and in the header, so changing a value stops data written with the old value from being read
   * back.
   */
  public static final int[] fieldHashes = {3076010,95356360,95356361,95356362,98076838,3355,3575610};
  public static final ZhGrammaItemArrayDataSerializer_1 INSTANCE = new ZhGrammaItemArrayDataSerializer_1();

  @Override
  public int getVersion(){
    // A fixed constant returned unchanged; no method in this class reads it.
    return -612128869;
  }
  
  @Override
  public Class getClazz(){
    return ZhGrammaItem.class;
  }
  
  @Override
  @SuppressWarnings("unchecked")
  public void writeArray(SerializeDataOutput sdo,List list) {
    final int[] fieldHashes = this.fieldHashes;
    int[] _serHashes = ArrayUtils.copyInts(fieldHashes);
    { // 检查数据中的空字段
      boolean nullFieldsFound = false;
      int count = list.size();
      // A field is dropped only when every element holds its empty value. The inner loop stops at
      // the first element with a non-empty value, leaving findNull false. For an empty list the
      // inner loop never runs, findNull stays false, and all fields are kept.
      for(int fieldIndex=0;fieldIndex<fieldHashes.length;fieldIndex++){
        int fieldHash = fieldHashes[fieldIndex];
        boolean findNull = false;
        for(int i=0;i<count;i++){
          ZhGrammaItem data = (ZhGrammaItem)list.get(i);
          switch(fieldHash){
            case 3076010://data:String
              findNull = StringHelper.isEmpty(data.data);break;
            case 95356360://data2:String
              findNull = StringHelper.isEmpty(data.data2);break;
            case 95356361://data3:String
              findNull = StringHelper.isEmpty(data.data3);break;
            case 95356362://data4:String
              findNull = StringHelper.isEmpty(data.data4);break;
            case 98076838://grammaId:int
              // Zero counts as empty for int fields, so if every item has grammaId 0 the field is
              // left out and readers get whatever new ZhGrammaItem() sets.
              findNull = data.grammaId==0;break;
            case 3355://id:int
              findNull = data.id==0;break;
            case 3575610://type:GrammaType
              findNull = data.type==null;break;
            default:
              findNull = false;break;
          }
          if(!findNull){break;}
        }
        // A zero marks the slot of a dropped field for the removal step below.
        if(findNull){_serHashes[fieldIndex] = 0;nullFieldsFound = true;}
      }
      if(nullFieldsFound){
        _serHashes = ArrayUtils.withoutValue(_serHashes, 0);
      }
    }
    try{
      // 7 is the field count, so the full layout is chosen only when nothing was dropped. Example:
      // if every item has an empty data4, the header holds the six other hashes and each item
      // writes six values.
      if(7 == _serHashes.length){// 数据中没有空字段
        SerializeHelper.writeObject(allFieldsMarker,sdo);
        for(Object obj: list){
          ZhGrammaItem data = (ZhGrammaItem)obj;
          sdo.writeString(data.data);
          sdo.writeString(data.data2);
          sdo.writeString(data.data3);
          sdo.writeString(data.data4);
          sdo.writeVarInt(data.grammaId,true);
          sdo.writeVarInt(data.id,true);
          sdo.writeEnum(data.type);
        }
      }else{
        SerializeHelper.writeObject(_serHashes,sdo);
        for(Object obj: list){
          ZhGrammaItem data = (ZhGrammaItem)obj;
          // Values go out in header order, which the reader follows one for one.
          for(int serHashId : _serHashes){
            switch(serHashId){
              case 3076010://data:String
                sdo.writeString(data.data);break;
              case 95356360://data2:String
                sdo.writeString(data.data2);break;
              case 95356361://data3:String
                sdo.writeString(data.data3);break;
              case 95356362://data4:String
                sdo.writeString(data.data4);break;
              case 98076838://grammaId:int
                sdo.writeVarInt(data.grammaId,true);break;
              case 3355://id:int
                sdo.writeVarInt(data.id,true);break;
              case 3575610://type:GrammaType
                sdo.writeEnum(data.type);break;
            }
          }
        }
      }  
    }catch(IOException e){
      throw new RuntimeException(e);
    }
  }


  @Override
  public Object[] readArray(Class clazz,SerializeDataInput sdi, int num){
    ZhGrammaItem[] list = (ZhGrammaItem[])ArrayUtils.createArray(clazz,num);
    try{
      int[] diffArray = (int[])SerializeHelper.readObject(sdi);
      // The header applies to all num elements. This method reads no element count itself, so num
      // must equal the number of elements that were written.
      for(int i=0;i<num;i++){
        ZhGrammaItem data = new ZhGrammaItem();
        list[i] = data;
        if(diffArray != null 
          && diffArray.length == 1 
          && diffArray[0] == 0
          ){// 读入完整数据
          data.data = sdi.readString();
          data.data2 = sdi.readString();
          data.data3 = sdi.readString();
          data.data4 = sdi.readString();
          data.grammaId = sdi.readVarInt(true);
          data.id = sdi.readVarInt(true);
          data.type = sdi.readEnum(ZhGrammaGroup.GrammaType.values());
        }else{// 读入差分数据
          // Fields whose hash is missing from the header are not read and keep the values new
          // ZhGrammaItem() gave them.
          for(int hashKey:diffArray){
            switch(hashKey){
              case 3076010://data:String
                data.data = sdi.readString();break;
              case 95356360://data2:String
                data.data2 = sdi.readString();break;
              case 95356361://data3:String
                data.data3 = sdi.readString();break;
              case 95356362://data4:String
                data.data4 = sdi.readString();break;
              case 98076838://grammaId:int
                data.grammaId = sdi.readVarInt(true);break;
              case 3355://id:int
                data.id = sdi.readVarInt(true);break;
              case 3575610://type:GrammaType
                data.type = sdi.readEnum(ZhGrammaGroup.GrammaType.values());break;
          }
         }
        }// 读入
      }
    }catch(IOException e){
      throw new RuntimeException(e);
    }
    return list;
  }
}
