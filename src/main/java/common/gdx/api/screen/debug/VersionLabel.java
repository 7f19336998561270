/*
 * Wraps one label that uses the default skin's LabelStyle and fills the group, sets its text to
 * "VERSION-NAME" and disables touch. DebugLayer also uses this class as its progress label by
 * replacing the text through versionLbl.
 */
package common.gdx.api.screen.debug;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import common.gdx.api.graphics.GfxApi;
import common.gdx.creation.CreateExtension;

/**
 * Non-touchable label showing the version name.
 */
public class VersionLabel extends CGroup {

	/**
	 * Public so that owners can change the text, as DebugLayer does when it clears it.
	 */
	public CLabel versionLbl;

	public VersionLabel() {
		super();

		// init children
		{
			final Label.LabelStyle labelStyle = GfxApi.getInstance().getDefaultSkin().get(Label.LabelStyle.class);
			final CreateExtension.Builder create = CreateExtension.current();
			create.attachTo(this, create.createLabel(labelStyle));
			create.snapToParent = true;
			this.versionLbl = (CLabel) create.build();
		}

		this.setTouchable(Touchable.disabled);
		this.versionLbl.setTextAndSize("VERSION-NAME");
	}

}
