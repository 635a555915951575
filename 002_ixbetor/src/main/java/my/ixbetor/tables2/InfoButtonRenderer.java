package my.ixbetor.tables2;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import my.ixbetor.alarm.AlarmStatus;

/**
 * Renderer that shows one shared "Info" button only on rows whose alarm entry qualifies, and
 * returns null for all other rows.
 */
final class InfoButtonRenderer implements TableCellRenderer
{
  private JButton infoButton;
  private AlarmDisplay display;

  InfoButtonRenderer(AlarmDisplay paramAlarmDisplay) { this.display = paramAlarmDisplay;
    this.infoButton = new JButton("Info");
  }

  @Override
  public final Component getTableCellRendererComponent(JTable paramJTable, Object paramObject, boolean paramBoolean1, boolean paramBoolean2, int paramInt1, int paramInt2)
  {
    this.infoButton.setFont(this.display.tableFont);

    // maps the table row to its slot in the circular 100-entry alarm history
    int i = (100 + this.display.historyState.headIndex - (paramInt1 + 1)) % 100;

    boolean bool = false;

    // In slot-list mode the row qualifies only if its slot appears in slotIndices; otherwise the
    // device mode decides which alarm test applies.
    if (this.display.useSlotList) {
      for (int j = 0; j < this.display.historyState.slotIndices.length; j++) {
        if (i == this.display.historyState.slotIndices[j]) {
          bool = true;
          break;
        }
      }
    }
    else {
      switch (this.display.deviceSettings.mode) {
      case -96:
      case 118:
        bool = this.display.alarmHistory[i].isActionable(this.display.getUnitType());
        break;
      case 122:
        bool = this.display.alarmHistory[i].isAcknowledged(this.display.getUnitType());
        break;
      default:
        {
          AlarmStatus status = this.display.alarmHistory[i];
          this.display.getUnitType();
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
