/*
 * Deprecated, instance-created class whose priority setter and delayed-run method have empty
 * bodies, so given runnables never run.
 */
package common.gdx.api.common;

import common.util.annotation.InstanceCreate;

/** Methods do nothing. */
@Deprecated
@InstanceCreate
public class ThreadApi {
	//--------------------------------------------------------------------

	public void setPriority(int priority) {
		
	}
	public void runWithDelay(java.lang.Runnable runnable, int delay, int priority) {
		
	}

	//--------------------------------------------------------------------
}
