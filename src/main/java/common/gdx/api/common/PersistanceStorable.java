package common.gdx.api.common;

public interface PersistanceStorable {
	/** true when changes wait for {@link #flush()} */
	public boolean needsSave();
	/**
	 * Called by PersistenceApi on a background executor, not the render thread.
	 */
	public boolean flush();
	public boolean load();
	public String name();
}
