/*
 * App handler declaring ids for two drag-and-drop events: one dropped file or several files.
 */
package common.gdx.api.common;

import common.gdx.app.AppHandler;

public class DragAndDropApi extends AppHandler{
	public enum EventIds {
		EVENT_DRAG_AND_DROP_SINGLE_FILE,
		EVENT_DRAG_AND_DROP_MULTIPLE_FILES
	}
//----------------------------------------------------------------------------------------------------------------------------
}
