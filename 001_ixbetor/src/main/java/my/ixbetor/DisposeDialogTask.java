/*
 * Event-thread task queued by closeDialog; a dialog that was never built (still null) is left
 * alone.
 */
package my.ixbetor;

final class DisposeDialogTask implements Runnable {

    private StatusDialog owner;

    DisposeDialogTask(StatusDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.dialog != null) {
            owner.dialog.dispose();
        }
    }
}
