/*
 * Models one mapping line: a first code and character, a second code and character, and the
 * MappingType named on the line. LineParser finds the mapping type, then loads the line twice into
 * a pooled builder. It cuts the line at the mapping name to get the first value and after it to
 * get the second. equals and hashCode cover the same five fields, so equal entries collapse in
 * hash-based collections.
 */
package model;

import app.text.StringConcatHelper;
import common.gdx.utils.StringBuildHelper;
import common.util.array.ObjectsCall;
import common.util.interfaces.Callable;
import common.util.lang.StringHelper;

public class UniHanInfo {
    public String first, firstChar, second, secondChar;
    public MappingType mappingType;

    /**
     * Tests constants in declaration order and returns the first whose name occurs anywhere in the
     * line. This is a substring test, not a field parse. Null means that no type name was found.
     */
    public static MappingType findMappingType(final String line) {
        for (MappingType mt : MappingType.values()) {
            if (line.contains(mt.name())) {
                return mt;
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requiring the exact class means that an instance of a subclass never equals a
        // UniHanInfo.
        Class<?> clazz = UniHanInfo.class;
        if (clazz != obj.getClass()) {
            return false;
        }
        UniHanInfo other = (UniHanInfo) obj;
        String firsta = this.first, firstb = other.first;
        if (firsta == null) {
            if (firstb != null) {
                return false;
            }
        } else if (!firsta.equals(firstb)) {
            return false;
        }
        String firstCha = this.firstChar, firstChb = other.firstChar;
        if (firstCha == null) {
            if (firstChb != null) {
                return false;
            }
        } else if (!firstCha.equals(firstChb)) {
            return false;
        }

        // Comparing with != is enough, because each enum constant is a single instance.
        MappingType firstMt = this.mappingType, secondMt = other.mappingType;

        if (firstMt != secondMt) {
            return false;
        }

        String second_A = this.second, second_B = other.second;

        if (second_A == null) {
            if (second_B != null) {
                return false;
            }
        } else if (!second_A.equals(second_B)) {
            return false;
        }

        String second_chA = this.secondChar, second_chB = other.secondChar;

        if (second_chA == null) {
            if (second_chB != null) {
                return false;
            }
        } else if (!second_chA.equals(second_chB)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same five fields as equals, counting null as 0. For an instance with every
        // field null, the result is 31 to the fifth power, 28629151.
        final int prime = 31;
        int result = 1;

        String firstA = this.first;

        result = prime * result + (firstA == null ? 0 : firstA.hashCode());

        String firstC = this.firstChar;

        result = prime * result + (firstC == null ? 0 : firstC.hashCode());

        MappingType mappingType_ = this.mappingType;

        // Enum hashCode is identity-based, so this hash can differ between JVM runs even when the
        // field values are equal.
        result = prime * result + (mappingType_ == null ? 0 : mappingType_.hashCode());

        String secondA = this.second;

        result = prime * result + (secondA == null ? 0 : secondA.hashCode());

        String secondC = this.secondChar;

        result = prime * result + (secondC == null ? 0 : secondC.hashCode());

        return result;
    }

    @Override
    public String toString() {
        return StringConcatHelper.appendTwoStringsReturn(StringConcatHelper.newStringBuilder("UniHanInfo [first=").append(first).append(", firstChar=").append(firstChar)
                        .append(", mapping=").append(mappingType).append(", second=").append(second).append(", secondChar="),
                secondChar, "]");
    }

    /**
     * findMappingType searches for name() as a substring, so constant names must match the line
     * text exactly. Renaming a constant changes which lines parse.
     */
    public static enum MappingType {

        kSemanticVariant,

        kSimplifiedVariant,
        kSpecializedSemanticVariant,
        kSpoofingVariant,

        kTraditionalVariant,
        kZVariant,

        kMandarin,

        kTotalStrokes,

        kDefinition,

        kHanyuPinyin,;

        private MappingType() {
        }
    }

    public static final class LineParser implements Callable.CRP<UniHanInfo, String> {
        @Override
        public UniHanInfo call(String line) {

            StringBuildHelper buffer = StringBuildHelper.acquire();

            UniHanInfo.MappingType mt = UniHanInfo.findMappingType(line);

            // Lines that name no mapping type produce null, so callers mapping many lines must
            // expect null entries.
            if (mt == null) {
                return null;

            }

            UniHanInfo radNumToHan = new UniHanInfo();
            radNumToHan.mappingType = mt;
            // The acquired builder may still hold earlier text, so it is emptied before the line
            // is copied in.
            buffer.builder.setLength(0);
            buffer.builder.append((CharSequence) line);

            buffer.removeFrom(mt.name());

            buffer.replaceStrings(StringHelper.UNICODE_CHAR_CODE_HEADER);
            buffer.trimChar(' ');

            radNumToHan.first = buffer.toString();

            String c = buffer.unicodeToChar(true);

            radNumToHan.firstChar = c;

            // The first pass has cut the builder down, so the full line is loaded again for the
            // second value.
            buffer.builder.setLength(0);
            buffer.builder.append((CharSequence) line);

            // For the second value, the text before the mapping name is dropped, then everything
            // from the first '<' onward.
            buffer.deleteBeforeString(mt.name());
            buffer.removeFrom("<");
            buffer.replaceStrings(StringHelper.UNICODE_CHAR_CODE_HEADER);
            buffer.trimChar(' ');
            // If a space is still left after trimming, only the text before it is kept, so a
            // single code remains.
            if (buffer.builder.indexOf(" ") >= 0)
                buffer.removeFrom(" ");

            radNumToHan.second = buffer.toString();
            radNumToHan.secondChar = buffer.unicodeToChar(true);

            return radNumToHan;
        }
    }

    public static final class FirstCharEquals implements ObjectsCall {
        @Override
        public boolean compare(Object o, Object firstVal) {
            UniHanInfo uhi = (UniHanInfo) o;
            return StringHelper.isEqual(uhi.firstChar, (String) firstVal);
        }
    }

    public static final class SecondCharEquals implements ObjectsCall {
        @Override
        public boolean compare(Object o, Object that) {
            UniHanInfo uhi = (UniHanInfo) o;
            return StringHelper.isEqual(uhi.secondChar, (String) that);
        }
    }

    public static final class MappingTypeIs implements ObjectsCall {
        @Override
        public boolean compare(Object o, Object that) {
            UniHanInfo uhi = (UniHanInfo) o;
            // Compared by identity. A null argument matches only records that have no mapping
            // type.
            return uhi.mappingType == (UniHanInfo.MappingType) that;
        }
    }
}
