/*
 * On every key release, passes the owner's interval field to applyInterval, so the interval
 * follows the field as it is typed.
 */
package my.ixbetor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class KeyReleasedOwnerListener extends KeyAdapter {
    private GraphSetupFrame owner;

    KeyReleasedOwnerListener(GraphSetupFrame owner) {
        this.owner = owner;
    }

    public final void keyReleased(KeyEvent event) {
        this.owner.applyInterval(this.owner.intervalField);
    }
}
