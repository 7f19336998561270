/*
 * Named folder entry with a sort order and the lection settings grouped under it. nameMatcher lets
 * array utilities look up an entry by its name.
 */
package com.belraren.screen.ui.components.lectionSettings;

import com.belraren.model.LectionSettings;

import common.util.annotation.InstanceCreate;
import common.util.array.ObjectsCall;

import java.util.ArrayList;

@InstanceCreate
public class ParentFolderMenuModel
{
  public static ObjectsCall<String, ParentFolderMenuModel> nameMatcher = new ObjectsCall<String, ParentFolderMenuModel>()
  {
    @Override public boolean compare(String t, ParentFolderMenuModel object)
    {
      // This is an exact, case-sensitive match, and the entry's name must not be null.
      return object.name.equals(t);
    }
  };
  public String name;
  public int order;

  /**
   * Marked transient, so serializers that honour the modifier skip it. Each instance starts with
   * its own empty list.
   */
  public transient ArrayList<LectionSettings> lections = new ArrayList<>();
}
