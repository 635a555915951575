package my.ixbetor;

/**
 * Receives the delivery messages of a legacy (e-mail and SMS) alarm alert while it is sent: each
 * progress line and each error.
 */
interface ConfigHost {

    void onStatus(String message);

    void onError(String message);
}
