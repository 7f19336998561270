package model;

public final class ZhGrammaGroup$20 implements common.util.interfaces.Callable.CRP {

	@Override
	public String call(Object o) {
		// Uses the item description as the group's text, leaving out file-related items.
		return ((ZhGrammaGroup) o).describeItems();
	}
 
}
