/*
 * Writes and reads a list of ApplicationPlayerStatistics objects as one block of 17 fields:
 * sixteen int or long counters plus a String key. writeArray finds the fields that are empty in
 * every element and writes a header: the marker {0} when none are empty, otherwise the hashes of
 * the fields it keeps. It then writes each element's kept values in that order. readArray reads
 * the header once, builds num new objects, and fills either all 17 fields in the fixed order or
 * only the fields named in the header. The two methods must agree on field order and on the call
 * used for each field type.
 */
package com.belraren.gen.serialize.arrayStored;

import com.belraren.model.symbolStatistic.ApplicationPlayerStatistics;

import common.serialize.IArrayDataSerializer;
import common.serialize.SerializeDataInput;
import common.serialize.SerializeDataOutput;
import common.serialize.SerializeHelper;
import common.util.array.ArrayUtils;
import common.util.lang.StringHelper;

import java.io.IOException;
import java.util.List;

@SuppressWarnings("all")
public class ApplicationPlayerStatisticsArrayDataSerializer_1 implements IArrayDataSerializer{ 
  /**
   * Header meaning that all 17 fields follow in fixed order. A header built from the hash list can
   * never equal {0}, because no entry of fieldHashes is 0.
   */
  public static final int[] allFieldsMarker = {0};
  /**
   * Names in the same order as fieldHashes and as the fixed write and read order. The case
   * comments in the switches pair each hash with its name.
   */
  public static final String[] fieldNames = {"ResourceHardCashPurchaseDone","ResourceHardCashStartPurchase","app30SecodsUsedTimes","appLaunchCount","id","key","lectionFinished","lectionStarted","needConfirmToStartLection","noResourceToObtainItem","printSymbolCollectedWhileReading","printSymbolFromBlackboardPurchased","printSymbolsPresentReceived","videoRewardFromLectionEnd","videoRewardFromShop","videoRewardStartedFromLectionEnd","videoRewardStartedFromShop"};
  /**
   * Hashes used as field keys in the header and in every switch. Each value must be distinct and
   * non-zero, because zero marks a dropped slot and also forms the all-fields marker.
   */
  public static final int[] fieldHashes = {1170741071,857615831,1186313374,-1606757317,3355,106079,1291585200,-448316797,-817502367,2144390338,530450015,210538637,2041770862,962090321,-1048935574,-1373121378,1786429559};
  public static final ApplicationPlayerStatisticsArrayDataSerializer_1 INSTANCE = new ApplicationPlayerStatisticsArrayDataSerializer_1();

  @Override
  public int getVersion(){
    // A fixed constant returned unchanged; no method in this class reads it.
    return -1457667533;
  }
  
  @Override
  public Class getClazz(){
    // Gives the element type. readArray builds each element with new ApplicationPlayerStatistics()
    // directly, so this class is also what the passed clazz must create an array of.
    return ApplicationPlayerStatistics.class;
  }
  
  @Override
  @SuppressWarnings("unchecked")
  public void writeArray(SerializeDataOutput sdo,List list) {
    final int[] fieldHashes = this.fieldHashes;
    // Working header. Entries of dropped fields are set to 0 here and then taken out.
    int[] _serHashes = ArrayUtils.copyInts(fieldHashes);
    { // 检查数据中的空字段
      boolean nullFieldsFound = false;
      int count = list.size();
      // Each field is checked across the whole list. Example: with three elements whose
      // lectionFinished values are 0, 0, 5, the scan stops at the third with findNull false, so
      // the field is kept and all three values are written, zeros included.
      for(int fieldIndex=0;fieldIndex<fieldHashes.length;fieldIndex++){
        int fieldHash = fieldHashes[fieldIndex];
        boolean findNull = false;
        for(int i=0;i<count;i++){
          ApplicationPlayerStatistics data = (ApplicationPlayerStatistics)list.get(i);
          switch(fieldHash){
            case 1170741071://ResourceHardCashPurchaseDone:int
              findNull = data.ResourceHardCashPurchaseDone==0;break;
            case 857615831://ResourceHardCashStartPurchase:int
              findNull = data.ResourceHardCashStartPurchase==0;break;
            case 1186313374://app30SecodsUsedTimes:long
              // The long field counts as empty only at 0L. Negative values count as present.
              findNull = 0L==data.app30SecodsUsedTimes;break;
            case -1606757317://appLaunchCount:int
              findNull = data.appLaunchCount==0;break;
            case 3355://id:int
              findNull = data.id==0;break;
            case 106079://key:String
              // The key field is dropped only if StringHelper.isEmpty holds for it in every
              // element.
              findNull = StringHelper.isEmpty(data.key);break;
            case 1291585200://lectionFinished:int
              findNull = data.lectionFinished==0;break;
            case -448316797://lectionStarted:int
              findNull = data.lectionStarted==0;break;
            case -817502367://needConfirmToStartLection:int
              findNull = data.needConfirmToStartLection==0;break;
            case 2144390338://noResourceToObtainItem:int
              findNull = data.noResourceToObtainItem==0;break;
            case 530450015://printSymbolCollectedWhileReading:int
              findNull = data.printSymbolCollectedWhileReading==0;break;
            case 210538637://printSymbolFromBlackboardPurchased:int
              findNull = data.printSymbolFromBlackboardPurchased==0;break;
            case 2041770862://printSymbolsPresentReceived:int
              findNull = data.printSymbolsPresentReceived==0;break;
            case 962090321://videoRewardFromLectionEnd:int
              findNull = data.videoRewardFromLectionEnd==0;break;
            case -1048935574://videoRewardFromShop:int
              findNull = data.videoRewardFromShop==0;break;
            case -1373121378://videoRewardStartedFromLectionEnd:int
              findNull = data.videoRewardStartedFromLectionEnd==0;break;
            case 1786429559://videoRewardStartedFromShop:int
              findNull = data.videoRewardStartedFromShop==0;break;
            default:
              // Every case of fieldHashes is listed above, so this branch is not reached for the
              // table's own hashes and would treat any other value as present.
              findNull = false;break;
          }
          // One non-empty value is enough to keep the field, so later elements need not be
          // checked.
          if(!findNull){break;}
        }
        if(findNull){_serHashes[fieldIndex] = 0;nullFieldsFound = true;}
      }
      // Removal runs only when something was zeroed; otherwise the header keeps its full length of
      // 17.
      if(nullFieldsFound){
        _serHashes = ArrayUtils.withoutValue(_serHashes, 0);
      }
    }
    try{
      // 17 must equal the field count. If a field is added, this literal, both switches, both
      // fixed sequences and the two tables must all change together.
      if(17 == _serHashes.length){// 数据中没有空字段
        SerializeHelper.writeObject(allFieldsMarker,sdo);
        for(Object obj: list){
          ApplicationPlayerStatistics data = (ApplicationPlayerStatistics)obj;
          // Fixed order, matching fieldNames. The reader's full branch reads in exactly this
          // order, and the two sequences must stay identical.
          sdo.writeVarInt(data.ResourceHardCashPurchaseDone,true);
          sdo.writeVarInt(data.ResourceHardCashStartPurchase,true);
          // The only long field, written with writeLong, while the int fields use writeVarInt with
          // true. The reader pairs each with readLong and readVarInt(true), so the call for a
          // field must not change on one side only.
          sdo.writeLong(data.app30SecodsUsedTimes);
          sdo.writeVarInt(data.appLaunchCount,true);
          sdo.writeVarInt(data.id,true);
          sdo.writeString(data.key);
          sdo.writeVarInt(data.lectionFinished,true);
          sdo.writeVarInt(data.lectionStarted,true);
          sdo.writeVarInt(data.needConfirmToStartLection,true);
          sdo.writeVarInt(data.noResourceToObtainItem,true);
          sdo.writeVarInt(data.printSymbolCollectedWhileReading,true);
          sdo.writeVarInt(data.printSymbolFromBlackboardPurchased,true);
          sdo.writeVarInt(data.printSymbolsPresentReceived,true);
          sdo.writeVarInt(data.videoRewardFromLectionEnd,true);
          sdo.writeVarInt(data.videoRewardFromShop,true);
          sdo.writeVarInt(data.videoRewardStartedFromLectionEnd,true);
          sdo.writeVarInt(data.videoRewardStartedFromShop,true);
        }
      }else{
        // The header is written once before all elements. Example: if every element has key empty
        // and videoRewardFromShop 0, the header holds 15 hashes and each element writes 15 values.
        SerializeHelper.writeObject(_serHashes,sdo);
        for(Object obj: list){
          ApplicationPlayerStatistics data = (ApplicationPlayerStatistics)obj;
          // Each element writes its values in header order, so the reader can take them back with
          // no per-element marker.
          for(int serHashId : _serHashes){
            switch(serHashId){
              case 1170741071://ResourceHardCashPurchaseDone:int
                sdo.writeVarInt(data.ResourceHardCashPurchaseDone,true);break;
              case 857615831://ResourceHardCashStartPurchase:int
                sdo.writeVarInt(data.ResourceHardCashStartPurchase,true);break;
              case 1186313374://app30SecodsUsedTimes:long
                sdo.writeLong(data.app30SecodsUsedTimes);break;
              case -1606757317://appLaunchCount:int
                sdo.writeVarInt(data.appLaunchCount,true);break;
              case 3355://id:int
                sdo.writeVarInt(data.id,true);break;
              case 106079://key:String
                sdo.writeString(data.key);break;
              case 1291585200://lectionFinished:int
                sdo.writeVarInt(data.lectionFinished,true);break;
              case -448316797://lectionStarted:int
                sdo.writeVarInt(data.lectionStarted,true);break;
              case -817502367://needConfirmToStartLection:int
                sdo.writeVarInt(data.needConfirmToStartLection,true);break;
              case 2144390338://noResourceToObtainItem:int
                sdo.writeVarInt(data.noResourceToObtainItem,true);break;
              case 530450015://printSymbolCollectedWhileReading:int
                sdo.writeVarInt(data.printSymbolCollectedWhileReading,true);break;
              case 210538637://printSymbolFromBlackboardPurchased:int
                sdo.writeVarInt(data.printSymbolFromBlackboardPurchased,true);break;
              case 2041770862://printSymbolsPresentReceived:int
                sdo.writeVarInt(data.printSymbolsPresentReceived,true);break;
              case 962090321://videoRewardFromLectionEnd:int
                sdo.writeVarInt(data.videoRewardFromLectionEnd,true);break;
              case -1048935574://videoRewardFromShop:int
                sdo.writeVarInt(data.videoRewardFromShop,true);break;
              case -1373121378://videoRewardStartedFromLectionEnd:int
                sdo.writeVarInt(data.videoRewardStartedFromLectionEnd,true);break;
              case 1786429559://videoRewardStartedFromShop:int
                sdo.writeVarInt(data.videoRewardStartedFromShop,true);break;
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
    ApplicationPlayerStatistics[] list = (ApplicationPlayerStatistics[])ArrayUtils.createArray(clazz,num);
    try{
      // One header covers the whole block, and its form picks the branch below for every element.
      int[] diffArray = (int[])SerializeHelper.readObject(sdi);
      for(int i=0;i<num;i++){
        ApplicationPlayerStatistics data = new ApplicationPlayerStatistics();
        // The entry is stored before its fields are read. If an IOException ends the loop, it is
        // rethrown unchecked and the partly filled array is not returned.
        list[i] = data;
        // Only a one-element array holding 0 selects the fixed layout. An empty header, which the
        // writer produces when every field is empty in every element, takes the other branch and
        // reads nothing, so each object keeps its constructor values.
        if(diffArray != null 
          && diffArray.length == 1 
          && diffArray[0] == 0
          ){// 读入完整数据
          data.ResourceHardCashPurchaseDone = sdi.readVarInt(true);
          data.ResourceHardCashStartPurchase = sdi.readVarInt(true);
          // Must stay between the two hard-cash fields and appLaunchCount, matching the write
          // order, or every later field is read from the wrong bytes.
          data.app30SecodsUsedTimes = sdi.readLong();
          data.appLaunchCount = sdi.readVarInt(true);
          data.id = sdi.readVarInt(true);
          data.key = sdi.readString();
          data.lectionFinished = sdi.readVarInt(true);
          data.lectionStarted = sdi.readVarInt(true);
          data.needConfirmToStartLection = sdi.readVarInt(true);
          data.noResourceToObtainItem = sdi.readVarInt(true);
          data.printSymbolCollectedWhileReading = sdi.readVarInt(true);
          data.printSymbolFromBlackboardPurchased = sdi.readVarInt(true);
          data.printSymbolsPresentReceived = sdi.readVarInt(true);
          data.videoRewardFromLectionEnd = sdi.readVarInt(true);
          data.videoRewardFromShop = sdi.readVarInt(true);
          data.videoRewardStartedFromLectionEnd = sdi.readVarInt(true);
          data.videoRewardStartedFromShop = sdi.readVarInt(true);
        }else{// 读入差分数据
          // Hashes are taken in header order, which matches the writer's order. Fields not in the
          // header are left as the constructor set them, so an all-zero counter comes back as the
          // default rather than as a stored 0.
          for(int hashKey:diffArray){
            switch(hashKey){
              case 1170741071://ResourceHardCashPurchaseDone:int
                data.ResourceHardCashPurchaseDone = sdi.readVarInt(true);break;
              case 857615831://ResourceHardCashStartPurchase:int
                data.ResourceHardCashStartPurchase = sdi.readVarInt(true);break;
              case 1186313374://app30SecodsUsedTimes:long
                data.app30SecodsUsedTimes = sdi.readLong();break;
              case -1606757317://appLaunchCount:int
                data.appLaunchCount = sdi.readVarInt(true);break;
              case 3355://id:int
                data.id = sdi.readVarInt(true);break;
              case 106079://key:String
                data.key = sdi.readString();break;
              case 1291585200://lectionFinished:int
                data.lectionFinished = sdi.readVarInt(true);break;
              case -448316797://lectionStarted:int
                data.lectionStarted = sdi.readVarInt(true);break;
              case -817502367://needConfirmToStartLection:int
                data.needConfirmToStartLection = sdi.readVarInt(true);break;
              case 2144390338://noResourceToObtainItem:int
                data.noResourceToObtainItem = sdi.readVarInt(true);break;
              case 530450015://printSymbolCollectedWhileReading:int
                data.printSymbolCollectedWhileReading = sdi.readVarInt(true);break;
              case 210538637://printSymbolFromBlackboardPurchased:int
                data.printSymbolFromBlackboardPurchased = sdi.readVarInt(true);break;
              case 2041770862://printSymbolsPresentReceived:int
                data.printSymbolsPresentReceived = sdi.readVarInt(true);break;
              case 962090321://videoRewardFromLectionEnd:int
                data.videoRewardFromLectionEnd = sdi.readVarInt(true);break;
              case -1048935574://videoRewardFromShop:int
                data.videoRewardFromShop = sdi.readVarInt(true);break;
              case -1373121378://videoRewardStartedFromLectionEnd:int
                data.videoRewardStartedFromLectionEnd = sdi.readVarInt(true);break;
              case 1786429559://videoRewardStartedFromShop:int
                data.videoRewardStartedFromShop = sdi.readVarInt(true);break;
          }
         }
        }// 读入
      }
    }catch(IOException e){
      throw new RuntimeException(e);
    }
    // Returns exactly num entries, each a fresh object. The array comes from
    // ArrayUtils.createArray for the passed class.
    return list;
  }
}
