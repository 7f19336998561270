/*
 * Stores a Holder<Float> as one float and reads it back into a new FloatHolder. write casts to
 * FloatHolder, so the holder passed in must be one and must hold a non-null value.
 */
package common.serialize;

import com.belraren.FloatHolder;
import com.belraren.Holder;

import java.io.IOException;

public final class FloatHolderMapping extends SerializeHelper.ClassMapping<Holder<Float>> {
    protected FloatHolderMapping() {
        super(null, 0);
    }

    @Override
   public void write(Holder<Float> e, SerializeDataOutput out) throws IOException {
      out.writeFloat(((FloatHolder) e).getValue().floatValue());
   }

   @Override
   public Holder<Float> read(SerializeDataInput in) throws IOException {
      Holder<Float> holder = new FloatHolder();
      holder.setValue(in.readFloat());
      return holder;
   }
}
