package model;

public final class ZhGrammaGroup$2 implements common.util.array.EachElementAction {

	@Override
	public boolean run(Object t, int idx) {
		model.ZhGrammaGroup group = (ZhGrammaGroup) t;
		// Selects groups whose EditedStatus data is "EditedInTool".
		return group.isEdited();

	}
 
}
