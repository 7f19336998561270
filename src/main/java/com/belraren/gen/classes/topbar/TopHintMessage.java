/*
 * Builds the event listener that shows a timed hint in a top-bar group, and gives the hint widget
 * its own setup through Create. When an event with any top-hint id other than none reaches a group
 * that has a model, the listener finds the named TopHintMessage child, writes the id's text into
 * its hintText label and makes it ignore touch. It then passes two actions to actC under
 * "animationGroup": a show action, and a sequence that keeps the message visible, waits 5.5
 * seconds, hides it and finally marks it invisible.
 */
package com.belraren.gen.classes.topbar;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Act;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceActionEx;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.Hboolean;
import com.belraren.api.PlayerApi;
import com.belraren.gen.IFieldNames;
import com.belraren.model.Events;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.InstanceCreate;

@InstanceCreate
public class TopHintMessage extends LinkModelGroup<Object> implements IFieldNames.ITopHintMessage, SetupListener{

	public TopHintMessage() {
		new Hboolean(false);
	}
	
	public static Events.EventListener createTopHintListener(final LinkModelGroup group, final String messageName) {
		return new Events.EventListener() {
			@Override
			public void onEvent(Events.Event event) {
				// Events that reach a group without a model are dropped, so no hint appears before
				// the group is bound to one.
				if(group.getModel()==null) 
					return;
				switch (event.getEnum(PlayerApi.TopHintMessageEventsId.class)) {
				case none:
					break;
				default:
					// The actor found under messageName must be a TopHintMessage, or the cast
					// throws ClassCastException.
					TopHintMessage message=(TopHintMessage) group.find(messageName);
					message.setVisible(true);
					String text=event.getEnum(PlayerApi.TopHintMessageEventsId.class).text;
					((CLabel) message.find("hintText")).setText(text);
					message.setTouchable(Touchable.disabled);
					// Slot 0 shows the message at once and slot 1 holds the timed sequence; actC
					// gets both together.
					Action[] actions=new Action[2];
					actions[0]=Act.show(message);
					Action firstAction=Actions.visible(true);
					// The 5.5-second delay is how long the hint stays up before the hide steps
					// run.
					Action secondAction=Actions.delay(5.5f);
					Action thirdAction=Actions.hide();
					Action lastAction=Act.visible(false,message);
					SequenceActionEx sequence=Actions.action(SequenceActionEx.class);
					// each step joins the sequence and is bound to the sequence's actor once it has one
					sequence.getActions().add(firstAction);
					Actor actor=sequence.getActor();
					if(actor!=null)
						firstAction.setActor(actor);
					sequence.getActions().add(secondAction);
					actor=sequence.getActor();
					if(actor!=null)
						secondAction.setActor(actor);
					sequence.getActions().add(thirdAction);
					actor=sequence.getActor();
					if(actor!=null)
						thirdAction.setActor(actor);
					sequence.getActions().add(lastAction);
					actor=sequence.getActor();
					if(actor!=null)
						lastAction.setActor(actor);
					actions[1]=sequence;
					message.actC("animationGroup", actions);
					break;
				}
			}
		};
	}
	
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
	}
	@Override
	public void setup() {
		Create.<TopHintMessage>initLinkModelGroup(this);
	}
}
