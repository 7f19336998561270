/*
 * Declares, inside IFieldNames, a set of nested interfaces that each carry an inner Names
 * interface, many of them also extending NameInterface. Most Names are empty. Some hold static
 * fields whose values are anonymous instances of other entries' Names, so chained reads such as
 * IReadingOneFrame6TestScreen.Names.readingScreenFrame.topReadingPinyinFrame.readingSymbolAndPinyin
 * walk a tree of entries. Three Names hold String arrays of numbered names instead. No call order
 * is needed: the JVM initializes each Names when one of its fields is first read, and after that
 * only the arrays' elements can change.
 */
package com.belraren.gen;

import com.belraren.NameInterface;

/**
 * Each member interface is implicitly public and static, so code elsewhere names an entry as
 * IFieldNames.X.Names with no enclosing instance. Entries may refer to ones declared later,
 * because member types resolve regardless of textual order. IFieldNames itself declares no fields
 * or methods of its own.
 */
public interface IFieldNames {
  /**
   * ProgressData is the only entry with neither a Names member nor a NameInterface parent, so no
   * chained read can start or end at it.
   */
  public interface ProgressData {}
  /**
   * Entries like this one declare no NameInterface parent, so a type that implements it does not
   * become a NameInterface. Its empty Names offers no fields to read, and no other Names here
   * points to it.
   */
  public interface IZhGrammaGroupElementTestScreen {
    public interface Names {}
  }
  public interface IZhGrammaGroupAllGrammaTestScreen {
    public interface Names {}
  }
  public interface IZhGrammaGroupAllGrammaOpenElementsTestScreen {
    public interface Names {}
  }
  /**
   * Extending NameInterface makes any type that implements this entry a NameInterface as well. The
   * trailing 2 makes IWoodenCubeImageClip2 a separate type from IWoodenCubeImageClip, with no
   * subtyping between the two.
   */
  public interface IWoodenCubeImageClip2 extends NameInterface {
    public interface Names {}
  }
  public interface IWoodenCubeImageClip extends NameInterface {
    public interface Names {}
  }
  public interface IWoodSymbolWithInfo extends NameInterface {
    public interface Names {}
  }
  public interface IWellDoneReadingFrame extends NameInterface {
    public interface Names {}
  }
  public interface IWellDoneFrame extends NameInterface {
    public interface Names {}
  }
  /**
   * A TestScreen entry and its plain counterpart, here IWaterMarkComponent, are unrelated types.
   * Neither extends the other and their Names share nothing, so a change to one leaves the other
   * as it was.
   */
  public interface IWaterMarkComponentTestScreen {
    public interface Names {}
  }
  public interface IWaterMarkComponent extends NameInterface {
    public interface Names {}
  }
  public interface IVerticalMenuTestScreen {
    public interface Names {}
  }
  public interface IVerticalMenuItem extends NameInterface {
    public interface Names {}
  }
  public interface IUsingPinyinEnteredText extends NameInterface {
    public interface Names {}
  }
  public interface IUserSelectedWordTriStars extends NameInterface {
    public interface Names {}
  }
  /**
   * Whether a TestScreen entry extends NameInterface varies from entry to entry. This one does,
   * while IWaterMarkComponentTestScreen does not, so check each declaration rather than going by
   * the suffix.
   */
  public interface IUnexpectedErrorPopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface IUnexpectedErrorPopup extends NameInterface {
    public interface Names {}
  }
  public interface IUiRectangle3 extends NameInterface {
    public interface Names {}
  }
  public interface IUiRectangle1 extends NameInterface {
    public interface Names {}
  }
  public interface ITypePinyinMakeSentenceFrameTestScreen {
    public interface Names {}
  }
  public interface ITypePinyinMakeSentenceFrameHugeSentenceTestScreen {
    public interface Names {}
  }
  /**
   * The numbered HugeSentence entries run from 9 down to 2 and then 10, because they are ordered
   * by character code and 1 sorts before 2. Each number is its own type and nothing here
   * enumerates them, so code must name each one.
   */
  public interface ITypePinyinMakeSentenceFrameHugeSentence9TestScreen {
    public interface Names {}
  }
  public interface ITypePinyinMakeSentenceFrameHugeSentence8TestScreen {
    public interface Names {}
  }
  public interface ITypePinyinMakeSentenceFrameHugeSentence7TestScreen {
    public interface Names {}
  }
  public interface ITypePinyinMakeSentenceFrameHugeSentence6TestScreen {
    public interface Names {}
  }
  public interface ITypePinyinMakeSentenceFrameHugeSentence5TestScreen {
    public interface Names {}
  }
  public interface ITypePinyinMakeSentenceFrameHugeSentence4TestScreen {
    public interface Names {}
  }
  public interface ITypePinyinMakeSentenceFrameHugeSentence3TestScreen {
    public interface Names {}
  }
  public interface ITypePinyinMakeSentenceFrameHugeSentence2TestScreen {
    public interface Names {}
  }
  public interface ITypePinyinMakeSentenceFrameHugeSentence10TestScreen {
    public interface Names {}
  }
  public interface ITypePinyinMakeSentenceFrameForHTMLAdapterTestScreen {
    public interface Names {}
  }
  /**
   * This entry's Names is a branch of the name tree: topReadingPinyinFrame leads on to
   * readingSymbolAndPinyin, while keyboardAndTypeExercise ends at an empty Names. Both point at
   * entries declared further down, which compiles because member types resolve regardless of
   * order.
   */
  public interface ITypePinyinMakeSentenceFrame extends NameInterface {
    public interface Names {
      /**
       * Java allows a static field to be read through an expression of its declaring type. So
       * ITypePinyinMakeSentenceFrame.Names.topReadingPinyinFrame.readingSymbolAndPinyin compiles
       * and yields exactly ITopReadingPinyinFrame.Names.readingSymbolAndPinyin. The anonymous
       * instance is evaluated but plays no part in finding the field.
       */
      public static ITopReadingPinyinFrame.Names topReadingPinyinFrame = new ITopReadingPinyinFrame.Names() {};

      /**
       * The empty braces declare a new anonymous class, so this value is its own object
       * implementing IKeyboardAndTypeExercise.Names. Since that Names declares nothing, the object
       * offers only the members inherited from Object.
       */
      public static IKeyboardAndTypeExercise.Names keyboardAndTypeExercise = new IKeyboardAndTypeExercise.Names() {};
    }
  }
  public interface ITwoText extends NameInterface {
    public interface Names {}
  }
  public interface ITwoProgressStar extends NameInterface {
    public interface Names {}
  }
  public interface ITriStarsTestScreen {
    public interface Names {}
  }
  public interface ITranslationSymbolAndData extends NameInterface {
    /**
     * Here chineseBottomPinyin is the only child. This Names is itself held by
     * IBottomChineseWordTranslationItemView.Names.translationSymbolAndData, so that entry reaches
     * IChineseBottomPinyin.Names in two steps.
     */
    public interface Names {
      /**
       * Fields in an interface are implicitly final as well as public and static, so this
       * reference is set once during initialization and cannot be reassigned afterwards.
       */
      public static IChineseBottomPinyin.Names chineseBottomPinyin = new IChineseBottomPinyin.Names() {};
    }
  }
  public interface ITranslationPanel extends NameInterface {
    public interface Names {}
  }
  public interface ITranslationOneMeaning extends NameInterface {
    public interface Names {}
  }
  public interface ITrainSymbolPartUiTestScreen {
    public interface Names {}
  }
  public interface ITrainSymbolPartUi extends NameInterface {
    public interface Names {}
  }
  public interface ITouchByHandHintTestScreen {
    public interface Names {}
  }
  public interface ITouchByHandHint extends NameInterface {
    public interface Names {}
  }
  /**
   * Three other Names point to this one through a field named topReadingPinyinFrame: those of
   * ITypePinyinMakeSentenceFrame, IReadingScreenFrame and ICombineSentenceFromWordsFrame. Every
   * such path ends at this Names' single readingSymbolAndPinyin field.
   */
  public interface ITopReadingPinyinFrame extends NameInterface {
    public interface Names {
      /**
       * Created once, when ITopReadingPinyinFrame.Names is first initialized, which happens the
       * first time this field is read, directly or through any parent path. Merely creating a
       * parent's anonymous instance of this Names does not trigger that initialization, because
       * the interface declares no default methods.
       */
      public static IReadingSymbolAndPinyin.Names readingSymbolAndPinyin = new IReadingSymbolAndPinyin.Names() {};
    }
  }
  public interface ITopMenuButton extends NameInterface {
    public interface Names {}
  }
  public interface ITopHintMessage extends NameInterface {
    public interface Names {}
  }
  public interface ITopBarComponent extends NameInterface {
    public interface Names {}
  }
  public interface IToastMessageBackgroundGroup extends NameInterface {
    public interface Names {}
  }
  public interface IToTestAlignCompoenet extends NameInterface {
    public interface Names {}
  }
  public interface ITextToImageActor extends NameInterface {
    public interface Names {}
  }
  public interface ITestItem extends NameInterface {
    public interface Names {}
  }
  public interface ITestImageSaveScreen {
    public interface Names {}
  }
  public interface ITestFirstLectionReadingCompleteBotScreen {
    public interface Names {}
  }
  public interface ITestButton extends NameInterface {
    public interface Names {}
  }
  public interface ITestAllScreensTestScreen {
    public interface Names {}
  }
  public interface ITTSServiceNotInstalledPopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface ITTSServiceNotInstalledPopup extends NameInterface {
    public interface Names {}
  }
  public interface ITTSIsNotConfiguredPopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface ITTSIsNotConfiguredPopup extends NameInterface {
    public interface Names {}
  }
  /**
   * The underscores and capitals are part of these Java identifiers, so references must spell
   * ITEST_PRINT_SHEET_PrintSymbolsTestScreen and its neighbour exactly as declared.
   */
  public interface ITEST_PRINT_SHEET_PrintSymbolsTestScreen {
    public interface Names {}
  }
  public interface ITEST_PRINT_SHEET_OtherPinyinTestScreen {
    public interface Names {}
  }
  public interface ISymbolTextLineUi extends NameInterface {
    public interface Names {}
  }
  public interface ISymbolSmallProgressBar extends NameInterface {
    public interface Names {}
  }
  public interface ISymbolPrintStar extends NameInterface {
    public interface Names {}
  }
  public interface ISymbolPartsFromHanzicraftSymbolPreviewTestScreen {
    public interface Names {}
  }
  public interface IStatisticOfDictionaryWordUI extends NameInterface {
    public interface Names {}
  }
  public interface IStartFlashCardGamePopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface IStartFlashCardGamePopup extends NameInterface {
    public interface Names {}
  }
  public interface ISoundHintButton extends NameInterface {
    public interface Names {}
  }
  public interface ISimpleProgressBar extends NameInterface {
    public interface Names {}
  }
  public interface IShopPriceGroupRightAligned extends NameInterface {
    public interface Names {}
  }
  public interface IShopPriceGroupLeftAligned extends NameInterface {
    public interface Names {}
  }
  /**
   * This entry lists its children as strings rather than as Names fields. The six strings read the
   * same as the IButterflyShopItem01 to IButterflyShopItem06 interfaces declared further down,
   * minus their leading I. The compiler does not link them, so renaming one side leaves the other
   * unchanged.
   */
  public interface IShopButterflysGroup extends NameInterface {
    public interface Names {
      /**
       * Index i holds item number i + 1, padded to two digits: index 0 gives ButterflyShopItem01
       * and index 5 gives ButterflyShopItem06. The length is 6, so index 6 throws
       * ArrayIndexOutOfBoundsException, and the trailing comma adds no element. The field is final
       * but the array is not, so assigning an element changes it for every reader of this shared
       * array.
       */
      public static String[] butterflyShopItemNames = new String[] {
          "ButterflyShopItem01",
          "ButterflyShopItem02",
          "ButterflyShopItem03",
          "ButterflyShopItem04",
          "ButterflyShopItem05",
          "ButterflyShopItem06",
      };
    }
  }
  public interface ISheetGlyphX8 extends NameInterface {
    public interface Names {}
  }
  public interface ISheetGlyphX7 extends NameInterface {
    public interface Names {}
  }
  public interface ISheetGlyphX6 extends NameInterface {
    public interface Names {}
  }
  /**
   * The ISheetGlyphX entries are separate types whose only shared parent is NameInterface, so the
   * compiler gives no way to pick one by its number. X20 comes before X16 here because the entries
   * sort by character code, where 2 follows 1.
   */
  public interface ISheetGlyphX20 extends NameInterface {
    public interface Names {}
  }
  public interface ISheetGlyphX16TestScreen {
    public interface Names {}
  }
  public interface ISheetGlyphX16BottomHintTestScreen {
    public interface Names {}
  }
  /**
   * ISheetGlyphX16BottomHint and ISheetGlyphX16 share a name prefix but have no type relation, so
   * code that accepts one does not accept the other.
   */
  public interface ISheetGlyphX16BottomHint extends NameInterface {
    public interface Names {}
  }
  public interface ISheetGlyphX16 extends NameInterface {
    public interface Names {}
  }
  public interface ISheetGlyphX15 extends NameInterface {
    public interface Names {}
  }
  public interface ISheetGlyphX14 extends NameInterface {
    public interface Names {}
  }
  public interface ISheetGlyphX13 extends NameInterface {
    public interface Names {}
  }
  public interface ISheetGlyphX12 extends NameInterface {
    public interface Names {}
  }
  public interface ISheetGlyphX10 extends NameInterface {
    public interface Names {}
  }
  public interface ISheetGlyphCharacter extends NameInterface {
    public interface Names {}
  }
  public interface ISheetCornerSymbol extends NameInterface {
    public interface Names {}
  }
  public interface ISettingsPopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface ISettingsPopup extends NameInterface {
    public interface Names {}
  }
  public interface ISettingsOptionsGroup extends NameInterface {
    public interface Names {}
  }
  public interface ISettingsMenuButton extends NameInterface {
    public interface Names {}
  }
  /**
   * Like the TestScreen entries without a parent, ISentencePreview does not extend NameInterface,
   * so a type implementing it is not a NameInterface.
   */
  public interface ISentencePreview {
    public interface Names {}
  }
  public interface ISentenceFullInfoPopupBottomDictionaryClass extends NameInterface {
    public interface Names {}
  }
  /**
   * Three other Names hold a field named selectionStarWithNumber of this type: those of
   * IReadingScreenFrame, IContentCompactViewSelection2 and IContentCompactView2EditorScreen. Each
   * is a separate anonymous instance, and because this Names is empty, those paths stop here.
   */
  public interface ISelectionStarWithNumber extends NameInterface {
    public interface Names {}
  }
  public interface ISelectMoreSymbolsToPrintPopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface ISelectMoreSymbolsToPrintPopup extends NameInterface {
    public interface Names {}
  }
  public interface IScrollBarTest extends NameInterface {
    public interface Names {}
  }
  /**
   * Here the test entry IScrollBarTest extends NameInterface while IScrollBar itself does not, so
   * only the test entry can be used where a NameInterface is required.
   */
  public interface IScrollBar {
    public interface Names {}
  }
  public interface IScreenWaterMark extends NameInterface {
    public interface Names {}
  }
  public interface IScreenShotsFromPopupsTestScreen {
    public interface Names {}
  }
  public interface IScreenCapture extends NameInterface {
    public interface Names {}
  }
  public interface IRoundBg extends NameInterface {
    public interface Names {}
  }
  public interface IResultScreenStatisticsTextGroup extends NameInterface {
    public interface Names {}
  }
  public interface IResultScreenImageGroup extends NameInterface {
    public interface Names {}
  }
  public interface IRestoreProfileDataUi extends NameInterface {
    public interface Names {}
  }
  public interface IRestoreDataSelectNewProfileConfirmationPopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface IRestoreDataSelectNewProfileConfirmationPopup extends NameInterface {
    public interface Names {}
  }
  public interface IRestoreDataDetectedSelectNewOrExistedPopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface IRestoreDataDetectedSelectNewOrExistedPopup extends NameInterface {
    public interface Names {}
  }
  public interface IRestartAppPopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface IRestartAppPopup extends NameInterface {
    public interface Names {}
  }
  /**
   * The IResourcesValue entries (Ui, HugeUi, HanziUi and ButterflyUi) are siblings under
   * NameInterface with empty Names, and no field elsewhere points to any of them.
   */
  public interface IResourcesValueUi extends NameInterface {
    public interface Names {}
  }
  public interface IResourcesValueHugeUi extends NameInterface {
    public interface Names {}
  }
  public interface IResourcesValueHanziUi extends NameInterface {
    public interface Names {}
  }
  public interface IResourcesValueButterflyUiTestScreen {
    public interface Names {}
  }
  public interface IResourcesValueButterflyUi extends NameInterface {
    public interface Names {}
  }
  public interface IResourceTopBar {
    public interface Names {}
  }
  public interface IResourceAndValue extends NameInterface {
    public interface Names {}
  }
  public interface IResourceAndButterflyValue extends NameInterface {
    public interface Names {}
  }
  public interface IRegularButton extends NameInterface {
    public interface Names {}
  }
  public interface IReadingTestScreen {
    public interface Names {}
  }
  public interface IReadingSymbolAndPinyinSetWord extends NameInterface {
    public interface Names {}
  }
  public interface IReadingSymbolAndPinyinMediumSizeSetWord extends NameInterface {
    public interface Names {}
  }
  public interface IReadingSymbolAndPinyinMediumSize extends NameInterface {
    public interface Names {}
  }
  /**
   * This empty Names is where the deepest path ends:
   * IReadingOneFrame6TestScreen.Names.readingScreenFrame.topReadingPinyinFrame.readingSymbolAndPinyin,
   * three steps below its start. IFlashCardFrame reaches it in one step, and the frames holding
   * topReadingPinyinFrame reach it in two.
   */
  public interface IReadingSymbolAndPinyin extends NameInterface {
    public interface Names {}
  }
  public interface IReadingSentencesSelectDifficultyButtonGroup extends NameInterface {
    public interface Names {}
  }
  public interface IReadingScreenOneSentenceTestScreen {
    public interface Names {}
  }
  public interface IReadingScreenOneSentenceGrammaTestScreen {
    public interface Names {}
  }
  /**
   * This entry has children but no NameInterface parent. The tree of Names fields and the
   * NameInterface hierarchy are therefore independent: a Names can be reached through fields
   * whatever its outer entry extends.
   */
  public interface IReadingScreenFrame {
    public interface Names {
      /**
       * ITypePinyinMakeSentenceFrame.Names has a field with the same name and type, yet the two
       * hold different anonymous instances. Both still resolve to the one
       * ITopReadingPinyinFrame.Names.readingSymbolAndPinyin.
       */
      public static ITopReadingPinyinFrame.Names topReadingPinyinFrame = new ITopReadingPinyinFrame.Names() {};

      /**
       * Fields within one Names are initialized in textual order. Neither field here reads the
       * other, so their order has no bearing on the value either holds.
       */
      public static ISelectionStarWithNumber.Names selectionStarWithNumber = new ISelectionStarWithNumber.Names() {};
    }
  }
  public interface IReadingScreenDesktop {
    public interface Names {}
  }
  public interface IReadingScreen {
    public interface Names {}
  }
  public interface IReadingProgress extends NameInterface {
    public interface Names {}
  }
  public interface IReadingPrintSheetScreenSmall extends NameInterface {
    public interface Names {}
  }
  public interface IReadingPrintSheetScreen {
    public interface Names {}
  }
  public interface IReadingPrintSheetComponentSmall extends NameInterface {
    public interface Names {}
  }
  public interface IReadingPrintSheetComponentForHskWords extends NameInterface {
    public interface Names {}
  }
  /**
   * This Names is both a parent, of printSheetReadingSymbolAndPinyinNormal2xSize, and a child,
   * through IReadingPeppaPrintSheetScreen.Names.readingPrintSheetComponent. That screen therefore
   * reaches the 2x size entry in two steps.
   */
  public interface IReadingPrintSheetComponent extends NameInterface {
    public interface Names {
      public static IPrintSheetReadingSymbolAndPinyinNormal2xSize.Names printSheetReadingSymbolAndPinyinNormal2xSize = new IPrintSheetReadingSymbolAndPinyinNormal2xSize.Names() {};
    }
  }
  public interface IReadingPeppaPrintSheetScreen {
    public interface Names {
      /**
       * Initializing IReadingPeppaPrintSheetScreen.Names creates this anonymous instance but does
       * not initialize IReadingPrintSheetComponent.Names. An interface with no default methods is
       * not initialized when a class implementing it is; that waits until one of its own fields is
       * read.
       */
      public static IReadingPrintSheetComponent.Names readingPrintSheetComponent = new IReadingPrintSheetComponent.Names() {};
    }
  }
  public interface IReadingOneFrameReadingSymbolAndPinyinMediumSizeTestScreen {
    public interface Names {}
  }
  public interface IReadingOneFrameColorTestScreen {
    public interface Names {}
  }
  public interface IReadingOneFrame9TestScreen {
    public interface Names {}
  }
  public interface IReadingOneFrame8TestScreen {
    public interface Names {}
  }
  public interface IReadingOneFrame7TestScreen {
    public interface Names {}
  }
  public interface IReadingOneFrame6TestScreen {
    /**
     * Among the numbered IReadingOneFrame test screens, only this one holds a child. Its
     * readingScreenFrame field opens a three-step path to readingSymbolAndPinyin through
     * topReadingPinyinFrame, or a two-step one to selectionStarWithNumber.
     */
    public interface Names {
      public static IReadingScreenFrame.Names readingScreenFrame = new IReadingScreenFrame.Names() {};
    }
  }
  public interface IReadingOneFrame5TestScreen {
    public interface Names {}
  }
  public interface IReadingOneFrame4TestScreen {
    public interface Names {}
  }
  public interface IReadingOneFrame3TestScreen {
    public interface Names {}
  }
  public interface IReadingOneFrame2TestScreen {
    public interface Names {}
  }
  public interface IReadingOneFrame11TestScreen {
    public interface Names {}
  }
  public interface IReadingOneFrame10TestScreen {
    public interface Names {}
  }
  public interface IReadingHSK12PrintSheetScreen {
    public interface Names {}
  }
  public interface IReadingDebugInfo extends NameInterface {
    public interface Names {}
  }
  public interface IReadingBottomDictionaryFavoriteStar extends NameInterface {
    public interface Names {}
  }
  public interface IReadingBottomDictionaryFavoriteShaderColoredTestStar extends NameInterface {
    public interface Names {}
  }
  public interface IReadSymbolAndPinyinMark extends NameInterface {
    public interface Names {}
  }
  public interface IReadSentencesCompletedFrameTestScreen {
    public interface Names {}
  }
  public interface IReadSentenceSelectDifficultyPopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface IReadSentenceSelectDifficultyPopup extends NameInterface {
    public interface Names {
      /**
       * This Names points at the button group's Names.
       * IReadSentenceSelectDifficultyPopupTestScreen declares an empty Names, so no path starting
       * at the test screen reaches the button group.
       */
      public static IReadingSentencesSelectDifficultyButtonGroup.Names readingSentencesSelectDifficultyButtonGroup = new IReadingSentencesSelectDifficultyButtonGroup.Names() {};
    }
  }
  public interface IReadSentenceExercisesStatisticUI extends NameInterface {
    public interface Names {}
  }
  public interface IReadSentenceExercisesEndFrameStatisticGroup extends NameInterface {
    public interface Names {}
  }
  public interface IReadSentenceExercisesCompletedFrame extends NameInterface {
    public interface Names {}
  }
  public interface IReadCountStars extends NameInterface {
    public interface Names {
      /**
       * IReadCountStars reaches IMenuStar.Names through menuStar in one step. Since that Names is
       * empty, IReadCountStars.Names.menuStar is the whole path.
       */
      public static IMenuStar.Names menuStar = new IMenuStar.Names() {};
    }
  }
  public interface IRandomSentenceExercisesStatisticInfo extends NameInterface {
    public interface Names {}
  }
  public interface IRandomSentenceExercisesEndFrameStatisticGroup extends NameInterface {
    public interface Names {
      /**
       * Unlike butterflyShopItemNames, these strings match no interface declared here. Index i
       * holds item i + 1 padded to two digits, so index 0 gives item01 and index 3, the last valid
       * one, gives item04. Like the other arrays it is shared, and its elements can be reassigned.
       */
      public static String[] itemNames = new String[] {
          "item01",
          "item02",
          "item03",
          "item04",
      };
    }
  }
  public interface IRadioButton extends NameInterface {
    public interface Names {}
  }
  public interface IRadicalWithNumberSmallInfo extends NameInterface {
    public interface Names {}
  }
  public interface IRadicalSmallInfo extends NameInterface {
    public interface Names {}
  }
  public interface IRadicalCapture extends NameInterface {
    public interface Names {}
  }
  public interface IQuickPrintPanel extends NameInterface {
    public interface Names {}
  }
  public interface IPurchaseSymbolFromBlackboardScreenWithPricePopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface IPurchaseSymbolFromBlackboardScreenWithPricePopup extends NameInterface {
    public interface Names {}
  }
  public interface IPurchasePrintExerciseConfirmationPopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface IPurchasePrintExerciseConfirmationPopup extends NameInterface {
    public interface Names {
      /**
       * Four popup entries each hold a popupBg field of type IPopupBg.Names, this one among them.
       * Each is a separate anonymous instance whose class inherits Object's identity equals, so
       * any two of them compare false with both == and equals.
       */
      public static IPopupBg.Names popupBg = new IPopupBg.Names() {};
    }
  }
  public interface IPurchaseFreeReprintPrintExerciseConfirmationPopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface IPurchaseFreeReprintPrintExerciseConfirmationPopup extends NameInterface {
    public interface Names {
      public static IPopupBg.Names popupBg = new IPopupBg.Names() {};
    }
  }
  public interface IPrintSymbolsTestScreen {
    public interface Names {}
  }
  public interface IPrintSymbolsScreenIntroductionHelpPopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface IPrintSymbolsScreenIntroductionHelpPopup extends NameInterface {
    public interface Names {
      public static IPopupBg.Names popupBg = new IPopupBg.Names() {};
    }
  }
  public interface IPrintSymbolsDifferentRowsTestScreen {
    public interface Names {}
  }
  public interface IPrintSymbols13RowsTestScreen {
    public interface Names {}
  }
  public interface IPrintSymbolTextContainerTestScreen {
    public interface Names {}
  }
  public interface IPrintSymbolTextContainer extends NameInterface {
    public interface Names {}
  }
  public interface IPrintSymbolPanel extends NameInterface {
    public interface Names {}
  }
  public interface IPrintSheetWithNumbers extends NameInterface {
    public interface Names {}
  }
  public interface IPrintSheetSmallReadingSymbolAndPinyin extends NameInterface {
    public interface Names {}
  }
  public interface IPrintSheetSentenceIdMark2xSize extends NameInterface {
    public interface Names {}
  }
  public interface IPrintSheetSentenceHugeSpace extends NameInterface {
    public interface Names {}
  }
  public interface IPrintSheetReadingSymbolAndPinyinNormalSize extends NameInterface {
    public interface Names {}
  }
  public interface IPrintSheetReadingSymbolAndPinyinNormal2xSizeLine extends NameInterface {
    public interface Names {}
  }
  public interface IPrintSheetReadingSymbolAndPinyinNormal2xSizeDictionaryWordTestScreen {
    public interface Names {}
  }
  public interface IPrintSheetReadingSymbolAndPinyinNormal2xSizeDictionaryWord extends NameInterface {
    public interface Names {
      public static IPrintSheetReadingSymbolAndPinyinNormal2xSize.Names printSheetReadingSymbolAndPinyinNormal2xSize = new IPrintSheetReadingSymbolAndPinyinNormal2xSize.Names() {};
    }
  }
  /**
   * Two parents reach this Names through a field of the same name: IReadingPrintSheetComponent and
   * IPrintSheetReadingSymbolAndPinyinNormal2xSizeDictionaryWord. A field added here becomes
   * readable through both paths at once, and through IReadingPeppaPrintSheetScreen as a third.
   */
  public interface IPrintSheetReadingSymbolAndPinyinNormal2xSize extends NameInterface {
    public interface Names {}
  }
  public interface IPrintSheetReadingSymbolAndPinyin extends NameInterface {
    public interface Names {}
  }
  public interface IPrintSheetOld extends NameInterface {
    public interface Names {}
  }
  public interface IPrintSheetHistoryScreenWoodSymbol extends NameInterface {
    public interface Names {}
  }
  public interface IPrintSheetHistoryScreen {
    public interface Names {}
  }
  public interface IPrintSheetHistoryFrame extends NameInterface {
    public interface Names {}
  }
  public interface IPrintSheetFor5CharsAndWords extends NameInterface {
    public interface Names {}
  }
  public interface IPrintSheet extends NameInterface {
    public interface Names {}
  }
  public interface IPrintRowWithPrintChar extends NameInterface {
    public interface Names {}
  }
  public interface IPrintRowLetterUi extends NameInterface {
    public interface Names {}
  }
  public interface IPrintRowCreationDateUiX16TestScreen {
    public interface Names {}
  }
  public interface IPrintRowCreationDateUiX16 extends NameInterface {
    public interface Names {}
  }
  public interface IPrintRow extends NameInterface {
    public interface Names {}
  }
  public interface IPrintHistoryTopBarButton extends NameInterface {
    public interface Names {}
  }
  public interface IPrintHistorySymbols extends NameInterface {
    public interface Names {}
  }
  public interface IPrintExerciseSymbolHowToDrawInfoPopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface IPrintExerciseSymbolHowToDrawInfoPopup extends NameInterface {
    public interface Names {
      /**
       * gifImage300 is the only child here and IGifImage300.Names is empty, so
       * IPrintExerciseSymbolHowToDrawInfoPopup.Names.gifImage300 ends the path.
       * IPrintExerciseSymbolHowToDrawInfo2PopupTestScreen below holds no such field.
       */
      public static IGifImage300.Names gifImage300 = new IGifImage300.Names() {};
    }
  }
  public interface IPrintExerciseSymbolHowToDrawInfo2PopupTestScreen {
    public interface Names {}
  }
  public interface IPrintDictionaryWordWithMissingLetterUi extends NameInterface {
    public interface Names {}
  }
  public interface IPrice extends NameInterface {
    public interface Names {}
  }
  public interface IPreviewTypingExerciseScreenTestScreen {
    public interface Names {}
  }
  public interface IPreviewScreenshotCombineExerciseScreenTestScreen {
    public interface Names {}
  }
  public interface IPreviewRadicalsScreen {
    public interface Names {}
  }
  public interface IPrensentSymbolsButton extends NameInterface {
    public interface Names {}
  }
  public interface IPorcessingPleaseWaitPopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface IPorcessingPleaseWaitPopup extends NameInterface {
    public interface Names {}
  }
  public interface IPopupSphereElement extends NameInterface {
    public interface Names {}
  }
  public interface IPopupBgTopText extends NameInterface {
    public interface Names {}
  }
  /**
   * The four popupBg fields all point to this empty Names. They are held by
   * IPurchasePrintExerciseConfirmationPopup, IPurchaseFreeReprintPrintExerciseConfirmationPopup,
   * IPrintSymbolsScreenIntroductionHelpPopup and IFirstPrintSheetToPrintExerciseConfirmationPopup,
   * so adding a field here makes it readable under each of them.
   */
  public interface IPopupBg extends NameInterface {
    public interface Names {}
  }
  public interface IPinyinToneImageMediumSize extends NameInterface {
    public interface Names {}
  }
  public interface IPinyinToneImage extends NameInterface {
    public interface Names {}
  }
  public interface IPaintSharByShaderColorTestScreen {
    public interface Names {}
  }
  public interface IOptionsGroup extends NameInterface {
    public interface Names {}
  }
  public interface IOkButtonPopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface IOkButtonPopup extends NameInterface {
    public interface Names {}
  }
  /**
   * INoTextPopupBgDictionaryInside and INoTextPopupBg are unrelated types despite the shared
   * prefix. Only the first is pointed to, from IGrammaSentenceFullInfoPopup.Names.
   */
  public interface INoTextPopupBgDictionaryInside extends NameInterface {
    public interface Names {}
  }
  public interface INoTextPopupBg extends NameInterface {
    public interface Names {}
  }
  public interface INoTTSVoicesInstalledButton extends NameInterface {
    public interface Names {}
  }
  public interface INoTTSServiceInstalledButton extends NameInterface {
    public interface Names {}
  }
  public interface IMenuTextCheckBoxLTextSize extends NameInterface {
    public interface Names {}
  }
  public interface IMenuTextCheckBoxL extends NameInterface {
    public interface Names {}
  }
  public interface IMenuTextCheckBox extends NameInterface {
    public interface Names {}
  }
  /**
   * IReadCountStars.Names is the only Names holding a field of this type, so no other path reaches
   * it.
   */
  public interface IMenuStar extends NameInterface {
    public interface Names {}
  }
  public interface IMenuRadioSmallButtonLTextSize extends NameInterface {
    public interface Names {}
  }
  public interface IMenuRadioButtonLTextSize extends NameInterface {
    public interface Names {}
  }
  public interface IMenuRadioButtonL extends NameInterface {
    public interface Names {}
  }
  public interface IMenuRadioButton extends NameInterface {
    public interface Names {}
  }
  public interface IMenuOnOffToggle extends NameInterface {
    public interface Names {}
  }
  public interface IMenuLectionsListScreen {
    public interface Names {}
  }
  public interface IMenuLectionsListPlainScreen {
    public interface Names {}
  }
  public interface IMenuLectionsListBackgroundTestScreen {
    public interface Names {}
  }
  public interface IMenuLectionGroupedListExercisesTestScreen {
    public interface Names {}
  }
  public interface IMenuLectionGroupedListBotScreen {
    public interface Names {}
  }
  public interface IMenuLectionGroupParentGroup extends NameInterface {
    public interface Names {}
  }
  public interface IMenuExercisesBackgroundClipedImage extends NameInterface {
    public interface Names {}
  }
  public interface IMenuCheckBox extends NameInterface {
    public interface Names {}
  }
  public interface IMenuBackgroundClipedImage extends NameInterface {
    public interface Names {}
  }
  public interface IMediumButtonWithPriceTestScreen {
    public interface Names {}
  }
  public interface IMediumButtonWithPriceAutoSize extends NameInterface {
    public interface Names {}
  }
  public interface IMediumButtonWithPrice extends NameInterface {
    public interface Names {}
  }
  public interface IMediumButtonBackground extends NameInterface {
    public interface Names {}
  }
  public interface IMediumButton extends NameInterface {
    public interface Names {}
  }
  public interface IMakeDisabledHSKGroup extends NameInterface {
    public interface Names {}
  }
  public interface ILoadingTextBackgroundGroup extends NameInterface {
    public interface Names {}
  }
  public interface ILoadingScreen {
    public interface Names {}
  }
  public interface ILoadingPopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface ILoadingPopup extends NameInterface {
    public interface Names {}
  }
  public interface ILoadingPleaseWaitToastPopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface ILoadingPleaseWaitToastPopup extends NameInterface {
    public interface Names {}
  }
  public interface ILoadingExercisesPopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface ILoadingExercisesPopup extends NameInterface {
    public interface Names {}
  }
  public interface ILoadLectionParentGroup extends NameInterface {
    public interface Names {}
  }
  public interface ILoadLectionNameView extends NameInterface {
    public interface Names {}
  }
  public interface ILectionPickupSymbol2 extends NameInterface {
    public interface Names {}
  }
  public interface ILectionPickupSymbol extends NameInterface {
    public interface Names {}
  }
  public interface ILectionNameGroup extends NameInterface {
    public interface Names {}
  }
  public interface ILectionMenuItemTestScreen {
    public interface Names {}
  }
  public interface ILectionMenuItem extends NameInterface {
    public interface Names {}
  }
  public interface ILectionCompletedTriStars extends NameInterface {
    public interface Names {}
  }
  public interface ILectionCompletedFrameTestScreen {
    public interface Names {}
  }
  public interface ILectionCompletedFrame extends NameInterface {
    public interface Names {}
  }
  public interface ILectionAlreadyCollectedSymbol extends NameInterface {
    public interface Names {}
  }
  public interface ILastPrintSymbolsTestScreen {
    public interface Names {}
  }
  public interface IKeyboardTypePinyinMakeSentenceTestScreen {
    public interface Names {}
  }
  public interface IKeyboardTypePinyinMakeSentenceCustomTextLineTestScreen {
    public interface Names {}
  }
  public interface IKeyboardTypePinyinMakeSentence3LinesTestScreen {
    public interface Names {}
  }
  /**
   * IEditTextKeyboard.Names holds a keyboardPanel field of this type. IDictionaryKeyboardPanel,
   * declared further down, is a separate entry that nothing points to.
   */
  public interface IKeyboardPanel extends NameInterface {
    public interface Names {}
  }
  public interface IKeyboardEnterButton extends NameInterface {
    public interface Names {}
  }
  public interface IKeyboardDeleteButton extends NameInterface {
    public interface Names {}
  }
  public interface IKeyboardButtonDone extends NameInterface {
    public interface Names {}
  }
  public interface IKeyboardButton3 extends NameInterface {
    public interface Names {}
  }
  public interface IKeyboardButton2 extends NameInterface {
    public interface Names {}
  }
  public interface IKeyboardButton extends NameInterface {
    public interface Names {}
  }
  /**
   * Reached only from ITypePinyinMakeSentenceFrame.Names.keyboardAndTypeExercise; as an empty
   * Names, it ends that path.
   */
  public interface IKeyboardAndTypeExercise extends NameInterface {
    public interface Names {}
  }
  public interface IInfoWhenRadical extends NameInterface {
    public interface Names {}
  }
  public interface IInfoWhenNoRadical extends NameInterface {
    public interface Names {}
  }
  public interface IHskTopCornerInfo extends NameInterface {
    public interface Names {
      /**
       * The path IHskTopCornerInfo.Names.radicalSmallInfo leads to IRadicalSmallInfo.Names, not to
       * IRadicalWithNumberSmallInfo.Names. The two are distinct types, so the field's declared
       * type decides which one is reached.
       */
      public static IRadicalSmallInfo.Names radicalSmallInfo = new IRadicalSmallInfo.Names() {};
    }
  }
  public interface IHowToDrawPopupDictionaryFavoriteStar extends NameInterface {
    public interface Names {}
  }
  public interface IHorisontallMenuTestScreen {
    public interface Names {}
  }
  public interface IHorisontalProgress extends NameInterface {
    public interface Names {}
  }
  public interface IHanziWoodSymbolTestScreen {
    public interface Names {}
  }
  public interface IHanziWoodSymbol extends NameInterface {
    public interface Names {}
  }
  public interface IHanziSymbolsPresentReceivedPopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface IHanziSymbolsPresentReceivedPopup extends NameInterface {
    public interface Names {}
  }
  public interface IHanziSymbolSelectToQuickPrint extends NameInterface {
    public interface Names {}
  }
  public interface IHanziSymbolSelectToPrint extends NameInterface {
    public interface Names {}
  }
  public interface IHanziStokesInfoPicto extends NameInterface {
    public interface Names {}
  }
  public interface IHanziScreenWoodSymbol extends NameInterface {
    public interface Names {}
  }
  public interface IHanziScreen {
    /**
     * IHanziScreen has no NameInterface parent yet holds two children, hanziBooksTab and
     * printSymbolPanel. Both are empty Names, so each path from it is one step long.
     */
    public interface Names {
      public static IHanziBooksTab.Names hanziBooksTab = new IHanziBooksTab.Names() {};

      public static IPrintSymbolPanel.Names printSymbolPanel = new IPrintSymbolPanel.Names() {};
    }
  }
  public interface IHanziRadicalInfoPicto extends NameInterface {
    public interface Names {}
  }
  public interface IHanziHskInfoPicto extends NameInterface {
    public interface Names {}
  }
  public interface IHanziFlashCardWordDictionaryTopPart extends NameInterface {
    public interface Names {}
  }
  public interface IHanziFlashCardWordDictionaryPart extends NameInterface {
    public interface Names {}
  }
  public interface IHanziFlashCardShowDictionaryWordPopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface IHanziFlashCardShowDictionaryWordPopup extends NameInterface {
    /**
     * Both children here are empty, and this Names is the only one that points to
     * IHanziFlashCardWordDictionaryPart.Names or IHanziFlashCardWordDictionaryTopPart.Names.
     */
    public interface Names {
      public static IHanziFlashCardWordDictionaryPart.Names hanziFlashCardWordDictionaryPart = new IHanziFlashCardWordDictionaryPart.Names() {};

      public static IHanziFlashCardWordDictionaryTopPart.Names hanziFlashCardWordDictionaryTopPart = new IHanziFlashCardWordDictionaryTopPart.Names() {};
    }
  }
  public interface IHanziDbLeftSymbolPinyinAndHsk extends NameInterface {
    public interface Names {}
  }
  public interface IHanziDbLeftSymbol extends NameInterface {
    public interface Names {}
  }
  public interface IHanziDbHskInfo extends NameInterface {
    public interface Names {}
  }
  public interface IHanziDbAdditionalTranslation extends NameInterface {
    public interface Names {}
  }
  /**
   * IHanziScreen.Names.hanziBooksTab is the only field of this type. IHanziBookTabItem and
   * IHanziBookTabItemSelected below are separate entries, and no field points to them.
   */
  public interface IHanziBooksTab extends NameInterface {
    public interface Names {}
  }
  public interface IHanziBookTabItemSelected extends NameInterface {
    public interface Names {}
  }
  public interface IHanziBookTabItem extends NameInterface {
    public interface Names {}
  }
  public interface IHSKWordsCountInfo extends NameInterface {
    public interface Names {
      /**
       * Level n sits at index n - 1, so hskLevelNames[0] is hsk1 and hskLevelNames[5], the last
       * valid index, is hsk6. These numbers have no zero padding, unlike the butterfly and item
       * arrays, so in text ordering a string such as hsk10 would fall between hsk1 and hsk2.
       */
      public static String[] hskLevelNames = new String[] {
          "hsk1",
          "hsk2",
          "hsk3",
          "hsk4",
          "hsk5",
          "hsk6",
      };
    }
  }
  public interface IGroupBorder extends NameInterface {
    public interface Names {}
  }
  public interface IGrammarPanelCatpureTextTestScreen {
    public interface Names {}
  }
  public interface IGrammaZhSymbolSmall extends NameInterface {
    public interface Names {}
  }
  public interface IGrammaZhSymbol extends NameInterface {
    public interface Names {}
  }
  public interface IGrammaZhSentenceZh extends NameInterface {
    public interface Names {}
  }
  public interface IGrammaZhSentence extends NameInterface {
    public interface Names {}
  }
  public interface IGrammaTextTopicZh extends NameInterface {
    public interface Names {}
  }
  public interface IGrammaTextStructureZh extends NameInterface {
    public interface Names {}
  }
  public interface IGrammaTextSentenceZh extends NameInterface {
    public interface Names {}
  }
  public interface IGrammaTextSentence extends NameInterface {
    public interface Names {}
  }
  public interface IGrammaSentenceFullInfoPopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface IGrammaSentenceFullInfoPopup extends NameInterface {
    public interface Names {
      /**
       * Points to INoTextPopupBgDictionaryInside.Names, the only field of that type.
       * IGrammaSentenceFullInfoPopupTestScreen above holds no child.
       */
      public static INoTextPopupBgDictionaryInside.Names noTextPopupBgDictionaryInside = new INoTextPopupBgDictionaryInside.Names() {};
    }
  }
  public interface IGrammaScreen {
    public interface Names {}
  }
  public interface IGrammaPointDataElementTestScreen {
    public interface Names {}
  }
  public interface IGrammaPanelZhTest extends NameInterface {
    public interface Names {}
  }
  public interface IGrammaPanelZh extends NameInterface {
    public interface Names {}
  }
  public interface IGrammaPanelAnimZh extends NameInterface {
    public interface Names {
      /**
       * Reaches IGrammaPanelZh.Names, not the separate IGrammaPanelZhTest entry. Both extend
       * NameInterface, but neither extends the other.
       */
      public static IGrammaPanelZh.Names grammaPanelZh = new IGrammaPanelZh.Names() {};
    }
  }
  public interface IGotoGrammaScreenButton extends NameInterface {
    public interface Names {}
  }
  public interface IGotoBlackboadScreenButton extends NameInterface {
    public interface Names {}
  }
  public interface IGobletItem extends NameInterface {
    public interface Names {}
  }
  public interface IGifSymbolsPreviewDesktopFullScreenTestScreen {
    public interface Names {}
  }
  public interface IGifPreviewSymbolPartsAndRadicalFromHanzicraftSymbolInfoTestScreen {
    public interface Names {}
  }
  public interface IGifPreviewRadicalsTestScreen {
    public interface Names {}
  }
  public interface IGifPreviewFromDictionaryWordsSymbolPartsTestScreen {
    public interface Names {}
  }
  public interface IGifPreviewCorruptedSymbolsFromTextFileTestScreen {
    public interface Names {}
  }
  public interface IGifImage300 extends NameInterface {
    public interface Names {}
  }
  public interface IForMarketScreenshotTypingExerciseScreenTestScreen {
    public interface Names {}
  }
  public interface IForMarketScreenshotReadingExerciseScreenTestScreen {
    public interface Names {}
  }
  public interface IForMarketScreenshotReadingExerciseCaptureSymbolScreenTestScreen {
    public interface Names {}
  }
  public interface IForMarketScreenshotCombineExerciseScreenTestScreen {
    public interface Names {}
  }
  public interface IFontsTestScreen {
    public interface Names {}
  }
  public interface IFontTestComponent extends NameInterface {
    public interface Names {}
  }
  public interface IFontCollection extends NameInterface {
    public interface Names {}
  }
  /**
   * IFloatValueChangeUpDown and IEnumValueChangeUpDown, declared further down, share a suffix but
   * no type relation. Each can only be named directly, since no Names field points to either.
   */
  public interface IFloatValueChangeUpDown extends NameInterface {
    public interface Names {}
  }
  public interface IFlashCardsEditorScreen extends NameInterface {
    public interface Names {}
  }
  public interface IFlashCardSmallPopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface IFlashCardSmallPopup extends NameInterface {
    public interface Names {}
  }
  public interface IFlashCardRatingStars extends NameInterface {
    public interface Names {}
  }
  public interface IFlashCardPopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface IFlashCardPopup extends NameInterface {
    public interface Names {}
  }
  public interface IFlashCardGameFinishStatisticPopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface IFlashCardGameFinishStatisticPopup extends NameInterface {
    public interface Names {}
  }
  public interface IFlashCardFrame extends NameInterface {
    public interface Names {
      /**
       * IFlashCardFrame reaches IReadingSymbolAndPinyin.Names in one step, while the frames
       * holding topReadingPinyinFrame reach the same Names in two. All of these fields are
       * distinct anonymous instances of one empty interface.
       */
      public static IReadingSymbolAndPinyin.Names readingSymbolAndPinyin = new IReadingSymbolAndPinyin.Names() {};
    }
  }
  public interface IFlashCardExtraSmallPopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface IFlashCardExtraSmallPopup extends NameInterface {
    public interface Names {}
  }
  public interface IFlashCardBg extends NameInterface {
    public interface Names {}
  }
  public interface IFixIssueTypingExerciseScreenTestScreen {
    public interface Names {}
  }
  public interface IFixIssuePlaceDeTwiseCombineExerciseScreenTestScreen {
    public interface Names {}
  }
  public interface IFixIssueCombineExerciseScreenTestScreen {
    public interface Names {}
  }
  public interface IFirstThreeSymbolsReceivedPopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface IFirstThreeSymbolsReceivedPopup extends NameInterface {
    public interface Names {}
  }
  public interface IFirstSymbolsReceivedSuggestToPrintPopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface IFirstSymbolsReceivedSuggestToPrintPopup extends NameInterface {
    public interface Names {}
  }
  public interface IFirstPrintSheetToPrintExerciseConfirmationPopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface IFirstPrintSheetToPrintExerciseConfirmationPopup extends NameInterface {
    public interface Names {
      /**
       * Like the other popupBg fields, this value is a separate object.
       * IFirstPrintSheetToPrintExerciseConfirmationPopupTestScreen above holds no field at all.
       */
      public static IPopupBg.Names popupBg = new IPopupBg.Names() {};
    }
  }
  public interface IFinishReadSentencesButton extends NameInterface {
    public interface Names {}
  }
  public interface IFinishExercisesButton extends NameInterface {
    public interface Names {}
  }
  public interface IFinishButton extends NameInterface {
    public interface Names {}
  }
  public interface IFinalFrameGoblet extends NameInterface {
    public interface Names {}
  }
  public interface IExercisesnMenuItemTestScreen {
    public interface Names {}
  }
  public interface IExercisesSelectDifficultyPopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface IExercisesSelectDifficultyPopup extends NameInterface {
    public interface Names {}
  }
  public interface IExercisesScreen {
    public interface Names {}
  }
  public interface IExercisesNameGroup extends NameInterface {
    public interface Names {}
  }
  public interface IExercisesMenuItem extends NameInterface {
    public interface Names {}
  }
  public interface IExercisesCompletedFrameTestScreen {
    public interface Names {}
  }
  public interface IExercisesCompletedFrame extends NameInterface {
    public interface Names {}
  }
  public interface IExerciseSymbol extends NameInterface {
    public interface Names {}
  }
  public interface IExerciesesSelectDifficultyButtonGroup extends NameInterface {
    public interface Names {}
  }
  public interface IEnumValueChangeUpDown extends NameInterface {
    public interface Names {}
  }
  public interface IEnteredCorrectSymbolMediumSize extends NameInterface {
    public interface Names {}
  }
  public interface IEnteredCorrectSymbol extends NameInterface {
    public interface Names {}
  }
  public interface IEnterTextComponent extends NameInterface {
    public interface Names {}
  }
  public interface IEnterDictionaryTextKeyboard extends NameInterface {
    public interface Names {}
  }
  public interface IEditTextKeyboard2EditorScreen extends NameInterface {
    public interface Names {}
  }
  public interface IEditTextKeyboard extends NameInterface {
    public interface Names {
      /**
       * The only field of type IKeyboardPanel.Names. IEditTextKeyboard2EditorScreen, declared just
       * above, has an empty Names and no such field.
       */
      public static IKeyboardPanel.Names keyboardPanel = new IKeyboardPanel.Names() {};
    }
  }
  public interface IEditLectionSettingsFrameScreen {
    public interface Names {}
  }
  public interface IEditLectionSettingsFrame extends NameInterface {
    public interface Names {}
  }
  public interface IEditLectionSettings extends NameInterface {
    public interface Names {}
  }
  public interface IEditLectionParentGroup extends NameInterface {
    public interface Names {}
  }
  /**
   * The IEDITOR_ entries declare no NameInterface parent, and the underscore is part of each
   * identifier, so references must keep it.
   */
  public interface IEDITOR_LectionsSelectAndLoadScreen {
    public interface Names {}
  }
  public interface IEDITOR_LectionsPackMenuAndChangeSettingsScreen {
    public interface Names {}
  }
  public interface IEDITOR_LectionsAddEditor {
    public interface Names {}
  }
  public interface IDrawSymbolYellowPapierBackground extends NameInterface {
    public interface Names {}
  }
  public interface IDictionaryWordsFilter extends NameInterface {
    public interface Names {}
  }
  public interface IDictionaryWordTranslationUITestScreen {
    public interface Names {}
  }
  public interface IDictionaryWordTranslationUI extends NameInterface {
    public interface Names {}
  }
  public interface IDictionaryWithUiKeyboardScreen {
    public interface Names {
      /**
       * IDictionaryWithUiKeyboardScreen.Names and IDictionaryScreen.Names each declare their own
       * dictionaryList2Class field. The same name reached from either entry therefore yields two
       * different objects of the one empty interface.
       */
      public static IDictionaryList2Class.Names dictionaryList2Class = new IDictionaryList2Class.Names() {};
    }
  }
  public interface IDictionaryTranslationSymbolAndData extends NameInterface {
    public interface Names {}
  }
  public interface IDictionaryScreenFavoriteStar extends NameInterface {
    public interface Names {}
  }
  public interface IDictionaryScreen {
    public interface Names {
      /**
       * Of the two dictionary screens, only this one also reaches IEnterTextComponent.Names. Field
       * order here has no effect, since neither initializer reads the other field.
       */
      public static IDictionaryList2Class.Names dictionaryList2Class = new IDictionaryList2Class.Names() {};

      public static IEnterTextComponent.Names enterTextComponent = new IEnterTextComponent.Names() {};
    }
  }
  public interface IDictionaryList2Class extends NameInterface {
    public interface Names {}
  }
  public interface IDictionaryKeyboardPanel extends NameInterface {
    public interface Names {}
  }
  public interface IDictionaryFontsLibrary extends NameInterface {
    public interface Names {}
  }
  public interface IDictionaryFilterMenuButton extends NameInterface {
    public interface Names {}
  }
  public interface IDictionaryFavoriteStar extends NameInterface {
    public interface Names {}
  }
  public interface IDictionaryEnterTextKeyboard extends NameInterface {
    public interface Names {}
  }
  public interface IDictionaryButton extends NameInterface {
    public interface Names {}
  }
  public interface IDebugGlyphPreview extends NameInterface {
    public interface Names {}
  }
  public interface IDebugBottomBar extends NameInterface {
    public interface Names {}
  }
  public interface ICornerDiscounFreePercentLeft extends NameInterface {
    public interface Names {}
  }
  public interface ICornerDiscounFreePercent extends NameInterface {
    public interface Names {}
  }
  public interface IContentCompactViewSelection2 extends NameInterface {
    public interface Names {
      /**
       * IContentCompactViewSelection2 and IContentCompactView2EditorScreen below have the same
       * single child, selectionStarWithNumber. Each holds its own instance, and their outer
       * entries share no parent beyond NameInterface.
       */
      public static ISelectionStarWithNumber.Names selectionStarWithNumber = new ISelectionStarWithNumber.Names() {};
    }
  }
  public interface IContentCompactView2EditorScreen extends NameInterface {
    public interface Names {
      public static ISelectionStarWithNumber.Names selectionStarWithNumber = new ISelectionStarWithNumber.Names() {};
    }
  }
  public interface IConfirmLectionReadPurchasePopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface IConfirmLectionReadPurchasePopup extends NameInterface {
    public interface Names {}
  }
  public interface ICombineSentenceFromWordsTestScreen {
    public interface Names {}
  }
  public interface ICombineSentenceFromWordsScreen {
    public interface Names {}
  }
  public interface ICombineSentenceFromWordsFrame extends NameInterface {
    public interface Names {
      /**
       * A one-child branch:
       * ICombineSentenceFromWordsFrame.Names.topReadingPinyinFrame.readingSymbolAndPinyin is the
       * full path. The numbered ICombineSentenceFromWords test screens around it hold no children.
       */
      public static ITopReadingPinyinFrame.Names topReadingPinyinFrame = new ITopReadingPinyinFrame.Names() {};
    }
  }
  public interface ICombineSentenceFromWords4TestScreen {
    public interface Names {}
  }
  public interface ICombineSentenceFromWords3TestScreen {
    public interface Names {}
  }
  public interface ICombineSentenceFromWords2TestScreen {
    public interface Names {}
  }
  public interface ICombineChineseWord extends NameInterface {
    public interface Names {}
  }
  /**
   * IColorPickerGroup extends nothing, so a type implementing it is not a NameInterface.
   */
  public interface IColorPickerGroup {
    public interface Names {}
  }
  public interface ICollectSymbolsPrintExercisesAds extends NameInterface {
    public interface Names {}
  }
  public interface ICollectSymbolWithPricePopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface ICollectSymbolWithPricePopup extends NameInterface {
    public interface Names {}
  }
  public interface ICollectSymbolMissingCharacterTestPopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface ICollectSymbolMissingCharacterTestPopup extends NameInterface {
    public interface Names {}
  }
  public interface ICollectSymbolFreePricePopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface ICollectSymbolFreePricePopup extends NameInterface {
    public interface Names {}
  }
  public interface IChineseKeyboardVariantForEditor extends NameInterface {
    public interface Names {}
  }
  public interface IChineseKeyboardVariant extends NameInterface {
    public interface Names {}
  }
  public interface IChineseCombineWordItemTestScreen {
    public interface Names {}
  }
  public interface IChineseBottomPinyin extends NameInterface {
    public interface Names {}
  }
  public interface ICaptureZhSymbol extends NameInterface {
    public interface Names {}
  }
  public interface ICaptureTopHintText extends NameInterface {
    public interface Names {}
  }
  public interface IButtonSelectedButtonTestScreen {
    public interface Names {}
  }
  public interface IButtonRePrintForFreeSheet extends NameInterface {
    public interface Names {}
  }
  public interface IButtonQuickSelectToPrint extends NameInterface {
    public interface Names {}
  }
  public interface IButtonMakePrintSheet extends NameInterface {
    public interface Names {}
  }
  public interface IButtonGroup extends NameInterface {
    public interface Names {}
  }
  public interface IButtonAddMoreSymbolsToPrintSheet extends NameInterface {
    public interface Names {}
  }
  public interface IButterflysVideoAdsRewardReceivedPopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface IButterflysVideoAdsRewardReceivedPopup extends NameInterface {
    public interface Names {}
  }
  public interface IButterflysShopScreen {
    public interface Names {}
  }
  public interface IButterflysPurchaseReceivedPopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface IButterflysPurchaseReceivedPopup extends NameInterface {
    public interface Names {}
  }
  public interface IButterflyShopItemWithVideoAds extends NameInterface {
    public interface Names {
      /**
       * The field type is IButterFlyBack.Names, with a capital F, which is a different identifier
       * from the Butterfly spelling of its neighbours. Java names are case-sensitive, so that
       * spelling must be kept exactly when referring to it.
       */
      public static IButterFlyBack.Names butterFlyBack = new IButterFlyBack.Names() {};
    }
  }
  public interface IButterflyShopItemVideoAdsNotAvailable extends NameInterface {
    public interface Names {}
  }
  public interface IButterflyShopItem06 extends NameInterface {
    public interface Names {}
  }
  public interface IButterflyShopItem05 extends NameInterface {
    public interface Names {}
  }
  public interface IButterflyShopItem04 extends NameInterface {
    public interface Names {}
  }
  public interface IButterflyShopItem03 extends NameInterface {
    public interface Names {}
  }
  public interface IButterflyShopItem02 extends NameInterface {
    public interface Names {}
  }
  /**
   * The numbered shop items, from IButterflyShopItem06 down to this one, line up with the strings
   * in IShopButterflysGroup.Names.butterflyShopItemNames, whose index 0 holds ButterflyShopItem01.
   * No code here keeps the two lists in step.
   */
  public interface IButterflyShopItem01 extends NameInterface {
    public interface Names {}
  }
  public interface IButterflyLectionFinishedVideoAds extends NameInterface {
    public interface Names {}
  }
  public interface IButterFlyBack extends NameInterface {
    public interface Names {}
  }
  public interface IBottomTranslationHint extends NameInterface {
    public interface Names {}
  }
  public interface IBottomDictionaryElementsTestScreen {
    public interface Names {}
  }
  public interface IBottomDictionaryClass extends NameInterface {
    public interface Names {}
  }
  public interface IBottomDictionaryAttentionWave extends NameInterface {
    public interface Names {}
  }
  public interface IBottomChineseWordTranslationItemView extends NameInterface {
    public interface Names {
      public static ISymbolPrintStar.Names symbolPrintStar = new ISymbolPrintStar.Names() {};

      /**
       * translationSymbolAndData leads on to chineseBottomPinyin, making
       * IBottomChineseWordTranslationItemView.Names.translationSymbolAndData.chineseBottomPinyin a
       * two-step path. symbolPrintStar above ends at an empty Names after one step.
       */
      public static ITranslationSymbolAndData.Names translationSymbolAndData = new ITranslationSymbolAndData.Names() {};
    }
  }
  public interface IBlackboardSymbolsPanel extends NameInterface {
    public interface Names {}
  }
  public interface IBlackboardShopScreen {
    public interface Names {}
  }
  /**
   * The five numbered IBlackBoardShopSymbol entries have no string array listing them, unlike the
   * butterfly shop items, so code must name each type. IBlackBoardShopSymbol has a capital B in
   * Board while IBlackboardShopScreen above uses a lower-case b, and Java treats these as
   * different identifiers.
   */
  public interface IBlackBoardShopSymbol05 extends NameInterface {
    public interface Names {}
  }
  public interface IBlackBoardShopSymbol04 extends NameInterface {
    public interface Names {}
  }
  public interface IBlackBoardShopSymbol03 extends NameInterface {
    public interface Names {}
  }
  public interface IBlackBoardShopSymbol02 extends NameInterface {
    public interface Names {}
  }
  public interface IBlackBoardShopSymbol01 extends NameInterface {
    public interface Names {}
  }
  public interface IBlackBoardPriceGroupRightAligned extends NameInterface {
    public interface Names {}
  }
  /**
   * IAllSetGrammaTextEditorScreen extends NameInterface while the IEDITOR_ entries do not, so the
   * parent cannot be inferred from the word Editor in a name.
   */
  public interface IAllSetGrammaTextEditorScreen extends NameInterface {
    public interface Names {}
  }
  public interface IAlignComponentsTestScreen {
    public interface Names {}
  }
  public interface IAlignComponentsHorisontalTestScreen {
    public interface Names {}
  }
  public interface IAddButterflysResourcesUi extends NameInterface {
    public interface Names {}
  }
  public interface IAddButterflysPopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface IAddButterflysPopup extends NameInterface {
    public interface Names {}
  }
  public interface IAboutReprintPrintSheetHelpPopupTestScreen extends NameInterface {
    public interface Names {}
  }
  public interface IAboutReprintPrintSheetHelpPopup extends NameInterface {
    public interface Names {}
  }
  public interface IAboutPrintHistoryScreenHelpPopupTestScreen extends NameInterface {
    public interface Names {}
  }
  /**
   * The last entry, empty like its test screen above. New entries can go anywhere in the
   * IFieldNames body, since textual order changes neither how member types are resolved nor how
   * fields elsewhere refer to them.
   */
  public interface IAboutPrintHistoryScreenHelpPopup extends NameInterface {
    public interface Names {}
  }

}
