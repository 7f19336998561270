/*
 * Shows one meaning string in its content field and picks a background from the text. Classifier
 * and radical meanings show a tinted colorBackground; every other meaning shows ring36 instead.
 */
package com.belraren.gen.classes.bottom;

import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.belraren.gen.IFieldNames;

import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.lang.StringHelper;

@EmptyArrayCreate
@InstanceCreate
@NameToClass
public class TranslationOneMeaning extends LinkModelGroup<String> implements SetupListener,
		IFieldNames.ITranslationOneMeaning
{

	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		link("content", model);
		String old = model;

		// a missing model fails here
		if (model == null)
		{
			old.contains("");
		}

		boolean isClassifier = false;
		boolean isClassifierFor = false;
		boolean isDarkBlue = false;

		if (model != null)
		{
			// "Classifier for" is checked first; since it also contains "Classifier", the second
			// check runs only when it is absent, so at most one of the two flags is set.
			isClassifierFor = StringHelper.contains(model, "Classifier for");
			if (!isClassifierFor)
			{
				isClassifier = StringHelper.contains(model, "Classifier");
			}
			else
			{
				isClassifier = false;
			}
			isDarkBlue = model != null && model.startsWith("Chinese characters radical");
		}

		// For example, "to run" sets no flag, so simple is true: ring36 shows and colorBackground
		// hides.
		boolean simple = !isClassifier && !isDarkBlue && !isClassifierFor;

		visible(simple, "ring36");
		visible(!simple, "colorBackground");

		if (isClassifierFor)
		{
			color("colorBackground", 0xEDB5B563);
		}
		else if (isClassifier)
		{
			color("colorBackground", 0xEDB5B563);
		}
		else if (isDarkBlue)
		{
			color("colorBackground", 0xFFFF0063);
		}
	}

	@Override
	public void setup()
	{
		Create.initLinkModelGroup(this);
	}

}
