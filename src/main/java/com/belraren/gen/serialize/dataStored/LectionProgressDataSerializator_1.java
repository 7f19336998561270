/*
 * Converts a LectionProgressData to and from the serialize stream in one flat run of fields. The
 * four nested symbol records are written inline, each as the same four-field sequence that
 * CollectableSymbolSerializator_1 uses, followed by the progress counters and dates in name order.
 * The nested records carry no separate id or marker in this layout, so read must walk exactly the
 * sequence that write emits.
 */
package com.belraren.gen.serialize.dataStored;

import com.belraren.api.support.LectionProgressData;

import common.serialize.SerializeDataInput;
import common.serialize.SerializeDataOutput;
import common.serialize.SerializeHelper;

import java.io.IOException;

public class LectionProgressDataSerializator_1 extends SerializeHelper.ClassMapping {

    public static final LectionProgressDataSerializator_1 INSTANCE = new LectionProgressDataSerializator_1();

    public LectionProgressDataSerializator_1() {
        // Binds this mapping to LectionProgressData under the numeric id handed to ClassMapping.
        super(LectionProgressData.class, 0x470);
    }

    @Override
    public Object read(SerializeDataInput in) throws IOException {
        // read assigns into the nested records rather than creating them, so the
        // LectionProgressData constructor must already have created all four; if any one is null,
        // the assignment throws NullPointerException.
        LectionProgressData obj = new LectionProgressData();
        // First nested record, in the order sentence text, collected flag, sentence id, symbol
        // text; the next three records repeat this order exactly.
        obj.freeSentenceCollectibleSymbolInfo1.sentenceToCollectSymbol = in.readString();
        obj.freeSentenceCollectibleSymbolInfo1.symbolIsCollectedDuriongLection = in.readBoolean();
        obj.freeSentenceCollectibleSymbolInfo1.symbolSentenceId = in.readVarInt(true);
        obj.freeSentenceCollectibleSymbolInfo1.symbolToCollect = in.readString();
        obj.freeSentenceCollectibleSymbolInfo2.sentenceToCollectSymbol = in.readString();
        obj.freeSentenceCollectibleSymbolInfo2.symbolIsCollectedDuriongLection = in.readBoolean();
        obj.freeSentenceCollectibleSymbolInfo2.symbolSentenceId = in.readVarInt(true);
        obj.freeSentenceCollectibleSymbolInfo2.symbolToCollect = in.readString();
        obj.freeSentenceCollectibleSymbolInfo3.sentenceToCollectSymbol = in.readString();
        obj.freeSentenceCollectibleSymbolInfo3.symbolIsCollectedDuriongLection = in.readBoolean();
        obj.freeSentenceCollectibleSymbolInfo3.symbolSentenceId = in.readVarInt(true);
        obj.freeSentenceCollectibleSymbolInfo3.symbolToCollect = in.readString();
        // freeSymbol comes after the three numbered records, matching its name order; moving it in
        // only one of read or write would misalign every later field.
        obj.freeSymbol.sentenceToCollectSymbol = in.readString();
        obj.freeSymbol.symbolIsCollectedDuriongLection = in.readBoolean();
        obj.freeSymbol.symbolSentenceId = in.readVarInt(true);
        obj.freeSymbol.symbolToCollect = in.readString();
        // The two dates are read as full longs, while the page and pass counters are var-ints.
        obj.lastLectionFinishedDate = in.readLong();
        obj.lectionCurrentReadPage = in.readVarInt(true);
        obj.lectionPassCount = in.readVarInt(true);
        obj.lectionStartDate = in.readLong();
        obj.lectionStarted = in.readBoolean();
        return obj;
    }

    @Override
    public void write(Object obj, SerializeDataOutput out) throws IOException {
        // write dereferences every nested record, so a null one throws NullPointerException before
        // the remaining fields are written.
        LectionProgressData objTyped = (LectionProgressData) obj;
        out.writeString(objTyped.freeSentenceCollectibleSymbolInfo1.sentenceToCollectSymbol);
        out.writeBoolean(objTyped.freeSentenceCollectibleSymbolInfo1.symbolIsCollectedDuriongLection);
        out.writeVarInt(objTyped.freeSentenceCollectibleSymbolInfo1.symbolSentenceId, true);
        out.writeString(objTyped.freeSentenceCollectibleSymbolInfo1.symbolToCollect);
        out.writeString(objTyped.freeSentenceCollectibleSymbolInfo2.sentenceToCollectSymbol);
        out.writeBoolean(objTyped.freeSentenceCollectibleSymbolInfo2.symbolIsCollectedDuriongLection);
        out.writeVarInt(objTyped.freeSentenceCollectibleSymbolInfo2.symbolSentenceId, true);
        out.writeString(objTyped.freeSentenceCollectibleSymbolInfo2.symbolToCollect);
        out.writeString(objTyped.freeSentenceCollectibleSymbolInfo3.sentenceToCollectSymbol);
        out.writeBoolean(objTyped.freeSentenceCollectibleSymbolInfo3.symbolIsCollectedDuriongLection);
        out.writeVarInt(objTyped.freeSentenceCollectibleSymbolInfo3.symbolSentenceId, true);
        out.writeString(objTyped.freeSentenceCollectibleSymbolInfo3.symbolToCollect);
        out.writeString(objTyped.freeSymbol.sentenceToCollectSymbol);
        out.writeBoolean(objTyped.freeSymbol.symbolIsCollectedDuriongLection);
        out.writeVarInt(objTyped.freeSymbol.symbolSentenceId, true);
        out.writeString(objTyped.freeSymbol.symbolToCollect);
        // The tail must mirror read: date, page, pass count, start date, then the started flag
        // last.
        out.writeLong(objTyped.lastLectionFinishedDate);
        out.writeVarInt(objTyped.lectionCurrentReadPage, true);
        out.writeVarInt(objTyped.lectionPassCount, true);
        out.writeLong(objTyped.lectionStartDate);
        out.writeBoolean(objTyped.lectionStarted);
    }
}
