package com.sun.codemodel;

import java.util.List;

/**
 * A field that can be built from outside codemodel's package (JFieldVar's constructor is
 * package-private), and whose array initialiser is written one element per line, so that long
 * generated tables stay readable and diff line by line.
 */
public class JFieldVarPatched extends JFieldVar
{
    public JFieldVarPatched( JDefinedClass owner, JMods mods, JType type, String name, JExpression init )
    {
        super( owner, mods, type, name, init );
    }

    /**
     * Writes "mods type name = {" with one element a line, for an array initialiser that has
     * elements; anything else is written as codemodel does.
     */
    @Override
    public void bind( JFormatter f )
    {
        JExpression init = initValue( this );
        List<JExpression> elements = init instanceof JArray ? arrayElements( (JArray)init ) : null;
        if( elements == null || elements.isEmpty() )
        {
            super.bind( f );
            return;
        }
        for( JAnnotationUse annotation : annotations() )
        {
            f.g( annotation ).nl();
        }
        f.g( mods() ).g( type() ).id( name() ).p( '=' ).p( '{' ).nl().i();
        for( int i = 0; i < elements.size(); i++ )
        {
            f.g( elements.get( i ) );
            if( i + 1 < elements.size() )
            {
                f.p( ',' );
            }
            f.nl();
        }
        f.o().p( '}' );
    }

    static JExpression initValue( JVar var )
    {
        return (JExpression)readField( JVar.class, "init", var );
    }

    @SuppressWarnings( "unchecked" )
    static List<JExpression> arrayElements( JArray array )
    {
        return (List<JExpression>)readField( JArray.class, "exprs", array );
    }

    static Object readField( Class<?> owner, String name, Object target )
    {
        try
        {
            java.lang.reflect.Field field = owner.getDeclaredField( name );
            field.setAccessible( true );
            return field.get( target );
        }
        catch( ReflectiveOperationException e )
        {
            throw new IllegalStateException( e );
        }
    }
}
