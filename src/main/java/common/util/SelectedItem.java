package common.util;

/** Something that holds one selected item. */
public interface SelectedItem<T> {

	T getSelected();
}
