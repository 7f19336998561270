/*
 * Prints log messages to standard output with a fixed prefix and, when Gdx.app exists, to the
 * libGDX log; logAll first joins its arguments in a pooled StringBuildHelper.
 */
package common.gdx;

import com.badlogic.gdx.Gdx;

import common.gdx.utils.StringBuildHelper;
import common.util.Shrink;

public class Log {

	@Shrink
	public static void log(Object message) {
		System.out.println("ChAppLog:" + message);
		if (Gdx.app != null) Gdx.app.log("ChAppLog", String.valueOf(message));
	}

	@Shrink
	public static void logAll(Object... message) {
		StringBuildHelper helper = StringBuildHelper.acquire();
		helper.builder.setLength(0);
		for (Object m : message) {
			helper.appendObject(m);
			helper.builder.append(" ");
			if (helper.separator != null) helper.builder.append(helper.separator);
		}
		log(helper);
	}

}
