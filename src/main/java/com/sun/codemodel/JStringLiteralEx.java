package com.sun.codemodel;

/**
 * A string literal that is written as it is, non-ASCII characters included: codemodel's own
 * JStringLiteral turns every character above 0x7E into a \\uXXXX escape, which makes generated
 * tables of Chinese text unreadable. Only quotes, backslashes and control characters are escaped.
 */
public class JStringLiteralEx extends JExpressionImpl
{
    public final String str;

    public JStringLiteralEx( String str )
    {
        this.str = str;
    }

    public static String quote( String s )
    {
        StringBuilder sb = new StringBuilder( s.length() + 2 );
        sb.append( '"' );
        for( int i = 0; i < s.length(); i++ )
        {
            char c = s.charAt( i );
            switch( c )
            {
                case '"':
                    sb.append( "\\\"" );
                    break;
                case '\\':
                    sb.append( "\\\\" );
                    break;
                case '\n':
                    sb.append( "\\n" );
                    break;
                case '\r':
                    sb.append( "\\r" );
                    break;
                case '\t':
                    sb.append( "\\t" );
                    break;
                default:
                    if( c < 0x20 )
                    {
                        sb.append( String.format( "\\u%04x", (int)c ) );
                    }
                    else
                    {
                        sb.append( c );
                    }
            }
        }
        sb.append( '"' );
        return sb.toString();
    }

    @Override
    public void generate( JFormatter f )
    {
        f.p( quote( str ) );
    }
}
