package common.util;

/** Something that steps through its values: the mouse wheel and the arrow controls call it. */
public interface ScrollSelection {

	void next();

	void prev();
}
