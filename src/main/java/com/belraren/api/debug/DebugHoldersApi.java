/*
 * Serves a debug HTTP view of the registered boolean holders, sorted by when each holder last
 * changed value. setupApp loads the holders from BHolderRegistry and drops null entries. It then
 * wraps each holder in a HolderInfo, whose change listener records the elapsed time and thread
 * name. Those writes and the sort in processResponse both lock this DebugHoldersApi instance.
 * processRequest passes incoming commands to HTMLReflectHelper.
 */
package com.belraren.api.debug;

import com.belraren.Hboolean;
import com.belraren.ValueChange;
import com.belraren.gen.apihelper.BHolderRegistry;

import common.gdx.app.App;
import common.gdx.app.AppSetupListener;
import common.util.CalcUtils;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.net.http.HtmlWriter;
import common.util.net.http.HttpHandler;
import common.util.net.http.HttpRequest;
import common.util.net.http.HttpResponse;
import common.util.reflect.HTMLReflectHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

/**
 * 
 * Displays the boolean holders, sorted by the time their value last changed. 
 *
 */
@ApiRegister
@Keep  
public class DebugHoldersApi implements HttpHandler, AppSetupListener {

	public App app; 
	public HashMap<String, Hboolean> holdersMap;
	public ArrayList<HolderInfo> holderInfo;
	
	public static DebugHoldersApi getInstance(){
		return App.findApi(DebugHoldersApi.class);
	}

	/**
	 * One holder status.
	 *
	 */
	public class HolderInfo {
		
		/**
		 * Adding the listener in the constructor makes every HolderInfo track changes from the
		 * moment it is built.
		 */
		public HolderInfo(String name, Hboolean holder) {
			super();
			this.name = name;
			this.holder = holder;
			holder.addListener(changeListener);
		}
		
		public String name;
		public Hboolean holder; 
		/**
		 * This stays 0 until the holder's first change, so all holders that have never changed
		 * share the same sort key.
		 */
		public int timeWhenChange = 0;

		public String threadInvoked;

		public final transient ValueChange<Boolean> changeListener = new ValueChange<Boolean>() {
			
			@Override
			public void onChange(Boolean oldValue, Boolean newValue) {
				App app = getOuter().app;
				// Locks the outer instance, the same monitor processResponse holds while sorting.
				synchronized (getOuter()) {
					timeWhenChange = App.getElapsedMillis();
					threadInvoked = Thread.currentThread().getName();
				}
			}
		};

		final DebugHoldersApi getOuter(){
			return DebugHoldersApi.this;
		}
		
	}
	
	/**
	 * Compares holders by the time their value last changed. 
	 */
	public static final Comparator<HolderInfo> timeComparator = new Comparator<DebugHoldersApi.HolderInfo>() {

		@Override
		public int compare(HolderInfo o1, HolderInfo o2) {
			// Orders holders by the elapsed-millisecond stamp of their last change, via
			// CalcUtils.compareInts.
			return CalcUtils.compareInts(o1.timeWhenChange, o2.timeWhenChange);
		}
		
	};
	
	/**
	* 
	* Loads the registered holders and wraps each one in a HolderInfo. 
	*/
	@Override
	public void setupApp(App app) {
		this.app = app;
		holdersMap = BHolderRegistry.loadFlags(app);
		// Removing null values before the loop means no HolderInfo is built around a null holder,
		// where addListener would be called on null.
		ArrayUtils.removeNullValues(holdersMap);
		//Map holderMap to list of infos. 
		ArrayList<HolderInfo> list = LangHelper.newEmptyArrayList();
		for (String key : holdersMap.keySet()) {
			list.add(transformCall.call(key, holdersMap.get(key)));
		}
		holderInfo = list;		
		ArrayUtils.removeNullValues(holdersMap);
	
	}

	/**
	 * Each call builds a new HolderInfo and so adds one more listener to the holder.
	 */
	public final Callable.CP2R<String, Hboolean, HolderInfo> transformCall = new Callable.CP2R<String, Hboolean, HolderInfo>() {

		@Override
		public HolderInfo call(String key, Hboolean value) {
			return new HolderInfo(key, value);
		}
		
	}; 
	
	@Override
	public void processRequest(HttpRequest r) throws IOException {
		// Commands on the incoming request are handled reflectively against this instance.
		HTMLReflectHelper.handleCommand(this, r);
	}
	
	@Override
	public void processResponse(HttpResponse r, HtmlWriter w) throws IOException {
		// Sorts a copy of the shared holderInfo list on every response.
		ArrayList<HolderInfo> sorted = new ArrayList<HolderInfo>(holderInfo);
		synchronized (this) {
			ArrayUtils.sortWith(sorted, timeComparator);
		}
		w.beanTable(sorted);
	}
	
}
