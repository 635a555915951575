/*
 * Renders table cells normally and gives each cell the setpoint description picked by the number
 * in its row's first column as its tooltip, logging parse or null failures through the owning
 * panel's logger.
 */
package my.ixbetor;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.ToolTipManager;
import javax.swing.table.DefaultTableCellRenderer;

final class ToolTipCellRenderer extends DefaultTableCellRenderer {
	private AlarmTablePanel owner;
		ToolTipCellRenderer(AlarmTablePanel atp) {
			super();	
			owner = atp;
		}

		@Override
		final public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
									boolean hasFocus, int row, int column) {
			Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

				// A first-column value of "3" selects setpointDescriptions[2]. A non-numeric value
				// is printed and logged and a null value is logged, both under one key that
				// wasLogged checks before each log call. On either failure the previous tooltip
				// stays, since one renderer component serves all cells.
				try {
					// the first column holds the 1-based setpoint number
					setToolTipText(SetpointHelp.setpointDescriptions[
								Integer.parseInt(table.getValueAt(row, 0).toString()) - 1]);
				} catch (NumberFormatException nfe) {
					nfe.printStackTrace();
					if (!owner.logger.wasLogged("MV10-Init.SPG-CellRend")) {
				    	owner.logger.log(nfe.getLocalizedMessage(), "MV10-Init.SPG-CellRend", 1);
				    	}
				} catch (NullPointerException nle) {
					if (!owner.logger.wasLogged("MV10-Init.SPG-CellRend")) {
				    	owner.logger.log(nle.getLocalizedMessage(), "MV10-Init.SPG-CellRend", 1);
				    	}
				}

			
		 	  int dismissDelay = ToolTipManager.sharedInstance().getDismissDelay();
			  // Raises the shared ToolTipManager dismiss delay to Integer.MAX_VALUE, so tooltips
			  // across the whole application stay up while the pointer rests; this runs on every
			  // cell render.
			  ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
			return cell;
		}
	}
