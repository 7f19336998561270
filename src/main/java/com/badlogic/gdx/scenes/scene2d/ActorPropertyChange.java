/*
 * Base listener for property-change notices on actors, reused through PoolLv2. fromPool checks
 * that an instance is released, marks it in use and bumps lifeId. free hands it back only once.
 * reset bumps lifeId again, so the id changes on every reuse. removeFrom nulls this listener's
 * slot in an actor's array, then sends ThisListenerRemove through changeFor, whose base version
 * calls free. codeReplaceAction reads a stack trace and the class's source file, and writes
 * rewritten source text to a .tmp file.
 */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.utils.PoolLv2;
import com.common.debug.ToolsAndSettings;

import common.gdx.utils.StringBuildHelper;
import common.util.Allocation;
import common.util.IArrayUtils;
import common.util.annotation.EmptyArrayCreate;
import common.util.array.ArrayUtils;
import common.util.array.ObjectsCall;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;
import common.util.lang.ObjPool;
import common.util.lang.StringHelper;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * <code> 只在内部属性改变时 进行 监听和通知. 而 {@link EventListener} {@link InputListener} 是系统主导的 事件</code>
 * <p>
 * 只是 调用接口的设置改变的action
 */
@EmptyArrayCreate
public class ActorPropertyChange implements ObjPool.ObjPoolable {

	/**
	 * Matches only when the listener's exact runtime class equals the given class. Subclasses and
	 * null listeners do not match.
	 */
	public static ObjectsCall<Class, ActorPropertyChange> compareListenerByClass = new ObjectsCall<Class, ActorPropertyChange>() {
		@Override
		public boolean compare(Class obj, ActorPropertyChange listener) {
			return listener != null && obj == listener.getClass();
		};
	};

	/**
	 * Goes up on each fromPool and each reset, so a saved value differs once the instance has been
	 * reused.
	 */
	public int lifeId;
	/**
	 * Starts true so that a newly made pooled instance passes the validate check in fromPool.
	 */
	public boolean isReleased = true;
	public boolean debug;
	
	/**
	 * Maps original source text to rewritten text, built up across calls. Each write applies every
	 * entry gathered so far.
	 */
	public static HashMap<String, String> replaceMap = new HashMap<String, String>();
	/** 用于 {@link #codeReplaceAction()} */
	public static HashSet<Class> set = new HashSet<Class>();

	/**
	 * 根据调用栈找到子类源码, 把构造方法改写为从对象池获取的版本, 并写入 .tmp 文件
	 */
	private boolean codeReplaceAction() {
		Constructor[] constructors = this.getClass().getConstructors();
		for (Constructor constructor : constructors) {
			Class[] c = constructor.getParameterTypes();
			// Constructors are skipped when ArrayUtils reports their parameter types as null or
			// all null.
			if (ArrayUtils.isNullOrAllNull(c))
				continue;
			// set.add returns false for a class already handled, so each class is processed at
			// most once while set holds it.
			boolean addSet = set.add(getClass());
			if (!addSet) {// find
				return true;
			}
			Allocation now = new Allocation();
			StringBuildHelper sb = StringBuildHelper.acquire();
			sb.setContent(now.toString());
			ArrayList<String> splitByString = LangHelper.asArrayList(sb.splitByString(StringHelper.NEW_LINE));
			// After the first seven lines are dropped, the next stack line gives the class name
			// (between "$" and ".") and the line number (between ":" and ")").
			ArrayUtils.removeFirstN(splitByString, 7);
			String firstElementOfList = IArrayUtils.firstElementOfList(splitByString);
			sb.setContent(firstElementOfList);
			sb.deleteBeforeString("$");
			sb.removeFrom(".");
			String clzName = sb.toString();
			sb.setContent(firstElementOfList);
			sb.deleteBeforeString(":");
			sb.removeFrom(")");
			int lineNumber = StringHelper.parseInt(sb.toString());
			if (firstElementOfList.contains("ActorPropertyChange")) {
				File chf = IArrayUtils.firstElementOfList(FileUtils.getFilesMatching(ToolsAndSettings.chLangFolder, "ActorPropertyChange.java"));
				ArrayList<String> readLines = FileUtils.readLines(chf);
				// Keeps the source from the reported line onward, cut at the first "}", which is
				// then added back.
				ArrayUtils.removeFirstN(readLines, lineNumber - 1);
				sb.clear();
				sb.appendJoined(readLines, StringHelper.NEW_LINE);
				sb.removeFrom("}");
				sb.builder.append("}");
				Object separator = sb.separator;
				if (separator != null) {
					sb.builder.append(separator);
				}
				String classText = sb.toString();
				String all = "\n " + clzName + " var = PoolLv2.get(" + clzName
						+ ".class);\n\t\t\tLangHelper.validate(var.isReleased);\n\t\t\tvar.isReleased = false;";
				sb.replaceStrings("(", " $(", "public ", "public static ", "{", "{" + all, "this.",
						"var.", "}", "return var;\n }");
				String newText = sb.toString();
				replaceMap.put(classText, newText);
				System.out.println("PropertyChange classText \n" + newText);
				File target = new File(chf.getParent(), "ActorPropertyChange.java.tmp");
				sb.setContent(FileUtils.readText(chf));
				for (String key : replaceMap.keySet()) {
					String string = replaceMap.get(key);
					sb.replaceAll(key, string);
				}
				// The old .tmp file is deleted before the full rewritten source is written.
				target.delete();
				FileUtils.writeText(target, sb.toString());
			}
		}

		return true;
	}

	/**
	 * validate fails when the pooled object was handed out and never freed.
	 */
	public static <T extends ActorPropertyChange> T fromPool(Class<T> instanceClass) {
		T obj = PoolLv2.get(instanceClass);
		LangHelper.validate(obj.isReleased);
		obj.isReleased = false;
		obj.lifeId++;
		return obj;
	}

	/**
	 * changeFor sets this true on every call; CTable.addListener sets it false just before sending
	 * ThisListenerAdd.
	 */
	public boolean checker;

	public void changeFor(Actor actor, Prop.PropertyType type, Object obj) {
		if (debug) {
			System.out.println("ActorPropertyChange.changeFor() " + actor + "\n " + type + " " + obj);
		}
		checker = true;

		switch (type) {
		case ThisListenerRemove:
			// Subclasses that call super.changeFor get this free on ThisListenerRemove.
			free();
			break;
		default:
			break;
		}
	}

	public void free() {
		// The guard turns a second free into a no-op, so the instance is not put in the pool
		// twice.
		if (!isReleased) {
			isReleased = true;
			PoolLv2.free(this);
		}
	}

	/**
	 * 如果移除了 monitor,主动进行通知一次.
	 */
	final public boolean removeFrom(Actor actor, ActorPropertyChange[] listeners) {
		if (listeners == null)
			return false;
		// A non-negative result means this instance was found and its slot nulled. The array keeps
		// its length.
		if (ArrayUtils.nullOutIdentity(this, listeners) >= 0) {
			changeFor(actor, Prop.PropertyType.ThisListenerRemove, this);
			return true;
		} else
			return false;
	}

	@Override
	public void reset() {
		// Does not touch isReleased; free sets it before handing the object to PoolLv2.
		lifeId++;
	}

}
