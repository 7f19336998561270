package common.gdx.api.screen.debug;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

/**
 * Named series of points for a chart.
 */
public class ChartData {

	/**
	 * Never initialised here, so it is null until assigned.
	 */
	public ArrayList<Vector2> data;
	public String name;

}
