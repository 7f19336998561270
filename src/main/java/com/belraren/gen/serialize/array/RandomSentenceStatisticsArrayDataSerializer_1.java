/*
 * Converts arrays of RandomSentenceStatistics to and from a stream, using the same scheme as the
 * MActor serializer. writeArray drops fields that hold their default in every element and writes a
 * selector of the remaining field hashes, or {0} when all 10 are kept, followed by each element's
 * values. readArray reads the selector and fills new objects in that order. Both methods print an
 * IOException's stack trace before rethrowing it unchecked. The two date fields go through
 * writeLong and readLong, the key as a string, and all other fields as variable-length ints.
 */
package com.belraren.gen.serialize.array;

import com.belraren.model.symbolStatistic.RandomSentenceStatistics;

import common.serialize.IArrayDataSerializer;
import common.serialize.SerializeDataInput;
import common.serialize.SerializeDataOutput;
import common.serialize.SerializeHelper;
import common.util.array.ArrayUtils;
import common.util.lang.StringHelper;

import java.io.IOException;
import java.util.List;

public class RandomSentenceStatisticsArrayDataSerializer_1 implements IArrayDataSerializer {

  /**
   * Field names in the full layout order, matched by position with FIELD_HASHES; the default read
   * and write branches follow this order.
   */
  public static final String[] FIELD_NAMES = new String[]{"combineSentenceFromWordsTotalExercisesCompletedCount", "combineSentenceFromWordsTotalSymbolsEnteredCorrectCount", "exercisePassCount", "exerciseStartDate", "exerciseStartedCount", "id", "key", "lastExerciseFinishedDate", "typingExercisesFramesSymbolsTypedCount", "typingExercisesTotalCompletedCount",};
  /**
   * Selector identifiers, one per field; none equals 0, so 0 can mark a dropped field and {0} can
   * mean all fields without a clash.
   */
  public static final int[] FIELD_HASHES = new int[]{-425193160, -1626815448, 2100990086, 947378232, 378706694, 3355, 106079, 1424657646, -1561098122, -1176990364,};
  /**
   * Written when no field is dropped; readArray treats a selector that is exactly one 0 as the
   * full ten-field layout.
   */
  public static final int[] DEFAULT_SELECTOR = new int[]{0};

  public static final RandomSentenceStatisticsArrayDataSerializer_1 INSTANCE = new RandomSentenceStatisticsArrayDataSerializer_1();


  /**
   * Reads length elements after one shared selector; each element's values follow the previous
   * element's without separators, so length and selector must match what writeArray wrote.
   */
  @Override
  @SuppressWarnings("unchecked")
  public Object[] readArray(final Class clazz, final SerializeDataInput data, final int length) {

    // clazz decides the runtime array type, and the cast needs it to give a
    // RandomSentenceStatistics array.
    final RandomSentenceStatistics[] array = (RandomSentenceStatistics[]) ArrayUtils.createArray(clazz, length);
    try {
      // {0} selects the full layout; any other array lists the kept field hashes in write order.
      final int[] selector = (int[]) SerializeHelper.readObject(data);

      for (int i = 0; i < length; i++) {
        final RandomSentenceStatistics obj = new RandomSentenceStatistics();
        // The element is stored before its fields are read. On an IOException, no array is
        // returned.
        array[i] = obj;

        // Example: selector {3355, 106079} reads id and then key for each element; fields not
        // listed keep the values the constructor gave.
        if (selector != null && selector.length == 1 && selector[0] == 0) {
          // default selector
          obj.combineSentenceFromWordsTotalExercisesCompletedCount = data.readVarInt(true);
          obj.combineSentenceFromWordsTotalSymbolsEnteredCorrectCount = data.readVarInt(true);
          obj.exercisePassCount = data.readVarInt(true);
          // Read with readLong to match writeLong in writeArray; reading it as a varint would
          // shift every later field.
          obj.exerciseStartDate = data.readLong();
          obj.exerciseStartedCount = data.readVarInt(true);
          obj.id = data.readVarInt(true);
          obj.key = data.readString();
          obj.lastExerciseFinishedDate = data.readLong();
          obj.typingExercisesFramesSymbolsTypedCount = data.readVarInt(true);
          obj.typingExercisesTotalCompletedCount = data.readVarInt(true);
        } else {
          // read by selector
          final int length2 = selector.length;
          for (int j = 0; j < length2; j++) {
            // Each selector entry picks one field; the read order follows the selector, which
            // matches the write order.
            switch (selector[j]) {
              default:
                break;
              case -425193160:
                obj.combineSentenceFromWordsTotalExercisesCompletedCount = data.readVarInt(true);
                break;
              case -1626815448:
                obj.combineSentenceFromWordsTotalSymbolsEnteredCorrectCount = data.readVarInt(true);
                break;
              case 2100990086:
                obj.exercisePassCount = data.readVarInt(true);
                break;
              case 947378232:
                obj.exerciseStartDate = data.readLong();
                break;
              case 378706694:
                obj.exerciseStartedCount = data.readVarInt(true);
                break;
              case 3355:
                obj.id = data.readVarInt(true);
                break;
              case 106079:
                obj.key = data.readString();
                break;
              case 1424657646:
                obj.lastExerciseFinishedDate = data.readLong();
                break;
              case -1561098122:
                obj.typingExercisesFramesSymbolsTypedCount = data.readVarInt(true);
                break;
              case -1176990364:
                obj.typingExercisesTotalCompletedCount = data.readVarInt(true);
                break;
            }
          }
        }
      }
    } catch (IOException e) {
      // The exception is printed and rethrown unchecked, so the caller never gets a partly read
      // array.
      e.printStackTrace();
      throw new RuntimeException(e);
    }
    return array;
  }

  /**
   * A field is left out only if every element in the list holds its default, so omitting it loses
   * no value.
   */
  @Override
  public void writeArray(final SerializeDataOutput data, final List array) {
    boolean requiresSelector = false;
    // Copy so that FIELD_HASHES itself is not changed; dropped entries become 0 and are filtered
    // out afterwards.
    int[] selector = ArrayUtils.copyInts(FIELD_HASHES);

    final int length = FIELD_HASHES.length;
    for (int i = 0; i < length; i++) {
      final int hash = FIELD_HASHES[i];

      // With an empty list the inner loop never runs, flag stays false, no field is dropped and
      // the default selector is written with no element data.
      boolean flag = false;
      final int length2 = array.size();
      for (int j = 0; j < length2; j++) {
        final RandomSentenceStatistics obj = (RandomSentenceStatistics) array.get(j);

        // Defaults tested: zero for the int counts and id, 0L for the two dates, and an empty key
        // as StringHelper.isEmpty judges it.
        switch (hash) {
          default:
            flag = false;
            break;
          case -425193160:
            flag = (obj.combineSentenceFromWordsTotalExercisesCompletedCount == 0);
            break;
          case -1626815448:
            flag = (obj.combineSentenceFromWordsTotalSymbolsEnteredCorrectCount == 0);
            break;
          case 2100990086:
            flag = (obj.exercisePassCount == 0);
            break;
          case 947378232:
            flag = (0L == obj.exerciseStartDate);
            break;
          case 378706694:
            flag = (obj.exerciseStartedCount == 0);
            break;
          case 3355:
            flag = (obj.id == 0);
            break;
          case 106079:
            flag = StringHelper.isEmpty(obj.key);
            break;
          case 1424657646:
            flag = (0L == obj.lastExerciseFinishedDate);
            break;
          case -1561098122:
            flag = (obj.typingExercisesFramesSymbolsTypedCount == 0);
            break;
          case -1176990364:
            flag = (obj.typingExercisesTotalCompletedCount == 0);
            break;
        }
        // The first element with a non-default value ends the scan, so flag stays true only when
        // all elements match.
        if (!flag) {
          break;
        }
      }
      // Example: if every element has key empty and lastExerciseFinishedDate 0, those two entries
      // become 0 and eight hashes remain, so the else branch below writes eight values per
      // element.
      if (flag) {
        selector[i] = 0;
        requiresSelector = true;
      }
    }

    if (requiresSelector) {
      selector = ArrayUtils.withoutValue(selector, 0);
    }

    try {
      // Ten hashes left means nothing was dropped, and the one-entry {0} marker is written instead
      // of all ten.
      if (10 == selector.length) {
        // default selector

        SerializeHelper.writeObject(DEFAULT_SELECTOR, data);
        final int length2 = array.size();
        for (int i = 0; i < length2; i++) {
          final RandomSentenceStatistics obj = (RandomSentenceStatistics) array.get(i);

          data.writeVarInt(obj.combineSentenceFromWordsTotalExercisesCompletedCount, true);
          data.writeVarInt(obj.combineSentenceFromWordsTotalSymbolsEnteredCorrectCount, true);
          data.writeVarInt(obj.exercisePassCount, true);
          data.writeLong(obj.exerciseStartDate);
          data.writeVarInt(obj.exerciseStartedCount, true);
          data.writeVarInt(obj.id, true);
          data.writeString(obj.key);
          data.writeLong(obj.lastExerciseFinishedDate);
          data.writeVarInt(obj.typingExercisesFramesSymbolsTypedCount, true);
          data.writeVarInt(obj.typingExercisesTotalCompletedCount, true);
        }
      } else {
        // write only the selected fields

        SerializeHelper.writeObject(selector, data);
        // Each element's values follow in selector order, which is the order readArray's selector
        // loop expects.
        final int length2 = array.size();
        for (int i = 0; i < length2; i++) {
          final RandomSentenceStatistics obj = (RandomSentenceStatistics) array.get(i);

          final int length3 = selector.length;
          for (int j = 0; j < length3; j++) {
            switch (selector[j]) {
              default:
                break;
              case -425193160:
                data.writeVarInt(obj.combineSentenceFromWordsTotalExercisesCompletedCount, true);
                break;
              case -1626815448:
                data.writeVarInt(obj.combineSentenceFromWordsTotalSymbolsEnteredCorrectCount, true);
                break;
              case 2100990086:
                data.writeVarInt(obj.exercisePassCount, true);
                break;
              case 947378232:
                data.writeLong(obj.exerciseStartDate);
                break;
              case 378706694:
                data.writeVarInt(obj.exerciseStartedCount, true);
                break;
              case 3355:
                data.writeVarInt(obj.id, true);
                break;
              case 106079:
                data.writeString(obj.key);
                break;
              case 1424657646:
                data.writeLong(obj.lastExerciseFinishedDate);
                break;
              case -1561098122:
                data.writeVarInt(obj.typingExercisesFramesSymbolsTypedCount, true);
                break;
              case -1176990364:
                data.writeVarInt(obj.typingExercisesTotalCompletedCount, true);
                break;
            }
          }
        }
      }
    } catch (IOException e) {
      // The output may already hold part of the array when this is reached.
      e.printStackTrace();
      throw new RuntimeException(e);
    }
  }

  @Override
  public int getVersion() {
    return -787475618;
  }

  /**
   * The type readArray instantiates and writeArray casts each list element to.
   */
  @Override
  public Class getClazz() {
    return RandomSentenceStatistics.class;
  }
}
