/*
 * Same behaviour as MenuLectionsListScreen, registered under its own class name.
 */
package com.belraren.screen;

import common.util.annotation.InstanceCreate;
import common.util.annotation.NameToClass;

@InstanceCreate
@NameToClass
public class MenuLectionGroupedListBotScreen extends MenuLectionsListScreen {
}
