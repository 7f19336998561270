/*
 * Turns a Class passed to call into a ready object by comparing Class.getName() against string
 * literals in one switch, so every supported type is named twice: once in an import and once as a
 * literal. Control enters only through call, passes through the single switch and leaves by one
 * return, with no loop, lookup table or field, so the factory keeps no state between calls. Most
 * branches run a no-argument constructor and one passes a literal argument. Four read a static
 * instance field, so only those four give every caller the same object.
 */
package com.belraren.gen;

import com.api.PlatformApi;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.model.KerningPair;
import com.badlogic.gdx.model.MActor;
import com.badlogic.gdx.scenes.scene2d.ActorPropertyChange;
import com.badlogic.gdx.scenes.scene2d.AlignByActor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.DebugPolygonCGroup;
import com.badlogic.gdx.scenes.scene2d.FBOGroupDrawToFile;
import com.badlogic.gdx.scenes.scene2d.PolygonCGroup;
import com.badlogic.gdx.scenes.scene2d.Prop;
import com.badlogic.gdx.scenes.scene2d.components.color.ColorPickerGroup;
import com.badlogic.gdx.scenes.scene2d.prop.ApplySizeChangeTo;
import com.badlogic.gdx.scenes.scene2d.prop.CopyHeightTo;
import com.badlogic.gdx.scenes.scene2d.prop.CopyVisibilityTo;
import com.badlogic.gdx.scenes.scene2d.prop.CopyWidthTo;
import com.badlogic.gdx.scenes.scene2d.prop.RefreshTextValueForIntState;
import com.badlogic.gdx.scenes.scene2d.prop.RefreshTextValueHolder;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CImageTest;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.CTextArea;
import com.badlogic.gdx.scenes.scene2d.ui.CTextField;
import com.badlogic.gdx.scenes.scene2d.ui.ShaderClipAngleCImage;
import com.badlogic.gdx.scenes.scene2d.ui.TwoImageSelection;
import com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList;
import com.badlogic.gdx.scenes.ui.shader.TwoCImage;
import com.badlogic.gdx.utils.load.PageEx;
import com.badlogic.gdx.utils.load.RegionEx;
import com.soldelor.image.gif.GIFFrame;
import com.soldelor.image.reader.GifHeader;
import com.belraren.EnumHolder;
import com.belraren.Hboolean;
import com.belraren.Holder;
import com.belraren.MixedInt;
import com.belraren.StringHolder;
import com.belraren.api.AdsSourceApi;
import com.belraren.api.translators.CnEnTranslation;
import com.belraren.control.ButtonUiStateAadpterModule;
import com.belraren.factories.MenuUiFactory;
import com.belraren.factories.ReadingScreenUiFactory;
import com.belraren.gen.classes.BottomDictionaryAttentionWave;
import com.belraren.gen.classes.BottomDictionaryClass;
import com.belraren.gen.classes.ButterflyLectionFinishedVideoAds;
import com.belraren.gen.classes.ButtonAddMoreSymbolsToPrintSheet;
import com.belraren.gen.classes.ButtonGroup;
import com.belraren.gen.classes.ButtonMakePrintSheet;
import com.belraren.gen.classes.ButtonQuickSelectToPrint;
import com.belraren.gen.classes.ButtonRePrintForFreeSheet;
import com.belraren.gen.classes.ChineseBottomPinyin;
import com.belraren.gen.classes.ClassifierBottomPanel;
import com.belraren.gen.classes.ClassifiersUI;
import com.belraren.gen.classes.ClassifiersUI2;
import com.belraren.gen.classes.CollectSymbolsPrintExercisesAds;
import com.belraren.gen.classes.ContentCompactViewSelection2;
import com.belraren.gen.classes.DictionaryFavoriteStar;
import com.belraren.gen.classes.DictionaryFontsLibrary;
import com.belraren.gen.classes.DrawSymbolYellowPapierBackground;
import com.belraren.gen.classes.EditLectionSettingsFrame;
import com.belraren.gen.classes.EnumValueChangeUpDown;
import com.belraren.gen.classes.ExerciesesSelectDifficultyButtonGroup;
import com.belraren.gen.classes.ExercisesCompletedFrame;
import com.belraren.gen.classes.FinalFrameGoblet;
import com.belraren.gen.classes.FloatValueChangeUpDown;
import com.belraren.gen.classes.GroupBorder;
import com.belraren.gen.classes.HSKWordsCountInfo;
import com.belraren.gen.classes.HanziBookTabItem;
import com.belraren.gen.classes.HanziBookTabItemSelected;
import com.belraren.gen.classes.HanziBooksTab;
import com.belraren.gen.classes.HanziFlashCardWordDictionaryPart;
import com.belraren.gen.classes.HanziFlashCardWordDictionaryTopPart;
import com.belraren.gen.classes.HanziHskInfoPicto;
import com.belraren.gen.classes.HanziRadicalInfoPicto;
import com.belraren.gen.classes.HanziScreenWoodSymbol;
import com.belraren.gen.classes.HanziStokesInfoPicto;
import com.belraren.gen.classes.HanziSymbolSelectToPrint;
import com.belraren.gen.classes.HanziSymbolSelectToQuickPrint;
import com.belraren.gen.classes.HanziWoodSymbol;
import com.belraren.gen.classes.HorisontalProgress;
import com.belraren.gen.classes.HskTopCornerInfo;
import com.belraren.gen.classes.InfoWhenNoRadical;
import com.belraren.gen.classes.InfoWhenRadical;
import com.belraren.gen.classes.LectionCompletedFrame;
import com.belraren.gen.classes.LectionMenuItemOld;
import com.belraren.gen.classes.LoadingTextBackgroundGroup;
import com.belraren.gen.classes.MakeDisabledHSKGroup;
import com.belraren.gen.classes.MediumButton;
import com.belraren.gen.classes.MediumButtonBackground;
import com.belraren.gen.classes.MediumButtonWithPrice;
import com.belraren.gen.classes.MediumButtonWithPriceAutoSize;
import com.belraren.gen.classes.MenuCheckBox;
import com.belraren.gen.classes.MenuOnOffToggle;
import com.belraren.gen.classes.MenuRadioButton;
import com.belraren.gen.classes.MenuRadioButtonL;
import com.belraren.gen.classes.MenuRadioButtonLTextSize;
import com.belraren.gen.classes.MenuRadioSmallButtonLTextSize;
import com.belraren.gen.classes.MenuTextCheckBox;
import com.belraren.gen.classes.MenuTextCheckBoxL;
import com.belraren.gen.classes.MenuTextCheckBoxLTextSize;
import com.belraren.gen.classes.NoTextPopupBg;
import com.belraren.gen.classes.NoTextPopupBgDictionaryInside;
import com.belraren.gen.classes.OptionsGroup;
import com.belraren.gen.classes.PopupBg;
import com.belraren.gen.classes.PopupBgTopText;
import com.belraren.gen.classes.PrensentSymbolsButton;
import com.belraren.gen.classes.PrintSheetHistoryFrame;
import com.belraren.gen.classes.PrintSheetHistoryScreenWoodSymbol;
import com.belraren.gen.classes.PrintSheetReadingSymbolAndPinyinNormal2xSizeLine;
import com.belraren.gen.classes.PrintSymbolPanel;
import com.belraren.gen.classes.QuickPrintPanel;
import com.belraren.gen.classes.RadicalSmallInfo;
import com.belraren.gen.classes.RadicalWithNumberSmallInfo;
import com.belraren.gen.classes.RadioButton;
import com.belraren.gen.classes.RandomSentenceExercisesEndFrameStatisticGroup;
import com.belraren.gen.classes.ReadSentenceExercisesCompletedFrame;
import com.belraren.gen.classes.ReadSentenceExercisesEndFrameStatisticGroup;
import com.belraren.gen.classes.ReadSymbolAndPinyinMark;
import com.belraren.gen.classes.ReadingDebugInfo;
import com.belraren.gen.classes.ReadingPrintSheetComponent;
import com.belraren.gen.classes.ReadingPrintSheetComponentForHskWords;
import com.belraren.gen.classes.ReadingPrintSheetComponentSmall;
import com.belraren.gen.classes.ReadingScreenFrame;
import com.belraren.gen.classes.ReadingSentencesSelectDifficultyButtonGroup;
import com.belraren.gen.classes.ResourcesValueButterflyUi;
import com.belraren.gen.classes.ResourcesValueHanziUi;
import com.belraren.gen.classes.ResourcesValueHugeUi;
import com.belraren.gen.classes.ResourcesValueUi;
import com.belraren.gen.classes.ResultScreenImageGroup;
import com.belraren.gen.classes.ResultScreenStatisticsTextGroup;
import com.belraren.gen.classes.RoundBg;
import com.belraren.gen.classes.SelectionStarWithNumber;
import com.belraren.gen.classes.SentenceFullInfoPopupBottomDictionaryClass;
import com.belraren.gen.classes.SettingsOptionsGroup;
import com.belraren.gen.classes.SimpleProgressBar;
import com.belraren.gen.classes.SoundHintButton;
import com.belraren.gen.classes.SymbolPrintStar;
import com.belraren.gen.classes.TestButton;
import com.belraren.gen.classes.ToTestAlignCompoenet;
import com.belraren.gen.classes.ToastMessageBackgroundGroup;
import com.belraren.gen.classes.TouchByHandHint;
import com.belraren.gen.classes.TranslationPanel;
import com.belraren.gen.classes.TwoProgressStar;
import com.belraren.gen.classes.TwoText;
import com.belraren.gen.classes.VerticalMenuItem;
import com.belraren.gen.classes.WellDoneFrame;
import com.belraren.gen.classes.WellDoneReadingFrame;
import com.belraren.gen.classes.WoodSymbolWithInfo;
import com.belraren.gen.classes.WoodenCubeImageClip;
import com.belraren.gen.classes.WoodenCubeImageClip2;
import com.belraren.gen.classes.black.BlackBoardPriceGroupRightAligned;
import com.belraren.gen.classes.black.BlackBoardShopSymbol01;
import com.belraren.gen.classes.black.BlackBoardShopSymbol02;
import com.belraren.gen.classes.black.BlackBoardShopSymbol03;
import com.belraren.gen.classes.black.BlackBoardShopSymbol04;
import com.belraren.gen.classes.black.BlackBoardShopSymbol05;
import com.belraren.gen.classes.black.BlackboardSymbolsPanel;
import com.belraren.gen.classes.bottom.BottomChineseWordTranslationItemView;
import com.belraren.gen.classes.bottom.DictionaryScreenFavoriteStar;
import com.belraren.gen.classes.bottom.DictionaryTranslationSymbolAndData;
import com.belraren.gen.classes.bottom.HowToDrawPopupDictionaryFavoriteStar;
import com.belraren.gen.classes.bottom.ReadingBottomDictionaryFavoriteShaderColoredTestStar;
import com.belraren.gen.classes.bottom.ReadingBottomDictionaryFavoriteStar;
import com.belraren.gen.classes.bottom.TranslationOneMeaning;
import com.belraren.gen.classes.bottom.TranslationSymbolAndData;
import com.belraren.gen.classes.bottom.UserSelectedWordTriStars;
import com.belraren.gen.classes.button.FinishButton;
import com.belraren.gen.classes.button.FinishExercisesButton;
import com.belraren.gen.classes.button.FinishReadSentencesButton;
import com.belraren.gen.classes.combine.CombineChineseWord;
import com.belraren.gen.classes.combine.CombineSentenceFromWordsFrame;
import com.belraren.gen.classes.combine.CombineWordsActionModel;
import com.belraren.gen.classes.debug.EditLectionParentGroup;
import com.belraren.gen.classes.debug.EditLectionSettings;
import com.belraren.gen.classes.debug.KeyboardShortcutsAndSentenceEditPanel;
import com.belraren.gen.classes.dictionary.DictionaryEnterTextKeyboard;
import com.belraren.gen.classes.dictionary.DictionaryList2Class;
import com.belraren.gen.classes.dictionary.DictionaryWordTranslationUI;
import com.belraren.gen.classes.drawSheet.BottomTranslationHint;
import com.belraren.gen.classes.drawSheet.FontCollection;
import com.belraren.gen.classes.drawSheet.FontTestComponent;
import com.belraren.gen.classes.drawSheet.GifImage300;
import com.belraren.gen.classes.drawSheet.PrintDictionaryWordWithMissingLetterUi;
import com.belraren.gen.classes.drawSheet.PrintRow;
import com.belraren.gen.classes.drawSheet.PrintRowCreationDateUiX16;
import com.belraren.gen.classes.drawSheet.PrintRowLetterUi;
import com.belraren.gen.classes.drawSheet.PrintRowWithPrintChar;
import com.belraren.gen.classes.drawSheet.PrintSheet;
import com.belraren.gen.classes.drawSheet.PrintSheetFor5CharsAndWords;
import com.belraren.gen.classes.drawSheet.PrintSheetWithNumbers;
import com.belraren.gen.classes.drawSheet.PrintSymbolTextContainer;
import com.belraren.gen.classes.drawSheet.RadicalCapture;
import com.belraren.gen.classes.drawSheet.ScreenWaterMark;
import com.belraren.gen.classes.drawSheet.SheetCornerSymbol;
import com.belraren.gen.classes.drawSheet.SheetGlyphCharacter;
import com.belraren.gen.classes.drawSheet.SheetGlyphX10;
import com.belraren.gen.classes.drawSheet.SheetGlyphX12;
import com.belraren.gen.classes.drawSheet.SheetGlyphX13;
import com.belraren.gen.classes.drawSheet.SheetGlyphX14;
import com.belraren.gen.classes.drawSheet.SheetGlyphX15;
import com.belraren.gen.classes.drawSheet.SheetGlyphX16;
import com.belraren.gen.classes.drawSheet.SheetGlyphX16BottomHint;
import com.belraren.gen.classes.drawSheet.SheetGlyphX20;
import com.belraren.gen.classes.drawSheet.SheetGlyphX6;
import com.belraren.gen.classes.drawSheet.SheetGlyphX7;
import com.belraren.gen.classes.drawSheet.SheetGlyphX8;
import com.belraren.gen.classes.drawSheet.SheetGlyphXBase;
import com.belraren.gen.classes.drawSheet.SymbolTextLineUi;
import com.belraren.gen.classes.drawSheet.TrainSymbolPartUi;
import com.belraren.gen.classes.drawSheet.UiRectangle1;
import com.belraren.gen.classes.drawSheet.UiRectangle3;
import com.belraren.gen.classes.drawSheet.WaterMarkComponent;
import com.belraren.gen.classes.editor.LoadLectionNameView;
import com.belraren.gen.classes.editor.LoadLectionParentGroup;
import com.belraren.gen.classes.editor.MenuLectionGroupParentGroup;
import com.belraren.gen.classes.elements.PopupSphereElement;
import com.belraren.gen.classes.finished.LectionCompletedTriStars;
import com.belraren.gen.classes.flashCard.FlashCardFrame;
import com.belraren.gen.classes.flashcards.FlashCardBg;
import com.belraren.gen.classes.flashcards.FlashCardExtraSmallPopup;
import com.belraren.gen.classes.flashcards.FlashCardPopup;
import com.belraren.gen.classes.flashcards.FlashCardRatingStars;
import com.belraren.gen.classes.flashcards.FlashCardSmallPopup;
import com.belraren.gen.classes.flashcards.TestItem;
import com.belraren.gen.classes.gramma.CaptureZhSymbol;
import com.belraren.gen.classes.gramma.DebugGlyphPreview;
import com.belraren.gen.classes.gramma.GrammaTextSentence;
import com.belraren.gen.classes.gramma.GrammaZhSentence;
import com.belraren.gen.classes.gramma.GrammaZhSymbol;
import com.belraren.gen.classes.gramma.GrammaZhSymbolSmall;
import com.belraren.gen.classes.grammaZh.GrammaPanelAnimZh;
import com.belraren.gen.classes.grammaZh.GrammaPanelZh;
import com.belraren.gen.classes.grammaZh.GrammaPanelZhTest;
import com.belraren.gen.classes.grammaZh.GrammaTextSentenceZh;
import com.belraren.gen.classes.grammaZh.GrammaTextStructureZh;
import com.belraren.gen.classes.grammaZh.GrammaTextTopicZh;
import com.belraren.gen.classes.grammaZh.GrammaZhSentenceZh;
import com.belraren.gen.classes.grammaZh.ZhGrammaItemUiFactory;
import com.belraren.gen.classes.keyboard.ChineseKeyboardVariant;
import com.belraren.gen.classes.keyboard.DictionaryKeyboardPanel;
import com.belraren.gen.classes.keyboard.DictionaryWordsFilter;
import com.belraren.gen.classes.keyboard.EditTextKeyboard;
import com.belraren.gen.classes.keyboard.EnterDictionaryTextKeyboard;
import com.belraren.gen.classes.keyboard.EnterTextComponent;
import com.belraren.gen.classes.keyboard.EnteredCorrectSymbol;
import com.belraren.gen.classes.keyboard.EnteredCorrectSymbolMediumSize;
import com.belraren.gen.classes.keyboard.EnteredSymbolModel;
import com.belraren.gen.classes.keyboard.KeyboardAndTypeExercise;
import com.belraren.gen.classes.keyboard.KeyboardButton;
import com.belraren.gen.classes.keyboard.KeyboardButton2;
import com.belraren.gen.classes.keyboard.KeyboardButton3;
import com.belraren.gen.classes.keyboard.KeyboardButtonDone;
import com.belraren.gen.classes.keyboard.KeyboardDeleteButton;
import com.belraren.gen.classes.keyboard.KeyboardEnterButton;
import com.belraren.gen.classes.keyboard.KeyboardPanel;
import com.belraren.gen.classes.keyboard.OnSelectedVisibleActorAdapter;
import com.belraren.gen.classes.keyboard.TypePinyinMakeSentenceFrame;
import com.belraren.gen.classes.keyboard.UsingPinyinEnteredText;
import com.belraren.gen.classes.keyboard.actionModel.EditorCharEnterKeyboardTypePinyinActionModel;
import com.belraren.gen.classes.keyboard.actionModel.KeyboardTypePinyinActionModel;
import com.belraren.gen.classes.menu.ExercisesMenuItem;
import com.belraren.gen.classes.menu.ExercisesNameGroup;
import com.belraren.gen.classes.menu.GobletItem;
import com.belraren.gen.classes.menu.LectionAlreadyCollectedSymbol;
import com.belraren.gen.classes.menu.LectionMenuItem;
import com.belraren.gen.classes.menu.LectionNameGroup;
import com.belraren.gen.classes.menu.LectionPickupSymbol;
import com.belraren.gen.classes.menu.LectionPickupSymbol2;
import com.belraren.gen.classes.menu.MenuBackgroundClipedImage;
import com.belraren.gen.classes.menu.MenuExercisesBackgroundClipedImage;
import com.belraren.gen.classes.menu.MenuStar;
import com.belraren.gen.classes.menu.Price;
import com.belraren.gen.classes.menu.ReadCountStars;
import com.belraren.gen.classes.popup.AboutPrintHistoryScreenHelpPopup;
import com.belraren.gen.classes.popup.AboutReprintPrintSheetHelpPopup;
import com.belraren.gen.classes.popup.AddButterflysPopup;
import com.belraren.gen.classes.popup.ButterflysPurchaseReceivedPopup;
import com.belraren.gen.classes.popup.ButterflysVideoAdsRewardReceivedPopup;
import com.belraren.gen.classes.popup.CollectSymbolFreePricePopup;
import com.belraren.gen.classes.popup.CollectSymbolMissingCharacterTestPopup;
import com.belraren.gen.classes.popup.CollectSymbolWithPricePopup;
import com.belraren.gen.classes.popup.ConfirmLectionReadPurchasePopup;
import com.belraren.gen.classes.popup.ExercisesSelectDifficultyPopup;
import com.belraren.gen.classes.popup.FirstPrintSheetToPrintExerciseConfirmationPopup;
import com.belraren.gen.classes.popup.FirstSymbolsReceivedSuggestToPrintPopup;
import com.belraren.gen.classes.popup.FirstThreeSymbolsReceivedPopup;
import com.belraren.gen.classes.popup.FlashCardGameFinishStatisticPopup;
import com.belraren.gen.classes.popup.GrammaSentenceFullInfoPopup;
import com.belraren.gen.classes.popup.HanziFlashCardShowDictionaryWordPopup;
import com.belraren.gen.classes.popup.HanziSymbolsPresentReceivedPopup;
import com.belraren.gen.classes.popup.LoadingExercisesPopup;
import com.belraren.gen.classes.popup.LoadingPleaseWaitToastPopup;
import com.belraren.gen.classes.popup.LoadingPopup;
import com.belraren.gen.classes.popup.OkButtonPopup;
import com.belraren.gen.classes.popup.PorcessingPleaseWaitPopup;
import com.belraren.gen.classes.popup.PrintExerciseSymbolHowToDrawInfoPopup;
import com.belraren.gen.classes.popup.PrintSymbolsScreenIntroductionHelpPopup;
import com.belraren.gen.classes.popup.PurchaseFreeReprintPrintExerciseConfirmationPopup;
import com.belraren.gen.classes.popup.PurchasePrintExerciseConfirmationPopup;
import com.belraren.gen.classes.popup.PurchaseSymbolFromBlackboardScreenWithPricePopup;
import com.belraren.gen.classes.popup.ReadSentenceSelectDifficultyPopup;
import com.belraren.gen.classes.popup.RestartAppPopup;
import com.belraren.gen.classes.popup.RestoreDataDetectedSelectNewOrExistedPopup;
import com.belraren.gen.classes.popup.RestoreDataSelectNewProfileConfirmationPopup;
import com.belraren.gen.classes.popup.SelectMoreSymbolsToPrintPopup;
import com.belraren.gen.classes.popup.SettingsPopup;
import com.belraren.gen.classes.popup.StartFlashCardGamePopup;
import com.belraren.gen.classes.popup.TTSIsNotConfiguredPopup;
import com.belraren.gen.classes.popup.TTSServiceNotInstalledPopup;
import com.belraren.gen.classes.popup.UnexpectedErrorPopup;
import com.belraren.gen.classes.print.PrintHistorySymbols;
import com.belraren.gen.classes.printing.ReadingPrintSheetScreenSmall;
import com.belraren.gen.classes.scroll.ScrollBarTest;
import com.belraren.gen.classes.shop.AddButterflysResourcesUi;
import com.belraren.gen.classes.shop.ButterFlyBack;
import com.belraren.gen.classes.shop.ButterflyShopItem01;
import com.belraren.gen.classes.shop.ButterflyShopItem02;
import com.belraren.gen.classes.shop.ButterflyShopItem03;
import com.belraren.gen.classes.shop.ButterflyShopItem04;
import com.belraren.gen.classes.shop.ButterflyShopItem05;
import com.belraren.gen.classes.shop.ButterflyShopItem06;
import com.belraren.gen.classes.shop.ButterflyShopItemVideoAdsNotAvailable;
import com.belraren.gen.classes.shop.ButterflyShopItemWithVideoAds;
import com.belraren.gen.classes.shop.CornerDiscounFreePercent;
import com.belraren.gen.classes.shop.CornerDiscounFreePercentLeft;
import com.belraren.gen.classes.shop.ShopButterflysGroup;
import com.belraren.gen.classes.shop.ShopPriceGroupLeftAligned;
import com.belraren.gen.classes.shop.ShopPriceGroupRightAligned;
import com.belraren.gen.classes.smallSymbols.PrintSheetReadingSymbolAndPinyin;
import com.belraren.gen.classes.smallSymbols.PrintSheetReadingSymbolAndPinyinNormal2xSize;
import com.belraren.gen.classes.smallSymbols.PrintSheetReadingSymbolAndPinyinNormal2xSizeDictionaryWord;
import com.belraren.gen.classes.smallSymbols.PrintSheetReadingSymbolAndPinyinNormalSize;
import com.belraren.gen.classes.smallSymbols.PrintSheetSentenceHugeSpace;
import com.belraren.gen.classes.smallSymbols.PrintSheetSentenceIdMark2xSize;
import com.belraren.gen.classes.smallSymbols.PrintSheetSmallReadingSymbolAndPinyin;
import com.belraren.gen.classes.smallSymbols.ReadingSymbolAndPinyin;
import com.belraren.gen.classes.smallSymbols.ReadingSymbolAndPinyinMediumSize;
import com.belraren.gen.classes.smallSymbols.ReadingSymbolAndPinyinMediumSizeSetWord;
import com.belraren.gen.classes.smallSymbols.ReadingSymbolAndPinyinSetWord;
import com.belraren.gen.classes.stats.RandomSentenceExercisesStatisticInfo;
import com.belraren.gen.classes.stats.ReadSentenceExercisesStatisticUI;
import com.belraren.gen.classes.stats.StatisticOfDictionaryWordUI;
import com.belraren.gen.classes.sync.RestoreProfileDataUi;
import com.belraren.gen.classes.topReading.DictionaryWordSplitToSymbolsDictionaryWordTransformFactory;
import com.belraren.gen.classes.topReading.DictionaryWordToSentenceTransformFactory;
import com.belraren.gen.classes.topReading.PinyinToneImage;
import com.belraren.gen.classes.topReading.PinyinToneImageMediumSize;
import com.belraren.gen.classes.topReading.ScrollSymbolsAlignAdapter;
import com.belraren.gen.classes.topReading.TopReadingPinyinFrame;
import com.belraren.gen.classes.topbar.CaptureTopHintText;
import com.belraren.gen.classes.topbar.DebugBottomBar;
import com.belraren.gen.classes.topbar.DictionaryButton;
import com.belraren.gen.classes.topbar.DictionaryFilterMenuButton;
import com.belraren.gen.classes.topbar.GotoBlackboadScreenButton;
import com.belraren.gen.classes.topbar.GotoGrammaScreenButton;
import com.belraren.gen.classes.topbar.NoTTSServiceInstalledButton;
import com.belraren.gen.classes.topbar.NoTTSVoicesInstalledButton;
import com.belraren.gen.classes.topbar.PrintHistoryTopBarButton;
import com.belraren.gen.classes.topbar.ReadingProgress;
import com.belraren.gen.classes.topbar.ResourceAndButterflyValue;
import com.belraren.gen.classes.topbar.ResourceAndValue;
import com.belraren.gen.classes.topbar.ResourceTopBar;
import com.belraren.gen.classes.topbar.ScreenCapture;
import com.belraren.gen.classes.topbar.SettingsMenuButton;
import com.belraren.gen.classes.topbar.TopBarComponent;
import com.belraren.gen.classes.topbar.TopHintMessage;
import com.belraren.gen.classes.topbar.TopMenuButton;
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
import com.belraren.screen.AbstractReadingScreen;
import com.belraren.screen.BlackboardShopScreen;
import com.belraren.screen.ButterflysShopScreen;
import com.belraren.screen.CombineSentenceFromWordsScreen;
import com.belraren.screen.DictionaryScreen;
import com.belraren.screen.DictionaryWithUiKeyboardScreen;
import com.belraren.screen.EDITOR_LectionsAddEditor;
import com.belraren.screen.EDITOR_LectionsPackMenuAndChangeSettingsScreen;
import com.belraren.screen.EDITOR_LectionsSelectAndLoadScreen;
import com.belraren.screen.EditLectionSettingsFrameScreen;
import com.belraren.screen.ExercisesScreen;
import com.belraren.screen.FileTreeScreen;
import com.belraren.screen.GrammaScreen;
import com.belraren.screen.HanziScreen;
import com.belraren.screen.LoadingScreen;
import com.belraren.screen.LoadingScreen2;
import com.belraren.screen.MenuLectionGroupedListBotScreen;
import com.belraren.screen.MenuLectionsListPlainScreen;
import com.belraren.screen.MenuLectionsListScreen;
import com.belraren.screen.PreviewRadicalsScreen;
import com.belraren.screen.PrintSheetHistoryScreen;
import com.belraren.screen.ReadingHSK12PrintSheetScreen;
import com.belraren.screen.ReadingPeppaPrintSheetScreen;
import com.belraren.screen.ReadingPrintSheetScreen;
import com.belraren.screen.ReadingScreen;
import com.belraren.screen.ReadingScreenDesktop;
import com.belraren.screen.debug.EDITOR_TestFontsSaveInitialCharOffsetTableScreen;
import com.belraren.screen.debug.TestGifSymbolsPreviewScreen;
import com.belraren.screen.debug.TestUiPrintSheetPreview;
import com.belraren.screen.editor.AllSetGrammaTextEditorScreen;
import com.belraren.screen.editor.ContentCompactView2EditorScreen;
import com.belraren.screen.editor.EditTextKeyboard2EditorScreen;
import com.belraren.screen.editor.FlashCardsEditorScreen;
import com.belraren.screen.test.AlignComponentsHorisontalTestScreen;
import com.belraren.screen.test.AlignComponentsTestScreen;
import com.belraren.screen.test.BottomDictionaryElementsTestScreen;
import com.belraren.screen.test.ButtonSelectedButtonTestScreen;
import com.belraren.screen.test.ChineseCombineWordItemTestScreen;
import com.belraren.screen.test.CombineSentenceFromWords2TestScreen;
import com.belraren.screen.test.CombineSentenceFromWords3TestScreen;
import com.belraren.screen.test.CombineSentenceFromWords4TestScreen;
import com.belraren.screen.test.CombineSentenceFromWordsTestScreen;
import com.belraren.screen.test.DictionaryWordTranslationUITestScreen;
import com.belraren.screen.test.ExercisesCompletedFrameTestScreen;
import com.belraren.screen.test.ExercisesnMenuItemTestScreen;
import com.belraren.screen.test.FixIssueCombineExerciseScreenTestScreen;
import com.belraren.screen.test.FixIssuePlaceDeTwiseCombineExerciseScreenTestScreen;
import com.belraren.screen.test.FixIssueTypingExerciseScreenTestScreen;
import com.belraren.screen.test.FontsTestScreen;
import com.belraren.screen.test.ForMarketScreenshotCombineExerciseScreenTestScreen;
import com.belraren.screen.test.ForMarketScreenshotReadingExerciseCaptureSymbolScreenTestScreen;
import com.belraren.screen.test.ForMarketScreenshotReadingExerciseScreenTestScreen;
import com.belraren.screen.test.ForMarketScreenshotTypingExerciseScreenTestScreen;
import com.belraren.screen.test.GifPreviewCorruptedSymbolsFromTextFileTestScreen;
import com.belraren.screen.test.GifPreviewFromDictionaryWordsSymbolPartsTestScreen;
import com.belraren.screen.test.GifPreviewRadicalsTestScreen;
import com.belraren.screen.test.GifPreviewSymbolPartsAndRadicalFromHanzicraftSymbolInfoTestScreen;
import com.belraren.screen.test.GifSymbolsPreviewDesktopFullScreenTestScreen;
import com.belraren.screen.test.GrammaPointDataElementTestScreen;
import com.belraren.screen.test.GrammarPanelCatpureTextTestScreen;
import com.belraren.screen.test.HanziWoodSymbolTestScreen;
import com.belraren.screen.test.HorisontallMenuTestScreen;
import com.belraren.screen.test.KeyboardTestTypePinyinMakeSentence3LinesScreen;
import com.belraren.screen.test.KeyboardTypePinyinMakeSentence3LinesTestScreen;
import com.belraren.screen.test.KeyboardTypePinyinMakeSentenceCustomTextLineTestScreen;
import com.belraren.screen.test.KeyboardTypePinyinMakeSentenceTestScreen;
import com.belraren.screen.test.LastPrintSymbolsTestScreen;
import com.belraren.screen.test.LectionCompletedFrameTestScreen;
import com.belraren.screen.test.LectionMenuItemTestScreen;
import com.belraren.screen.test.MenuLectionGroupedListExercisesTestScreen;
import com.belraren.screen.test.MenuLectionsListBackgroundTestScreen;
import com.belraren.screen.test.PaintSharByShaderColorTestScreen;
import com.belraren.screen.test.PreviewScreenshotCombineExerciseScreenTestScreen;
import com.belraren.screen.test.PreviewTypingExerciseScreenTestScreen;
import com.belraren.screen.test.PrintExerciseSymbolHowToDrawInfo2PopupTestScreen;
import com.belraren.screen.test.PrintRowCreationDateUiX16TestScreen;
import com.belraren.screen.test.PrintSheetReadingSymbolAndPinyinNormal2xSizeDictionaryWordTestScreen;
import com.belraren.screen.test.PrintSymbolTextContainerTestScreen;
import com.belraren.screen.test.PrintSymbols13RowsTestScreen;
import com.belraren.screen.test.PrintSymbolsDifferentRowsTestScreen;
import com.belraren.screen.test.PrintSymbolsTestScreen;
import com.belraren.screen.test.ReadSentencesCompletedFrameTestScreen;
import com.belraren.screen.test.ReadingOneFrame10TestScreen;
import com.belraren.screen.test.ReadingOneFrame11TestScreen;
import com.belraren.screen.test.ReadingOneFrame2TestScreen;
import com.belraren.screen.test.ReadingOneFrame3TestScreen;
import com.belraren.screen.test.ReadingOneFrame4TestScreen;
import com.belraren.screen.test.ReadingOneFrame5TestScreen;
import com.belraren.screen.test.ReadingOneFrame6TestScreen;
import com.belraren.screen.test.ReadingOneFrame7TestScreen;
import com.belraren.screen.test.ReadingOneFrame8TestScreen;
import com.belraren.screen.test.ReadingOneFrameColorTestScreen;
import com.belraren.screen.test.ReadingOneFrameReadingSymbolAndPinyinMediumSizeTestScreen;
import com.belraren.screen.test.ReadingOneFrameTestScreen;
import com.belraren.screen.test.ReadingTestScreen;
import com.belraren.screen.test.ResourcesValueButterflyUiTestScreen;
import com.belraren.screen.test.ScreenShotsFromPopupsTestScreen;
import com.belraren.screen.test.SheetGlyphX16BottomHintTestScreen;
import com.belraren.screen.test.SheetGlyphX16TestScreen;
import com.belraren.screen.test.SymbolPartsFromHanzicraftSymbolPreviewTestScreen;
import com.belraren.screen.test.TEST_PRINT_SHEET_OtherPinyinTestScreen;
import com.belraren.screen.test.TestAllScreensTestScreen;
import com.belraren.screen.test.TestFirstLectionReadingCompleteBotScreen;
import com.belraren.screen.test.TestImageSaveScreen;
import com.belraren.screen.test.TouchByHandHintTestScreen;
import com.belraren.screen.test.TrainSymbolPartUiTestScreen;
import com.belraren.screen.test.TriStarsTestScreen;
import com.belraren.screen.test.TypePinyinMakeSentenceFrameForHTMLAdapterTestScreen;
import com.belraren.screen.test.TypePinyinMakeSentenceFrameHugeSentence10TestScreen;
import com.belraren.screen.test.TypePinyinMakeSentenceFrameHugeSentence2TestScreen;
import com.belraren.screen.test.TypePinyinMakeSentenceFrameHugeSentence3TestScreen;
import com.belraren.screen.test.TypePinyinMakeSentenceFrameHugeSentence4TestScreen;
import com.belraren.screen.test.TypePinyinMakeSentenceFrameHugeSentence5TestScreen;
import com.belraren.screen.test.TypePinyinMakeSentenceFrameHugeSentence8TestScreen;
import com.belraren.screen.test.TypePinyinMakeSentenceFrameHugeSentence9TestScreen;
import com.belraren.screen.test.TypePinyinMakeSentenceFrameHugeSentenceTestScreen;
import com.belraren.screen.test.TypePinyinMakeSentenceFrameTestScreen;
import com.belraren.screen.test.VerticalMenuTestScreen;
import com.belraren.screen.test.WaterMarkComponentTestScreen;
import com.belraren.screen.test.ZhGrammaGroupAllGrammaOpenElementsTestScreen;
import com.belraren.screen.test.ZhGrammaGroupAllGrammaTestScreen;
import com.belraren.screen.test.ZhGrammaGroupElementTestScreen;
import com.belraren.screen.test.popup.popup.AboutPrintHistoryScreenHelpPopupTestScreen;
import com.belraren.screen.test.popup.popup.AboutReprintPrintSheetHelpPopupTestScreen;
import com.belraren.screen.test.popup.popup.AddButterflysPopupTestScreen;
import com.belraren.screen.test.popup.popup.ButterflysPurchaseReceivedPopupTestScreen;
import com.belraren.screen.test.popup.popup.ButterflysVideoAdsRewardReceivedPopupTestScreen;
import com.belraren.screen.test.popup.popup.CollectSymbolFreePricePopupTestScreen;
import com.belraren.screen.test.popup.popup.CollectSymbolMissingCharacterTestPopupTestScreen;
import com.belraren.screen.test.popup.popup.CollectSymbolWithPricePopupTestScreen;
import com.belraren.screen.test.popup.popup.ConfirmLectionReadPurchasePopupTestScreen;
import com.belraren.screen.test.popup.popup.ExercisesSelectDifficultyPopupTestScreen;
import com.belraren.screen.test.popup.popup.FirstPrintSheetToPrintExerciseConfirmationPopupTestScreen;
import com.belraren.screen.test.popup.popup.FirstSymbolsReceivedSuggestToPrintPopupTestScreen;
import com.belraren.screen.test.popup.popup.FirstThreeSymbolsReceivedPopupTestScreen;
import com.belraren.screen.test.popup.popup.FlashCardExtraSmallPopupTestScreen;
import com.belraren.screen.test.popup.popup.FlashCardGameFinishStatisticPopupTestScreen;
import com.belraren.screen.test.popup.popup.FlashCardPopupTestScreen;
import com.belraren.screen.test.popup.popup.FlashCardSmallPopupTestScreen;
import com.belraren.screen.test.popup.popup.GrammaSentenceFullInfoPopupTestScreen;
import com.belraren.screen.test.popup.popup.HanziFlashCardShowDictionaryWordPopupTestScreen;
import com.belraren.screen.test.popup.popup.HanziSymbolsPresentReceivedPopupTestScreen;
import com.belraren.screen.test.popup.popup.LoadingExercisesPopupTestScreen;
import com.belraren.screen.test.popup.popup.LoadingPleaseWaitToastPopupTestScreen;
import com.belraren.screen.test.popup.popup.LoadingPopupTestScreen;
import com.belraren.screen.test.popup.popup.OkButtonPopupTestScreen;
import com.belraren.screen.test.popup.popup.PorcessingPleaseWaitPopupTestScreen;
import com.belraren.screen.test.popup.popup.PrintExerciseSymbolHowToDrawInfoPopupTestScreen;
import com.belraren.screen.test.popup.popup.PrintSymbolsScreenIntroductionHelpPopupTestScreen;
import com.belraren.screen.test.popup.popup.PurchaseFreeReprintPrintExerciseConfirmationPopupTestScreen;
import com.belraren.screen.test.popup.popup.PurchasePrintExerciseConfirmationPopupTestScreen;
import com.belraren.screen.test.popup.popup.PurchaseSymbolFromBlackboardScreenWithPricePopupTestScreen;
import com.belraren.screen.test.popup.popup.ReadSentenceSelectDifficultyPopupTestScreen;
import com.belraren.screen.test.popup.popup.RestartAppPopupTestScreen;
import com.belraren.screen.test.popup.popup.RestoreDataDetectedSelectNewOrExistedPopupTestScreen;
import com.belraren.screen.test.popup.popup.RestoreDataSelectNewProfileConfirmationPopupTestScreen;
import com.belraren.screen.test.popup.popup.SelectMoreSymbolsToPrintPopupTestScreen;
import com.belraren.screen.test.popup.popup.SettingsPopupTestScreen;
import com.belraren.screen.test.popup.popup.StartFlashCardGamePopupTestScreen;
import com.belraren.screen.test.popup.popup.TTSIsNotConfiguredPopupTestScreen;
import com.belraren.screen.test.popup.popup.TTSServiceNotInstalledPopupTestScreen;
import com.belraren.screen.test.popup.popup.UnexpectedErrorPopupTestScreen;
import com.belraren.screen.ui.components.ContentCompactViewSelection;
import com.belraren.screen.ui.components.GifImage;
import com.belraren.screen.ui.components.GifImageNoBG;
import com.belraren.screen.ui.components.debug.EditReflectionFloatObject;
import com.belraren.screen.ui.components.debug.EditReflectionObject;
import com.belraren.screen.ui.components.debug.EditReflectionValue;
import com.belraren.screen.ui.components.debug.TextToSpeachPitchDebug;
import com.belraren.screen.ui.components.debug.components.SentencePreview;
import com.belraren.screen.ui.components.lectionSettings.ParentFolderMenuModel;
import com.belraren.screen.ui.components.lectionSettings.ReflectionUi;

import common.codemodel.JCodeModelHelper;
import common.gdx.api.common.ThreadApi;
import common.gdx.api.screen.debug.DebugFps;
import common.gdx.utils.ByListIndexComparator;
import common.gdx.utils.ByListIndexComparatorReversed;
import common.gdx.utils.StringBuildHelper;
import common.util.interfaces.Callable;
import common.util.xpr.core.XprFunction;
import common.util.xpr.core.XprMathOperation;
import common.util.xpr.core.XprVal;

import model.HanzicraftSymbolInfo;
import model.ZhGrammaItem;

/**
 * Maps a Class object to an object of that class without reflection. Each case label is the
 * getName() of one Class, and its branch builds that class with a no-argument constructor or
 * hands back a shared instance. Adding a class here takes both its import and a case whose
 * constant equals that Class's name. A class with no case yields null.
 */
public class NewInstanceCreateFactory implements Callable.CRP {
    /**
     * Takes a Class and returns one of three things: a new object for it, a shared INSTANCE for
     * four factory classes, or null when the name is not listed. The argument must be a
     * Class. Any other type fails the cast with ClassCastException, and null fails with
     * NullPointerException before any case is reached.
     */
    @Override
    public Object call(Object arg) {
        // Only the class name is compared; it is the same in every process, unlike the identity
        // hash code of a Class. A value that matches no constant goes to the default branch
        // rather than raising an error.
        switch (((Class) arg).getName()) {
            // The order has no effect on which branch runs. Every class constructed below must
            // keep a no-argument constructor that is visible from this package. Removing or
            // hiding it stops this file from compiling.
            case "com.belraren.gen.classes.popup.FlashCardGameFinishStatisticPopup":
                return new FlashCardGameFinishStatisticPopup();
            case "com.belraren.gen.classes.HanziSymbolSelectToPrint":
                // HanziSymbolSelectToPrint.class.getName() yields exactly this string, so this
                // branch runs and a new object comes back. Two calls with the same Class give two
                // distinct objects here, so a == b is false, unlike the branches that read a
                // static instance field. A caller that wants one shared object must keep its first
                // result, because this method keeps no reference to what it returns.
                return new HanziSymbolSelectToPrint();
            case "com.badlogic.gdx.scenes.scene2d.prop.RefreshTextValueHolder":
                // The key names com.badlogic.gdx.scenes.scene2d.prop, not a com.belraren package,
                // because getName() reports the package the class is declared in. A class with the
                // same simple name in any other package gives a different string and falls to the
                // default branch. If this class is ever moved, the literal must change along with
                // the import.
                return new RefreshTextValueHolder();
            case "com.belraren.model.symbolStatistic.FlashCardWordsStatisticsStatisticsRecord":
                // The doubled word in FlashCardWordsStatisticsStatisticsRecord appears in both the
                // import and this literal. The comparison is exact and case-sensitive, so renaming
                // the class and updating only the import would still compile. Every call for that
                // class would then reach the default branch, and nothing at compile time would
                // report it.
                return new FlashCardWordsStatisticsStatisticsRecord();
            case "com.belraren.gen.classes.flashcards.TestItem":
                // This is a plain constructor call, so the first time the branch runs the JVM
                // initializes TestItem's class if that has not yet happened, running its static
                // initializers. No exception from that initialization or from the constructor is
                // caught here; each one leaves call unchanged and reaches the caller.
                return new TestItem();
            case "com.belraren.gen.classes.stats.RandomSentenceExercisesStatisticInfo":
                return new RandomSentenceExercisesStatisticInfo();
            case "com.belraren.gen.classes.flashcards.FlashCardSmallPopup":
                // FlashCardSmallPopup, FlashCardExtraSmallPopup and FlashCardPopup each have a
                // separate case. String equality means a request for one never returns another,
                // even though their names overlap, and each needs its own literal to be creatable.
                return new FlashCardSmallPopup();
            case "com.belraren.gen.classes.popup.OkButtonPopup":
                // Each case ends with its own return, so no case can fall through into the next. A
                // branch that only assigned a value without returning would drop into the
                // following label and run that class's constructor as well.
                return new OkButtonPopup();
            case "com.belraren.gen.classes.shop.CornerDiscounFreePercent":
                return new CornerDiscounFreePercent();
            case "com.belraren.screen.test.popup.popup.FlashCardPopupTestScreen":
                // Classes under com.belraren.screen.test.popup.popup are keyed like any other
                // class. The switch does not treat them apart from the rest, so
                // FlashCardPopupTestScreen's constructor runs whenever a caller passes its Class.
                return new FlashCardPopupTestScreen();
            case "com.belraren.gen.classes.PopupBgTopText":
                return new PopupBgTopText();
            case "com.belraren.model.symbolStatistic.PopupStatisticRecord":
                // PopupStatisticRecord and ScreenStatisticRecord both come from
                // com.belraren.model.symbolStatistic and are keyed separately. Nine classes from
                // that package have cases in this switch, and each returns an object holding only
                // what its constructor set; filling in any values is up to the caller.
                return new PopupStatisticRecord();
            case "common.gdx.api.common.ThreadApi":
                // ThreadApi gets a fresh object on every call. If several callers must work with
                // the same ThreadApi object, they have to share the first result, because calling
                // again builds another one.
                return new ThreadApi();
            case "com.belraren.gen.classes.topReading.DictionaryWordSplitToSymbolsDictionaryWordTransformFactory":
                // This branch reads the class's static instance field instead of constructing. The
                // read initializes the class if needed and returns whatever the field holds at
                // that moment. If the field has not been assigned yet, the result is null, and the
                // caller cannot tell it apart from the default branch's null.
                return DictionaryWordSplitToSymbolsDictionaryWordTransformFactory.instance;
            case "com.belraren.gen.classes.flashCard.FlashCardFrame":
                return new FlashCardFrame();
            case "com.belraren.gen.classes.keyboard.KeyboardButton3":
                // KeyboardButton, KeyboardButton2 and KeyboardButton3 each have their own case.
                // Their names share a prefix only, so exact comparison never confuses them, and
                // each literal must end with the matching digit, or with none.
                return new KeyboardButton3();
            // Nested types such as Prop.KeepSize are keyed by their own binary name (Prop$KeepSize),
            // not by that of the enclosing Prop class. Each nested type needs its own case.
            case "com.badlogic.gdx.scenes.scene2d.Prop$KeepSize":
                return new Prop.KeepSize();
            case "com.belraren.model.GrammarPointData":
                // Model classes such as GrammarPointData share the switch with every other entry.
                // The branch does nothing beyond the constructor, so the object's fields hold what
                // its constructor and field initializers give them. Filling in real data is left
                // to the caller.
                return new GrammarPointData();
            case "com.belraren.gen.classes.ExercisesCompletedFrame":
                return new ExercisesCompletedFrame();
            case "com.belraren.screen.test.CombineSentenceFromWordsTestScreen":
                return new CombineSentenceFromWordsTestScreen();
            case "com.belraren.screen.test.ResourcesValueButterflyUiTestScreen":
                // ResourcesValueButterflyUiTestScreen and ResourcesValueButterflyUi are distinct
                // names with distinct cases. Asking for the TestScreen class builds that class
                // only, never the ResourcesValueButterflyUi its name begins with.
                return new ResourcesValueButterflyUiTestScreen();
            case "com.belraren.gen.classes.menu.LectionAlreadyCollectedSymbol":
                return new LectionAlreadyCollectedSymbol();
            case "com.badlogic.gdx.scenes.scene2d.CGroup":
                // Worked case: CGroup.class.getName() is "com.badlogic.gdx.scenes.scene2d.CGroup",
                // which equals this literal, so a new CGroup comes back. A subclass of CGroup
                // reports its own name instead and matches nothing unless it has its own case, so
                // it gets null. The lookup never walks up to a superclass, so listing a base class
                // does not cover the types derived from it.
                return new CGroup();
            case "com.belraren.screen.test.TouchByHandHintTestScreen":
                return new TouchByHandHintTestScreen();
            case "com.belraren.screen.test.PrintSymbols13RowsTestScreen":
                return new PrintSymbols13RowsTestScreen();
            case "com.belraren.screen.test.GifPreviewSymbolPartsAndRadicalFromHanzicraftSymbolInfoTestScreen":
                return new GifPreviewSymbolPartsAndRadicalFromHanzicraftSymbolInfoTestScreen();
            case "com.belraren.screen.test.LectionMenuItemTestScreen":
                // LectionMenuItemTestScreen, LectionMenuItem and LectionMenuItemOld are three
                // separate entries in two packages. Each request returns exactly the class whose
                // full name was matched.
                return new LectionMenuItemTestScreen();
            case "com.belraren.screen.test.ReadSentencesCompletedFrameTestScreen":
                return new ReadSentencesCompletedFrameTestScreen();
            case "com.belraren.gen.classes.MediumButtonWithPrice":
                return new MediumButtonWithPrice();
            case "com.belraren.gen.classes.scroll.ScrollBarTest":
                return new ScrollBarTest();
            case "com.badlogic.gdx.scenes.scene2d.ui.CTextField":
                return new CTextField();
            case "com.api.PlatformApi":
                // The lookup compares names, not Class objects. A Class loaded under the name
                // com.api.PlatformApi by a different class loader still matches, but the object is
                // built from the PlatformApi this file was linked against, so
                // arg.isInstance(result) can be false in that case. Within one class loader the
                // object built here is a PlatformApi.
                return new PlatformApi();
            case "com.belraren.gen.classes.keyboard.KeyboardAndTypeExercise":
                return new KeyboardAndTypeExercise();
            case "com.belraren.gen.classes.topbar.GotoBlackboadScreenButton":
                return new GotoBlackboadScreenButton();
            case "com.belraren.gen.classes.FinalFrameGoblet":
                return new FinalFrameGoblet();
            case "model.HanzicraftSymbolInfo":
                // HanzicraftSymbolInfo sits in the bare package model, with no com. prefix, and
                // its literal carries exactly that package. getName() never adds or drops package
                // segments, so each literal must copy the declared package, not the prefix used by
                // neighbouring cases.
                return new HanzicraftSymbolInfo();
            case "com.belraren.gen.classes.gramma.GrammaZhSymbol":
                return new GrammaZhSymbol();
            case "com.belraren.gen.classes.WellDoneReadingFrame":
                return new WellDoneReadingFrame();
            case "com.belraren.screen.test.TypePinyinMakeSentenceFrameHugeSentence9TestScreen":
                return new TypePinyinMakeSentenceFrameHugeSentence9TestScreen();
            case "com.belraren.screen.ButterflysShopScreen":
                // ButterflysShopScreen and BlackboardShopScreen are separate entries built the
                // same way. The object is returned as soon as its constructor finishes, and no
                // method is called on it here.
                return new ButterflysShopScreen();
            case "com.belraren.screen.ui.components.lectionSettings.ReflectionUi":
                return new ReflectionUi();
            case "com.badlogic.gdx.model.MActor":
                // Every branch returns Object, so the caller gets an MActor only through a cast. A
                // cast to the wrong type fails at the caller with ClassCastException, not here,
                // because call never checks its result against what the caller expected.
                return new MActor();
            case "com.belraren.screen.editor.EditTextKeyboard2EditorScreen":
                return new EditTextKeyboard2EditorScreen();
            case "com.belraren.screen.test.popup.popup.ConfirmLectionReadPurchasePopupTestScreen":
                return new ConfirmLectionReadPurchasePopupTestScreen();
            case "com.belraren.screen.test.TypePinyinMakeSentenceFrameForHTMLAdapterTestScreen":
                return new TypePinyinMakeSentenceFrameForHTMLAdapterTestScreen();
            case "com.belraren.gen.classes.smallSymbols.ReadingSymbolAndPinyinSetWord":
                return new ReadingSymbolAndPinyinSetWord();
            case "com.belraren.gen.classes.drawSheet.RadicalCapture":
                return new RadicalCapture();
            case "com.belraren.gen.classes.topbar.NoTTSServiceInstalledButton":
                return new NoTTSServiceInstalledButton();
            case "com.belraren.gen.classes.drawSheet.SheetGlyphX20":
                return new SheetGlyphX20();
            case "com.badlogic.gdx.scenes.scene2d.Prop$AlignKeepByCenter":
                // Prop.AlignKeepByCenter is built with new and no enclosing Prop object. That
                // compiles only because the nested type is static, or because Prop is an
                // interface, whose member types are implicitly static. An inner class would need
                // an outer instance, as in prop.new AlignKeepByCenter(), so turning the nested
                // type into an inner class would break this line.
                return new Prop.AlignKeepByCenter();
            case "com.belraren.gen.classes.shop.CornerDiscounFreePercentLeft":
                return new CornerDiscounFreePercentLeft();
            case "com.belraren.gen.classes.ResultScreenStatisticsTextGroup":
                return new ResultScreenStatisticsTextGroup();
            case "com.belraren.screen.test.popup.popup.PrintExerciseSymbolHowToDrawInfoPopupTestScreen":
                return new PrintExerciseSymbolHowToDrawInfoPopupTestScreen();
            case "com.belraren.gen.classes.topbar.PrintHistoryTopBarButton":
                return new PrintHistoryTopBarButton();
            case "com.belraren.gen.classes.TwoText":
                return new TwoText();
            case "com.belraren.gen.classes.keyboard.KeyboardButton":
                return new KeyboardButton();
            case "com.belraren.gen.classes.keyboard.EditTextKeyboard":
                return new EditTextKeyboard();
            case "com.belraren.screen.test.AlignComponentsHorisontalTestScreen":
                return new AlignComponentsHorisontalTestScreen();
            case "com.belraren.screen.test.ReadingOneFrameReadingSymbolAndPinyinMediumSizeTestScreen":
                return new ReadingOneFrameReadingSymbolAndPinyinMediumSizeTestScreen();
            case "com.belraren.screen.FileTreeScreen":
                return new FileTreeScreen();
            case "com.belraren.gen.classes.bottom.HowToDrawPopupDictionaryFavoriteStar":
                return new HowToDrawPopupDictionaryFavoriteStar();
            case "com.belraren.gen.classes.MenuTextCheckBox":
                return new MenuTextCheckBox();
            case "com.belraren.screen.test.ReadingOneFrame2TestScreen":
                return new ReadingOneFrame2TestScreen();
            case "com.belraren.screen.ui.components.debug.EditReflectionValue":
                // EditReflectionValue, EditReflectionObject and EditReflectionFloatObject from
                // com.belraren.screen.ui.components.debug each have a case. Each is created with
                // no argument, so any target these objects operate on must be supplied by the
                // caller afterwards.
                return new EditReflectionValue();
            case "com.belraren.gen.classes.drawSheet.SheetGlyphX13":
                return new SheetGlyphX13();
            case "com.badlogic.gdx.scenes.scene2d.Prop$SelectionVisible":
                return new Prop.SelectionVisible();
            case "com.belraren.gen.classes.ChineseBottomPinyin":
                return new ChineseBottomPinyin();
            case "com.belraren.screen.test.popup.popup.PorcessingPleaseWaitPopupTestScreen":
                return new PorcessingPleaseWaitPopupTestScreen();
            case "common.gdx.utils.ByListIndexComparatorReversed":
                // The diamond is inferred from the Object return type and the class's type bounds,
                // and generic arguments are erased at run time. The same object therefore serves
                // whatever element type the caller casts it to. The compiler cannot check that
                // choice, so a wrong element type shows up only later, where the elements are
                // used, not at this return.
                return new ByListIndexComparatorReversed<>();
            case "com.badlogic.gdx.scenes.scene2d.Prop$DisabledColor":
                return new Prop.DisabledColor();
            case "com.belraren.gen.classes.TranslationPanel":
                return new TranslationPanel();
            case "com.belraren.screen.test.ZhGrammaGroupAllGrammaTestScreen":
                return new ZhGrammaGroupAllGrammaTestScreen();
            case "com.belraren.gen.classes.HanziStokesInfoPicto":
                return new HanziStokesInfoPicto();
            case "com.belraren.screen.test.HorisontallMenuTestScreen":
                return new HorisontallMenuTestScreen();
            case "com.belraren.gen.classes.printing.ReadingPrintSheetScreenSmall":
                return new ReadingPrintSheetScreenSmall();
            case "com.belraren.screen.test.ExercisesnMenuItemTestScreen":
                return new ExercisesnMenuItemTestScreen();
            case "com.belraren.model.ZhSymbolsData":
                return new ZhSymbolsData();
            case "common.gdx.api.screen.debug.DebugFps":
                // DebugFps comes from common.gdx.api.screen.debug and has no guard. The switch has
                // no flag or build setting that leaves debug types out, so DebugFps is built in
                // any run that passes its Class.
                return new DebugFps();
            case "com.belraren.screen.test.popup.popup.PurchasePrintExerciseConfirmationPopupTestScreen":
                return new PurchasePrintExerciseConfirmationPopupTestScreen();
            case "com.belraren.model.symbolStatistic.ScreenStatisticRecord":
                // ScreenStatisticRecord is a new, separate object on each call. Two records
                // obtained this way share no fields, so a caller that means to add up statistics
                // must combine the objects itself.
                return new ScreenStatisticRecord();
            case "com.belraren.screen.test.popup.popup.RestoreDataSelectNewProfileConfirmationPopupTestScreen":
                return new RestoreDataSelectNewProfileConfirmationPopupTestScreen();
            case "com.belraren.gen.classes.ReadSymbolAndPinyinMark":
                return new ReadSymbolAndPinyinMark();
            case "com.badlogic.gdx.scenes.scene2d.ui.CLabel":
                // CLabel is returned with only what its no-argument constructor sets up. Nothing
                // here gives it text, a parent or a position, so all of that is up to the caller.
                return new CLabel();
            case "com.belraren.gen.classes.popup.LoadingPleaseWaitToastPopup":
                return new LoadingPleaseWaitToastPopup();
            case "com.badlogic.gdx.scenes.scene2d.ui.list.ModelItemList":
                return new ModelItemList();
            case "com.belraren.gen.classes.button.FinishReadSentencesButton":
                return new FinishReadSentencesButton();
            case "com.belraren.gen.classes.drawSheet.PrintSheet":
                // PrintSheet, PrintSheetWithNumbers and PrintSheetFor5CharsAndWords each have a
                // separate case. Exact matching means asking for the first never yields either of
                // the others, even though all three start with the same name.
                return new PrintSheet();
            case "com.belraren.gen.classes.SimpleProgressBar":
                return new SimpleProgressBar();
            case "com.belraren.gen.classes.LoadingTextBackgroundGroup":
                return new LoadingTextBackgroundGroup();
            case "com.belraren.gen.classes.combine.CombineChineseWord":
                return new CombineChineseWord();
            case "com.belraren.gen.classes.MenuRadioButtonL":
                return new MenuRadioButtonL();
            case "com.belraren.gen.classes.ResourcesValueButterflyUi":
                return new ResourcesValueButterflyUi();
            case "com.belraren.gen.classes.PrintSheetHistoryFrame":
                return new PrintSheetHistoryFrame();
            case "com.belraren.gen.classes.ButtonMakePrintSheet":
                return new ButtonMakePrintSheet();
            case "com.belraren.gen.classes.NoTextPopupBgDictionaryInside":
                return new NoTextPopupBgDictionaryInside();
            case "com.belraren.gen.classes.grammaZh.GrammaZhSentenceZh":
                return new GrammaZhSentenceZh();
            case "com.belraren.model.info.DeviceInfo":
                // DeviceInfo is built anew on every call, so a caller does not receive an object
                // another caller has already changed. Any values it carries come from its own
                // constructor, not from this factory.
                return new DeviceInfo();
            case "com.belraren.MixedInt":
                // MixedInt, StringHolder, Holder, EnumHolder and Hboolean are keyed under the root
                // com.belraren package alone. All but Hboolean are created here with no
                // constructor arguments.
                return new MixedInt();
            case "com.belraren.screen.test.PrintRowCreationDateUiX16TestScreen":
                return new PrintRowCreationDateUiX16TestScreen();
            case "com.belraren.gen.classes.shop.ButterflyShopItem06":
                return new ButterflyShopItem06();
            case "com.belraren.screen.test.ReadingOneFrame5TestScreen":
                return new ReadingOneFrame5TestScreen();
            case "com.belraren.gen.classes.MenuRadioSmallButtonLTextSize":
                return new MenuRadioSmallButtonLTextSize();
            case "com.belraren.gen.classes.smallSymbols.PrintSheetSentenceHugeSpace":
                return new PrintSheetSentenceHugeSpace();
            case "com.belraren.gen.classes.RoundBg":
                return new RoundBg();
            case "com.badlogic.gdx.scenes.scene2d.ui.CCell":
                // CCell's literal uses com.badlogic.gdx.scenes.scene2d.ui, the same package as
                // CLabel, CImage, CTextField and CTextArea. Each of those has its own case, so a
                // new class added to that package is not creatable here until it gets one.
                return new CCell();
            case "com.belraren.screen.test.ForMarketScreenshotReadingExerciseCaptureSymbolScreenTestScreen":
                return new ForMarketScreenshotReadingExerciseCaptureSymbolScreenTestScreen();
            case "com.belraren.screen.test.FixIssuePlaceDeTwiseCombineExerciseScreenTestScreen":
                return new FixIssuePlaceDeTwiseCombineExerciseScreenTestScreen();
            case "model.ZhGrammaItem":
                // ZhGrammaItem and HanzicraftSymbolInfo come from the bare model package, which is
                // not com.belraren.model. Both packages have entries in this switch, so a class
                // moved from one to the other needs its literal rewritten even if its simple name
                // stays the same.
                return new ZhGrammaItem();
            case "com.belraren.gen.classes.popup.CollectSymbolFreePricePopup":
                return new CollectSymbolFreePricePopup();
            case "com.belraren.gen.classes.ReadingScreenFrame":
                return new ReadingScreenFrame();
            case "com.belraren.gen.classes.shop.ButterFlyBack":
                return new ButterFlyBack();
            case "com.belraren.screen.test.ChineseCombineWordItemTestScreen":
                return new ChineseCombineWordItemTestScreen();
            case "com.belraren.screen.test.PrintSymbolTextContainerTestScreen":
                return new PrintSymbolTextContainerTestScreen();
            case "com.belraren.screen.EDITOR_LectionsPackMenuAndChangeSettingsScreen":
                return new EDITOR_LectionsPackMenuAndChangeSettingsScreen();
            case "com.belraren.gen.classes.HanziWoodSymbol":
                return new HanziWoodSymbol();
            case "com.belraren.screen.test.ButtonSelectedButtonTestScreen":
                return new ButtonSelectedButtonTestScreen();
            case "com.belraren.gen.classes.finished.LectionCompletedTriStars":
                return new LectionCompletedTriStars();
            case "com.belraren.gen.classes.smallSymbols.PrintSheetReadingSymbolAndPinyin":
                return new PrintSheetReadingSymbolAndPinyin();
            case "com.belraren.model.info.Settings":
                // The simple name Settings resolves through the single-type import of
                // com.belraren.model.info.Settings, which matches this literal. A second
                // single-type import of any other Settings would not compile, so the import and
                // the literal must keep naming the same class.
                return new Settings();
            case "com.belraren.screen.test.popup.popup.RestoreDataDetectedSelectNewOrExistedPopupTestScreen":
                return new RestoreDataDetectedSelectNewOrExistedPopupTestScreen();
            case "com.belraren.screen.test.popup.popup.LoadingPleaseWaitToastPopupTestScreen":
                return new LoadingPleaseWaitToastPopupTestScreen();
            case "com.badlogic.gdx.scenes.scene2d.Prop$CopySelectionTo":
                // Worked case: Prop.CopySelectionTo.class.getName() gives the outer binary name, a
                // dollar sign, then the nested name, which is this literal.
                // Class.getCanonicalName() would put a dot there instead. A key written with that
                // dot would never match, because the switch compares against getName() only.
                return new Prop.CopySelectionTo();
            case "com.belraren.gen.classes.shop.ButterflyShopItem01":
                return new ButterflyShopItem01();
            case "com.belraren.screen.test.ReadingOneFrame10TestScreen":
                return new ReadingOneFrame10TestScreen();
            case "com.belraren.gen.classes.ReadSentenceExercisesCompletedFrame":
                return new ReadSentenceExercisesCompletedFrame();
            case "com.belraren.gen.classes.ReadingSentencesSelectDifficultyButtonGroup":
                return new ReadingSentencesSelectDifficultyButtonGroup();
            case "com.belraren.gen.classes.drawSheet.PrintSymbolTextContainer":
                return new PrintSymbolTextContainer();
            case "com.belraren.gen.classes.ToastMessageBackgroundGroup":
                return new ToastMessageBackgroundGroup();
            case "com.badlogic.gdx.scenes.scene2d.components.color.ColorPickerGroup":
                // ColorPickerGroup's literal carries the deeper path components.color under
                // scene2d. The switch gives no partial-name matching, so every package segment
                // must appear, in order, exactly as declared.
                return new ColorPickerGroup();
            case "com.belraren.gen.classes.keyboard.actionModel.KeyboardTypePinyinActionModel":
                return new KeyboardTypePinyinActionModel();
            case "com.belraren.gen.classes.popup.SelectMoreSymbolsToPrintPopup":
                return new SelectMoreSymbolsToPrintPopup();
            case "com.belraren.gen.classes.DrawSymbolYellowPapierBackground":
                return new DrawSymbolYellowPapierBackground();
            case "com.belraren.gen.classes.shop.ShopPriceGroupLeftAligned":
                return new ShopPriceGroupLeftAligned();
            case "com.belraren.screen.test.SymbolPartsFromHanzicraftSymbolPreviewTestScreen":
                return new SymbolPartsFromHanzicraftSymbolPreviewTestScreen();
            case "com.belraren.gen.classes.HanziHskInfoPicto":
                return new HanziHskInfoPicto();
            case "com.belraren.screen.test.ReadingOneFrame7TestScreen":
                return new ReadingOneFrame7TestScreen();
            case "com.belraren.screen.test.DictionaryWordTranslationUITestScreen":
                return new DictionaryWordTranslationUITestScreen();
            case "com.belraren.model.PinyinTones":
                // PinyinTones is created with new, which would not compile if it were an enum, so
                // it is an ordinary class here. An enum type would need a branch that returns one
                // of its constants rather than constructing.
                return new PinyinTones();
            case "com.badlogic.gdx.scenes.scene2d.Prop$CopySizeTo":
                return new Prop.CopySizeTo();
            case "com.belraren.gen.classes.grammaZh.GrammaTextSentenceZh":
                return new GrammaTextSentenceZh();
            case "com.belraren.screen.test.ExercisesCompletedFrameTestScreen":
                return new ExercisesCompletedFrameTestScreen();
            case "com.belraren.screen.ui.components.debug.EditReflectionFloatObject":
                return new EditReflectionFloatObject();
            case "com.belraren.gen.classes.topReading.PinyinToneImageMediumSize":
                return new PinyinToneImageMediumSize();
            case "com.badlogic.gdx.scenes.scene2d.FBOGroupDrawToFile":
                // FBOGroupDrawToFile is returned as soon as its constructor ends. This method
                // calls nothing else on it, so any resources its later methods use are acquired
                // after the caller takes over.
                return new FBOGroupDrawToFile();
            case "com.belraren.gen.classes.button.FinishExercisesButton":
                return new FinishExercisesButton();
            case "com.belraren.gen.classes.flashcards.FlashCardBg":
                return new FlashCardBg();
            case "com.belraren.StringHolder":
                // The result depends only on which Class is passed. Nothing from earlier calls
                // changes what comes back for StringHolder, and each call returns an object fresh
                // from its constructor.
                return new StringHolder();
            case "com.belraren.gen.classes.editor.MenuLectionGroupParentGroup":
                return new MenuLectionGroupParentGroup();
            case "com.belraren.gen.classes.drawSheet.PrintSheetWithNumbers":
                return new PrintSheetWithNumbers();
            case "com.belraren.gen.classes.WoodSymbolWithInfo":
                return new WoodSymbolWithInfo();
            case "com.belraren.screen.test.popup.popup.ButterflysVideoAdsRewardReceivedPopupTestScreen":
                return new ButterflysVideoAdsRewardReceivedPopupTestScreen();
            case "com.belraren.gen.classes.bottom.ReadingBottomDictionaryFavoriteShaderColoredTestStar":
                return new ReadingBottomDictionaryFavoriteShaderColoredTestStar();
            case "com.belraren.gen.classes.SoundHintButton":
                return new SoundHintButton();
            case "com.belraren.screen.test.MenuLectionGroupedListExercisesTestScreen":
                return new MenuLectionGroupedListExercisesTestScreen();
            case "com.belraren.gen.classes.ButtonGroup":
                return new ButtonGroup();
            case "com.belraren.gen.classes.debug.EditLectionParentGroup":
                return new EditLectionParentGroup();
            case "com.belraren.gen.classes.SymbolPrintStar":
                return new SymbolPrintStar();
            case "com.belraren.gen.classes.menu.LectionMenuItem":
                return new LectionMenuItem();
            case "com.belraren.screen.test.BottomDictionaryElementsTestScreen":
                return new BottomDictionaryElementsTestScreen();
            case "com.belraren.gen.classes.InfoWhenRadical":
                return new InfoWhenRadical();
            case "com.belraren.screen.GrammaScreen":
                // GrammaScreen is created here like any other type, and the method returns it
                // without calling further methods on it. Showing, sizing or disposing of it is
                // left to whoever receives it, since this class keeps no reference to it
                // afterwards.
                return new GrammaScreen();
            case "com.belraren.screen.test.FixIssueCombineExerciseScreenTestScreen":
                return new FixIssueCombineExerciseScreenTestScreen();
            case "com.badlogic.gdx.scenes.scene2d.Prop$KeepWidthFrom":
                return new Prop.KeepWidthFrom();
            case "com.belraren.gen.classes.popup.PurchaseFreeReprintPrintExerciseConfirmationPopup":
                return new PurchaseFreeReprintPrintExerciseConfirmationPopup();
            case "com.belraren.gen.classes.bottom.DictionaryScreenFavoriteStar":
                return new DictionaryScreenFavoriteStar();
            case "com.belraren.gen.classes.popup.TTSIsNotConfiguredPopup":
                return new TTSIsNotConfiguredPopup();
            case "com.belraren.screen.ReadingPrintSheetScreen":
                return new ReadingPrintSheetScreen();
            case "com.belraren.gen.classes.menu.LectionNameGroup":
                return new LectionNameGroup();
            case "com.badlogic.gdx.scenes.scene2d.Prop$SetStageFocus":
                // Prop.SetStageFocus is built detached: no actor, stage or listener list is passed
                // to it here. Whatever it is later attached to must be wired up by the caller.
                return new Prop.SetStageFocus();
            case "com.belraren.gen.classes.drawSheet.SheetGlyphX14":
                return new SheetGlyphX14();
            case "com.belraren.screen.test.PreviewTypingExerciseScreenTestScreen":
                return new PreviewTypingExerciseScreenTestScreen();
            case "com.belraren.gen.classes.topbar.GotoGrammaScreenButton":
                return new GotoGrammaScreenButton();
            case "com.belraren.gen.classes.grammaZh.GrammaPanelZhTest":
                return new GrammaPanelZhTest();
            case "com.belraren.gen.classes.InfoWhenNoRadical":
                return new InfoWhenNoRadical();
            case "com.belraren.gen.classes.MenuTextCheckBoxL":
                return new MenuTextCheckBoxL();
            case "com.belraren.screen.BlackboardShopScreen":
                return new BlackboardShopScreen();
            case "com.badlogic.gdx.scenes.scene2d.DebugPolygonCGroup":
                return new DebugPolygonCGroup();
            case "com.belraren.screen.test.popup.popup.HanziSymbolsPresentReceivedPopupTestScreen":
                return new HanziSymbolsPresentReceivedPopupTestScreen();
            case "com.belraren.gen.classes.HskTopCornerInfo":
                return new HskTopCornerInfo();
            case "com.badlogic.gdx.scenes.scene2d.ActorPropertyChange":
                // ActorPropertyChange and AlignByActor are top-level classes in
                // com.badlogic.gdx.scenes.scene2d. They need no dollar sign in their keys, unlike
                // the Prop members from the same package.
                return new ActorPropertyChange();
            case "com.belraren.screen.test.popup.popup.TTSIsNotConfiguredPopupTestScreen":
                return new TTSIsNotConfiguredPopupTestScreen();
            case "com.belraren.gen.classes.shop.ButterflyShopItem03":
                return new ButterflyShopItem03();
            case "com.belraren.api.translators.CnEnTranslation":
                return new CnEnTranslation();
            case "common.util.xpr.core.XprVal":
                // XprVal, XprFunction and XprMathOperation from common.util.xpr.core each have a
                // separate case. A request for one receives exactly that type and never either of
                // the other two.
                return new XprVal();
            case "com.belraren.gen.classes.grammaZh.ZhGrammaItemUiFactory":
                return new ZhGrammaItemUiFactory();
            case "com.belraren.gen.classes.menu.GobletItem":
                return new GobletItem();
            case "com.belraren.gen.classes.TouchByHandHint":
                return new TouchByHandHint();
            case "com.belraren.gen.classes.SelectionStarWithNumber":
                return new SelectionStarWithNumber();
            case "com.belraren.screen.test.popup.popup.HanziFlashCardShowDictionaryWordPopupTestScreen":
                return new HanziFlashCardShowDictionaryWordPopupTestScreen();
            case "com.belraren.gen.classes.drawSheet.PrintRowLetterUi":
                return new PrintRowLetterUi();
            case "com.belraren.gen.classes.popup.PrintExerciseSymbolHowToDrawInfoPopup":
                return new PrintExerciseSymbolHowToDrawInfoPopup();
            case "com.belraren.gen.classes.drawSheet.PrintSheetFor5CharsAndWords":
                return new PrintSheetFor5CharsAndWords();
            case "com.belraren.screen.HanziScreen":
                // HanziScreen's constructor runs on whichever thread calls call. This method hands
                // nothing to another thread, so any constructor that needs a particular thread
                // depends on the caller using that thread.
                return new HanziScreen();
            case "com.belraren.gen.classes.print.PrintHistorySymbols":
                return new PrintHistorySymbols();
            case "com.belraren.screen.test.ReadingTestScreen":
                return new ReadingTestScreen();
            case "com.belraren.gen.classes.popup.ReadSentenceSelectDifficultyPopup":
                return new ReadSentenceSelectDifficultyPopup();
            case "com.badlogic.gdx.scenes.scene2d.prop.CopyVisibilityTo":
                return new CopyVisibilityTo();
            case "com.belraren.gen.classes.DictionaryFavoriteStar":
                return new DictionaryFavoriteStar();
            case "com.belraren.screen.test.TriStarsTestScreen":
                return new TriStarsTestScreen();
            case "com.belraren.screen.debug.TestUiPrintSheetPreview":
                return new TestUiPrintSheetPreview();
            case "com.belraren.screen.test.MenuLectionsListBackgroundTestScreen":
                return new MenuLectionsListBackgroundTestScreen();
            case "com.badlogic.gdx.scenes.scene2d.Prop$LimitByScreen":
                return new Prop.LimitByScreen();
            case "com.belraren.gen.classes.topbar.ResourceTopBar":
                // ResourceTopBar, ResourceAndValue and ResourceAndButterflyValue share a package
                // and a prefix but are separate cases. A request for one never returns another.
                return new ResourceTopBar();
            case "common.gdx.utils.StringBuildHelper":
                return new StringBuildHelper();
            case "com.belraren.screen.test.popup.popup.LoadingPopupTestScreen":
                return new LoadingPopupTestScreen();
            case "com.belraren.model.FontStats":
                return new FontStats();
            case "com.belraren.screen.test.popup.popup.LoadingExercisesPopupTestScreen":
                return new LoadingExercisesPopupTestScreen();
            case "com.belraren.screen.test.popup.popup.PrintSymbolsScreenIntroductionHelpPopupTestScreen":
                return new PrintSymbolsScreenIntroductionHelpPopupTestScreen();
            case "com.badlogic.gdx.graphics.g2d.GlyphLayout":
                // GlyphLayout is the libGDX text-layout class. Its no-argument constructor gives a
                // layout with no text set, so width and height stay at zero until setText is
                // called on it. It is the only entry here from com.badlogic.gdx.graphics.g2d.
                return new GlyphLayout();
            case "com.belraren.gen.classes.ResourcesValueUi":
                return new ResourcesValueUi();
            case "com.belraren.screen.DictionaryScreen":
                return new DictionaryScreen();
            case "com.belraren.screen.test.ReadingOneFrame11TestScreen":
                return new ReadingOneFrame11TestScreen();
            case "com.belraren.gen.classes.drawSheet.SheetGlyphXBase":
                // SheetGlyphXBase has its own case beside the numbered SheetGlyphX entries.
                // Because this line uses new, SheetGlyphXBase is a concrete class, and asking for
                // it returns that class itself, never one of the numbered ones.
                return new SheetGlyphXBase();
            case "com.belraren.screen.test.ReadingOneFrame6TestScreen":
                return new ReadingOneFrame6TestScreen();
            case "com.belraren.gen.classes.popup.FirstSymbolsReceivedSuggestToPrintPopup":
                return new FirstSymbolsReceivedSuggestToPrintPopup();
            case "com.belraren.gen.classes.popup.HanziSymbolsPresentReceivedPopup":
                return new HanziSymbolsPresentReceivedPopup();
            case "com.belraren.gen.classes.dictionary.DictionaryList2Class":
                return new DictionaryList2Class();
            case "com.belraren.gen.classes.bottom.TranslationSymbolAndData":
                return new TranslationSymbolAndData();
            case "com.belraren.gen.classes.editor.LoadLectionParentGroup":
                return new LoadLectionParentGroup();
            case "com.belraren.gen.classes.smallSymbols.ReadingSymbolAndPinyinMediumSizeSetWord":
                return new ReadingSymbolAndPinyinMediumSizeSetWord();
            case "com.belraren.gen.classes.stats.StatisticOfDictionaryWordUI":
                return new StatisticOfDictionaryWordUI();
            case "com.belraren.gen.classes.MenuTextCheckBoxLTextSize":
                return new MenuTextCheckBoxLTextSize();
            case "com.belraren.screen.test.TypePinyinMakeSentenceFrameTestScreen":
                return new TypePinyinMakeSentenceFrameTestScreen();
            case "com.belraren.gen.classes.MenuOnOffToggle":
                return new MenuOnOffToggle();
            case "com.belraren.gen.classes.topbar.TopBarComponent":
                // TopBarComponent and TopMenuButton come from com.belraren.gen.classes.topbar.
                // Each is created independently, so two calls for TopBarComponent yield two
                // objects that share nothing through this factory.
                return new TopBarComponent();
            case "com.belraren.screen.test.PrintSymbolsTestScreen":
                return new PrintSymbolsTestScreen();
            case "com.belraren.gen.classes.drawSheet.ScreenWaterMark":
                return new ScreenWaterMark();
            case "com.belraren.gen.classes.HanziBookTabItem":
                return new HanziBookTabItem();
            case "com.belraren.gen.classes.PrintSheetHistoryScreenWoodSymbol":
                return new PrintSheetHistoryScreenWoodSymbol();
            case "com.belraren.screen.test.TEST_PRINT_SHEET_OtherPinyinTestScreen":
                return new TEST_PRINT_SHEET_OtherPinyinTestScreen();
            case "common.gdx.utils.StringBuildHelper$ThreadLocalStringBuilder":
                // StringBuildHelper and its nested ThreadLocalStringBuilder are two separate
                // entries, so passing the outer Class never returns the nested type. The nested
                // one is built with a bare new, which shows it is a static member type.
                return new StringBuildHelper.ThreadLocalStringBuilder();
            case "com.belraren.gen.classes.drawSheet.SheetGlyphX6":
                return new SheetGlyphX6();
            case "com.belraren.gen.classes.HanziScreenWoodSymbol":
                return new HanziScreenWoodSymbol();
            case "com.belraren.screen.test.PaintSharByShaderColorTestScreen":
                return new PaintSharByShaderColorTestScreen();
            case "com.belraren.screen.test.ZhGrammaGroupAllGrammaOpenElementsTestScreen":
                return new ZhGrammaGroupAllGrammaOpenElementsTestScreen();
            case "com.belraren.gen.classes.keyboard.EnterTextComponent":
                return new EnterTextComponent();
            case "com.belraren.gen.classes.HanziRadicalInfoPicto":
                return new HanziRadicalInfoPicto();
            case "com.belraren.gen.classes.black.BlackBoardShopSymbol03":
                return new BlackBoardShopSymbol03();
            case "com.belraren.model.HskWordsData":
                // HskWordsData, ZhSymbolsData and RadicalData from com.belraren.model each come
                // back with only what their constructors set. Nothing is read from a file or asset
                // by this method; any such loading happens elsewhere.
                return new HskWordsData();
            case "com.belraren.screen.AbstractReadingScreen":
                // Despite its name, AbstractReadingScreen is built with new here, which compiles
                // only if the class is not declared abstract. Making it abstract would turn this
                // line into a compile error, and the class could no longer be created through this
                // factory.
                return new AbstractReadingScreen();
            case "com.belraren.screen.test.popup.popup.UnexpectedErrorPopupTestScreen":
                return new UnexpectedErrorPopupTestScreen();
            case "com.belraren.gen.classes.grammaZh.GrammaPanelZh":
                return new GrammaPanelZh();
            case "com.belraren.gen.classes.sync.RestoreProfileDataUi":
                return new RestoreProfileDataUi();
            case "com.belraren.screen.test.popup.popup.PurchaseFreeReprintPrintExerciseConfirmationPopupTestScreen":
                return new PurchaseFreeReprintPrintExerciseConfirmationPopupTestScreen();
            case "com.belraren.gen.classes.keyboard.TypePinyinMakeSentenceFrame":
                return new TypePinyinMakeSentenceFrame();
            case "com.belraren.screen.test.HanziWoodSymbolTestScreen":
                return new HanziWoodSymbolTestScreen();
            case "com.belraren.gen.classes.HanziFlashCardWordDictionaryPart":
                return new HanziFlashCardWordDictionaryPart();
            case "com.badlogic.gdx.scenes.scene2d.ui.CImage":
                // CImage, CImageTest, ShaderClipAngleCImage and TwoCImage each have a separate
                // case, even where names contain CImage. A request for CImage never returns one of
                // the others, and any type derived from CImage still needs its own literal.
                return new CImage();
            case "com.badlogic.gdx.scenes.scene2d.prop.RefreshTextValueForIntState":
                return new RefreshTextValueForIntState();
            case "com.belraren.screen.test.ZhGrammaGroupElementTestScreen":
                return new ZhGrammaGroupElementTestScreen();
            case "com.belraren.gen.classes.bottom.DictionaryTranslationSymbolAndData":
                return new DictionaryTranslationSymbolAndData();
            case "com.belraren.gen.classes.popup.ExercisesSelectDifficultyPopup":
                return new ExercisesSelectDifficultyPopup();
            case "com.belraren.screen.debug.TestGifSymbolsPreviewScreen":
                return new TestGifSymbolsPreviewScreen();
            case "com.belraren.screen.test.popup.popup.SettingsPopupTestScreen":
                return new SettingsPopupTestScreen();
            case "com.belraren.gen.classes.grammaZh.GrammaPanelAnimZh":
                return new GrammaPanelAnimZh();
            case "com.belraren.model.pojo.LectionSettingsMaintainceSettings":
                // LectionSettingsMaintainceSettings sits in com.belraren.model.pojo, while
                // LectionSettings sits in com.belraren.model. The spelling Maintaince must match
                // the declared name character for character, or the branch is never taken.
                return new LectionSettingsMaintainceSettings();
            case "com.belraren.screen.test.CombineSentenceFromWords3TestScreen":
                return new CombineSentenceFromWords3TestScreen();
            case "com.belraren.screen.test.TypePinyinMakeSentenceFrameHugeSentence4TestScreen":
                return new TypePinyinMakeSentenceFrameHugeSentence4TestScreen();
            case "com.belraren.screen.test.TypePinyinMakeSentenceFrameHugeSentence10TestScreen":
                return new TypePinyinMakeSentenceFrameHugeSentence10TestScreen();
            case "com.badlogic.gdx.scenes.scene2d.AlignByActor":
                return new AlignByActor();
            case "com.belraren.gen.classes.keyboard.KeyboardDeleteButton":
                return new KeyboardDeleteButton();
            case "com.belraren.gen.classes.stats.ReadSentenceExercisesStatisticUI":
                return new ReadSentenceExercisesStatisticUI();
            case "com.belraren.gen.classes.popup.RestoreDataSelectNewProfileConfirmationPopup":
                return new RestoreDataSelectNewProfileConfirmationPopup();
            case "com.belraren.gen.classes.drawSheet.SheetGlyphX16":
                // Three entries start with SheetGlyphX16: SheetGlyphX16, SheetGlyphX16BottomHint
                // and SheetGlyphX16TestScreen. String equality means the shortest name never
                // captures the longer ones, so each request returns exactly the class named.
                return new SheetGlyphX16();
            case "com.belraren.screen.test.popup.popup.ExercisesSelectDifficultyPopupTestScreen":
                return new ExercisesSelectDifficultyPopupTestScreen();
            case "com.belraren.screen.test.popup.popup.SelectMoreSymbolsToPrintPopupTestScreen":
                return new SelectMoreSymbolsToPrintPopupTestScreen();
            case "com.belraren.gen.classes.editor.LoadLectionNameView":
                return new LoadLectionNameView();
            case "com.belraren.gen.classes.HanziFlashCardWordDictionaryTopPart":
                return new HanziFlashCardWordDictionaryTopPart();
            case "com.belraren.gen.classes.bottom.BottomChineseWordTranslationItemView":
                return new BottomChineseWordTranslationItemView();
            case "com.belraren.gen.classes.topbar.DictionaryFilterMenuButton":
                return new DictionaryFilterMenuButton();
            case "com.belraren.gen.classes.HanziBooksTab":
                return new HanziBooksTab();
            case "com.belraren.gen.classes.drawSheet.SheetGlyphCharacter":
                return new SheetGlyphCharacter();
            case "com.belraren.gen.classes.popup.AboutPrintHistoryScreenHelpPopup":
                return new AboutPrintHistoryScreenHelpPopup();
            case "com.belraren.screen.ui.components.debug.EditReflectionObject":
                return new EditReflectionObject();
            case "com.belraren.gen.classes.ToTestAlignCompoenet":
                return new ToTestAlignCompoenet();
            case "com.badlogic.gdx.scenes.scene2d.Prop$SizeExpandToBottom":
                return new Prop.SizeExpandToBottom();
            case "com.badlogic.gdx.scenes.scene2d.Prop$OnPropertyChangeRunnable":
                // The nested Prop types are spread through the switch rather than grouped. To see
                // which Prop members can be created, search for the prefix
                // com.badlogic.gdx.scenes.scene2d.Prop$; a nested type that search does not find
                // gets null.
                return new Prop.OnPropertyChangeRunnable();
            case "com.belraren.screen.MenuLectionsListPlainScreen":
                return new MenuLectionsListPlainScreen();
            case "com.belraren.gen.classes.ButterflyLectionFinishedVideoAds":
                return new ButterflyLectionFinishedVideoAds();
            case "com.belraren.gen.classes.BottomDictionaryClass":
                return new BottomDictionaryClass();
            case "com.belraren.screen.test.KeyboardTestTypePinyinMakeSentence3LinesScreen":
                return new KeyboardTestTypePinyinMakeSentence3LinesScreen();
            case "com.belraren.screen.ReadingScreenDesktop":
                // ReadingScreenDesktop and ReadingScreen are separate keys. Passing one never
                // gives the other, so a caller that picks a variant must pass that variant's Class
                // itself.
                return new ReadingScreenDesktop();
            case "com.belraren.screen.test.popup.popup.ButterflysPurchaseReceivedPopupTestScreen":
                return new ButterflysPurchaseReceivedPopupTestScreen();
            case "com.belraren.screen.test.popup.popup.ReadSentenceSelectDifficultyPopupTestScreen":
                return new ReadSentenceSelectDifficultyPopupTestScreen();
            case "com.belraren.screen.test.ForMarketScreenshotReadingExerciseScreenTestScreen":
                return new ForMarketScreenshotReadingExerciseScreenTestScreen();
            case "com.belraren.screen.test.LastPrintSymbolsTestScreen":
                return new LastPrintSymbolsTestScreen();
            case "com.belraren.gen.classes.topbar.SettingsMenuButton":
                return new SettingsMenuButton();
            case "com.belraren.screen.test.WaterMarkComponentTestScreen":
                return new WaterMarkComponentTestScreen();
            case "com.belraren.gen.classes.VerticalMenuItem":
                return new VerticalMenuItem();
            case "com.belraren.gen.classes.keyboard.EnteredSymbolModel":
                return new EnteredSymbolModel();
            case "com.belraren.gen.classes.shop.ButterflyShopItem04":
                return new ButterflyShopItem04();
            case "com.belraren.screen.test.TypePinyinMakeSentenceFrameHugeSentence5TestScreen":
                return new TypePinyinMakeSentenceFrameHugeSentence5TestScreen();
            case "com.belraren.gen.classes.keyboard.OnSelectedVisibleActorAdapter":
                return new OnSelectedVisibleActorAdapter();
            case "com.belraren.gen.classes.popup.SettingsPopup":
                return new SettingsPopup();
            case "com.belraren.screen.ReadingScreen":
                // Several names start with ReadingScreen: ReadingScreen, ReadingScreenDesktop,
                // ReadingScreenFrame and ReadingScreenUiFactory. Only this branch builds
                // ReadingScreen itself; the ReadingScreenUiFactory branch differs by returning a
                // shared object rather than a new one.
                return new ReadingScreen();
            case "com.belraren.gen.classes.smallSymbols.PrintSheetReadingSymbolAndPinyinNormalSize":
                return new PrintSheetReadingSymbolAndPinyinNormalSize();
            case "com.belraren.screen.test.PrintExerciseSymbolHowToDrawInfo2PopupTestScreen":
                return new PrintExerciseSymbolHowToDrawInfo2PopupTestScreen();
            case "com.belraren.gen.classes.MenuCheckBox":
                return new MenuCheckBox();
            case "com.belraren.gen.classes.gramma.GrammaZhSymbolSmall":
                return new GrammaZhSymbolSmall();
            case "com.belraren.screen.LoadingScreen":
                // LoadingScreen and LoadingScreen2 are separate entries. The digit is part of the
                // name, so a request for one never yields the other.
                return new LoadingScreen();
            case "com.belraren.gen.classes.popup.PurchasePrintExerciseConfirmationPopup":
                return new PurchasePrintExerciseConfirmationPopup();
            case "com.belraren.gen.classes.menu.ExercisesNameGroup":
                return new ExercisesNameGroup();
            case "com.belraren.gen.classes.debug.KeyboardShortcutsAndSentenceEditPanel":
                return new KeyboardShortcutsAndSentenceEditPanel();
            case "com.belraren.gen.classes.WoodenCubeImageClip":
                return new WoodenCubeImageClip();
            case "com.belraren.gen.classes.ReadSentenceExercisesEndFrameStatisticGroup":
                return new ReadSentenceExercisesEndFrameStatisticGroup();
            case "com.belraren.screen.test.TypePinyinMakeSentenceFrameHugeSentence3TestScreen":
                return new TypePinyinMakeSentenceFrameHugeSentence3TestScreen();
            case "com.belraren.gen.classes.EnumValueChangeUpDown":
                return new EnumValueChangeUpDown();
            case "com.belraren.model.MediaFileData":
                // MediaFileData is created empty. This method passes no path or stream, so the
                // caller must supply whatever data the object is to describe.
                return new MediaFileData();
            case "com.badlogic.gdx.scenes.scene2d.Prop$GroupRadioSelectionBehaviorListener":
                return new Prop.GroupRadioSelectionBehaviorListener();
            case "com.belraren.gen.classes.dictionary.DictionaryWordTranslationUI":
                return new DictionaryWordTranslationUI();
            case "com.belraren.gen.classes.topReading.PinyinToneImage":
                return new PinyinToneImage();
            case "com.belraren.gen.classes.TestButton":
                return new TestButton();
            case "com.belraren.gen.classes.MakeDisabledHSKGroup":
                return new MakeDisabledHSKGroup();
            case "com.badlogic.gdx.scenes.scene2d.Prop$OnRemoveClearActions":
                return new Prop.OnRemoveClearActions();
            case "com.belraren.gen.classes.TwoProgressStar":
                return new TwoProgressStar();
            case "com.badlogic.gdx.scenes.scene2d.Prop$SizeExpandToRight":
                return new Prop.SizeExpandToRight();
            case "com.belraren.screen.PrintSheetHistoryScreen":
                return new PrintSheetHistoryScreen();
            case "com.belraren.gen.classes.drawSheet.SheetGlyphX16BottomHint":
                return new SheetGlyphX16BottomHint();
            case "com.badlogic.gdx.scenes.scene2d.Prop$OnActionsClearCommonReset":
                return new Prop.OnActionsClearCommonReset();
            case "com.belraren.screen.test.PrintSymbolsDifferentRowsTestScreen":
                return new PrintSymbolsDifferentRowsTestScreen();
            case "com.belraren.gen.classes.drawSheet.UiRectangle3":
                return new UiRectangle3();
            case "com.belraren.gen.classes.topbar.ResourceAndButterflyValue":
                return new ResourceAndButterflyValue();
            case "com.belraren.gen.classes.drawSheet.PrintRowWithPrintChar":
                return new PrintRowWithPrintChar();
            case "com.belraren.screen.test.popup.popup.TTSServiceNotInstalledPopupTestScreen":
                // TTSServiceNotInstalledPopupTestScreen and TTSServiceNotInstalledPopup are
                // distinct cases in different packages. Building the first does not build the
                // second through this method; whatever the first's constructor creates happens
                // inside that constructor, not here.
                return new TTSServiceNotInstalledPopupTestScreen();
            case "com.belraren.gen.classes.popup.CollectSymbolWithPricePopup":
                return new CollectSymbolWithPricePopup();
            case "com.belraren.gen.classes.bottom.UserSelectedWordTriStars":
                return new UserSelectedWordTriStars();
            case "com.belraren.gen.classes.ContentCompactViewSelection2":
                return new ContentCompactViewSelection2();
            case "com.badlogic.gdx.scenes.scene2d.ui.CTextArea":
                // CTextField and CTextArea have separate cases from the same package. Each
                // returned object carries only its constructor's state, so text, style and
                // listeners must be set by the caller.
                return new CTextArea();
            case "com.badlogic.gdx.scenes.scene2d.prop.CopyWidthTo":
                return new CopyWidthTo();
            case "com.belraren.model.symbolStatistic.DictionaryWordStatistics":
                return new DictionaryWordStatistics();
            case "com.belraren.gen.classes.HanziSymbolSelectToQuickPrint":
                return new HanziSymbolSelectToQuickPrint();
            case "com.belraren.gen.classes.GroupBorder":
                return new GroupBorder();
            case "com.belraren.gen.classes.black.BlackBoardShopSymbol04":
                return new BlackBoardShopSymbol04();
            case "com.belraren.screen.editor.AllSetGrammaTextEditorScreen":
                return new AllSetGrammaTextEditorScreen();
            case "com.belraren.screen.test.TestFirstLectionReadingCompleteBotScreen":
                return new TestFirstLectionReadingCompleteBotScreen();
            case "com.belraren.gen.classes.popup.UnexpectedErrorPopup":
                return new UnexpectedErrorPopup();
            case "com.belraren.gen.classes.ClassifiersUI2":
                return new ClassifiersUI2();
            case "com.belraren.gen.classes.keyboard.KeyboardPanel":
                return new KeyboardPanel();
            case "com.belraren.gen.classes.topbar.TopMenuButton":
                return new TopMenuButton();
            case "com.belraren.gen.classes.EditLectionSettingsFrame":
                return new EditLectionSettingsFrame();
            case "com.belraren.gen.classes.drawSheet.PrintDictionaryWordWithMissingLetterUi":
                return new PrintDictionaryWordWithMissingLetterUi();
            case "com.belraren.Holder":
                // Holder is generic and built with the diamond, so the object has no element type
                // at run time. Whatever the caller stores in it later is checked only where values
                // are cast back out.
                return new Holder<>();
            case "com.belraren.gen.classes.OptionsGroup":
                return new OptionsGroup();
            case "com.badlogic.gdx.scenes.scene2d.ui.TwoImageSelection":
                return new TwoImageSelection();
            case "com.belraren.gen.classes.drawSheet.PrintRow":
                return new PrintRow();
            case "com.belraren.gen.classes.topbar.ScreenCapture":
                return new ScreenCapture();
            case "com.belraren.gen.classes.popup.FirstPrintSheetToPrintExerciseConfirmationPopup":
                return new FirstPrintSheetToPrintExerciseConfirmationPopup();
            case "com.belraren.gen.classes.SentenceFullInfoPopupBottomDictionaryClass":
                // SentenceFullInfoPopupBottomDictionaryClass contains BottomDictionaryClass as a
                // suffix, yet the two are separate cases. Exact matching means neither request
                // returns the other's type.
                return new SentenceFullInfoPopupBottomDictionaryClass();
            case "com.belraren.screen.test.ForMarketScreenshotTypingExerciseScreenTestScreen":
                return new ForMarketScreenshotTypingExerciseScreenTestScreen();
            case "com.belraren.gen.classes.smallSymbols.PrintSheetReadingSymbolAndPinyinNormal2xSizeDictionaryWord":
                return new PrintSheetReadingSymbolAndPinyinNormal2xSizeDictionaryWord();
            case "com.belraren.gen.classes.bottom.TranslationOneMeaning":
                return new TranslationOneMeaning();
            case "com.belraren.gen.classes.RadioButton":
                return new RadioButton();
            case "com.belraren.gen.classes.keyboard.actionModel.EditorCharEnterKeyboardTypePinyinActionModel":
                return new EditorCharEnterKeyboardTypePinyinActionModel();
            case "com.belraren.screen.MenuLectionsListScreen":
                return new MenuLectionsListScreen();
            case "com.belraren.gen.classes.popup.TTSServiceNotInstalledPopup":
                return new TTSServiceNotInstalledPopup();
            case "com.belraren.gen.classes.ResourcesValueHugeUi":
                return new ResourcesValueHugeUi();
            case "com.belraren.gen.classes.popup.GrammaSentenceFullInfoPopup":
                return new GrammaSentenceFullInfoPopup();
            case "com.belraren.gen.classes.LectionMenuItemOld":
                return new LectionMenuItemOld();
            case "com.belraren.gen.classes.topbar.TopHintMessage":
                return new TopHintMessage();
            case "com.belraren.screen.test.KeyboardTypePinyinMakeSentenceTestScreen":
                return new KeyboardTypePinyinMakeSentenceTestScreen();
            case "com.belraren.screen.test.popup.popup.CollectSymbolWithPricePopupTestScreen":
                return new CollectSymbolWithPricePopupTestScreen();
            case "com.badlogic.gdx.scenes.ui.shader.TwoCImage":
                // TwoCImage's literal names com.badlogic.gdx.scenes.ui.shader, a package without
                // the scene2d segment that most badlogic entries have. The literal follows the
                // package the class declares, so copying the prefix from a neighbouring case would
                // break the match without any warning.
                return new TwoCImage();
            case "com.belraren.gen.classes.keyboard.ChineseKeyboardVariant":
                return new ChineseKeyboardVariant();
            case "com.belraren.gen.classes.shop.ShopPriceGroupRightAligned":
                return new ShopPriceGroupRightAligned();
            case "com.belraren.screen.test.popup.popup.CollectSymbolMissingCharacterTestPopupTestScreen":
                return new CollectSymbolMissingCharacterTestPopupTestScreen();
            case "com.belraren.gen.classes.HorisontalProgress":
                return new HorisontalProgress();
            case "com.belraren.gen.classes.keyboard.KeyboardEnterButton":
                return new KeyboardEnterButton();
            case "com.belraren.gen.classes.RadicalWithNumberSmallInfo":
                return new RadicalWithNumberSmallInfo();
            case "common.codemodel.JCodeModelHelper":
                // JCodeModelHelper from common.codemodel is built only when a caller passes
                // JCodeModelHelper.class. Its constructor runs at that moment and at no other
                // point in this class.
                return new JCodeModelHelper();
            case "com.belraren.gen.classes.ResourcesValueHanziUi":
                return new ResourcesValueHanziUi();
            case "com.belraren.gen.classes.topReading.DictionaryWordToSentenceTransformFactory":
                // This branch returns the object stored in
                // DictionaryWordToSentenceTransformFactory.instance at the moment of the call. Two
                // calls therefore return the identical object as long as that field is not
                // reassigned in between, so a == b holds for such a pair, unlike for every branch
                // that uses new.
                return DictionaryWordToSentenceTransformFactory.instance;
            case "com.belraren.gen.classes.NoTextPopupBg":
                return new NoTextPopupBg();
            case "com.belraren.gen.classes.combine.CombineSentenceFromWordsFrame":
                return new CombineSentenceFromWordsFrame();
            case "com.belraren.gen.classes.shop.ButterflyShopItemWithVideoAds":
                return new ButterflyShopItemWithVideoAds();
            case "com.belraren.screen.ui.components.ContentCompactViewSelection":
                // ContentCompactViewSelection comes from com.belraren.screen.ui.components, while
                // ContentCompactViewSelection2 comes from com.belraren.gen.classes. The suffix and
                // the package both differ, and each literal carries its own full path.
                return new ContentCompactViewSelection();
            case "com.belraren.gen.classes.ReadingPrintSheetComponentSmall":
                return new ReadingPrintSheetComponentSmall();
            case "common.util.xpr.core.XprMathOperation":
                return new XprMathOperation();
            case "com.belraren.screen.test.PrintSheetReadingSymbolAndPinyinNormal2xSizeDictionaryWordTestScreen":
                return new PrintSheetReadingSymbolAndPinyinNormal2xSizeDictionaryWordTestScreen();
            case "com.belraren.screen.test.popup.popup.CollectSymbolFreePricePopupTestScreen":
                return new CollectSymbolFreePricePopupTestScreen();
            case "com.belraren.gen.classes.CollectSymbolsPrintExercisesAds":
                return new CollectSymbolsPrintExercisesAds();
            case "com.belraren.screen.test.CombineSentenceFromWords2TestScreen":
                return new CombineSentenceFromWords2TestScreen();
            case "com.belraren.model.symbolStatistic.LectionStatistics":
                return new LectionStatistics();
            case "com.badlogic.gdx.scenes.scene2d.ui.ShaderClipAngleCImage":
                return new ShaderClipAngleCImage();
            case "com.soldelor.image.reader.GifHeader":
                // GifHeader and GIFFrame come from com.soldelor.image. Their literals keep the
                // exact case of their simple names, because the comparison is case-sensitive:
                // "com.soldelor.image.gif.GifFrame" would not match the GIFFrame case.
                return new GifHeader();
            case "com.belraren.screen.test.TrainSymbolPartUiTestScreen":
                return new TrainSymbolPartUiTestScreen();
            case "com.belraren.gen.classes.drawSheet.WaterMarkComponent":
                return new WaterMarkComponent();
            case "com.belraren.gen.classes.drawSheet.FontTestComponent":
                return new FontTestComponent();
            case "com.belraren.gen.classes.BottomDictionaryAttentionWave":
                return new BottomDictionaryAttentionWave();
            case "com.badlogic.gdx.utils.load.RegionEx":
                // RegionEx and PageEx from com.badlogic.gdx.utils.load each have a case. They are
                // returned holding only what their no-argument constructors set, so any loading
                // that fills them happens after this call returns.
                return new RegionEx();
            case "com.belraren.gen.classes.popup.LoadingExercisesPopup":
                return new LoadingExercisesPopup();
            case "com.belraren.screen.test.SheetGlyphX16TestScreen":
                return new SheetGlyphX16TestScreen();
            case "com.belraren.screen.ui.components.GifImageNoBG":
                return new GifImageNoBG();
            case "com.belraren.gen.classes.popup.FirstThreeSymbolsReceivedPopup":
                return new FirstThreeSymbolsReceivedPopup();
            case "com.belraren.gen.classes.button.FinishButton":
                return new FinishButton();
            case "com.belraren.gen.classes.smallSymbols.ReadingSymbolAndPinyinMediumSize":
                return new ReadingSymbolAndPinyinMediumSize();
            case "com.belraren.gen.classes.ReadingPrintSheetComponentForHskWords":
                return new ReadingPrintSheetComponentForHskWords();
            case "com.belraren.model.DictionaryWord":
                // DictionaryWord has this case, while classes whose names contain DictionaryWord,
                // such as DictionaryWordStatistics and DictionaryWordTranslationUI, have their
                // own. The exact comparison keeps them apart.
                return new DictionaryWord();
            case "com.belraren.api.AdsSourceApi":
                // AdsSourceApi and CnEnTranslation come from com.belraren.api and
                // com.belraren.api.translators. Each is built fresh per call, so a caller that
                // needs one long-lived object of either type must hold on to the first one it
                // receives.
                return new AdsSourceApi();
            case "com.belraren.gen.classes.drawSheet.UiRectangle1":
                return new UiRectangle1();
            case "com.badlogic.gdx.scenes.scene2d.Prop$KeepChildrenOnCenterXListener":
                return new Prop.KeepChildrenOnCenterXListener();
            case "com.belraren.gen.classes.MediumButtonWithPriceAutoSize":
                return new MediumButtonWithPriceAutoSize();
            case "com.belraren.gen.classes.popup.StartFlashCardGamePopup":
                return new StartFlashCardGamePopup();
            case "com.belraren.gen.classes.drawSheet.TrainSymbolPartUi":
                return new TrainSymbolPartUi();
            case "com.belraren.gen.classes.popup.ButterflysVideoAdsRewardReceivedPopup":
                return new ButterflysVideoAdsRewardReceivedPopup();
            case "com.badlogic.gdx.scenes.scene2d.PolygonCGroup":
                // PolygonCGroup and DebugPolygonCGroup are keyed separately. Asking for one never
                // yields the other, in either direction.
                return new PolygonCGroup();
            case "com.badlogic.gdx.scenes.scene2d.Prop$ImageSetSizeToFit":
                return new Prop.ImageSetSizeToFit();
            case "com.belraren.gen.classes.MenuRadioButtonLTextSize":
                return new MenuRadioButtonLTextSize();
            case "com.belraren.screen.DictionaryWithUiKeyboardScreen":
                return new DictionaryWithUiKeyboardScreen();
            case "com.belraren.gen.classes.menu.Price":
                return new Price();
            case "common.util.xpr.core.XprFunction":
                return new XprFunction();
            case "com.belraren.gen.classes.bottom.ReadingBottomDictionaryFavoriteStar":
                return new ReadingBottomDictionaryFavoriteStar();
            case "com.belraren.screen.test.TestImageSaveScreen":
                return new TestImageSaveScreen();
            case "com.belraren.gen.classes.shop.ButterflyShopItem02":
                return new ButterflyShopItem02();
            case "com.belraren.gen.classes.grammaZh.GrammaTextTopicZh":
                return new GrammaTextTopicZh();
            case "com.belraren.gen.classes.RadicalSmallInfo":
                return new RadicalSmallInfo();
            case "com.belraren.gen.classes.ClassifiersUI":
                return new ClassifiersUI();
            case "com.belraren.screen.test.popup.popup.FlashCardGameFinishStatisticPopupTestScreen":
                return new FlashCardGameFinishStatisticPopupTestScreen();
            case "com.belraren.screen.test.FixIssueTypingExerciseScreenTestScreen":
                return new FixIssueTypingExerciseScreenTestScreen();
            case "com.belraren.screen.test.popup.popup.FlashCardSmallPopupTestScreen":
                return new FlashCardSmallPopupTestScreen();
            case "com.belraren.gen.classes.gramma.GrammaTextSentence":
                return new GrammaTextSentence();
            case "com.belraren.screen.test.popup.popup.FirstSymbolsReceivedSuggestToPrintPopupTestScreen":
                return new FirstSymbolsReceivedSuggestToPrintPopupTestScreen();
            case "com.belraren.gen.classes.ButtonRePrintForFreeSheet":
                return new ButtonRePrintForFreeSheet();
            case "com.belraren.screen.test.PreviewScreenshotCombineExerciseScreenTestScreen":
                return new PreviewScreenshotCombineExerciseScreenTestScreen();
            case "com.belraren.gen.classes.smallSymbols.PrintSheetSmallReadingSymbolAndPinyin":
                return new PrintSheetSmallReadingSymbolAndPinyin();
            case "com.belraren.gen.classes.topReading.TopReadingPinyinFrame":
                return new TopReadingPinyinFrame();
            case "com.belraren.gen.classes.drawSheet.SheetGlyphX12":
                return new SheetGlyphX12();
            case "com.belraren.screen.test.popup.popup.AddButterflysPopupTestScreen":
                return new AddButterflysPopupTestScreen();
            case "com.badlogic.gdx.model.KerningPair":
                // KerningPair's literal uses com.badlogic.gdx.model, matching its import. The
                // switch takes the package only from the literal, so the import line and this
                // string must change together whenever the class moves.
                return new KerningPair();
            case "com.belraren.screen.test.popup.popup.AboutPrintHistoryScreenHelpPopupTestScreen":
                return new AboutPrintHistoryScreenHelpPopupTestScreen();
            case "com.belraren.screen.test.GrammaPointDataElementTestScreen":
                return new GrammaPointDataElementTestScreen();
            case "com.belraren.control.ButtonUiStateAadpterModule":
                // ButtonUiStateAadpterModule, from com.belraren.control, keeps its declared
                // spelling Aadpter in the literal. Writing Adapter here would compile but never
                // match.
                return new ButtonUiStateAadpterModule();
            case "com.belraren.screen.editor.ContentCompactView2EditorScreen":
                return new ContentCompactView2EditorScreen();
            case "com.belraren.gen.classes.menu.MenuBackgroundClipedImage":
                return new MenuBackgroundClipedImage();
            case "com.belraren.screen.test.GifPreviewFromDictionaryWordsSymbolPartsTestScreen":
                return new GifPreviewFromDictionaryWordsSymbolPartsTestScreen();
            case "com.belraren.gen.classes.keyboard.EnteredCorrectSymbolMediumSize":
                return new EnteredCorrectSymbolMediumSize();
            case "com.belraren.screen.ui.components.lectionSettings.ParentFolderMenuModel":
                return new ParentFolderMenuModel();
            case "com.belraren.gen.classes.QuickPrintPanel":
                return new QuickPrintPanel();
            case "com.belraren.screen.test.GifSymbolsPreviewDesktopFullScreenTestScreen":
                return new GifSymbolsPreviewDesktopFullScreenTestScreen();
            case "com.belraren.gen.classes.keyboard.KeyboardButtonDone":
                return new KeyboardButtonDone();
            case "com.belraren.screen.test.AlignComponentsTestScreen":
                return new AlignComponentsTestScreen();
            case "com.belraren.model.symbolStatistic.ApplicationPlayerStatistics":
                // ApplicationPlayerStatistics is one of the nine symbolStatistic classes listed.
                // Like the others, it comes back as a new object unconnected to any earlier one,
                // so statistics kept elsewhere are not loaded into it by this call.
                return new ApplicationPlayerStatistics();
            case "com.belraren.gen.classes.popup.RestoreDataDetectedSelectNewOrExistedPopup":
                return new RestoreDataDetectedSelectNewOrExistedPopup();
            case "com.belraren.gen.classes.topbar.CaptureTopHintText":
                return new CaptureTopHintText();
            case "com.badlogic.gdx.scenes.scene2d.prop.ApplySizeChangeTo":
                // ApplySizeChangeTo, CopyWidthTo and CopyHeightTo are top-level classes in the
                // prop package, while CopySizeTo and CopyColorTo are nested in Prop. The two kinds
                // differ in key format: a dot before a top-level class in the prop package, and a
                // dollar sign after Prop for the nested types.
                return new ApplySizeChangeTo();
            case "com.belraren.screen.ui.components.debug.components.SentencePreview":
                return new SentencePreview();
            case "com.belraren.gen.classes.flashcards.FlashCardRatingStars":
                return new FlashCardRatingStars();
            case "com.belraren.gen.classes.ReadingPrintSheetComponent":
                return new ReadingPrintSheetComponent();
            case "com.belraren.gen.classes.gramma.GrammaZhSentence":
                return new GrammaZhSentence();
            case "com.belraren.gen.classes.popup.RestartAppPopup":
                return new RestartAppPopup();
            case "com.belraren.gen.classes.HSKWordsCountInfo":
                return new HSKWordsCountInfo();
            case "com.belraren.gen.classes.black.BlackboardSymbolsPanel":
                return new BlackboardSymbolsPanel();
            case "com.belraren.screen.test.popup.popup.RestartAppPopupTestScreen":
                return new RestartAppPopupTestScreen();
            case "com.soldelor.image.gif.GIFFrame":
                return new GIFFrame();
            case "com.belraren.screen.test.LectionCompletedFrameTestScreen":
                return new LectionCompletedFrameTestScreen();
            case "com.belraren.gen.classes.menu.ReadCountStars":
                return new ReadCountStars();
            case "com.belraren.gen.classes.keyboard.EnterDictionaryTextKeyboard":
                return new EnterDictionaryTextKeyboard();
            case "com.belraren.gen.classes.PrensentSymbolsButton":
                return new PrensentSymbolsButton();
            case "com.belraren.gen.classes.ReadingDebugInfo":
                return new ReadingDebugInfo();
            case "com.belraren.gen.classes.black.BlackBoardShopSymbol02":
                return new BlackBoardShopSymbol02();
            case "com.belraren.gen.classes.MenuRadioButton":
                return new MenuRadioButton();
            case "com.belraren.gen.classes.drawSheet.SheetGlyphX8":
                return new SheetGlyphX8();
            case "common.gdx.utils.ByListIndexComparator":
                // ByListIndexComparator and ByListIndexComparatorReversed have separate cases, so
                // asking for the plain one never returns the reversed one. Both are built with the
                // diamond, so the caller picks the element type through its cast, and the compiler
                // cannot confirm it.
                return new ByListIndexComparator<>();
            case "com.belraren.gen.classes.smallSymbols.ReadingSymbolAndPinyin":
                return new ReadingSymbolAndPinyin();
            case "com.belraren.gen.classes.FloatValueChangeUpDown":
                return new FloatValueChangeUpDown();
            case "com.belraren.gen.classes.combine.CombineWordsActionModel":
                return new CombineWordsActionModel();
            case "com.belraren.screen.test.TypePinyinMakeSentenceFrameHugeSentence8TestScreen":
                return new TypePinyinMakeSentenceFrameHugeSentence8TestScreen();
            case "com.belraren.screen.test.TypePinyinMakeSentenceFrameHugeSentenceTestScreen":
                return new TypePinyinMakeSentenceFrameHugeSentenceTestScreen();
            case "com.belraren.gen.classes.popup.CollectSymbolMissingCharacterTestPopup":
                return new CollectSymbolMissingCharacterTestPopup();
            case "com.belraren.screen.EDITOR_LectionsAddEditor":
                return new EDITOR_LectionsAddEditor();
            case "com.belraren.screen.test.popup.popup.FlashCardExtraSmallPopupTestScreen":
                return new FlashCardExtraSmallPopupTestScreen();
            case "com.belraren.gen.classes.WellDoneFrame":
                return new WellDoneFrame();
            case "com.belraren.screen.ExercisesScreen":
                // ExercisesScreen is built only when its exact name is passed. The many names
                // under com.belraren.screen.test that mention exercises are separate keys and
                // never resolve to this class.
                return new ExercisesScreen();
            case "com.belraren.screen.test.ReadingOneFrame3TestScreen":
                return new ReadingOneFrame3TestScreen();
            case "com.badlogic.gdx.scenes.scene2d.Prop$VisibleOnImageSet":
                return new Prop.VisibleOnImageSet();
            case "com.belraren.gen.classes.DictionaryFontsLibrary":
                return new DictionaryFontsLibrary();
            case "com.belraren.screen.test.VerticalMenuTestScreen":
                return new VerticalMenuTestScreen();
            case "com.belraren.gen.classes.drawSheet.SheetGlyphX7":
                return new SheetGlyphX7();
            case "com.belraren.gen.classes.elements.PopupSphereElement":
                return new PopupSphereElement();
            case "com.belraren.gen.classes.drawSheet.PrintRowCreationDateUiX16":
                return new PrintRowCreationDateUiX16();
            case "com.belraren.screen.test.popup.popup.FirstPrintSheetToPrintExerciseConfirmationPopupTestScreen":
                return new FirstPrintSheetToPrintExerciseConfirmationPopupTestScreen();
            case "com.belraren.gen.classes.popup.PurchaseSymbolFromBlackboardScreenWithPricePopup":
                return new PurchaseSymbolFromBlackboardScreenWithPricePopup();
            case "com.belraren.gen.classes.topbar.DebugBottomBar":
                return new DebugBottomBar();
            case "com.belraren.screen.test.ReadingOneFrameTestScreen":
                return new ReadingOneFrameTestScreen();
            case "com.badlogic.gdx.scenes.scene2d.Prop$Origin":
                // Prop.Origin is keyed as Prop$Origin. A top-level class named Origin in the same
                // package would have the name com.badlogic.gdx.scenes.scene2d.Origin, a different
                // key, so the two could never be confused here.
                return new Prop.Origin();
            case "com.belraren.screen.ReadingHSK12PrintSheetScreen":
                return new ReadingHSK12PrintSheetScreen();
            case "com.belraren.gen.classes.menu.ExercisesMenuItem":
                return new ExercisesMenuItem();
            case "com.belraren.screen.ui.components.GifImage":
                return new GifImage();
            case "com.belraren.screen.test.GrammarPanelCatpureTextTestScreen":
                return new GrammarPanelCatpureTextTestScreen();
            case "com.belraren.screen.test.GifPreviewRadicalsTestScreen":
                return new GifPreviewRadicalsTestScreen();
            case "com.belraren.model.Sentence":
                // Sentence is built empty. The only branch that passes data into a constructor is
                // the Hboolean one, so any content a Sentence needs must be set by the caller
                // after it comes back.
                return new Sentence();
            case "com.belraren.screen.debug.EDITOR_TestFontsSaveInitialCharOffsetTableScreen":
                return new EDITOR_TestFontsSaveInitialCharOffsetTableScreen();
            case "com.belraren.model.GlyphFixData":
                return new GlyphFixData();
            case "com.belraren.gen.classes.dictionary.DictionaryEnterTextKeyboard":
                return new DictionaryEnterTextKeyboard();
            case "com.belraren.gen.classes.ButtonAddMoreSymbolsToPrintSheet":
                return new ButtonAddMoreSymbolsToPrintSheet();
            case "com.belraren.gen.classes.PrintSheetReadingSymbolAndPinyinNormal2xSizeLine":
                return new PrintSheetReadingSymbolAndPinyinNormal2xSizeLine();
            case "com.belraren.gen.classes.keyboard.KeyboardButton2":
                return new KeyboardButton2();
            case "com.belraren.screen.test.CombineSentenceFromWords4TestScreen":
                return new CombineSentenceFromWords4TestScreen();
            case "com.belraren.EnumHolder":
                // EnumHolder is built with the diamond and no Class or enum value passed in.
                // Whatever type the holder ends up carrying comes from the caller's later use, not
                // from this call.
                return new EnumHolder<>();
            case "com.belraren.gen.classes.ClassifierBottomPanel":
                return new ClassifierBottomPanel();
            case "com.belraren.gen.classes.WoodenCubeImageClip2":
                return new WoodenCubeImageClip2();
            case "com.belraren.gen.classes.ResultScreenImageGroup":
                return new ResultScreenImageGroup();
            case "com.belraren.gen.classes.grammaZh.GrammaTextStructureZh":
                return new GrammaTextStructureZh();
            case "com.belraren.gen.classes.drawSheet.BottomTranslationHint":
                return new BottomTranslationHint();
            case "com.belraren.gen.classes.SettingsOptionsGroup":
                return new SettingsOptionsGroup();
            case "com.belraren.gen.classes.drawSheet.FontCollection":
                return new FontCollection();
            case "com.belraren.gen.classes.popup.AddButterflysPopup":
                return new AddButterflysPopup();
            case "com.belraren.model.symbolStatistic.SentenceReadingStatistics":
                return new SentenceReadingStatistics();
            case "com.belraren.screen.editor.FlashCardsEditorScreen":
                return new FlashCardsEditorScreen();
            case "com.belraren.screen.test.ReadingOneFrame8TestScreen":
                return new ReadingOneFrame8TestScreen();
            case "com.belraren.gen.classes.debug.EditLectionSettings":
                return new EditLectionSettings();
            case "com.belraren.screen.test.popup.popup.PurchaseSymbolFromBlackboardScreenWithPricePopupTestScreen":
                return new PurchaseSymbolFromBlackboardScreenWithPricePopupTestScreen();
            case "com.belraren.gen.classes.keyboard.DictionaryKeyboardPanel":
                return new DictionaryKeyboardPanel();
            case "com.belraren.screen.CombineSentenceFromWordsScreen":
                return new CombineSentenceFromWordsScreen();
            case "com.belraren.screen.LoadingScreen2":
                // CombineSentenceFromWordsScreen and the four CombineSentenceFromWords test
                // screens are separate cases. A caller that passes the plain screen's Class gets
                // that class only.
                return new LoadingScreen2();
            case "com.belraren.gen.classes.ExerciesesSelectDifficultyButtonGroup":
                return new ExerciesesSelectDifficultyButtonGroup();
            case "com.belraren.gen.classes.popup.ButterflysPurchaseReceivedPopup":
                return new ButterflysPurchaseReceivedPopup();
            case "com.belraren.gen.classes.menu.LectionPickupSymbol2":
                return new LectionPickupSymbol2();
            case "com.belraren.model.FontPackSettings":
                return new FontPackSettings();
            case "com.belraren.gen.classes.MediumButtonBackground":
                // MediumButtonBackground is the only class from com.belraren.gen.classes built
                // with a diamond. Its type argument is inferred from the Object return type and
                // its declared bounds, so the caller narrows it with a cast.
                return new MediumButtonBackground<>();
            case "com.badlogic.gdx.scenes.scene2d.ui.CImageTest":
                return new CImageTest();
            case "com.belraren.gen.classes.popup.PorcessingPleaseWaitPopup":
                return new PorcessingPleaseWaitPopup();
            case "com.belraren.gen.classes.popup.LoadingPopup":
                return new LoadingPopup();
            case "com.belraren.Hboolean":
                // Hboolean is the only branch that passes an argument, the literal false, so every
                // Hboolean created here starts from that same constructor input. A caller wanting
                // a different starting value must construct it directly. If the constructor's
                // parameter list changes, this line must change with it.
                return new Hboolean(false);
            case "com.belraren.screen.test.ReadingOneFrameColorTestScreen":
                return new ReadingOneFrameColorTestScreen();
            case "com.belraren.gen.classes.topReading.ScrollSymbolsAlignAdapter":
                return new ScrollSymbolsAlignAdapter();
            case "com.belraren.gen.classes.LectionCompletedFrame":
                return new LectionCompletedFrame();
            case "com.belraren.screen.ui.components.debug.TextToSpeachPitchDebug":
                return new TextToSpeachPitchDebug();
            case "com.belraren.gen.classes.topbar.DictionaryButton":
                return new DictionaryButton();
            case "com.belraren.screen.test.TypePinyinMakeSentenceFrameHugeSentence2TestScreen":
                return new TypePinyinMakeSentenceFrameHugeSentence2TestScreen();
            case "com.belraren.gen.classes.popup.PrintSymbolsScreenIntroductionHelpPopup":
                return new PrintSymbolsScreenIntroductionHelpPopup();
            case "com.belraren.gen.classes.smallSymbols.PrintSheetReadingSymbolAndPinyinNormal2xSize":
                return new PrintSheetReadingSymbolAndPinyinNormal2xSize();
            case "com.badlogic.gdx.scenes.scene2d.prop.CopyHeightTo":
                return new CopyHeightTo();
            case "com.belraren.gen.classes.drawSheet.SheetCornerSymbol":
                return new SheetCornerSymbol();
            case "com.belraren.gen.classes.drawSheet.SheetGlyphX15":
                return new SheetGlyphX15();
            case "com.belraren.screen.ReadingPeppaPrintSheetScreen":
                return new ReadingPeppaPrintSheetScreen();
            case "com.belraren.screen.test.SheetGlyphX16BottomHintTestScreen":
                return new SheetGlyphX16BottomHintTestScreen();
            case "com.belraren.gen.classes.topbar.ReadingProgress":
                return new ReadingProgress();
            case "com.belraren.gen.classes.topbar.ResourceAndValue":
                return new ResourceAndValue();
            case "com.belraren.gen.classes.MediumButton":
                return new MediumButton();
            case "com.belraren.model.RadicalData":
                // RadicalData, HskWordsData and ZhSymbolsData share com.belraren.model, but each
                // needs its own literal. Sharing a package gives no grouping in a switch keyed on
                // full names.
                return new RadicalData();
            case "com.belraren.gen.classes.PrintSymbolPanel":
                return new PrintSymbolPanel();
            case "com.belraren.gen.classes.HanziBookTabItemSelected":
                return new HanziBookTabItemSelected();
            case "com.belraren.gen.classes.black.BlackBoardPriceGroupRightAligned":
                return new BlackBoardPriceGroupRightAligned();
            case "com.belraren.gen.classes.drawSheet.SheetGlyphX10":
                return new SheetGlyphX10();
            case "com.belraren.gen.classes.topbar.NoTTSVoicesInstalledButton":
                return new NoTTSVoicesInstalledButton();
            case "com.belraren.screen.test.TestAllScreensTestScreen":
                // TestAllScreensTestScreen is created like any other entry. This method does not
                // loop over its cases or build more than one object per call, so any creation of
                // several screens happens inside that class's own code.
                return new TestAllScreensTestScreen();
            case "com.belraren.screen.test.ForMarketScreenshotCombineExerciseScreenTestScreen":
                return new ForMarketScreenshotCombineExerciseScreenTestScreen();
            case "com.belraren.gen.classes.shop.ShopButterflysGroup":
                return new ShopButterflysGroup();
            case "com.belraren.screen.test.popup.popup.OkButtonPopupTestScreen":
                return new OkButtonPopupTestScreen();
            case "com.belraren.screen.MenuLectionGroupedListBotScreen":
                return new MenuLectionGroupedListBotScreen();
            case "com.belraren.screen.EDITOR_LectionsSelectAndLoadScreen":
                return new EDITOR_LectionsSelectAndLoadScreen();
            case "com.belraren.gen.classes.flashcards.FlashCardPopup":
                return new FlashCardPopup();
            case "com.belraren.gen.classes.gramma.DebugGlyphPreview":
                return new DebugGlyphPreview();
            case "com.belraren.screen.test.GifPreviewCorruptedSymbolsFromTextFileTestScreen":
                return new GifPreviewCorruptedSymbolsFromTextFileTestScreen();
            case "com.belraren.model.print.GetPrintSheetData":
                // GetPrintSheetData lives in com.belraren.model.print, a sub-package of
                // com.belraren.model. The literal must include the print segment, or the request
                // falls to null.
                return new GetPrintSheetData();
            case "com.belraren.screen.test.KeyboardTypePinyinMakeSentenceCustomTextLineTestScreen":
                return new KeyboardTypePinyinMakeSentenceCustomTextLineTestScreen();
            case "com.belraren.gen.classes.black.BlackBoardShopSymbol05":
                return new BlackBoardShopSymbol05();
            case "com.belraren.gen.classes.drawSheet.GifImage300":
                return new GifImage300();
            case "com.belraren.factories.MenuUiFactory":
                // MenuUiFactory.instance is read at the moment of the call. That object is shared,
                // so any state one caller leaves on it is seen by every other caller that gets it
                // here, which never happens with objects built by new.
                return MenuUiFactory.instance;
            case "com.belraren.gen.classes.keyboard.UsingPinyinEnteredText":
                return new UsingPinyinEnteredText();
            case "com.belraren.gen.classes.popup.AboutReprintPrintSheetHelpPopup":
                return new AboutReprintPrintSheetHelpPopup();
            case "com.belraren.gen.classes.drawSheet.SymbolTextLineUi":
                return new SymbolTextLineUi();
            case "com.belraren.gen.classes.black.BlackBoardShopSymbol01":
                return new BlackBoardShopSymbol01();
            case "com.belraren.screen.test.popup.popup.GrammaSentenceFullInfoPopupTestScreen":
                return new GrammaSentenceFullInfoPopupTestScreen();
            case "com.belraren.gen.classes.menu.MenuStar":
                return new MenuStar();
            case "com.belraren.screen.test.FontsTestScreen":
                return new FontsTestScreen();
            case "com.belraren.gen.classes.gramma.CaptureZhSymbol":
                return new CaptureZhSymbol();
            case "com.belraren.gen.classes.flashcards.FlashCardExtraSmallPopup":
                return new FlashCardExtraSmallPopup();
            case "com.badlogic.gdx.utils.load.PageEx":
                return new PageEx();
            case "com.belraren.gen.classes.keyboard.EnteredCorrectSymbol":
                return new EnteredCorrectSymbol();
            case "com.belraren.model.symbolStatistic.RandomSentenceStatistics":
                return new RandomSentenceStatistics();
            case "com.belraren.gen.classes.RandomSentenceExercisesEndFrameStatisticGroup":
                return new RandomSentenceExercisesEndFrameStatisticGroup();
            case "com.belraren.model.LectionSettings":
                // LectionSettings comes back as a new object each call. Two callers asking for it
                // hold separate settings objects, so changes one makes are not seen by the other
                // through this factory.
                return new LectionSettings();
            case "com.belraren.screen.test.ReadingOneFrame4TestScreen":
                return new ReadingOneFrame4TestScreen();
            case "com.belraren.screen.test.popup.popup.StartFlashCardGamePopupTestScreen":
                return new StartFlashCardGamePopupTestScreen();
            case "com.belraren.gen.classes.popup.ConfirmLectionReadPurchasePopup":
                return new ConfirmLectionReadPurchasePopup();
            case "com.belraren.factories.ReadingScreenUiFactory":
                // The four static-field branches use the literals for
                // DictionaryWordSplitToSymbolsDictionaryWordTransformFactory,
                // DictionaryWordToSentenceTransformFactory, MenuUiFactory and this
                // ReadingScreenUiFactory. A new type meant to be shared needs a branch of this
                // form, since writing new for it would give each caller a separate object.
                return ReadingScreenUiFactory.instance;
            case "com.belraren.gen.classes.smallSymbols.PrintSheetSentenceIdMark2xSize":
                return new PrintSheetSentenceIdMark2xSize();
            case "com.belraren.gen.classes.menu.MenuExercisesBackgroundClipedImage":
                return new MenuExercisesBackgroundClipedImage();
            case "com.belraren.gen.classes.shop.ButterflyShopItem05":
                return new ButterflyShopItem05();
            case "com.belraren.model.symbolStatistic.GrammaPointStatistics":
                return new GrammaPointStatistics();
            case "com.belraren.screen.test.popup.popup.FirstThreeSymbolsReceivedPopupTestScreen":
                return new FirstThreeSymbolsReceivedPopupTestScreen();
            case "com.belraren.screen.test.popup.popup.AboutReprintPrintSheetHelpPopupTestScreen":
                return new AboutReprintPrintSheetHelpPopupTestScreen();
            case "com.belraren.gen.classes.keyboard.DictionaryWordsFilter":
                return new DictionaryWordsFilter();
            case "com.badlogic.gdx.scenes.scene2d.Prop$SelectionColor":
                return new Prop.SelectionColor();
            case "com.belraren.gen.classes.shop.ButterflyShopItemVideoAdsNotAvailable":
                return new ButterflyShopItemVideoAdsNotAvailable();
            case "com.belraren.gen.classes.popup.HanziFlashCardShowDictionaryWordPopup":
                return new HanziFlashCardShowDictionaryWordPopup();
            case "com.belraren.gen.classes.menu.LectionPickupSymbol":
                return new LectionPickupSymbol();
            case "com.belraren.model.pojo.HanzidbOrg":
                // HanzidbOrg from com.belraren.model.pojo is created with no arguments. Its fields
                // hold only what its constructor and field initializers set until the caller fills
                // them.
                return new HanzidbOrg();
            case "com.belraren.screen.test.ScreenShotsFromPopupsTestScreen":
                return new ScreenShotsFromPopupsTestScreen();
            case "com.belraren.screen.test.KeyboardTypePinyinMakeSentence3LinesTestScreen":
                return new KeyboardTypePinyinMakeSentence3LinesTestScreen();
            case "com.badlogic.gdx.scenes.scene2d.Prop$CopyColorTo":
                return new Prop.CopyColorTo();
            case "com.belraren.screen.EditLectionSettingsFrameScreen":
                return new EditLectionSettingsFrameScreen();
            case "com.belraren.gen.classes.PopupBg":
                return new PopupBg();
            case "com.belraren.gen.classes.shop.AddButterflysResourcesUi":
                return new AddButterflysResourcesUi();
            case "com.belraren.screen.PreviewRadicalsScreen":
                return new PreviewRadicalsScreen();
            case "com.belraren.gen.classes.ButtonQuickSelectToPrint":
                // ButtonQuickSelectToPrint, HanziSymbolSelectToQuickPrint and QuickPrintPanel all
                // contain QuickPrint or QuickSelect, yet each needs an exact match. A request for
                // any one of them returns that class alone.
                return new ButtonQuickSelectToPrint();
            // Any Class whose name is not listed yields null instead of an exception, so
            // callers must check the result before using it.
            default:
                // Reached by anything not listed, for example String.class ("java.lang.String"),
                // int.class ("int"), an array class such as CGroup[].class
                // ("[Lcom.badlogic.gdx.scenes.scene2d.CGroup;"), the generated name of a lambda or
                // anonymous class, or a subclass of a listed class.
                return null;
        }
    }
}
