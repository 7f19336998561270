package common.codemodel;

import common.util.CalcUtils;
import common.util.array.ArrayUtils;

import java.util.Comparator;

public final class JCodeModelHelper$24 implements Comparator<String>
{

	/**
	 * Both strings are first reduced with ClassCreateHelper.keyOf, and the resulting int positions
	 * are then compared.
	 */
	@Override
	public int compare( String o1, String o2 )
	{
		o1 = ClassCreateHelper.keyOf( o1 );
		o2 = ClassCreateHelper.keyOf( o2 );
		return CalcUtils.compareInts( ArrayUtils.indexOfBy( null, o1,
				JCodeModelHelper.fieldNameMatches ), ArrayUtils.indexOfBy(
				null, o2, JCodeModelHelper.fieldNameMatches ) );
	}
}
