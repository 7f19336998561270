/*
 * Fixed set of screen capture kinds. Each constant holds an image asset path, a caption string and
 * a caption colour packed in an int.
 */
package com.belraren.model.screen;

import common.util.annotation.NameToClass;

@NameToClass
public enum ScreenCaptureType {

    Grammar("menuLogoJpg_Linear/grammarPointBackground.png", "Grammar Points", 0xff1818ff),
    PrintHistory("menuLogoJpg_Linear/capturePrintHistory.png", "Print History", 0xDFDF27FF),
    Dictionary("menuLogoJpg_Linear/dictionaryScreenCapture.png", "Dictionary", 0xe4ff02ff),

    ;

    public final String image;

    public final String captureText;

    public final int captureTextColor;

    /**
     * The fields are final and set only here, so each constant's image, caption and colour never
     * change.
     */
    ScreenCaptureType(
            final String image,
            final String captureText,
            final int captureTextColor) {
        this.image = image;
        this.captureText = captureText;
        this.captureTextColor = captureTextColor;
    }

}
