/*
 * Renders a right-aligned pair of Add and Edit/View buttons for each row of the alarm history
 * table. One panel is returned for every row, so each call resets which button shows, based on
 * that row's history entry and the user's level.
 */
package my.ixbetor.tables2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

final class EditViewButtonRenderer implements TableCellRenderer {
   private String buttonLabel;
   private NumberParser actionButton;
   private NumberParser addButton;
   private JPanel panel;
   private JPanel buttonPanel;
   private AlarmDisplay owner;

   EditViewButtonRenderer(AlarmDisplay owner) {
      this.owner = owner;
      // The label is fixed when the renderer is built; a level of 20 or higher reads Edit.
      this.buttonLabel = this.owner.authLevel >= 20 ? "Edit" : "View";
      this.actionButton = new NumberParser(this.buttonLabel, new Color(14871023), new Color(12110039), new Color(7705519));
      this.addButton = new NumberParser("Add", new Color(14871023), new Color(12110039), new Color(7705519));
      this.panel = new JPanel(new BorderLayout());
      // FlowLayout alignment 2 is RIGHT with no gaps, and the button panel sits in the panel's
      // East region.
      this.buttonPanel = new JPanel(new FlowLayout(2, 0, 0));
      this.addButton.setPreferredSize(new Dimension(60, 15));
      this.addButton.setMargin(new Insets(0, 0, 0, 0));
      this.actionButton.setPreferredSize(new Dimension(60, 15));
      this.actionButton.setMargin(new Insets(0, 0, 0, 0));
      this.buttonPanel.add(this.addButton);
      this.buttonPanel.add(this.actionButton);
      this.panel.add(this.buttonPanel, "East");
   }

   public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      // rows are shown newest first from a ring buffer of 100 entries
      int entryIndex = (this.owner.eventLog.nextIndex + 100 - row - 1) % 100;
      boolean hasText = !this.owner.alarmHistory[entryIndex].text.trim().isEmpty();
      this.actionButton.setVisible(hasText);
      // Add shows only on blank entries and only when authLevel reaches state2.requiredLevel, so
      // at most one button is visible.
      this.addButton.setVisible(!hasText && this.owner.authLevel >= this.owner.state2.requiredLevel);
      return this.panel;
   }
}
