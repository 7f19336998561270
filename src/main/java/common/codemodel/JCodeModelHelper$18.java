package common.codemodel;

import com.sun.codemodel.JDefinedClass;

/**
 * Generation step taking the helper as source and a class as target.
 */
public final class JCodeModelHelper$18
	extends JCodeModelHelper.CodeGenerationTask
{

	@Override
	public void call( JCodeModelHelper source, JDefinedClass target )
	{
		// always throws NullPointerException
		throw null;
	}
}
