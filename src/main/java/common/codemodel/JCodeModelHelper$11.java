package common.codemodel;

import com.sun.codemodel.JPackage;

import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;

/**
 * Logs every class in a package. Always returns false, so all classes are visited.
 */
public class JCodeModelHelper$11 implements EachElementAction
{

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
