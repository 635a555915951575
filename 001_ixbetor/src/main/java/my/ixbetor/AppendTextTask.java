/*
 * Event-thread task queued by StatusDialog.appendText that adds one entry to the text area,
 * building the dialog on first use and scrolling to the newest text.
 */
package my.ixbetor;

final class AppendTextTask implements Runnable {

    private StatusDialog owner;
    private String text;

    AppendTextTask(StatusDialog owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public final void run() {
        try {
            owner.ensureDialog();

            // After Close or closeDialog the dialog is disposed and no longer displayable, so the
            // entry is dropped and the dialog is not reopened.
            if (!owner.dialog.isDisplayable()) {
                return;
            }

            //Separate entries with a newline.
            if (owner.textArea.getText().length() > 0) {
                owner.textArea.append("\n");
            }

            // A null entry adds nothing but the separating newline.
            owner.textArea.append(text == null ? "" : text);
            owner.textArea.setCaretPosition(owner.textArea.getDocument().getLength());
        } catch (Exception e) {
            InfoFrame.log("status-dialog-append-error " + e.getMessage());
        }
    }
}
