/*
 * On an action, it asks the settings table to request the currently selected device at the
 * report's current settings index, then selects that same index in the table.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CurrentRequestListener implements ActionListener
{
  private StatusReport settings;
  private TransmitWorker owner;

  CurrentRequestListener(final TransmitWorker paramTransmitWorker, final StatusReport paramStatusReport)
  {
    owner = paramTransmitWorker;
    settings = paramStatusReport;
  }

  @Override
  public final void actionPerformed(final ActionEvent paramActionEvent)
  {
    // The result of getSelectedDevice is used as a devices index with no check, so it must name a
    // valid slot.
    settings.settingsTable.requestDevice(owner.owner.devices[owner.owner.getSelectedDevice()], settings.settingsIndex);
    settings.settingsTable.selectIndex(settings.settingsIndex);
  }
}
