package common.codemodel;

import com.sun.codemodel.JDefinedClass;

public final class JCodeModelHelper$20
	extends JCodeModelHelper.CodeGenerationTask
{

	/**
	 * source is unused; target.direct receives null.
	 */
	@Override
	public void call( JCodeModelHelper source, JDefinedClass target )
	{
		target.direct( null );
	}
}
