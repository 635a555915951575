/*
 * Hides the given dialog first, then saves the entry at the current settings index to the export
 * path. It then rebuilds the report's status window with the index reset to zero, reloading
 * thresholds and rewriting the report.
 */
package my.ixbetor;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JTabbedPane;

final class ExportResetDialogListener implements ActionListener
{
  private StatusReport settings;
  private BaseFrame dialog;
  private TransmitWorker owner;

  ExportResetDialogListener(final TransmitWorker paramTransmitWorker, final BaseFrame paramBaseFrame, final StatusReport paramStatusReport)
  {
    owner = paramTransmitWorker;
    dialog = paramBaseFrame;
    settings = paramStatusReport;
  }

  @Override
  public final void actionPerformed(final ActionEvent paramActionEvent)
  {
    dialog.setVisible(false);
    final File localFile = new File(owner.owner.paths.exportPath);
    settings.settingsTable.exportIndex(settings.settingsIndex);
    settings.settingsTable.saveToFile(localFile);
    // statusWindow is used with no null check, so a status window must already exist when this
    // listener fires.
    settings.statusWindow.setVisible(false);
    settings.statusWindow.dispose();
    settings.settingsIndex = 0;
    settings.tabbedPane = new JTabbedPane();
    settings.tabbedPane.addTab("Results", settings.reportWriter);
    settings.tabbedPane.addTab("Setup", settings.settingsTable);
    settings.statusWindow = new BaseFrame();
    settings.statusWindow.add(settings.tabbedPane);
    settings.statusWindow.setPreferredSize(new Dimension(500, 620));
    settings.statusWindow.setMinimumSize(new Dimension(500, 620));
    settings.statusWindow.setLocation(owner.owner.placement.locate(settings.statusWindow.getWidth(), settings.statusWindow.getHeight()));
    settings.statusWindow.setAlwaysOnTop(true);
    settings.loadThresholds();
    settings.writeStatusReport();
  }
}
