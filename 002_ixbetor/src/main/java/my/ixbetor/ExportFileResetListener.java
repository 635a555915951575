/*
 * Loads the settings table from the export path file and hides the dialog. It then rebuilds the
 * report's status window from scratch with the settings index reset to zero, reloading thresholds
 * and rewriting the report.
 */
package my.ixbetor;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JTabbedPane;

final class ExportFileResetListener implements ActionListener
{
  private StatusReport settings;
  private BaseFrame dialog;
  private TransmitWorker owner;

  ExportFileResetListener(final TransmitWorker paramTransmitWorker, final StatusReport paramStatusReport, final BaseFrame paramBaseFrame)
  {
    owner = paramTransmitWorker;
    settings = paramStatusReport;
    dialog = paramBaseFrame;
  }

  @Override
  public final void actionPerformed(final ActionEvent paramActionEvent)
  {
    final File localFile = new File(owner.owner.paths.exportPath);
    settings.settingsTable.loadFile(localFile);
    dialog.setVisible(false);
    // The index is zeroed after the load, so the new window starts on the first entry whatever was
    // selected before.
    settings.settingsIndex = 0;
    // The same Results and Setup components go into a new tabbed pane; adding them moves them out
    // of the old pane.
    settings.tabbedPane = new JTabbedPane();
    settings.tabbedPane.addTab("Results", settings.reportWriter);
    settings.tabbedPane.addTab("Setup", settings.settingsTable);
    // A null status window is allowed here, so this listener can run before any window exists. An
    // existing one is disposed without first being hidden.
    if (settings.statusWindow != null)
    {
      settings.statusWindow.dispose();
    }
    settings.statusWindow = new BaseFrame();
    settings.statusWindow.add(settings.tabbedPane);
    settings.statusWindow.setPreferredSize(new Dimension(500, 620));
    settings.statusWindow.setMinimumSize(new Dimension(500, 620));
    settings.statusWindow.setLocation(owner.owner.placement.locate(settings.statusWindow.getWidth(), settings.statusWindow.getHeight()));
    settings.statusWindow.setAlwaysOnTop(true);
    settings.loadThresholds();
    settings.writeStatusReport();
    dialog.setVisible(false);
  }
}
