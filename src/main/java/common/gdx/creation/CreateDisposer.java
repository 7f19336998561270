/*
 * On dispose, empties and drops the static creation state: property and named-object maps, API
 * references, per-thread builders, and the font and layout caches.
 */
package common.gdx.creation;

import common.gdx.app.AppAdapter;
import common.util.array.ArrayUtils;

public final class CreateDisposer extends AppAdapter {
	@Override public void create() {}
	@Override public void dispose() {
		ArrayUtils.clearMap(CreateExtension.propertiesByActor);
		CreateExtension.propertiesByActor = null;
		if(CreateExtension.namedObjects != null)
			CreateExtension.namedObjects.clear();
		CreateExtension.namedObjects = null;

		CreateExtension.gfxApi = null;
		CreateExtension.screenApi = null;

		CreateExtension.currentBuilder = null;
		CreateExtension.currentArrayBuilder = null;
		CreateExtension.currentModelArrayBuilder = null;
		CreateExtension.currentCreateActor = null;

		// Locks Create.class because the synchronized static font lookups use that same lock.
		synchronized(Create.class){ Create.fontCache.clear(); }
		// actorCache wraps this map, so it empties too.
		Create.actorCacheBacking.clear();
	}

}
