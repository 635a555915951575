/*
 * Saves the current entry to the export path, then tears down the status window and builds a new
 * one, with the settings index reset to zero. It finishes by reloading thresholds and rewriting
 * the report.
 */
package my.ixbetor;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JTabbedPane;

final class CurrentResetListener implements ActionListener
{
  private StatusReport settings;
  private TransmitWorker owner;

  CurrentResetListener(final TransmitWorker paramTransmitWorker, final StatusReport paramStatusReport)
  {
    owner = paramTransmitWorker;
    settings = paramStatusReport;
  }

  @Override
  public final void actionPerformed(final ActionEvent paramActionEvent)
  {
    final File localFile = new File(owner.owner.paths.exportPath);
    settings.settingsTable.exportIndex(settings.settingsIndex);
    settings.settingsTable.saveToFile(localFile);
    // statusWindow is dereferenced without a null check, so a status window must already exist
    // when this fires.
    settings.statusWindow.setVisible(false);
    settings.statusWindow.dispose();
    settings.settingsIndex = 0;
    // A new tabbed pane holds the same Results and Setup components; adding them again makes Swing
    // remove them from their old parent.
    settings.tabbedPane = new JTabbedPane();
    settings.tabbedPane.addTab("Results", settings.reportWriter);
    settings.tabbedPane.addTab("Setup", settings.settingsTable);
    settings.statusWindow = new BaseFrame();
    settings.statusWindow.add(settings.tabbedPane);
    settings.statusWindow.setPreferredSize(new Dimension(500, 620));
    settings.statusWindow.setMinimumSize(new Dimension(500, 620));
    settings.statusWindow.setLocation(owner.owner.placement.locate(settings.statusWindow.getWidth(), settings.statusWindow.getHeight()));
    settings.statusWindow.setAlwaysOnTop(true);
    // Thresholds are reloaded and the report is rewritten only after the new window is in place.
    settings.loadThresholds();
    settings.writeStatusReport();
  }
}
