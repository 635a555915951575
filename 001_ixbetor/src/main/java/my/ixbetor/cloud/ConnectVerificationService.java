/*
 * Coordinates the verification flow between the HTTP client and the local credential store. Code
 * requests supply the stored or newly created install id. Confirmations are checked against the
 * challenge email before the installation token or verified email is persisted.
 * Additional-recipient calls and recipient listing first load the stored installation token.
 * Resends pass straight through, since the challenge token alone authenticates them. Every method
 * blocks until its HTTP call completes.
 */
package my.ixbetor.cloud;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

/**
 * Synchronous orchestration service for the Connect verification flow.
 *
 * <p>Operations that need the installation token fail with the credential
 * store's error before any request is sent when the credentials cannot be
 * loaded.
 */
public final class ConnectVerificationService implements Closeable {

    private final InstallCredentialStore credentialStore;
    private final ConnectVerificationClient client;

    public ConnectVerificationService(CloudNotificationConfig config) {
        this.credentialStore = InstallCredentialStore.fromConfig(config);
        this.client = new ConnectVerificationClient(config);
    }

    public VerificationChallenge requestCode(String email, String applicationVersion)
            throws IOException {
        // The first code request creates and persists an install id if none exists yet.
        return client.requestCode(credentialStore.getOrCreateInstallId(), email, applicationVersion);
    }

    public VerificationConfirmation confirm(VerificationChallenge challenge,
                                            String code) throws IOException {
        // A null challenge is rejected inside the client before the email comparison below
        // dereferences it.
        VerificationConfirmation confirmation = client.confirm(challenge, code);
        // The challenge email is already lower-cased and the comparison ignores case, so any other
        // address aborts before anything is stored.
        if (!challenge.getEmail().equalsIgnoreCase(confirmation.getVerifiedEmail())) {
            throw new IOException("Notification service confirmed a different email address");
        }
        // A rotated token goes through the recovery store call; otherwise the normal store call
        // records it, both with the install id the server returned.
        if (confirmation.isTokenRotated()) {
            credentialStore.storeRecoveredInstallationToken(
                confirmation.getInstallId(),
                confirmation.getInstallationToken(),
                confirmation.getVerifiedEmail()
            );
        } else {
            credentialStore.storeInstallationToken(
                confirmation.getInstallId(),
                confirmation.getInstallationToken(),
                confirmation.getVerifiedEmail()
            );
        }
        return confirmation;
    }

    public VerificationChallenge resend(VerificationChallenge challenge) throws IOException {
        return client.resend(challenge);
    }

    public VerificationChallenge requestAdditionalRecipientCode(String email) throws IOException {
        return client.requestAdditionalRecipientCode(installationToken(), email);
    }

    public RecipientVerificationConfirmation confirmAdditionalRecipient(VerificationChallenge challenge,
                                                                       String code) throws IOException {
        RecipientVerificationConfirmation confirmation = client.confirmAdditionalRecipient(challenge, code);
        if (!challenge.getEmail().equalsIgnoreCase(confirmation.getVerifiedEmail())) {
            throw new IOException("Notification service confirmed a different email address");
        }
        // The email is recorded only after the address check above passes.
        credentialStore.rememberVerifiedEmail(confirmation.getVerifiedEmail());
        return confirmation;
    }

    public VerificationChallenge resendAdditionalRecipient(VerificationChallenge challenge) throws IOException {
        return client.resendAdditionalRecipient(challenge);
    }

    public List<String> listActiveRecipients() throws IOException {
        return client.listActiveRecipients(installationToken());
    }

    @Override
    public void close() throws IOException {
        client.close();
    }

    private String installationToken() throws IOException {
        // Credentials are reloaded on each call, so a load failure aborts before any request is
        // sent, with the store's own message.
        CredentialLoadResult result = credentialStore.loadCredentials();
        if (!result.isSuccess()) {
            throw new IOException(result.getErrorMessage());
        }
        return result.getCredentials().getToken();
    }
}
