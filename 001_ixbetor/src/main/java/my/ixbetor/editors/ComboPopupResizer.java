/*
 * Popup listener for combo boxes that, each time a non-empty popup is about to show, defers a
 * layout pass. That pass can widen the popup's scroll pane to fit the list, adds a horizontal
 * scroll bar, and places the popup below or above the combo box. The scroll pane found during the
 * pass is kept in a field so that the hide callback can remove the bar again.
 */
package my.ixbetor.editors;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;

import javax.accessibility.Accessible;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboPopup;

public final class ComboPopupResizer implements PopupMenuListener {
   private boolean accessibleScroll;
   private boolean resizeToWidth;
   private int maxPopupWidth;
   private JScrollPane scrollPane;
   private boolean popupAbove;

   public ComboPopupResizer() {
      // Default setup: no widening to the list's width, and the popup is placed below the combo
      // box.
      this(true, false, -1, false);
   }

   public ComboPopupResizer(boolean horizontalScroll, boolean resizeToWidth) {
      this(true, true, -1, false);
   }

   private ComboPopupResizer(boolean horizontalScroll, boolean resizeToWidth, int maxWidth, boolean above) {
      this.accessibleScroll = true;
      this.resizeToWidth = resizeToWidth;
      // The width cap is disabled here, so the Math.min step in fitPopupToList is skipped.
      this.maxPopupWidth = -1;
      this.popupAbove = above;
   }

   public final void popupMenuCanceled(PopupMenuEvent event) {
   }

   public final void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
      if (this.scrollPane != null) this.scrollPane.setHorizontalScrollBar((JScrollBar)null);

   }

   public final void popupMenuWillBecomeVisible(PopupMenuEvent event) {
      JComboBox comboBox;
      // An empty combo box is left alone.
      if ((comboBox = (JComboBox)event.getSource()).getItemCount() == 0) return;
      Accessible child;
      // The popup is fitted on a later event-dispatch cycle, after Swing has shown it, so Swing's
      // own layout of the opening popup does not overwrite the new sizes and location.
      if ((child = comboBox.getAccessibleContext().getAccessibleChild(0)) instanceof BasicComboPopup) SwingUtilities.invokeLater(new ComboPopupLayoutTask(this, child));
   }

   protected final void fitPopupToList(BasicComboPopup popup) {
      JList list = popup.getList();
      this.scrollPane = (JScrollPane)SwingUtilities.getAncestorOfClass(JScrollPane.class, list);
      int width;
      Dimension size;
      if (this.resizeToWidth) {
         // With a list 120 pixels wide, 12 items, a maximum of 8 rows and a 17-pixel vertical bar,
         // the width is 120 + 5 + 17 = 142; the pane keeps its current width if that is already
         // larger.
         width = popup.getList().getPreferredSize().width + 5 + verticalBarWidth(popup, this.scrollPane);
         if (this.maxPopupWidth != -1) width = Math.min(width, this.maxPopupWidth);

         size = this.scrollPane.getPreferredSize();
         size.width = Math.max(width, size.width);
         this.scrollPane.setPreferredSize(size);
         this.scrollPane.setMaximumSize(size);
      }

      JViewport viewport;
      Point location;
      (location = (viewport = this.scrollPane.getViewport()).getViewPosition()).x = 0;
      viewport.setViewPosition(location);
      if (!this.accessibleScroll) {
         this.scrollPane.setHorizontalScrollBar((JScrollBar)null);
      } else {
         JScrollBar horizontalBar;
         if ((horizontalBar = this.scrollPane.getHorizontalScrollBar()) == null) {
            horizontalBar = new JScrollBar(0);
            this.scrollPane.setHorizontalScrollBar(horizontalBar);
            // 30 is HORIZONTAL_SCROLLBAR_AS_NEEDED.
            this.scrollPane.setHorizontalScrollBarPolicy(30);
         }

         // make room for the horizontal bar when the list is wider than the pane
         JList popupList = popup.getList();
         int barWidth = verticalBarWidth(popup, this.scrollPane);
         // A 200-pixel list in a 150-pixel pane grows the pane's height by the bar's height, so
         // the horizontal bar gets space of its own.
         if (popupList.getPreferredSize().width + barWidth > this.scrollPane.getPreferredSize().width) {
            size = this.scrollPane.getPreferredSize();
            size.height += horizontalBar.getPreferredSize().height;
            this.scrollPane.setPreferredSize(size);
            this.scrollPane.setMaximumSize(size);
            this.scrollPane.revalidate();
         }
      }

      Component invoker;
      location = (invoker = popup.getInvoker()).getLocationOnScreen();
      if (this.popupAbove) {
         // From here on width holds a height: the popup's own height when the popup goes above,
         // and the invoker's height when it goes below.
         width = popup.getPreferredSize().height;
         popup.setLocation(location.x, location.y - width);
      } else {
         width = invoker.getPreferredSize().height;
         popup.setLocation(location.x, location.y + width - 1);
         popup.setLocation(location.x, location.y + width);
      }
   }

   /**
    * Returns nonzero only when the combo box has more items than its maximum row count, that is,
    * when the list scrolls vertically.
    */
   private static int verticalBarWidth(BasicComboPopup popup, JScrollPane pane) {
      int width = 0;
      JComboBox comboBox;
      if ((comboBox = (JComboBox)popup.getInvoker()).getItemCount() > comboBox.getMaximumRowCount()) width = pane.getVerticalScrollBar().getPreferredSize().width;

      return width;
   }

}
