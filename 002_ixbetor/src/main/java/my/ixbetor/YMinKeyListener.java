/*
 * On every key release in the owner's Y-minimum field, passes that field to applyYLimit.
 */
package my.ixbetor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class YMinKeyListener extends KeyAdapter {
    private GraphSetupFrame owner;

    YMinKeyListener(GraphSetupFrame owner) {
        this.owner = owner;
    }

    public final void keyReleased(KeyEvent event) {
        this.owner.applyYLimit(this.owner.yMinField);
    }
}
