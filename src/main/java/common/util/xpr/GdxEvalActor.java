package common.util.xpr;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import common.gdx.api.screen.ScreenApi;
import common.util.xpr.core.XprEval;
import common.util.xpr.core.XprFunction;

/**
 * Expression functions that find actors under the current screen's stage root and attach actions
 * to them.
 */
public enum GdxEvalActor implements XprEval {
	action,
	actor
	;

	@Override
	public Object eval(XprFunction func) {
		
		switch(this) {
			case action: {
				Actor actor = (Actor)func.getObject(0);
				Action action = (Action)func.getObject(1);
				// Returns the action rather than the actor, so the result can be used wherever an
				// Action is expected.
				actor.addAction(action);
				return action;
			}
			case actor: {
				Actor rootActor = ScreenApi.getInstance().stage.getRoot();
				
				String path = (String)func.getObject(0);
				
				Actor actor = rootActor;
				// A path such as "menu, ok" is resolved one name at a time, each searched under
				// the actor found for the previous name, with names trimmed only in this branch.
				// Every step but the last must be a Group, and a name that is not found ends the
				// search with null.
				if (path.contains(",")) {
					String[] objectNames = path.split(",");
					for (String objectName : objectNames) {
						objectName = objectName.trim();
						actor = ((Group)actor).findActor(objectName);
						if (actor == null) {
							break;
						}
					}
				} else {
					actor = ((Group)rootActor).findActor(path);
				}
				return actor;
			}
			default: break;
		}
		return null;
	}
	
}
