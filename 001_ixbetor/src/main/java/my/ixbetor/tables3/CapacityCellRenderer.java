/*
 * Centred renderer that colours a cell by the alarm state of one channel reading. It picks a
 * channel offset from the device type code, the channel mode, the version and the offset flags. It
 * then reads that channel's raw value, formats it with the view's scale and unit, parses it back
 * to a float and passes it to alarmColor with an alarm-limit index and bounds chosen by the same
 * settings. The cell's own text becomes its tooltip, and tooltips are kept up indefinitely.
 */
package my.ixbetor.tables3;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;

final class CapacityCellRenderer extends DefaultTableCellRenderer {
    private CapacityView view;

    CapacityCellRenderer(CapacityView self) {
        this.view = self;
    }

    @Override
    public Component getTableCellRendererComponent(JTable t, Object v, boolean s, boolean f, int r, int c) {
        setHorizontalAlignment(SwingConstants.CENTER);
        // Formatting of cell
        Component comp = super.getTableCellRendererComponent(t, v, s, f, r, c);
        short offset;
        // Devices with one of these four type codes take the fixed offset choice below, which
        // ignores the version; all others go through the channel-mode switch.
        boolean fixedType = view.device.typeCode == (byte) 0xA1 || view.device.typeCode == (byte) 0x9E || view.device.typeCode == (byte) 0x6A || view.device.typeCode == (byte) 0xC8;
        if (fixedType) {
            // With both 0x50 flag bits set, channel mode 2 uses the alternate offsets
            offset = (view.getOffsets().flags & 0x50) == 0x50 && view.getSettings().channelMode == 2 ? ((view.getOffsets().altFlags & 1) == 1 ? view.getOffsets().altSecondary : view.getOffsets().altPrimary) : (view.getOffsets().flags & 1) == 1 ? view.getOffsets().secondary : view.getOffsets().primary;
        } else {
            // Modes 0 and 8 pick primary unless the version is above 1723 and bit 0 of flags is
            // set, which gives secondary. Modes 2, 9 and 10 pick secondary up to version 1723, and
            // otherwise altPrimary or altSecondary by bit 0 of altFlags. Example: mode 9, version
            // 1800, altFlags 0x01 gives altSecondary.
            switch (view.getSettings().channelMode) {
                case 0:
                case 8:
                    offset = view.version <= 1723 ? view.getOffsets().primary : ((view.getOffsets().flags & 1) == 0 ? view.getOffsets().primary : view.getOffsets().secondary);
                    break;

                case 2:
                case 9:
                case 10:
                    offset = view.version <= 1723 ? view.getOffsets().secondary : ((view.getOffsets().altFlags & 1) == 0 ? view.getOffsets().altPrimary : view.getOffsets().altSecondary);
                    break;

                default:
                    // Any other mode marks the cell as having no channel, and the check below
                    // turns it plain white.
                    offset = 255;
                    break;
            }
        }
        // Returns a white cell early when no channel applies or the offset lies past the end of
        // channels, which guards the channel lookup below.
        if (offset == 255 || offset >= view.channels.length) {
            comp.setBackground(Color.WHITE);
            return comp;
        }
        short cal = view.channels[offset].rawValue;
        char tag = view.getUnit(offset);
        // The formatted value ends with one extra character that is cut off before parsing
        String text = CapacityView.formatValue(cal, view.getScale(offset), tag).replace(",", ".");
        // Float.valueOf throws NumberFormatException if the trimmed text is not a number. For
        // example, "3,75" plus one trailing character becomes "3.75" and then 3.75.
        float x = Float.valueOf(text.substring(0, text.length() - 1));
        Color color;
        // Fixed-type devices in modes above 1 are checked against alarm limit 162; in modes 0 and
        // 1 they use index 0 with the literal bounds 1 and 2 and the true flag.
        if (fixedType) {
            if (view.getSettings().channelMode > 1) {
                color = view.alarmColor(x, 162, false, view.alarmLimits[162].low, view.alarmLimits[162].high);
            } else {
                color = view.alarmColor(x, 0, true, 1, 2);
            }
        } else if (view.version <= 1723) {
            switch (view.getSettings().channelMode) {
                case 0:
                    color = view.alarmColor(x, 0, false, view.alarmLimits[0].low, view.alarmLimits[0].high);
                    break;

                case 8:
                    color = view.alarmColor(x, 162, false, view.alarmLimits[162].low, view.alarmLimits[162].high);
                    break;

                default:
                    color = view.alarmColor(x, 1, false, view.alarmLimits[1].low, view.alarmLimits[1].high);
                    break;
            }
        } else {
            switch (view.getSettings().channelMode) {
                case 0:
                case 8:
                    color = view.alarmColor(x, 0, false, view.alarmLimits[0].low, view.alarmLimits[0].high);
                    break;

                default:
                    color = view.alarmColor(x, 1, false, view.alarmLimits[1].low, view.alarmLimits[1].high);
                    break;
            }
        }
        comp.setBackground(color);
        // Tooltip row's and column's content
        try {
            // A null value leaves the tooltip as it was, and a NullPointerException here is logged
            // through the view's errorLog so that painting carries on.
            Object obj = t.getValueAt(r, c);
            if (obj != null)
                setToolTipText(t.getValueAt(r, c).toString());
        } catch (NullPointerException e) {
            view.errorLog.report(e, "MV17-Init Cap Cont-CellRend", "Error setting Capacity Control tool tips", 1, true);
        }
        ToolTipManager.sharedInstance().getDismissDelay();
        // The dismiss delay belongs to the shared ToolTipManager, so setting it on each paint
        // keeps tooltips visible application-wide, not just in this table.
        ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
        return comp;
    }
}
