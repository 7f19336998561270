/*
 * Maps 172 screen classes to enum constants, so that a screen can be named by a constant or looked
 * up from its name string. The classes come from the main screen package and its debug, editor,
 * test and test.popup.popup subpackages. Each constant passes its class literal to the
 * constructor, which stores it in the public final field getScreenClass. That field is the only
 * state. Each constant is spelled exactly like the simple name of the class it wraps, so
 * valueOf("ReadingScreen").getScreenClass yields ReadingScreen.class.
 */
package com.belraren.gen;

import com.belraren.screen.AbstractReadingScreen;
import com.belraren.screen.BlackboardShopScreen;
import com.belraren.screen.ButterflysShopScreen;
import com.belraren.screen.CombineSentenceFromWordsScreen;
import com.belraren.screen.DictionaryScreen;
import com.belraren.screen.DictionaryWithUiKeyboardScreen;
import com.belraren.screen.EDITOR_LectionsPackMenuAndChangeSettingsScreen;
import com.belraren.screen.EDITOR_LectionsSelectAndLoadScreen;
import com.belraren.screen.EditLectionSettingsFrameScreen;
import com.belraren.screen.ExercisesScreen;
import com.belraren.screen.FileTreeScreen;
import com.belraren.screen.GenericLoadingScreen;
import com.belraren.screen.GrammaScreen;
import com.belraren.screen.HanziScreen;
import com.belraren.screen.LangAppScreen;
import com.belraren.screen.LangScreen;
import com.belraren.screen.LoadingScreen;
import com.belraren.screen.MenuLectionGroupedListBotScreen;
import com.belraren.screen.MenuLectionsListPlainScreen;
import com.belraren.screen.MenuLectionsListScreen;
import com.belraren.screen.ObservingScreen;
import com.belraren.screen.PreviewRadicalsScreen;
import com.belraren.screen.PrintSheetHistoryScreen;
import com.belraren.screen.ReadingHSK12PrintSheetScreen;
import com.belraren.screen.ReadingPeppaPrintSheetScreen;
import com.belraren.screen.ReadingPrintSheetScreen;
import com.belraren.screen.ReadingScreen;
import com.belraren.screen.debug.EDITOR_TestFontsSaveInitialCharOffsetTableScreen;
import com.belraren.screen.debug.TestGifSymbolsPreviewScreen;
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
import com.belraren.screen.test.KeyboardTestTypePinyinMakeSentenceCustomTextLineScreen;
import com.belraren.screen.test.KeyboardTypePinyinMakeSentence3LinesTestScreen;
import com.belraren.screen.test.KeyboardTypePinyinMakeSentenceCustomTextLineTestScreen;
import com.belraren.screen.test.KeyboardTypePinyinMakeSentenceTestScreen;
import com.belraren.screen.test.LastPrintSymbolsTestScreen;
import com.belraren.screen.test.LectionCompletedFrameTestScreen;
import com.belraren.screen.test.LectionMenuItemTestScreen;
import com.belraren.screen.test.MediumButtonWithPriceTestScreen;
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
import com.belraren.screen.test.ReadingOneFrame9TestScreen;
import com.belraren.screen.test.ReadingOneFrameColorTestScreen;
import com.belraren.screen.test.ReadingOneFrameReadingSymbolAndPinyinMediumSizeTestScreen;
import com.belraren.screen.test.ReadingOneFrameTestScreen;
import com.belraren.screen.test.ReadingScreenOneSentenceGrammaTestScreen;
import com.belraren.screen.test.ReadingScreenOneSentenceTestScreen;
import com.belraren.screen.test.ReadingTestScreen;
import com.belraren.screen.test.ResourcesValueButterflyUiTestScreen;
import com.belraren.screen.test.ScreenShotsFromPopupsTestScreen;
import com.belraren.screen.test.SheetGlyphX16BottomHintTestScreen;
import com.belraren.screen.test.SheetGlyphX16TestScreen;
import com.belraren.screen.test.SymbolPartsFromHanzicraftSymbolPreviewTestScreen;
import com.belraren.screen.test.TEST_PRINT_SHEET_OtherPinyinTestScreen;
import com.belraren.screen.test.TEST_PRINT_SHEET_PrintSymbolsTestScreen;
import com.belraren.screen.test.TestAllScreensTestScreen;
import com.belraren.screen.test.TestFirstLectionReadingCompleteBotScreen;
import com.belraren.screen.test.TestImageSaveScreen;
import com.belraren.screen.test.TestTriStarsScreen;
import com.belraren.screen.test.TouchByHandHintTestScreen;
import com.belraren.screen.test.TrainSymbolPartUiTestScreen;
import com.belraren.screen.test.TriStarsTestScreen;
import com.belraren.screen.test.TypePinyinMakeSentenceFrameForHTMLAdapterTestScreen;
import com.belraren.screen.test.TypePinyinMakeSentenceFrameHugeSentence10TestScreen;
import com.belraren.screen.test.TypePinyinMakeSentenceFrameHugeSentence2TestScreen;
import com.belraren.screen.test.TypePinyinMakeSentenceFrameHugeSentence3TestScreen;
import com.belraren.screen.test.TypePinyinMakeSentenceFrameHugeSentence4TestScreen;
import com.belraren.screen.test.TypePinyinMakeSentenceFrameHugeSentence5TestScreen;
import com.belraren.screen.test.TypePinyinMakeSentenceFrameHugeSentence6TestScreen;
import com.belraren.screen.test.TypePinyinMakeSentenceFrameHugeSentence7TestScreen;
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
import com.belraren.screen.test.popup.popup.PopupTestScreen;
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

/**
 * Java creates each constant once, when the enum is initialized, and numbers them by declaration
 * order starting from 0. Any stored ordinal therefore shifts when an entry is inserted, removed or
 * moved above it. Storing name() and resolving it with valueOf survives reordering but not
 * renaming.
 */
public enum ScreenNames {

    /**
     * Evaluating a class literal such as AbstractReadingScreen.class does not run that class's
     * static initializer under Java's rules. Initializing this enum therefore does not initialize
     * any screen class. The classes must still exist at compile time for the list to build. This
     * entry has ordinal 0.
     */
    AbstractReadingScreen(AbstractReadingScreen.class),

    BlackboardShopScreen(BlackboardShopScreen.class),

    /**
     * The enum has no reverse map from Class to constant. Finding the constant for a class means
     * scanning values() and comparing getScreenClass. No class appears twice in this list, so at
     * most one constant matches.
     */
    ButterflysShopScreen(ButterflysShopScreen.class),

    CombineSentenceFromWordsScreen(CombineSentenceFromWordsScreen.class),

    /**
     * Entries from the debug subpackage are interleaved here with main-package entries. The
     * package of a class cannot be inferred from its position in values(); read it from
     * getScreenClass.getName() instead.
     */
    EDITOR_TestFontsSaveInitialCharOffsetTableScreen(EDITOR_TestFontsSaveInitialCharOffsetTableScreen.class),

    TestGifSymbolsPreviewScreen(TestGifSymbolsPreviewScreen.class),

    /**
     * DictionaryScreen is seventh in declaration order, so DictionaryScreen.ordinal() is 6. Adding
     * one constant anywhere above it would make that 7.
     */
    DictionaryScreen(DictionaryScreen.class),

    DictionaryWithUiKeyboardScreen(DictionaryWithUiKeyboardScreen.class),

    EditLectionSettingsFrameScreen(EditLectionSettingsFrameScreen.class),

    /**
     * These four entries wrap classes imported from the editor subpackage. The constant name
     * carries only the simple name, so two imported classes with the same simple name in different
     * packages could not both be listed.
     */
    AllSetGrammaTextEditorScreen(AllSetGrammaTextEditorScreen.class),

    ContentCompactView2EditorScreen(ContentCompactView2EditorScreen.class),

    EditTextKeyboard2EditorScreen(EditTextKeyboard2EditorScreen.class),

    FlashCardsEditorScreen(FlashCardsEditorScreen.class),

    /**
     * These two EDITOR_ entries follow the editor-subpackage entries but wrap classes from the
     * main screen package. The prefix belongs to both the class name and the constant name, so a
     * lookup must be spelled valueOf("EDITOR_LectionsSelectAndLoadScreen") exactly.
     */
    EDITOR_LectionsPackMenuAndChangeSettingsScreen(EDITOR_LectionsPackMenuAndChangeSettingsScreen.class),

    EDITOR_LectionsSelectAndLoadScreen(EDITOR_LectionsSelectAndLoadScreen.class),

    ExercisesScreen(ExercisesScreen.class),

    FileTreeScreen(FileTreeScreen.class),

    GenericLoadingScreen(GenericLoadingScreen.class),

    GrammaScreen(GrammaScreen.class),

    HanziScreen(HanziScreen.class),

    LangAppScreen(LangAppScreen.class),

    /**
     * valueOf matches names exactly and case-sensitively. "LangScreen" selects this entry, while
     * "langscreen" or a fully qualified class name throws IllegalArgumentException, and a null
     * name throws NullPointerException.
     */
    LangScreen(LangScreen.class),

    LoadingScreen(LoadingScreen.class),

    MenuLectionGroupedListBotScreen(MenuLectionGroupedListBotScreen.class),

    MenuLectionsListPlainScreen(MenuLectionsListPlainScreen.class),

    /**
     * The set of constants is fixed, so per-screen data can be kept in an EnumMap or EnumSet keyed
     * by this enum. Those collections index by ordinal, which is why reordering the list also
     * changes their iteration order.
     */
    MenuLectionsListScreen(MenuLectionsListScreen.class),

    ObservingScreen(ObservingScreen.class),

    PreviewRadicalsScreen(PreviewRadicalsScreen.class),

    PrintSheetHistoryScreen(PrintSheetHistoryScreen.class),

    ReadingHSK12PrintSheetScreen(ReadingHSK12PrintSheetScreen.class),

    ReadingPeppaPrintSheetScreen(ReadingPeppaPrintSheetScreen.class),

    ReadingPrintSheetScreen(ReadingPrintSheetScreen.class),

    /**
     * This is the last entry whose class comes from the main, debug or editor packages. From the
     * next entry on, every class is imported from the test package or its popup subpackage.
     */
    ReadingScreen(ReadingScreen.class),

    /**
     * Test screens are ordinary constants, so values() returns them mixed with the production
     * screens. Code that should offer only some screens has to filter them, for example by the
     * package part of getScreenClass.getName().
     */
    AlignComponentsHorisontalTestScreen(AlignComponentsHorisontalTestScreen.class),

    AlignComponentsTestScreen(AlignComponentsTestScreen.class),

    BottomDictionaryElementsTestScreen(BottomDictionaryElementsTestScreen.class),

    ButtonSelectedButtonTestScreen(ButtonSelectedButtonTestScreen.class),

    ChineseCombineWordItemTestScreen(ChineseCombineWordItemTestScreen.class),

    /**
     * The unnumbered CombineSentenceFromWordsTestScreen comes after the 2, 3 and 4 variants,
     * because a digit sorts before T. It wraps its own class and is not an alias of any numbered
     * one.
     */
    CombineSentenceFromWords2TestScreen(CombineSentenceFromWords2TestScreen.class),

    CombineSentenceFromWords3TestScreen(CombineSentenceFromWords3TestScreen.class),

    CombineSentenceFromWords4TestScreen(CombineSentenceFromWords4TestScreen.class),

    CombineSentenceFromWordsTestScreen(CombineSentenceFromWordsTestScreen.class),

    DictionaryWordTranslationUITestScreen(DictionaryWordTranslationUITestScreen.class),

    ExercisesCompletedFrameTestScreen(ExercisesCompletedFrameTestScreen.class),

    ExercisesnMenuItemTestScreen(ExercisesnMenuItemTestScreen.class),

    FixIssueCombineExerciseScreenTestScreen(FixIssueCombineExerciseScreenTestScreen.class),

    FixIssuePlaceDeTwiseCombineExerciseScreenTestScreen(FixIssuePlaceDeTwiseCombineExerciseScreenTestScreen.class),

    FixIssueTypingExerciseScreenTestScreen(FixIssueTypingExerciseScreenTestScreen.class),

    FontsTestScreen(FontsTestScreen.class),

    ForMarketScreenshotCombineExerciseScreenTestScreen(ForMarketScreenshotCombineExerciseScreenTestScreen.class),

    ForMarketScreenshotReadingExerciseCaptureSymbolScreenTestScreen(ForMarketScreenshotReadingExerciseCaptureSymbolScreenTestScreen.class),

    ForMarketScreenshotReadingExerciseScreenTestScreen(ForMarketScreenshotReadingExerciseScreenTestScreen.class),

    ForMarketScreenshotTypingExerciseScreenTestScreen(ForMarketScreenshotTypingExerciseScreenTestScreen.class),

    GifPreviewCorruptedSymbolsFromTextFileTestScreen(GifPreviewCorruptedSymbolsFromTextFileTestScreen.class),

    GifPreviewFromDictionaryWordsSymbolPartsTestScreen(GifPreviewFromDictionaryWordsSymbolPartsTestScreen.class),

    GifPreviewRadicalsTestScreen(GifPreviewRadicalsTestScreen.class),

    GifPreviewSymbolPartsAndRadicalFromHanzicraftSymbolInfoTestScreen(GifPreviewSymbolPartsAndRadicalFromHanzicraftSymbolInfoTestScreen.class),

    GifSymbolsPreviewDesktopFullScreenTestScreen(GifSymbolsPreviewDesktopFullScreenTestScreen.class),

    GrammaPointDataElementTestScreen(GrammaPointDataElementTestScreen.class),

    GrammarPanelCatpureTextTestScreen(GrammarPanelCatpureTextTestScreen.class),

    HanziWoodSymbolTestScreen(HanziWoodSymbolTestScreen.class),

    HorisontallMenuTestScreen(HorisontallMenuTestScreen.class),

    /**
     * This constant and KeyboardTypePinyinMakeSentence3LinesTestScreen below differ only in where
     * Test sits in the name; the same holds for the two CustomTextLine entries. Each wraps a
     * distinct imported class, so a name lookup must use the exact spelling.
     */
    KeyboardTestTypePinyinMakeSentence3LinesScreen(KeyboardTestTypePinyinMakeSentence3LinesScreen.class),

    KeyboardTestTypePinyinMakeSentenceCustomTextLineScreen(KeyboardTestTypePinyinMakeSentenceCustomTextLineScreen.class),

    KeyboardTypePinyinMakeSentence3LinesTestScreen(KeyboardTypePinyinMakeSentence3LinesTestScreen.class),

    KeyboardTypePinyinMakeSentenceCustomTextLineTestScreen(KeyboardTypePinyinMakeSentenceCustomTextLineTestScreen.class),

    KeyboardTypePinyinMakeSentenceTestScreen(KeyboardTypePinyinMakeSentenceTestScreen.class),

    LastPrintSymbolsTestScreen(LastPrintSymbolsTestScreen.class),

    LectionCompletedFrameTestScreen(LectionCompletedFrameTestScreen.class),

    LectionMenuItemTestScreen(LectionMenuItemTestScreen.class),

    MediumButtonWithPriceTestScreen(MediumButtonWithPriceTestScreen.class),

    MenuLectionGroupedListExercisesTestScreen(MenuLectionGroupedListExercisesTestScreen.class),

    MenuLectionsListBackgroundTestScreen(MenuLectionsListBackgroundTestScreen.class),

    PaintSharByShaderColorTestScreen(PaintSharByShaderColorTestScreen.class),

    /**
     * From here through UnexpectedErrorPopupTestScreen, the classes come from the test.popup.popup
     * subpackage. That path appears only in the imports, never in the constant names.
     */
    AboutPrintHistoryScreenHelpPopupTestScreen(AboutPrintHistoryScreenHelpPopupTestScreen.class),

    AboutReprintPrintSheetHelpPopupTestScreen(AboutReprintPrintSheetHelpPopupTestScreen.class),

    AddButterflysPopupTestScreen(AddButterflysPopupTestScreen.class),

    ButterflysPurchaseReceivedPopupTestScreen(ButterflysPurchaseReceivedPopupTestScreen.class),

    ButterflysVideoAdsRewardReceivedPopupTestScreen(ButterflysVideoAdsRewardReceivedPopupTestScreen.class),

    CollectSymbolFreePricePopupTestScreen(CollectSymbolFreePricePopupTestScreen.class),

    CollectSymbolMissingCharacterTestPopupTestScreen(CollectSymbolMissingCharacterTestPopupTestScreen.class),

    CollectSymbolWithPricePopupTestScreen(CollectSymbolWithPricePopupTestScreen.class),

    ConfirmLectionReadPurchasePopupTestScreen(ConfirmLectionReadPurchasePopupTestScreen.class),

    ExercisesSelectDifficultyPopupTestScreen(ExercisesSelectDifficultyPopupTestScreen.class),

    FirstPrintSheetToPrintExerciseConfirmationPopupTestScreen(FirstPrintSheetToPrintExerciseConfirmationPopupTestScreen.class),

    FirstSymbolsReceivedSuggestToPrintPopupTestScreen(FirstSymbolsReceivedSuggestToPrintPopupTestScreen.class),

    FirstThreeSymbolsReceivedPopupTestScreen(FirstThreeSymbolsReceivedPopupTestScreen.class),

    FlashCardExtraSmallPopupTestScreen(FlashCardExtraSmallPopupTestScreen.class),

    FlashCardGameFinishStatisticPopupTestScreen(FlashCardGameFinishStatisticPopupTestScreen.class),

    FlashCardPopupTestScreen(FlashCardPopupTestScreen.class),

    FlashCardSmallPopupTestScreen(FlashCardSmallPopupTestScreen.class),

    GrammaSentenceFullInfoPopupTestScreen(GrammaSentenceFullInfoPopupTestScreen.class),

    HanziFlashCardShowDictionaryWordPopupTestScreen(HanziFlashCardShowDictionaryWordPopupTestScreen.class),

    HanziSymbolsPresentReceivedPopupTestScreen(HanziSymbolsPresentReceivedPopupTestScreen.class),

    LoadingExercisesPopupTestScreen(LoadingExercisesPopupTestScreen.class),

    LoadingPleaseWaitToastPopupTestScreen(LoadingPleaseWaitToastPopupTestScreen.class),

    LoadingPopupTestScreen(LoadingPopupTestScreen.class),

    OkButtonPopupTestScreen(OkButtonPopupTestScreen.class),

    /**
     * PopupTestScreen is simply one more constant in the popup run. Its ordinal falls where its
     * line sits, like every other entry.
     */
    PopupTestScreen(PopupTestScreen.class),

    PorcessingPleaseWaitPopupTestScreen(PorcessingPleaseWaitPopupTestScreen.class),

    PrintExerciseSymbolHowToDrawInfoPopupTestScreen(PrintExerciseSymbolHowToDrawInfoPopupTestScreen.class),

    PrintSymbolsScreenIntroductionHelpPopupTestScreen(PrintSymbolsScreenIntroductionHelpPopupTestScreen.class),

    PurchaseFreeReprintPrintExerciseConfirmationPopupTestScreen(PurchaseFreeReprintPrintExerciseConfirmationPopupTestScreen.class),

    PurchasePrintExerciseConfirmationPopupTestScreen(PurchasePrintExerciseConfirmationPopupTestScreen.class),

    PurchaseSymbolFromBlackboardScreenWithPricePopupTestScreen(PurchaseSymbolFromBlackboardScreenWithPricePopupTestScreen.class),

    ReadSentenceSelectDifficultyPopupTestScreen(ReadSentenceSelectDifficultyPopupTestScreen.class),

    RestartAppPopupTestScreen(RestartAppPopupTestScreen.class),

    RestoreDataDetectedSelectNewOrExistedPopupTestScreen(RestoreDataDetectedSelectNewOrExistedPopupTestScreen.class),

    RestoreDataSelectNewProfileConfirmationPopupTestScreen(RestoreDataSelectNewProfileConfirmationPopupTestScreen.class),

    SelectMoreSymbolsToPrintPopupTestScreen(SelectMoreSymbolsToPrintPopupTestScreen.class),

    SettingsPopupTestScreen(SettingsPopupTestScreen.class),

    StartFlashCardGamePopupTestScreen(StartFlashCardGamePopupTestScreen.class),

    TTSIsNotConfiguredPopupTestScreen(TTSIsNotConfiguredPopupTestScreen.class),

    TTSServiceNotInstalledPopupTestScreen(TTSServiceNotInstalledPopupTestScreen.class),

    UnexpectedErrorPopupTestScreen(UnexpectedErrorPopupTestScreen.class),

    /**
     * After the popup run the list returns to the test package, so test-package entries form two
     * separate runs, one on each side of the popup entries.
     */
    PreviewScreenshotCombineExerciseScreenTestScreen(PreviewScreenshotCombineExerciseScreenTestScreen.class),

    PreviewTypingExerciseScreenTestScreen(PreviewTypingExerciseScreenTestScreen.class),

    /**
     * This class carries Popup in its name but is imported from the test package, not the popup
     * subpackage. Grouping entries by name suffix and grouping them by package therefore give
     * different results for it.
     */
    PrintExerciseSymbolHowToDrawInfo2PopupTestScreen(PrintExerciseSymbolHowToDrawInfo2PopupTestScreen.class),

    PrintRowCreationDateUiX16TestScreen(PrintRowCreationDateUiX16TestScreen.class),

    PrintSheetReadingSymbolAndPinyinNormal2xSizeDictionaryWordTestScreen(PrintSheetReadingSymbolAndPinyinNormal2xSizeDictionaryWordTestScreen.class),

    PrintSymbols13RowsTestScreen(PrintSymbols13RowsTestScreen.class),

    PrintSymbolsDifferentRowsTestScreen(PrintSymbolsDifferentRowsTestScreen.class),

    PrintSymbolsTestScreen(PrintSymbolsTestScreen.class),

    PrintSymbolTextContainerTestScreen(PrintSymbolTextContainerTestScreen.class),

    /**
     * Numbered variants are ordered as text, so 10 and 11 come before 2. Ordinals do not follow
     * the numbers in the names: ReadingOneFrame10TestScreen precedes ReadingOneFrame2TestScreen in
     * values().
     */
    ReadingOneFrame10TestScreen(ReadingOneFrame10TestScreen.class),

    ReadingOneFrame11TestScreen(ReadingOneFrame11TestScreen.class),

    ReadingOneFrame2TestScreen(ReadingOneFrame2TestScreen.class),

    ReadingOneFrame3TestScreen(ReadingOneFrame3TestScreen.class),

    ReadingOneFrame4TestScreen(ReadingOneFrame4TestScreen.class),

    ReadingOneFrame5TestScreen(ReadingOneFrame5TestScreen.class),

    ReadingOneFrame6TestScreen(ReadingOneFrame6TestScreen.class),

    ReadingOneFrame7TestScreen(ReadingOneFrame7TestScreen.class),

    ReadingOneFrame8TestScreen(ReadingOneFrame8TestScreen.class),

    ReadingOneFrame9TestScreen(ReadingOneFrame9TestScreen.class),

    ReadingOneFrameColorTestScreen(ReadingOneFrameColorTestScreen.class),

    ReadingOneFrameReadingSymbolAndPinyinMediumSizeTestScreen(ReadingOneFrameReadingSymbolAndPinyinMediumSizeTestScreen.class),

    ReadingOneFrameTestScreen(ReadingOneFrameTestScreen.class),

    ReadingScreenOneSentenceGrammaTestScreen(ReadingScreenOneSentenceGrammaTestScreen.class),

    ReadingScreenOneSentenceTestScreen(ReadingScreenOneSentenceTestScreen.class),

    ReadingTestScreen(ReadingTestScreen.class),

    ReadSentencesCompletedFrameTestScreen(ReadSentencesCompletedFrameTestScreen.class),

    ResourcesValueButterflyUiTestScreen(ResourcesValueButterflyUiTestScreen.class),

    ScreenShotsFromPopupsTestScreen(ScreenShotsFromPopupsTestScreen.class),

    SheetGlyphX16BottomHintTestScreen(SheetGlyphX16BottomHintTestScreen.class),

    SheetGlyphX16TestScreen(SheetGlyphX16TestScreen.class),

    SymbolPartsFromHanzicraftSymbolPreviewTestScreen(SymbolPartsFromHanzicraftSymbolPreviewTestScreen.class),

    TestAllScreensTestScreen(TestAllScreensTestScreen.class),

    TestFirstLectionReadingCompleteBotScreen(TestFirstLectionReadingCompleteBotScreen.class),

    TestImageSaveScreen(TestImageSaveScreen.class),

    TestTriStarsScreen(TestTriStarsScreen.class),

    /**
     * The list is not in strict character order. TEST_PRINT_SHEET_ entries follow
     * TestTriStarsScreen even though uppercase E sorts before lowercase e, so values() cannot be
     * binary-searched by name.
     */
    TEST_PRINT_SHEET_OtherPinyinTestScreen(TEST_PRINT_SHEET_OtherPinyinTestScreen.class),

    TEST_PRINT_SHEET_PrintSymbolsTestScreen(TEST_PRINT_SHEET_PrintSymbolsTestScreen.class),

    TouchByHandHintTestScreen(TouchByHandHintTestScreen.class),

    TrainSymbolPartUiTestScreen(TrainSymbolPartUiTestScreen.class),

    TriStarsTestScreen(TriStarsTestScreen.class),

    TypePinyinMakeSentenceFrameForHTMLAdapterTestScreen(TypePinyinMakeSentenceFrameForHTMLAdapterTestScreen.class),

    /**
     * Same text ordering as the ReadingOneFrame entries: HugeSentence10 precedes HugeSentence2.
     * The unnumbered HugeSentence entry comes after 9, because its next character T sorts after
     * the digits.
     */
    TypePinyinMakeSentenceFrameHugeSentence10TestScreen(TypePinyinMakeSentenceFrameHugeSentence10TestScreen.class),

    TypePinyinMakeSentenceFrameHugeSentence2TestScreen(TypePinyinMakeSentenceFrameHugeSentence2TestScreen.class),

    TypePinyinMakeSentenceFrameHugeSentence3TestScreen(TypePinyinMakeSentenceFrameHugeSentence3TestScreen.class),

    TypePinyinMakeSentenceFrameHugeSentence4TestScreen(TypePinyinMakeSentenceFrameHugeSentence4TestScreen.class),

    TypePinyinMakeSentenceFrameHugeSentence5TestScreen(TypePinyinMakeSentenceFrameHugeSentence5TestScreen.class),

    TypePinyinMakeSentenceFrameHugeSentence6TestScreen(TypePinyinMakeSentenceFrameHugeSentence6TestScreen.class),

    TypePinyinMakeSentenceFrameHugeSentence7TestScreen(TypePinyinMakeSentenceFrameHugeSentence7TestScreen.class),

    TypePinyinMakeSentenceFrameHugeSentence8TestScreen(TypePinyinMakeSentenceFrameHugeSentence8TestScreen.class),

    TypePinyinMakeSentenceFrameHugeSentence9TestScreen(TypePinyinMakeSentenceFrameHugeSentence9TestScreen.class),

    TypePinyinMakeSentenceFrameHugeSentenceTestScreen(TypePinyinMakeSentenceFrameHugeSentenceTestScreen.class),

    TypePinyinMakeSentenceFrameTestScreen(TypePinyinMakeSentenceFrameTestScreen.class),

    VerticalMenuTestScreen(VerticalMenuTestScreen.class),

    WaterMarkComponentTestScreen(WaterMarkComponentTestScreen.class),

    ZhGrammaGroupAllGrammaOpenElementsTestScreen(ZhGrammaGroupAllGrammaOpenElementsTestScreen.class),

    ZhGrammaGroupAllGrammaTestScreen(ZhGrammaGroupAllGrammaTestScreen.class),

    /**
     * This is the last constant, so its ordinal is 171 and values().length is 172. An entry
     * appended after it would take ordinal 172 without shifting any existing one.
     */
    ZhGrammaGroupElementTestScreen(ZhGrammaGroupElementTestScreen.class),

    /**
     * The lone semicolon ends the constant list; Java requires it whenever an enum declares fields
     * or a constructor. The grammar also allows the comma left after the last constant, so new
     * entries can be added above this line without touching the previous one.
     */
    ;

    /**
     * This field has the raw type Class with no bound, so the compiler does not check that the
     * stored class is a screen type. Creating or casting a screen from it needs an explicit cast.
     * Although it is named like a getter, it is a field and is read without parentheses. It is
     * final and set once per constant, and every constant passes a class literal, so it is never
     * null.
     */
    public final Class getScreenClass;

    /**
     * Enum constructors are implicitly private and run once per constant during enum
     * initialization, in declaration order, so no other code can create more instances.
     */
    ScreenNames(Class getScreenClass) {
        // The class literal is kept exactly as the constant supplies it, with no check against the
        // constant's name. The name-to-class match holds only because each constant line spells
        // both the same.
        this.getScreenClass = getScreenClass;
    }

}
