/*
 * Callback that writes its second argument between double quotes into the StringBuildHelper passed
 * as its first argument.
 */
package common.gdx.utils;

import common.util.interfaces.Callable;

/**
 * first must be a StringBuildHelper. The separator follows the closing quote.
 */
public final class QuotedAppender implements Callable.CP2
{
    
    @Override
    public void call(Object first, Object second)
    {
        StringBuildHelper helper = (StringBuildHelper) first;
        
        // The quotes are cast to Object, so they go through the builder's append(Object) override,
        // where appendFilter, if set, sees them too.
        helper.builder.append((Object) "\"");
        
        helper.builder.append(second);
        
        helper.builder.append((Object) "\"");
        
        if (helper.separator != null)
        {
            helper.builder.append(helper.separator);
        }
    }
}
