/*
 * ConfigHost callback that hands each status and error message, together with the owner and status
 * dialog, to InfoFrame.access$24300 and logs it.
 */
package my.ixbetor;

final class LegacyStatusLogger implements ConfigHost {

    private StatusDialog statusDialog;
    private InfoFrame owner;

    LegacyStatusLogger(InfoFrame owner, StatusDialog statusDialog) {
        this.owner = owner;
        this.statusDialog = statusDialog;
    }

    public void onStatus(String message) {
        InfoFrame.access$24300(this.owner, this.statusDialog, message);
        InfoFrame.log("legacy-status " + message);
    }

    /**
     * Errors take the same path as status messages and differ only in the legacy-error log prefix.
     */
    public void onError(String message) {
        InfoFrame.access$24300(this.owner, this.statusDialog, message);
        InfoFrame.log("legacy-error " + message);
    }
}
