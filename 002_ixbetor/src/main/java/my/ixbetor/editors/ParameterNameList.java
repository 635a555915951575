/*
 * Snapshot list of the names of all entries in RegisterEditorDialog.registers, in array order,
 * each turned into a String when the list is built.
 */
package my.ixbetor.editors;

import java.util.ArrayList;

import my.ixbetor.drive.config.Section2;

  final class ParameterNameList extends ArrayList
  {
	  
    ParameterNameList()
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
