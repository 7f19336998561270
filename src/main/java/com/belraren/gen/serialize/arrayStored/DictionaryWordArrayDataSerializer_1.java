/*
 * Writes and reads a list of DictionaryWord objects as one block of twelve String, byte, boolean
 * and int fields. writeArray drops every field that is empty in all elements, writes a header (the
 * marker {0} when none were dropped, otherwise the kept hashes), and then writes each element's
 * kept values in header order. readArray reads the header once and fills num fresh DictionaryWord
 * objects, reading either all twelve fields in the fixed order or only the listed ones. The types
 * and order on the two sides must match field for field.
 */
package com.belraren.gen.serialize.arrayStored;

import com.belraren.model.DictionaryWord;

import common.serialize.IArrayDataSerializer;
import common.serialize.SerializeDataInput;
import common.serialize.SerializeDataOutput;
import common.serialize.SerializeHelper;
import common.util.array.ArrayUtils;
import common.util.lang.StringHelper;

import java.io.IOException;
import java.util.List;

@SuppressWarnings("all")
public class DictionaryWordArrayDataSerializer_1 implements IArrayDataSerializer{ 
  /**
   * All-fields header. The reader recognises it only as a one-element array holding 0.
   */
  public static final int[] allFieldsMarker = {0};
  public static final String[] fieldNames = {"Definition","Hsk","IsDuoYin","Key","Pinyin","Strokes","Tones","WordTypes","classifiers","isHowToDrawAnimatedImage","radical","subtlexId"};
  /**
   * Field keys, at the same index as their names in fieldNames. None of them is 0, which keeps
   * them apart from the dropped-slot value and the all-fields marker.
   */
  public static final int[] fieldHashes = {979046771,72864,-581926294,75327,-1904268855,-216930021,80991521,-1410885777,-135648654,182596787,968810586,551409126};
  public static final DictionaryWordArrayDataSerializer_1 INSTANCE = new DictionaryWordArrayDataSerializer_1();

  @Override
  public int getVersion(){
    // A fixed constant returned unchanged; no method in this class reads it.
    return 1166032135;
  }
  
  @Override
  public Class getClazz(){
    return DictionaryWord.class;
  }
  
  @Override
  @SuppressWarnings("unchecked")
  public void writeArray(SerializeDataOutput sdo,List list) {
    final int[] fieldHashes = this.fieldHashes;
    int[] _serHashes = ArrayUtils.copyInts(fieldHashes);
    { // 检查数据中的空字段
      boolean nullFieldsFound = false;
      int count = list.size();
      // A field is left out only when its empty value appears in every element. An empty list
      // keeps all twelve fields, since the inner loop never runs.
      for(int fieldIndex=0;fieldIndex<fieldHashes.length;fieldIndex++){
        int fieldHash = fieldHashes[fieldIndex];
        boolean findNull = false;
        for(int i=0;i<count;i++){
          DictionaryWord data = (DictionaryWord)list.get(i);
          switch(fieldHash){
            case 979046771://Definition:String
              findNull = StringHelper.isEmpty(data.Definition);break;
            case 72864://Hsk:byte
              // Byte fields count as empty at 0, so a list where every Hsk is 0 writes no Hsk
              // values at all.
              findNull = data.Hsk==0;break;
            case -581926294://IsDuoYin:byte
              findNull = data.IsDuoYin==0;break;
            case 75327://Key:String
              findNull = StringHelper.isEmpty(data.Key);break;
            case -1904268855://Pinyin:String
              findNull = StringHelper.isEmpty(data.Pinyin);break;
            case -216930021://Strokes:byte
              findNull = data.Strokes==0;break;
            case 80991521://Tones:String
              findNull = StringHelper.isEmpty(data.Tones);break;
            case -1410885777://WordTypes:String
              findNull = StringHelper.isEmpty(data.WordTypes);break;
            case -135648654://classifiers:String
              findNull = StringHelper.isEmpty(data.classifiers);break;
            case 182596787://isHowToDrawAnimatedImage:boolean
              // For the boolean, false counts as empty. The field is dropped only if it is false
              // in every element.
              findNull = false == data.isHowToDrawAnimatedImage;break;
            case 968810586://radical:String
              findNull = StringHelper.isEmpty(data.radical);break;
            case 551409126://subtlexId:int
              findNull = data.subtlexId==0;break;
            default:
              findNull = false;break;
          }
          if(!findNull){break;}
        }
        // A zero slot is removed below, so the header length drops by one for each dropped field.
        if(findNull){_serHashes[fieldIndex] = 0;nullFieldsFound = true;}
      }
      if(nullFieldsFound){
        _serHashes = ArrayUtils.withoutValue(_serHashes, 0);
      }
    }
    try{
      // 12 is the field count, so the fixed layout is used only when nothing was dropped. Example:
      // if no element has classifiers or radical set, the header has ten hashes and each element
      // writes ten values.
      if(12 == _serHashes.length){// 数据中没有空字段
        SerializeHelper.writeObject(allFieldsMarker,sdo);
        for(Object obj: list){
          DictionaryWord data = (DictionaryWord)obj;
          sdo.writeString(data.Definition);
          // Byte fields use writeByte and readByte on the read side. Changing a field's type means
          // changing this call, the switch case and both read calls together.
          sdo.writeByte(data.Hsk);
          sdo.writeByte(data.IsDuoYin);
          sdo.writeString(data.Key);
          sdo.writeString(data.Pinyin);
          sdo.writeByte(data.Strokes);
          sdo.writeString(data.Tones);
          sdo.writeString(data.WordTypes);
          sdo.writeString(data.classifiers);
          sdo.writeBoolean(data.isHowToDrawAnimatedImage);
          sdo.writeString(data.radical);
          sdo.writeVarInt(data.subtlexId,true);
        }
      }else{
        // The header precedes all element data, and the reader needs it to know which values
        // follow for each element.
        SerializeHelper.writeObject(_serHashes,sdo);
        for(Object obj: list){
          DictionaryWord data = (DictionaryWord)obj;
          for(int serHashId : _serHashes){
            switch(serHashId){
              case 979046771://Definition:String
                sdo.writeString(data.Definition);break;
              case 72864://Hsk:byte
                sdo.writeByte(data.Hsk);break;
              case -581926294://IsDuoYin:byte
                sdo.writeByte(data.IsDuoYin);break;
              case 75327://Key:String
                sdo.writeString(data.Key);break;
              case -1904268855://Pinyin:String
                sdo.writeString(data.Pinyin);break;
              case -216930021://Strokes:byte
                sdo.writeByte(data.Strokes);break;
              case 80991521://Tones:String
                sdo.writeString(data.Tones);break;
              case -1410885777://WordTypes:String
                sdo.writeString(data.WordTypes);break;
              case -135648654://classifiers:String
                sdo.writeString(data.classifiers);break;
              case 182596787://isHowToDrawAnimatedImage:boolean
                sdo.writeBoolean(data.isHowToDrawAnimatedImage);break;
              case 968810586://radical:String
                sdo.writeString(data.radical);break;
              case 551409126://subtlexId:int
                sdo.writeVarInt(data.subtlexId,true);break;
            }
          }
        }
      }  
    }catch(IOException e){
      // Write errors are rethrown unchecked, so the caller cannot take a partial write for a
      // complete one.
      throw new RuntimeException(e);
    }
  }


  @Override
  public Object[] readArray(Class clazz,SerializeDataInput sdi, int num){
    DictionaryWord[] list = (DictionaryWord[])ArrayUtils.createArray(clazz,num);
    try{
      // One header for the whole block. The fixed branch is taken only for the exact {0} marker.
      int[] diffArray = (int[])SerializeHelper.readObject(sdi);
      for(int i=0;i<num;i++){
        DictionaryWord data = new DictionaryWord();
        // Each slot is filled with a new object before its fields are read, so fields not read
        // keep the constructor's values.
        list[i] = data;
        if(diffArray != null 
          && diffArray.length == 1 
          && diffArray[0] == 0
          ){// 读入完整数据
          // Reads in the same fixed order the writer used. Swapping any two lines here misreads
          // every field that follows.
          data.Definition = sdi.readString();
          data.Hsk = sdi.readByte();
          data.IsDuoYin = sdi.readByte();
          data.Key = sdi.readString();
          data.Pinyin = sdi.readString();
          data.Strokes = sdi.readByte();
          data.Tones = sdi.readString();
          data.WordTypes = sdi.readString();
          data.classifiers = sdi.readString();
          data.isHowToDrawAnimatedImage = sdi.readBoolean();
          data.radical = sdi.readString();
          data.subtlexId = sdi.readVarInt(true);
        }else{// 读入差分数据
          // Reads only the fields named in the header, in header order, which is the order the
          // writer used for each element.
          for(int hashKey:diffArray){
            switch(hashKey){
              case 979046771://Definition:String
                data.Definition = sdi.readString();break;
              case 72864://Hsk:byte
                data.Hsk = sdi.readByte();break;
              case -581926294://IsDuoYin:byte
                data.IsDuoYin = sdi.readByte();break;
              case 75327://Key:String
                data.Key = sdi.readString();break;
              case -1904268855://Pinyin:String
                data.Pinyin = sdi.readString();break;
              case -216930021://Strokes:byte
                data.Strokes = sdi.readByte();break;
              case 80991521://Tones:String
                data.Tones = sdi.readString();break;
              case -1410885777://WordTypes:String
                data.WordTypes = sdi.readString();break;
              case -135648654://classifiers:String
                data.classifiers = sdi.readString();break;
              case 182596787://isHowToDrawAnimatedImage:boolean
                data.isHowToDrawAnimatedImage = sdi.readBoolean();break;
              case 968810586://radical:String
                data.radical = sdi.readString();break;
              case 551409126://subtlexId:int
                data.subtlexId = sdi.readVarInt(true);break;
          }
         }
        }// 读入
      }
    }catch(IOException e){
      throw new RuntimeException(e);
    }
    // Returns num freshly built objects in the order they were read.
    return list;
  }
}
