/*
 * Selectable panel for a ZhGrammaGroup that shows its topic name and symbol at once but builds its
 * content list only on the first selection after linking. That first selection links the group's
 * items filtered to the group's content types, then picks an artifact image: the entry of
 * Res.grammarArtPaths at the group's index in the database grammar list, or failing that one
 * chosen by a random seeded with the topic name's hash, so a topic always gets the same image. On
 * desktop it also starts a loop that swaps the image every 3 seconds.
 */
package com.belraren.gen.classes.grammaZh;

import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.belraren.IntHolder;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.gen.IFieldNames;
import com.belraren.gen.Res;

import common.gdx.GdxHelper;
import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.util.CalcUtils;
import common.util.annotation.InstanceCreate;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.link.LinkHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import model.ZhGrammaGroup;
import model.ZhGrammaItem;

@InstanceCreate
public class GrammaPanelZh
		extends SelectionLinkModelGroup<ZhGrammaGroup>
		implements IFieldNames.IGrammaPanelZh, SetupListener
{
	/**
	 * Guards the one-time content build; reset in linkUIComponents so a newly linked model
	 * rebuilds on its next selection.
	 */
	public boolean grammaLoaded = false;
	
	@Override
	public void linkUIComponents()
	{
		super.linkUIComponents();
		text("getCaptureText", model.getFileTopicName());
		text("getGrammaSymbolText", model.getSymbol());
		grammaLoaded = false;
	}
	
	@Override
	public void setSelected(boolean selected)
	{
		super.setSelected(selected);
		if (selected && grammaLoaded == false)
		{
			// Items are copied into a pooled list, filtered, linked, and the list is released only
			// after link and setAllLinks have run.
			ArrayList<ZhGrammaItem> arrayList = LangHelper.newEmptyArrayList();
			ArrayUtils.addAllTo(model.items, arrayList);
			ArrayUtils.keepMatching(arrayList, ZhGrammaItem.typesMatcher, ZhGrammaGroup.contentTypes);
			link("getGrammaContent", arrayList);
			// Each content row also gets the whole group, which is how GrammaZhSentenceZh.set
			// receives the group it highlights.
			LinkHelper.setAllLinks(listItems("getGrammaContent"), model);
			PoolLv1.release(arrayList);
			grammaLoaded = true;
			
			final ZhGrammaGroup grammaGroup = model;
			int topicNameHash = grammaGroup.getFileTopicName().hashCode();
			
			WordsDatabaseApi dbApi = WordsDatabaseApi.getInstance();
			int indexOfDatabaseArray = -1;
			// Without a database instance the index stays -1 and the hash fallback is used.
			if (dbApi != null)
			{
				Object[] source = dbApi.DictionaryRes.grammaZhList.getContent();
				indexOfDatabaseArray =
				  ArrayUtils.indexOfIdentityArray(grammaGroup, source);
			}
			
			String targetImage = null;
			if (indexOfDatabaseArray >= 0)
			{
				targetImage = ArrayUtils.getArrayAt(indexOfDatabaseArray, Res.grammarArtPaths);
			}
			// A null image from getArrayAt also takes the hash fallback.
			if (targetImage == null)
			{
				// Reseeding the shared random with the hash makes the pick repeatable; nextDouble
				// lies in [0,1), so times length floors to a valid index, e.g. 0.62 with 10 paths
				// gives 6.
				Random random = CalcUtils.seededRandom;
				random.setSeed(topicNameHash);
				String[] arr = Res.grammarArtPaths;
				double nextDouble = random.nextDouble();
				targetImage = arr[(int)(nextDouble * arr.length)];
			}
			image("getArtifactImage", targetImage);
			if_n :
			{
				if (GdxHelper.isDesktop() == false)
				{
					break if_n;
				}
				// The counter is incremented before use and wrapped modulo the number of paths;
				// the runnable reposts itself every 3000 ms while model is non-null.
				final IntHolder _counter = new IntHolder();
				GdxHelper.postDelayed(3000l, new Runnable()
				{
					@Override
					public void run()
					{
						if (model != null)
						{
							_counter.increment();
							_counter.setValue(_counter.getValue() % Res.grammarArtPaths.length);
							int currentImageId = _counter.getValue();
							image("getArtifactImage", Res.grammarArtPaths[currentImageId]);
							GdxHelper.postDelayed(3000l, this);
							//Debug
							text("imageId", currentImageId);
						}
					}
				});
			}
		}
	}
	
	@Override
	public void setup()
	{
		Create.init(this);
	}
}
