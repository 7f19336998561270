/*
 * Converts a CollectableSymbol to and from a SerializeDataOutput/SerializeDataInput stream, one
 * field at a time, with the fields in name order. read and write must handle the same fields in
 * the same order with the same encoding; otherwise every later field is read back misaligned.
 */
package com.belraren.gen.serialize.dataStored;

import com.belraren.api.CollectableSymbol;

import common.serialize.SerializeDataInput;
import common.serialize.SerializeDataOutput;
import common.serialize.SerializeHelper;

import java.io.IOException;

public class CollectableSymbolSerializator_1 extends SerializeHelper.ClassMapping {

    /**
     * Shared instance. This class adds no fields, so one object can serve every read and write.
     */
    public static final CollectableSymbolSerializator_1 INSTANCE = new CollectableSymbolSerializator_1();

    public CollectableSymbolSerializator_1() {
        super(CollectableSymbol.class, 0x4087);
    }

    @Override
    public Object read(SerializeDataInput in) throws IOException {
        CollectableSymbol obj = new CollectableSymbol();
        obj.sentenceToCollectSymbol = in.readString();
        obj.symbolIsCollectedDuriongLection = in.readBoolean();
        // The true flag passed here must match the one given to writeVarInt in write.
        obj.symbolSentenceId = in.readVarInt(true);
        obj.symbolToCollect = in.readString();
        return obj;
    }

    @Override
    public void write(Object obj, SerializeDataOutput out) throws IOException {
        CollectableSymbol objTyped = (CollectableSymbol) obj;
        out.writeString(objTyped.sentenceToCollectSymbol);
        out.writeBoolean(objTyped.symbolIsCollectedDuriongLection);
        out.writeVarInt(objTyped.symbolSentenceId, true);
        out.writeString(objTyped.symbolToCollect);
    }
}
