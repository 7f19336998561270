package common.codemodel;

import common.util.CalcUtils;
import common.util.lang.StringHelper;

import java.util.Comparator;

/**
 * Orders strings by the number after a shared prefix. With prefix "Item", "Item9" sorts before
 * "Item10". Both strings must start with the prefix.
 */
public class JCodeModelHelper$17 implements Comparator<String>
{

	@Override
	public int compare( String o1, String o2 )
	{
		o1 = o1.substring( prefix.length() );
		o2 = o2.substring( prefix.length() );
		return CalcUtils.compareInts( StringHelper.parseInt( o1 ),
				StringHelper.parseInt( o2 ) );
	}
	public String prefix;
}
