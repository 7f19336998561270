/*
 * Gathers independent static helpers that share no state. Most of them append their arguments to a
 * caller-owned StringBuilder or StringBuffer, in parameter order unless noted, or join them with +
 * and return the text. The rest wrap single library calls for logging, hex formatting,
 * collections, Android views, parcels, shaders and schema lookup. Helpers that take a builder
 * change it in place, so the caller keeps both the appended text and any earlier content. Those
 * that return toString() return the whole buffer, not only the new part.
 */
package app.text;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.adcolony.sdk.t;
import com.adcolony.sdk.y;
import com.applovin.impl.sdk.c.b_2;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.g3d.shaders.BaseShader;
import com.badlogic.gdx.graphics.g3d.shaders.DefaultShader;
import com.badlogic.gdx.utils.Array;
import com.bytedance.sdk.openadsdk.utils.u;
import com.google.android.gms.common.util.zzc;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzaym;
import com.google.android.gms.internal.ads.zzeqd;
import com.google.firebase.crashlytics.internal.Logger;
import com.ironsource.mediationsdk.logger.IronLog;

import java.net.URI;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.codec.language.DoubleMetaphone;
import org.apache.poi.ddf.EscherPropertyMetaData;
import org.apache.poi.hwpf.usermodel.BorderCode;
import org.apache.poi.util.BitField;
import org.apache.poi.util.HexDump;
import org.apache.poi.util.POILogger;
import org.apache.xmlbeans.SchemaComponent;
import org.apache.xmlbeans.XmlBeans;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * Статические вспомогательные методы для склейки строк и коротких
 * вызовов библиотек.
 */
public class StringConcatHelper {
    public static void appendBitFieldFlag(BitField field, int values, StringBuffer buffer, char separator, String prefix)
    {
        // Appends true or false: whether the field's mask and values share any set bit.
        buffer.append(field.isSet(values));
        // The separator goes after the boolean and before prefix: a field mask of 0x4 with values
        // 6, ',' and "x" appends "true,x".
        buffer.append(separator);
        buffer.append(prefix);
    }

    public static void appendBitFieldFlagText(BitField field, int values, StringBuffer buffer, String prefix, String separator)
    {
        buffer.append(field.isSet(values));
        // Unlike appendBitFieldFlag, prefix comes before separator here, so false with "a" and ";"
        // appends "falsea;".
        buffer.append(prefix);
        buffer.append(separator);
    }

    public static void appendBitFieldFlagBuilder(BitField field, int values, StringBuilder builder, char separator, String prefix)
    {
        builder.append(field.isSet(values));
        builder.append(separator);
        builder.append(prefix);
    }

    public static String concatWithFile(String prefix, FileHandle handle)
    {
        // String concatenation calls handle.toString(); a null handle yields prefix followed by
        // "null" rather than throwing.
        return prefix + handle;
    }

    public static void appendSystemProperty(StringBuffer buffer, int value, String propertyName, String formatArg1, String formatArg2, String formatArg3)
    {
        buffer.append(value);
        buffer.append(propertyName);
        // System.getProperty returns null for an unset key, which appends "null"; a null key
        // throws NullPointerException and an empty key IllegalArgumentException.
        buffer.append(System.getProperty(formatArg1));
        buffer.append(formatArg2);
        buffer.append(formatArg3);
    }

    public static String concatTwoBuffered(String first, String second)
    {
        return new StringBuffer().append(first).append(second).toString();
    }

    public static void appendIntCharString(StringBuilder builder, int value, char c, String s)
    {
        builder.append(value);
        builder.append(c);
        builder.append(s);
    }

    public static String concatStrings(String first, String second)
    {
        return first + second;
    }

    public static void appendIntStrings(StringBuilder builder, int value, String first, String second)
    {
        builder.append(value);
        builder.append(first);
        builder.append(second);
    }

    public static String concatWithInt(String first, String second, int value, String third)
    {
        // Evaluated left to right as string concatenation, so "a", "b", 1, "c" gives "ab1c" and
        // the int is never added arithmetically.
        return first + second + value + third;
    }

    public static void appendIntThreeStrings(StringBuilder builder, int value, String first, String second, String third)
    {
        builder.append(value);
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }

    public static String concatThreeBuffered(String first, String second, String third)
    {
        return new StringBuffer().append(first).append(second).append(third).toString();
    }

    public static void appendStringCharString(StringBuilder builder, String s, char c, String s2)
    {
        builder.append(s);
        builder.append(c);
        builder.append(s2);
    }

    public static String concatThree(String first, String second, String third)
    {
        return first + second + third;
    }

    public static void appendAndLogVerbose(StringBuilder builder, String text, IronLog log)
    {
        builder.append(text);

        // Logs the builder's entire contents, including anything appended before this call, not
        // only text.
        log.verbose(builder.toString());
    }

    public static String concatFour(String first, String second, String third, String fourth)
    {
        return first + second + third + fourth;
    }

    public static void appendTwoAndLogVerbose(StringBuilder builder, String first, String second, IronLog log)
    {
        builder.append(first);
        builder.append(second);

        // As in appendAndLogVerbose, the logged message is the whole builder after both appends.
        log.verbose(builder.toString());
    }

    public static String appendIntAndToString(StringBuffer buffer, int value, String suffix)
    {
        buffer.append(value);
        buffer.append(suffix);

        // Returns the full buffer contents, and the buffer keeps value and suffix for later
        // appends.
        return buffer.toString();
    }

    public static void appendThreeStrings(StringBuilder builder, String first, String second, String third)
    {
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }

    public static int lengthPlusInt(String text, int extra)
    {
        // String.valueOf turns a null text into "null", so null counts as length 4; "abc" with
        // extra 2 gives 5, and a large extra can overflow to a negative int.
        return String.valueOf(text).length() + extra;
    }

    public static void appendFourStrings(StringBuilder builder, String first, String second, String third, String fourth)
    {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    public static String appendPropertyAndString(StringBuffer buffer, int value, String text, String propertyKey, String suffix)
    {
        buffer.append(value);
        buffer.append(text);
        // An unset property appends "null"; the buffer keeps everything appended here after the
        // method returns.
        buffer.append(System.getProperty(propertyKey));
        buffer.append(suffix);

        return buffer.toString();
    }

    public static void appendBorderCodeAndStrings(StringBuilder builder, BorderCode code, String s1, String s2, String s3) {
        // Appends code.toString(), or "null" for a null code.
        builder.append(code);
        builder.append(s1);
        builder.append(s2);
        builder.append(s3);
    }

    public static String appendTwoStringsToString(StringBuffer buffer, String first, String second)
    {
        buffer.append(first);
        buffer.append(second);

        return buffer.toString();
    }

    public static long currentTimeMillis()
    {
        // Date() captures the current time, so getTime() gives milliseconds since the epoch at the
        // moment of the call.
        return new Date().getTime();
    }

    public static String appendIntStringToString(StringBuilder builder, int value, String suffix)
    {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static void appendBooleanStrings(StringBuilder builder, boolean b, String s1, String s2, String s3) {
        // The boolean is appended as the text "true" or "false".
        builder.append(b);
        builder.append(s1);
        builder.append(s2);
        builder.append(s3);
    }

    public static String appendLongString(StringBuilder builder, long value, String suffix)
    {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The parameter s1 is the target builder; s2 and s3 are appended to it and its full contents
     * returned.
     */
    public static String appendTwoStringsReturn(StringBuilder s1, String s2, String s3) {
        s1.append(s2);
        s1.append(s3);
        return s1.toString();
    }

    public static String appendThreeStringsReturn(StringBuilder builder, String s1, String s2, String s3) {
        builder.append(s1);
        builder.append(s2);
        builder.append(s3);
        return builder.toString();
    }

    public static String appendUriPath(URI uri, StringBuilder builder) {
        // getPath() returns the decoded path, or null for an opaque URI such as a mailto: one, in
        // which case "null" is appended.
        builder.append(uri.getPath());
        return builder.toString();
    }

    public static void putJsonAndSend(JSONObject obj, String key, boolean compress, y request, JSONObject json) {
        // t.i receives obj, key and compress before request.a(json).b() runs; obj and json are
        // separate arguments and need not be the same object.
        t.i(obj, key, compress);
        request.a(json).b();
    }

    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String excMessage) {
        // The parser's position description comes before excMessage in the result.
        builder.append(parser.getPositionDescription());
        builder.append(excMessage);
        return builder.toString();
    }

    public static void appendHexShort(short s, StringBuffer buffer, String label) {
        buffer.append(HexDump.toHex(s));
        buffer.append(label);
    }

    public static StringBuffer newStringBuffer(String text)
    {
        return new StringBuffer().append(text);
    }

    public static int hashCombine(String left, int base, int multiplier)
    {
        // For "a" (hashCode 97), base 3 and multiplier 31 the result is (97+3)*31 = 3100; the sum
        // and product wrap on int overflow, and a null left throws NullPointerException.
        return (left.hashCode() + base) * multiplier;
    }

    public static StringBuffer newStringBufferTwo(String first, String second)
    {
        return new StringBuffer().append(first).append(second);
    }

    public static StringBuffer newStringBufferThree(String first, String second, String third)
    {
        return new StringBuffer().append(first).append(second).append(third);
    }

    public static StringBuilder newStringBuilderWithCapacity(int capacity, String first, String second, String third, String fourth)
    {
        // capacity only sizes the initial storage, which grows as needed; a negative value throws
        // NegativeArraySizeException.
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth);
    }

    public static StringBuilder newStringBuilder(String text)
    {
        return new StringBuilder().append(text);
    }

    public static StringBuilder newStringBuilderIntString(String prefix, int value, String suffix)
    {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder newStringBuilderMixed(String first, int value1, String second, int value2, String third)
    {
        // Ints are appended as decimal text: ("w=", 3, ", h=", 4, "") gives "w=3, h=4".
        return new StringBuilder().append(first).append(value1).append(second).append(value2).append(third);
    }

    public static StringBuilder newStringBuilderLong(String prefix, long value, String suffix)
    {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static float lerpScale(float a, float b, float scale, float offset) {
        // Scales the difference, then shifts it: a=5, b=2, scale=0.5, offset=1 gives 2.5.
        return (a - b) * scale + offset;
    }

    public static StringBuilder newStringBuilderTwo(String s1, String s2) {
        return new StringBuilder().append(s1).append(s2);
    }

    public static float multiplyAdd(float a, float b, float c, float d) {
        // Multiplication binds first: 2, 3, 1, 4 gives 2*3+1+4 = 11.
        return a * b + c + d;
    }

    public static StringBuilder newStringBuilderThree(String s1, String s2, String s3) {
        return new StringBuilder().append(s1).append(s2).append(s3);
    }

    public static RemoteException createRemoteException(String fallbackCode, Throwable throwable) {
        // The returned exception is built fresh with no message and no cause, so throwable reaches
        // only the zzaym.zzc call.
        zzaym.zzc(fallbackCode, throwable);
        return new RemoteException();
    }

    public static StringBuilder newStringBuilderFive(String s1, String s2, String s3, String s4, String s5) {
        return new StringBuilder().append(s1).append(s2).append(s3).append(s4).append(s5);
    }

    public static RelativeLayout.LayoutParams createLayoutParams(int width, int height, int verbForVerb) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        // The one-argument addRule stores the verb with RelativeLayout.TRUE as its anchor, so it
        // fits verbs such as ALIGN_PARENT_BOTTOM that take no sibling id.
        params.addRule(verbForVerb);
        return params;
    }

    public static int getUniformLocation(String id, DefaultShader shader, BaseShader.Setter setter) {
        // The returned int is whatever register assigns to the new uniform named id, bound to
        // setter.
        return shader.register(new BaseShader.Uniform(id), setter);
    }

    public static b_2 createTimedValue(TimeUnit unit, long value, String timedValueTag) {
        // unit.toMillis converts the amount first, so 5 SECONDS becomes 5000; it saturates at
        // Long.MAX_VALUE or Long.MIN_VALUE instead of overflowing.
        return b_2.a(timedValueTag, unit.toMillis(value));
    }

    public static Throwable toNoClassDefError(ClassNotFoundException classNotFoundException) {
        // initCause returns Throwable, so callers must cast it or throw it; the error has no
        // message, only the original exception as its cause.
        return new NoClassDefFoundError().initCause(classNotFoundException);
    }

    public static com.badlogic.gdx.utils.StringBuilder createGdxStringBuilder(int initialCapacity, char codePoint) {
        com.badlogic.gdx.utils.StringBuilder builder = new com.badlogic.gdx.utils.StringBuilder(initialCapacity);
        builder.append(codePoint);
        return builder;
    }

    public static HashMap singletonHashMap(String key, String value) {
        // Unlike Collections.singletonMap, the returned raw map is mutable and accepts more
        // entries.
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static IObjectWrapper readWrapper(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.z0(parcel.readStrongBinder());
        // The binder is read before recycle returns the parcel to the pool; the caller must not
        // use parcel after this call.
        parcel.recycle();
        return wrapper;
    }

    public static List newSynchronizedList() {
        // Single calls on the returned list are synchronized, but iterating it still needs a
        // synchronized block on the list itself.
        return Collections.synchronizedList(new ArrayList());
    }

    public static String concatIntStringInt(int capacity, String prefix, int intVal) {
        // capacity is only the builder's initial size and never appears in the text: (16, "id", 7)
        // gives "id7".
        return new StringBuilder(capacity).append(prefix).append(intVal).toString();
    }

    public static Map newSynchronizedMap() {
        return Collections.synchronizedMap(new HashMap());
    }

    public static String buildMixed(int capacity, String prefix, int intVal, String suffix, int intVal2) {
        return new StringBuilder(capacity).append(prefix).append(intVal).append(suffix).append(intVal2).toString();
    }

    public static SchemaComponent loadSchemaComponent(Class clazz, String name, String namespaceUri) {
        // Looks up the type system by name through clazz's class loader, then resolves
        // namespaceUri as a handle within it.
        return XmlBeans.typeSystemForClassLoader(clazz.getClassLoader(), name).resolveHandle(namespaceUri);
    }

    public static String concatIntTwo(int capacity, String prefix, String suffix) {
        return new StringBuilder(capacity).append(prefix).append(suffix).toString();
    }

    public static JSONObject sendAdColonyEvent() {
        com.adcolony.sdk.a_2.d().q().c();
        // The returned JSONObject is new and empty, independent of the call chain before it.
        return new JSONObject();
    }

    public static String concatIntThree(int capacity, String prefix, String middle, String suffix) {
        return new StringBuilder(capacity).append(prefix).append(middle).append(suffix).toString();
    }

    public static void addVertexAttribute(int type, int size, String name, int offset, Array array) {
        // The arguments go in the given order to VertexAttribute's four-argument constructor, and
        // the attribute is added at the end of array.
        array.add(new VertexAttribute(type, size, name, offset));
    }

    public static String concatIntFour(int capacity, String a, String b, String c, String d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d).toString();
    }

    public static void appendHexPair(int value1, StringBuffer buffer, char separator, String suffix, int value2, char post, String postfix) {
        // The output order is: hex of value1, separator, suffix, hex of value2, post, postfix.
        buffer.append(HexDump.toHex(value1));
        buffer.append(separator);
        buffer.append(suffix);
        buffer.append(HexDump.toHex(value2));
        buffer.append(post);
        buffer.append(postfix);
    }

    public static int averageInts(int value1, int value2, int value3, int divisor) {
        // Integer division truncates toward zero, so (1+2+4)/3 gives 2; a zero divisor throws
        // ArithmeticException, and the sum can overflow.
        return (value1 + value2 + value3) / divisor;
    }

    public static void appendHexInt(int value, StringBuffer buffer, String suffix) {
        buffer.append(HexDump.intToHex(value));
        buffer.append(suffix);
    }

    public static String appendHexString(int value, StringBuffer buffer) {
        // toHexString adds no padding or prefix and shows negatives in two's complement: 255 gives
        // "ff", -1 gives "ffffffff".
        buffer.append(Integer.toHexString(value));
        return buffer.toString();
    }

    public static void appendHexStrings(int value, StringBuffer buffer, String str1, String str2) {
        buffer.append(Integer.toHexString(value));
        buffer.append(str1);
        buffer.append(str2);
    }

    public static String appendHexStringBuilder(int value, StringBuilder builder) {
        builder.append(Integer.toHexString(value));
        return builder.toString();
    }

    public static int readShortScaled(ShortBuffer buffer, int index, int scale, int offset) {
        // The short is sign-extended before scaling, so a stored -2 with scale 3 and offset 1
        // gives -5. An index outside the limit throws IndexOutOfBoundsException, and the absolute
        // get leaves the position unchanged.
        return buffer.get(index) * scale + offset;
    }

    public static String appendClassName(Class clazz, StringBuilder builder) {
        // getName gives binary names, such as "java.util.Map$Entry" for a nested type or "[I" for
        // int[].
        builder.append(clazz.getName());
        return builder.toString();
    }

    public static void appendHexTwo(int value, StringBuffer buffer, String str1, String str2) {
        buffer.append(HexDump.toHex(value));
        buffer.append(str1);
        buffer.append(str2);
    }

    public static String appendClassNameAndString(Class clazz, StringBuilder builder, String suffix) {
        builder.append(clazz.getName());
        builder.append(suffix);
        return builder.toString();
    }

    public static void setViewVisibility(Context context, String id, View view, int visibility) {
        // findViewById returns null when the id from u.f matches no view, and setVisibility then
        // throws NullPointerException.
        view.findViewById(u.f(context, id)).setVisibility(visibility);
    }

    public static String concatChar(String str, char ch) {
        // A char is concatenated as a character, not as its code: "a" and 'b' give "ab".
        return str + ch;
    }

    public static void discardAppend(String text) {
        new StringBuilder().append(text);
    }

    public static String concatFloat(String str, float f) {
        // The float is formatted as by Float.toString, so "x" and 1.0f give "x1.0".
        return str + f;
    }

    public static void logInt(String str, int intVal, POILogger logger, int severity) {
        // The message string is built before the call, whatever severity is.
        logger.log(severity, str + intVal);
    }

    public static String concatInt(String str, int intVal) {
        return str + intVal;
    }

    public static void putCheckedEntries(String key1, String val1, zzeqd previous1, String key2, LinkedHashMap map, String key3, zzeqd value) {
        // map.put is reached only if both zzc.m0 calls return normally; key1, val1, previous1 and
        // key2 are never stored in map.
        zzc.m0(key1, val1);
        zzc.m0(previous1, key2);
        map.put(key3, value);
    }

    public static String concatIntTwoStr(String str, int intVal, String str2) {
        return str + intVal + str2;
    }

    public static void logConcat(String str1, String str2, Logger logger) {
        logger.b(str1 + str2);
    }

    public static String concatIntIntStr(String str, int intVal1, String str2, int intVal2) {
        // Because the expression starts with a String, the ints are appended as text: "w", 2, "h",
        // 3 gives "w2h3".
        return str + intVal1 + str2 + intVal2;
    }

    public static void logVerboseConcat(String str1, String str2, IronLog ironLog) {
        ironLog.verbose(str1 + str2);
    }

    public static String concatMixedFive(String str, int intVal1, String str2, int intVal2, String str3) {
        return str + intVal1 + str2 + intVal2 + str3;
    }

    public static void logConcatWithTag(String str1, String str2, String str3, String tag) {
        // tag is passed first, and the three strings joined form the message.
        com.ironsource.sdk.utils.Logger.c(tag, str1 + str2 + str3);
    }

    public static int computeScaled(int intVal1, int intVal2, int divisor, int offset) {
        // Multiplication comes before division: 7, 3, 2, 1 gives 21/2 = 10 after truncation, plus
        // 1 = 11; a product above Integer.MAX_VALUE wraps.
        return intVal1 * intVal2 / divisor + offset;
    }

    public static void putMetaData(String key, HashMap map, Short shortVal) {
        // shortVal is the map key and key becomes the EscherPropertyMetaData value; an existing
        // entry for the same short is replaced.
        map.put(shortVal, new EscherPropertyMetaData(key));
    }

    public static String concatLong(String str, long val) {
        return str + val;
    }

    public static void appendIntTwoStrings(StringBuffer buffer, int intVal, String str1, String str2) {
        buffer.append(intVal);
        buffer.append(str1);
        buffer.append(str2);
    }

    public static String concatFragment(String str1, Fragment fragment, String str2) {
        // Inserts fragment.toString(), or "null" for a null fragment.
        return str1 + fragment + str2;
    }

    public static int encodeMetaphone(DoubleMetaphone.DoubleMetaphoneResult result, char alt, char current, int value, int limit) {
        // The alternate receives alt and the primary receives current; the returned value + limit
        // is computed independently of both appends.
        result.appendAlternate(alt);
        result.appendPrimary(current);
        return value + limit;
    }
}
