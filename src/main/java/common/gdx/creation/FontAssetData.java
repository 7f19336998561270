/*
 * Describes a font asset by file name, size and line height, and builds its loader parameters on
 * the first getLoaderParameters call. File-name fonts get distance-field parameters scaled by size
 * and density; other fonts get FreeType parameters. The result is cached in loaderParams, and
 * get() gives the asset key.
 */
package common.gdx.creation;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.loaders.DistanceFieldFontLoader;
import com.badlogic.gdx.graphics.g2d.DynamicGlyphsBitmapFont;
import com.badlogic.gdx.graphics.g2d.ShaderManager;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;

import common.gdx.api.assets.AssetData;
import common.gdx.api.screen.ScreenHelper;
import common.util.time.TimeLog;

public class FontAssetData implements AssetData {
    public final int size;
    public final int height;
    public final String fileName;
    public AssetLoaderParameters loaderParams = null;

    public FontAssetData(int size, String fileName, int height) {
        this.size = size;
        this.height = height;
        this.fileName = fileName;
    }

    @Override
    public AssetLoaderParameters getLoaderParameters() {
        // Once built, the parameters are reused, so a later density change does not affect them.
        if (loaderParams != null) return loaderParams;

        TimeLog.Event event = TimeLog.begin("readFont ", fileName);
        try {
            AssetLoaderParameters params;
            if (Create.isFileName(fileName)) {
                DistanceFieldFontLoader.DistanceFieldFontLoaderParameter fontParam = new DistanceFieldFontLoader.DistanceFieldFontLoaderParameter();
                // Size 31 at density 1 gives 31 / 62 * 1 * 2 * 2 = 2.
                fontParam.distanceParams.scale = size / 62f * ScreenHelper.density * 2f * 2;

                // Whenever getTextLength of the file name is greater than 1, the computed scale is
                // replaced by 1.
                if (DynamicGlyphsBitmapFont.getTextLength(fileName) > 1) {
                    fontParam.distanceParams.scale = 1;
                }
                fontParam.distanceParams.shader = ShaderManager.Shaders.DFTextShader;

                fontParam.lineHeight = this.height;
                // The height passed at construction sets the line height, and the .fnt file is
                // looked up under fonts/.
                fontParam.fontFileName = "fonts/" + fileName + ".fnt";
                loaderParams = fontParam;
                params = fontParam;
            } else {
                // Fonts that are not file names go through DynamicGlyphsBitmapFont.createFontParameter
                // with this size; FreeType sets their line height.
                FreetypeFontLoader.FreeTypeFontLoaderParameter fontParam = DynamicGlyphsBitmapFont.createFontParameter(fileName, this.size);
                loaderParams = fontParam;
                params = fontParam;
            }
            return params;
        } finally {
            // The timing event ends even when building the parameters throws.
            TimeLog.end(event);
        }
    }

    @Override
    public String get() {
        // File-name fonts get a size suffix, so "body" at size 24 gives "body_24"; other fonts
        // keep the bare name, so every size shares one key.
        return !Create.isFileName(fileName) ? fileName : fileName + "_" + size;
    }

    @Override
    public String toString() { return "AssetDataFont " + fileName + "_" + size + "h:" + height;}

    @Override
    public Class getType() {
        // Always null.
        return null;
    }
}
