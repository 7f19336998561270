package common.util.interfaces;

/**
 * "selectNext" declaration. 
 * by invoking this method the subject selects its next item
 */
public interface SelectNext {

	/**
	 * select next item.
	 */
	public void next();
}
