/*
 * Stores a Holder<Integer> as a variable-length int and reads it back into a new IntHolder. Both
 * sides pass true to writeVarInt and readVarInt, so they agree on the encoding. write expects an
 * IntHolder with a non-null value.
 */
package common.serialize;

import com.belraren.Holder;
import com.belraren.IntHolder;

import java.io.IOException;

public final class IntHolderMapping extends SerializeHelper.ClassMapping<Holder<Integer>> {
    protected IntHolderMapping() {
        super(null, 0);
    }

    @Override
    public void write(Holder<Integer> e, SerializeDataOutput out) throws IOException {
       out.writeVarInt( ((IntHolder) e).getValue().intValue(),true);
   }

   @Override
   public Holder<Integer> read(SerializeDataInput in) throws IOException {
      Holder<Integer> holder = new IntHolder();
      holder.setValue(in.readVarInt(true));
      return holder;
   }
}
