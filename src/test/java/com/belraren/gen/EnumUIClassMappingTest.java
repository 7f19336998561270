/*
 * Checks EnumUIClassMapping, the table that layout entries use to resolve an actor class. Lookups
 * go by simple name only, each constant is named after its class's simple name, and a layout
 * naming a class not in the table fails to build with a RuntimeException.
 */
package com.belraren.gen;

import static common.gdx.creation.HeadlessUi.actor;

import com.belraren.gen.classes.ReadingScreenFrame;

import common.gdx.creation.HeadlessUi;

import org.junit.Assert;
import org.junit.Test;

/** Layout entries name their class by simple name; this table resolves it. */
public class EnumUIClassMappingTest {
	@Test
	public void findsTheClassBySimpleNameOnly() {
		Assert.assertEquals(ReadingScreenFrame.class, EnumUIClassMapping.find("ReadingScreenFrame").getActorClass);
		// A fully qualified name finds nothing, so layout entries must give simple names.
		Assert.assertNull(EnumUIClassMapping.find(ReadingScreenFrame.class.getName()));
		Assert.assertNull(EnumUIClassMapping.find("NoSuchFrame"));
	}

	@Test
	public void everyConstantIsNamedAfterItsClass() {
		for (EnumUIClassMapping m : EnumUIClassMapping.values())
			Assert.assertEquals(m.name(), m.getActorClass.getSimpleName());
	}

	@Test(expected = RuntimeException.class)
	public void layoutEntryOfAnUnknownClassFailsToBuild() {
		HeadlessUi.build(actor(0, -1, "frame", "NoSuchFrame", null));
	}
}
