package model;

import common.gdx.utils.StringBuildHelper;
import common.util.interfaces.Callable;
import common.util.lang.StringHelper;

/**
 * Parses one line into a UniHanInfo. Returns null if no MappingType name appears in it.
 */
public final class UniHanInfo$1 implements Callable.CRP<UniHanInfo, String> {
    @Override
    public UniHanInfo call(String line) {

        StringBuildHelper buffer = StringBuildHelper.acquire();

        UniHanInfo.MappingType mt = UniHanInfo.findMappingType(line);

        if (mt == null) {
            return null;

        }

        UniHanInfo radNumToHan = new UniHanInfo();
        radNumToHan.mappingType = mt;
        // The line is parsed twice from scratch, so the buffer is reset before each half.
        buffer.builder.setLength(0);
        buffer.builder.append((CharSequence) line);

        // First half: the text before the type name is the source code point.
        buffer.removeFrom(mt.name());

        buffer.replaceStrings(StringHelper.UNICODE_CHAR_CODE_HEADER);
        buffer.trimChar(' ');

        radNumToHan.first = buffer.toString();

        String c = buffer.unicodeToChar(true);

        radNumToHan.firstChar = c;

        buffer.builder.setLength(0);
        buffer.builder.append((CharSequence) line);

        // Second half: the text after the type name, cut at '<' and then at the first space, so
        // only the first target is kept.
        buffer.deleteBeforeString(mt.name());
        buffer.removeFrom("<");
        buffer.replaceStrings(StringHelper.UNICODE_CHAR_CODE_HEADER);
        buffer.trimChar(' ');
        if (buffer.builder.indexOf(" ") >= 0)
            buffer.removeFrom(" ");

        radNumToHan.second = buffer.toString();
        radNumToHan.secondChar = buffer.unicodeToChar(true);

        return radNumToHan;
    }
}
