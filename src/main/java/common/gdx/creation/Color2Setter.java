package common.gdx.creation;

import com.badlogic.gdx.graphics.Color;

/**
 * Interface for a UI element that need a second color property.
 *
 */
public interface Color2Setter{
	/**
	 * Sets the second color.
	 */
	public void setColor2(Color color);
}
