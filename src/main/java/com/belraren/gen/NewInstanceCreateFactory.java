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
 * hashCode() of one Class, and its branch builds that class with a no-argument constructor or
 * hands back a shared instance. Adding a class here takes both its import and a case whose
 * constant equals that Class's hash code. A class with no case yields null.
 */
public class NewInstanceCreateFactory implements Callable.CRP {
    /**
     * Takes a Class and returns one of three things: a new object for it, a shared INSTANCE for
     * four factory classes, or null when the hash code is not listed. The argument must be a
     * Class. Any other type fails the cast with ClassCastException, and null fails with
     * NullPointerException before any case is reached.
     */
    @Override
    public Object call(Object arg) {
        // Only the int hash is compared, so the type of the returned object is decided by the hash
        // value alone. java.lang.Class does not override hashCode, so each constant has to equal
        // the identity hash the running process gives that Class object. A value that matches no
        // constant goes to the default branch rather than raising an error. Java rejects duplicate
        // case labels, so two classes sharing a hash code cannot both be listed.
        switch (((Class) arg).hashCode()) {
            // Cases are kept in ascending numeric order of the hash. The order has no effect on
            // which branch runs, but a sorted list makes it easy to see whether a constant is
            // already taken before adding a class. Every class constructed below must keep a
            // no-argument constructor that is visible from this package. Removing or hiding it
            // stops this file from compiling.
            case 3504279:
                return new FlashCardGameFinishStatisticPopup();
            case 12908600:
                return new HanziSymbolSelectToPrint();
            case 12982024:
                return new RefreshTextValueHolder();
            case 13003072:
                return new FlashCardWordsStatisticsStatisticsRecord();
            case 16893404:
                return new TestItem();
            case 21823593:
                return new RandomSentenceExercisesStatisticInfo();
            case 23640568:
                return new FlashCardSmallPopup();
            case 25236615:
                return new OkButtonPopup();
            case 35443932:
                return new CornerDiscounFreePercent();
            case 37754365:
                return new FlashCardPopupTestScreen();
            case 39414413:
                return new PopupBgTopText();
            case 41116696:
                return new PopupStatisticRecord();
            case 49334678:
                return new ThreadApi();
            // Returns the shared INSTANCE rather than a new object. Every caller asking for this
            // class gets the same object, and any state on it is shared between them. This holds
            // for all four INSTANCE branches in this switch.
            case 62504893:
                return DictionaryWordSplitToSymbolsDictionaryWordTransformFactory.instance;
            case 69324516:
                return new FlashCardFrame();
            case 70307613:
                return new KeyboardButton3();
            // Nested types such as Prop.KeepSize are keyed by their own Class hash code, not by
            // that of the enclosing Prop class. Each nested type needs its own case.
            case 74553471:
                return new Prop.KeepSize();
            case 75135821:
                return new GrammarPointData();
            case 84465097:
                return new ExercisesCompletedFrame();
            case 84790860:
                return new CombineSentenceFromWordsTestScreen();
            case 88633522:
                return new ResourcesValueButterflyUiTestScreen();
            case 88909535:
                return new LectionAlreadyCollectedSymbol();
            case 91147932:
                return new CGroup();
            case 91623085:
                return new TouchByHandHintTestScreen();
            case 101724476:
                return new PrintSymbols13RowsTestScreen();
            case 105159843:
                return new GifPreviewSymbolPartsAndRadicalFromHanzicraftSymbolInfoTestScreen();
            case 106114913:
                return new LectionMenuItemTestScreen();
            case 109415407:
                return new ReadSentencesCompletedFrameTestScreen();
            case 114289854:
                return new MediumButtonWithPrice();
            case 119924245:
                return new ScrollBarTest();
            case 132118084:
                return new CTextField();
            case 132168568:
                return new PlatformApi();
            case 136703504:
                return new KeyboardAndTypeExercise();
            case 137513282:
                return new GotoBlackboadScreenButton();
            case 143541723:
                return new FinalFrameGoblet();
            case 160189067:
                return new HanzicraftSymbolInfo();
            case 162059703:
                return new GrammaZhSymbol();
            case 174474753:
                return new WellDoneReadingFrame();
            case 184841521:
                return new TypePinyinMakeSentenceFrameHugeSentence9TestScreen();
            case 192457634:
                return new ButterflysShopScreen();
            case 198430723:
                return new ReflectionUi();
            case 201269310:
                return new MActor();
            case 203551160:
                return new EditTextKeyboard2EditorScreen();
            case 208998064:
                return new ConfirmLectionReadPurchasePopupTestScreen();
            case 214842116:
                return new TypePinyinMakeSentenceFrameForHTMLAdapterTestScreen();
            case 219361687:
                return new ReadingSymbolAndPinyinSetWord();
            case 220000703:
                return new RadicalCapture();
            case 220663209:
                return new NoTTSServiceInstalledButton();
            case 221813342:
                return new SheetGlyphX20();
            case 224130789:
                return new Prop.AlignKeepByCenter();
            case 227754768:
                return new CornerDiscounFreePercentLeft();
            case 232839968:
                return new ResultScreenStatisticsTextGroup();
            case 234756682:
                return new PrintExerciseSymbolHowToDrawInfoPopupTestScreen();
            case 237786388:
                return new PrintHistoryTopBarButton();
            case 241147927:
                return new TwoText();
            // Unlike the factory classes that return an INSTANCE, this one is constructed anew on
            // every call, so callers never share it.
            case 241939942:
                return new KeyboardButton();
            case 244133740:
                return new EditTextKeyboard();
            case 244966907:
                return new AlignComponentsHorisontalTestScreen();
            case 245079468:
                return new ReadingOneFrameReadingSymbolAndPinyinMediumSizeTestScreen();
            case 252361418:
                return new FileTreeScreen();
            case 252715484:
                return new HowToDrawPopupDictionaryFavoriteStar();
            case 253147818:
                return new MenuTextCheckBox();
            case 255263908:
                return new ReadingOneFrame2TestScreen();
            case 260233970:
                return new EditReflectionValue();
            case 262346448:
                return new SheetGlyphX13();
            case 266773485:
                return new Prop.SelectionVisible();
            case 267525898:
                return new ChineseBottomPinyin();
            case 272028644:
                return new PorcessingPleaseWaitPopupTestScreen();
            // Built with the diamond operator, so the returned object carries no type argument at
            // runtime. The caller's cast to a parameterised type is unchecked. The same applies to
            // Holder, ByListIndexComparator, EnumHolder and MediumButtonBackground below.
            case 275149698:
                return new ByListIndexComparatorReversed<>();
            case 276258885:
                return new Prop.DisabledColor();
            case 276428856:
                return new TranslationPanel();
            case 280882380:
                return new ZhGrammaGroupAllGrammaTestScreen();
            case 283530800:
                return new HanziStokesInfoPicto();
            case 288150476:
                return new HorisontallMenuTestScreen();
            case 292103866:
                return new ReadingPrintSheetScreenSmall();
            case 294522845:
                return new ExercisesnMenuItemTestScreen();
            case 294845728:
                return new ZhSymbolsData();
            case 296638623:
                return new DebugFps();
            case 302858828:
                return new PurchasePrintExerciseConfirmationPopupTestScreen();
            case 309226648:
                return new ScreenStatisticRecord();
            case 318250048:
                return new RestoreDataSelectNewProfileConfirmationPopupTestScreen();
            case 318731082:
                return new ReadSymbolAndPinyinMark();
            case 326298949:
                return new CLabel();
            case 328194837:
                return new LoadingPleaseWaitToastPopup();
            case 334715128:
                return new ModelItemList();
            case 343967846:
                return new FinishReadSentencesButton();
            case 349360788:
                return new PrintSheet();
            case 359691961:
                return new SimpleProgressBar();
            case 363773430:
                return new LoadingTextBackgroundGroup();
            case 364918621:
                return new CombineChineseWord();
            case 365658219:
                return new MenuRadioButtonL();
            case 366009394:
                return new ResourcesValueButterflyUi();
            case 367001758:
                return new PrintSheetHistoryFrame();
            case 382233139:
                return new ButtonMakePrintSheet();
            case 384800421:
                return new NoTextPopupBgDictionaryInside();
            case 390718048:
                return new GrammaZhSentenceZh();
            case 394321209:
                return new DeviceInfo();
            case 396308663:
                return new MixedInt();
            case 397148385:
                return new PrintRowCreationDateUiX16TestScreen();
            case 402938596:
                return new ButterflyShopItem06();
            case 406433282:
                return new ReadingOneFrame5TestScreen();
            case 406445555:
                return new MenuRadioSmallButtonLTextSize();
            case 407323532:
                return new PrintSheetSentenceHugeSpace();
            case 407366912:
                return new RoundBg();
            case 407404434:
                return new CCell();
            case 418035409:
                return new ForMarketScreenshotReadingExerciseCaptureSymbolScreenTestScreen();
            case 426732762:
                return new FixIssuePlaceDeTwiseCombineExerciseScreenTestScreen();
            case 427848194:
                return new ZhGrammaItem();
            case 434588987:
                return new CollectSymbolFreePricePopup();
            case 438764357:
                return new ReadingScreenFrame();
            case 438903856:
                return new ButterFlyBack();
            case 442639847:
                return new ChineseCombineWordItemTestScreen();
            case 448677732:
                return new PrintSymbolTextContainerTestScreen();
            case 449585262:
                return new EDITOR_LectionsPackMenuAndChangeSettingsScreen();
            case 460541150:
                return new HanziWoodSymbol();
            case 464888397:
                return new ButtonSelectedButtonTestScreen();
            case 465040192:
                return new LectionCompletedTriStars();
            case 465346454:
                return new PrintSheetReadingSymbolAndPinyin();
            case 469777141:
                return new Settings();
            case 471477632:
                return new RestoreDataDetectedSelectNewOrExistedPopupTestScreen();
            case 471875238:
                return new LoadingPleaseWaitToastPopupTestScreen();
            case 482244219:
                return new Prop.CopySelectionTo();
            case 486245095:
                return new ButterflyShopItem01();
            case 488639710:
                return new ReadingOneFrame10TestScreen();
            case 492206912:
                return new ReadSentenceExercisesCompletedFrame();
            case 499658741:
                return new ReadingSentencesSelectDifficultyButtonGroup();
            case 500182683:
                return new PrintSymbolTextContainer();
            case 501169243:
                return new ToastMessageBackgroundGroup();
            case 508103560:
                return new ColorPickerGroup();
            case 508120818:
                return new KeyboardTypePinyinActionModel();
            case 508230249:
                return new SelectMoreSymbolsToPrintPopup();
            case 514370124:
                return new DrawSymbolYellowPapierBackground();
            case 517723948:
                return new ShopPriceGroupLeftAligned();
            case 524477736:
                return new SymbolPartsFromHanzicraftSymbolPreviewTestScreen();
            case 529104436:
                return new HanziHskInfoPicto();
            case 533463512:
                return new ReadingOneFrame7TestScreen();
            case 533742207:
                return new DictionaryWordTranslationUITestScreen();
            case 541220779:
                return new PinyinTones();
            case 544430253:
                return new Prop.CopySizeTo();
            case 549090429:
                return new GrammaTextSentenceZh();
            case 551293405:
                return new ExercisesCompletedFrameTestScreen();
            case 552082305:
                return new EditReflectionFloatObject();
            case 556750119:
                return new PinyinToneImageMediumSize();
            case 557449700:
                return new FBOGroupDrawToFile();
            case 580576281:
                return new FinishExercisesButton();
            case 580973479:
                return new FlashCardBg();
            case 581069848:
                return new StringHolder();
            case 581123154:
                return new MenuLectionGroupParentGroup();
            case 587897440:
                return new PrintSheetWithNumbers();
            case 589662517:
                return new WoodSymbolWithInfo();
            case 590340932:
                return new ButterflysVideoAdsRewardReceivedPopupTestScreen();
            case 592924435:
                return new ReadingBottomDictionaryFavoriteShaderColoredTestStar();
            case 593541506:
                return new SoundHintButton();
            case 595047877:
                return new MenuLectionGroupedListExercisesTestScreen();
            case 597852006:
                return new ButtonGroup();
            case 600346094:
                return new EditLectionParentGroup();
            case 611261833:
                return new SymbolPrintStar();
            case 611607502:
                return new LectionMenuItem();
            case 613980209:
                return new BottomDictionaryElementsTestScreen();
            case 616328070:
                return new InfoWhenRadical();
            case 620870074:
                return new GrammaScreen();
            case 623242676:
                return new FixIssueCombineExerciseScreenTestScreen();
            case 623837370:
                return new Prop.KeepWidthFrom();
            case 625761187:
                return new PurchaseFreeReprintPrintExerciseConfirmationPopup();
            case 634055880:
                return new DictionaryScreenFavoriteStar();
            case 638736024:
                return new TTSIsNotConfiguredPopup();
            case 642864433:
                return new ReadingPrintSheetScreen();
            case 644115098:
                return new LectionNameGroup();
            case 646262020:
                return new Prop.SetStageFocus();
            case 650106917:
                return new SheetGlyphX14();
            case 652131406:
                return new PreviewTypingExerciseScreenTestScreen();
            case 656142829:
                return new GotoGrammaScreenButton();
            case 657201912:
                return new GrammaPanelZhTest();
            case 659381772:
                return new InfoWhenNoRadical();
            case 659970317:
                return new MenuTextCheckBoxL();
            case 672413169:
                return new BlackboardShopScreen();
            case 679531619:
                return new DebugPolygonCGroup();
            case 680423226:
                return new HanziSymbolsPresentReceivedPopupTestScreen();
            case 680959904:
                return new HskTopCornerInfo();
            case 681786825:
                return new ActorPropertyChange();
            case 682243010:
                return new TTSIsNotConfiguredPopupTestScreen();
            case 689343130:
                return new ButterflyShopItem03();
            case 689668788:
                return new CnEnTranslation();
            case 694916027:
                return new XprVal();
            case 699517289:
                return new ZhGrammaItemUiFactory();
            case 701900993:
                return new GobletItem();
            case 703395725:
                return new TouchByHandHint();
            case 710675561:
                return new SelectionStarWithNumber();
            case 711157878:
                return new HanziFlashCardShowDictionaryWordPopupTestScreen();
            case 711903502:
                return new PrintRowLetterUi();
            case 712138766:
                return new PrintExerciseSymbolHowToDrawInfoPopup();
            case 719341242:
                return new PrintSheetFor5CharsAndWords();
            case 722182785:
                return new HanziScreen();
            case 723599453:
                return new PrintHistorySymbols();
            case 723835980:
                return new ReadingTestScreen();
            case 725574715:
                return new ReadSentenceSelectDifficultyPopup();
            case 726216286:
                return new CopyVisibilityTo();
            case 727332716:
                return new DictionaryFavoriteStar();
            case 739453933:
                return new TriStarsTestScreen();
            case 740594067:
                return new TestUiPrintSheetPreview();
            case 744281700:
                return new MenuLectionsListBackgroundTestScreen();
            case 759272684:
                return new Prop.LimitByScreen();
            case 763366151:
                return new ResourceTopBar();
            case 764372388:
                return new StringBuildHelper();
            case 766625164:
                return new LoadingPopupTestScreen();
            case 769162029:
                return new FontStats();
            case 772343936:
                return new LoadingExercisesPopupTestScreen();
            case 775959516:
                return new PrintSymbolsScreenIntroductionHelpPopupTestScreen();
            case 776324649:
                return new GlyphLayout();
            case 780079273:
                return new ResourcesValueUi();
            case 787187914:
                return new DictionaryScreen();
            case 789162592:
                return new ReadingOneFrame11TestScreen();
            case 793940453:
                return new SheetGlyphXBase();
            case 798788485:
                return new ReadingOneFrame6TestScreen();
            case 805721695:
                return new FirstSymbolsReceivedSuggestToPrintPopup();
            case 806559964:
                return new HanziSymbolsPresentReceivedPopup();
            case 811615615:
                return new DictionaryList2Class();
            case 812372433:
                return new TranslationSymbolAndData();
            case 814075071:
                return new LoadLectionParentGroup();
            case 815228195:
                return new ReadingSymbolAndPinyinMediumSizeSetWord();
            case 815408314:
                return new StatisticOfDictionaryWordUI();
            case 825140562:
                return new MenuTextCheckBoxLTextSize();
            case 828527230:
                return new TypePinyinMakeSentenceFrameTestScreen();
            case 828646994:
                return new MenuOnOffToggle();
            case 833458916:
                return new TopBarComponent();
            case 833762704:
                return new PrintSymbolsTestScreen();
            case 834300220:
                return new ScreenWaterMark();
            case 840072429:
                return new HanziBookTabItem();
            case 845791186:
                return new PrintSheetHistoryScreenWoodSymbol();
            case 847833476:
                return new TEST_PRINT_SHEET_OtherPinyinTestScreen();
            case 852687460:
                return new StringBuildHelper.ThreadLocalStringBuilder();
            case 858570548:
                return new SheetGlyphX6();
            case 860247680:
                return new HanziScreenWoodSymbol();
            case 862756104:
                return new PaintSharByShaderColorTestScreen();
            case 862959997:
                return new ZhGrammaGroupAllGrammaOpenElementsTestScreen();
            case 864300862:
                return new EnterTextComponent();
            case 865374143:
                return new HanziRadicalInfoPicto();
            case 866116080:
                return new BlackBoardShopSymbol03();
            case 866200985:
                return new HskWordsData();
            // Constructed directly with new, so this class has to stay concrete. Declaring it
            // abstract would break compilation of this branch.
            case 868357705:
                return new AbstractReadingScreen();
            case 877410492:
                return new UnexpectedErrorPopupTestScreen();
            case 878842774:
                return new GrammaPanelZh();
            case 880590537:
                return new RestoreProfileDataUi();
            case 880942795:
                return new PurchaseFreeReprintPrintExerciseConfirmationPopupTestScreen();
            case 882026995:
                return new TypePinyinMakeSentenceFrame();
            case 888920458:
                return new HanziWoodSymbolTestScreen();
            case 889829396:
                return new HanziFlashCardWordDictionaryPart();
            case 891978115:
                return new CImage();
            case 895525506:
                return new RefreshTextValueForIntState();
            case 910673547:
                return new ZhGrammaGroupElementTestScreen();
            case 913849208:
                return new DictionaryTranslationSymbolAndData();
            case 918620919:
                return new ExercisesSelectDifficultyPopup();
            case 927797965:
                return new TestGifSymbolsPreviewScreen();
            case 928606100:
                return new SettingsPopupTestScreen();
            case 933524159:
                return new GrammaPanelAnimZh();
            case 951849592:
                return new LectionSettingsMaintainceSettings();
            case 971578495:
                return new CombineSentenceFromWords3TestScreen();
            case 971775998:
                return new TypePinyinMakeSentenceFrameHugeSentence4TestScreen();
            case 972578646:
                return new TypePinyinMakeSentenceFrameHugeSentence10TestScreen();
            case 980700722:
                return new AlignByActor();
            case 982420027:
                return new KeyboardDeleteButton();
            case 987745114:
                return new ReadSentenceExercisesStatisticUI();
            case 990608618:
                return new RestoreDataSelectNewProfileConfirmationPopup();
            case 993016720:
                return new SheetGlyphX16();
            case 994374302:
                return new ExercisesSelectDifficultyPopupTestScreen();
            case 994798232:
                return new SelectMoreSymbolsToPrintPopupTestScreen();
            case 998055953:
                return new LoadLectionNameView();
            case 1002482399:
                return new HanziFlashCardWordDictionaryTopPart();
            case 1005421104:
                return new BottomChineseWordTranslationItemView();
            case 1010699440:
                return new DictionaryFilterMenuButton();
            case 1011435800:
                return new HanziBooksTab();
            case 1011977053:
                return new SheetGlyphCharacter();
            case 1012399774:
                return new AboutPrintHistoryScreenHelpPopup();
            case 1016751243:
                return new EditReflectionObject();
            case 1020995429:
                return new ToTestAlignCompoenet();
            case 1022052804:
                return new Prop.SizeExpandToBottom();
            case 1029671710:
                return new Prop.OnPropertyChangeRunnable();
            case 1030764343:
                return new MenuLectionsListPlainScreen();
            case 1032292999:
                return new ButterflyLectionFinishedVideoAds();
            case 1042726253:
                return new BottomDictionaryClass();
            case 1043514062:
                return new KeyboardTestTypePinyinMakeSentence3LinesScreen();
            case 1068436109:
                return new ReadingScreenDesktop();
            case 1072150824:
                return new ButterflysPurchaseReceivedPopupTestScreen();
            case 1076700905:
                return new ReadSentenceSelectDifficultyPopupTestScreen();
            case 1076767665:
                return new ForMarketScreenshotReadingExerciseScreenTestScreen();
            case 1082192130:
                return new LastPrintSymbolsTestScreen();
            case 1088393304:
                return new SettingsMenuButton();
            case 1090296167:
                return new WaterMarkComponentTestScreen();
            case 1095806752:
                return new VerticalMenuItem();
            case 1098498989:
                return new EnteredSymbolModel();
            case 1106058302:
                return new ButterflyShopItem04();
            case 1108735354:
                return new TypePinyinMakeSentenceFrameHugeSentence5TestScreen();
            case 1109886278:
                return new OnSelectedVisibleActorAdapter();
            case 1118880154:
                return new SettingsPopup();
            case 1119004480:
                return new ReadingScreen();
            case 1121694424:
                return new PrintSheetReadingSymbolAndPinyinNormalSize();
            case 1123047899:
                return new PrintExerciseSymbolHowToDrawInfo2PopupTestScreen();
            case 1125454868:
                return new MenuCheckBox();
            case 1131211909:
                return new GrammaZhSymbolSmall();
            case 1133571831:
                return new LoadingScreen();
            case 1134526870:
                return new PurchasePrintExerciseConfirmationPopup();
            case 1134746232:
                return new ExercisesNameGroup();
            case 1137819161:
                return new KeyboardShortcutsAndSentenceEditPanel();
            case 1140397915:
                return new WoodenCubeImageClip();
            case 1147500242:
                return new ReadSentenceExercisesEndFrameStatisticGroup();
            case 1149704817:
                return new TypePinyinMakeSentenceFrameHugeSentence3TestScreen();
            case 1152696596:
                return new EnumValueChangeUpDown();
            case 1162005710:
                return new MediaFileData();
            case 1163044152:
                return new Prop.GroupRadioSelectionBehaviorListener();
            case 1164291182:
                return new DictionaryWordTranslationUI();
            case 1166126488:
                return new PinyinToneImage();
            case 1172188231:
                return new TestButton();
            case 1174143646:
                return new MakeDisabledHSKGroup();
            case 1176244161:
                return new Prop.OnRemoveClearActions();
            case 1178776374:
                return new TwoProgressStar();
            case 1181206233:
                return new Prop.SizeExpandToRight();
            case 1184240883:
                return new PrintSheetHistoryScreen();
            case 1187722833:
                return new SheetGlyphX16BottomHint();
            case 1189824569:
                return new Prop.OnActionsClearCommonReset();
            case 1190043300:
                return new PrintSymbolsDifferentRowsTestScreen();
            case 1193500322:
                return new UiRectangle3();
            case 1197451041:
                return new ResourceAndButterflyValue();
            case 1207820198:
                return new PrintRowWithPrintChar();
            case 1213563877:
                return new TTSServiceNotInstalledPopupTestScreen();
            case 1216531016:
                return new CollectSymbolWithPricePopup();
            case 1221913493:
                return new UserSelectedWordTriStars();
            case 1223988321:
                return new ContentCompactViewSelection2();
            case 1227738259:
                return new CTextArea();
            case 1227792007:
                return new CopyWidthTo();
            case 1233935225:
                return new DictionaryWordStatistics();
            case 1234225880:
                return new HanziSymbolSelectToQuickPrint();
            case 1234329271:
                return new GroupBorder();
            case 1234387809:
                return new BlackBoardShopSymbol04();
            case 1236977173:
                return new AllSetGrammaTextEditorScreen();
            case 1240899537:
                return new TestFirstLectionReadingCompleteBotScreen();
            case 1242026973:
                return new UnexpectedErrorPopup();
            case 1251392870:
                return new ClassifiersUI2();
            case 1253275222:
                return new KeyboardPanel();
            case 1260142399:
                return new TopMenuButton();
            case 1267292531:
                return new EditLectionSettingsFrame();
            case 1269647769:
                return new PrintDictionaryWordWithMissingLetterUi();
            case 1270144618:
                return new Holder<>();
            case 1271497242:
                return new OptionsGroup();
            case 1275852618:
                return new TwoImageSelection();
            case 1279123187:
                return new PrintRow();
            case 1280912194:
                return new ScreenCapture();
            case 1282411529:
                return new FirstPrintSheetToPrintExerciseConfirmationPopup();
            case 1283663922:
                return new SentenceFullInfoPopupBottomDictionaryClass();
            case 1287921843:
                return new ForMarketScreenshotTypingExerciseScreenTestScreen();
            case 1304020958:
                return new PrintSheetReadingSymbolAndPinyinNormal2xSizeDictionaryWord();
            case 1312770756:
                return new TranslationOneMeaning();
            case 1316847576:
                return new RadioButton();
            case 1319234177:
                return new EditorCharEnterKeyboardTypePinyinActionModel();
            case 1327401458:
                return new MenuLectionsListScreen();
            case 1329617407:
                return new TTSServiceNotInstalledPopup();
            case 1330252118:
                return new ResourcesValueHugeUi();
            case 1334227342:
                return new GrammaSentenceFullInfoPopup();
            case 1346890759:
                return new LectionMenuItemOld();
            case 1351285778:
                return new TopHintMessage();
            case 1352343313:
                return new KeyboardTypePinyinMakeSentenceTestScreen();
            case 1352458788:
                return new CollectSymbolWithPricePopupTestScreen();
            case 1361792147:
                return new TwoCImage();
            case 1371200756:
                return new ChineseKeyboardVariant();
            case 1379699641:
                return new ShopPriceGroupRightAligned();
            case 1387278243:
                return new CollectSymbolMissingCharacterTestPopupTestScreen();
            case 1387672985:
                return new HorisontalProgress();
            case 1388077969:
                return new KeyboardEnterButton();
            case 1388279754:
                return new RadicalWithNumberSmallInfo();
            case 1397200392:
                return new JCodeModelHelper();
            case 1398208180:
                return new ResourcesValueHanziUi();
            case 1398328309:
                return DictionaryWordToSentenceTransformFactory.instance;
            case 1407748256:
                return new NoTextPopupBg();
            case 1417231319:
                return new CombineSentenceFromWordsFrame();
            case 1418312692:
                return new ButterflyShopItemWithVideoAds();
            case 1419204595:
                return new ContentCompactViewSelection();
            case 1423655671:
                return new ReadingPrintSheetComponentSmall();
            case 1425166151:
                return new XprMathOperation();
            case 1442827009:
                return new PrintSheetReadingSymbolAndPinyinNormal2xSizeDictionaryWordTestScreen();
            case 1444684635:
                return new CollectSymbolFreePricePopupTestScreen();
            case 1462142396:
                return new CollectSymbolsPrintExercisesAds();
            case 1466353766:
                return new CombineSentenceFromWords2TestScreen();
            case 1469039669:
                return new LectionStatistics();
            case 1471882583:
                return new ShaderClipAngleCImage();
            case 1484825031:
                return new GifHeader();
            case 1495412100:
                return new TrainSymbolPartUiTestScreen();
            case 1496765737:
                return new WaterMarkComponent();
            case 1497214385:
                return new FontTestComponent();
            case 1498065044:
                return new BottomDictionaryAttentionWave();
            case 1500631788:
                return new RegionEx();
            case 1501636932:
                return new LoadingExercisesPopup();
            case 1506394947:
                return new SheetGlyphX16TestScreen();
            case 1511584906:
                return new GifImageNoBG();
            case 1511757455:
                return new FirstThreeSymbolsReceivedPopup();
            case 1511958293:
                return new FinishButton();
            case 1512203371:
                return new ReadingSymbolAndPinyinMediumSize();
            case 1513280550:
                return new ReadingPrintSheetComponentForHskWords();
            case 1513484204:
                return new DictionaryWord();
            case 1514795162:
                return new AdsSourceApi();
            case 1522052779:
                return new UiRectangle1();
            case 1527848013:
                return new Prop.KeepChildrenOnCenterXListener();
            case 1534061169:
                return new MediumButtonWithPriceAutoSize();
            case 1535220967:
                return new StartFlashCardGamePopup();
            case 1547111554:
                return new TrainSymbolPartUi();
            case 1547492564:
                return new ButterflysVideoAdsRewardReceivedPopup();
            case 1557569740:
                return new PolygonCGroup();
            case 1563677314:
                return new Prop.ImageSetSizeToFit();
            case 1568445001:
                return new MenuRadioButtonLTextSize();
            case 1569189802:
                return new DictionaryWithUiKeyboardScreen();
            case 1574576346:
                return new Price();
            case 1575541257:
                return new XprFunction();
            case 1577750660:
                return new ReadingBottomDictionaryFavoriteStar();
            case 1580375671:
                return new TestImageSaveScreen();
            case 1581222259:
                return new ButterflyShopItem02();
            case 1582392221:
                return new GrammaTextTopicZh();
            case 1582579930:
                return new RadicalSmallInfo();
            case 1593311670:
                return new ClassifiersUI();
            case 1594992437:
                return new FlashCardGameFinishStatisticPopupTestScreen();
            case 1595565118:
                return new FixIssueTypingExerciseScreenTestScreen();
            case 1595618136:
                return new FlashCardSmallPopupTestScreen();
            case 1597140329:
                return new GrammaTextSentence();
            case 1600146847:
                return new FirstSymbolsReceivedSuggestToPrintPopupTestScreen();
            case 1601197540:
                return new ButtonRePrintForFreeSheet();
            case 1603510365:
                return new PreviewScreenshotCombineExerciseScreenTestScreen();
            case 1604241014:
                return new PrintSheetSmallReadingSymbolAndPinyin();
            case 1604957455:
                return new TopReadingPinyinFrame();
            case 1610522163:
                return new SheetGlyphX12();
            case 1612486277:
                return new AddButterflysPopupTestScreen();
            case 1614176508:
                return new KerningPair();
            case 1614344867:
                return new AboutPrintHistoryScreenHelpPopupTestScreen();
            case 1614650600:
                return new GrammaPointDataElementTestScreen();
            case 1615570714:
                return new ButtonUiStateAadpterModule();
            case 1624393837:
                return new ContentCompactView2EditorScreen();
            case 1631047933:
                return new MenuBackgroundClipedImage();
            case 1632991161:
                return new GifPreviewFromDictionaryWordsSymbolPartsTestScreen();
            case 1634628209:
                return new EnteredCorrectSymbolMediumSize();
            case 1636435823:
                return new ParentFolderMenuModel();
            case 1637582623:
                return new QuickPrintPanel();
            case 1639860419:
                return new GifSymbolsPreviewDesktopFullScreenTestScreen();
            case 1640619753:
                return new KeyboardButtonDone();
            case 1641163020:
                return new AlignComponentsTestScreen();
            case 1643080821:
                return new ApplicationPlayerStatistics();
            case 1647849393:
                return new RestoreDataDetectedSelectNewOrExistedPopup();
            case 1654614852:
                return new CaptureTopHintText();
            case 1658329286:
                return new ApplySizeChangeTo();
            case 1660141907:
                return new SentencePreview();
            case 1666616309:
                return new FlashCardRatingStars();
            case 1667955561:
                return new ReadingPrintSheetComponent();
            case 1674006481:
                return new GrammaZhSentence();
            case 1674728162:
                return new RestartAppPopup();
            case 1678551957:
                return new HSKWordsCountInfo();
            case 1680172325:
                return new BlackboardSymbolsPanel();
            case 1685916769:
                return new RestartAppPopupTestScreen();
            case 1686993063:
                return new GIFFrame();
            case 1691978914:
                return new LectionCompletedFrameTestScreen();
            case 1697815535:
                return new ReadCountStars();
            case 1700781317:
                return new EnterDictionaryTextKeyboard();
            case 1711378114:
                return new PrensentSymbolsButton();
            case 1711404190:
                return new ReadingDebugInfo();
            case 1711599307:
                return new BlackBoardShopSymbol02();
            case 1718384672:
                return new MenuRadioButton();
            case 1718879869:
                return new SheetGlyphX8();
            case 1722123215:
                return new ByListIndexComparator<>();
            case 1722708626:
                return new ReadingSymbolAndPinyin();
            case 1724002672:
                return new FloatValueChangeUpDown();
            case 1724017795:
                return new CombineWordsActionModel();
            case 1725424308:
                return new TypePinyinMakeSentenceFrameHugeSentence8TestScreen();
            case 1726132317:
                return new TypePinyinMakeSentenceFrameHugeSentenceTestScreen();
            case 1726226208:
                return new CollectSymbolMissingCharacterTestPopup();
            case 1726859905:
                return new EDITOR_LectionsAddEditor();
            case 1728578985:
                return new FlashCardExtraSmallPopupTestScreen();
            case 1730899279:
                return new WellDoneFrame();
            case 1733848842:
                return new ExercisesScreen();
            case 1734010689:
                return new ReadingOneFrame3TestScreen();
            case 1739347668:
                return new Prop.VisibleOnImageSet();
            case 1746408321:
                return new DictionaryFontsLibrary();
            case 1752814756:
                return new VerticalMenuTestScreen();
            case 1753875270:
                return new SheetGlyphX7();
            case 1755629348:
                return new PopupSphereElement();
            case 1757750449:
                return new PrintRowCreationDateUiX16();
            case 1759121250:
                return new FirstPrintSheetToPrintExerciseConfirmationPopupTestScreen();
            case 1771346286:
                return new PurchaseSymbolFromBlackboardScreenWithPricePopup();
            case 1771386677:
                return new DebugBottomBar();
            case 1773704857:
                return new ReadingOneFrameTestScreen();
            case 1777757471:
                return new Prop.Origin();
            case 1787072951:
                return new ReadingHSK12PrintSheetScreen();
            case 1791196038:
                return new ExercisesMenuItem();
            case 1796743641:
                return new GifImage();
            case 1798458248:
                return new GrammarPanelCatpureTextTestScreen();
            case 1799263341:
                return new GifPreviewRadicalsTestScreen();
            case 1799885643:
                return new Sentence();
            case 1803286362:
                return new EDITOR_TestFontsSaveInitialCharOffsetTableScreen();
            case 1803834120:
                return new GlyphFixData();
            case 1807084429:
                return new DictionaryEnterTextKeyboard();
            case 1811350094:
                return new ButtonAddMoreSymbolsToPrintSheet();
            case 1812246860:
                return new PrintSheetReadingSymbolAndPinyinNormal2xSizeLine();
            case 1813338346:
                return new KeyboardButton2();
            case 1815256634:
                return new CombineSentenceFromWords4TestScreen();
            case 1819901462:
                return new EnumHolder<>();
            case 1822059584:
                return new ClassifierBottomPanel();
            case 1822509122:
                return new WoodenCubeImageClip2();
            case 1828656160:
                return new ResultScreenImageGroup();
            case 1832345423:
                return new GrammaTextStructureZh();
            case 1845371502:
                return new BottomTranslationHint();
            case 1845548912:
                return new SettingsOptionsGroup();
            case 1846710021:
                return new FontCollection();
            case 1849796045:
                return new AddButterflysPopup();
            case 1857052996:
                return new SentenceReadingStatistics();
            case 1865197540:
                return new FlashCardsEditorScreen();
            case 1865485992:
                return new ReadingOneFrame8TestScreen();
            case 1868102904:
                return new EditLectionSettings();
            case 1868310029:
                return new PurchaseSymbolFromBlackboardScreenWithPricePopupTestScreen();
            case 1870557653:
                return new DictionaryKeyboardPanel();
            case 1871745484:
                return new CombineSentenceFromWordsScreen();
            case 1871855059:
                return new LoadingScreen2();
            case 1875951978:
                return new ExerciesesSelectDifficultyButtonGroup();
            case 1880090658:
                return new ButterflysPurchaseReceivedPopup();
            case 1883315301:
                return new LectionPickupSymbol2();
            case 1888184776:
                return new FontPackSettings();
            case 1892197732:
                return new MediumButtonBackground<>();
            case 1893368260:
                return new CImageTest();
            case 1893518910:
                return new PorcessingPleaseWaitPopup();
            case 1896769722:
                return new LoadingPopup();
            // This is the only branch that passes a constructor argument. A freshly produced
            // Hboolean always starts as false.
            case 1898220577:
                return new Hboolean(false);
            case 1898352785:
                return new ReadingOneFrameColorTestScreen();
            case 1898421722:
                return new ScrollSymbolsAlignAdapter();
            case 1906757749:
                return new LectionCompletedFrame();
            case 1908339317:
                return new TextToSpeachPitchDebug();
            case 1909332919:
                return new DictionaryButton();
            case 1912478688:
                return new TypePinyinMakeSentenceFrameHugeSentence2TestScreen();
            case 1919182369:
                return new PrintSymbolsScreenIntroductionHelpPopup();
            case 1921420491:
                return new PrintSheetReadingSymbolAndPinyinNormal2xSize();
            case 1931608383:
                return new CopyHeightTo();
            case 1932603373:
                return new SheetCornerSymbol();
            case 1933224839:
                return new SheetGlyphX15();
            case 1940982358:
                return new ReadingPeppaPrintSheetScreen();
            case 1941566504:
                return new SheetGlyphX16BottomHintTestScreen();
            case 1943536104:
                return new ReadingProgress();
            case 1945342737:
                return new ResourceAndValue();
            case 1945372434:
                return new MediumButton();
            case 1950194180:
                return new RadicalData();
            case 1966202877:
                return new PrintSymbolPanel();
            case 1968474722:
                return new HanziBookTabItemSelected();
            case 1971953016:
                return new BlackBoardPriceGroupRightAligned();
            case 1972382784:
                return new SheetGlyphX10();
            case 1974767421:
                return new NoTTSVoicesInstalledButton();
            case 1976712695:
                return new TestAllScreensTestScreen();
            case 1982280414:
                return new ForMarketScreenshotCombineExerciseScreenTestScreen();
            case 1983023920:
                return new ShopButterflysGroup();
            case 1990039743:
                return new OkButtonPopupTestScreen();
            case 1990934694:
                return new MenuLectionGroupedListBotScreen();
            case 2000555220:
                return new EDITOR_LectionsSelectAndLoadScreen();
            case 2001379287:
                return new FlashCardPopup();
            case 2004944333:
                return new DebugGlyphPreview();
            case 2006356485:
                return new GifPreviewCorruptedSymbolsFromTextFileTestScreen();
            case 2007036858:
                return new GetPrintSheetData();
            case 2007897514:
                return new KeyboardTypePinyinMakeSentenceCustomTextLineTestScreen();
            case 2009896392:
                return new BlackBoardShopSymbol05();
            case 2010381408:
                return new GifImage300();
            // Shared singleton like the other INSTANCE branches. Repeated calls return the same
            // MenuUiFactory object.
            case 2010989617:
                return MenuUiFactory.instance;
            case 2011242309:
                return new UsingPinyinEnteredText();
            case 2012498047:
                return new AboutReprintPrintSheetHelpPopup();
            case 2017366900:
                return new SymbolTextLineUi();
            case 2020851389:
                return new BlackBoardShopSymbol01();
            case 2023309407:
                return new GrammaSentenceFullInfoPopupTestScreen();
            case 2024551661:
                return new MenuStar();
            case 2025374947:
                return new FontsTestScreen();
            case 2027817511:
                return new CaptureZhSymbol();
            case 2027855894:
                return new FlashCardExtraSmallPopup();
            case 2027941570:
                return new PageEx();
            case 2034200276:
                return new EnteredCorrectSymbol();
            case 2037893176:
                return new RandomSentenceStatistics();
            case 2038535613:
                return new RandomSentenceExercisesEndFrameStatisticGroup();
            case 2042638694:
                return new LectionSettings();
            case 2046902664:
                return new ReadingOneFrame4TestScreen();
            case 2053253842:
                return new StartFlashCardGamePopupTestScreen();
            case 2053466842:
                return new ConfirmLectionReadPurchasePopup();
            // Shared singleton. Every request for ReadingScreenUiFactory returns this same object.
            case 2056912740:
                return ReadingScreenUiFactory.instance;
            case 2058770459:
                return new PrintSheetSentenceIdMark2xSize();
            case 2060038255:
                return new MenuExercisesBackgroundClipedImage();
            case 2069282096:
                return new ButterflyShopItem05();
            case 2071633579:
                return new GrammaPointStatistics();
            case 2076493901:
                return new FirstThreeSymbolsReceivedPopupTestScreen();
            case 2077348584:
                return new AboutReprintPrintSheetHelpPopupTestScreen();
            case 2084187794:
                return new DictionaryWordsFilter();
            case 2099666007:
                return new Prop.SelectionColor();
            case 2101931610:
                return new ButterflyShopItemVideoAdsNotAvailable();
            case 2102659388:
                return new HanziFlashCardShowDictionaryWordPopup();
            case 2106645301:
                return new LectionPickupSymbol();
            case 2116847138:
                return new HanzidbOrg();
            case 2121437462:
                return new ScreenShotsFromPopupsTestScreen();
            case 2127179635:
                return new KeyboardTypePinyinMakeSentence3LinesTestScreen();
            case 2129103911:
                return new Prop.CopyColorTo();
            case 2131407076:
                return new EditLectionSettingsFrameScreen();
            case 2135739693:
                return new PopupBg();
            case 2136211542:
                return new AddButterflysResourcesUi();
            case 2137616232:
                return new PreviewRadicalsScreen();
            case 2141356917:
                return new ButtonQuickSelectToPrint();
            // Any Class whose hash code is not listed yields null instead of an exception, so
            // callers must check the result before using it.
            default:
                return null;
        }
    }
}
