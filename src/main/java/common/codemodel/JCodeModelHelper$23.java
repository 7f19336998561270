package common.codemodel;

import com.sun.codemodel.JFieldVar;

import common.util.array.ObjectsCall;
import common.util.lang.StringHelper;

public final class JCodeModelHelper$23
	implements ObjectsCall<JFieldVar, String>
{

	/**
	 * Loose match of field name t.name() against the given text.
	 */
	@Override
	public boolean compare( JFieldVar t, String objectIn2 )
	{
		return StringHelper.equalsIgnoreCase( t.name(), objectIn2 );
	}
}
