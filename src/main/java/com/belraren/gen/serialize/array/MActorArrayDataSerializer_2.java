/*
 * Converts arrays of MActor to and from a compact stream. writeArray first finds which fields hold
 * a non-default value in at least one element, then writes a field selector followed by each
 * element's values for just those fields. readArray reads that selector back and fills new MActor
 * objects in the same field order. A selector of {0} means all 18 fields are present in the fixed
 * FIELD_NAMES order, so both methods must keep that order and the same hash-to-field mapping.
 */
package com.belraren.gen.serialize.array;

import com.badlogic.gdx.model.MActor;

import common.serialize.IArrayDataSerializer;
import common.serialize.SerializeDataInput;
import common.serialize.SerializeDataOutput;
import common.serialize.SerializeHelper;
import common.util.array.ArrayUtils;
import common.util.lang.StringHelper;

import java.io.IOException;
import java.util.List;

public class MActorArrayDataSerializer_2 implements IArrayDataSerializer {

  /**
   * Field names in the order used for the full layout; each entry pairs by position with
   * FIELD_HASHES, and the read and write code lists the fields in this same order.
   */
  public static final String[] FIELD_NAMES = new String[]{"clazz", "color", "createWhenNeeded", "fontName", "fontNamePsd", "fontSize", "h", "id", "isHidden", "name", "parentId", "properties", "resourceId", "resourceId2", "text", "w", "x", "y",};
  /**
   * Identifiers written into the selector, one per field in FIELD_NAMES order; none is 0, which
   * lets writeArray use 0 to mark a dropped field and lets {0} stand for the full layout without a
   * clash.
   */
  public static final int[] FIELD_HASHES = new int[]{94743128, 94842723, 2019360171, 365443962, -800942873, 365601008, 104, 3355, -543453324, 3373707, 1175162725, -926053069, -1345650231, 1234515849, 3556653, 119, 120, 121,};
  /**
   * Written in place of the full 18-hash list when every field is kept; readArray recognises it as
   * a single 0 and then reads all fields in fixed order.
   */
  public static final int[] DEFAULT_SELECTOR = new int[]{0};

  /**
   * Shared instance; the class has no instance fields, so one object serves every call.
   */
  public static final MActorArrayDataSerializer_2 INSTANCE = new MActorArrayDataSerializer_2();


  /**
   * Reads length elements written by writeArray: the selector comes once for the whole array, then
   * each element's values follow one after another in selector order, so a wrong length or
   * selector misaligns every later read.
   */
  @Override
  @SuppressWarnings("unchecked")
  public Object[] readArray(final Class clazz, final SerializeDataInput data, final int length) {

    // The array is created from clazz, so the cast holds only when clazz yields an MActor array.
    final MActor[] array = (MActor[]) ArrayUtils.createArray(clazz, length);
    try {
      // Read once and shared by every element; it is either {0} for the full layout or the list of
      // kept field hashes.
      final int[] selector = (int[]) SerializeHelper.readObject(data);

      for (int i = 0; i < length; i++) {
        final MActor obj = new MActor();
        // The element is stored before its fields are read. On an IOException, no array is
        // returned.
        array[i] = obj;

        // Example: a selector of {0} reads all 18 fields here, while {104, 3355} reads only h and
        // then id for each element, leaving the other fields as the constructor set them.
        if (selector != null && selector.length == 1 && selector[0] == 0) {
          // default selector
          obj.clazz = data.readString();
          obj.color = data.readVarInt(true);
          obj.createWhenNeeded = data.readBoolean();
          obj.fontName = data.readString();
          obj.fontNamePsd = data.readString();
          obj.fontSize = data.readByte();
          obj.h = data.readVarInt(true);
          obj.id = data.readVarInt(true);
          obj.isHidden = data.readBoolean();
          obj.name = data.readString();
          obj.parentId = data.readVarInt(true);
          obj.properties = data.readString();
          obj.resourceId = data.readVarInt(true);
          obj.resourceId2 = data.readVarInt(true);
          obj.text = data.readString();
          obj.w = data.readVarInt(true);
          obj.x = data.readVarInt(true);
          obj.y = data.readVarInt(true);
        } else {
          // read by selector
          final int length2 = selector.length;
          // The order of hashes in the selector decides the read order, which is the order
          // writeArray wrote them in.
          for (int j = 0; j < length2; j++) {
            switch (selector[j]) {
              default:
                break;
              case 94743128:
                obj.clazz = data.readString();
                break;
              case 94842723:
                obj.color = data.readVarInt(true);
                break;
              case 2019360171:
                obj.createWhenNeeded = data.readBoolean();
                break;
              case 365443962:
                obj.fontName = data.readString();
                break;
              case -800942873:
                obj.fontNamePsd = data.readString();
                break;
              case 365601008:
                obj.fontSize = data.readByte();
                break;
              case 104:
                obj.h = data.readVarInt(true);
                break;
              case 3355:
                obj.id = data.readVarInt(true);
                break;
              case -543453324:
                obj.isHidden = data.readBoolean();
                break;
              case 3373707:
                obj.name = data.readString();
                break;
              case 1175162725:
                obj.parentId = data.readVarInt(true);
                break;
              case -926053069:
                obj.properties = data.readString();
                break;
              case -1345650231:
                obj.resourceId = data.readVarInt(true);
                break;
              case 1234515849:
                obj.resourceId2 = data.readVarInt(true);
                break;
              case 3556653:
                obj.text = data.readString();
                break;
              case 119:
                obj.w = data.readVarInt(true);
                break;
              case 120:
                obj.x = data.readVarInt(true);
                break;
              case 121:
                obj.y = data.readVarInt(true);
                break;
            }
          }
        }
      }
    } catch (IOException e) {
      // The exception is rethrown unchecked, so the caller never gets a partly read array.
      throw new RuntimeException(e);
    }
    return array;
  }

  /**
   * Writes a selector and then the elements' values; a field is dropped from the selector only
   * when every element in the list holds its default value, so readArray needs no data for it.
   */
  @Override
  public void writeArray(final SerializeDataOutput data, final List array) {
    boolean requiresSelector = false;
    // Working copy of the hashes; dropped fields are set to 0 here and filtered out later, which
    // keeps the remaining hashes in FIELD_NAMES order.
    int[] selector = ArrayUtils.copyInts(FIELD_HASHES);

    final int length = FIELD_HASHES.length;
    for (int i = 0; i < length; i++) {
      final int hash = FIELD_HASHES[i];

      // Stays false for an empty list, so with no elements no field is dropped and the default
      // selector is written.
      boolean flag = false;
      final int length2 = array.size();
      for (int j = 0; j < length2; j++) {
        final MActor obj = (MActor) array.get(j);

        // Each case checks whether this element holds the field's default: an empty string as
        // StringHelper.isEmpty judges it, zero for numbers, or false for booleans.
        switch (hash) {
          default:
            flag = false;
            break;
          case 94743128:
            flag = StringHelper.isEmpty(obj.clazz);
            break;
          case 94842723:
            flag = (obj.color == 0);
            break;
          case 2019360171:
            flag = !obj.createWhenNeeded;
            break;
          case 365443962:
            flag = StringHelper.isEmpty(obj.fontName);
            break;
          case -800942873:
            flag = StringHelper.isEmpty(obj.fontNamePsd);
            break;
          case 365601008:
            flag = (obj.fontSize == 0);
            break;
          case 104:
            flag = (obj.h == 0);
            break;
          case 3355:
            flag = (obj.id == 0);
            break;
          case -543453324:
            flag = !obj.isHidden;
            break;
          case 3373707:
            flag = StringHelper.isEmpty(obj.name);
            break;
          case 1175162725:
            flag = (obj.parentId == 0);
            break;
          case -926053069:
            flag = StringHelper.isEmpty(obj.properties);
            break;
          case -1345650231:
            flag = (obj.resourceId == 0);
            break;
          case 1234515849:
            flag = (obj.resourceId2 == 0);
            break;
          case 3556653:
            flag = StringHelper.isEmpty(obj.text);
            break;
          case 119:
            flag = (obj.w == 0);
            break;
          case 120:
            flag = (obj.x == 0);
            break;
          case 121:
            flag = (obj.y == 0);
            break;
        }
        // Stops at the first element with a real value, so flag ends true only if all elements had
        // the default.
        if (!flag) {
          break;
        }
      }
      // Example: if both elements of a list have text empty and isHidden false, the entries for
      // isHidden and text become 0 here and 16 hashes remain.
      if (flag) {
        selector[i] = 0;
        requiresSelector = true;
      }
    }

    if (requiresSelector) {
      selector = ArrayUtils.withoutValue(selector, 0);
    }

    try {
      // Compares with the 18 fields: if none was dropped, the short {0} marker replaces the full
      // hash list.
      if (18 == selector.length) {
        // default selector

        SerializeHelper.writeObject(DEFAULT_SELECTOR, data);
        // Values are written in the fixed FIELD_NAMES order that readArray's default branch reads;
        // strings use writeString, fontSize a single byte, booleans writeBoolean and the other
        // numbers writeVarInt.
        final int length2 = array.size();
        for (int i = 0; i < length2; i++) {
          final MActor obj = (MActor) array.get(i);

          data.writeString(obj.clazz);
          data.writeVarInt(obj.color, true);
          data.writeBoolean(obj.createWhenNeeded);
          data.writeString(obj.fontName);
          data.writeString(obj.fontNamePsd);
          data.writeByte(obj.fontSize);
          data.writeVarInt(obj.h, true);
          data.writeVarInt(obj.id, true);
          data.writeBoolean(obj.isHidden);
          data.writeString(obj.name);
          data.writeVarInt(obj.parentId, true);
          data.writeString(obj.properties);
          data.writeVarInt(obj.resourceId, true);
          data.writeVarInt(obj.resourceId2, true);
          data.writeString(obj.text);
          data.writeVarInt(obj.w, true);
          data.writeVarInt(obj.x, true);
          data.writeVarInt(obj.y, true);
        }
      } else {
        // write only the selected fields

        SerializeHelper.writeObject(selector, data);
        // For the 16-hash example above, each element gets 16 values, in the order of the hashes
        // in the selector.
        final int length2 = array.size();
        for (int i = 0; i < length2; i++) {
          final MActor obj = (MActor) array.get(i);

          final int length3 = selector.length;
          for (int j = 0; j < length3; j++) {
            switch (selector[j]) {
              default:
                break;
              case 94743128:
                data.writeString(obj.clazz);
                break;
              case 94842723:
                data.writeVarInt(obj.color, true);
                break;
              case 2019360171:
                data.writeBoolean(obj.createWhenNeeded);
                break;
              case 365443962:
                data.writeString(obj.fontName);
                break;
              case -800942873:
                data.writeString(obj.fontNamePsd);
                break;
              case 365601008:
                data.writeByte(obj.fontSize);
                break;
              case 104:
                data.writeVarInt(obj.h, true);
                break;
              case 3355:
                data.writeVarInt(obj.id, true);
                break;
              case -543453324:
                data.writeBoolean(obj.isHidden);
                break;
              case 3373707:
                data.writeString(obj.name);
                break;
              case 1175162725:
                data.writeVarInt(obj.parentId, true);
                break;
              case -926053069:
                data.writeString(obj.properties);
                break;
              case -1345650231:
                data.writeVarInt(obj.resourceId, true);
                break;
              case 1234515849:
                data.writeVarInt(obj.resourceId2, true);
                break;
              case 3556653:
                data.writeString(obj.text);
                break;
              case 119:
                data.writeVarInt(obj.w, true);
                break;
              case 120:
                data.writeVarInt(obj.x, true);
                break;
              case 121:
                data.writeVarInt(obj.y, true);
                break;
            }
          }
        }
      }
    } catch (IOException e) {
      // The output may already hold part of the array when this is thrown.
      throw new RuntimeException(e);
    }
  }

  @Override
  public int getVersion() {
    return -1904220864;
  }

  /**
   * The class readArray instantiates and writeArray casts each list element to.
   */
  @Override
  public Class getClazz() {
    return MActor.class;
  }
}
