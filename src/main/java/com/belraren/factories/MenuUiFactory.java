/*
 * Picks the menu item class for a data object: an ExercisesSettings value maps to
 * ExercisesMenuItem, and anything else maps to LectionMenuItem.
 */
package com.belraren.factories;

import com.belraren.gen.classes.menu.ExercisesMenuItem;
import com.belraren.gen.classes.menu.LectionMenuItem;
import com.belraren.model.ExercisesSettings;

import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;
import common.util.interfaces.Callable;
import common.util.interfaces.SingleTone;

@InstanceCreate
@NameToClass
public class MenuUiFactory implements Callable.CRP, SingleTone
{
	/**
	 * Shared instance, created when the class loads; the field is public and not final.
	 */
	public static MenuUiFactory instance = new MenuUiFactory();
	
	@Override
	public Object call(Object v)
	{
		// instanceof is false for null, so a null value also yields LectionMenuItem.
		return v instanceof ExercisesSettings ? 
			ExercisesMenuItem.class : LectionMenuItem.class;
	}
}
