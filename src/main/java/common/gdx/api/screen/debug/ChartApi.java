package common.gdx.api.screen.debug;

/**
 * Empty interface; declares no methods.
 */
public interface ChartApi {

	/**
	 * Final implementation of ChartApi that adds no members.
	 */
	final class EmptyChartApi implements ChartApi {
	}
}
