package common.codemodel;

import com.sun.codemodel.JDefinedClass;

import common.gdx.utils.StringBuildHelper;
import common.util.array.ArrayUtils;

import java.util.HashMap;

public final class JCodeModelHelper$25
	extends JCodeModelHelper.CodeGenerationTask
{

	@Override
	public void call( JCodeModelHelper source, JDefinedClass target )
	{
		// Recorded by name because the written text uses both HashMap and ArrayUtils.
		source.addReferencedClass( HashMap.class );
		source.addReferencedClass( ArrayUtils.class );
		StringBuildHelper sbh = StringBuildHelper.acquire();
		sbh.appendThree( "    public static final HashMap ", null, " = ArrayUtils.putToMap(new HashMap(), //" );
		sbh.appendNewLine();
		// always throws NullPointerException
		throw null;
	}
}
