/*
 * On an action, it requests the currently selected device into index 0 of the settings table and
 * selects index 0, whatever the report's current settings index is.
 */
package my.ixbetor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeviceRequestListener implements ActionListener
{
  private StatusReport settings;
  private TransmitWorker owner;

  DeviceRequestListener(final TransmitWorker paramTransmitWorker, final StatusReport paramStatusReport)
  {
    owner = paramTransmitWorker;
    settings = paramStatusReport;
  }

  @Override
  public final void actionPerformed(final ActionEvent paramActionEvent)
  {
    settings.settingsTable.requestDevice(owner.owner.devices[owner.owner.getSelectedDevice()], 0);
    settings.settingsTable.selectIndex(0);
  }
}
