/*
 * Builds sample models for popups and serves as the base for screens that each show one popup for
 * testing. Subclasses call createPopupSampleFor from linkUIComponents. That call resolves the
 * popup's generic model type and passes it to createSampleFor, which returns the first matching
 * branch, often a shared object from an API singleton or a random dictionary entry. The
 * constructor registers a key shortcut that hides every popup and schedules a relink.
 */
package com.belraren.screen.test.popup.popup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Popup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.belraren.api.FileResourcesLoadingApi;
import com.belraren.api.FlashCardGameApi;
import com.belraren.api.LectionsSentencesMenuDataApi;
import com.belraren.api.PrintingApi;
import com.belraren.api.Resources;
import com.belraren.api.ResourcesValue;
import com.belraren.api.WordsDatabaseApi;
import com.belraren.api.support.RestorePackHeader;
import com.belraren.gen.Classes;
import com.belraren.model.DictionaryWord;
import com.belraren.model.HSKLevel;
import com.belraren.model.LectionSettings;
import com.belraren.model.Sentence;
import com.belraren.model.flashCards.FlashCardGame;
import com.belraren.model.print.PrintData;
import com.belraren.model.shop.BlackboardShopSymbol;

import common.gdx.GdxHelper;
import common.gdx.api.screen.GenericScreen;
import common.gdx.api.screen.ScreenApi;
import common.gdx.creation.CreateActor;
import common.util.CalcUtils;
import common.util.IArrayUtils;
import common.util.lang.LangHelper;
import common.util.reflect.ReflectHelper;

import model.FlashCardInfo;

public class PopupTestScreen<T> extends GenericScreen<T>
{
	public PopupTestScreen()
	{
		// Key shortcut: close all popups and relink the screen
		Click.addKeyPressedClick(null, new Click()
		{
			@Override
			public void click(InputEvent event)
			{
				// Popups are hidden before the relink is scheduled, so a popup shown on the next
				// run is not stacked on the old one.
				ScreenApi.getInstance().hideAllPopups();
				ScreenApi.getInstance().scheduleRelink();
			}
		}, 248);
	}
	
	public static Object createPopupSample(Class<? extends Popup> clazz)
	{
		// Static form of createPopupSampleFor. It passes no Classes value, so the switch below is
		// skipped.
		Class createClass = ReflectHelper.resolveCachedGenericType(clazz);
		return createSampleFor(null, createClass);
	}
	
	/**
	 * Branches are tried in order, so a type passing several isTypeCompatible checks gets the
	 * earliest one. An unsupported type reaches failNotAllowed, and if that returns, the result is
	 * null.
	 */
	public static Object createSampleFor(Classes fieldObject, Class createClass)
	{
		// A non-null Classes value can pick a model per popup before any type check.
		if (fieldObject != null)
		{
			switch (fieldObject)
			{
			case HanziSymbolsPresentReceivedPopup:
				return "\u6211,\u7684,\u71ac";
			default:
				break;
			}
		}
		
		if (createClass == FlashCardGame.class)
		{
			// Returns the game held by FlashCardGameApi, so any change a caller makes lands on
			// that shared game.
			FlashCardGame flashCardGame = FlashCardGameApi.getInstance().flashCardGame;
			flashCardGame.setupWords();
			return flashCardGame;
		}
		else if(createClass == FlashCardInfo.class)
		{
			FlashCardInfo fcInfo = new FlashCardInfo();
			fcInfo.sourceFile = Gdx.files.internal("images/menuLogoJpg_Linear/banner320x50.png").file();
			return fcInfo;
		}
		else if (ReflectHelper.isTypeCompatible(createClass, BlackboardShopSymbol.class))
		{
			// Test mode gets a fixed symbol. Otherwise the Key of a random one-character
			// dictionary word is parsed, so runs may differ.
			if(GdxHelper.isTestMode())
				return CreateActor.parseValue(BlackboardShopSymbol.class, "我");
			else
				return CreateActor.parseValue(BlackboardShopSymbol.class, WordsDatabaseApi.getInstance().getRandomDictionaryLen1Word().Key);
		}
		else if (createClass == Integer.class)
		{
			return 26;
		}
		else if (ReflectHelper.isTypeCompatible(createClass, String.class))
		{
			if(GdxHelper.isTestMode())
				return "我";
			else
				return WordsDatabaseApi.getInstance().getRandomDictionaryLen1Word().Key;
		}
		else if (ReflectHelper.isTypeCompatible(createClass, RestorePackHeader.class))
		{
			return FileResourcesLoadingApi.getInstance().newHeader();
		}
		else if (ReflectHelper.isTypeCompatible(createClass, PrintData.class))
		{
			return PrintingApi.getInstance().getPrintData();
		}
		else if (ReflectHelper.isTypeCompatible(createClass, ResourcesValue.class))
		{
			return new ResourcesValue(Resources.hardCash, CalcUtils.randomInt(25, 500));
		}
		else if (ReflectHelper.isTypeCompatible(createClass, DictionaryWord.class))
		{
			return WordsDatabaseApi.getInstance().getRandomDictionaryWordLen1WithHsk(HSKLevel.HSK1);
		}
		else if (createClass == Sentence.class)
		{
			return CalcUtils.randomElement(WordsDatabaseApi.getInstance().DictionaryRes.sentenceBegginer1.getContent());
		}
		else if (createClass == LectionSettings.class)
		{
			return IArrayUtils
					.firstElementOfList(LectionsSentencesMenuDataApi.getInstance().getHSKLections().lections);
		}
		else if (createClass == Object.class)
		{
			return "";
		}
		else
		{
			LangHelper.failNotAllowed("not supported class " + createClass);
		}
		
		return null;
	}
	
	/**
	 * The cast to T is unchecked, so the caller's target type must match what createSampleFor
	 * returns for this popup's model type.
	 */
	public <T> T createPopupSampleFor(Class<Popup> clazz)
	{
		return (T) createSampleFor(null, ReflectHelper.resolveCachedGenericType(clazz));
	}
}
