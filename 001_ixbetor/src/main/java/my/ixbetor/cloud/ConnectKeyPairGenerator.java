/*
 * Generates a client key pair, preferring an EC key on the secp256r1 curve and falling back to a
 * 2048-bit RSA key when EC generation cannot be set up. Both paths use a fresh SecureRandom.
 */
package my.ixbetor.cloud;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;

public final class ConnectKeyPairGenerator {
    private ConnectKeyPairGenerator() {
    }

    public static KeyPair generate() throws NoSuchAlgorithmException {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"), new SecureRandom());
            return generator.generateKeyPair();
        } catch (GeneralSecurityException ecUnavailable) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048, new SecureRandom());
            return generator.generateKeyPair();
        }
    }
}
