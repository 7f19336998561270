/*
 * Central screen manager: it builds the stage with its popup and overlay layers, creates screens
 * lazily through the factory and caches them per class, and switches screens through a queue of
 * ScreenLoadTask objects, each switch passing through the registered filters. It also keeps the
 * back history with per-screen open parameters, a popup stack with a priority-sorted pending list,
 * and a per-keycode pressed table that drives key combinations and back/escape handling. render()
 * does viewport updates, keyboard closing and FPS sums. setupApp registers the stage as an input
 * processor, so initStage has to have run by then.
 */
package common.gdx.api.screen;

import com.api.PlatformApi;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.MockApplication;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.assets.loaders.AssetBundleLoader;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ExtendedShader;
import com.badlogic.gdx.graphics.g2d.MockSpriteBatch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.ShaderManager;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.PoolLv2;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.belraren.Hboolean;
import com.belraren.Holder;
import com.belraren.ValueChange;

import common.gdx.AppSettings;
import common.gdx.GdxHelper;
import common.gdx.Log;
import common.gdx.PropertyHelper;
import common.gdx.api.assets.AssetApi;
import common.gdx.api.assets.AssetBundle;
import common.gdx.api.input.InputApi;
import common.gdx.api.screen.debug.DebugLayer;
import common.gdx.app.App;
import common.gdx.app.AppHandler;
import common.gdx.app.AppSetupListener;
import common.gdx.app.Renderable;
import common.gdx.creation.CreateExtension;
import common.gdx.creation.TextSetter;
import common.gdx.utils.ArrayUtilsGDX;
import common.util.annotation.Keep;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.link.Link;
import common.util.link.LinkHelper;
import common.util.link.ModelProvider;
import common.util.net.http.HtmlWriter;
import common.util.net.http.HttpHandler;
import common.util.net.http.HttpRequest;
import common.util.net.http.HttpResponse;
import common.util.reflect.HTMLReflectHelper;
import common.util.time.TimeLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

@Keep
@NameToClass
@SuppressWarnings({"rawtypes"})
public class ScreenApi extends AppHandler implements Renderable, HttpHandler, AppSetupListener
{
	// Ids passed to fireNotice; in this class backFromScreen, popupShown and APP_RESUME are fired.
	public enum EventsId{
		none,
		screenShown,
		popupShown,
		popupHide,
		backFromScreen,
		popupHidden, popupOpened,
		/** the app came back from pause; the argument is the class of the current screen */
		APP_RESUME
	}
	// May be null; then initStage builds a PolygonSpriteBatch and resume() shows no resume screen.
	public ScreenApiSettings screenApiSettings;
	// When the current screen's class is listed here, RefreshWatchdogCheck neither relinks nor
	// delays but posts its callback at once.
	public static Class[] screenClasses;

	// Gets the screen of type, creating it if needed, and links model into it; nothing is linked
	// when model is null or the screen is not a Link, yet the screen is still created.
	public static void linkModelToScreen(ScreenApi screen,Class type,Object model)
	{  
		Object screenAsLink =screen.getScreen(type);
		if(screenAsLink instanceof Link && model != null)
		{
			Link linkedScreen = (Link) screenAsLink;
			linkedScreen.link(model);
		}
	} 
  
	// Set by KeyboardShownListener from the latest focus change seen on the stage root.
	public boolean keyboardShown;
 
	public transient PlatformApi apiPlatformApi;
	public transient InputApi inputApi;
	public transient AssetApi assetApi;
	public IFactoryScreen factoryScreen;
	// When set, the next render() hides the on-screen keyboard and clears the flag;
	// KeyboardFocusStage clears it whenever focus is set.
	public boolean keyboardCloseRequest;
	// Forces a viewport update in the next render(); set by initStage and resize().
	public boolean sizeChanged;
	// Scales the frame delta before stage.act; the constructor sets 1.0, and with 2.0 a 16 ms
	// frame acts as 32 ms.
	public float timeMultiplier;
	public Stage stage;
	public Batch batch;
	public DebugLayer debugLayer;
	public Callable.CP3RBoolean<Class<? extends GenericScreen>, Class<? extends GenericScreen>, Array<Class<? extends GenericScreen>>> historyFilter;
	// Screen being shown; CurrentScreenClassUpdater keeps currentScreenClass in step with each
	// change.
	public final Holder<GenericScreen> currentScreen = new Holder<GenericScreen>();
	// Set to the current screen at the end of every render().
	public final Holder<GenericScreen> onScreenRender = new Holder<GenericScreen>();
	public final Holder<Class> currentScreenClass = new Holder<Class>();
	public CGroup popupLayer;
	public CGroup overlayLayer;
	// Screen classes to return to; goBack pops the last one.
	public Array<Class<? extends GenericScreen>> history;
	public ArrayList<Class<GenericScreen>> everViewedScreens = new ArrayList<Class<GenericScreen>>();
	// Popups now shown, in show order; the last one receives back presses and decides whether a
	// new popup may go over it.
	public Array<ScreenPopup>popups;
	// Popups that could not be shown yet, kept sorted by priorityComparator.
	public Array<ScreenPopup>pendingPopups;
	// Cache of created screens by class; getScreen fills it, and RelinkCurrentScreen removes
	// entries to force recreation.
	public ObjectMap<Class<? extends GenericScreen>, GenericScreen> screens;
	// Queue of screen switches and preloads; runNextTask only ever starts the first entry.
	public Array<ScreenLoadTask>tasks;
	
	/**
	 * open parameters per screen type, reused when going back in history.
	 */
	public ObjectMap<Class<? extends GenericScreen>, Object[]>screenOpenParams;
	// Asset bundle per screen class; when the map is null no screen has a bundle.
	public ObjectMap<Class<?>, AssetBundle> screenBundles;
	// Supplies the ScreenContext that runNextTask hands to the filters for each switch.
	public final Pool<ScreenContext>contextPool = new Pool<ScreenContext>(3) {
		@Override
		public ScreenContext newObject() {
			return new ScreenContext();
		}
	};
	// Registered key combinations; null until the first one is added, and null entries are
	// skipped.
	public KeyPressedClick[] keyPressedMask;
	// Consulted on every screen switch; being a SnapshotArray, filters can be added or removed
	// while the list is iterated between begin() and end().
	public SnapshotArray<ScreenFilter>filters;
	/**
	 *  these define by key code the state of any key in the engine
	 *  this is useful for key combinations if needed.
	 */
	public boolean[] keyPressed = new boolean[256];
	// Global key handler: keeps keyPressed up to date, fires matching key combinations, and routes
	// back and escape to the top popup or the current screen.
	public InputProcessor inputProcessor = new InputAdapter()
	{
		@Override
		public boolean keyUp(int keycode) {
			// Key codes outside the table are ignored, so keys beyond it are never tracked.
			if(ArrayUtils.isValidBooleanIndex(keyPressed, keycode))
				keyPressed[keycode] =false;
			return false;
		}
	
		@Override
		public boolean keyDown(int keycode) {
			
			if(ArrayUtils.isValidBooleanIndex(keyPressed, keycode))
			{	
				keyPressed[keycode] = true;
				// Combinations are only checked while a screen is shown.
				if(keyPressedMask != null && currentScreen.isNotNull())
					for(KeyPressedClick m:keyPressedMask)
					{
						if(m == null)
							continue;
						Class currenType = currentScreen.getValue().getClass();
						boolean[] oks = keyPressed;
						// A null screenClass makes the combination global; otherwise it fires only
						// when the current screen is exactly that class, not a subclass.
						boolean flag = (m.screenClass == null || m.screenClass == currenType) ;
						if (flag)	
						{
							// In key-code mode the first entry of ints works as a shortcut:
							// pressing that key alone fires the click and skips the
							// full-combination test.
							if(m.byKeyCode)
							{
								int fastKey = ArrayUtils.firstIntOrMax(m.ints);
								if(fastKey == keycode)
								{
									m.click.click(null);
									continue;
								}
							}
							
							// Full match needs every listed key down and no other key down; with
							// ints {57, 244}, holding both fires the click, while holding a third
							// key as well does not.
							for(int i:m.ints)
								if(!oks[i])
								{
									flag = false;
									break;
								}
							if(flag)
								for(int j =0;j<oks.length;j++)
								{
									// key code 60 is not taken into account when matching a combination
									if(j != 60 && oks[j] && !ArrayUtils.containsInt(j, m.ints))
									{
										flag = false;
										break;
									}
								}
							if(flag)	
								m.click.click(null);
						}
					}
			}
			
			// back (4) or escape (131)
			if ((keycode == Keys.BACK || keycode == Keys.ESCAPE) && currentScreen.isNotNull()  && !resuming) {
				// Back and escape are ignored while the resume screen is up or before any screen
				// is shown. The topmost popup takes the press and it is consumed even when that
				// popup disables back; only with no popup open does the screen's onBack run, and
				// then the event is not consumed.
				if (popups.size > 0) {
					ScreenPopup popup = popups.peek();
					if (popup.isBackButtonDisabled() == false)
						popup.onBack();
					return true;
				}
				currentScreen.getValue().onBack();
			}
			return false;
		}
	};
	// True from resume() showing the resume screen until EndResumeOnLoaded runs; back and escape
	// are ignored meanwhile.
	public boolean resuming;
	// Sequence number for the files written by TimeLogByMinuteExporter.
	public int minueCounter = 0;
	// sfIndex and totalScreenFps count frames and sum FPS while no popup is open, pfIndex and
	// totalPopupFps while one is; a total divided by its index is the mean, e.g. 300 over 5 frames
	// gives 60.
	public int sfIndex;
	public int pfIndex;
	public int totalPopupFps;
	public int totalScreenFps;	
	public Class<? extends GenericScreen> prevScreen;

	
	// Debug listener, attached by the alt + F2 key, that logs each click target with its
	// visibility, on-screen state and actor path, plus the model and its class for ModelProvider
	// actors.
	public static ClickListener   clickLogger =new ClickListener()
	{
		
		@Override
		public void clicked(InputEvent event, float x, float y) {
			
			Actor ta = event.getTarget();
			if(ta instanceof ModelProvider)
			{
				Object clickedModel =  ((ModelProvider)ta).getModel();
				boolean done  = UiHelper.isVisibleInStage(ta);
				boolean os = UiHelper.isOnScreen(ta);
				String s = clickedModel+" "+ta;
				String st = "clicked "+ta.hashCode()+" dr "+ done+" vs "+os+ " " + UiHelper.pathString(ta) + " model: ";
				if(clickedModel == null)
				{	
	 				Log.log(st+ s);
				}
				else
				{
					String str = clickedModel.getClass().getSimpleName()+":"+s;
					Log.log(st+ str);
				}
			}
			else
			{
				// Logging for other actors is best-effort; any exception while building the
				// message is swallowed.
				try {
					Log.log("clicked "+ta.hashCode()+" "+UiHelper.pathString(ta)+" "+ta);
				} catch (Exception e) {}
			}
		}
	};
	// Only allocates containers and layers; the stage and batch come later from initStage and the
	// sibling APIs from setupApp. scBundleMap may be null.
	public ScreenApi(IFactoryScreen factory,ObjectMap<Class<?>,AssetBundle>  scBundleMap) 
	{
	  
		factoryScreen = factory; 
		timeMultiplier = 1.0f; 
		popupLayer = new CGroup();
		overlayLayer = new CGroup();
		history = new Array<Class<? extends GenericScreen>>();
		popups = new Array<ScreenPopup>(true, 4);
		pendingPopups = new Array<ScreenPopup>(true, 4);
		screens = new ObjectMap<Class<? extends GenericScreen>, GenericScreen>(32);
 		tasks = new Array<ScreenLoadTask>(true , 3);
 		screenOpenParams = new ObjectMap<Class<? extends GenericScreen>, Object[]>(32);
		filters = new SnapshotArray<ScreenFilter>(false, 16);
 		currentScreen.addListener(new CurrentScreenClassUpdater(this));
 		 screenBundles=scBundleMap;
  	}
 
	// Queues the screen's bundle for loading under the factory's key for the type; does nothing
	// when the type has no bundle or the bundle is already loaded. Loading is only requested here,
	// not awaited.
	public final <T extends GenericScreen> void loadScreenAssets(Class<T> type)
	{
		
 		AssetBundle bundle= getScreenBundle(type);
 		if(bundle!= null && ! bundle.loaded)
 		{
  			String path = factoryScreen.getScreenKey( type);
 			AssetBundleLoader.AssetBundleParameter parameter = new AssetBundleLoader.AssetBundleParameter(getScreenBundle(type));
 			assetApi.load(path, AssetBundle.class,parameter);
 		}
	}
	/**
	 * delivers the event to the children first (last added first) and stops once it was handled.
	 */
	public final boolean dispatchEvent(InputEvent e, Actor c,boolean captu) {
		if(c instanceof Group)
		{
			Array<Actor> children = ((Group) c ).getChildren();
			Actor[]items = children.items;
			for(int i = children.size-1; i >=0; i--)
			{
				Actor item= items[i];
				if(dispatchEvent(e,item,captu))
					return true;
			}
		}
		// The actor itself is notified only after all of its children declined, and the handled
		// state is read after that notify.
		c.notify(e, captu);
		return e.isStopped() || e.isHandled();
	}
	// Builds batch, stage and layers; it must run before render, resume or setupApp touch the
	// stage. In headless runs a MockSpriteBatch is used and blockClickingUnderPopup stays unset.
	public void initStage()
	{ 
		if(GdxHelper.isHeadless())
		{
			this.batch= new MockSpriteBatch();
		}
		else
		{
			ExtendedShader s =ShaderManager.Shaders.SpriteBatchDefaultShader.getShader();
			// No setting gives a PolygonSpriteBatch of size 2000, SpriteBatch.class gives a
			// SpriteBatch of size 1000, both with the default shader, and any other class is built
			// through LinkHelper.newInstance.
			Class extb=screenApiSettings== null ? null :screenApiSettings.screenBatch;
			if(extb == null)
				this.batch =new PolygonSpriteBatch( 2000,s);
			else if(extb == SpriteBatch.class)
				this.batch = new SpriteBatch(1000,s);
			else 
			{
				Class type  = extb;
 				this.batch =(Batch) LinkHelper.newInstance(type);
				
			}
			// A fill-screen cell with alpha 0, invisible but sized to the screen, kept in
			// blockClickingUnderPopup.
			CreateExtension.Builder builder = CreateExtension.beginPooled(CCell.class);
 			builder.fillScreen();
			builder.actor.getColor().a = 0;
			blockClickingUnderPopup =  (CCell) builder.build();
 		}
		Viewport viewport = ScreenHelper.createViewport();
		Stage stage = new KeyboardFocusStage(this, viewport, batch);
		 
		CGroup root =new CGroup();
		stage.setRoot(root);
		root.setStage(stage);
		root.addCaptureListener(new KeyboardShownListener(this)); 
		OrthographicCamera camera = (OrthographicCamera) stage.getCamera();
		// Root offset and camera zoom come from properties; a zoom that fails to parse is ignored,
		// so "1.5" sets 1.5 while "abc" keeps 1.0.
		int posX = PropertyHelper.getIntProperty("appScreenPosX", 0);
		int posY = PropertyHelper.getIntProperty("appScreenPosY", 0);
		stage.getRoot().moveBy(posX, posY);
		String zoom = App.getProperty("zoom");
		float zoomFactor = 1.0f;
		if(zoom != null)
		{
			try {
				zoomFactor = Float.parseFloat(zoom);
			} catch (NumberFormatException e) {}
		}
		camera.zoom = zoomFactor;
		sizeChanged = true;
		this.stage = stage;
 
		stage.setActionsRequestRendering(false);
		Group parentLayer = stage.getRoot();
		parentLayer.setName("stage_layer");
		// popupLayer is added before overlayLayer, so overlays draw above popups; childrenOnly
		// touchability lets touches on empty parts of a layer reach the actors beneath.
		parentLayer.addActor(popupLayer);
		popupLayer.setName("popup_layer");
		popupLayer.setTouchable(Touchable.childrenOnly);
 		parentLayer.addActor(overlayLayer);
		UiHelper.setSizeScaled(popupLayer, 0f, 0f);
		UiHelper.setSizeScaled( parentLayer, 0f, 0f);
		UiHelper.setSizeScaled( overlayLayer, 0f, 0f);
		overlayLayer.setName("overlay_layer");
		overlayLayer.setTouchable(Touchable.childrenOnly);
		
		// Re-dispatches key-down events received at the root through every child subtree, topmost
		// child first, so actors without keyboard focus can react; the first subtree that stops or
		// handles the event ends the walk and the listener reports it handled.
		InputListener keyDownTool = new InputListener() {
			
			@Override
			public boolean keyDown(InputEvent event, int keycode) {
 				Array<Actor> children = ScreenApi.this.stage.getRoot().getChildren();
 		  		Actor[]items = children.items;
				for(int i = children.size-1; i >=0; i--)
				{
					Actor actor= items[i];
					
					boolean react =dispatchEvent(event,actor,false);
				 
					if(react  )
						return true;
				}
				return false;
			}
		}; 
		this.stage.getRoot().addListener(keyDownTool);
	}
 	
 
	// Posts a RelinkCurrentScreen with no callback; a screen must be current when it runs, since
	// it calls relink() on it.
	public void scheduleRelink()
	{
		GdxHelper.postDelayed(0,new RelinkCurrentScreen(this, null));
	}
 
	public  CCell blockClickingUnderPopup;

	// Unchecked cast to the caller's type; null when no screen is shown.
	public <T extends GenericScreen> T getCurrentScreen()
	{
		return (T) currentScreen.getValue();
	}
 
	/**
	 * returns the screen of the given type, creating it (and loading its assets) when it does not exist yet.
	 */
	public <T extends GenericScreen> T getScreen(Class<T> type)
	{
		// Synchronized on this so two threads cannot both create the same type; runNextTask calls
		// this before checking whether it is on the main thread.
		synchronized (this) 
		{
			LangHelper.validateWithMessage(type != null, "type is null; Screen type is not set or set not existed class.");
			T screen = (T) screens.get(type);
			if (screen == null) 
			{
				try 
				{
					Log.log("Creating new instance of screen type: " + type.getSimpleName() + " factoryScreen " + factoryScreen + " " + StringHelper.describe(factoryScreen));
					TimeLog.Event screenCreate = TimeLog.begin("getScreen ", type.getSimpleName());
					loadScreenAssets(type);
					screen = (T) factoryScreen.createScreen(type);
					Log.logAll("ScreenApi", "Screen Created : " + screen);
					// The screen is cached before create(), so a lookup of the same type made
					// during creation gets this instance instead of building another.
					screens.put(type, screen);
					screen.create(this); 
					if(screenCreate != null)
						TimeLog.end(screenCreate);
					
					return screen;
				} catch (Exception e) { 
					LangHelper.rethrowUnchecked(e); 
				}
			} 
			return screen; 
		}
	}
	public final AssetBundle getScreenBundle(Class<? extends GenericScreen> type)
	{
 		return screenBundles ==null? null: screenBundles.get(type);
	}

	// The loop ends only once hide() has taken every popup off popups; each pass hides the current
	// topmost.
	public void hideAllPopups() {
		while(popups.size > 0)
			popups.peek().hide();
	}
	
	// Runs run once every popup is closed: at once when none is open, returning false, or after
	// closedPopupHolder changes to null, returning true. run goes through LangHelper.safeRun in
	// both cases.
	public boolean hidePopupsThen(final Runnable run)
	{
		if(popups.size >0)
		{
			// The one-shot listener is added before hideAllPopups, because the change to null can
			// happen while the popups are being hidden; it removes itself before running run.
			getInstance().closedPopupHolder.addListener(new ValueChange() {
 				@Override
				public void onChange(Object prev, Object newValue) {
					ScreenPopup old = (ScreenPopup)prev;
 					ScreenPopup cur = (ScreenPopup)newValue;
 					if(cur != old && cur == null )
					{
						ScreenApi.getInstance().closedPopupHolder.removeListener(this);
						LangHelper.safeRun(run);
					}
				}
			});
			hideAllPopups();
			return true;
		}
		LangHelper.safeRun(run);
	 		return false;
	}

	// True when any open popup has hideScreen set; showPopupOnScreen hides the screen root in that
	// case.
	public final boolean hasHideScreenPopup()
	{
		for (ScreenPopup popup : popups)
		{
			if(popup.hideScreen)
				return true;
		}
 		return false;
	}
 

	// Set by runNextTask when it starts a task; while true, further calls leave the queue alone.
	public final Hboolean isTaskRunning = new Hboolean(false);
 	public final Pool<ScreenLoadTask>taskPool = new Pool<ScreenLoadTask>(3) {
		@Override
		public ScreenLoadTask newObject() {
			return new ScreenLoadTask();
		}
	}; 	
	// hidePopupsThen waits for this holder to change to null.
	public final Holder<ScreenPopup> closedPopupHolder = new Holder<ScreenPopup>();
	// Maps a screen class to its isHistoryDisabled() as "true" or "false", or null when that
	// screen is not cached; used for the debug page.
	public Callable.CRP< String,   Class<GenericScreen>> 
	toTransformToHistoryDisabledStringState = new Callable.CRP (){
		@Override
		public Object call(Object param) {
			GenericScreen screen =screens.get((Class) param);  
			return screen ==null ?  null: screen.isHistoryDisabled()+"";
		}};
 
	// Clears every collection and disposes stage and batch, nulling them so a second dispose skips
	// them; the layers are cleared but kept, and cached screens are only dropped from the map
	// here, not disposed.
	@Override
	public void dispose() {
 		super.dispose();
		currentScreen.reset();
 		tasks.clear(); 
 		history.clear();  
 		if(stage != null)
 			stage.dispose();
 		stage= null;
 		if(batch != null)
 			batch.dispose();
  		batch= null;
 		pendingPopups.clear();
 	 	screens.clear();
 		popups.clear();
 		filters.clear();
 		taskPool.clear();
 		screenOpenParams.clear();
 		popupLayer.clear();
 		overlayLayer.clear();
 		screenBundles = null;
 	}

	// Registers an unnamed combination with fastCut off; restrictToScreen null means any screen.
	public <T extends Actor & TextSetter>KeyPressedClick addKeyPressedClick(
			Class<? extends GenericScreen> restrictToScreen,
				Click click,int... keys) 
	{
		return addKeyPressedMask( "",restrictToScreen,false,click, keys);
	}
	// Same as addKeyPressedMask.
	public KeyPressedClick addNamedKeyPressedClick(String label, Class<? extends GenericScreen> restrictToScreen,
			boolean fastCut, Click click, int... keys)
	{
		return addKeyPressedMask(label, restrictToScreen, fastCut, click, keys);
	}
	// Builds the combination, stores it in keyPressedMask through ArrayUtils.addIfAbsentArray, and
	// returns the object built here.
	public <T extends Actor & TextSetter>KeyPressedClick addKeyPressedMask(
			String label,
			Class<? extends GenericScreen> restrictToScreen,
			boolean fastCut,
			Click click,
			int... keys) 
	{
 		KeyPressedClick keyPressedMaskAdd =new KeyPressedClick(label,restrictToScreen,fastCut,click,keys);
		keyPressedMask = ArrayUtils.addIfAbsentArray(KeyPressedClick.class, keyPressedMask, keyPressedMaskAdd);
		return keyPressedMaskAdd;
 	}
	// Describes one screen switch for the filters: from currentScreenType to nextScreenType with
	// openParams. Filters may rewrite nextScreenType, since runNextTask opens
	// context.nextScreenType rather than the requested type; reset() clears all three for the
	// pool.
	public class ScreenContext implements Pool.Poolable
	{
		@Override
		public void reset() {
			this.currentScreenType = null;
			this.nextScreenType = null;
			openParams = null;
		}
		@Override
		public String toString() {
			return "ScreenContext [currentScreenType=" + currentScreenType + ", nextScreenType=" + nextScreenType + ", openParams=" + Arrays.toString(openParams) + "]";
		}
		public Class<? extends GenericScreen> currentScreenType;
		public Class<? extends GenericScreen> nextScreenType;
		public Object[] openParams;
		
	}
	// Notices from the refresh tooling: ModelContentChangeDetected comes from the watchdog,
	// ResourceContentChange after a relink.
	public enum ScreenApiEvent
	{
		none,
		ResourceContentChange,
		ModelContentChangeDetected,
 	} 
	
	// Orders by ascending severity, so severities 3 and 1 sort as 1, 3 and the lowest severity
	// comes first in pendingPopups.
	public static final Comparator<ScreenPopup> priorityComparator = new Comparator<ScreenPopup>() {
		@Override
		public int compare(ScreenPopup a, ScreenPopup b) {
			int sa = a.priority.severity;
			int sb = b.priority.severity;
			return sa - sb;
		}
	};
	// Starts the head task when none is running: a screen task fills a ScreenContext, lets the
	// filters adjust it, obtains the screen and calls setScreen on the main thread, while a
	// preload task runs its preloadRunnable there. The task is not taken off the queue here and
	// isTaskRunning is left true, so the next task starts only after other code clears the flag
	// and calls this again.
	public final void runNextTask() {
		if(isTaskRunning.isFalse())
		{
				if(this.tasks.size >0 )
				{
 					isTaskRunning.setValue(true);
					final ScreenLoadTask iFirst =tasks.first();
					System.out.println("ScreenApi.ScreenLoadTask.run() iFirst  setScreen "+iFirst.setScreen);
 					if(iFirst.setScreen)
					{
						ScreenApi a = iFirst.screenApi;
						Class t = iFirst.type;
						Object[] prms = iFirst.parameters;
						final ScreenContext context = a.contextPool.obtain();
						Class current = null;
						if(!a.currentScreen.isNull())
							current = a.currentScreen.getValue().getClass();
						context.currentScreenType = current;
						context.nextScreenType = t;
						context.openParams = prms;
						// linear means switching to the screen already shown, e.g. reopening the
						// same class with new parameters; then only filters with
						// invokeOnParamsUpdate run.
						boolean linear = t == current;
						SnapshotArray<ScreenFilter> fs = a.filters;
						Object[] items = fs.begin();
						for(int i = 0 , m =fs.size; i < m;i++)
						{
							ScreenFilter  f= (ScreenFilter )items[i];
							if(!linear || f.invokeOnParamsUpdate)
								f.applyFilter(a, context);
						}
						a.filters.end();
						System.out.println("ScreenApi.ScreenLoadTask.run() context.nextScreenType "+context.nextScreenType+" type "+iFirst.type+" \n"+iFirst.screenApi.tasks);
						// The screen is fetched or created on the calling thread; only setScreen
						// is moved to the main thread.
						final GenericScreen nextScreen =iFirst.screenApi.getScreen(context.nextScreenType);
						if(!GdxHelper.isMainThread())
						{
							GdxHelper.runOnMainThread(new Runnable() {
								@Override
								public void run() {
									iFirst.setScreen(nextScreen,context);
								}
							});
						}
						else
							iFirst.setScreen(nextScreen,context);
					}
					else
					{
						GdxHelper.runOnMainThread(iFirst.preloadRunnable);
					}
 	  	}	
			else
				isTaskRunning.setValue(false);
			
		}
		
	}
	// Queues a switch that sets the screen and records history, without open parameters.
	public void openScreen(Class<? extends GenericScreen > newScreenClass )
	{
		addScreenTask( true,true, newScreenClass, null);		 
	}
	// Same as openScreen.
	public void setScreen(Class<? extends GenericScreen > newScreenClass )
	{
		openScreen(newScreenClass);
	}
	// Same as addScreenTask.
	public final void showScreen( boolean setPage,boolean addHisotry, Class<? extends GenericScreen > type,			Object[] parameters) {
		addScreenTask(setPage, addHisotry, type, parameters);
	}
	// Synchronized so calls from several threads queue one at a time; each call takes a pooled
	// task, appends it and tries to start the queue.
	public final synchronized void addScreenTask( boolean setPage,boolean addHisotry, Class<? extends GenericScreen > type,			Object[] parameters) {
		ScreenLoadTask task = taskPool.obtain();
 		tasks.add(task);
		System.out.println("ScreenApi.addScreenTask() "+type);
 		task.addHistory = addHisotry;
 		task.setScreen = setPage;
 		task.type =type;
 		task.parameters = parameters;
 		// Pooled tasks can still hold a model from earlier use, so it is cleared.
 		task.model = null;
 		task.screenApi = this;
		System.out.println("ScreenApi.ScreenLoadTask.setup()");
		runNextTask();
	}
	
  	// Does nothing with empty history. Otherwise it fires backFromScreen for the current screen
  	// class and reopens the last history entry with its stored open parameters, with addHistory
  	// false so the return is not recorded again; a screen must be current then.
  	public void goBack()
	{
		boolean hasPrevScreens = history.size > 0;
		if (hasPrevScreens) 
		{
 			Class<? extends GenericScreen> screen =currentScreen.getValue().getClass();
			fireNotice(EventsId.backFromScreen,screen);
			
			Class<? extends GenericScreen>  lastScreen = history.pop();			
			Object[] ss = this.screenOpenParams.get(lastScreen);
			this.addScreenTask(true,false, lastScreen, ss);
		}
	}


	// Per frame: clears to white, applies a pending viewport update, acts and draws the stage,
	// closes the keyboard on request, adds this frame's FPS to the screen or popup sums, then
	// publishes the rendered screen.
	@Override
	public void render(float delta) {
		GL20 g = Gdx.gl;
  		// Clearing is skipped when no GL context is set.
  		if(g!= null) {
			g.glClearColor(1, 1, 1, 1);
			g.glClear(GL20.GL_COLOR_BUFFER_BIT);
		}

		if (sizeChanged) {
			// The viewport takes its size from ScreenHelper and centers the camera.
			stage.getViewport().update(ScreenHelper.getWidth(), ScreenHelper.getHeight(), true);
			sizeChanged = false;
		}
		
		delta *=timeMultiplier;
		stage.act(delta);
		stage.draw();
		if (keyboardCloseRequest) {
			Gdx.input.setOnscreenKeyboardVisible(false);
			keyboardCloseRequest = false;
		}
 		if(popups.size == 0)
		{
			totalScreenFps +=Gdx.graphics.getFramesPerSecond();
			sfIndex++;	
 		}
		else
		{
			totalPopupFps +=Gdx.graphics.getFramesPerSecond();
			pfIndex++;	
		}
		onScreenRender.setValue(this.currentScreen.getValue());
	}

	
	// Only records the size; the viewport is updated in the next render().
	@Override
	public void resize(int width, int height) {
		ScreenHelper.resize(width, height);
		sizeChanged = true;

	}
 	
	@Override
	public void pause() {
  		if (this.currentScreen.isNotNull())
			this.currentScreen.getValue().pause();
	}

	// If a resume screen is configured and asset progress is not yet 1, that screen is shown at
	// index 1 of the stage root with resuming set, and EndResumeOnLoaded removes it once loading
	// completes. The current screen is resumed and APP_RESUME fired in either case.
	@Override
	public void resume() {
		if(screenApiSettings != null && screenApiSettings.resumeScreen != null && assetApi.getProgress() != 1)
		{
  			Class screen =screenApiSettings.resumeScreen;
			resuming = true;
			GenericScreen s = getScreen(screen);
    		Group root =stage.getRoot();
 			s.show();
			root.addActorAt(1,s.getRoot());
			assetApi.addCallback(new EndResumeOnLoaded(this, s, root));
 		}
		if (this.currentScreen.isNotNull()) {
			this.currentScreen.getValue().resume();
			fireNotice(EventsId.APP_RESUME, this.currentScreen.getValue().getClass());
		}
		
	}

	// Looks the ScreenApi up through App.findApi; the static helpers and debug clicks reach it
	// this way rather than through a stored reference.
	public static ScreenApi getInstance() {
		return App.findApi(ScreenApi.class);
	}

	// Same as getInstance.
	public static ScreenApi getScreenApi() {
		return getInstance();
	}

	// Headless runs: the mock application's loop acts the screen stage from now on, in place of
	// the stand-in stage it was started with.
	public static void show() {
		if (Gdx.app instanceof MockApplication) {
			((MockApplication) Gdx.app).stage = getInstance().stage;
		}
	}
	
	// Does nothing when no screen is shown; the Popup is passed where a ScreenPopup is expected,
	// which compiles only because Popup is a ScreenPopup.
	public void showPopupOnCurrentScreen(Popup popup) {
		if(currentScreen.isNotNull())
		{
			Class<? extends GenericScreen> cs = currentScreen.getValue().getClass();
			showPopupOnScreen(popup ,cs);
		}
	}

 
	// A popup is shown at once only when its target screen is cached and current and either no
	// popup is open or the new or topmost popup has showOver; popups already shown are blocked
	// first. Otherwise a popup above LOW severity waits in pendingPopups and a LOW one is dropped,
	// e.g. a popup without showOver arriving over another without showOver goes pending.
	public void showPopupOnScreen(ScreenPopup popup,Class<? extends GenericScreen> targetType) {
 		GenericScreen screen = screens.get(targetType);
		popup.screenApi = this;
		popup.targetScreen= targetType;
		if(screen != null && screen == currentScreen.getValue() && (popups.size == 0 || popup.showOver || popups.peek().showOver))
		{
			  
			for(ScreenPopup p: popups) 
				 p.blocked();
			  
			popups.add(popup);
		 
			popup.show(screen); 
			popup.unblocked();
			boolean hiddenByScreen = hasHideScreenPopup();
			// The screen root stays hidden while any open popup has hideScreen set.
			screen.getRoot().setVisible(!hiddenByScreen);
			fireNotice(EventsId.popupShown,popup.getClass(),popup);
			// The popup FPS sums restart with each shown popup.
			pfIndex = 0;
			totalPopupFps  = 0;
		}
		else
		{
 			if(popup.priority.severity > ScreenPopup.Priority.LOW.severity)
			{
				popup.state = ScreenPopup.PopupState.PENDING;
		 		pendingPopups.add(popup);	
		 		pendingPopups.sort(priorityComparator);
			}
 		}
 			
 	}

	// Same as showPopupWithModel.
	public void showPopup(Class<? extends Popup>  popupType, Object model) {
		showPopupWithModel(popupType, model);
	}

	// A null model shows nothing; the popup comes from PoolLv2 and is linked to the model before
	// it is shown.
	public void showPopupWithModel(Class<? extends Popup>  popupType, Object model) {
 		if(model == null)
			return;
		System.out.println("showPopup: "+StringHelper.describe(popupType)+" Model: "+StringHelper.describe(model));
		Popup popup = PoolLv2.get(popupType);
		popup.link(model);
		showPopupOnCurrentScreen(popup);
	}

	// Shows, in pendingPopups order, the pending popups for this screen whose severity is at least
	// completedPopupPriority, and removes each from the pending list. It walks a copy because the
	// loop changes pendingPopups: shown popups are removed, and showPopupOnScreen may add and
	// re-sort.
	public final void showPendingPopups(GenericScreen screen ,ScreenPopup.Priority completedPopupPriority) {
		Array<ScreenPopup> snapshot = new Array<ScreenPopup>(pendingPopups);
		for (int i = 0; i < snapshot.size; i++) {
			ScreenPopup popup = snapshot.get(i);
			if (popup.targetScreen == screen.getClass()) 
			{
				if (popup.priority.severity >= completedPopupPriority.severity) 
			  	{
			  			showPopupOnScreen(popup,screen.getClass());
			  			pendingPopups.removeValue(popup, true);
	   			}
			
			}
		}
	}

	// Two sentinel codes: Integer.MAX_VALUE asks whether no key is down and -1 whether any key is
	// down; with only key 10 held, -1 gives true and Integer.MAX_VALUE gives false. Other in-range
	// codes read the table, and out-of-range codes give false.
	public boolean isKeyPressed(int keycode) {
		boolean returnTrue =keycode == Integer.MAX_VALUE;
		boolean returnFalase = keycode == -1;
		if(returnTrue)
			return   !ArrayUtils.containsBoolean(true, keyPressed);
		else if(returnFalase)
			return ArrayUtils.containsBoolean(true, keyPressed);
  		else if(ArrayUtils.isValidBooleanIndex(keyPressed, keycode))
			return keyPressed[keycode];
		else return false;
	}
  
	// Debug HTTP hook: HTMLReflectHelper handles the request against this object, and the
	// invalidateTextures action also reloads all managed textures.
	@Override
	public void processRequest(HttpRequest request) throws IOException {
  		HTMLReflectHelper.handleCommand(this, request);
  		if("invalidateTextures".equals(request.getAction()))
  			Texture.invalidateAllTextures(Gdx.app);
 	}

	// Writes the debug page: commands, platform, every viewed screen with its history-disabled
	// state, the history, the current screen class and the open popups; the temporary lists go
	// back to their pools after writing.
	@Override
	public void processResponse(HttpResponse response, HtmlWriter writer) throws IOException {
 		writer.writeCommands(true,	 "refresh","relinkScreen","invalidateTextures");
 		writer.valueTable("AppSettings.getDevicePlatformType", AppSettings.platform);
 		ArrayList screenE =ArrayUtils.mapToList(this.everViewedScreens, toTransformToHistoryDisabledStringState)  ;
		writer.pairedListTable("everViewedScreens","historyDisabledState", this.everViewedScreens,screenE);
		PoolLv1.release(screenE);
		ArrayList histories=ArrayUtilsGDX.toArrayList(history)  ;
 		writer.listTable("hisrotyScreens", histories);
 		PoolLv1.release(histories);
		
 		writer.valueTable("currentScreenClass", StringHelper.describe(currentScreenClass.getValue()));
		{
			ArrayList pops= ArrayUtilsGDX.toArrayList( this.popups);
 			screenE =  ArrayUtils.mapToList(pops, LangHelper.toStringFn);
 			writer.listTable("popups", screenE);
 			LangHelper.releaseLists(pops ,screenE );
		}
	} 

	// apiPlatformApi is set in setupApp, so this works only after setup.
	public void showToast(String txt)
	{
 			apiPlatformApi.showToast(txt);
 	}
	
	// Wires the sibling APIs and adds inputProcessor and the stage as input processors, so the
	// stage must already exist from initStage; debug keys are registered on desktop only.
	@Override
 	public void setupApp(App app) {
		apiPlatformApi = app.getApi(PlatformApi.class);
		inputApi = App.findApi(InputApi.class);
		assetApi = App.findApi(AssetApi.class);
		inputApi.addProcessor(inputProcessor);
 		inputApi.addProcessor(stage);
		if(GdxHelper.isDesktop())
 			registerDebugKeys();
	}

	// Registers two global desktop combinations through Click.addKeyPressedClick; when fired they
	// reach the ScreenApi through getInstance.
	public  void registerDebugKeys()
	{
		// alt + F1: toggles the stage debug drawing
		Click.addKeyPressedClick(null, new Click() {
			@Override
			public void click(InputEvent event) {
				Stage stage = ScreenApi.getInstance().stage;
				boolean debugAll = stage.isDebugAll();
				stage.setDebugAll(!debugAll);
				Log.log("stage debug " + !debugAll);
			}
		}, 57, 244);
		// alt + F2: attaches the click logger to the current screen (or the popup layer)
		Click.addKeyPressedClick(null, new Click() {
			@Override
			public void click(InputEvent event) {
				ScreenApi api = ScreenApi.getInstance();
				Group root = api.getCurrentScreen().getRoot();
				// With a popup open the walk starts at the screen root's parent instead, which
				// also reaches the popups.
				if(api.popups.size > 0)
					root = root.getParent();
				UiHelper.findRecursive(root, UiHelper.addListenerEach(ScreenApi.clickLogger));
				UiHelper.describeGroup(root);
			}
		}, 57, 245);
	}
}
