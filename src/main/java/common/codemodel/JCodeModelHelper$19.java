package common.codemodel;

import com.sun.codemodel.JDefinedClass;

import common.gdx.utils.StringBuildHelper;

public final class JCodeModelHelper$19
	extends JCodeModelHelper.CodeGenerationTask
{

	@Override
	public void call( JCodeModelHelper source, JDefinedClass target )
	{
		// StringBuildHelper is acquired only when source is non-null.
		if( source != null )
		{
			StringBuildHelper.acquire();
		}
		// always throws NullPointerException
		throw null;
	}
}
