/*
 * On an action, it loads the settings table from the file at the export path, reading rather than
 * writing it, then hides the dialog frame passed in.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

final class ExportFileCloseListener implements ActionListener
{
  private StatusReport settings;
  private BaseFrame dialog;
  private TransmitWorker owner;

  ExportFileCloseListener(final TransmitWorker paramTransmitWorker, final StatusReport paramStatusReport, final BaseFrame paramBaseFrame)
  {
    owner = paramTransmitWorker;
    settings = paramStatusReport;
    dialog = paramBaseFrame;
  }

  @Override
  public final void actionPerformed(final ActionEvent paramActionEvent)
  {
    // The path is resolved at click time, so the currently configured export path is the file
    // loaded.
    final File localFile = new File(owner.owner.paths.exportPath);
    settings.settingsTable.loadFile(localFile);
    dialog.setVisible(false);
  }
}
