/*
 * Builds one clickable menu row: a tinted click area, a slightly smaller yellow cell centred over
 * it, and a centred label that shows the descriptor text. A click first notifies selectListener,
 * which ContextMenu uses to hide itself, and then runs the descriptor's action if one is set.
 */
package com.badlogic.gdx.scenes.scene2d.control;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;

import common.gdx.api.graphics.GfxApi;
import common.gdx.creation.CreateExtension;
import common.util.interfaces.Callable;

public class ContextMenuLine extends LinkModelGroup<MenuDescriptor> {
	public CCell clickArea;
	public CLabel label;
	/**
	 * ContextMenu sets this to itself for every line; when null, a click only runs the action.
	 */
	public Callable.CP<MenuDescriptor> selectListener;

	public ContextMenuLine() {
		{
			CreateExtension.Builder builder = CreateExtension.beginIn(this, new CCell());
			builder.position(200, 50);
			builder.tint(10, 110, 10);
			builder.snapToParent = true;
			this.clickArea = (CCell) builder.build();
		}
		{
			CreateExtension.Builder builder = CreateExtension.beginIn(this, new CCell());
			builder.position(198, 48);
			builder.tint(255, 255, 0);
			builder.alignTo(clickArea, CreateHelper.Align.CENTER);
			// Touch is disabled so that clicks reach the click area underneath.
			builder.disableTouch();
			builder.build();
		}
		{
			Label.LabelStyle labelStyle = GfxApi.getInstance().getDefaultSkin().get(Label.LabelStyle.class);
			CreateExtension.Builder builder1a = CreateExtension.current();
			builder1a.attachTo(this, builder1a.createLabel(labelStyle));
			builder1a.setText2("test1");
			// The label ignores touch for the same reason, leaving clickArea as the only target.
			builder1a.disableTouch();
			builder1a.offset(0, 0);
			builder1a.alignTo(clickArea, CreateHelper.Align.CENTER);
			builder1a.tint(0, 0, 0);
			this.label = (CLabel)builder1a.build();
		}
		this.clickArea.setClickListener(new Click() {
			@Override
			public void click(InputEvent event) {
				Callable.CP<MenuDescriptor> listener = selectListener;
				if (listener != null) {
					listener.call(model);
				}
				if (model != null && model.action != null) {
					model.action.run();
				}
			}
		});
	}
	@Override
	public void link(MenuDescriptor _model) {
		super.link(_model);
		// The descriptor must not be null here; its text replaces the label's initial text.
		label.setText(_model.text);
	}
}
