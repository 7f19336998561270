/*
 * Keeps a list of storables, loads each one as it is registered and saves them off the render
 * thread. On each render call it checks whether any storable needs saving. If one does, it raises
 * isSaveInProgress and queues saveRunnable on a shared background executor, which flushes every
 * storable and lowers the flag. create must run before registration, because it builds the
 * storages array and installs the file helper factory that serialized storables use. dispose
 * clears that factory and the serializable provider. As an HTTP handler it lists the app's
 * persistence preferences and SerializeHelper diagnostics.
 */
package common.gdx.api.common;

import com.badlogic.gdx.utils.Array;
import com.belraren.Hboolean;

import common.gdx.app.App;
import common.gdx.app.AppAdapter;
import common.gdx.app.Renderable;
import common.serialize.AbstractSerializeStorable;
import common.serialize.GdxFileSerlializeHelperImpl;
import common.serialize.SerializeHelper;
import common.util.annotation.Keep;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.net.http.HtmlWriter;
import common.util.net.http.HttpHandler;
import common.util.net.http.HttpRequest;
import common.util.net.http.HttpResponse;
import common.util.reflect.HTMLReflectHelper;
import common.util.time.TimeLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads registered {@link PersistanceStorable}s and flushes them in the background when they need saving
 * 
 * see {@link AbstractSerializeStorable}
 */
@Keep
public class PersistenceApi extends AppAdapter implements Renderable, HttpHandler {
	//--------------------------------------------------------------------
	
	public static PersistenceApi getInstance() {
		return App.findApi(PersistenceApi.class);
	}
	
	/**
	 * When true, render schedules no saves; a save already queued still runs.
	 */
	public boolean paused;
	//--------------------------------------------------------------------
	
	@Override
	public void create() {
	
		// Serialized storables obtain their file helper from this static factory; each call
		// returns a new GdxFileSerlializeHelperImpl.
		AbstractSerializeStorable.fileHelperFactory = new Callable.CR() {
			@Override
			public Object call() { return new GdxFileSerlializeHelperImpl(); }
		};
		
		// registerStorable adds to this array, so calling it before create fails with a
		// NullPointerException.
		storages = new Array<PersistanceStorable>(PersistanceStorable.class);
	}
	
	@Override
	public void dispose() {
		AbstractSerializeStorable.fileHelperFactory = null;
		AbstractSerializeStorable.serializableProvider = null;
	}
	//--------------------------------------------------------------------

	@Override
	public void processRequest(HttpRequest request) throws IOException {
		HTMLReflectHelper.handleCommand(this, request);
	}

	public Array<PersistanceStorable> storages;
	@Override
	public void processResponse(HttpResponse response, HtmlWriter writer) throws IOException {
		HashMap<String, PersistancePreferences> map = App.instance.persistancePreferenceMap;
		// Keys are copied and sorted, and each preference is written as a key row followed by a
		// value row.
		ArrayList keys = LangHelper.copyToArrayList(map.keySet());
		ArrayUtils.sortWith(keys, null);
		for (Object key : keys) {
			Object value = map.get(key);
			ArrayList keyRow = LangHelper.asArrayList(key);
			ArrayList valueRow = LangHelper.asArrayList(value);
			writer.writeRow(keyRow);
			writer.writeRow(valueRow);
			// The row and key lists come from pooled helpers and are released back to PoolLv1
			// after writing.
			PoolLv1.release(keyRow);
			PoolLv1.release(valueRow);
		}
		PoolLv1.release(keys);

		writer.valueTable("SerializeHelper.notFoundId", SerializeHelper.errorLog);
		writer.listTable("SerializeHelper.mappingMap", SerializeHelper.mappingsByHash);
	}
	
	//--------------------------------------------------------------------
	
	@Override
	public void render(float delta) {
		if(paused) {
			return;
		}
		boolean need = false;
		if(storages != null) {
			// Scanning stops at the first storable that needs saving; null slots are skipped.
			int size = storages.size;
			for (int i = 0; i < size; i++) {
				PersistanceStorable storage = storages.items[i];
				if(storage != null) {
					if (storage.needsSave()) {
						need = true;
						break;
					}
				}
			}
		}
		if (need) {
			isSaveInProgress.setValue(true);
			System.out.println("PersistenceApi.isSaveInProgress()");
			// The flush runs on LangHelper.backupSingleExecutor so file writes stay off the render
			// thread; the flag is raised before queueing so observers see the save at once.
			LangHelper.backupSingleExecutor.executeTagged("PersisatnceSave", saveRunnable);
		}
	}
	
	public final Hboolean isSaveInProgress = new Hboolean(false);
	public Runnable saveRunnable = new Runnable() {
		@Override
		public void run() {
			if(storages!= null) {
				// Every non-null storable is flushed, whether or not it reported needsSave.
				for (int i = 0, size=storages.size; i < size; i++) {
					PersistanceStorable s = storages.items[i];
					if(s != null) {
						s.flush();
					}
				}
			}
			// The flag is lowered only after all flushes have returned.
			isSaveInProgress.setValue(false);	
		}
	};

	//--------------------------------------------------------------------

	public <T extends PersistanceStorable> boolean loadStorable( T prefSave) {
		// Times the load with TimeLog under the storable's name and leaves the work to
		// registerStorable.
		TimeLog.Event event = TimeLog.begin("Persistace", prefSave.name());
		boolean c = registerStorable(prefSave);
		TimeLog.end(event);
		return c;
	}

	public boolean registerStorable( PersistanceStorable prefSave) {
		// The storable is added even if load returns false, so it still takes part in background
		// saving; the load result is returned.
		boolean c = prefSave.load();
		storages.add(prefSave);
		return c;
	}

	//--------------------------------------------------------------------
}
