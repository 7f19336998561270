/*
 * Finds the top-level classes under a package prefix. It asks the class loader for every resource
 * root of the package path, then walks each root: all the entries of a jar, or a folder tree on
 * disk. Both walks produce slash-separated entry names and pass them to addClass, which filters
 * them, loads the classes and appends them to the caller's list.
 */
package common.util;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/** Looks at the running system: the classes on the class path. */
public class SystemHelper {

	/**
	 * Adds to list every top-level class of the class path whose name starts with packagePrefix
	 * ("com.belraren.screen."), from folders and jars alike; classes that fail to load are
	 * skipped.
	 */
	public static void collectClasses(List<Class<?>> list, String packagePrefix) {
		// When the thread has no context loader, falls back to the loader that loaded
		// SystemHelper.
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		if (loader == null) {
			loader = SystemHelper.class.getClassLoader();
		}
		// "com.belraren.screen." becomes "com/belraren/screen"; the trailing slash is dropped
		// before the resource lookup.
		String path = packagePrefix.replace('.', '/');
		if (path.endsWith("/")) {
			path = path.substring(0, path.length() - 1);
		}
		try {
			Enumeration<URL> roots = loader.getResources(path);
			while (roots.hasMoreElements()) {
				URL url = roots.nextElement();
				URLConnection connection = url.openConnection();
				if (connection instanceof JarURLConnection) {
					// Scans every entry of the jar and keeps only those under path plus a slash.
					JarFile jar = ((JarURLConnection) connection).getJarFile();
					Enumeration<JarEntry> entries = jar.entries();
					while (entries.hasMoreElements()) {
						String name = entries.nextElement().getName();
						if (name.startsWith(path + "/")) {
							addClass(list, loader, name, packagePrefix);
						}
					}
				} else if ("file".equals(url.getProtocol())) {
					// The "+" is escaped first so that URLDecoder keeps a literal plus instead of
					// turning it into a space.
					File dir = new File(URLDecoder.decode(url.getPath().replace("+", "%2B"), StandardCharsets.UTF_8.name()));
					collectFromDir(list, loader, dir, path, packagePrefix);
				}
			}
		} catch (IOException e) {
			// Any I/O failure stops the whole scan rather than skipping one root.
			throw new RuntimeException("collectClasses " + packagePrefix, e);
		}
	}

	private static void collectFromDir(List<Class<?>> list, ClassLoader loader, File dir, String path,
			String packagePrefix) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				// The path grows by each folder name, so names match jar entries, as in
				// "com/belraren/screen/sub/A.class".
				collectFromDir(list, loader, f, path + "/" + f.getName(), packagePrefix);
			} else {
				addClass(list, loader, path + "/" + f.getName(), packagePrefix);
			}
		}
	}

	private static void addClass(List<Class<?>> list, ClassLoader loader, String entryName, String packagePrefix) {
		// Non-class files are skipped, and so is any name containing '$', which excludes nested
		// and anonymous classes.
		if (!entryName.endsWith(".class") || entryName.indexOf('$') >= 0) {
			return;
		}
		// "com/belraren/screen/A.class" becomes "com.belraren.screen.A".
		String className = entryName.substring(0, entryName.length() - ".class".length()).replace('/', '.');
		if (!className.startsWith(packagePrefix)) {
			return;
		}
		try {
			// Passing false loads the class without running its static initializers.
			Class<?> c = Class.forName(className, false, loader);
			// The same class can be reached from several roots; it is added only once.
			if (!list.contains(c)) {
				list.add(c);
			}
		} catch (ClassNotFoundException | LinkageError e) {
			// a class whose dependencies are missing is not a candidate
		}
	}
}
