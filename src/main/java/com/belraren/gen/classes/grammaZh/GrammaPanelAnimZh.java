/*
 * Expandable panel for a ZhGrammaGroup that animates between a collapsed height and the full
 * height of its GrammarPanel child, rotating an expand image and showing an artifact image as it
 * opens. linkUIComponents resets state, collapses the panel and wires the unselectedSize child to
 * a shared selection click; on desktop it also wires debug buttons that edit grammar list files
 * and drop the panel from its ModelItemList. setSelected drives the animation and reports an open
 * to StatisticsWordsApi at most once per focus period, while setScrollFocus reports focus together
 * with the enclosing Sentence and clears the open-logged flag when focus is lost.
 */
package com.belraren.gen.classes.grammaZh;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.actions.Act;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.ui.list.ItemsList;
import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.common.debug.ToolsAndSettings;
import com.belraren.api.statisic.StatisticsWordsApi;
import com.belraren.gen.IFieldNames;
import com.belraren.model.Sentence;

import common.gdx.GdxHelper;
import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.CalcUtils;
import common.util.IArrayUtils;
import common.util.ScrollFocused;
import common.util.Selection;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;
import common.util.lang.ReadFileUtils;
import common.util.lang.StringHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import model.ZhGrammaGroup;

@InstanceCreate
@NameToClass
public class GrammaPanelAnimZh
		extends SelectionLinkModelGroup<ZhGrammaGroup>
		implements IFieldNames.IGrammaPanelAnimZh, SetupListener, ScrollFocused
{
	/**
	 * Obtained from Click.getInverseSelectionClick for this class; being static, one instance is
	 * shared by every panel that links unselectedSize.
	 */
	public static Click inverseSelectionClick = Click.getInverseSelectionClick(GrammaPanelAnimZh.class);
	
	/**
	 * Keeps grammaOpen to one report per open period: set after reporting in setSelected, cleared
	 * in linkUIComponents and when scroll focus is lost.
	 */
	public boolean grammaOpenLogged = false;
	
	@Override
	public void setScrollFocus(boolean focused)
	{
		onFocusListenerCall(focused);
		if (focused)
		{
			final var stats = StatisticsWordsApi.getInstance();
			// Focus is reported only when some ancestor carries a Sentence model; with none, the
			// labeled block is left without a stats call.
			final Sentence sentence = UiHelper.getParentModelValue(this, Sentence.class);
			if_n :
			{
				if (sentence == null)
					break if_n;
				stats.grammaFocused(sentence, getModel());
			}
		}
		else
		{
			// Clearing here lets the next selection after focus returns count as a new open.
			grammaOpenLogged = false;
		}
	}
	
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		grammaOpenLogged = false;
		// Starts collapsed; setSelected returns early while model is null, so nothing animates
		// until a model is linked.
		setSelected(false);
		click("unselectedSize", inverseSelectionClick);
		clip = true;
		if_n :
		{
			// The three debug buttons are wired only on desktop.
			if (GdxHelper.isDesktop() == false)
				break if_n;
			click("debugAdd", new Click()
			{
				@Override
				public void click(InputEvent event)
				{
					// Approving a key removes it from the ignored file, adds it to the approved
					// file if absent, and re-sorts and writes that file only when it changed, so
					// repeated clicks leave it untouched.
					String addedKey = GrammaPanelAnimZh.this.model.getKey();
					ReadFileUtils.removeEntry(ToolsAndSettings.grammaticIgnoredFile, addedKey);
					File grammaApprovedFile = ToolsAndSettings.grammaticApproved_SourceResFile;
					LangHelper.validateWithMessage(!grammaApprovedFile.isDirectory(),
							"Must be file: " + grammaApprovedFile);
					ArrayList strings = FileUtils.readLines(grammaApprovedFile);
					boolean modified = IArrayUtils.addIfAbsent(strings, addedKey);
					if (modified)
					{
						ArrayUtils.sortWith(strings, StringHelper.stringComparator);
						FileUtils.writeLines(grammaApprovedFile, strings);
					}
					// The ModelItemList ancestor is looked up before remove(), since afterwards
					// the panel is detached; the first remaining item is then selected.
					GrammaPanelAnimZh.this.setHeight(0);
					ItemsList itemList = UiHelper.findAncestorOfClass(ModelItemList.class, GrammaPanelAnimZh.this);
					GrammaPanelAnimZh.this.remove();
					List<Actor> items = itemList.getItems();
					Selection.Methods.setSelectedIfSelection(true, IArrayUtils.firstElementOfList(items));
				}
			});
			click("debugCompareList", new Click()
			{
				@Override
				public void click(InputEvent event)
				{
					// Acts only while expanded, removing this group's key from the merge list
					// file.
					if (GrammaPanelAnimZh.this.isSelected())
					{
						
						System.out.println("GrammaPanelAnimZh.linkUIComponents( toMergeList");
						String toMerge = GrammaPanelAnimZh.this.model.getKey();
						ReadFileUtils.removeLine(ToolsAndSettings.grammaticMergeListFile, toMerge);
					}
				}
			});
			click("debugRemove", new Click()
			{
				@Override
				public void click(InputEvent event)
				{
					// Removes the key from both the approved and ignored files, then drops the
					// panel the same way as debugAdd.
					if (GrammaPanelAnimZh.this.isSelected())
					{
						String toRemove = GrammaPanelAnimZh.this.model.getKey();
						ReadFileUtils.removeEntry(ToolsAndSettings.grammaticApproved_SourceResFile, toRemove);
						ReadFileUtils.removeLine(ToolsAndSettings.grammaticIgnoredFile, toRemove);
						GrammaPanelAnimZh.this.setHeight(0);
						ItemsList itemList = UiHelper.findAncestorOfClass(ModelItemList.class, GrammaPanelAnimZh.this);
						GrammaPanelAnimZh.this.remove();
						List<Actor> items = itemList.getItems();
						Selection.Methods.setSelectedIfSelection(true, IArrayUtils.firstElementOfList(items));
					}
				}
			});
		}
	}
	
	@Override
	public void setSelected(final boolean selected)
	{
		if (model == null)
			return;
		super.setSelected(selected);
		setSelected("GrammarPanel", selected);
		disable("GrammarPanel", !selected);
		float targetHeight = getHeight(selected ? "GrammarPanel" : "unselectedSize");
		float change = Math.abs(getHeight() - targetHeight);
		// Duration maps the height still to travel from the range 0..full GrammarPanel height onto
		// 0..1, so a panel already partway toward its target animates for less time.
		float duration = CalcUtils.mapFloat(change, 0, getHeight("GrammarPanel"), 0, 1);
		if (selected)
		{
			// getArtifactImage
			float artifactHeight = getHeight("getArtifactImage");
			// Caps the artifact image 50 below the target height so it fits inside the open panel;
			// e.g. target 300 and image 280 gives 250.
			if (artifactHeight > (targetHeight - 50))
			{
				height("getArtifactImage", targetHeight - 50);
			}
			show("getArtifactImage");
			actC(Act.sizeTo(this, getWidth("GrammarPanel"), targetHeight, duration));
		}
		else
		{
			// On collapse the resize is paired with hiding the artifact image.
			actC(
			  Act.sizeTo(this, getWidth("GrammarPanel"), targetHeight, duration),
			  Act.visible(false, find("getArtifactImage"))
			);
		}
		RotateToAction rotateAction = Actions.action(RotateToAction.class);
		// The expand image turns to 0 when open and 180 when collapsed, over the same duration as
		// the resize.
		rotateAction.setRotation(!selected
		             ? 180
		             : 0);
		rotateAction.setDuration(duration);
		rotateAction.setInterpolation(null);
		actC("expandImage", rotateAction);
		
		// Reported on the first open only; later reselections are silent until the flag is
		// cleared.
		if (selected && grammaOpenLogged == false)
		{
			StatisticsWordsApi.getInstance().grammaOpen(getModel());
			grammaOpenLogged = true;
		}
	}
	
	@Override
	public void setup()
	{
		Create.init(this);
	}
}
