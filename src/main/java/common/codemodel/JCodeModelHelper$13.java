package common.codemodel;

import com.sun.codemodel.JDefinedClass;

import common.util.array.EachElementAction;

/**
 * Applies patchFields to each class. Always returns false, so iteration continues.
 */
public class JCodeModelHelper$13 implements EachElementAction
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
