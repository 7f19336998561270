package common.codemodel;

import com.sun.codemodel.JDefinedClass;

import java.util.ArrayList;

public final class JCodeModelHelper$27 extends JCodeModelHelper.CodeGenerationTask
{
	public String name;
	public ArrayList<String> values;

	/**
	 * Values become array elements in the collection's iteration order.
	 */
	@Override
	public void call( JCodeModelHelper source, JDefinedClass t )
	{
		source.addStringArrayField( t, name, this.values );
	}
}
