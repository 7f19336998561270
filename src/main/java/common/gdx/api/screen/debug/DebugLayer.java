/*
 * Builds a debug overlay screen from five widgets, each placed by a CreateExtension builder either
 * against the stage or next to the debug button, and wires the debug button to switch to
 * debugScreenType. The progress label is a VersionLabel whose placeholder text is replaced with an
 * empty string. A platform check at the end decides which widget stays visible: on WebGL the
 * version label is hidden, otherwise the full-screen button is hidden and stops taking touches.
 * The layer itself takes touches only through its children.
 */
package common.gdx.api.screen.debug;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import common.gdx.GdxHelper;
import common.gdx.api.graphics.GfxApi;
import common.gdx.api.screen.GenericScreen;
import common.gdx.creation.CreateExtension;

/**
 * Overlay with debug controls.
 *
 * Components:
 * <ul>
 *     <li>Debug Button -> shows {@link #debugScreenType}
 *     <li>Progress label
 *     <li>Fps label
 *     <li>Full screen button
 *     <li>Version label
 * </ul>
 */
public class DebugLayer extends GenericScreen {

    /**
     * Field initializers run before the constructor body, so the alignment calls see 10; it is
     * negated for the bottom-right debug button and positive for the left-side fps and version
     * labels.
     */
    public int offsetX = 10;

    // children

    /**
     * Pressing shows the screen of {@link #debugScreenType}, if set.
     */
    public TextButton debugButton;
    public VersionLabel progressLbl;
    public DebugFps fps;
    public FullScreenButton fsb;
    public VersionLabel version;
    public Image safezones;

    // vars
    /** Screen type shown when {@link #debugButton} is pressed. */
    public Class<? extends GenericScreen> debugScreenType;

    public DebugLayer() {
        super();

        // Init children
        {
            final CreateExtension.Builder create = CreateExtension.beginIn(this, new TextButton("Debug", GfxApi.getInstance().getDefaultSkin()));
            create.enableTransform();
            create.alignToStage(CreateHelper.Align.BOTTOM_RIGHT, -this.offsetX, 0);
            this.debugButton = (TextButton) create.build();
        }

        {
            final CreateExtension.Builder create = CreateExtension.beginIn(this, new VersionLabel());
            create.enableTransform();
            // Placed relative to debugButton, so the debug button block must run before this one;
            // the -10 shifts it further left of the button.
            create.alignWithOffset(this.debugButton, CreateHelper.Align.OUTSIDE_CENTER_LEFT, -10, 0);
            this.progressLbl = (VersionLabel) create.build();
        }

        {
            final CreateExtension.Builder create = CreateExtension.beginIn(this, new DebugFps());
            create.alignToStage(CreateHelper.Align.TOP_LEFT, this.offsetX, 0);
            create.enableTransform();
            this.fps = (DebugFps) create.build();
        }

        {
            final CreateExtension.Builder create = CreateExtension.beginIn(this, new FullScreenButton());
            // Unlike its siblings, this widget sets only the align field, with no offset from the
            // stage edge.
            create.align = CreateHelper.Align.CENTER_LEFT;
            create.enableTransform();
            this.fsb = (FullScreenButton) create.build();
        }

        {
            final CreateExtension.Builder create = CreateExtension.beginIn(this, new VersionLabel());
            create.enableTransform();
            create.alignToStage(CreateHelper.Align.BOTTOM_LEFT, this.offsetX, 0);
            this.version = (VersionLabel) create.build();
        }

        // final setup
        this.setTouchable(Touchable.childrenOnly);

        // Overwrites the "VERSION-NAME" text that VersionLabel's constructor sets, so the progress
        // label starts out empty.
        this.progressLbl.versionLbl.setTextAndSize("");

        // listener
        this.debugButton.addListener(
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {

                        // With no screen type set, a click does nothing.
                        if (null != DebugLayer.this.debugScreenType) {
                            DebugLayer.this.screenApi.setScreen(DebugLayer.this.debugScreenType);
                        }

                    }

                });

        // Exactly one of the version label and the full-screen button stays visible, depending on
        // whether the app runs on WebGL.
        if (GdxHelper.isWebGl()) {
            this.version.setVisible(false);
        } else {
            this.fsb.setTouchable(Touchable.disabled);
            this.fsb.setVisible(false);
        }
    }

}
