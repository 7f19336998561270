package common.gdx.app;

/**
 * Inserted at index 0 of the render list when added with first priority.
 */
public interface Renderable {
	public static class Methods {

	}

	/**
	 * Called every frame with the render time delta
	 */
	public void render(float delta);
}
