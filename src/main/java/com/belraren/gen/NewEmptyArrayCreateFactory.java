/*
 * Turns a runtime Class into a freshly allocated array of exactly that element type, through the
 * single apply(Object, int) method required by Callable.CRP2Int. The class arrives as a plain
 * Object, is cast to Class, and is compared by reference against a fixed chain of known classes
 * plus the primitive types float, int and long. The first identical match allocates the array with
 * the requested length; if nothing matches, the result is null. The class has no fields, so calls
 * share no state and one instance can serve any number of requests.
 */
package com.belraren.gen;

import com.badlogic.gdx.model.KerningPair;
import com.badlogic.gdx.model.MActor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.DebugPolygonCGroup;
import com.badlogic.gdx.scenes.scene2d.PolygonCGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.utils.load.PageEx;
import com.badlogic.gdx.utils.load.RegionEx;
import com.soldelor.image.gif.GIFFrame;
import com.soldelor.image.reader.GifHeader;
import com.belraren.EnumHolder;
import com.belraren.Hboolean;
import com.belraren.Holder;
import com.belraren.MixedInt;
import com.belraren.ValueChange;
import com.belraren.api.serialization.PlayerIdToStreamByFileHandle;
import com.belraren.gen.classes.ClassifiersUI;
import com.belraren.gen.classes.ClassifiersUI2;
import com.belraren.gen.classes.ContentCompactViewSelection2;
import com.belraren.gen.classes.HanziBookTabItem;
import com.belraren.gen.classes.HanziScreenWoodSymbol;
import com.belraren.gen.classes.HanziSymbolSelectToPrint;
import com.belraren.gen.classes.HanziSymbolSelectToQuickPrint;
import com.belraren.gen.classes.LectionMenuItemOld;
import com.belraren.gen.classes.ReadSymbolAndPinyinMark;
import com.belraren.gen.classes.ReadingScreenFrame;
import com.belraren.gen.classes.bottom.BottomChineseWordTranslationItemView;
import com.belraren.gen.classes.bottom.TranslationOneMeaning;
import com.belraren.gen.classes.combine.CombineChineseWord;
import com.belraren.gen.classes.debug.EditLectionParentGroup;
import com.belraren.gen.classes.debug.EditLectionSettings;
import com.belraren.gen.classes.drawSheet.PrintRow;
import com.belraren.gen.classes.drawSheet.PrintRowWithPrintChar;
import com.belraren.gen.classes.drawSheet.PrintSymbolTextContainer;
import com.belraren.gen.classes.drawSheet.SheetCornerSymbol;
import com.belraren.gen.classes.drawSheet.SheetGlyphCharacter;
import com.belraren.gen.classes.drawSheet.SheetGlyphX10;
import com.belraren.gen.classes.drawSheet.SheetGlyphXBase;
import com.belraren.gen.classes.drawSheet.TrainSymbolPartUi;
import com.belraren.gen.classes.editor.LoadLectionNameView;
import com.belraren.gen.classes.editor.LoadLectionParentGroup;
import com.belraren.gen.classes.editor.MenuLectionGroupParentGroup;
import com.belraren.gen.classes.gramma.CaptureZhSymbol;
import com.belraren.gen.classes.gramma.DebugGlyphPreview;
import com.belraren.gen.classes.gramma.GrammaZhSentence;
import com.belraren.gen.classes.gramma.GrammaZhSymbol;
import com.belraren.gen.classes.keyboard.ChineseKeyboardVariant;
import com.belraren.gen.classes.keyboard.EnteredCorrectSymbol;
import com.belraren.gen.classes.keyboard.EnteredCorrectSymbolMediumSize;
import com.belraren.gen.classes.keyboard.KeyboardButton;
import com.belraren.gen.classes.keyboard.KeyboardButton2;
import com.belraren.gen.classes.keyboard.KeyboardButton3;
import com.belraren.gen.classes.keyboard.OnSelectedVisibleActorAdapter;
import com.belraren.gen.classes.menu.LectionMenuItem;
import com.belraren.gen.classes.menu.MenuStar;
import com.belraren.gen.classes.smallSymbols.ReadingSymbolAndPinyin;
import com.belraren.gen.classes.smallSymbols.ReadingSymbolAndPinyinMediumSize;
import com.belraren.gen.classes.smallSymbols.ReadingSymbolAndPinyinSetWord;
import com.belraren.model.DictionaryWord;
import com.belraren.model.FontPackSettings;
import com.belraren.model.FontStats;
import com.belraren.model.GlyphFixData;
import com.belraren.model.GrammarPointData;
import com.belraren.model.HskWordsData;
import com.belraren.model.LectionSettings;
import com.belraren.model.MediaFileData;
import com.belraren.model.PinyinTones;
import com.belraren.model.RadicalData;
import com.belraren.model.Sentence;
import com.belraren.model.ZhSymbolsData;
import com.belraren.model.info.DeviceInfo;
import com.belraren.model.info.Settings;
import com.belraren.model.pojo.HanzidbOrg;
import com.belraren.model.pojo.LectionSettingsMaintainceSettings;
import com.belraren.model.print.GetPrintSheetData;
import com.belraren.model.symbolStatistic.ApplicationPlayerStatistics;
import com.belraren.model.symbolStatistic.DictionaryWordStatistics;
import com.belraren.model.symbolStatistic.FlashCardWordsStatisticsStatisticsRecord;
import com.belraren.model.symbolStatistic.GrammaPointStatistics;
import com.belraren.model.symbolStatistic.LectionStatistics;
import com.belraren.model.symbolStatistic.PopupStatisticRecord;
import com.belraren.model.symbolStatistic.RandomSentenceStatistics;
import com.belraren.model.symbolStatistic.ScreenStatisticRecord;
import com.belraren.model.symbolStatistic.SentenceReadingStatistics;
import com.belraren.screen.ui.components.ContentCompactViewSelection;
import com.belraren.screen.ui.components.debug.components.SentencePreview;
import com.belraren.screen.ui.components.lectionSettings.ReflectionUi;

import common.gdx.api.audio.MusicEffect;
import common.gdx.api.screen.KeyPressedClick;
import common.gdx.utils.StringBuildHelper;
import common.serialize.SerializeHelper;
import common.util.interfaces.Callable;

import model.HanzicraftSymbolInfo;
import model.ZhGrammaItem;

/**
 * Callers pass the element Class first and the length second, then cast the returned Object to the
 * matching array type, for example (String[]) apply(String.class, 4) or (float[])
 * apply(Float.TYPE, 4). Because the result can be null, a caller that casts and indexes it without
 * a check fails with a NullPointerException for any class absent from the chain. Supporting a new
 * element type means adding a branch for it; nothing falls back to a supertype or to Object[].
 */
public class NewEmptyArrayCreateFactory implements Callable.CRP2Int {

	// Creates an empty array of the given element class and length; null for unknown classes.
	@Override
	public Object apply(final Object o, final int n) {
		// The cast throws ClassCastException when o is not a Class. A null o casts without error,
		// every comparison below is then false, and apply returns null.
		final Class t = (Class) o;
		// Each test uses ==, which is exact identity of Class objects: a subclass of a listed
		// type, or a wrapper such as Integer.class, does not match, so apply(Integer.class, 2)
		// yields null while apply(Integer.TYPE, 2) yields an int array holding {0, 0}; Double.TYPE
		// or Boolean.TYPE also fall through to null. Only the matching branch evaluates n, so a
		// negative n throws NegativeArraySizeException for a listed class but just returns null
		// for an unlisted one. The scan is linear, so classes late in the chain cost more
		// comparisons.
		final Object rs = t == ActorPropertyChange.class
				? new ActorPropertyChange[n]
				: t == ApplicationPlayerStatistics.class
						? new ApplicationPlayerStatistics[n]
						: t == BottomChineseWordTranslationItemView.class
								? new BottomChineseWordTranslationItemView[n]
								: t == CGroup.class
										? new CGroup[n]
										: t == CImage.class
												? new CImage[n]
												: t == CLabel.class
														? new CLabel[n]
														: t == CaptureZhSymbol.class
																? new CaptureZhSymbol[n]
																: t == ChineseKeyboardVariant.class
																		? new ChineseKeyboardVariant[n]
																		: t == SerializeHelper.ClassMapping.class
																				? new SerializeHelper.ClassMapping[n]
																				: t == ClassifiersUI.class
																						? new ClassifiersUI[n]
																						: t == ClassifiersUI2.class
																								? new ClassifiersUI2[n]
																								: t == CombineChineseWord.class
																										? new CombineChineseWord[n]
																										: t == ContentCompactViewSelection.class
																												? new ContentCompactViewSelection[n]
																												: t == ContentCompactViewSelection2.class
																														? new ContentCompactViewSelection2[n]
																														: t == DebugGlyphPreview.class
																																? new DebugGlyphPreview[n]
																																: t == DebugPolygonCGroup.class
																																		? new DebugPolygonCGroup[n]
																																		: t == DeviceInfo.class
																																				? new DeviceInfo[n]
																																				: t == DictionaryWord.class
																																						? new DictionaryWord[n]
																																						: t == DictionaryWordStatistics.class
																																								? new DictionaryWordStatistics[n]
																																								: t == EditLectionParentGroup.class
																																										? new EditLectionParentGroup[n]
																																										: t == EditLectionSettings.class
																																												? new EditLectionSettings[n]
																																												: t == EnteredCorrectSymbol.class
																																														? new EnteredCorrectSymbol[n]
																																														: t == EnteredCorrectSymbolMediumSize.class
																																																? new EnteredCorrectSymbolMediumSize[n]
																																																: t == EnumHolder.class
																																																		? new EnumHolder[n]
																																																		: t == FlashCardWordsStatisticsStatisticsRecord.class
																																																				? new FlashCardWordsStatisticsStatisticsRecord[n]
																																																				: t == FontPackSettings.class
																																																						? new FontPackSettings[n]
																																																						: t == FontStats.class
																																																								? new FontStats[n]
																																																								: t == GIFFrame.class
																																																										? new GIFFrame[n]
																																																										: t == GetPrintSheetData.class
																																																												? new GetPrintSheetData[n]
																																																												: t == GifHeader.class
																																																														? new GifHeader[n]
																																																														: t == GlyphFixData.class
																																																																? new GlyphFixData[n]
																																																																: t == GrammaPointStatistics.class
																																																																		? new GrammaPointStatistics[n]
																																																																		: t == GrammaZhSentence.class
																																																																				? new GrammaZhSentence[n]
																																																																				: t == GrammaZhSymbol.class
																																																																						? new GrammaZhSymbol[n]
																																																																						: t == GrammarPointData.class
																																																																								? new GrammarPointData[n]
																																																																								: t == HanziBookTabItem.class
																																																																										? new HanziBookTabItem[n]
																																																																										: t == HanziScreenWoodSymbol.class
																																																																												? new HanziScreenWoodSymbol[n]
																																																																												: t == HanziSymbolSelectToPrint.class
																																																																														? new HanziSymbolSelectToPrint[n]
																																																																														: t == HanziSymbolSelectToQuickPrint.class
																																																																																? new HanziSymbolSelectToQuickPrint[n]
																																																																																: t == HanzicraftSymbolInfo.class
																																																																																		? new HanzicraftSymbolInfo[n]
																																																																																		: t == HanzidbOrg.class
																																																																																				? new HanzidbOrg[n]
																																																																																				: t == Hboolean.class
																																																																																						? new Hboolean[n]
																																																																																						: t == Holder.class
																																																																																								? new Holder[n]
																																																																																								: t == HskWordsData.class
																																																																																										? new HskWordsData[n]
																																																																																										: t == KerningPair.class
																																																																																												? new KerningPair[n]
																																																																																												: t == KeyPressedClick.class
																																																																																														? new KeyPressedClick[n]
																																																																																														: t == KeyboardButton.class
																																																																																																? new KeyboardButton[n]
																																																																																																: t == KeyboardButton2.class
																																																																																																		? new KeyboardButton2[n]
																																																																																																		: t == KeyboardButton3.class
																																																																																																				? new KeyboardButton3[n]
																																																																																																				: t == LectionMenuItem.class
																																																																																																						? new LectionMenuItem[n]
																																																																																																						: t == LectionMenuItemOld.class
																																																																																																								? new LectionMenuItemOld[n]
																																																																																																								: t == LectionSettings.class
																																																																																																										? new LectionSettings[n]
																																																																																																										: t == LectionSettingsMaintainceSettings.class
																																																																																																												? new LectionSettingsMaintainceSettings[n]
																																																																																																												: t == LectionStatistics.class
																																																																																																														? new LectionStatistics[n]
																																																																																																														: t == LoadLectionNameView.class
																																																																																																																? new LoadLectionNameView[n]
																																																																																																																: t == LoadLectionParentGroup.class
																																																																																																																		? new LoadLectionParentGroup[n]
																																																																																																																		: t == MActor.class
																																																																																																																				? new MActor[n]
																																																																																																																				: t == MediaFileData.class
																																																																																																																						? new MediaFileData[n]
																																																																																																																						: t == MenuLectionGroupParentGroup.class
																																																																																																																								? new MenuLectionGroupParentGroup[n]
																																																																																																																								: t == MenuStar.class
																																																																																																																										? new MenuStar[n]
																																																																																																																										: t == MixedInt.class
																																																																																																																												? new MixedInt[n]
																																																																																																																												: t == MusicEffect.class
																																																																																																																														? new MusicEffect[n]
																																																																																																																														: t == Object.class
																																																																																																																																? new Object[n]
																																																																																																																																: t == OnSelectedVisibleActorAdapter.class
																																																																																																																																		? new OnSelectedVisibleActorAdapter[n]
																																																																																																																																		: t == PageEx.class
																																																																																																																																				? new PageEx[n]
																																																																																																																																				: t == PinyinTones.class
																																																																																																																																						? new PinyinTones[n]
																																																																																																																																						: t == PlayerIdToStreamByFileHandle.class
																																																																																																																																								? new PlayerIdToStreamByFileHandle[n]
																																																																																																																																								: t == PolygonCGroup.class
																																																																																																																																										? new PolygonCGroup[n]
																																																																																																																																										: t == PopupStatisticRecord.class
																																																																																																																																												? new PopupStatisticRecord[n]
																																																																																																																																												: t == PrintRow.class
																																																																																																																																														? new PrintRow[n]
																																																																																																																																														: t == PrintRowWithPrintChar.class
																																																																																																																																																? new PrintRowWithPrintChar[n]
																																																																																																																																																: t == PrintSymbolTextContainer.class
																																																																																																																																																		? new PrintSymbolTextContainer[n]
																																																																																																																																																		: t == RadicalData.class
																																																																																																																																																				? new RadicalData[n]
																																																																																																																																																				: t == RandomSentenceStatistics.class
																																																																																																																																																						? new RandomSentenceStatistics[n]
																																																																																																																																																						: t == ReadSymbolAndPinyinMark.class
																																																																																																																																																								? new ReadSymbolAndPinyinMark[n]
																																																																																																																																																								: t == ReadingScreenFrame.class
																																																																																																																																																										? new ReadingScreenFrame[n]
																																																																																																																																																										: t == ReadingSymbolAndPinyin.class
																																																																																																																																																												? new ReadingSymbolAndPinyin[n]
																																																																																																																																																												: t == ReadingSymbolAndPinyinMediumSize.class
																																																																																																																																																														? new ReadingSymbolAndPinyinMediumSize[n]
																																																																																																																																																														: t == ReadingSymbolAndPinyinSetWord.class
																																																																																																																																																																? new ReadingSymbolAndPinyinSetWord[n]
																																																																																																																																																																: t == ReflectionUi.class
																																																																																																																																																																		? new ReflectionUi[n]
																																																																																																																																																																		: t == RegionEx.class
																																																																																																																																																																				? new RegionEx[n]
																																																																																																																																																																				: t == ScreenStatisticRecord.class
																																																																																																																																																																						? new ScreenStatisticRecord[n]
																																																																																																																																																																						: t == Sentence.class
																																																																																																																																																																								? new Sentence[n]
																																																																																																																																																																								: t == SentencePreview.class
																																																																																																																																																																										? new SentencePreview[n]
																																																																																																																																																																										: t == SentenceReadingStatistics.class
																																																																																																																																																																												? new SentenceReadingStatistics[n]
																																																																																																																																																																												: t == Settings.class
																																																																																																																																																																														? new Settings[n]
																																																																																																																																																																														: t == SheetCornerSymbol.class
																																																																																																																																																																																? new SheetCornerSymbol[n]
																																																																																																																																																																																: t == SheetGlyphCharacter.class
																																																																																																																																																																																		? new SheetGlyphCharacter[n]
																																																																																																																																																																																		: t == SheetGlyphX10.class
																																																																																																																																																																																				? new SheetGlyphX10[n]
																																																																																																																																																																																				: t == SheetGlyphXBase.class
																																																																																																																																																																																						? new SheetGlyphXBase[n]
																																																																																																																																																																																						: t == String.class
																																																																																																																																																																																								? new String[n]
																																																																																																																																																																																								: t == StringBuildHelper.ThreadLocalStringBuilder.class
																																																																																																																																																																																										? new StringBuildHelper.ThreadLocalStringBuilder[n]
																																																																																																																																																																																										: t == TrainSymbolPartUi.class
																																																																																																																																																																																												? new TrainSymbolPartUi[n]
																																																																																																																																																																																												: t == TranslationOneMeaning.class
																																																																																																																																																																																														? new TranslationOneMeaning[n]
																																																																																																																																																																																														: t == ValueChange.class
																																																																																																																																																																																																? new ValueChange[n]
																																																																																																																																																																																																: t == ZhGrammaItem.class
																																																																																																																																																																																																		? new ZhGrammaItem[n]
																																																																																																																																																																																																		: t == ZhSymbolsData.class
																																																																																																																																																																																																				? new ZhSymbolsData[n]
																																																																																																																																																																																																				: t == Float.TYPE
																																																																																																																																																																																																						? new float[n]
																																																																																																																																																																																																						: t == Integer.TYPE
																																																																																																																																																																																																								? new int[n]
																																																																																																																																																																																																								: t == Long.TYPE
																																																																																																																																																																																																										? new long[n]
																																																																																																																																																																																																										: null;
		// Every call allocates a new array, so two calls with the same arguments never return the
		// same instance; object arrays start with every slot null and primitive arrays with zeros,
		// and an n of 0 gives an empty array, not null, for any listed class.
		return rs;
	}

}
