/*
 * Snapshot list built once from RegisterEditorDialog.registers, holding each entry's name as a
 * String in the same order as the array.
 */
package my.ixbetor.editors;

import java.util.ArrayList;

import my.ixbetor.drive.config.Section2;

  final class ParameterNameListTwo extends ArrayList
  {
    ParameterNameListTwo()
    {
      Section2[] sections;
      int count = (sections = RegisterEditorDialog.registers).length;
      for (int i = 0; i < count; i++)
      {
        Section2 section = sections[i];
        add(String.valueOf(section.name));
      }
    }
  }
