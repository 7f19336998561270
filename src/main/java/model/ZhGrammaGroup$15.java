package model;

public final class ZhGrammaGroup$15 implements java.util.Comparator {

	@Override
	public int compare(Object a, Object b) {
		// Orders by groupIndex alone; equal indexes compare as equal.
		return common.util.CalcUtils.compareInts(((ZhGrammaGroup) a).groupIndex, ((ZhGrammaGroup) b).groupIndex);

	}
 
}
