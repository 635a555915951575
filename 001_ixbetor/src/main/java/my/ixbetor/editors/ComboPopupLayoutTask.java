/*
 * Runnable handed to SwingUtilities.invokeLater that casts the stored popup to BasicComboPopup and
 * has the resizer fit it.
 */
package my.ixbetor.editors;

import javax.swing.plaf.basic.BasicComboPopup;

final class ComboPopupLayoutTask implements Runnable {
    private Object popup;
    private ComboPopupResizer owner;
    ComboPopupLayoutTask(ComboPopupResizer owner, Object popup) {
        this.owner = owner;
        this.popup = popup;
    }
    public final void run() {
        this.owner.fitPopupToList((BasicComboPopup)this.popup);
    }
}
