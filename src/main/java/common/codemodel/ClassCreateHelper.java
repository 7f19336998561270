package common.codemodel;

/**
 * Small text helpers for generated class files: a hash of a file's content that ignores the
 * contentHash marker and comment framing, and the key a field line or name is sorted by.
 */
public class ClassCreateHelper
{
    public static final String CONTENT_HASH_MARKER = "contentHash:";

    /**
     * Hash of the file lines, each taken trimmed. Empty lines, the line holding the contentHash
     * marker and the bare comment frame lines ("/**", "*", "&#42;/") are skipped, so writing the
     * marker comment into the file does not change the hash.
     */
    public static int contentHash( String[] lines )
    {
        int hash = 1;
        for( String line : lines )
        {
            if( line == null || line.contains( CONTENT_HASH_MARKER ) )
            {
                continue;
            }
            String trimmed = line.trim();
            if( trimmed.isEmpty() || trimmed.equals( "/**" ) || trimmed.equals( "*" ) || trimmed.equals( "*/" ) )
            {
                continue;
            }
            hash = 31 * hash + trimmed.hashCode();
        }
        return hash;
    }

    /**
     * Reduces a field declaration or a field name to the bare name: "public static final int FOO = 1;"
     * and "FOO" both give "FOO".
     */
    public static String keyOf( String text )
    {
        String key = text.trim();
        int assign = key.indexOf( '=' );
        if( assign >= 0 )
        {
            key = key.substring( 0, assign ).trim();
        }
        if( key.endsWith( ";" ) )
        {
            key = key.substring( 0, key.length() - 1 ).trim();
        }
        int space = key.lastIndexOf( ' ' );
        if( space >= 0 )
        {
            key = key.substring( space + 1 );
        }
        return key;
    }
}
