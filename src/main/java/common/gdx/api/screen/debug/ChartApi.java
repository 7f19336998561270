package common.gdx.api.screen.debug;

/**
 * Empty interface; declares no members at all.
 */
public interface ChartApi {
}
