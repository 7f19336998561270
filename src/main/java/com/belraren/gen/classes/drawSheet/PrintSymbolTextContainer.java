/*
 * Shows the linked string in a "Definition" label and picks a font style that makes it fit the
 * container. measureText lays the text out in a style's font to get its size, and both
 * fitDefinitionStyle and TextWidthComparator rely on it. setText, called on linking and on
 * resizing, scales the label font to fit and, on desktop, looks at characters the font lacks.
 * trimLabelSizeByTextDimensionSize then shrinks the container to the text.
 */
package com.belraren.gen.classes.drawSheet;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.LabelStyleEx;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.utils.PoolLv2;
import com.badlogic.gdx.utils.Pools;
import com.belraren.gen.Font;
import com.belraren.gen.IFieldNames;

import common.gdx.GdxHelper;
import common.gdx.api.assets.AssetData;
import common.gdx.api.graphics.GfxApi;
import common.gdx.app.SetupListener;
import common.gdx.creation.Create;
import common.gdx.creation.StyleSetter;
import common.gdx.utils.StringBuildHelper;
import common.util.CalcUtils;
import common.util.IArrayUtils;
import common.util.annotation.EmptyArrayCreate;
import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.array.ArrayUtils;
import common.util.array.EachElementAction;
import common.util.interfaces.Callable;
import common.util.lang.StringHelper;

import java.util.ArrayList;
import java.util.Comparator;

@InstanceCreate
@EmptyArrayCreate
@NameToClass
public class PrintSymbolTextContainer extends LinkModelGroup<String> implements IFieldNames.IPrintSymbolTextContainer, SetupListener, StyleSetter {
    /**
     * Turns a font name into its AssetData through Create; used to map style names to assets.
     */
    public static final Callable.CRP<AssetData, String> assetFactory = new Callable.CRP<AssetData, String>() {
        @Override
        public AssetData call(String font) {
            return Create.getFontAssetFromName(font);
        }
    };
    /**
     * Assets from the last fitDefinitionStyle call, in the order given.
     */
    public ArrayList<AssetData> assets;

    /**
     * Returns the single-line width and height of the Definition text in the style's font. The
     * Rectangle comes from PoolLv2, and the caller must free it.
     */
    public Rectangle measureText(AssetData style) {
        Label.LabelStyle lst = GfxApi.getInstance().loadLabelStyle(style);
        GlyphLayout gl = Pools.obtain(GlyphLayout.class);
        CharSequence txt = getText("Definition");

        // Target width 0, alignment 8 (left in libGDX Align) and no wrapping give the text's
        // natural one-line extent.
        gl.setText(lst.font, txt,
                0, txt.length(), lst.font.getColor(),
                0, 8, false, null);
        Rectangle out = PoolLv2.get(Rectangle.class);
        out.width = gl.width;
        out.height = gl.height;
        // The GlyphLayout goes back to its pool once the size has been copied out.
        Pools.free(gl);
        return out;
    }

    /**
     * Перебирает стили по порядку и оставляет последний, с которым текст ещё помещается в размеры контейнера.
     * Стили должны идти по возрастанию размера.
     */
    public void fitDefinitionStyle(String... askedAssetsMaybeNotOrderedBySize) {
        assets = ArrayUtils.mapArrayToList(askedAssetsMaybeNotOrderedBySize, assetFactory);
        final int width = (int) getWidth();
        final int height = (int) getHeight();
        // The first style is the fallback and is used even when nothing fits.
        AssetData use = IArrayUtils.firstElementOfList(assets);
        for (AssetData fontStyle : assets) {
            final Rectangle rectangle = measureText(fontStyle);
            final int width1 = (int) rectangle.width;
            final int height1 = (int) rectangle.height;
            PoolLv2.free(rectangle);
            // The loop stops at the first style whose text reaches the width or height. For
            // example, widths 100, 180 and 260 in a 200-wide container keep the second style, and
            // any later, smaller style is never tried.
            if (width1 >= width || height1 >= height) {
                break;
            }
            use = fontStyle;
        }
        style("Definition", use);
    }

    @Override
    public void linkUIComponents() {
        super.linkUIComponents();

        setText(model);
    }


    @Override
    public void setSize(float width, float height) {
        // Until a model is linked there is no text to refit, so only the group is resized.
        if (model != null) {
            CLabel label = (CLabel) find("Definition");
            if (label != null) {
                // Removing this listener stops it from resizing the label around its text; the
                // label then takes the container size, wraps, and refits its font scale through
                // setText.
                label.removeListener(CLabel.setupTextSize);
                UiHelper.setSizeIfPresent(label, width, height);
                label.setWrap(true);
                setText(model);
            }
        }
        super.setSize(width, height);
    }

    @Override
    public void setStyle(AssetData model) {
        // Loads the label style and touches its font cache before applying the style to
        // Definition.
        final Label.LabelStyle font = GfxApi.getInstance().loadLabelStyle(model);
        font.font.getCache();
        style("Definition", model);
    }

    public void setText(String model) {
        // Expects a Definition child to exist.
        CLabel definition = (CLabel) find("Definition");
        text("Definition", model);
        // Scales the font so the text fits both dimensions of the label.
        definition.computeFitFontScale(CLabel.FitFontScaleType.both);
        if (GdxHelper.isDesktop()) {
            final String missingFontSymbols = definition.getMissingFontSymbols(model);
            if (!StringHelper.isEmpty(missingFontSymbols)) {
                StringBuildHelper sb = StringBuildHelper.acquire();
                sb.setContent(missingFontSymbols);
                // удаляет символы, которые фильтр не оставляет
                EachElementAction<Character> action = StringHelper.charFilter;
                // Walks backwards so that deleting a character does not shift indices still to be
                // visited.
                int index = ArrayUtils.lengthOf(sb.builder);
                while (--index >= 0) {
                    if (!action.run(sb.builder.charAt(index), index)) {
                        sb.builder.deleteCharAt(index);
                    }
                }
                // Only characters the filter keeps lead to the style being described with the
                // known font files; any exception from that call is ignored.
                if (!StringHelper.isEmpty(sb.toString())) {
                    final LabelStyleEx style = (LabelStyleEx) definition.getStyle();
                    style.toString();
                    try {
                        style.toString(Font.fontFileNames, Font.fontResourceNames);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }


    @Override
    public void setup() {
        Create.initLinkModelGroup(this);
    }

    /**
     * Limits the label to two lines and narrows the container to the text width plus a 10-unit
     * margin, so 300 wide with 200 of text becomes 210. When the text is taller than the
     * container, ellipsis is turned on.
     */
    public void trimLabelSizeByTextDimensionSize() {
        final CLabel definition = (CLabel) find("Definition");
        final Rectangle textSize = definition.getByTextDimensionSize();
        definition.setMaxLinesCount(2);
        if (getWidth() > textSize.width + 10) {
            setWidth(textSize.width + 10);
        }
        if (textSize.height > getHeight()) {
            definition.setEllipsis(true);
            // Setting the text again and laying out applies the ellipsis at once.
            definition.setText(model);
            definition.layout();
        }
        definition.trimLabelSizeByTextDimensionSize();
        PoolLv2.free(textSize);
    }

    /**
     * Orders styles by the measured one-line width of the container's text, truncated to whole
     * units. container must be set before sorting, and each comparison measures twice.
     */
    public static class TextWidthComparator implements Comparator<AssetData>
    {
        public PrintSymbolTextContainer container;

        @Override
        public int compare(final AssetData o1, final AssetData o2) {
            final Rectangle s1 = container.measureText(o1);
            final int a = (int) s1.width;
            PoolLv2.free(s1);
            final Rectangle s2 = container.measureText(o2);
            final int b = (int) s2.width;
            PoolLv2.free(s2);
            return CalcUtils.compareFloats(a, b);
        }
    }
}
