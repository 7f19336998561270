/*
 * Wraps a libGDX StringBuilder whose append(Object) override prints arrays as bracketed lists when
 * formatArrays is set, and otherwise passes values through appendFilter if one is set; most append
 * methods then add the optional separator. Instances come from obtain() (an ObjPool registered in
 * PoolLv1), acquire() (a rotating array of ThreadLocal slots) or createThreadLocalBuilder() (a
 * standalone ThreadLocal). The pool's reset hook and ThreadLocalStringBuilder.get() both call
 * recycle(), which empties the text and drops separator and formatArrays. The remaining methods
 * edit the builder's chars in place, or split the text and rebuild it from lists.
 */
package common.gdx.utils;

import com.badlogic.gdx.utils.PoolLv2;

import common.util.IArrayUtils;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.LongAppendable;
import common.util.lang.ObjPool;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.link.LinkHelper;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * All content lives in builder; length, charAt, subSequence and toString read it directly, so the
 * helper works wherever a CharSequence or Appendable is expected.
 */
@InstanceCreate()
public class StringBuildHelper implements Appendable, CharSequence, LongAppendable
{
    
    /**
     * Cursor into threadLocalBuilders, shared by all threads and advanced by acquire inside the
     * lock on that array. It starts at 0, so the first acquire hands out slot 1, and slot 0 is
     * reached only after a wrap.
     */
    public static int nextBuilderIndex;
    /**
     * Pool behind obtain(): create builds a fresh helper and the resetObject hook runs recycle(),
     * so a reset helper has empty text, no separator and formatArrays off, while appendFilter
     * keeps its value.
     */
    public static final ObjPool<StringBuildHelper> helperPool;
    
    static
    {
        helperPool = new ObjPool<StringBuildHelper>()
        {
            @Override
            public StringBuildHelper create()
            {
                return new StringBuildHelper();
            }
            
            @Override
            public void resetObject(StringBuildHelper object)
            {
                object.recycle();
            }
        };
        // The key is StringBuildHelper.class; this runs once, when the class is initialized.
        PoolLv1.pools.put(StringBuildHelper.class, helperPool);
    }
    
    /**
     * this is a static builder pool.
     */
    
    public static StringBuildHelper obtain()
    {
        // ObjPool decides whether to reuse an instance or make a new one; new ones come from
        // create() above.
        return helperPool.obtain();
    }
    
    /**
     * Factory for new ThreadLocalStringBuilder objects, used both to fill the static slot array
     * and by createThreadLocalBuilder.
     */
    public static final Callable.CR<StringBuildHelper.ThreadLocalStringBuilder> threadLocalFactory;
    
    static
    {
        threadLocalFactory = new Callable.CR<StringBuildHelper.ThreadLocalStringBuilder>()
        {
            @Override
            public ThreadLocalStringBuilder call()
            {
                return new ThreadLocalStringBuilder();
            }
        };
        
    }
    
    /**
     * Static initializers run in source order, so threadLocalFactory is already assigned when
     * LinkHelper.createArray receives it here; moving this field above that block would pass null.
     */
    public static StringBuildHelper.ThreadLocalStringBuilder[] threadLocalBuilders = LinkHelper
            .createArray(false, ThreadLocalStringBuilder.class, threadLocalFactory, 8);
    
    static
    {
        StringBuildHelper.ThreadLocalStringBuilder[] longTermBuilders = LinkHelper
                .createArray(false, ThreadLocalStringBuilder.class, threadLocalFactory, 4);
    }
    
    /**
     * Picks the next slot under the lock and returns the calling thread's helper from it,
     * recycled. The cursor is shared, so calls from other threads also advance it. A helper stays
     * intact only until the same thread lands on the same slot again, which can take fewer calls
     * than the slot count. Do not hold an acquired helper across many further acquire calls.
     */
    public static final StringBuildHelper acquire()
    {
        // this is a static thread-local builder pool.
        synchronized (threadLocalBuilders)
        {
            int index = nextBuilderIndex;
            int nextIndex = index + 1;
            
            // When ArrayUtils.isValidObjectIndex rejects the advanced index, the cursor restarts
            // at 0 instead of running past the array.
            if (!ArrayUtils.isValidObjectIndex(
                    threadLocalBuilders,
                    nextIndex))
            {
                nextIndex = 0;
            }
            
            nextBuilderIndex = nextIndex;
            
            // The ThreadLocal resolves a helper per thread, so the lock is only needed for the
            // shared cursor.
            return threadLocalBuilders[nextIndex].get();
        }
    }
    
    /**
     * this is a thread-local, instance based builder.
     */
    
    public static ThreadLocalStringBuilder createThreadLocalBuilder()
    {
        // Each call makes a new ThreadLocalStringBuilder outside the shared slot array; each
        // thread calling get() on it gets its own helper, cleared on every get().
        return threadLocalFactory.call();
    }
    
    /**
     * Every builder.append(Object) call, including those from the append methods below, reaches
     * the anonymous override, which applies formatArrays and appendFilter.
     */
    public final com.badlogic.gdx.utils.StringBuilder builder;
    /**
     * Added after each value by the appendX methods, append(CharSequence) and append(char); null
     * adds nothing. It is itself appended through append(Object), so appendFilter sees it as well.
     */
    public Object separator;
    /**
     * Maps a value to the String that gets appended. It is consulted only in append(Object) when
     * the value is not being formatted as an array, and recycle() does not clear it.
     */
    public Callable.CRP<String, Object> appendFilter;
    
    /**
     * When true, arrays passed to append(Object) print as [e0,e1,...] instead of their default
     * toString.
     */
    public boolean formatArrays = false;
    
    public StringBuildHelper()
    {
        // Starts with room for 512 chars; recycle() later caps the capacity at 2000.
        builder = new com.badlogic.gdx.utils.StringBuilder(512)
        {
            @Override
            public com.badlogic.gdx.utils.StringBuilder append(Object object)
            {
                // Elements re-enter this override through Array.get, which boxes primitives, so
                // nested arrays print nested and non-array elements pass through appendFilter.
                if (formatArrays && object != null && object.getClass().isArray())
                {
                    if (object.getClass().isArray())
                    {
                        append('[');
                        
                        int len = Array.getLength(object);
                        
                        if (len > 0)
                        {
                            Class<?> objclass = object.getClass();
                            int start = 0;
                            
                            // String[] elements are wrapped in quotes: {"a","b"} gives ["a","b"],
                            // while int[]{1,2} gives [1,2].
                            if (objclass == String[].class)
                            {
                                for (; start < len; ++start)
                                    append('"').append(Array.get(object, start)).append('"').append(',');
                            }
                            else
                            {
                                for (; start < len; ++start)
                                    append(Array.get(object, start)).append(',');
                            }
                            
                            // Drops the comma after the last element; the len > 0 guard makes an
                            // empty array print [] instead of losing the opening bracket.
                            setLength(length() - 1);
                        }
                        
                        append(']');
                    }
                    else
                    {
                        append(object);
                    }
                }
                else
                {
                    // The filter's result goes to super.append, so it is not filtered a second
                    // time.
                    if (appendFilter != null)
                    {
                        return super.append(appendFilter.call(object));
                    }
                    
                    return super.append(object);
                }
                
                return this;
            }
        };
    }
    
    /**
     * Replaces the content with the items joined by delim. appendObject adds the separator after
     * each item, and another separator follows each delim, so ["a","b"] with delim "," and
     * separator " " gives "a , b ". An empty array leaves the content empty.
     */
    public StringBuildHelper joinArray(String[] array, String delim)
    {
        this.clear();
        
        int len = array.length;
        
        for (int i = 0; i < len; ++i)
        {
            this.appendObject(array[i]);
            
            if (i < len - 1)
            {
                // Cast to Object, so the delimiter also passes through append(Object) and
                // appendFilter.
                builder.append((Object) delim);
                
                if (separator != null)
                {
                    builder.append(separator);
                }
            }
        }
        
        return this;
    }
    
    /**
     * Adds StringHelper.NEW_LINE with no separator after it.
     */
    public StringBuildHelper appendNewLine()
    {
        String line = StringHelper.NEW_LINE;
        builder.append(line);
        return this;
    }
    
    /**
     * removes all contents starting with a certain string.
     */
    
    public StringBuildHelper removeFrom(String delimiter)
    {
        // Cuts from the first match of delimiter to the end, delimiter included: "key=val" with
        // "=" becomes "key". No match leaves the text unchanged.
        int idx = builder.indexOf(delimiter);
        
        if (idx >= 0)
        {
            builder.delete(idx, builder.length());
        }
        
        return this;
    }
    
    /**
     * Shifts every char one place left, then drops the last. On empty content the loop does not
     * run and removeTail clamps the length at 0. Each call is a full pass over the text.
     */
    public final void deleteFirstChar()
    {
        int len = builder.length;
        
        int i = 1;
        
        for (; i < len; ++i)
        {
            builder.setCharAt(i - 1, builder.chars[i]);
        }
        
        removeTail(1);
    }
    
    /**
     * Trims the content and turns every run of whitespace into one space, e.g. " ni3  hao3 "
     * gives "ni3 hao3".
     */
    public StringBuildHelper normalize()
    {
        int len = builder.length;
        char[] chars = builder.chars;
        // Compacts in place: the write index out never passes the read index i, so no unread char
        // is overwritten.
        int out = 0;
        boolean space = false;
        
        for (int i = 0; i < len; ++i)
        {
            char c = chars[i];
            
            if (Character.isWhitespace(c))
            {
                // A pending space is recorded only after some text was written, which drops
                // leading whitespace. Trailing whitespace is dropped because the space is written
                // only before the next non-whitespace char. Tabs and newlines become a plain ' '.
                space = out > 0;
            }
            else
            {
                if (space)
                {
                    chars[out++] = ' ';
                    space = false;
                }
                chars[out++] = c;
            }
        }
        
        // Cuts off the leftover chars beyond the compacted text.
        builder.setLength(out);
        return this;
    }
    
    /**
     * Only the ' ' char is removed; tabs and other whitespace stay.
     */
    public StringBuildHelper removeSpaces()
    {
        while (builder.indexOf(" ") >= 0)
        {
            replaceAll(" ", "");
        }
        
        return this;
    }
    
    /**
     * Overwrites this helper's content and leaves the returned result in it. The pieces of pattern
     * go into a pooled list through IArrayUtils.addAllDistinct. ArrayUtils.removeEach is then
     * applied with the pieces of data, and the list is joined back with splitter. splitter is a
     * regex for split but is written literally when joining, so it should be text that matches
     * itself, such as ",".
     */
    public String mergeSplitsPooled(String pattern, String data, String splitter)
    {
        builder.setLength(0);
        builder.append((CharSequence) pattern);
        
        // String.split drops trailing empty pieces: "a,b," gives two keys, and "" gives one empty
        // key.
        String[] engramKeys0 = this.toString().split(splitter);
        
        builder.setLength(0);
        builder.append((CharSequence) data);
        
        String[] engramKeys1 = this.toString().split(splitter);
        
        ArrayList<String> result = PoolLv2.list();
        
        // Checks that the pooled list came back empty, since leftover entries would end up in the
        // result.
        LangHelper.validate(result.isEmpty());
        
        IArrayUtils.addAllDistinct(result, engramKeys0);
        ArrayUtils.removeEach(result, engramKeys1);
        
        this.clear();
        this.appendJoined(result, splitter);
        
        String mergedDataInString = this.toString();
        
        // The list goes back to PoolLv2 only after the string has been built from it.
        PoolLv2.free(result);
        
        return mergedDataInString;
    }
    
    /**
     * Literal search, not a regex. The search resumes after the inserted text, so a replacement
     * containing delimiter is not replaced again: "aa" with "a" to "ab" gives "abab".
     */
    public StringBuildHelper replaceAll(String delimiter, String replacement)
    {
        int lastidx = 0;
        
        while (true)
        {
            lastidx = builder.indexOf(delimiter, lastidx);
            
            if (lastidx < 0)
            {
                break;
            }
            
            builder.replace(lastidx, lastidx + delimiter.length(), replacement);
            lastidx += replacement.length();
        }
        
        return this;
    }
    
    /**
     * Arguments are (from, to) pairs, each applied over the whole text before the next, so
     * ('a','b','b','c') turns both 'a' and 'b' into 'c'. An odd count throws
     * ArrayIndexOutOfBoundsException on the missing partner.
     */
    public StringBuildHelper replaceChars(char... chars)
    {
        for (int i = 0; i < chars.length; i += 2)
        {
            char a = chars[i];
            char b = chars[i + 1];
            
            int len = this.length();
            
            for (int k = 0; k < len; ++k)
            {
                if (builder.charAt(k) == a)
                {
                    builder.setCharAt(k, b);
                }
            }
        }
        
        return this;
    }
    
    /**
     * Pairs of (target, replacement) for replaceAll, applied in order, so a later pair also
     * rewrites text produced by an earlier one. An odd count throws
     * ArrayIndexOutOfBoundsException.
     */
    public StringBuildHelper replaceStrings(String... strings)
    {
        for (int i = 0; i < strings.length; i += 2)
        {
            String a = strings[i];
            String b = strings[i + 1];
            
            this.replaceAll(a, b);
        }
        
        return this;
    }
    
    /**
     * Each char is replaced in turn by the whole replacement string, so a char that appears later
     * in the list is replaced again inside an earlier replacement.
     */
    public StringBuildHelper replaceCharsWith(char[] chars, String replacement)
    {
        for (char c : chars)
        {
            replaceAll(String.valueOf(c), replacement);
        }
        
        return this;
    }
    
    /**
     * Resets the helper for reuse: clears the text and drops separator and formatArrays, but keeps
     * appendFilter.
     */
    public void recycle()
    {
        // Above a capacity of 2000, setting the length to 2000 and trimming shrinks the backing
        // array to 2000 before clear() empties it. Smaller builders keep their capacity.
        if (builder.capacity() > 2000)
        {
            builder.setLength(2000);
            builder.trimToSize();
        }
        
        this.separator = null;
        this.formatArrays = false;
        this.clear();
    }
    
    /**
     * Replaces the text with string and adds no separator.
     */
    public StringBuildHelper setContent(CharSequence string)
    {
        builder.setLength(0);
        builder.append(string);
        return this;
    }
    
    /**
     * The delimiter is always matched as a literal char: '.' gets a hand-escaped regex, and any
     * other char is quoted with Pattern.quote. Trailing empty pieces are dropped, so "a.b." gives
     * [a, b].
     */
    public String[] splitByChar(char delimiter)
    {
        if (delimiter == '.')
        {
            return toString().split("\\.");
        }
        
        return toString().split(
                Pattern.quote(String.valueOf(delimiter)));
    }
    
    /**
     * Unlike splitByChar, delimiter here is a regex: "a.b" split by "." gives an empty array,
     * because every piece is empty.
     */
    public String[] splitByString(String delimiter)
    {
        return toString().split(
                delimiter);
    }
    
    /**
     * Deletes up to and including the first ch: "key=val" with '=' leaves "val". Without ch, the
     * whole text is removed rather than kept.
     */
    public StringBuildHelper deleteBeforeChar(char ch)
    {
        int idx = indexOfChar(ch);
        
        if (idx >= 0)
        {
            this.builder.delete(0, idx + 1);
        }
        else
        {
            this.builder.setLength(0);
        }
        
        return this;
    }
    
    /**
     * String form of deleteBeforeChar: "a::b::c" with "::" leaves "b::c". No match empties the
     * text.
     */
    public StringBuildHelper deleteBeforeString(String ch)
    {
        int idx = this.builder.indexOf(ch);
        
        if (idx >= 0)
        {
            this.builder.delete(0, idx + ch.length());
        }
        else
        {
            this.builder.setLength(0);
        }
        
        return this;
    }
    
    /**
     * parse toInt
     */
    
    public int toInt()
    {
        // Any exception from StringHelper.parseInteger goes to LangHelper.failWithCause along with
        // the text; 0 is returned only if that call comes back normally.
        Integer first;
        String s = toString();
        
        try
        {
            first = StringHelper.parseInteger(s);
        }
        catch (Exception e)
        {
            LangHelper.failWithCause(
                    "cannot parse toInt " + s,
                    e);
            return 0;
        }
        
        return first;
    }
    
    /**
     * Lowercases char by char with Character.toLowerCase(char), so the length never changes and no
     * locale is involved.
     */
    public StringBuildHelper lowerCase()
    {
        int len = length();
        
        for (int i = 0; i < len; ++i)
        {
            char c = builder.charAt(i);
            c = Character.toLowerCase(c);
            builder.setCharAt(i, c);
        }
        
        return this;
    }
    
    /**
     * Strips runs of ch from both ends. The a < len test in the second loop stops text made only
     * of ch from being counted twice: "xxx" gives a = 3 with len still 3, and the result is empty.
     */
    public StringBuildHelper trimChar(char ch)
    {
        int len = builder.length;
        
        char[] chars = builder.chars;
        
        int a = 0;
        
        while (a < len && chars[a] == ch)
        {
            ++a;
        }
        while (a < len && chars[len - 1] == ch)
        {
            --len;
        }
        // The tail is deleted before the head so that index len is still valid: "--a-" with '-'
        // gives a = 2 and len = 3, then "--a", then "a".
        if (a > 0 || len < builder.length)
        {
            builder.delete(len, builder.length);
            builder.delete(0, a);
        }
        
        return this;
    }
    
    /**
     * Counts the run of ch at the end, scanning back from ArrayUtils.lengthOf(builder) - 1, and
     * shortens the text by that count.
     */
    public StringBuildHelper trimTrailingChar(char ch)
    {
        int i = ArrayUtils.lengthOf(builder) - 1;
        
        int trimAmount = 0;
        
        for (; i >= 0; --i)
        {
            char c = builder.charAt(i);
            
            if (c != ch)
            {
                break;
            }
            
            ++trimAmount;
        }
        
        if (trimAmount > 0)
        {
            builder.setLength(ArrayUtils.lengthOf(builder) - trimAmount);
        }
        
        return this;
    }
    
    /**
     * Clamped at 0, so removing more chars than exist empties the text instead of throwing: length
     * 3 with trailingSize 5 gives 0.
     */
    public StringBuildHelper removeTail(int trailingSize)
    {
        builder.setLength(Math.max(0, builder.length() - trailingSize));
        return this;
    }
    
    /**
     * removes the suffix 'str' if it ends with it.
     */
    
    public StringBuildHelper removeSuffix(Object str)
    {
        if (str != null)
        {
            String suffix = String.valueOf(
                    str);
            
            if (StringHelper.endsWith(builder, suffix))
            {
                removeTail(suffix.length());
            }
        }
        
        return this;
    }
    
    /**
     * unicodeToChar.
     */
    
    public String unicodeToChar(boolean fail)
    {
        String s = this.toString();
        
        try
        {
            if (s.startsWith("U+"))
            {
                int ordinal = Integer.parseInt(s.substring(2), 16);
                return String.valueOf((char) ordinal);
            }
        }
        catch (NumberFormatException e)
        {
            if (fail)
            {
                LangHelper.failWithCause(
                        "Cannot parse unicodeToCharString: " + s,
                        e);
            }
            
            return null;
        }
        
        return null;
    }
    
    /**
     * Appendable entry point. Unlike the three-argument overload it adds the separator, and the
     * Object cast routes the text through appendFilter.
     */
    @Override
    public Appendable append(CharSequence string)
    {
        builder.append((Object) string);
        
        if (separator != null)
        {
            builder.append(separator);
        }
        
        return this;
    }
    
    /**
     * Like mergeSplitsPooled, but both piece lists are added with IArrayUtils.addAllDistinct and a
     * null pattern counts as "". Because "".split gives one empty piece, an empty pattern
     * contributes an empty entry. Overwrites the content and leaves the result in it; splitter is
     * a regex when splitting and literal when joining.
     */
    public String mergeSplits(String pattern, String data, String splitter)
    {
        this.setContent(LangHelper.firstNonNull(pattern, ""));
        
        String[] engramKeys0 = this.toString().split(splitter);
        
        builder.setLength(0);
        builder.append((CharSequence) data);
        
        String[] engramKeys1 = this.toString().split(splitter);
        
        ArrayList<String> result = LangHelper.newEmptyArrayList();
        
        LangHelper.validate(result.isEmpty());
        
        IArrayUtils.addAllDistinct(result, engramKeys0);
        IArrayUtils.addAllDistinct(result, engramKeys1);
        
        this.clear();
        this.appendJoined(result, splitter);
        
        String mergedData = this.toString();
        
        PoolLv1.release(result);
        
        return mergedData;
    }
    
    public StringBuildHelper appendChar(char cb)
    {
        builder.append(cb);
        if (separator != null)
        {
            builder.append(separator);
        }
        return this;
    }
    
    @Override
    public char charAt(int index)
    {
        return builder.charAt(index);
    }
    
    /**
     * Uses the builder's int overload rather than append(Object); the separator still follows.
     */
    public StringBuildHelper appendInt(int num)
    {
        builder.append(num);
        
        if (separator != null)
        {
            builder.append(separator);
        }
        
        return this;
    }
    
    public StringBuildHelper appendSequence(CharSequence str)
    {
        builder.append((Object) str);
        
        if (separator != null)
        {
            builder.append(separator);
        }
        
        return this;
    }
    
    /**
     * Core append: the value goes through append(Object), with array formatting and appendFilter,
     * and then comes the separator. The separator also follows the last value: "a" then "b" with
     * ", " gives "a, b, ", which removeSuffix(separator) can strip.
     */
    public StringBuildHelper appendObject(Object str)
    {
        builder.append(str);
        
        if (separator != null)
        {
            builder.append(separator);
        }
        
        return this;
    }
    
    /**
     * appendTwo through appendSeven repeat appendObject's steps for each argument in order, with a
     * separator after each, the last included.
     */
    public StringBuildHelper appendTwo(Object str0, Object str1)
    {
        builder.append(str0);
        
        if (separator != null)
        {
            builder.append(separator);
        }
        
        builder.append(str1);
        
        if (separator != null)
        {
            builder.append(separator);
        }
        
        return this;
    }
    
    public StringBuildHelper appendThree(Object str0, Object str1, Object str2)
    {
        builder.append(str0);
        
        if (separator != null)
        {
            builder.append(separator);
        }
        
        builder.append(str1);
        
        if (separator != null)
        {
            builder.append(separator);
        }
        
        builder.append(str2);
        
        if (separator != null)
        {
            builder.append(separator);
        }
        
        return this;
    }
    
    public StringBuildHelper appendFour(Object str0, Object str1, Object str2, Object str3)
    {
        builder.append(str0);
        
        if (separator != null)
        {
            builder.append(separator);
        }
        
        builder.append(str1);
        
        if (separator != null)
        {
            builder.append(separator);
        }
        
        builder.append(str2);
        
        if (separator != null)
        {
            builder.append(separator);
        }
        
        builder.append(str3);
        
        if (separator != null)
        {
            builder.append(separator);
        }
        
        return this;
    }
    
    public StringBuildHelper appendFive(Object str0, Object str1, Object str2, Object str3, Object str4)
    {
        builder.append(str0);
        
        if (separator != null)
        {
            builder.append(separator);
        }
        
        builder.append(str1);
        
        if (separator != null)
        {
            builder.append(separator);
        }
        
        builder.append(str2);
        
        if (separator != null)
        {
            builder.append(separator);
        }
        
        builder.append(str3);
        
        if (separator != null)
        {
            builder.append(separator);
        }
        
        builder.append(str4);
        
        if (separator != null)
        {
            builder.append(separator);
        }
        
        return this;
    }
    
    public StringBuildHelper appendSix(
            Object str0,
            Object str1,
            Object str2,
            Object str3,
            Object str4,
            Object str5)
    {
        builder.append(str0);
        
        if (separator != null)
        {
            builder.append(separator);
        }
        
        builder.append(str1);
        
        if (separator != null)
        {
            builder.append(separator);
        }
        
        builder.append(str2);
        
        if (separator != null)
        {
            builder.append(separator);
        }
        
        builder.append(str3);
        
        if (separator != null)
        {
            builder.append(separator);
        }
        
        builder.append(str4);
        
        if (separator != null)
        {
            builder.append(separator);
        }
        
        builder.append(str5);
        
        if (separator != null)
        {
            builder.append(separator);
        }
        
        return this;
    }
    
    public StringBuildHelper appendSeven(
            Object str0,
            Object str1,
            Object str2,
            Object str3,
            Object str4,
            Object str5,
            Object str6)
    {
        builder.append(str0);
        
        if (separator != null)
        {
            builder.append(separator);
        }
        
        builder.append(str1);
        
        if (separator != null)
        {
            builder.append(separator);
        }
        
        builder.append(str2);
        
        if (separator != null)
        {
            builder.append(separator);
        }
        
        builder.append(str3);
        
        if (separator != null)
        {
            builder.append(separator);
        }
        
        builder.append(str4);
        
        if (separator != null)
        {
            builder.append(separator);
        }
        
        builder.append(str5);
        
        if (separator != null)
        {
            builder.append(separator);
        }
        
        builder.append(str6);
        
        if (separator != null)
        {
            builder.append(separator);
        }
        
        return this;
    }
    
    @Override
    public final int length()
    {
        return builder.length();
    }
    
    /**
     * Passing a null array throws NullPointerException at obj.length; appendAllLines prints "null"
     * instead.
     */
    public StringBuildHelper appendAll(Object... obj)
    {
        for (int i = 0; i < obj.length; ++i)
        {
            appendObject(obj[i]);
        }
        
        return this;
    }
    
    /**
     * Each value gets the separator and then a space: a and b with separator "," give "a, b, ".
     */
    public StringBuildHelper appendAllSpaced(Object... obj)
    {
        for (int i = 0; i < obj.length; ++i)
        {
            appendObject(obj[i]);
            builder.append(" ");
        }
        
        return this;
    }
    
    /**
     * A lone null argument arrives as a null array and prints "null". Each value is followed by
     * the separator and then '\n'.
     */
    public StringBuildHelper appendAllLines(Object... obj)
    {
        if (obj != null)
        {
            for (Object value : obj)
            {
                appendObject(value);
                builder.append('\n');
            }
        }
        else
        {
            builder.append("null");
        }
        
        return this;
    }
    
    /**
     * Clears first, so earlier content is lost. The result is returned as a String and also stays
     * in the builder, trailing separator included.
     */
    public String formatThree(Object str0, Object str1, Object str2)
    {
        builder.setLength(0);
        builder.append(str0);
        
        if (separator != null)
        {
            builder.append(separator);
        }
        
        builder.append(str1);
        
        if (separator != null)
        {
            builder.append(separator);
        }
        
        builder.append(str2);
        
        if (separator != null)
        {
            builder.append(separator);
        }
        
        return builder.toString();
    }
    
    /**
     * Same as formatThree, with four values.
     */
    public String formatFour(Object str0, Object str1, Object str2, Object str3)
    {
        builder.setLength(0);
        builder.append(str0);
        
        if (separator != null)
        {
            builder.append(separator);
        }
        
        builder.append(str1);
        
        if (separator != null)
        {
            builder.append(separator);
        }
        
        builder.append(str2);
        
        if (separator != null)
        {
            builder.append(separator);
        }
        
        builder.append(str3);
        
        if (separator != null)
        {
            builder.append(separator);
        }
        
        return builder.toString();
    }
    
    /**
     * Resets only the length; the capacity is kept, unlike in recycle().
     */
    public StringBuildHelper clear()
    {
        builder.setLength(0);
        return this;
    }
    
    @Override
    public CharSequence subSequence(int start, int end)
    {
        return builder.subSequence(start, end);
    }
    
    /**
     * Needs non-empty content; on empty content it asks the builder for index -1.
     */
    public char lastChar()
    {
        return builder.charAt(length() - 1);
    }
    
    @Override
    public String toString()
    {
        return builder.toString();
    }
    
    /**
     * Returns the text after the first word char, read straight from the chars array: "k=v" with
     * '=' gives "v", a match at the end gives "", and no match gives null.
     */
    public String substringAfterChar(char word)
    {
        int w = indexOfChar(word);
        
        if (w >= 0)
        {
            return new String(builder.chars, w + 1, builder.length - w - 1);
        }
        
        return null;
    }
    
    /**
     * Scans only up to builder.length, because the chars array is the backing buffer and can be
     * longer than the text. Returns the first match, or -1.
     */
    public int indexOfChar(char idk)
    {
        char[] chars = builder.chars;
        
        for (int i = 0; i < builder.length; i++)
        {
            if (chars[i] == idk)
            {
                return i;
            }
        }
        
        return -1;
    }
    
    public boolean isEmpty()
    {
        return builder.length == 0;
    }
    
    /**
     * Keeps only the trailing run of digits and deletes everything before it: "item42" gives "42",
     * "abc" gives "", and "123" stays. Character.isDigit also accepts non-ASCII digits. Each
     * deletion shifts the whole text.
     */
    public StringBuildHelper trimTrailingDigits()
    {
        int idx = length();
        
        while (--idx >= 0)
        {
            if (!Character.isDigit(builder.charAt(idx)))
            {
                break;
            }
        }
        // Turns the index of the last non-digit, or -1 if there is none, into the count of leading
        // chars to delete.
        ++idx;
        
        for (; idx > 0; --idx)
        {
            deleteFirstChar();
        }
        
        return this;
    }
    
    /**
     * Like joinArray, but takes a List and does not clear first. appendSequence adds the separator
     * after each item, and delim plus separator go between items. An empty list appends nothing.
     */
    public StringBuildHelper appendJoined(List<String> data, String delim)
    {
        int len = data.size();
        
        for (int i = 0; i < len; ++i)
        {
            appendSequence(data.get(i));
            
            if (i < len - 1)
            {
                builder.append((Object) delim);
                
                if (separator != null)
                {
                    builder.append(separator);
                }
            }
        }
        
        return this;
    }
    
    /**
     * Appendable entry point that adds the separator, as appendChar does.
     */
    @Override
    public Appendable append(char c) throws IOException
    {
        builder.append(c);
        
        if (this.separator != null)
        {
            builder.append(separator);
        }
        
        return this;
    }
    
    /**
     * Passes the range straight to the builder with no separator after it.
     */
    @Override
    public Appendable append(CharSequence str, int start, int end) throws IOException
    {
        return builder.append(str, start, end);
    }
    
    /**
     * Gives each thread its own helper, made lazily by initialValue. get() recycles the helper on
     * every call, so text from an earlier get() in the same thread is gone; finish with one result
     * before calling get() again.
     */
    @EmptyArrayCreate
    public static class ThreadLocalStringBuilder extends ThreadLocal<StringBuildHelper>
    {
        @Override
        public StringBuildHelper initialValue()
        {
            return new StringBuildHelper();
        }
        
        @Override
        public StringBuildHelper get()
        {
            StringBuildHelper helper = super.get();
            
            helper.recycle();
            
            return helper;
        }
    }
    
}
