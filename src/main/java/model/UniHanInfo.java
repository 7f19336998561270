package model;

import app.text.StringConcatHelper;

/**
 * One Unihan-style line: a source code point and character, the property type, and a target code
 * point and character.
 */
public class UniHanInfo {
    public String first, firstChar, second, secondChar;
    public MappingType mappingType;

    /**
     * Returns the first type, in declaration order, whose name occurs anywhere in the line, or
     * null if none does.
     */
    public static MappingType findMappingType(final String line) {
        for (MappingType mt : MappingType.values()) {
            if (line.contains(mt.name())) {
                return mt;
            }
        }
        return null;
    }

    /**
     * Equality over all five fields, null-safe; two nulls count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires an exact class match, so a subclass instance never equals a UniHanInfo.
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

    /**
     * Uses the same five fields as equals, with null hashing to 0, so equal objects always share a
     * hash.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;

        String firstA = this.first;

        result = prime * result + (firstA == null ? 0 : firstA.hashCode());

        String firstC = this.firstChar;

        result = prime * result + (firstC == null ? 0 : firstC.hashCode());

        MappingType mappingType_ = this.mappingType;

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
     * Constant names are matched literally against input lines, so renaming one changes parsing.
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
}
