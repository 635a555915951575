/*
 * Arrow button marked as a UIResource so the installing UI may replace it; the owner argument is
 * not kept.
 */
package my.ixbetor;

import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicArrowButton;

class ArrowScrollButton extends BasicArrowButton implements UIResource {

    /**
     * Creates a new instance of ArrowScrollButton
     */
    public ArrowScrollButton(InfoFrame owner, int direction) {
        super(direction);
    }
}
