/*
 * Pairs an HTTP handler with a path prefix, which it both matches and sorts by.
 */
package common.util.net.http;

import common.util.lang.Filter;

public class HandlerEntry<T extends HttpHandler> implements Comparable, Filter {
	public Class<T> handlerClass;
	public T handler;
	public String prefix;
	@Override
	public boolean accept(Object target) {
		// The target must be a String; "/api/x" matches the prefix "/api".
		return ((String)target).startsWith(prefix);
	}
	@Override
	public int compareTo(Object o) {
		HandlerEntry entry = (HandlerEntry) o;
		return this.prefix.compareTo(entry.prefix);
	}
			
}
