/*
 * Holds one file operation: an action code, a completion callback, an int progress callback, the
 * file name, payload data and an error message.
 */
package common.gdx.api.common;

import common.util.interfaces.Callable;

/** File Process Task */
public class FileTask {
	public int _action; 
	public FileCallback _callback;
	public Callable.CPInt _progessCallback;
	
	public String _fileName;
	public Object _data;
	/** error message or null */
	public String _error;
//----------------------------------------------------------------------------------------------------------------------------
}
