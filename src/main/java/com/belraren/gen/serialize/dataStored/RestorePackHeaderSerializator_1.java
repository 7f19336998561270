/*
 * Converts a RestorePackHeader to and from the serialize stream, field by field in name order. The
 * counters, version, level and store counter go out as var-ints with the true flag. The score and
 * pack date go out as full longs, and the three names go out as strings. read rebuilds a new
 * header by consuming exactly this sequence, so adding or reordering a field means changing both
 * methods together.
 */
package com.belraren.gen.serialize.dataStored;

import com.belraren.api.support.RestorePackHeader;

import common.serialize.SerializeDataInput;
import common.serialize.SerializeDataOutput;
import common.serialize.SerializeHelper;

import java.io.IOException;

public class RestorePackHeaderSerializator_1 extends SerializeHelper.ClassMapping {

    public static final RestorePackHeaderSerializator_1 INSTANCE = new RestorePackHeaderSerializator_1();

    public RestorePackHeaderSerializator_1() {
        // Binds this mapping to RestorePackHeader under the numeric id handed to ClassMapping.
        super(RestorePackHeader.class, 0x6d02);
    }

    @Override
    public Object read(SerializeDataInput in) throws IOException {
        RestorePackHeader obj = new RestorePackHeader();
        obj.appVersion = in.readVarInt(true);
        obj.butterflysCount = in.readVarInt(true);
        obj.filesCount = in.readVarInt(true);
        obj.hanziCount = in.readVarInt(true);
        obj.phoneName = in.readString();
        obj.platformName = in.readString();
        obj.playerLevel = in.readVarInt(true);
        // playerScores is a long, so it uses readLong; readVarInt here would misread this field
        // and every field after it.
        obj.playerScores = in.readLong();
        obj.storageName = in.readString();
        obj.storeCounter = in.readVarInt(true);
        // writePackDate is the last field, so read stops right after the final value that write
        // emits.
        obj.writePackDate = in.readLong();
        return obj;
    }

    @Override
    public void write(Object obj, SerializeDataOutput out) throws IOException {
        RestorePackHeader objTyped = (RestorePackHeader) obj;
        out.writeVarInt(objTyped.appVersion, true);
        out.writeVarInt(objTyped.butterflysCount, true);
        out.writeVarInt(objTyped.filesCount, true);
        out.writeVarInt(objTyped.hanziCount, true);
        out.writeString(objTyped.phoneName);
        out.writeString(objTyped.platformName);
        out.writeVarInt(objTyped.playerLevel, true);
        out.writeLong(objTyped.playerScores);
        out.writeString(objTyped.storageName);
        out.writeVarInt(objTyped.storeCounter, true);
        out.writeLong(objTyped.writePackDate);
    }
}
