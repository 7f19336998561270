/*
 * Maps Java field types to the SerializeDataOutput and SerializeDataInput method names used for
 * them, and builds lines of Java source text for generated serializers. Each generator first
 * resolves the field's type through get. It then switches on the resulting constant and appends
 * one statement, or a "// ignored" marker, to the caller's list. The write and empty-check
 * generators build their value expression through getValueInvoke, so holder and wrapper types are
 * unwrapped. The emitted text expects the surrounding generated method to have variables named obj
 * and stream, and also result for the empty check.
 */
package common.serialize;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.belraren.Hboolean;
import com.belraren.MixedInt;
import com.belraren.StringHolder;

import common.util.lang.LangHelper;
import common.util.lang.StringHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 序列化生成类型
 */
public enum SerializationGenTypeEnum {
    /**
     * 不受允许的类型, write, read时出错 generate时出错
     * <p>
     * 不对此格式进行序列化
     */
    none(null, null, "TypeEnum.none", "TypeEnum.none"),

    // 基本类, 直接使用 stream.writeX() 写入

    Boolean(boolean.class, Boolean.class, "writeBoolean", "readBoolean"),
    Byte(byte.class, Byte.class, "writeByte", "readByte"),
    FileHandle(FileHandle.class, null, "writeObject", "readObject"),
    Char1d(char[].class, null, "writeObject", "readObject"),
    Character(char.class, Character.class, "writeChar", "readChar"),
    Double(double.class, Double.class, "writeDouble", "readDouble"),
    Float(float.class, Float.class, "writeFloat", "readFloat"),
    Integer(int.class, Integer.class, "writeInt", "readInt"),
    Long(long.class, Long.class, "writeLong", "readLong"),
    Short(short.class, Short.class, "writeShort", "readShort"),
    String(String.class, null, "writeString", "readString"),
    String1d(String[].class, null, "writeObject", "readObject"),
    Int1d(int[].class, null, "writeObject", "readObject"),
    /**
     * A concrete enum class is never Enum.class itself, so get reaches this constant only through
     * its isEnum check.
     */
    Enum(Enum.class, null, "writeEnum", "readEnum"),  // 特殊判断
    
    /**
     * Stored as a plain int: generated code writes getValue() and restores the value with
     * setValue(), passing true to the int calls.
     */
    MixedInt(MixedInt.class, null, "writeInt", "readInt"),
    
    // 特殊类型

    Texture(Texture.class, null, null, null),
    @Deprecated
    Glyph(BitmapFont.Glyph.class, null, "", ""),
    @Deprecated
    Glyph2d(BitmapFont.Glyph[][].class, null, "", ""),

    // 项目类
    Hboolean(Hboolean.class, null, "writeBoolean", "readBoolean"),
    /**
     * Stored as a string: generated code writes getText() and restores with setText(), so the
     * holder object must already exist in obj when reading.
     */
    StringHolder(StringHolder.class, null, "writeString", "readString"),
    /**
     * Its cl2 of Byte.class never matches here, because get stops at the earlier Byte constant;
     * only byte[][] resolves to this constant.
     */
    Byte2d(byte[][].class, Byte.class, "writeObject", "readObject"),
    MixedIntArray(MixedInt[].class, null, "writeObject", "readObject"),

    ;

    /**
     * Primary class matched by get, such as the primitive int. cl2 is an optional second class,
     * such as the boxed Integer, that maps to the same constant.
     */
    public final Class cl1;
    public final Class cl2;
    /**
     * Name of the stream method placed in generated write code; when StringHelper.isEmpty reports
     * it empty, the write and empty-check generators emit "// ignored" instead.
     */
    public final String serializeWriteMethod;
    public final String serializeReadMethod;

    SerializationGenTypeEnum(Class cl1, Class cl2, String serializeWriteMethod, String serializeReadMethod) {
        this.cl1 = cl1;
        this.cl2 = cl2;
        this.serializeWriteMethod = serializeWriteMethod;
        this.serializeReadMethod = serializeReadMethod;
    }

    /**
     * Enums are checked first, then values() is scanned in declaration order, comparing by
     * identity against cl1 and cl2, and the first match wins. Unlisted types, including subclasses
     * of listed ones, give none. A null argument also gives none, because it equals none's null
     * cl1.
     */
    public static SerializationGenTypeEnum get(Class c) {
        if (c != null && c.isEnum()) return Enum;

        for (SerializationGenTypeEnum sgte : values()) {
            if (c == sgte.cl1 || c == sgte.cl2) {
                return sgte;
            }
        }
        return none;
    }

    /**
     * Builds the expression placed after "obj." in generated code. Holders become getText() calls,
     * Hboolean and MixedInt become getValue() calls, types without a write method give "//
     * ignored", and the rest give the bare name. For a MixedInt field m the result is
     * "m.getValue()".
     */
    public static String getValueInvoke(String fieldName, Field field) {
        SerializationGenTypeEnum sgte = get(field.getType());
        switch (sgte) {
            case none: {
                LangHelper.failNotAllowed("Not generated writeFieldGetValueSerialization for \nfield: " + fieldName + "\ntype : " + field
                        .getType() + "\nclass: " + field.getDeclaringClass().getName());
            }
            break;

            case StringHolder: {
                return fieldName + ".getText()";
            }

            case Hboolean:
            case MixedInt:
            {
                return fieldName + ".getValue()";
            }

            default: {
                if (StringHelper.isEmpty(sgte.serializeWriteMethod)) {
                    return "// ignored";
                }
            }
            break;
        }
        return fieldName;
    }

    /**
     * 生成 read data 时的代码
     */
    public static void writeFieldReadSerialization(final ArrayList<String> list, final String fieldName, final Field field,
                                                   final boolean checkEmpty) {

        // Example: an int field count yields "obj.count = stream.readInt(true);", and a MixedInt
        // field m yields "obj.m.setValue(stream.readInt(true));".
        SerializationGenTypeEnum sgte = get(field.getType());
        switch (sgte) {
            // Unlisted types fall back to readObject only when checkEmpty is set; otherwise
            // failNotAllowed reports the field, its type and its declaring class.
            case none: {
                if (checkEmpty) {
                    list.add("obj." + fieldName + " = stream.readObject();");
                }
                else {
                    LangHelper.failNotAllowed("Not generated read for field: " + fieldName + " type : " + field.getType() + " class: " + field
                            .getDeclaringClass().getName());
                }
            }
            break;

            case StringHolder: {
                list.add("obj." + fieldName + ".setText(stream." + sgte.serializeReadMethod + "());");
            }
            break;

            case Hboolean:
            {
                list.add("obj." + fieldName + ".setValue(stream." + sgte.serializeReadMethod + "());");
            }
            break;
            
            // Class.getName uses $ for nested types, which source code cannot use, so
            // pkg.Outer$Mode becomes pkg.Outer.Mode and the line reads against
            // pkg.Outer.Mode.values().
            case Enum: {
                // 内部类的类名中 $ 换成 .
                list.add("obj." + fieldName + " = stream." + sgte.serializeReadMethod + "(" + field.getType().getName().replace('$', '.') + ".values());");
            }
            break;

            case MixedInt: {
                list.add("obj." + fieldName + ".setValue(stream." + sgte.serializeReadMethod + "(true));");
            }
            break;

            // The true argument mirrors the one the write generator passes for Integer and
            // MixedInt, so both sides call the int methods the same way.
            case Integer: {
                list.add("obj." + fieldName + " = stream." + sgte.serializeReadMethod + "(true);");
            }
            break;

            // Array and FileHandle fields are read back whole through readObject and assigned
            // directly to the field.
            case MixedIntArray:
            case Byte2d:
            case Int1d:
            case String1d:
            case Char1d:
            case FileHandle: {
                list.add("obj." + fieldName + " = stream." + sgte.serializeReadMethod + "();");
            }
            break;

            // Covers the remaining primitives and String: a plain assignment from the named read
            // method, or a marker line when the type has none.
            default: {
                if (StringHelper.isEmpty(sgte.serializeReadMethod)) {
                    list.add("// ignored");
                }
                else {
                    list.add("obj." + fieldName + " = stream." + sgte.serializeReadMethod + "();");
                }
            }
            break;
        }
    }

    /**
     * 生成 write data 时的代码
     */
    public static void writeFieldWriteSerialization(final ArrayList<String> list, final String fieldName, final Field field,
                                                    final boolean checkNull) {

        // Example: an int field count yields "stream.writeInt(obj.count, true);", and a
        // StringHolder field s yields "stream.writeString(obj.s.getText());".
        SerializationGenTypeEnum sgte = get(field.getType());
        switch (sgte) {
            // With checkNull set, unlisted types go through writeObject, matching the readObject
            // fallback of the read generator.
            case none: {
                if (checkNull) {
                    list.add("stream.writeObject(obj." + fieldName + ");");
                }
                else {
                    LangHelper.failNotAllowed("Not generated write for \nfield: " + fieldName + "\ntype : " + field.getType() + "\nclass: " + field
                            .getDeclaringClass().getName());
                }
            }
            break;

            case Integer:
            case MixedInt: {
                list.add("stream." + sgte.serializeWriteMethod + "(obj." + getValueInvoke(fieldName, field) + ", true);");
            }
            break;

            default: {
                if (StringHelper.isEmpty(sgte.serializeWriteMethod)) {
                    list.add("// ignored");
                }
                else {
                    list.add("stream." + sgte.serializeWriteMethod + "(obj." + getValueInvoke(fieldName, field) + ");");
                }
            }
            break;
        }
    }

    /**
     * 生成 isFieldValueEmpty 时的代码
     */
    public static void writeIsEmptyFieldSerialization(final ArrayList<String> list, final String fieldName, final Field field) {
        SerializationGenTypeEnum sgte = get(field.getType());

        // This check runs before the switch, so types with an empty write method get a marker line
        // and no emptiness test.
        if (StringHelper.isEmpty(sgte.serializeWriteMethod)) {
            list.add("// ignored");
            return;
        }

        switch (sgte) {
            case none: {
                LangHelper.failNotAllowed("Not generated writeFieldValueIsEmptyCheckSerialization for \nfield: " + fieldName + "\ntype : " + field
                        .getType() + "\nclass: " + field.getDeclaringClass().getName());
            }

            // Booleans count as empty when false, so the emitted line negates the value.
            case Boolean:
            case Hboolean:
            {
                list.add("result = !obj." + getValueInvoke(fieldName, field) + ";");
            }
            break;

            // Numeric fields count as empty when they equal zero.
            case Byte:
            case Short:
            case Integer:
            case Double:
            case Float: {
                list.add("result = (0 == obj." + getValueInvoke(fieldName, field) + ");");
            }
            break;

            case Long: {
                list.add("result = (0 == obj." + getValueInvoke(fieldName, field) + ");");
            }
            break;

            case MixedInt: {
                list.add("result = (0 == obj." + getValueInvoke(fieldName, field) + ");");
                return;
            }

            // The generated line calls StringHelper.isEmpty, so that class must be resolvable
            // where the generated source is compiled.
            case String:
            case StringHolder: {
                list.add("result = StringHelper.isEmpty(obj." + getValueInvoke(fieldName, field) + ");");
            }
            return;

            // Character 不生成检查
            case Character: {
                return;
            }

            // Remaining reference types, such as arrays, FileHandle and enums, count as empty when
            // null.
            default: {
                list.add("result = (null == obj." + getValueInvoke(fieldName, field) + ");");
            }
            break;
        }
    }
}
