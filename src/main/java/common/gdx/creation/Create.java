package common.gdx.creation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;
import com.badlogic.gdx.model.MActor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.AlignByActor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.PropDebugListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.prop.ApplySizeChangeTo;
import com.badlogic.gdx.scenes.scene2d.prop.CopyHeightTo;
import com.badlogic.gdx.scenes.scene2d.prop.CopyWidthTo;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.PoolLv2;
import com.common.debug.DebugUtils;
import com.common.debug.ToolsAndSettings;

import common.gdx.ColorHelper;
import common.gdx.GdxHelper;
import common.gdx.api.assets.AssetData;
import common.gdx.app.AppAdapter;
import common.gdx.app.ThreadLocalGDX;
import common.serialize.ArrayedDataSerializer;
import common.serialize.SerializeHelper;
import common.util.IArrayUtils;
import common.util.array.ArrayUtils;
import common.util.interfaces.Callable;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.lang.StringHelper;
import common.util.link.LinkHelper;
import common.util.link.LinkModel;
import common.util.reflect.ReflectHelper;
import common.util.time.TimeLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Base for creating a UI screen from resources. */
public class Create extends CreateExtension
{
	public static boolean isAssetFile(String name){
		// "title.fnt" and "title" count as asset files; "title.ttf" does not.
		return name.endsWith(".fnt") || name.indexOf('.') == -1;
	}

	/** Same as isAssetFile: a font given by file name ("title", "title.fnt") rather than a FreeType font. */
	public static boolean isFileName(String name){
		return isAssetFile(name);
	}
	
	public static String[] lineBreakReplacements = new String[]{"\\n", "\n"};
	
	/** Same as initLinkModelGroup, under the name that layouts' setup() calls. */
	public static void init(LinkModelGroup link){
		initLinkModelGroup(link);
	}

	/** Same as initLinkModelGroup, under the name that layouts' setup() calls. */
	public static void initComponent(LinkModelGroup link){
		initLinkModelGroup(link);
	}

	/** Same as initLinkModelGroup, under the name that popups' setup() calls. */
	public static void createUi(LinkModelGroup link){
		initLinkModelGroup(link);
	}

	/** Sets up a LinkModelGroup from the first model of its layout. */
	public static void initLinkModelGroup(LinkModelGroup link){
		// The first model of a layout describes the group itself. Nothing is applied when there is
		// no such model.
		MActor a = IArrayUtils.firstOfArray(getUiActors(link));
		CreateActor createActor = currentCreateActor.get();
		if(a != null){
			link.setSize(a.w, a.h);
			link.setName(a.name);
			ColorHelper.setActorRgba(link, a.color);
			createActor.applyProperties(link, a, MActor.PropertyApplyTime.applyParenyLayoutOnly, null);
		}
	}
	
	// Takes parent off this thread's pending groups; the outermost call releases the list.
	private static void removePending(CreateActor createActor, LinkModelGroup parent){
		createActor.pending.remove(parent);
		if(createActor.pending.isEmpty()){
			PoolLv1.release(createActor.pending);
			createActor.pending = null;
		}
	}

	/**
	 * Creates the actors of a screen component from a {@link MActor} array (models of the actors in a screen or component).
	 * For each {@link MActor} an {@link Actor} is obtained and attached to its parent, fonts and images are set up,
	 * and the properties are applied before and after linking the models.
	 * @param parent : parent actor.
	 * @param a : an array of actor{@link MActor}.
	 * @param forceCreateAll : boolean indicating whether we need creating all models in the array.
	 * @return an array of actors from the array of models.
	 * @see {@link MActor}, {@link common.util.link.LinkHelper}
	 */
	public static Actor[] createUi(final LinkModelGroup parent, final MActor[] a, boolean forceCreateAll)
	{
		final Group ref = (Group)parent;
		final CreateActor createActor = currentCreateActor.get();
		// Lists the groups being built on this thread. Nested createUi calls add to it, and the
		// outermost call releases it.
		if(createActor.pending == null)
			createActor.pending = LangHelper.newEmptyArrayList();
		createActor.pending.add(parent);

		final TimeLog.Event tle = TimeLog.begin("Create.createUI", parent.getClass().getSimpleName());
		final IntMap<Actor> actors = PoolLv2.get(IntMap.class);

		@SuppressWarnings("unchecked")
		HashMap<String, Actor> nodes = LangHelper.newHashMap();
		PoolLv1.obtainHashMap();
		@SuppressWarnings("unchecked")
		final HashMap<Actor, MActor> modelMap = PoolLv1.obtainHashMap();

		final int length = a.length;
		final Actor[] chain = new Actor[length];
		Class<?> paramClass = ReflectHelper.genericTypeOfObject(parent);

		nodes.put("parent", parent);
		Stage stage = parent.getStage();
		if(stage == null)
			stage = screenApi.stage;
		// Falls back to the screen stage when the parent is not yet on a stage.
		nodes.put("screen", stage.getRoot());

		int actorArrayLength = ArrayUtils.lengthOfArray(a);

		for(int i = 0; i < actorArrayLength; i++)
		{
			MActor ag = a[i];
			ag.initPropMap();
			ag.initPropMap();
			String className = ag.propMap.get("class");
			// The "class" property overrides the model's clazz. If both are null, validation fails
			// with the model's text.
			if(className == null)
				className = ag.clazz;
			LangHelper.validateWithMessage(className != null, ag.toString());
			Class<?> clazz = classResolver.call(className);

			Actor ac;
			// A model of the parent's own class describes the parent, so no actor is created for
			// it. The parent goes into chain only in the outermost call.
			if(parent.getClass().equals(clazz)){
				if(createActor.pending.size() == 1)
					chain[i] = parent;
				ac = ref;
			}
			else{
				// Skipped models leave a null slot in chain, which every later pass ignores.
				if(forceCreateAll == false && ag.getBoolProp("whenNeed")){
					continue;
				}

				if(clazz == CLabel.class){
					labelCount ++;
				}

				// Actors come from PoolLv2, so name, colour, position, size and visibility are all
				// set here.
				ac = (Actor) PoolLv2.get(clazz);
				ac.setName(ag.name);

				ColorHelper.setActorRgba(ac, ag.color);

				ac.setPosition(ag.x, ag.y);
				ac.setSize(ag.w, ag.h);
				ac.setVisible(!ag.isHidden);
				chain[i] = ac;
			}
			
			// debug listener, desktop only
			if(GdxHelper.isDesktop() && ag.getBoolProp("debug")){
				int listenerId = Prop.debugCounter++;
				Prop.addListenerTo(new PropDebugListener(null, listenerId), ac);
			}
			
			// An actor named "bounds" is hidden whatever its model says.
			if("bounds".equals(ac.getName())){
				ac.setVisible(false);
			}

			modelMap.put(ac, ag);
			actors.put(ag.id, ac);
			// Later actors with the same name replace earlier ones in nodes.
			nodes.put(ac.getName(), ac);

			if(parent != ac){
				// The first actor and parentId -1 attach to the parent. Any other parentId must
				// name an earlier, created model, because actors holds only processed ones.
				Group parentGroup = actors.size == 1 || ag.parentId == -1 ? ref : (Group)actors.get(ag.parentId);

				parentGroup.addActor(ac);
				if(ReflectHelper.isTypeCompatible(clazz, CImage.class) && ag.getBoolProp("imageKeepSize")){
					((CImage)ac).keepSizeOnImageChange = true;
				}
				// The actor must implement StyleSetter. Headless runs still create the font asset
				// but apply no style.
				if(StringHelper.isEmpty(ag.fontName) == false){
					ag.initPropMap();
					int lineHeight = StringHelper.parseInt(ag.propMap.get("lineH"), 0);
					AssetData asset = Create.getOrCreateFontAsset(ag.fontName, ag.fontSize, lineHeight);
					FreetypeFontLoader.FreeTypeFontLoaderParameter fntDesc = (FreetypeFontLoader.FreeTypeFontLoaderParameter) asset.getLoaderParameters();
					StyleSetter setter = (StyleSetter)ac;
					if(GdxHelper.isHeadless() == false)
						setter.setStyle(asset);

					if(ac instanceof CLabel){
						CLabel label = (CLabel) ac;

						label.setText(ag.text);
						if(!ag.hasProp("noLabelSize") && !ag.hasProp("fit")){
							label.addListener(CLabel.setupTextSize);
							label.setupSize();
						}
					}
				}else if(ac instanceof TextField){
					// A TextField needs a font in its model.
					LangHelper.validateWithMessage(false, "Setup text into component to define text style ");
				}
			}
		}

		// Loop 2: apply properties before linking.
		int resultLength = a.length;
		// When a neighbour slot is null, "prev" or "next" keeps its earlier value from nodes.
		for(int i = 0; i < resultLength; i++){
			Actor previousElement = ArrayUtils.getArrayAt(i - 1, chain);
			Actor nextElement = ArrayUtils.getArrayAt(i + 1, chain);

			if(previousElement != null)
				nodes.put("prev", previousElement);
			if(nextElement != null)
				nodes.put("next", nextElement);

			final Actor ac = chain[i];
			if(ac == null)
				continue;
			else if(parent == ac)
				continue;

			MActor aApp = modelMap.get(ac);
			try{
				createActor.applyProperties(ac, aApp, MActor.PropertyApplyTime.beforeLinkOnly, nodes);
			}catch(Throwable ex){
				// The stack trace is printed only when headless. The rethrown exception carries
				// both the actor and the model text.
				if(GdxHelper.isHeadless())
					ex.printStackTrace();
				System.out.println("CreateActor.createUi() ac " + ac);
				System.out.println("CreateActor.createUi() a  " + aApp);
				PoolLv1.release(nodes);
				PoolLv2.free(actors);
				PoolLv1.release(modelMap);
				TimeLog.end(tle);
				removePending(createActor, parent);
				throw LangHelper.RuntimeExceptionEx.create("" + ac + '\n' + aApp, ex);
			}
		}

		int chainLength = ArrayUtils.lengthOfArray(chain);
		// Only models with an explicit "class" property are linked, and "skipLink" opts out.
		for(int i = 0; i < chainLength; i++)
		{
			Actor ac = chain[i];
			if(ac != null && parent != ac){
				MActor ag = a[i];
				ag.initPropMap();

				if("true".equals(ag.propMap.get("skipLink")))
					continue;

				ag.initPropMap();
				if(ag.propMap.get("class") != null && paramClass != null && parent != ac){
					Class<?> c2 = ReflectHelper.resolveCachedGenericType(ac.getClass());
					// A child typed like the parent shares the parent's model. An Object-typed
					// child is linked only if it has no model yet.
					if(paramClass == c2)
					{
						Object model2 = LinkHelper.getModel2(parent);
						if(model2 != null)
							LinkHelper.tryLink(ac, model2);
					}else if(c2 == Object.class){
						if(LinkHelper.getModel2(ac) == null)
							LinkHelper.tryLink(ac, Object.class);
					}else if(c2 != null){
						Object object = UiHelper.getModelOrParent(ac, c2);
						if(object != null)
							LinkHelper.tryLink(ac, object);
					}else if(ac instanceof LinkModel){
						LinkHelper.tryLink(ac, Object.class);
					}
				}
			}
		}

		int resultLength2 = ArrayUtils.lengthOfArray(chain);
		for(int i = 0; i < resultLength2; i++){
			Actor ac = chain[i];
			if(ac == null)
				continue;
			else if(parent == ac)
				continue;

			MActor ag = a[i];

			int imgId;
			// Image ids are stored plus one, with 0 meaning no image. For example, resourceId 3
			// resolves image index 2.
			if((imgId = ag.resourceId) > 0){
				((SImageSetter)ac).setImage(imageNameResolver.call(imgId - 1));
			}
			if((imgId = ag.resourceId2) > 0){
				((SImageSetter2)ac).setImage2(imageNameResolver.call(imgId - 1));
			}
		}

		// The after-link pass below needs only modelMap, so these maps are released first.
		PoolLv1.release(nodes);
		PoolLv2.free(actors);

		// The parent itself gets afterLinkParentOnly and the children get afterLinkOnly.
		for(int i = 0; i < chainLength; i++)
		{
			if(parent != chain[i])
			{
				if(chain[i] != null)
					createActor.applyProperties(chain[i], modelMap.get(chain[i]), MActor.PropertyApplyTime.afterLinkOnly, null);
			}else if(chain[i] != null){
				createActor.applyProperties(chain[i], modelMap.get(chain[i]), MActor.PropertyApplyTime.afterLinkParentOnly, null);
			}
		}

		MActor pRef = modelMap.get(parent);
		// This also applies properties that the enclosing layout declares for this group.
		if(pRef != null){ // apply the properties the enclosing layout declares for this group
			pRef.initPropMap();
			String className = pRef.propMap.get("class");
			if(!StringHelper.isEmpty(className)){
				Actor parentRef = parent.getParent();
				MActor ppRef = null;
				while(parentRef != null && parentRef.getClass() == CGroup.class && (parentRef = parentRef.getParent()) != null);
				if(parentRef != null) FOUND:{
					// Only cached layouts are searched. If the ancestor's layout is not loaded,
					// nothing is applied.
					MActor[] pArr = actorCache.get(ToolsAndSettings.hashName(StringHelper.classNameOf(parentRef.getClass())));
					if(pArr == null)
						break FOUND;

					String parentName = ((Actor)parent).getName();
					int pLength = pArr.length;
					for(int i = 0; i < pLength; i++){
						MActor pRef0 = pArr[i];
						pRef0.initPropMap();
						String className0 = pRef0.propMap.get("class");
						if(className0 == null)
							className0 = pRef0.clazz;
						if(StringHelper.isEqual(className, className0)
								&& StringHelper.isEqual(pRef0.name, parentName)){
							ppRef = pRef0;
							break FOUND;
						}
					}
				}
				if(ppRef != null){
					createActor.applyProperties((Actor)parent, ppRef, MActor.PropertyApplyTime.afterLinkOnly, null);
					ppRef.releasePropMap();
				}
			}
			pRef.releasePropMap();
		}

		for(MActor f : a)
			f.releasePropMap();

		PoolLv1.release(modelMap);
		TimeLog.end(tle);

		removePending(createActor, parent);

		// Clears the parent's slot so the result holds only created actors.
		for(int i = 0; i < length; i++)
		{
			if(chain[i] == parent)
			{
				chain[i] = null;
				break;
			}
		}
		return chain;
	}

	/**
	 * Get a font model from a specified asset file.
	 * @param name : name of the font
	 * @return {@link FontAssetData}
	 */
	public static FontAssetData getFontAssetFromName(String name){
		// "arial_24" has no dot, so it stays whole with fontId 24. "font.ttf_16" becomes
		// "font.ttf" with fontId 16.
		String prefix = StringHelper.substringAfterLast(name, '_', null);
		int id = StringHelper.parseInt(prefix, 0);
		return getOrCreateFontAsset(!isAssetFile(name) ? StringHelper.removeSuffix(name, "_" + prefix) : name, id, 0);
	}

	/**
	 * Get the specified font asset data for the specified file name.
	 * @param name : name of the font
	 * @param fontId : size of the font
	 * @see {@link FontAssetData}
	 */
	public synchronized static FontAssetData getFontAsset(String name, int fontId){
		return getOrCreateFontAsset(name, fontId, 0);
	}

	public synchronized static FontAssetData getOrCreateFontAsset(String name, int fontId, int heightOverride){
		// A height of 0 is looked up in resourceIds, giving 0 when absent.
		if(heightOverride == 0){
			heightOverride = lookupFontId(name, fontId);
		}
		// The key uses the resolved height, e.g. "arial_24_30". Because of the class lock, each
		// key gets one FontAssetData.
		String cacheKey = name + "_" + fontId + "_" + heightOverride;
		FontAssetData model = fontCache.get(cacheKey);
		if(model != null)
			return model;
		else
		{
			model = new FontAssetData(fontId, name, heightOverride);
			fontCache.put(cacheKey, model);
		}
		return model;
	}

	public static int lookupFontId(String name, int fontId){
		name = name + "_" + fontId;
		return ArrayUtils.getOrDefaultMap(resourceIds, name, 0);
	}

	/**
	 * Get the actors from a group from resource files.
	 * @param parent : parrent component
	 * @return {@link MActor} array.
	 */
	public static MActor[] getUiActors(Group parent){
		// Layouts are keyed by the hashed simple class name, so classes with equal simple names
		// share a layout.
		String res = ToolsAndSettings.hashName(parent.getClass().getSimpleName());
		MActor[] a = actorCache.get(res);
		if(a != null)
			return a;
		final TimeLog.Event tle = TimeLog.begin("fromUIResource ", res);
		try{
			return loadUiActors(res);
		}finally{
			TimeLog.end(tle);
		}
	}

	/**
	 * Resolves the link model of a group from the linkModelClass property of its layout.
	 * @param parent : parent component
	 * @return the resolved link model, or null if the group has no layout.
	 */
	public static Object createLinkModel(LinkModelGroup parent){
		final CreateActor createActor = currentCreateActor.get();
		Object linkClass = null;
		MActor[] array = getUiActors(parent);
		if(array != null)
		{
			createActor.actorModel = IArrayUtils.firstOfArray(array);
			createActor.currentProp = MActor.PropName.linkModelValue;

			linkClass = createActor.resolveValue(parent, createActor.getPropValue(), "linkModelClass", null, true);
			createActor.actorModel = null;
			createActor.currentProp = null;
		}
		return linkClass;
	}

	/**
	 * Load all ui actors models(to convert resource file to actor later) from resource files.
	 * @param name : name of the screen models file.
	 * @return {@link MActor} array.
	 * @see {@link MActor}
	 */
	public static MActor[] loadUiActors(String name){
		FileHandle file = Gdx.files.internal("ui/" + name);
		if(file.exists())
		{
			InputStream in = file.read();
			// Only a layout that exists is cached. A missing file returns null and is read again
			// on every call.
			MActor[] a = ArrayedDataSerializer.readCached(new BufferedInputStream(in), file.name(), MActor.class);
			for(int i = 0, length = ArrayUtils.lengthOfArray(a); i < length; i++)
				a[i].splitProperties(null);
			actorCache.put(name, a);
			return a;
		}
		return null;
	}

	/** Reserved node names used while creating a LinkModelGroup. */
	public static final String[] reservedNames = new String[]{
			"component", "content",
			"prev", "next",
			"screen", "parent", "this",
	};

	/** Sets up object pools and per-thread builders. */
	public static void initPools(){
		PoolLv2.getPool(Prop.CopySizeTo.class, 2000);
		PoolLv2.getPool(ApplySizeChangeTo.class, 100);
		PoolLv2.getPool(CopyWidthTo.class, 4000);
		PoolLv2.getPool(CopyHeightTo.class, 4000);
		PoolLv2.getPool(AlignByActor.class, 16000);
		PoolLv2.getPool(CImage.class, 2000);

		PoolLv2.getPool(CCell.class, 3000);

		PoolLv2.getPool(Prop.KeepWidthFrom.class, 200);
		PoolLv2.getPool(Prop.SizeExpandToRight.class, 200);

		GdxHelper.initAudio();

		propertiesByActor = PoolLv1.obtainHashMap();
		namedObjects = PoolLv1.obtainHashMap();

		currentBuilder = new ThreadLocalGDX<Builder>(){
			@Override public Builder initialValue(){return new Builder<>();}
		};
		new ThreadLocalGDX<ArrayBuilder<?>>(){
			@Override public ArrayBuilder<?> initialValue(){return new ArrayBuilder<>();}
		};
		new ThreadLocalGDX<ModelArrayBuilder<?, ?>>(){
			@Override public ModelArrayBuilder<?, ?> initialValue(){return new ModelArrayBuilder<>();}
		};
		// Each thread gets its own CreateActor, so pending and actorModel are per thread.
		currentCreateActor = new ThreadLocalGDX<CreateActor>(){
			@Override public CreateActor initialValue(){return new CreateActor(); }
		};
	}

	/** Pre-load all screens/components layouts. */
	public static void preloadUiFiles(){
		String[] files = (String[]) SerializeHelper.deserialize(Gdx.files.internal(ToolsAndSettings.uiResourcesFile.getName()).read(512));

		for(String name : files){
			// Already loaded layouts are skipped. Outside headless runs, a failure goes to
			// LangHelper.failCause; headless runs only print it.
			if(actorCache.containsKey(name) == false){
				try{
					loadUiActors(name);
				}catch(Exception e){
					if(GdxHelper.isHeadless() == false){
						LangHelper.failCause(e);
					}else{
						e.printStackTrace();
					}
				}
			}
		}
	}

	public static int labelCount = 0;
	public static Class<? extends Enum> altEnumClass;
	public static Callable.CRPInt<String> imageNameResolver;

	public static Map<String, MActor[]> actorCacheBacking;
	/**
	 * The backing map is kept so CreateDisposer can clear it. Direct access to it bypasses the
	 * synchronized wrapper.
	 */
	public static Map<String, MActor[]> actorCache = Collections.synchronizedMap(actorCacheBacking = PoolLv1.obtainHashMap());

	public static HashMap<String, FontAssetData> fontCache = new HashMap<>();

	public static HashMap<String, Integer> resourceIds;
	public static Callable.CRP<Class, String> classResolver;
	public static Class<? extends Enum> enumClass;
	public static Callable.CP2R<String, Class, Object> valueCreator;
	public static Callable.CP3 valueSetter;

	/**
	 * Checks whether the UI resource and font files have changed.
	 */
	public static boolean hasDebugFilesChanged(){
		ArrayList<File> childreen = FileUtils.getFilesMatching(ToolsAndSettings.desktopUiResFolder, "");
		FileUtils.collectFilesMatching(ToolsAndSettings.desktopFontsFolder, childreen, "");
		LangHelper.removeTempFiles(childreen);
		boolean changed = false;
		// The loop does not stop at the first change, so isFileChanged is called for every file.
		for(File child : childreen){
			if(DebugUtils.isFileChanged(child, false, true)){
				changed = true;
			}
		}
		// Fewer files than last time gives false and records the new count.
		if(lastDebugFileCount > childreen.size()){
			lastDebugFileCount = childreen.size();
			return false;
		}
		lastDebugFileCount = childreen.size();
		return changed;
	}
	public static int lastDebugFileCount = 0;

	/** Clears the cached UI layouts and fonts. */
	public static void clearUiCache(){
		// Must run on the main thread.
		LangHelper.validate(GdxHelper.isMainThread());
		actorCache.clear();
		synchronized(Create.class){ fontCache.clear(); }
		System.out.println("Create.clearUiCache(done)");
	}

	/**
	 * Get actors from the list.
	 * @param screen : screen reference
	 * @param list : an araylist of {@link MActor}
	 */
	public static Actor[] createUiFromList(LinkModelGroup screen, ArrayList<MActor> list){
		MActor[] array = list.toArray(new MActor[list.size()]);
		// With forceCreateAll false, "whenNeed" models are skipped.
		return createUi(screen, array, false);
	}

	/**
	 * The lifecycle listener App registers for the creation state (after Create.initPools): on
	 * dispose it drops that state, as CreateDisposer does.
	 */
	public static final class DisposeListener extends AppAdapter {

		public final CreateDisposer disposer = new CreateDisposer();

		@Override
		public void dispose() {
			disposer.dispose();
		}
	}
}
