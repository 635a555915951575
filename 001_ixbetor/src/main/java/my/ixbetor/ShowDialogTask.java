/*
 * Event-thread task queued by showText right after the append task, so the entry is already added
 * when the dialog becomes visible; a disposed dialog stays hidden.
 */
package my.ixbetor;

final class ShowDialogTask implements Runnable {

    private StatusDialog owner;

    ShowDialogTask(StatusDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            owner.ensureDialog();

            if (owner.dialog.isDisplayable()) {
                owner.dialog.setVisible(true);
            }
        } catch (Exception e) {
            InfoFrame.log("status-dialog-show-error " + e.getMessage());
        }
    }
}
