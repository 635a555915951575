package my.ixbetor.cloud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The options window's cloud recipient check: the verification dialog requests a code from the
 * service, refuses a wrong code and verifies the address with the code the service issued.
 */
class CloudEmailVerificationDialogTest {

    private static final String EMAIL = "operator@example.com";

    @Test
    @Timeout(value = 120, unit = TimeUnit.SECONDS)
    void verifiesTheAddressWithTheIssuedCodeAndRefusesAWrongOne() throws Exception {
        try (CloudStandInFixture cloud = new CloudStandInFixture()) {
            AtomicReference<Boolean> verified = new AtomicReference<>();
            SwingUtilities.invokeLater(() -> verified.set(
                    CloudEmailVerificationDialog.showDialog(null, EMAIL, "test-1.0")));
            Window dialog = waitFor(() -> findDialog());

            click(dialog, "Request Code");
            String code = waitFor(() -> cloud.standIn.latestCode(EMAIL));
            JTextField codeField = find(dialog, JTextField.class).get(0);
            waitFor(() -> codeField.isEnabled() ? Boolean.TRUE : null);

            String wrong = String.format("%06d", (Integer.parseInt(code) + 1) % 1000000);
            onEdt(() -> codeField.setText(wrong));
            click(dialog, "Confirm Code");
            waitFor(() -> labelText(dialog, "The verification code is not valid."));
            assertNotEquals(Boolean.TRUE, verified.get());

            onEdt(() -> codeField.setText(code));
            click(dialog, "Confirm Code");
            waitFor(() -> labelText(dialog, EMAIL + " is verified for MCS cloud alarms."));
            click(dialog, "Done");
            waitFor(() -> verified.get());

            assertEquals(Boolean.TRUE, verified.get());
            InstallCredentialStore store = InstallCredentialStore.fromConfig(cloud.config());
            assertTrue(store.isVerifiedEmail(EMAIL));
            assertEquals(List.of(EMAIL), cloud.standIn.getVerifiedRecipients(store.getOrCreateInstallId()));
        }
    }

    private static Window findDialog() {
        for (Window window : Window.getWindows()) {
            if (window instanceof CloudEmailVerificationDialog && window.isShowing()) {
                return window;
            }
        }
        return null;
    }

    private static String labelText(Container root, String text) {
        for (JLabel label : find(root, JLabel.class)) {
            if (text.equals(label.getText())) {
                return text;
            }
        }
        return null;
    }

    private static void click(Container root, String text) throws Exception {
        AbstractButton button = waitFor(() -> {
            for (AbstractButton candidate : find(root, AbstractButton.class)) {
                if (text.equals(candidate.getText()) && candidate.isEnabled() && candidate.isShowing()) {
                    return candidate;
                }
            }
            return null;
        });
        onEdt(button::doClick);
    }

    private static <T> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : root.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(find((Container) child, type));
            }
        }
        return found;
    }

    private static void onEdt(Runnable task) throws Exception {
        SwingUtilities.invokeAndWait(task);
    }

    private static <T> T waitFor(Callable<T> probe) throws Exception {
        long until = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < until) {
            AtomicReference<T> value = new AtomicReference<>();
            AtomicReference<Exception> failure = new AtomicReference<>();
            SwingUtilities.invokeAndWait(() -> {
                try {
                    value.set(probe.call());
                } catch (Exception ex) {
                    failure.set(ex);
                }
            });
            if (failure.get() != null) {
                throw failure.get();
            }
            if (value.get() != null) {
                return value.get();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not reached in time");
    }
}
