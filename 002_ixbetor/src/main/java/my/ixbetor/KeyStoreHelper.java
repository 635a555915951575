/*
 * Saves and loads SecretKey entries in a JCEKS keystore file at config.keyStoreLocation, using
 * empty passwords for the store and for each entry. openKeyStore reads that file into a KeyStore,
 * first creating the directories and an empty store file when the file is missing. storeKey and
 * retrieveKey each call openKeyStore afresh, so every operation works on the file's current
 * contents. Most failures end in a null result or a silent return rather than an exception.
 */
package my.ixbetor;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.SecretKey;

public final class KeyStoreHelper {
    /**
     * Shared by all methods; keyStoreLocation names the one file that is read and rewritten.
     */
    private static ConfigPaths config = new ConfigPaths();
    public KeyStoreHelper()
    {

    }

    /**
     * Returns the loaded store, or null when the file can't be created or read. The loop repeats
     * only when writing the new empty store fails; every other path returns on its first pass.
     */
    private static KeyStore openKeyStore(){
        KeyStore store = null;
        while (true) {
            try {
                store = KeyStore.getInstance("jceks"); //jceks needed for SecretKeyEntry
                FileInputStream fis;
                FileOutputStream fos;
                try {
                    fis = new FileInputStream(config.keyStoreLocation);
                } catch (FileNotFoundException e) {
                    new java.io.File(config.keyStoreLocation).getParentFile().mkdirs();
                    try {
                        fos = new FileOutputStream(config.keyStoreLocation);
                    } catch (FileNotFoundException e2){
                        return null;
                    }
                    try {
                        char[] password = {};
                        // Loading from null starts an empty in-memory store; writing it out gives
                        // the file valid contents before it is reopened for reading.
                        store.load(null, password);
                        store.store(fos, password);
                        fos.close();
                        fis = new FileInputStream(config.keyStoreLocation);
                    } catch (KeyStoreException | IOException | NoSuchAlgorithmException | CertificateException e1){
                        // Creating the empty store failed; start over
                        continue;
                    }
                }
                try {
                    char[] password = {};
                    store.load(fis, password);
                } catch (EOFException e) {
                    try {
                        store.load(null, new char[0]);
                    } catch (IOException | NoSuchAlgorithmException | CertificateException e1){
                        return null;
                    }
                }
                catch (IOException | NoSuchAlgorithmException | CertificateException e) {
                    return null;
                }

                return store;
            } catch (KeyStoreException e) {
                return null;
            }
        }
    }

    /**
     * The alias must parse as a long: "42" is stored, while "abc" makes the method return without
     * storing anything.
     */
    public static void storeKey(SecretKey key, String alias)
    {
        try {
            Long.valueOf(alias);
        } catch (NumberFormatException e) {
            return;
        }

        KeyStore store = openKeyStore();
        if (store == null) {
            return;
        }

        KeyStore.SecretKeyEntry sec = new KeyStore.SecretKeyEntry(key);

        // Opening the output stream truncates the file, and the whole in-memory store loaded just
        // above is written back with the new entry.
        try (FileOutputStream fos = new FileOutputStream(config.keyStoreLocation)) {

            // Removing any entry under the alias first lets setEntry replace an older key.
            store.deleteEntry(alias);
            store.setEntry(alias, sec, new KeyStore.PasswordProtection(new char[0]));
            store.store(fos, new char[0]);
        } catch (KeyStoreException | IOException | NoSuchAlgorithmException | CertificateException e2) {

        }
    }

    /**
     * Returns the key, or null on keystore errors. A missing alias makes getKey return null, and
     * the NullPointerException thrown below then reaches the caller, because the catch covers only
     * three checked types; a null store from openKeyStore ends the same way.
     */
    public static SecretKey retrieveKey(String alias)
    {
        KeyStore store = openKeyStore();
        SecretKey key = null;
        try {
            key = (SecretKey) store.getKey(alias, new char[0]);
            if (key == null)
            {
                throw new NullPointerException(alias + " not found");
            }

            key = (SecretKey) store.getKey(alias, new char[0]);

            return key;
        } catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException e) {
            return null;
        }

    }
}
