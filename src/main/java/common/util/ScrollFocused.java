package common.util;

/** An item of a scrolled list that is told whether it is in the visible area. */
public interface ScrollFocused {

	void setScrollFocus(boolean focused);
}
