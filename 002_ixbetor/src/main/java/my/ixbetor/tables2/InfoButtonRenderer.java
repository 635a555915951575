package my.ixbetor.tables2;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import my.ixbetor.codec2.UnitStatus;
import my.ixbetor.history.ReportPrinter;

/**
 * Renderer that shows one shared "Info" button only on rows whose alarm entry qualifies, and
 * returns null for all other rows.
 */
public final class InfoButtonRenderer implements TableCellRenderer
{
  private JButton infoButton;
  private ReportPrinter display;

  public InfoButtonRenderer(ReportPrinter paramAlarmDisplay) { this.display = paramAlarmDisplay;
    this.infoButton = new JButton("Info");
  }

  @Override
  public final Component getTableCellRendererComponent(JTable paramJTable, Object paramObject, boolean paramBoolean1, boolean paramBoolean2, int paramInt1, int paramInt2)
  {
    this.infoButton.setFont(this.display.tableFont);

    // maps the table row to its slot in the circular 100-entry alarm history
    int i = (100 + this.display.eventLog.flagF - (paramInt1 + 1)) % 100;

    boolean bool = false;

    // For a scanned unit the row qualifies only if its slot appears in the event log payload; otherwise the
    // device mode decides which alarm test applies.
    if (this.display.scanned) {
      for (int j = 0; j < this.display.eventLog.payload.length; j++) {
        if (i == (this.display.eventLog.payload[j] & 0xFF)) {
          bool = true;
          break;
        }
      }
    }
    else {
      switch (this.display.deviceSettings.flagI) {
      case -96:
      case 118:
        bool = this.display.alarmArray[i].isActionable(this.display.getSettingsObject().slot004);
        break;
      case 122:
        bool = this.display.alarmArray[i].isAcknowledged(this.display.getSettingsObject().slot004);
        break;
      default:
        {
          UnitStatus status = this.display.alarmArray[i];
          this.display.getSettingsObject();
          bool = status.isShutdown();
          break;
        }
      }
    }

    if (bool) {
      return this.infoButton;
    }
    return null;
  }
}
