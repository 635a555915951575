package my.ixbetor.connection;

import com.sun.mail.smtp.SMTPTransport;

import java.util.Date;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import my.ixbetor.ErrorPopup;
import my.ixbetor.MainFrame;

/**
 * Static helper that builds and sends one SMTP message with a text part and up to two file
 * attachments. Attachment paths are static state shared by every caller.
 */
public final class Mailer {

    private static String attachmentPath = "";
    private static String secondAttachmentPath = "";
    private static final ErrorPopup logger = new ErrorPopup(MainFrame.getExceptionPopups());

    /**
     * Sends email off of smtp.office365.com, or the server named by mail.smtp.host
     * @param sender_username User whose email account we're using to send the email off of
     * @param sender_password Password to that account
     * @param recipients Recipients of the email
     * @param cc CC of the email
     * @param subject Subject of the email
     * @param body Body of the email
     * @param attachments Whether or not to use the supplied attachment file paths
     */
    public static void sendMail(String sender_username, String sender_password, String recipients, String cc, String subject, String body, boolean attachments) throws MessagingException {
        String username = sender_username;
        String password = sender_password;
        String from;

        Properties props;
        // These are the JVM-wide system properties, so the SMTP settings set here stay in force
        // for every later mail session in the process.
        props = System.getProperties();
        // -Dmail.smtp.host / -Dmail.smtp.port given at start point the mail at another server.
        props.setProperty("mail.smtp.host", props.getProperty("mail.smtp.host", "smtp.office365.com"));
        props.setProperty("mail.smtp.port", props.getProperty("mail.smtp.port", "587"));
        props.setProperty("mail.smtps.auth", "true");
        props.setProperty("mail.smtp.starttls.enable", "true");
        props.setProperty("mail.smtp.ssl.protocols", "TLSv1.2");
        props.put("mail.smtps.quitwait", "false");

        // Only these two short account names get the domain appended; any other username must
        // already be a full address.
        if (sender_username.equals("alarmalerts") || sender_username.equals("netnotify")) {
            username += "@controls.example";
        }

        // This session carries the authenticator and is the one used for the transport; the
        // message itself is built on the separate default session below.
        Session mailSession = Session.getInstance(props, new PasswordAuthenticator(username, password));

        boolean send_attachments = attachments;
        String mail_text = body;
        String mail_subject = subject;
        String CC = cc;
        String TO = recipients;
        from = username;

        Properties properties = new Properties();
        Session defaultSession = Session.getDefaultInstance(properties, null);
        MimeMessage message = new MimeMessage(defaultSession);

        message.setFrom(new InternetAddress(from));

        //Parse input to figure out how many recipients there are
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(TO, false));

        // The literal text "null" is treated like an empty CC, so no CC header is set for either.
        if (CC.length() > 0 && !CC.matches("null")) {
            message.setRecipients(Message.RecipientType.CC, InternetAddress.parse(CC, false));
        }

        message.setSubject(mail_subject);
        message.setSentDate(new Date());

        // creates message part
        MimeBodyPart messageBodyPart = new MimeBodyPart();
        messageBodyPart.setText(mail_text);

        // creates multi-part
        Multipart multipart = new MimeMultipart("mixed");

        // Set text message part
        multipart.addBodyPart(messageBodyPart);

        // adds attachments
        if (send_attachments) {

            // The first attachment is always added when attachments is true, even if no path was
            // set and the path is still empty.
            String filePath = attachmentPath;
            MimeBodyPart attachPart = new MimeBodyPart();

            FileDataSource source = new FileDataSource(filePath);
            attachPart.setDataHandler(new DataHandler(source));
            attachPart.setFileName(baseName(filePath));

            multipart.addBodyPart(attachPart);


            if (!secondAttachmentPath.isEmpty()) {
                String filePath2 = secondAttachmentPath;
                MimeBodyPart attachPart2 = new MimeBodyPart();
                FileDataSource source2 = new FileDataSource(filePath2);

                attachPart2.setDataHandler(new DataHandler(source2));
                attachPart2.setFileName(baseName(filePath2));

                multipart.addBodyPart(attachPart2);

                // The second path is cleared after one send, so it has to be set again for every
                // mail. The first path is kept.
                secondAttachmentPath = "";
            }
        }

        // forms the email
        message.setContent(multipart);

        //sends the message
        SMTPTransport t = (SMTPTransport) mailSession.getTransport("smtp");
        //connect to the smtp-server using given email id/pwd
        t.connect(props.getProperty("mail.smtp.host"), username, password);
        //send the email
        try {
            // A send failure is reported through the popup logger and not rethrown, so the caller
            // sees a normal return. A failure in connect is not caught here and does propagate.
            t.sendMessage(message, message.getAllRecipients());
        } catch (Exception ex) {
            if (!logger.isDuplicate("Test button Exception2")) {
                logger.showException(ex, "Test button exception in Send ", 1);
            }
        }
        // The transport is closed after a caught send failure too, but not when connect throws.
        t.close();

    }

    public static void setAttachmentPath(String path) {
        attachmentPath = path;
    }

    /**
     * Keeps the text after the last '/', for example "out/report.csv" gives "report.csv".
     * Backslash paths are returned whole.
     */
    private static String baseName(String str) {

        String temp;
        temp = str.substring(str.lastIndexOf("/") + 1);
        return temp;
    }

}
