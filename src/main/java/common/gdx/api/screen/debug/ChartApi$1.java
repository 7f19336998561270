package common.gdx.api.screen.debug;

/**
 * Final implementation of ChartApi that adds no members.
 */
public final class ChartApi$1 implements ChartApi {
}
