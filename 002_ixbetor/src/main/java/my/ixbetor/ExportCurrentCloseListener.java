/*
 * On an action, it writes the entry at the report's current settings index to the export path and
 * hides the dialog frame passed in. The report's own status window is left alone.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

final class ExportCurrentCloseListener implements ActionListener
{
  private StatusReport settings;
  private BaseFrame dialog;
  private TransmitWorker owner;

  ExportCurrentCloseListener(final TransmitWorker paramTransmitWorker, final StatusReport paramStatusReport, final BaseFrame paramBaseFrame)
  {
    owner = paramTransmitWorker;
    settings = paramStatusReport;
    dialog = paramBaseFrame;
  }

  @Override
  public final void actionPerformed(final ActionEvent paramActionEvent)
  {
    // exportPath is read on each click, so the latest configured path is used.
    final File localFile = new File(owner.owner.paths.exportPath);
    settings.settingsTable.exportIndex(settings.settingsIndex);
    settings.settingsTable.saveToFile(localFile);
    dialog.setVisible(false);
  }
}
