/*
 * On every key release in the owner's Y-maximum field, passes that field to applyYLimit.
 */
package my.ixbetor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class YMaxKeyListener extends KeyAdapter {
    private GraphSetupFrame owner;

    YMaxKeyListener(GraphSetupFrame owner) {
        this.owner = owner;
    }

    public final void keyReleased(KeyEvent event) {
        this.owner.applyYLimit(this.owner.yMaxField);
    }
}
