/*
 * Wraps the libGDX application logger so every message is also kept in memory and can be viewed
 * over the debug HTTP server. setup puts this wrapper in place of Gdx.app's current logger and
 * keeps the old one in logger. Each log call then appends a formatted line to list and forwards
 * the message to the previous logger. processResponse shows the stored lines with numbers.
 * processRequest handles two commands: setupActorClickListener registers ScreenApi debug keys, and
 * debugNames logs a description of the current screen's actors on the render thread.
 */
package common.gdx.api.debug;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.UiHelper;

import common.gdx.api.screen.ScreenApi;
import common.gdx.app.SetupListener;
import common.gdx.utils.StringBuildHelper;
import common.util.annotation.Keep;
import common.util.lang.LangHelper;
import common.util.net.http.HtmlWriter;
import common.util.net.http.HttpHandler;
import common.util.net.http.HttpRequest;
import common.util.net.http.HttpResponse;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public class HtmlLogWrapper implements ApplicationLogger, HttpHandler, SetupListener {
	//--------------------------------------------------------------------

	/** log backup */
	public ArrayList<String> list  = new ArrayList<>();
	
	/**
	 * Each thread gets its own builder, so concurrent log calls do not share formatting state.
	 */
	public StringBuildHelper.ThreadLocalStringBuilder sbThreadLocal;
	public ApplicationLogger logger;
	//--------------------------------------------------------------------
	
	public HtmlLogWrapper() {
		sbThreadLocal = StringBuildHelper.createThreadLocalBuilder();
	}
	
	public final void appendLog(String level, String tag, String s) {
		StringBuildHelper ref = sbThreadLocal.get();
		// The separator is set on every call because the builder is reused across calls on the
		// same thread.
		ref.separator = " ";
		String data = ref.formatThree(level, tag, s);
		// The lock on list pairs with the one in processResponse.
		synchronized (list) {
			list.add(data);
		}
	}
	public final void appendLogWithThrowable(String level, String tag, String s, Object t) {
		StringBuildHelper ref = sbThreadLocal.get();
		ref.separator = " ";
		String data = ref.formatFour(level, tag, s,t);
		synchronized (list) {
			list.add(data);
		}
	}
	
	//--------------------------------------------------------------------
	
	@Override
	public void debug(String tag, String message) {
		appendLog("debug", tag, message);
		// logger is assigned in setup, so any log method called before setup fails on a null
		// logger.
		logger.debug(tag, message);
	}
	@Override
	public void error(String tag, String message) {
		appendLog("error", tag, message);
		logger.error(tag, message);
	}
	@Override
	public void log(String tag, String message) {
		appendLog("log", tag, message);
		logger.log(tag, message);
	}
	@Override
	public void debug(String tag, String message, Throwable exception) {
		appendLogWithThrowable("debug", tag, message,exception);
		logger.debug(tag, message, exception);
	}
	@Override
	public void error(String tag, String message, Throwable exception) {
		appendLogWithThrowable("error", tag, message,exception);
		logger.error(tag, message, exception);
	}
	@Override
	public void log(String tag, String message, Throwable exception) {
		appendLogWithThrowable("log", tag, message,exception);
		logger.log(tag, message, exception);
	}
	//--------------------------------------------------------------------

	@Override
	public void processRequest(HttpRequest request) throws IOException {
		String action = request.getAction();
		if("setupActorClickListener".equals(action)) {
			ScreenApi.getInstance().registerDebugKeys();
		}
		if("debugNames".equals(action)) {
			// Scene graph access is posted to the render thread; the result goes through the app
			// logger, which after setup is this wrapper, so it also lands in list.
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					ScreenApi api = ScreenApi.getInstance();
					Group g = api.getCurrentScreen().getRoot();
					// With any popup open, the root's parent is described instead of the root.
					boolean showPopup = api.popups.size > 0;
					String s = UiHelper.describeGroup(showPopup ? g.getParent() : g);
					Gdx.app.getApplicationLogger().debug("screen","\n" + s);
				}
			});
			
		}
	}
	
	@Override
	public void processResponse(HttpResponse response, HtmlWriter writer) throws IOException {
		writer.writeCommands(true, "refresh","debugNames","setupActorClickListener");
		ArrayList<String> snapshot;
		synchronized (list) {
			// Copying under the lock lets the page be written without holding it.
			snapshot = new ArrayList<>(list);
		}
		System.out.println("HttpLogWrapper.processResponse() "+snapshot.size());
		int row = 0;	
		for (String s : snapshot) {	
			++ row;
			String rowP = row+". ";
			// Each line gets a newline and its 1-based number, e.g. the third entry starts "\n3.
			// ".
			String i = "\n"+rowP + s;
		
			writer.text(i.toString());
		}
	}

	//--------------------------------------------------------------------
	
	public boolean setupInvoekdTwise = false; 
	
	@Override
	public void setup() {
		try {
			if(!setupInvoekdTwise) {
				setupInvoekdTwise = true;
				// app init
				logger = Gdx.app.getApplicationLogger();

				// debug 
				LangHelper.validate(logger != this);
				// These checks keep logger from being this wrapper, which would make every log
				// call forward to itself endlessly.
				LangHelper.validate(logger.getClass() != HtmlLogWrapper.class);
				
				LangHelper.validate(logger != this);
				Gdx.app.setApplicationLogger(this);
				Gdx.app.setLogLevel(Application.LOG_INFO);
			} else {
				// A second call leaves the logger chain unchanged; any exception thrown in this
				// block is printed, not rethrown.
				LangHelper.failWith("Setup Invoked twise in HtmlLogWrapper");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//--------------------------------------------------------------------
}
