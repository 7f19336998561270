/*
 * Runs a local HTTP debug server together with the debug settings behind it. On desktop or
 * headless runs, setupApp loads an EnumStorable of debug keys and registers an external
 * StringKeyArrayMapStorable with PersistenceApi. It then copies that storable's entries into App
 * properties and starts the server. On Android the server starts only in mixed or desktop mode.
 * startHttpServer binds a JavaNetHttpServer on port 1111 and registers fixed tools plus every app
 * component that is an HttpHandler, each under a path prefix.
 */
package common.gdx.api.debug;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.PoolLv2;
import com.common.debug.DebugUtils;

import common.gdx.GdxHelper;
import common.gdx.api.common.PersistenceApi;
import common.gdx.api.screen.ScreenHelper;
import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.gdx.app.AppSetupListener;
import common.serialize.EnumStorable;
import common.serialize.StringKeyArrayMapStorable;
import common.util.annotation.Keep;
import common.util.array.ArrayUtils;
import common.util.impl.ArrayMap;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.net.http.HandlerEntry;
import common.util.net.http.HttpHandler;
import common.util.net.http.HttpServer;
import common.util.time.TimeLog;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public class DebugApi extends AppHandler implements AppSetupListener {
	
	public enum Keys {
		ENABLE_TIMELOG,
		ENABLE_LOG
	}
	
	public EnumStorable<Keys> storage;
	public StringKeyArrayMapStorable externalStorage;

	public boolean timeLogEnabled;
	
	public HttpServer httpServer;
	

	//--------------------------------------------------------------------

	/** Registers the handler under the prefix ("/" + class name when null), unless the prefix is already taken */
	public void registerHandler(HttpHandler handler, String prefix) {
		HttpServer server = this.httpServer;
		// A null prefix becomes "/" plus a simple class name, e.g. a TimeLog handler gives
		// "/TimeLog"; when the handler is itself a Class, that class's name is used.
		if(prefix == null) {
			Object source = LangHelper.firstNonNull(handler, null);
			Class type = source instanceof Class ? (Class) source : source.getClass();
			prefix = "/" + type.getSimpleName();
		}
		// An existing prefix wins: a second handler with the same prefix is dropped without
		// notice.
		synchronized (server.handlers) {
			for (HandlerEntry registered : server.handlers) {
				if(registered.prefix.equals(prefix)) {
					return;
				}
			}
		}
		HandlerEntry entry = new HandlerEntry<>();
		// handlerClass remains null when the handler is null.
		entry.handlerClass = null;
		entry.handler = handler;
		if(handler != null) {
			entry.handlerClass = handler.getClass();
		}
		entry.prefix = prefix;
		synchronized (server.handlers) {
			server.handlers.add(entry);
		}
	}

	
	public final void startHttpServer() {
				GdxHelper.isAndroid();
				
				// Once a server exists, later calls do nothing.
				if(httpServer == null) {
					
					System.out.println("DebugApi.startHttpServer.start()");
					// WebGL is rejected with IllegalStateException before any server is created.
					if(httpServer != null || Gdx.app.getType() == Application.ApplicationType.WebGL) {
						throw new IllegalStateException();
					}
					httpServer = new HttpServer();
					httpServer.serverSocket = new JavaNetHttpServer();


					try {
						// The object returned by start is named after the bound port; a start
						// failure is printed and reported through LangHelper.failCall, and handler
						// registration below still runs.
						httpServer.start(1111).setName("debugHttpServer-"+httpServer.port);
						System.out.println("ChLang DebugApi.startHttpServer()" + " "+httpServer.port);
					} catch (Exception e) {
						e.printStackTrace();
						LangHelper.failCall(e, this, 1111);
					}

					registerHandler(TimeLog.getInstance(), "/TimeLog");
					registerHandler(new ScreenHelper(), "/ScreenHelper");
					registerHandler(new PoolLv1(), "/PoolLv1 (common)");
					registerHandler(new PoolLv2(), "/PoolLv2 (Gdx)");

					registerHandler(new DebugUtils(),"/DebugUtils");
					ArrayList<HttpHandler> handlers = LangHelper.newEmptyArrayList();
					for (Object component : App.instance.apiHolder.components.values()) {
						if(component instanceof HttpHandler) {
							handlers.add((HttpHandler) component);
						}
					}
					// Component handlers are registered in sorted order, and one whose simple name
					// matches a fixed prefix above, such as "/TimeLog", is skipped by
					// registerHandler.
					ArrayUtils.sortWith(handlers, ArrayUtils.stringComparator);
					for (HttpHandler httpHandler : handlers) {
						registerHandler(httpHandler,"/"+httpHandler.getClass().getSimpleName());
					}
					PoolLv1.release(handlers);
					
				}
								
	}

	@Override
	public void dispose() {
		if(httpServer != null) {
			boolean open = false;
			// Stopping happens only for an open socket; otherwise httpServer is left as it is.
			if(httpServer.serverSocket != null && httpServer.serverSocket.isOpen()) {
				open = true;
			}

			if(open) {
				try {
					if (httpServer != null) {
						try {
							// An IOException from stop goes to LangHelper.failCall and any other
							// exception in the outer block is ignored; httpServer is nulled even
							// after a failed stop.
							httpServer.serverSocket.stop();
						} catch (IOException e) {
							LangHelper.failCall(e, this);
						}
						httpServer = null;
					}
				} catch (Exception e) {
					
				}
			}
		}
		super.dispose();
	}
//
	@Override//AppSetupListener
	public void setupApp(App app) {

		if (GdxHelper.isDesktop() || GdxHelper.isHeadless()) {
			storage = new EnumStorable<>(app, "debugApi.sv", "r5dfsf");
			storage.load();
		
			PersistenceApi api = app.getApi(PersistenceApi.class);
			externalStorage = new StringKeyArrayMapStorable("debugExternalApi.brb", "daerasda");
			// registerStorable loads the external storage and adds it to PersistenceApi's
			// background saving.
			api.registerStorable(externalStorage);
			ArrayMap entries = externalStorage.map;
			for (int i = 0; i < entries.size(); i++) {
				// The map keeps parallel key and value arrays; keys are read as String[] and each
				// value is turned into text, e.g. Integer 3 becomes "3", before App.putProperty.
				String key = ((String[])entries.keys)[i];
				Object value = entries.values[i];
				App.putProperty(key, String.valueOf(value));
			}
			
			startHttpServer();
		}

		// On Android the server starts only when GdxHelper.isMixedOrDesktop holds.
		if(GdxHelper.isAndroid()) {
			if(GdxHelper.isMixedOrDesktop()) {
				startHttpServer();
			}
		}
	}
}
