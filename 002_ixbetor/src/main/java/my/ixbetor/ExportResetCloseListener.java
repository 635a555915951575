/*
 * Exports the entry at an index fixed when the listener was built to the export path and hides the
 * dialog. It then replaces the report's status window with a new one at settings index zero and
 * reloads thresholds and the report.
 */
package my.ixbetor;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JTabbedPane;

final class ExportResetCloseListener implements ActionListener
{
  private StatusReport settings;
  private BaseFrame dialog;
  private int index;
  private TransmitWorker owner;

  ExportResetCloseListener(final TransmitWorker paramTransmitWorker, final StatusReport paramStatusReport, final int paramInt, final BaseFrame paramBaseFrame)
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
    // The captured index is exported, then settingsIndex is forced to 0 below, so afterwards the
    // report points at the first entry whatever was exported.
    settings.settingsTable.exportIndex(index);
    settings.settingsTable.saveToFile(localFile);
    dialog.setVisible(false);
    // An existing window is hidden and disposed before the replacement is built, which frees its
    // native resources; a null window is skipped.
    if (settings.statusWindow != null)
    {
      settings.statusWindow.setVisible(false);
      settings.statusWindow.dispose();
    }
    settings.settingsIndex = 0;
    settings.tabbedPane = new JTabbedPane();
    settings.tabbedPane.addTab("Results", settings.reportWriter);
    settings.tabbedPane.addTab("Setup", settings.settingsTable);
    settings.statusWindow = new BaseFrame();
    settings.statusWindow.add(settings.tabbedPane);
    settings.statusWindow.setPreferredSize(new Dimension(500, 620));
    settings.statusWindow.setMinimumSize(new Dimension(500, 620));
    // The new window is placed by the owner's placement logic from its own width and height, and
    // kept above other windows.
    settings.statusWindow.setLocation(owner.owner.placement.locate(settings.statusWindow.getWidth(), settings.statusWindow.getHeight()));
    settings.statusWindow.setAlwaysOnTop(true);
    settings.loadThresholds();
    settings.writeStatusReport();
    dialog.setVisible(false);
  }
}
