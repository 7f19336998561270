package common.codemodel;

import com.sun.codemodel.JDefinedClass;

import common.gdx.utils.StringBuildHelper;
import common.util.IArrayUtils;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.reflect.ReflectHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Emits a static HashMap built with ArrayUtils.putToMap, plus a same-named getter that returns
 * defaultValue for missing keys. defaultValue and valuesByKey entries must be non-null.
 */
public final class JCodeModelHelper$26 extends JCodeModelHelper.CodeGenerationTask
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
		sbh.appendThree( "    static final HashMap ", fieldName, " = ArrayUtils.putToMap(new HashMap(), //" );
		sbh.appendNewLine();
		ArrayList keys = LangHelper.copyToArrayList( valuesByKey.keySet() );
		// Only String keys are sorted; Class keys keep HashMap order.
		if( IArrayUtils.firstElementOfList(keys ) instanceof String )
		{
			ArrayUtils.sortNatural( keys );
		}
		// keys whose value differs from the default
		ArrayList entries = LangHelper.cloneArrayList( keys );
		// Walks backwards so removing an element does not shift the ones still to visit.
		for( int i = IArrayUtils.sizeOf( entries ) - 1; i >= 0; i-- )
		{
			Object value = valuesByKey.get( entries.get( i ) );
			if( defaultValue.equals( value ) )
			{
				entries.remove( i );
			}
		}
		// The last non-default key gets no trailing comma. Default entries are written as
		// commented-out lines, so the putToMap call stays valid even when they follow it.
		Object lastKey = ArrayUtils.getLast( entries );
		if( !includeDefaults )
		{
			// The list not written out is returned to the pool here. The other one is freed at the
			// end.
			PoolLv1.release( keys );
		}
		else
		{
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
			boolean isLast = lastKey == key;
			boolean equalsDefault = defaultValue.equals( value );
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
			// Keys without a comment still end with " // ".
			Object comment = ArrayUtils.getOrDefaultMap( comments, key, "" );
			// Class keys are written as SimpleName.class and recorded so the name can be imported.
			// Other keys are written quoted.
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
		// When no entry line was written, the header's ", //" and newline are still at the end.
		// Stripping them closes the call as putToMap(new HashMap()).
		sbh.removeSuffix( ", //" + StringHelper.NEW_LINE );
		sbh.builder.append( (Object)");" );
		if( sbh.separator != null )
		{
			sbh.builder.append( sbh.separator );
		}
		sbh.appendNewLine();
		sbh.appendNewLine();
		// The parameter type comes from the first key's class. The cast uses defaultValue's
		// runtime class.
		String returnType = ReflectHelper.getWrapperClassOf( defaultValue ).getSimpleName();
		String valueType = defaultValue.getClass().getSimpleName();
		sbh.append( "    public static " + returnType + " " + fieldName + "("
				+ IArrayUtils.firstElement( valuesByKey.keySet() ).getClass().getSimpleName() + " key) {\n" );
		sbh.append( "        " + valueType + " obj = (" + valueType + ") " + fieldName + ".get(key);\n" );
		sbh.builder.append( (Object)"        if (obj == null) {\n" );
		if( sbh.separator != null )
		{
			sbh.builder.append( sbh.separator );
		}
		// defaultValue's toString is pasted in as source, so it must read as Java. For example, 0
		// gives "return 0;".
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
		t.direct( sbh.toString() );
		PoolLv1.release( entries );
	}
}
