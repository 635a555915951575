/*
 * Reacts to a tab switch in the InfoFrame: it refreshes the chosen tab, then sets buttons, menu
 * items and the controller mode. Those settings depend on whether the home tab (index 0) or a
 * device tab is chosen, and on whether that device is enabled, logging or offline. Device tabs
 * look up the owner's devices array using the owner's selected device number. Each branch for an
 * enabled device locks the tabs and sets a controller mode. Pending changes are cleared on every
 * switch that passes the validity check.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Cursor;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class TabChangeListener3 implements ChangeListener
{
  private InfoFrame owner;

  TabChangeListener3(final InfoFrame paramInfoFrame)
  {
    owner = paramInfoFrame;
  }

  @Override
  public final void stateChanged(final ChangeEvent paramChangeEvent)
  {
    owner.ignoreChange = false;
    final int i = owner.getTabs().getSelectedIndex();
    final int j = owner.getSelectedDevice();
    final long l = owner.getStamp();
    // The tab is refreshed with the selected device, tab index and the owner's stamp before any
    // control state below is changed.
    InfoFrame.refreshTab(owner, j, i, l);
    // The if body is empty, so the else runs only when the home tab is chosen and the mode is
    // neither 8 nor 19. It resets the mode to -1 and disables the device controls.
    if (i != 0 || owner.controller.getMode() == 8 || owner.controller.getMode() == 19);
    else
    {
      owner.controller.setMode(-1);
      owner.deviceMenu.getItem(20).setEnabled(false);
      if (MainFrame.isConnectedMode())
        owner.connectOnTab = false;
      owner.saveButton.setEnabled(false);
      owner.printButton.setEnabled(false);
      owner.deviceMenu.setEnabled(false);
      owner.refreshButton.setEnabled(false);
      owner.exportButton.setEnabled(false);
      owner.writeButton.setEnabled(false);
      owner.disableControls();
    }
    // Controls are enabled for any device tab before the validity check, so this happens even when
    // the switch is then ignored.
    if (i > 0)
      owner.enableControls();
    // If the selected device number is invalid or its slot is null, the switch is only logged and
    // none of the updates below run.
    if ((i > 0) && ((!InfoFrame.isValidDevice(owner, j)) || (owner.devices[j] == null)))
    {
      Logger.getLogger(InfoFrame.class.getName()).log(Level.INFO, "Ignoring tab change for invalid device {0}, tab {1}", new Object[]
      {
        Integer.valueOf(j), Integer.valueOf(i)
      });
    }
    else
    {
      if (i > 0)
      {
        final UnitSession localDeviceSession = owner.devices[j];
        // Product codes below 4 get menu items 21 to 23 disabled; higher codes leave those items
        // as they were.
        if (localDeviceSession.productCode < 4)
        {
          owner.deviceMenu.getItem(21).setEnabled(false);
          owner.deviceMenu.getItem(22).setEnabled(false);
          owner.deviceMenu.getItem(23).setEnabled(false);
        }
      }
      owner.exportItem.setEnabled(false);
      // Every tab is reset to black text and the pane's background, then only the selected tab is
      // painted blue.
      for (int k = 0; k < owner.tabbedPane.getTabCount(); k++)
      {
        owner.tabbedPane.setForegroundAt(k, Color.BLACK);
        owner.tabbedPane.setBackgroundAt(k, owner.tabbedPane.getBackground());
        if (k == i)
          owner.tabbedPane.setBackgroundAt(k, Color.BLUE);
      }
      owner.timeLabel.setText("");
      owner.serialLabel.setText("");
      owner.deviceLabel.setText("");
      owner.resetDisplay();
      owner.setLoading(false);
      if (owner.graphOpen)
      {
        InfoFrame.setGraphOpen(owner, false);
        owner.graphButton.setText("Graph");
      }
      if ((i > 0) && (owner.devices[j].enabled))
      {
        // Cursor type 3 is Cursor.WAIT_CURSOR; the tab pane is also disabled while an enabled
        // device's mode is set below.
        final Cursor localCursor = new Cursor(3);
        owner.setCursor(localCursor);
        owner.tabbedPane.setEnabled(false);
        owner.devices[j].isNamedC(owner.deviceName);
        if (owner.devices[j].isNewFirmware())
          owner.scanButton.setVisible(false);
        if (owner.connectOnTab)
        {
          InfoFrame.setTabsLocked(owner, true);
          if (!owner.loaded)
            owner.pendingRefresh = true;
          // When already connected on tab, the mode is re-set only if it already matches the
          // heating setting: 13 with heating, 15 without. Otherwise it is left unchanged.
          if (owner.isHeatingEnabled())
          {
            if (owner.controller.getMode() == 13)
              owner.controller.setMode(13);
          }
          else if (owner.controller.getMode() == 15)
            owner.controller.setMode(15);
        }
        else if (owner.devices[j].productCode == 6)
        {
          InfoFrame.setTabsLocked(owner, true);
          owner.controller.setMode(16);
        }
        else if (MainFrame.isConnectedMode())
        {
          InfoFrame.setTabsLocked(owner, true);
          owner.connectOnTab = true;
          if (!owner.loaded)
            owner.pendingRefresh = true;
          if (owner.isHeatingEnabled())
            owner.controller.setMode(13);
          else
            owner.controller.setMode(15);
          owner.refreshButton.setEnabled(true);
        }
        else
        {
          // The offline path sets mode 6 and enables print, export, menu and refresh; write is
          // enabled only if canWrite allows it for this device.
          InfoFrame.setTabsLocked(owner, true);
          owner.controller.setMode(6);
          owner.printButton.setEnabled(true);
          owner.exportButton.setEnabled(true);
          owner.deviceMenu.setEnabled(true);
          owner.refreshButton.setEnabled(true);
          owner.writeButton.setEnabled(InfoFrame.canWrite(owner, owner.devices[j]));
        }
        owner.saveButton.setEnabled(true);
      }
      else if ((i > 0) && (!owner.devices[j].enabled) && (owner.controller.getMode() != 19))
        if (owner.devices[j].logEnabled)
        {
          owner.controller.setMode(9);
          owner.deviceLabel.setText(null);
          owner.printButton.setEnabled(false);
          owner.exportButton.setEnabled(false);
          owner.deviceMenu.setEnabled(false);
          owner.refreshButton.setEnabled(false);
          owner.writeButton.setEnabled(false);
        }
        else
        {
          owner.controller.setMode(16);
          owner.deviceLabel.setText("OFFLINE MODBUS");
          owner.printButton.setEnabled(false);
          owner.exportButton.setEnabled(false);
          owner.deviceMenu.setEnabled(false);
          owner.refreshButton.setEnabled(false);
          owner.writeButton.setEnabled(false);
        }
      // The home tab is redrawn unless mode 8 is active.
      if ((i == 0) && (owner.controller.getMode() != 8))
        owner.updateHomeTab();
      owner.changeQueue.clear();
      // A disabled device in mode 19 triggers a refresh through the refresh button's click
      // handling, after the change queue is cleared.
      if ((i > 0) && (!owner.devices[j].enabled) && (owner.controller.getMode() == 19))
        owner.refreshButton.doClick();
      // On the home tab the selected device may be invalid or null; in that case the write button
      // and status label are reset to black and write is disabled.
      if ((!InfoFrame.isValidDevice(owner, j)) || (owner.devices[j] == null))
      {
        owner.writeButton.setForeground(Color.BLACK);
        owner.statusLabel.setForeground(Color.BLACK);
        owner.writeButton.setEnabled(false);
      }
    }
  }
}
