/*
 * ConfigHost callback that shows each status or error message in the owner's alarm status dialog
 * and logs it with a legacy-status or legacy-error prefix.
 */
package my.ixbetor;

final class LegacyStatusReporter implements ConfigHost {

    private StatusDialog statusDialog;
    private InfoFrame owner;

    LegacyStatusReporter(InfoFrame owner, StatusDialog statusDialog) {
        this.owner = owner;
        this.statusDialog = statusDialog;
    }

    public void onStatus(String message) {
        this.owner.showAlarmStatus(this.statusDialog, message);
        InfoFrame.log("legacy-status " + message);
    }

    public void onError(String message) {
        this.owner.showAlarmStatus(this.statusDialog, message);
        InfoFrame.log("legacy-error " + message);
    }
}
