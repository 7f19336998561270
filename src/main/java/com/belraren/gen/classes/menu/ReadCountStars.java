/*
 * Draws a lection's completed passes as a row of stars. Every item of starList is first dimmed to
 * alpha 0.4, then the first items, up to the pass count, are made fully opaque. When the Sentence
 * found on an ancestor's model is the final frame, the next star is highlighted and its plus-one
 * label pulses. setup passes the instance to Create.initLinkModelGroup.
 */
package com.belraren.gen.classes.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Act;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;
import com.belraren.model.LectionSettings;
import com.belraren.model.Sentence;

import common.gdx.ColorHelper;
import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.IArrayUtils;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;

import java.util.List;

@InstanceCreate
public class ReadCountStars extends LinkModelGroup<LectionSettings> implements IFieldNames.IReadCountStars, SetupListener {
	@Override
	public void linkUIComponents() {
		super.linkUIComponents();
		Sentence lastClickedSentence = UiHelper.getParentModelValue(this, Sentence.class);
		int lectionPassCount = model.getLectionPassCount(false);
		// The increment is 1 only when an ancestor supplies a Sentence and that Sentence reports
		// the final frame. A missing Sentence counts as 0.
		int increment = lastClickedSentence != null  && lastClickedSentence.isFinalFrame() ? 1: 0;
		List<Actor> starList = listItems("starList");
		int start = 0;
		// The count is clamped to the list size: 3 passes with 5 stars gives 3, and 7 passes with
		// 5 stars gives 5.
		int count = Math.min(start + lectionPassCount, IArrayUtils.sizeOf(starList));
		// dim all stars, then light up one per completed pass
		if (starList != null) for (Actor actor : starList) {
			if (actor != null) ColorHelper.setActorAlpha(actor, 0.4f);
		}
		if (starList != null) {
			int k = count;
			for (Actor actor : starList) {
				if (k <= 0) break;
				ColorHelper.setActorAlpha(actor, 1f);
				k--;
			}
		}
		// on the final frame, animate the star earned by the current pass
		if (increment != 0) {
			// Index count is the first unlit star, so 3 passes light stars 0 to 2 and animate star
			// 3. List items must be MenuStar, or the cast throws.
			MenuStar link = (MenuStar) ArrayUtils.getAt(count, starList);
			if (link != null) {
				UiHelper.setAlpha(1f, link);
				Actor labelActor = link.find("setVisiblePlusOne");
				link.visible("setVisiblePlusOne", true);
				link.visible("setVisibleStarImageBackgroundRed", true);
				// The label fades to full alpha over 1 second, holds for 1 second, then fades back
				// to 0.4 over 1 second, as one sequence handed to Act.forever.
				CGroup.actC(labelActor, Act.forever(Actions.alpha(1f, 1f), Actions.delay(1f), Actions.alpha(0.4f, 1f)));
			}
		}
	}

	@Override
	public void setup() {
		Create.initLinkModelGroup(this);
	}
}
