package common.util.interfaces;

/**
 * "selectPrev" declaration. 
 * by invoking this method the subject selects its previous item
 */
public interface SelectPrev {

	/**
	 * select prev item.
	 */
	public void prev();
}
