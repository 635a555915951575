/*
 * A Swing arrow button pointing in the given direction and marked as a UI resource.
 */
package my.ixbetor;

import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicArrowButton;

class ArrowButton extends BasicArrowButton implements UIResource {
    public ArrowButton(InfoFrame frame, int direction) {
        super(direction);
    }
}
