/*
 * Supplies a model of type T through getModel; the nested Methods class is empty.
 */
package common.util.link;

public interface ModelProvider<T> {
	T getModel();

	class Methods {}
}
