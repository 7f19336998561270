package common.codemodel;

import com.sun.codemodel.JMethod;

import common.util.array.ObjectsCall;

/**
 * ObjectsCall that compares a JMethod against a String value.
 */
public class JCodeModelHelper$14
	implements ObjectsCall<JMethod, String>
{

	@Override
	public boolean compare( JMethod t, String objectIn2 )
	{
		// always throws NullPointerException
		throw null;
	}
}
