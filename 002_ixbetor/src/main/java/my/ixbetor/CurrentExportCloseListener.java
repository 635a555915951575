/*
 * On an action, it writes the entry at the report's current settings index to the configured
 * export path. It then only hides the status window, so its state stays and it can be shown again.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

final class CurrentExportCloseListener implements ActionListener
{
  private StatusReport settings;
  private TransmitWorker owner;

  CurrentExportCloseListener(final TransmitWorker paramTransmitWorker, final StatusReport paramStatusReport)
  {
    owner = paramTransmitWorker;
    settings = paramStatusReport;
  }

  @Override
  public final void actionPerformed(final ActionEvent paramActionEvent)
  {
    // The path is read fresh on each click, so a change to exportPath between clicks is picked up.
    final File localFile = new File(owner.owner.paths.exportPath);
    settings.settingsTable.exportIndex(settings.settingsIndex);
    settings.settingsTable.saveToFile(localFile);
    settings.statusWindow.setVisible(false);
  }
}
