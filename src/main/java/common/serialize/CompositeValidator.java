/*
 * Runs each range read or write check through a fixed array of validators, calling them in array
 * order with the same arguments. An exception from one validator stops the ones after it.
 */
package common.serialize;

import common.util.array.IdGetter;

import java.util.ArrayList;

public final class CompositeValidator implements SerializeHelper.RangeReadWriteValidator {

   public final SerializeHelper.RangeReadWriteValidator[] validators;

   /**
    * The array reference is kept as given, so later changes to that array change which validators
    * run.
    */
   public CompositeValidator(SerializeHelper.RangeReadWriteValidator[] validators) {
      this.validators=validators;
   }

   @Override
   public <T extends IdGetter> void validateRead(String operationId, int idStartOfRange, int idEndOfRange, T[] data) {
      for (SerializeHelper.RangeReadWriteValidator v : validators) {
         v.validateRead(operationId, idStartOfRange, idEndOfRange, data);
      }
   }

   @Override
   public <T extends IdGetter> void validateWrite(String operationId, int idStartOfRange, int idEndOfRange, ArrayList<T> data) {
      for (SerializeHelper.RangeReadWriteValidator v : validators) {
         v.validateWrite(operationId, idStartOfRange, idEndOfRange, data);
      }
   }
}
