package my.ixbetor.connection;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

/**
 * Hands the sending account's user name and password to the mail session when the SMTP server
 * asks for them.
 */
final class PasswordAuthenticator extends Authenticator {

    private final String username;
    private final String password;

    PasswordAuthenticator(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(username, password);
    }
}
