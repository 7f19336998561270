package common.codemodel;

import com.sun.codemodel.JFieldVar;

import common.util.array.EachElementAction;

public final class JCodeModelHelper$15
	implements EachElementAction<JFieldVar>
{

	/**
	 * True for fields whose name starts with an underscore, e.g. "_id".
	 */
	@Override
	public boolean run( JFieldVar t, int index )
	{
		return t.name().startsWith( "_" );
	}
}
