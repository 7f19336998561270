/*
 * Checks nothing. Each call only prints the operation id, the id range and the element count to
 * standard output, so it can sit in a CompositeValidator to trace range reads and writes without
 * changing them.
 */
package common.serialize;

import common.util.IArrayUtils;
import common.util.array.ArrayUtils;
import common.util.array.IdGetter;

import java.util.ArrayList;

public final class LoggingValidator implements SerializeHelper.RangeReadWriteValidator {
   @Override
   public <T extends IdGetter> void validateRead(String operationId, int idStartOfRange, int idEndOfRange, T[] data) {
      System.out.println("~~~SerializeHelper.validateRead " + operationId + "rs " + idStartOfRange + "->" + idEndOfRange + ": " + ArrayUtils.lengthOfArray(data));
   }

   @Override
   public <T extends IdGetter> void validateWrite(String operationId, int idStartOfRange, int idEndOfRange, ArrayList<T> data) {
      System.out.println("~~~SerializeHelper.validateRead " + operationId + "rs " + idStartOfRange + "->" + idEndOfRange + ": " + IArrayUtils.sizeOf(data));
   }
}
