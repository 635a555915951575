/*
 * Dispatches clicks on a panel's navigation buttons by the button's name. A click can switch unit
 * tabs, open a folder, show a dialog, reset a lockout, toggle a sensor's mode, or load another
 * page file into the panel. Around every dispatch it sets controller.config.waiting under the
 * config lock, then clears it and calls notify at the end, so a thread waiting on that object can
 * hold off while the panel changes. selectedRow supplies the unit keys for a lockout reset. Name
 * checks run in the order written, so a name matching an earlier test never reaches a later one.
 */
package my.ixbetor;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import my.ixbetor.codec.SensorRecord;

final class NavigationButtonListener implements ActionListener
{

    private ChartStyle selectedRow;
    private GaugePanel controller;

    NavigationButtonListener(GaugePanel panel, ChartStyle row)
    {
        controller = panel;
        selectedRow = row;
    }

    public final void actionPerformed(ActionEvent e)
    {
        if (e.getSource() instanceof JButton)
        {
            // waiting stays true for the whole dispatch, including any modal message box a branch
            // shows.
            synchronized (controller.config)
            {
                controller.config.waiting = true;
            }
            controller.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            // Lower-casing first means "Status" or "STATUS" also select this branch, while the
            // later checks are case-sensitive.
            if (((JButton) e.getSource()).getName().toLowerCase().matches("status"))
            {
                if (GraphicsView.getGraphicsAlt())
                {
                    JOptionPane.showMessageDialog(null, "Insufficient Authorization\nGraphics Lock Engaged",
                        "Navigation Error", JOptionPane.WARNING_MESSAGE);
                }
                else
                {
                    // This branch and the authorization and alarms branches call doClick on
                    // buttons exposed by the owner window, running their actions as if the user
                    // had clicked them.
                    controller.owner.getEthernetSw().doClick();
                }
            }
            else if (((JButton) e.getSource()).getName().startsWith("nav"))
            {
                // The first four characters are dropped, so "nav:Unit2" looks up "Unit2".
                String label = ((JButton) e.getSource()).getName().substring(4);
                int index = controller.findUnitIndex(label, "mcs");

                // Unit index n lives in tab n + 1, so the test keeps n + 1 below the tab count.
                if (index < controller.owner.getHistorySavingEnabled().getTabCount() - 1)
                {
                    controller.owner.getHistorySavingEnabled().setSelectedIndex(index + 1);
                }
                else
                {
                    JOptionPane.showMessageDialog(null, "Specified Controller not found.\nNavigation Cancelled.", "Navigation Error", JOptionPane.WARNING_MESSAGE);
                }
            }
            else if (((JButton) e.getSource()).getName().matches("authorization"))
            {
                if (!DesktopPane.isLocked())
                {
                    controller.owner.getRemoteNetworkIp().doClick();
                }

            }
            else if (((JButton) e.getSource()).getName().startsWith("dir")) //file explorer link to a directory
            {
                // Four leading characters are dropped and the rest is appended to basePath with no
                // separator added, e.g. "dir:logs" opens basePath + "logs".
                String dir = controller.paths.basePath + ((JButton) e.getSource()).getName().substring(4);
                File path = new File(dir);
                if (path.exists())
                {
                    try
                    {
                        // Desktop.open throws when opening is unsupported or fails; the exception
                        // is logged and no message is shown.
                        Desktop.getDesktop().open(path);
                    }
                    catch (Exception ex)
                    {
                        Logger.getLogger(GaugePanel.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
                else
                {
                    JOptionPane.showMessageDialog(null, "Specified Directory not found.\nNavigation Cancelled.", "Directory Error", JOptionPane.WARNING_MESSAGE);
                }
            }
            else if (((JButton) e.getSource()).getName().matches("units"))
            {
                controller.showDisplayUnitsDialog();
            }
            else if (((JButton) e.getSource()).getName().startsWith("lockoutReset"))
            {
                // Unit selection follows ControlButtonListener, but a failed lookup here shows an
                // error instead of keeping the previous account.
                if (selectedRow.sourceName != null && !selectedRow.sourceName.isEmpty())
                {
                    int index = controller.findUnitIndex(selectedRow.sourceName, selectedRow.destinationName);
                    if (index != 255)
                    {
                        controller.account = controller.accounts[index];
                        GaugePanel.handleLockOut(controller.account);
                    }
                    else
                    {
                        JOptionPane.showMessageDialog(null, "Specified Controller not found.\nLockout Reset Cancelled.", "Lockout Reset Error", JOptionPane.WARNING_MESSAGE);
                    }
                }
                else
                {
                    int index = controller.count;
                    controller.account = controller.accounts[index];
                    GaugePanel.handleLockOut(controller.account);
                }
            }
            else if (((JButton) e.getSource()).getName().matches("alarms"))
            {
                controller.owner.getIst().doClick();
            }
            else if (((JButton) e.getSource()).getName().startsWith("toggle"))
            {
                String item = ((JButton) e.getSource()).getName();
                // Everything from the eleventh character on must be the one-based entry number
                // handed to setEntryStatus.
                int index = Integer.parseInt(item.substring(10));
                setEntryStatus(index);
            }
            else if (((JButton) e.getSource()).getName().startsWith("page"))
            {
                // For "page:Unit2:main", item becomes "Unit2:main", the colon is at 5, the unit is
                // "Unit2" and name is ":main" with its colon kept, so the file path is title +
                // ":main".
                String item = ((JButton) e.getSource()).getName().replace("page:", "");
                int index = item.indexOf(":");
                int unitNum = controller.findUnitIndex(item.substring(0, index), "mcs");
                if (unitNum < controller.owner.getHistorySavingEnabled().getTabCount() - 1)
                {
                    // The panel is reset and its load flags cleared, then the page is rebuilt in
                    // this order: file, images, picture components, background gauge refresh,
                    // hotspot buttons; the tab switch comes last.
                    controller.pageLoaded = false;
                    controller.reset();
                    String name = item.substring(index);
                    controller.pageTitle = controller.title + name;
                    controller.setFilePath(controller.title + name);
                    controller.changed = false;
                    controller.hasNumericRow = false;
                    controller.hasDisplayValue = false;
                    controller.isLoaded = false;
                    controller.hasGaugeFlag = false;
                    controller.busy = false;
                    controller.loadFile();
                    controller.loadImages();
                    controller.addPictureComponents();
                    (new RefreshWorker(controller)).execute();
                    controller.addHotspotButtons();
                    controller.owner.getHistorySavingEnabled().setSelectedIndex(unitNum + 1);
                }
                else
                {
                    JOptionPane.showMessageDialog(null, "Specified Controller not found.\nNavigation Cancelled.", "Navigation Error", JOptionPane.WARNING_MESSAGE);
                }

            }
            else
            {
                // Any name not matched above is treated as a page file path, prefixed by title
                // when one is set.
                String item = ((JButton) e.getSource()).getName();
                controller.reset();
                if (controller.title == null)
                {
                    controller.setFilePath(item);
                }
                else
                {
                    controller.setFilePath(controller.title + item);
                }
                controller.changed = false;
                controller.hasNumericRow = false;
                controller.hasDisplayValue = false;
                controller.isLoaded = false;
                controller.hasGaugeFlag = false;
                controller.busy = false;
                controller.loadFile();
                controller.loadImages();
                controller.addPictureComponents();
                (new RefreshWorker(controller)).execute();
                controller.addHotspotButtons();

            }
            // Restores the cursor that was set to wait at the start, after every branch that
            // returns normally.
            controller.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            synchronized (controller.config)
            {
                controller.config.waiting = false;
                // notify wakes only one thread waiting on config.
                controller.config.notify();
            }
        }
    }

    // toggles the sensor entry's mode between 1 and 2 and writes it to the device
    private void setEntryStatus(int index)
    {
        SensorRecord tempSense = controller.account.newSensorRecord();
        tempSense.fromBytes(controller.account.getEntryAe2(index - 1).toBytes());
        // Mode 0 is resolved from the entry's current value in getEntryAd: zero gives mode 2 and
        // anything else gives mode 1. Modes other than 0, 1 and 2 write nothing. Entries are read
        // at index - 1 while the write uses index, so index is one-based here.
        switch (controller.account.getEntryAe2(index - 1).modeFlags)
        {
            case 0:
                if (controller.account.getEntryAd(index - 1).value == 0)
                {
                    tempSense.modeFlags = 2;
                    controller.account.protocol.write((byte) 2,
                        5, index, 1, tempSense.toBytes());
                }
                else
                {
                    tempSense.modeFlags = 1;
                    controller.account.protocol.write((byte) 2,
                        5, index, 1, tempSense.toBytes());
                }
                break;
            case 1:
                tempSense.modeFlags = 2;
                controller.account.protocol.write((byte) 2,
                    5, index, 1, tempSense.toBytes());
                break;
            case 2:
                tempSense.modeFlags = 1;
                controller.account.protocol.write((byte) 2,
                    5, index, 1, tempSense.toBytes());
                break;
            default:
                break;
        }
    }
}
