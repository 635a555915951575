/*
 * Holds the delivery settings of one alert: phone number, e-mail address, delay, interval,
 * subject, body, signature, enabled flag, a flag byte and a timestamp. Static helpers sit beside
 * these settings. They convert temperature and pressure units, wrap the JDK Base64 codec, and
 * encrypt or decrypt text with AES in CBC mode. encrypt and decrypt share one layout, a 16-byte IV
 * followed by ciphertext, and a key stored and fetched by name through KeyStoreHelper. Each new
 * instance also builds an ErrorPopup.
 */
package my.ixbetor;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class SmsGateway {
    private String phoneNumber;
    private String emailAddress;
    private int delay;
    /**
     * getInterval, getSendInterval and isModeZero all read this field, and both interval setters
     * write it, so setting either to 0 makes isModeZero true.
     */
    private int interval;
    private String subject;
    private String body;
    private String signature;
    private boolean enabled;
    private byte flags;
    /**
     * Stays 0 until setTimestamp is called; it names this alert's key in the key store.
     */
    private long timestamp = 0L;
    // E-mail to SMS gateway domains of the mobile carriers
    String[] carrierDomains = {"@tmomail.net", "@vmobl.com", "@cingularme.com", "@messaging.sprintpcs.com",
            "@vtext.com", "@messaging.nextel.com", "@email.uscc.net", "@tms.suncom.com", "@ptel.net",
            "@txt.att.net", "@MMS.att.net", "@message.alltel.com", "@MyMetroPcs.com"};
    boolean pending;

    public SmsGateway() {
        // The error reporter is built only for its side effect; no reference to it is kept.
        new ErrorPopup(MainFrame.getExceptionPopups());
    }

    public final void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final void setPhoneNumber(final String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final String getEmailAddress() {
        return this.emailAddress;
    }

    public final void setEmailAddress(final String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public final int getInterval() {
        return this.interval;
    }

    public final void setInterval(final int interval) {
        this.interval = interval;
    }

    public final String getSubject() {
        return this.subject;
    }

    public final void setSubject(final String subject) {
        this.subject = subject;
    }

    public final String getBody() {
        return this.body;
    }

    public final void setBody(final String body) {
        this.body = body;
    }

    public final String getSignature() {
        return this.signature;
    }

    public final void setSignature(final String signature) {
        this.signature = signature;
    }

    public final int getDelay() {
        return this.delay;
    }

    public final void setDelay(final int delay) {
        this.delay = delay;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    // Reads the same field as getInterval()
    public final int getSendInterval() {
        return this.interval;
    }

    // Writes the same field as setInterval()
    public final void setSendInterval(final int interval) {
        this.interval = interval;
    }

    // Mode 0 is the cloud service ("MCS"); the other modes send through an SMTP account.
    public final boolean isModeZero() {
        // This is true exactly when the interval field is 0, as set by either interval setter.
        return this.interval == 0;
    }

    public final byte getFlags() {
        return this.flags;
    }

    public final void setFlags(final byte flags) {
        this.flags = flags;
    }

    /**
     * Example: 212 gives (212 - 32) / 1.8 = 100.
     */
    public static double fahrenheitToCelsius(final double fahrenheit) {
        return (fahrenheit - 32.0) / 1.8;
    }

    /**
     * This is the inverse of fahrenheitToCelsius; 100 gives 100 * 1.8 + 32 = 212.
     */
    public static double celsiusToFahrenheit(final double celsius) {
        return celsius * 1.8 + 32.0;
    }

    /**
     * The conversion goes through Celsius, so 32 gives 0 + 273.15 = 273.15.
     */
    public static double fahrenheitToKelvin(final double fahrenheit) {
        return fahrenheitToCelsius(fahrenheit) + 273.15;
    }

    /**
     * Subtracts 273.15 and then converts, so 373.15 gives 100 Celsius and then 212.
     */
    public static double kelvinToFahrenheit(final double kelvin) {
        return celsiusToFahrenheit(kelvin - 273.15);
    }

    public static double psiToKpa(final double psi) {
        // 1 psi gives 0.0689475729 * 100 = 6.89475729, and kpaToPsi undoes both steps in reverse
        // order.
        return (psi * 0.0689475729) * 100.0;
    }

    public static double kpaToPsi(final double kpa) {
        return (kpa / 100.0) / 0.0689475729;
    }

    /** A centibar is a kilopascal: the same conversions under the names the editors use. */
    public static double psiToCentibar(final double psi) {
        return psiToKpa(psi);
    }

    public static double centibarToPsi(final double centibar) {
        return kpaToPsi(centibar);
    }

    /**
     * Uses the standard Base64 alphabet with padding and returns a new array.
     */
    public static byte[] base64Encode(final byte[] bytes) {
        return Base64.getEncoder().encode(bytes);
    }

    /**
     * The decoder throws IllegalArgumentException on input that is not valid Base64, and isEncoded
     * relies on that.
     */
    public static byte[] base64Decode(final byte[] bytes) {
        return Base64.getDecoder().decode(bytes);
    }

    // Encrypts with a fresh AES key, stores the key under keyName and
    // returns the 16-byte IV followed by the ciphertext.
    public static byte[] encrypt(final char[] chars, final String keyName) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // encode returns a heap buffer whose backing array can be longer than the encoded text,
        // which is why only limit() bytes are copied below.
        final ByteBuffer plainBuffer = StandardCharsets.UTF_8.encode(CharBuffer.wrap(chars));
        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
        final SecureRandom keyRandom = new SecureRandom();
        final KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        // Each call generates its own 128-bit key and a separate random 16-byte IV.
        keyGenerator.init(128, keyRandom);
        final SecretKey key = keyGenerator.generateKey();
        final byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec(iv));
        final byte[] plainBytes = new byte[plainBuffer.limit()];
        System.arraycopy(plainBuffer.array(), 0, plainBytes, 0, plainBytes.length);
        // PKCS5 padding adds 1 to 16 bytes, so 5 plaintext bytes give 16 ciphertext bytes and 16
        // give 32. The result is 16 bytes longer again because the IV is prepended.
        final byte[] cipherBytes = cipher.doFinal(plainBytes);
        final byte[] result = new byte[16 + cipherBytes.length];
        final ByteBuffer resultBuffer = ByteBuffer.wrap(result);
        resultBuffer.put(iv);
        resultBuffer.put(cipherBytes);
        // The key is stored only after encryption succeeds, so an exception above leaves the key
        // store unchanged. The returned bytes are raw, while decrypt expects them Base64-encoded
        // as text.
        KeyStoreHelper.storeKey(key, keyName);
        return result;
    }

    // Returns false when the bytes are not valid Base64.
    public static boolean isEncoded(final byte[] bytes) {
        byte[] decoded;
        try {
            decoded = base64Decode(bytes);
        } catch (final IllegalArgumentException e) {
            return false;
        }
        // matches tests the whole string, so the pattern fits only a string made of one
        // non-printable character. Text that decodes to ABC therefore returns true. new String
        // uses the platform default charset.
        if (!new String(decoded).matches("\\P{Print}")) {
            return true;
        }
        return false;
    }

    // Text that is not Base64 is returned as its raw bytes, except for the fixed key name.
    public static byte[] decrypt(final String text, final String keyName) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // Copying the text into a char array and encoding it as UTF-8 yields the bytes that
        // isEncoded and the Base64 decoder read.
        final char[] chars = new char[text.length()];
        for (int i = 0; i < text.length(); i++) {
            chars[i] = text.charAt(i);
        }
        final ByteBuffer buffer = StandardCharsets.UTF_8.encode(CharBuffer.wrap(chars));
        final byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        // For the fixed key name the Base64 check is skipped, so invalid input throws
        // IllegalArgumentException at the decode below.
        if (!keyName.equals("44043050000000") && !isEncoded(bytes)) {
            return bytes;
        }
        final byte[] decoded = base64Decode(bytes);
        final byte[] iv = new byte[16];
        // The first 16 decoded bytes are the IV that encrypt wrote. Decoded input shorter than 16
        // bytes makes this copy throw.
        System.arraycopy(decoded, 0, iv, 0, 16);
        final byte[] cipherBytes = new byte[decoded.length - 16];
        for (int i = 0; i < cipherBytes.length; i++) {
            cipherBytes[i] = decoded[i + 16];
        }
        // The key is fetched under the name encrypt stored it with. A key or IV that does not
        // match usually makes doFinal throw BadPaddingException.
        final SecretKey key = KeyStoreHelper.retrieveKey(keyName);
        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
        cipher.init(Cipher.DECRYPT_MODE, key, ivSpec(iv));
        return cipher.doFinal(cipherBytes);
    }

    private static IvParameterSpec ivSpec(final byte[] iv) {
        return new IvParameterSpec(iv);
    }
}
