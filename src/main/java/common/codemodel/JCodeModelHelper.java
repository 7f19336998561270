/*
 * Helps generate Java sources with the codemodel library and keeps the files it writes in step
 * with copies already under outputDir. Per-class and per-package callbacks are kept as final
 * instance fields so they can read outputDir and call each other; they are handed to ArrayUtils
 * walkers such as anyMatch and skipUntil. markChangedPackages hides each class whose file on disk
 * no longer matches the contentHash recorded in it, addHashesToPackages puts that marker into
 * visible classes' javadoc, and addImportsToPackages inserts import lines into existing files.
 * Static helpers use reflection on codemodel's private members to swap JFieldVar entries for
 * JFieldVarPatched ones, and CodeGenerationTask subclasses emit members into a JDefinedClass while
 * recording the simple names they use in referencedClasses.
 */
package common.codemodel;

import com.sun.codemodel.ClassType;
import com.sun.codemodel.JArray;
import com.sun.codemodel.JCodeModel;
import com.sun.codemodel.JDefinedClass;
import com.sun.codemodel.JExpr;
import com.sun.codemodel.JExpression;
import com.sun.codemodel.JExpressionImpl;
import com.sun.codemodel.JFieldVar;
import com.sun.codemodel.JFieldVarPatched;
import com.sun.codemodel.JMethod;
import com.sun.codemodel.JPackage;
import com.sun.codemodel.JStringLiteralEx;
import com.sun.codemodel.JType;

import common.gdx.utils.StringBuildHelper;
import common.util.CalcUtils;
import common.util.IArrayUtils;
import common.util.annotation.DontGenerateCreate;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.array.ObjectsCall;
import common.util.interfaces.Callable;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.reflect.ReflectHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both hooks below reuse the same rebuilt path: if t._package().name() is "a.b" and t.name() is "Foo", the file is
 * outputDir/a/b/Foo.java.
 */
@InstanceCreate
@DontGenerateCreate
public class JCodeModelHelper
{
    /**
     * Base task whose call does nothing; subclasses override it and get the helper (for codeModel
     * and referencedClasses) plus the class to emit into.
     */
    public static class CodeGenerationTask implements Callable.CP2<JCodeModelHelper, JDefinedClass>
    {
        @Override
        public void call( JCodeModelHelper helper, JDefinedClass cls )
        {
        }
    }

    public static class JDefinedClassSet
    {
    }

    public JCodeModel codeModel = new JCodeModel();
    /**
     * Stays null until the first addReferencedClass call, then holds simple class names with no
     * duplicates.
     */
    public ArrayList<String> referencedClasses = null;
    /**
     * Root that package paths are resolved against; when it is null, new File(null, path) resolves
     * the path alone, which is relative to the working directory.
     */
    public File outputDir;

    public JCodeModelHelper()
    {
        new ArrayList<String>();
    }

    /**
     * Adds each given import line to a class's file on disk if the file exists and the line is
     * missing; it returns false in every path and does nothing for hidden classes or a null or
     * empty list.
     */
    public final ObjectsCall<JDefinedClass, List<String> > addImports = new ObjectsCall<JDefinedClass, List<String> >()
    {
        @Override
        public boolean compare( JDefinedClass t, List<String> importsToAdd )
        {
            if( t.isHidden() || ArrayUtils.isNullOrEmptyCollection( importsToAdd ) )
            {
                return false;
            }
            // Example: package "a.b" and class "Foo" give "a/b/Foo.java".
            String path = t._package().name().replace( ".", "/" ) + "/" + t.name() + ".java";
            File file = new File( outputDir, path );
            if( file.exists() )
            {
                List<String> lines = FileUtils.readLines( file );
                // New imports go where the first existing import starts; with no import line they
                // go right after the package line.
                int indexOfImport = StringHelper.indexOfStartingWithIn( "import ", lines );
                if( indexOfImport == -1 )
                {
                    // If the package line is not found either and the helper reports -1 the same
                    // way, this becomes 0, the top of the file.
                    indexOfImport = StringHelper.indexOfStartingWithIn( "package ", lines ) + 1;
                }
                boolean hasChanged = false;
                int n = IArrayUtils.sizeOf( importsToAdd );
                for( int i = 0; i < n; i++ )
                {
                    String importLine = importsToAdd.get( i );
                    // Matching is by exact line text, so "import a.B;" with extra spaces or a
                    // missing semicolon counts as a different line.
                    boolean doesContainImport = lines.contains( importLine );
                    if( !doesContainImport )
                    {
                        // Every insert uses the same index, so later imports end up above earlier
                        // ones: adding [A, B] leaves B before A.
                        lines.add( indexOfImport, importLine );
                    }
                    hasChanged |= !doesContainImport;
                }
                // The file is rewritten only when at least one line was inserted, so untouched
                // files keep their timestamps.
                if( hasChanged )
                {
                    FileUtils.writeLines( file, lines );
                }
            }
            return false;
        }
    };

    /**
     * Puts the content hash of the class's file, as it is on disk at call time, at the top of the
     * class javadoc; hidden classes and classes with no file are skipped.
     */
    public final EachElementAction<JDefinedClass> addContentHash = new EachElementAction<JDefinedClass>()
    {
        @Override
        public boolean run( JDefinedClass t, int index )
        {
            Integer contentHash = null;
            if( !t.isHidden() )
            {
                String path = t._package().name().replace( ".", "/" ) + "/" + t.name() + ".java";
                File file = new File( outputDir, path );
                if( file.exists() )
                {
                    String[] lines = FileUtils.readLinesArray( file );
                    contentHash = ClassCreateHelper.contentHash( lines );
                }
            }
            if( contentHash == null )
            {
                return false;
            }
            // With a hash of 1234 the marker is "contentHash:>1234<", the form that
            // markChangedClasses parses back.
            String comment = "contentHash:>" + contentHash + "<\n";
            // Checking first keeps the marker from being added twice when this runs more than once
            // on the same class.
            if( !t.javadoc().contains( comment ) )
            {
                t.javadoc().add( 0, comment );
            }
            return false;
        }
    };

    /**
     * Prints each class's name and hidden flag; it returns false so anyMatch visits every class.
     */
    public final EachElementAction<JDefinedClass> logHashWrite = new EachElementAction<JDefinedClass>()
    {
        @Override
        public boolean run( JDefinedClass t, int index )
        {
            System.out.println( "JCodeModelHelper.WRITE HASH () isHidden " + t.isHidden() + " " + t.name() );
            return false;
        }
    };

    /**
     * Hides a class when the hash written in its file differs from the hash computed over the
     * file's current lines, so a file edited since it was generated is left alone.
     */
    public final EachElementAction<JDefinedClass> markChangedClasses = new EachElementAction<JDefinedClass>()
    {
        @Override
        public boolean run( JDefinedClass t, int index )
        {
            String path = t._package().name().replace( ".", "/" ) + "/" + t.name() + ".java";
            File file = new File( outputDir, path );
            if( file.exists() )
            {
                String[] lines = FileUtils.readLinesArray( file );
                // hash stored in the file as contentHash:>value<, 0 when there is none
                int expectedHash = 0;
                // Only the first line holding "contentHash:" is used.
                for( String line : lines )
                {
                    if( !line.contains( "contentHash:" ) )
                    {
                        continue;
                    }
                    StringBuildHelper sbh = StringBuildHelper.acquire();
                    sbh.builder.setLength( 0 );
                    sbh.builder.append( line );
                    // The line is cut before '>' and from '<' and the rest is parsed; text that
                    // does not parse gives -1.
                    sbh.deleteBeforeString( ">" );
                    sbh.removeFrom( "<" );
                    expectedHash = StringHelper.parseInt( sbh.toString(), -1 );
                    break;
                }
                int existingHash = ClassCreateHelper.contentHash( lines );
                // -1 from a failed parse keeps the class visible; when no marker line is present
                // the expected value stays 0, so the class is hidden unless its computed hash is
                // also 0.
                if( expectedHash != existingHash && expectedHash != -1 )
                {
                    t.hide();
                }
            }
            return false;
        }
    };

    /**
     * Runs markChangedClasses over each class of the package; both callbacks return false, so
     * anyMatch does not stop early.
     */
    public final EachElementAction<JPackage> markChangedPackages = new EachElementAction<JPackage>()
    {
        @Override
        public boolean run( JPackage t, int index )
        {
            ArrayUtils.anyMatch( t.classes(), markChangedClasses );
            return false;
        }
    };

    /**
     * True when at least one class in the package is not hidden; anyMatch can stop at the first
     * visible class.
     */
    public final EachElementAction<JPackage> hasVisibleClasses = new EachElementAction<JPackage>()
    {
        @Override
        public boolean run( JPackage t, int index )
        {
            return ArrayUtils.anyMatch( t.classes(), isVisibleClass );
        }
    };

    public final EachElementAction<JDefinedClass> isVisibleClass = new EachElementAction<JDefinedClass>()
    {
        @Override
        public boolean run( JDefinedClass t, int index )
        {
            return !t.isHidden();
        }
    };

    /**
     * Runs addContentHash on every class of the package; false keeps the outer walk going.
     */
    public final EachElementAction<JPackage> addHashesToPackages = new EachElementAction<JPackage>()
    {
        @Override
        public boolean run( JPackage t, int index )
        {
            ArrayUtils.anyMatch( t.classes(), addContentHash );
            return false;
        }
    };

    /**
     * Passes the same import list to addImports for each class in the package; addImports returns
     * false, so skipUntil walks all classes.
     */
    public final ObjectsCall<JPackage, List<String> > addImportsToPackages = new ObjectsCall<JPackage, List<String> >()
    {
        @Override
        public boolean compare( JPackage t, List<String> importsToAdd )
        {
            ArrayUtils.skipUntil( t.classes(), importsToAdd, addImports );
            return false;
        }
    };

    /**
     * Calls equals on the given name, so that name must not be null.
     */
    public static final ObjectsCall<JFieldVar, String> fieldNameEquals = new ObjectsCall<JFieldVar, String>()
    {
        @Override
        public boolean compare( JFieldVar t, String objectIn2 )
        {
            return objectIn2.equals( t.name() );
        }
    };

    /**
     * Same test as fieldNameEquals, but through StringHelper.isEqual with the field name first.
     */
    public static final ObjectsCall<JFieldVar, String> fieldNameMatches = new ObjectsCall<JFieldVar, String>()
    {
        @Override
        public boolean compare( JFieldVar t, String objectIn2 )
        {
            return StringHelper.isEqual( t.name(), objectIn2 );
        }
    };

    /**
     * Maps a field to its name, for helpers that key or search fields by name.
     */
    public static final Callable.CRP<String, JFieldVar> fieldNameGetter = new Callable.CRP<String, JFieldVar>()
    {
        @Override
        public String call( JFieldVar from )
        {
            return from.name();
        }
    };

    /**
     * Orders fields by name through StringHelper.compare.
     */
    public static final Comparator<JFieldVar> fieldNameComparator = new Comparator<JFieldVar>()
    {
        @Override
        public int compare( JFieldVar o1, JFieldVar o2 )
        {
            return StringHelper.compare( o1.name(), o2.name() );
        }
    };

    /**
     * Each constant pairs a start index, 0 or 1, with a flag for adding an initial zero.
     */
    public enum NamesArrayParams
    {
        IndexType1( 0, false ), IndexType2( 0, true ), IndexType3( 1, false ), IndexType4( 1, true );
        public int startIndex;
        public boolean apppendInitialZero;

        NamesArrayParams( int startIndex, boolean apppendInitialZero )
        {
            this.startIndex = startIndex;
            this.apppendInitialZero = apppendInitialZero;
        }
    }

    /**
     * Adds a String[] field initialised with the given values in iteration order, e.g. ["a", "b"]
     * gives new String[]{"a", "b"}, and returns it as a JFieldVarPatched.
     */
    public <T> JFieldVarPatched addStringArrayField( JDefinedClass owner, String fieldName, Collection<String> values )
    {
        // Interface fields get no explicit modifiers; any other class type gets the value from
        // modifierFor.
        int modifiers = modifierFor( owner.getClassType() );
        JType type = codeModel._ref( String.class );
        JArray value = JExpr.newArray( type );
        for( String str : values )
        {
            JStringLiteralEx initaliser = new JStringLiteralEx( str );
            value.add( initaliser );
        }
        return toPatchedField( owner.field( modifiers, String[].class, fieldName, value ) );
    }

    /**
     * Replaces every field of the class with a JFieldVarPatched copy, keeping
     * fields that are already patched.
     */

    public static void patchFields( JCodeModelHelper parent, JDefinedClass patch )
    {
        // Reads codemodel's private name-to-field map so its entries can be replaced in place.
        Map<String, JFieldVar> fields = (Map<String, JFieldVar>)ReflectHelper.getFieldValueByName( "fields", patch );
        ArrayList<JFieldVar> origList = new ArrayList<JFieldVar>( fields.values() ); // hold references to the original fields
        // The map is cleared and refilled under the same names, in the order the copied values
        // were iterated.
        fields.clear();
        for( JFieldVar originalField : origList )
        {
            JFieldVar toAdd = originalField;
            if( !( originalField instanceof JFieldVarPatched ) )
            {
                JExpression originalInitialValue = (JExpression)ReflectHelper.getFieldValueByName( "init", originalField );
                toAdd = new JFieldVarPatched( patch, originalField.mods(), originalField.type(), originalField.name(), originalInitialValue );
            }
            fields.put( toAdd.name(), toAdd );
        }
    }

    /**
     * Converts the existing field to a patched field, but returns the same
     * field if it is already a JFieldVarPatched
     */

    public static JFieldVarPatched toPatchedField( JFieldVar existing )
    {

        if( existing instanceof JFieldVarPatched )
        {
            return (JFieldVarPatched)existing;
        }
        JDefinedClass owner = (JDefinedClass)ReflectHelper.getFieldValueByName( "owner", existing );
        JExpression init = (JExpression)ReflectHelper.getFieldValueByName( "init", existing );
        JFieldVarPatched patched = new JFieldVarPatched( owner, existing.mods(), existing.type(), existing.name(), init );
        Object annotations = ReflectHelper.getFieldValueByName( "annotations", existing );
        // The patched field is given the same annotations object the original field held.
        ReflectHelper.setFieldValue( ReflectHelper.findDeclaredField( "annotations", JFieldVarPatched.class ), annotations, patched );
        Map<String, JFieldVar> fields = (Map<String, JFieldVar>)ReflectHelper.getFieldValueByName( "fields", owner );
        // The entry is removed before the check, so when the map held a different field under that
        // name, that field is already gone when IllegalArgumentException is thrown.
        if( fields.remove( existing.name() ) != existing )
        {
            throw new IllegalArgumentException();
        }
        fields.put( patched.name(), patched );
        return patched;
    }

    /**
     * Stores simple names only, so java.util.List and java.awt.List are both recorded as one
     * "List" entry.
     */
    public void addReferencedClass( Class<?> cls ){
        if( referencedClasses == null ){
            referencedClasses = LangHelper.newEmptyArrayList();
        }
        String name = LangHelper.simpleNameFn.call( cls );
        if( !referencedClasses.contains( name ) ){
            referencedClasses.add( name );
        }
    }

    
    /**
     * Only INTERFACE gets 0; every other class type gets the constant.
     */
    public int modifierFor( ClassType type )
    {
        boolean classTypeExists = ( type == ClassType.INTERFACE );
        // no modifiers for this class type, otherwise public static final
        return classTypeExists ? 0 : 25;
    }

    /**
     * Equality and hashCode both come from codeModel alone, which keeps them consistent with each
     * other.
     */
    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof JCodeModelHelper && this.codeModel.equals(((JCodeModelHelper)obj).codeModel);
    }

    @Override
    public int hashCode()
    {
        return this.codeModel.hashCode();
    }

    @Override
    public String toString()
    {
        return this.codeModel.toString();
    }

    public static abstract class ExpressionBase extends JExpressionImpl
    {
    }

    /**
     * helper must be set before run is called; run casts its argument to JPackage and fails with
     * ClassCastException for anything else.
     */
    public static class PackageHashLogger implements EachElementAction
    {

        /**
         * Logs every class in the package through helper.logHashWrite; returns false so an outer
         * walk continues.
         */
        public boolean process( JPackage t )
        {
            ArrayUtils.anyMatch( t.classes(), helper.logHashWrite );
            return false;
        }
        public JCodeModelHelper helper;

        @Override
        public boolean run( Object p, int index )
        {
            return process( ( JPackage ) p );
        }
    }

    /**
     * helper must be set before run; run casts its argument to JDefinedClass.
     */
    public static class ClassFieldsPatcher implements EachElementAction
    {

        public boolean process( JDefinedClass t )
        {
            JCodeModelHelper.patchFields( helper, t );
            return false;
        }
        public JCodeModelHelper helper;

        @Override
        public boolean run( Object p, int index )
        {
            return process( ( JDefinedClass ) p );
        }
    }

    public static class MethodMatcher
        implements ObjectsCall<JMethod, String>
    {

        @Override
        public boolean compare( JMethod t, String objectIn2 )
        {
            // always throws NullPointerException
            throw null;
        }
    }

    /**
     * Accepts fields whose name starts with an underscore.
     */
    public static final class UnderscoreFieldFilter
        implements EachElementAction<JFieldVar>
    {

        @Override
        public boolean run( JFieldVar t, int index )
        {
            return t.name().startsWith( "_" );
        }
    }

    /**
     * prefix must be set before use; its length is cut from each string without checking that the
     * string starts with it, so a shorter string throws StringIndexOutOfBoundsException.
     */
    public static class NumberAfterPrefixComparator implements Comparator<String>
    {

        @Override
        public int compare( String o1, String o2 )
        {
            o1 = o1.substring( prefix.length() );
            o2 = o2.substring( prefix.length() );
            // With prefix "item", "item10" against "item9" compares 10 with 9 and gives a positive
            // result, where plain string order would put "item10" first.
            return CalcUtils.compareInts( StringHelper.parseInt( o1 ),
                    StringHelper.parseInt( o2 ) );
        }
        public String prefix;
    }

    public static final class NullThrowingTask
        extends JCodeModelHelper.CodeGenerationTask
    {

        @Override
        public void call( JCodeModelHelper source, JDefinedClass target )
        {
            // always throws NullPointerException
            throw null;
        }
    }

    public static final class AcquireThenThrowTask
        extends JCodeModelHelper.CodeGenerationTask
    {

        @Override
        public void call( JCodeModelHelper source, JDefinedClass target )
        {
            if( source != null )
            {
                StringBuildHelper.acquire();
            }
            // always throws NullPointerException
            throw null;
        }
    }

    public static final class DirectNullTask
        extends JCodeModelHelper.CodeGenerationTask
    {

        /**
         * source is unused; target.direct receives null.
         */
        @Override
        public void call( JCodeModelHelper source, JDefinedClass target )
        {
            target.direct( null );
        }
    }

    public static final class FieldNameEqualsIgnoreCase
        implements ObjectsCall<JFieldVar, String>
    {

        /**
         * Loose match of field name t.name() against the given text.
         */
        @Override
        public boolean compare( JFieldVar t, String text )
        {
            return StringHelper.equalsIgnoreCase( t.name(), text );
        }
    }

    public static final class FieldKeyPositionComparator implements Comparator<String>
    {

        /**
         * Both strings are first reduced with ClassCreateHelper.keyOf, and the resulting int positions
         * in fields are then compared.
         */
        @Override
        public int compare( String o1, String o2 )
        {
            o1 = ClassCreateHelper.keyOf( o1 );
            o2 = ClassCreateHelper.keyOf( o2 );
            return CalcUtils.compareInts( ArrayUtils.indexOfBy( fields, o1,
                    JCodeModelHelper.fieldNameMatches ), ArrayUtils.indexOfBy(
                    fields, o2, JCodeModelHelper.fieldNameMatches ) );
        }
        public List<JFieldVar> fields;
    }

    public static final class HashMapHeaderTask
        extends JCodeModelHelper.CodeGenerationTask
    {

        @Override
        public void call( JCodeModelHelper source, JDefinedClass target )
        {
            // Both names are recorded in referencedClasses before the builder is touched.
            source.addReferencedClass( HashMap.class );
            source.addReferencedClass( ArrayUtils.class );
            StringBuildHelper sbh = StringBuildHelper.acquire();
            sbh.appendThree( "    public static final HashMap ", null, " = ArrayUtils.putToMap(new HashMap(), //" );
            sbh.appendNewLine();
            // always throws NullPointerException
            throw null;
        }
    }

    /**
     * Fields must be set before call; defaultValue must not be null, since equals and getClass are
     * called on it.
     */
    public static final class MapFieldWithGetterTask extends JCodeModelHelper.CodeGenerationTask
    {
        public String fieldName;
        public HashMap valuesByKey;
        public Object defaultValue;
        public boolean includeDefaults;
        public HashMap comments;

        // writes a static map field and a getter that falls back to the default value
        @Override
        public void call( JCodeModelHelper source, JDefinedClass t )
        {
            source.addReferencedClass( HashMap.class );
            source.addReferencedClass( ArrayUtils.class );
            StringBuildHelper sbh = StringBuildHelper.acquire();
            // The header line ends in "(), //" plus a newline; the removeSuffix calls below strip
            // it back to "()" when no entry line follows.
            sbh.appendThree( "    static final HashMap ", fieldName, " = ArrayUtils.putToMap(new HashMap(), //" );
            sbh.appendNewLine();
            ArrayList keys = LangHelper.copyToArrayList( valuesByKey.keySet() );
            // Only the first key's type is checked: a list whose first key is a String is sorted
            // naturally, other lists keep keySet order.
            if( IArrayUtils.firstElementOfList(keys ) instanceof String )
            {
                ArrayUtils.sortNatural( keys );
            }
            // keys whose value differs from the default
            ArrayList entries = LangHelper.cloneArrayList( keys );
            for( int i = IArrayUtils.sizeOf( entries ) - 1; i >= 0; i-- )
            {
                Object value = valuesByKey.get( entries.get( i ) );
                if( defaultValue.equals( value ) )
                {
                    entries.remove( i );
                }
            }
            // lastKey is the last key with a non-default value, or null when every value equals
            // the default; the loop below compares keys to it by identity.
            Object lastKey = ArrayUtils.getLast( entries );
            // Without defaults only entries are written and keys goes back to the pool; with
            // defaults all keys are written and entries goes back instead.
            if( !includeDefaults )
            {
                PoolLv1.release( keys );
            }
            else
            {
                // When every value is the default, the header loses its ", //" so putToMap gets
                // only the map, and all following lines are commented out.
                if( lastKey == null )
                {
                    sbh.removeSuffix( ", //" + StringHelper.NEW_LINE );
                    sbh.append( " //" );
                    sbh.appendNewLine();
                }
                PoolLv1.release( entries );
                entries = keys;
            }
            int n = IArrayUtils.sizeOf( entries );
            for( int i = 0; i < n; i++ )
            {
                Object key = entries.get( i );
                Object value = valuesByKey.get( key );
                // Example with default 0 and a=1, b=0, c=2: lastKey is c, so a gets a comma, b is
                // written as a commented line marked equal to default, and c ends the argument
                // list with no comma.
                boolean isLast = lastKey == key;
                boolean equalsDefault = defaultValue.equals( value );
                // Default-valued lines start with "// ", so their key and value never reach
                // putToMap.
                if( equalsDefault )
                {
                    sbh.builder.append( (Object)"            // " );
                    if( sbh.separator != null )
                    {
                        sbh.builder.append( sbh.separator );
                    }
                }
                else
                {
                    sbh.builder.append( (Object)"            " );
                    if( sbh.separator != null )
                    {
                        sbh.builder.append( sbh.separator );
                    }
                }
                Object comment = ArrayUtils.getOrDefaultMap( comments, key, "" );
                // Class keys are written as SimpleName.class and registered as referenced; any
                // other key is written between quotes.
                if( key.getClass() == Class.class )
                {
                    Class cls = (Class)key;
                    source.addReferencedClass( cls );
                    sbh.appendFour( cls.getSimpleName(), ".class", ", ", value );
                }
                else
                {
                    sbh.appendFive( "\"", key, "\"", ", ", value );
                }
                if( !isLast )
                {
                    sbh.builder.append( (Object)"," );
                    if( sbh.separator != null )
                    {
                        sbh.builder.append( sbh.separator );
                    }
                }
                // The comment comes from the comments map, or is empty when the key has none.
                sbh.append( " // " + comment );
                if( equalsDefault )
                {
                    sbh.builder.append( (Object)" ; equals to default" );
                    if( sbh.separator != null )
                    {
                        sbh.builder.append( sbh.separator );
                    }
                }
                sbh.appendNewLine();
            }
            // This strip only matches when nothing followed the header, such as when defaults are
            // excluded and entries is empty; entry lines end in " // " plus their comment, not ",
            // //".
            sbh.removeSuffix( ", //" + StringHelper.NEW_LINE );
            sbh.builder.append( (Object)");" );
            if( sbh.separator != null )
            {
                sbh.builder.append( sbh.separator );
            }
            sbh.appendNewLine();
            sbh.appendNewLine();
            // The getter returns the wrapper type of the default, takes a parameter typed by the
            // class of the first key in keySet order, and casts the looked-up value to the
            // default's runtime class.
            String returnType = ReflectHelper.getWrapperClassOf( defaultValue ).getSimpleName();
            String valueType = defaultValue.getClass().getSimpleName();
            // The getter has the same name as the map field, which Java allows since fields and
            // methods are separate namespaces.
            sbh.append( "    public static " + returnType + " " + fieldName + "("
                    + IArrayUtils.firstElement( valuesByKey.keySet() ).getClass().getSimpleName() + " key) {\n" );
            sbh.append( "        " + valueType + " obj = (" + valueType + ") " + fieldName + ".get(key);\n" );
            sbh.builder.append( (Object)"        if (obj == null) {\n" );
            if( sbh.separator != null )
            {
                sbh.builder.append( sbh.separator );
            }
            // The default is written through its toString, so it must print as valid Java source.
            sbh.append( "            return " + defaultValue + ";\n" );
            sbh.builder.append( (Object)"        }\n" );
            if( sbh.separator != null )
            {
                sbh.builder.append( sbh.separator );
            }
            sbh.builder.append( (Object)"        return obj;\n" );
            if( sbh.separator != null )
            {
                sbh.builder.append( sbh.separator );
            }
            sbh.builder.append( (Object)"    }\n" );
            if( sbh.separator != null )
            {
                sbh.builder.append( sbh.separator );
            }
            sbh.appendNewLine();
            // The whole text is added to the class as raw source.
            t.direct( sbh.toString() );
            // entries is released here, whether it points at the filtered list or at keys.
            PoolLv1.release( entries );
        }
    }

    /**
     * name and values must be set before call; the field goes through addStringArrayField, so
     * interface targets get no modifiers.
     */
    public static final class StringArrayFieldTask extends JCodeModelHelper.CodeGenerationTask
    {
        public String name;
        public ArrayList<String> values;

        @Override
        public void call( JCodeModelHelper source, JDefinedClass t )
        {
            source.addStringArrayField( t, name, this.values );
        }
    }
}
