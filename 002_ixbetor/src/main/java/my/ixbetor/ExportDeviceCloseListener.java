/*
 * On an action, it writes one settings entry to the export path and hides the dialog frame passed
 * in. The entry is fixed when the listener is built, not taken from the report's index at click
 * time.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

final class ExportDeviceCloseListener implements ActionListener
{
  private StatusReport settings;
  private BaseFrame dialog;
  /**
   * Captured once at construction; later changes to the report's settingsIndex do not change which
   * entry is exported.
   */
  private int index;
  private TransmitWorker owner;

  ExportDeviceCloseListener(final TransmitWorker paramTransmitWorker, final StatusReport paramStatusReport, final int paramInt, final BaseFrame paramBaseFrame)
  {
    owner = paramTransmitWorker;
    settings = paramStatusReport;
    index = paramInt;
    dialog = paramBaseFrame;
  }

  @Override
  public final void actionPerformed(final ActionEvent paramActionEvent)
  {
    final File localFile = new File(owner.owner.paths.exportPath);
    settings.settingsTable.exportIndex(index);
    settings.settingsTable.saveToFile(localFile);
    dialog.setVisible(false);
  }
}
