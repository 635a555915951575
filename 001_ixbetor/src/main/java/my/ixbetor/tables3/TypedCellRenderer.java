/*
 * Renderer whose background follows the state of one control chosen at construction, and whose
 * text is drawn in bold.
 */
package my.ixbetor.tables3;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class TypedCellRenderer extends DefaultTableCellRenderer {
    /**
     * Offset into the view's controls array past its first six entries; for example, 2 reads
     * controls[8].
     */
    private int controlIndex;
    private CapacityView view;

    TypedCellRenderer(CapacityView self, int controlId) {
        this.view = self;
        this.controlIndex = controlId;
    }

    @Override
    public Component getTableCellRendererComponent(JTable t, Object v, boolean s, boolean f, int r, int c) {
        // Formatting of cell
        Component comp = super.getTableCellRendererComponent(t, v, s, f, r, c);
        // State 0x10 gives red, 0x0D gives yellow and any other state gives white.
        switch (view.controls[6 + controlIndex].state) {
            case 0x10:
                comp.setBackground(Color.RED);
                break;

            case 0x0D:
                comp.setBackground(Color.YELLOW);
                break;

            default:
                comp.setBackground(Color.WHITE);
                break;
        }

        Font f1 = comp.getFont();
        Font f2 = f1.deriveFont(Font.BOLD);
        comp.setFont(f2);
        return comp;
    }
}
