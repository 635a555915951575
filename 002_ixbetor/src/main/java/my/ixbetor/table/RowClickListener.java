package my.ixbetor.table;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Provides a listener object which tracks click events of the main table.
 * It toggles the highlighting of the clicked row in both tables.
 *
 */
final class RowClickListener implements MouseListener {

  private FrameInitializer initializer;

  
  RowClickListener(final FrameInitializer initializer) {
    this.initializer = initializer;
  }
  
  public final void mouseClicked(final MouseEvent e) {
    // getSelectedRow is -1 when no row is selected, and indexing the colors with it would throw.
    int selectedRow = ((MainTable) e.getSource()).getSelectedRow();
    int selectedColumn = ((MainTable) e.getSource()).getSelectedColumn();
    
    // Only a click in the row number column of a white row highlights it; any other click clears
    // it to white. A row never colored is null, so it is not white and is cleared first.
    if ((initializer.frame.mainTable.rowColors[selectedRow] == Color.WHITE)
    		&& (selectedColumn == 0)) {
      Color newColor;
      // Even rows turn green and odd rows cyan, so highlighted neighbours can be told apart.
      if (selectedRow % 2 == 0) {
        newColor = Color.GREEN;
      } else {
        newColor = Color.CYAN;
      }   
      /*
       * We need to set the color to both the main and detail rows, using the
       * repaint() method.
       */
      initializer.frame.mainTable.setRowColor(selectedRow, newColor);
      initializer.frame.mainTable.repaint();
      initializer.frame.detailTable.setRowColor(selectedRow, newColor);
      initializer.frame.detailTable.repaint();
    } else {
      initializer.frame.mainTable.setRowColor(selectedRow, Color.WHITE);
      initializer.frame.mainTable.repaint();
      initializer.frame.detailTable.setRowColor(selectedRow, Color.WHITE);
      initializer.frame.detailTable.repaint();
    }
  }

  public final void mousePressed(final MouseEvent e) {  
  }

  public final void mouseReleased(final MouseEvent e) {
  }

  public final void mouseEntered(final MouseEvent e) {
  }

  public final void mouseExited(final MouseEvent e) {
  }

}
