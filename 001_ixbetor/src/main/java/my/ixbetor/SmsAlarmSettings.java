/*
 * Holds the settings for one SMS alarm and decides from its enabled, paused and mode values
 * whether a message is sent at once or batched. Static helpers convert temperature and pressure
 * units and wrap Base64. encrypt returns a random IV followed by AES-128 CBC ciphertext and stores
 * the new key through KeyVault under the caller's id. decrypt takes the Base64 text of that layout
 * and loads the key for the same id, so both calls must be given the same id.
 */
package my.ixbetor;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import lombok.SneakyThrows;

public class SmsAlarmSettings
{

    private long timestamp = 0;
    private String recipient;
    private String message;
    /**
     * Backs both getStatus/setStatus and getStatusCode/setStatusCode, so either pair reads and
     * writes the same value.
     */
    private int status;
    private String username;
    private String password;
    private String host;
    private boolean enabled;
    private int mode;
    private byte checksum;
    String[] smsGateways =
        {
        "@tmomail.net", "@vmobl.com", "@cingularme.com", "@messaging.sprintpcs.com",
        "@vtext.com", "@messaging.nextel.com", "@email.uscc.net", "@tms.suncom.com",
        "@ptel.net", "@txt.att.net", "@MMS.att.net", "@message.alltel.com",
        "@MyMetroPcs.com"
        };

    /**
     * Has no setter; while it is true, isSendable and isBatchable both return false whatever the
     * mode.
     */
    boolean paused;

    public SmsAlarmSettings()
    {
      new ErrorPopup(MainFrame.getExceptionPopups());
    }

    public final void setTimestamp(long ts)
    {
        timestamp = ts;
    }

    public final long getTimestamp()
    {
        return this.timestamp;
    }

    public final String getRecipient()
    {
        return recipient;
    }

    public final void setRecipient(String r)
    {
        recipient = r;
    }

    public final String getMessage()
    {
        return message;
    }

    public final void setMessage(String m)
    {
        message = m;
    }

    public final int getStatus()
    {
        return status;
    }

    public final void setStatus(int s)
    {
        status = s;
    }

    public final String getUsername()
    {
        return username;
    }

    public final void setUsername(String u)
    {
        username = u;
    }

    public final String getPassword()
    {
        return password;
    }

    public final void setPassword(String p)
    {
        password = p;
    }

    public final String getHost()
    {
        return host;
    }

    public final void setHost(String h)
    {
        host = h;
    }

    // mode is 0 for send message immediately, or 1 for send in a batch
    public final  int getMode()
    {
        return mode;
    }

    public final void setMode(int m)
    {
        mode = m;
    }

    // enabled true means alarm is set to send SMS messages
    public final  boolean isEnabled()
    {
        return enabled;
    }

    public final void setEnabled(boolean e)
    {
        enabled = e;
    }

    // status code reflects sending status
    public final int getStatusCode()
    {
        return status;
    }

    public final void setStatusCode(int c)
    {
        status = c;
    }

    public final byte getChecksum()
    {
        return checksum;
    }

    public final void setChecksum(byte ck)
    {
        checksum = ck;
    }

    // returns true if mode is 0, which means send message now
    public final boolean isModeZero()
    {
        if (mode == 0)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public final boolean isSendable()
    {
        // Example: enabled, not paused and mode 0 gives true; a mode other than 0 or 1, such as 2,
        // makes both this method and isBatchable return false.
        return (enabled == true && paused == false && isModeZero() == true);
    }

    public final boolean isBatchable()
    {
        return (enabled == true && paused == false && mode == 1);
    }

   // Fahrenheit to Centigrade
    public static double fahrenheitToCelsius(double fahrenheitTemp)
    {
        double r;
        // Example: 212 F gives (212 - 32) / 1.8 = 100 C.
        r = (fahrenheitTemp - 32.0) / 1.8;
        return r;
    }

    // Centigrade to Fahrenheit
    public static double celsiusToFahrenheit(double c)
    {
        return c * 1.8 + 32.0;
    }

    // Fahrenheit to Kelvin
    public static double fahrenheitToKelvin(double f)
    {
        double r = f;

        r = fahrenheitToCelsius(r);
        r = r + 273.15;
        return r;
    }

    // Kelvin to Fahrenheit
    public static double kelvinToFahrenheit(double k)
    {
        double r = k;

        // Works in the reverse order of fahrenheitToKelvin, subtracting the offset before
        // converting Celsius to Fahrenheit, so 373.15 K gives 212 F.
        r = r - 273.15;
        r = celsiusToFahrenheit(r);
        return r;
    }

    // PSI to kiloPascal
    public static double psiToKilopascal(double p)
    {
        double r = p;
        // 1 PSI = 6894.75729 pascal
        r = r * 0.0689475729;
        // Together the two factors give 6.89475729 kPa per PSI, so 10 PSI becomes 68.9475729 kPa.
        r *= 100.0;

        return r;
    }

    // kiloPascal to PSI
    public static double kilopascalToPsi(double k)
    {
        double r = k;
        r = r / 100.0;
        r = r / 0.0689475729;
        return r;
    }

    // get BASE64 encoded bytes
    public static byte[] base64Encode(byte[] data)
    {
        Base64.Encoder enc = Base64.getEncoder();
        byte[] encoded = enc.encode(data);

        return encoded;
    }

    public static byte[] base64Decode(byte[] data)
    {
        Base64.Decoder dec = Base64.getDecoder();
        // Throws IllegalArgumentException on characters outside the basic alphabet or on bad
        // padding; isValidCiphertext relies on this to reject text.
        byte[] decoded = dec.decode(data);

        return decoded;
    }
// encrypt chars using AES128 in CBC mode; returns the IV followed by the ciphertext
// and stores the generated key under the given alarm id

    public static byte[] encrypt(final char[] message, final String useAltKey) throws
        InvalidAlgorithmParameterException, InvalidKeyException,
        NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
        NoSuchPaddingException
    {
        final ByteBuffer buffer = StandardCharsets.UTF_8.encode(CharBuffer.wrap(message));
        final String algorithm = "AES/CBC/PKCS5PADDING";
        final Cipher aesCipherForEncryption = Cipher.getInstance(algorithm); // Must specify the mode explicitly as most JCE providers default to ECB mode!!
        SecureRandom random = new SecureRandom();
        KeyGenerator keyGen = KeyGenerator.getInstance("AES");
        keyGen.init(128, random);
        SecretKey sharedSecret = keyGen.generateKey();
        byte[] iv = new byte[16]; //128 bit iv
        SecureRandom randomIvGenerator = new SecureRandom();

        // The IV is 16 bytes, one AES block, drawn from SecureRandom.
        randomIvGenerator.nextBytes(iv);
        IvParameterSpec ivspec = createIv(iv);
        aesCipherForEncryption.init(Cipher.ENCRYPT_MODE, sharedSecret, ivspec);
        // The encoder's backing array can be longer than the encoded text, so only the first
        // limit() bytes are copied as plaintext.
        byte[] plaintext = new byte[buffer.limit()];
        System.arraycopy(buffer.array(), 0, plaintext, 0, plaintext.length);
        // PKCS5 padding rounds up to the next whole block and always adds at least one byte: a
        // 5-byte message gives 16 bytes of ciphertext, and a 16-byte message gives 32.
        byte[] ciphertext = aesCipherForEncryption.doFinal(plaintext);
        // The buffer holds the IV and then the ciphertext, so the 5-byte example returns 32 bytes.
        ByteBuffer byteBuffer = ByteBuffer.wrap(new byte[16 + ciphertext.length]);
        /* Prefix the generated encrypted content with the initialisation vector. As this is not a secret, this is ok to do. It needs to be known on decryption still. */
        byteBuffer.put(iv);
        byteBuffer.put(ciphertext);
        // The key is stored only after encryption succeeds, and decrypt must be given the same id
        // to load it back.
        KeyVault.storeKey(sharedSecret, useAltKey);

        // Returns raw bytes, not Base64; decrypt expects the Base64 text of this array.
        return byteBuffer.array();
    }

    // valid when the decoded data holds at least two 16 byte blocks (IV and payload)
    public static boolean isValidCiphertext(byte[] process)
    {
        if (process == null || process.length == 0)
        {
            return false;
        }
        try
        {
            final byte[] decoded = SmsAlarmSettings.base64Decode(process);

            // Rejects data shorter than IV plus one block or not made of whole blocks: 48 decoded
            // bytes pass, while 40 or 16 fail.
            if (decoded.length < (32) || decoded.length % 16 > 0)
            {
                return false;
            }

            return true;
        }
        catch (IllegalArgumentException e)
        {
            return false;
        }
    }

    static public boolean isValidCiphertextString(String password)
    {
        if (password == null || password.isEmpty())
        {
            return false;
        }
        // The string's UTF-8 bytes are checked as Base64 text, the same form decrypt accepts.
        return isValidCiphertext(password.getBytes(StandardCharsets.UTF_8));
    }

    // decrypt a password using the key stored for the given alarm id
    @SneakyThrows
    static public byte[] decrypt(String password, final String useAltKey)
    {
        // Null or empty input gives an empty array instead of an exception.
        if (password == null || password.isEmpty())
        {
            return new byte[0];
        }
        final byte[] preFilter = password.getBytes(StandardCharsets.UTF_8);

        if (!isValidCiphertext(preFilter))
        {
            // Text that is not Base64 of an IV plus whole blocks is returned unchanged as its
            // UTF-8 bytes, so a value stored as plain text passes straight through.
            return preFilter;
        }
        final byte[] decoded = SmsAlarmSettings.base64Decode(preFilter);
        // The first 16 bytes are the IV written by encrypt, and the rest is the padded ciphertext.
        final byte[] iv = Arrays.copyOfRange(decoded, 0, 16);
        final byte[] payload = Arrays.copyOfRange(decoded, iv.length, decoded.length);
        final SecretKey sharedSecret;

        try
        {
            sharedSecret = KeyVault.loadKey(useAltKey);
        }
        catch (NullPointerException no)
        {
            // A NullPointerException from KeyVault becomes an InvalidKeyException that names the
            // id and keeps the original exception as its cause.
            InvalidKeyException toThrow = new InvalidKeyException(
                "No encryption key found for alarm setup " + useAltKey);
            toThrow.initCause(no);
            throw toThrow;
        }

        // A null key is reported the same way, so callers see one exception type for a missing
        // key.
        if (null == sharedSecret)
        {
            throw new InvalidKeyException("Unable to load encryption key for alarm setup "
                + useAltKey);
        }

        final Cipher aesCipherForEncryption = Cipher.getInstance("AES/CBC/PKCS5PADDING");
        aesCipherForEncryption.init(Cipher.DECRYPT_MODE, sharedSecret, createIv(iv));
        // doFinal removes the padding and returns the original UTF-8 plaintext bytes;
        // @SneakyThrows lets its checked exceptions leave without a throws clause.
        byte[] base64Password = aesCipherForEncryption.doFinal(payload);
        return base64Password;
    }

    private static IvParameterSpec createIv(byte[] iv)
    {
        return new IvParameterSpec(iv);
    }
}
