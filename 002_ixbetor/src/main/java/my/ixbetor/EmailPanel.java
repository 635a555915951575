/*
 * Shows a finished analysis and gathers the user's choices for mailing its results, and packs a
 * list of files into one zip archive. A caller fills filePaths and zipPath, then calls
 * createZipFile, which writes one entry per non-null slot. The two check boxes keep sendToSupport
 * and sendToCustom in step with their state and turn the address and message fields on or off. The
 * caller attaches its own listener through getOkButton and reads the flags, getEmailAddress and
 * getMessage once the user confirms.
 */
package my.ixbetor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public final class EmailPanel extends JPanel
{
    /**
     * Holds exactly 100 slots; createZipFile skips null slots, so a caller may fill any subset of
     * indexes, but no more than 100 files fit.
     */
    String[] filePaths;       //path strings of files for zipping
    private String[] fileNames;
    /**
     * Must be set before createZipFile runs; it is passed straight to FileOutputStream, which
     * throws NullPointerException on null.
     */
    String zipPath;             //path string for final zipped file
    /**
     * Set only by supportEmailBoxActionPerformed, so it mirrors the support box after every click;
     * callers read it directly.
     */
    boolean sendToSupport;         //flag--send zip file to support
    /**
     * Set only by customEmailBoxActionPerformed, mirroring the custom box.
     */
    boolean sendToCustom;          //flag--send zip file to user-specified email address
    
    /** Creates new form EmailPanel */
    public EmailPanel()
    {
        new ErrorPopup(MainFrame.getExceptionPopups());
        filePaths = new String[100];
        fileNames = new String[100];
        zipPath = null;
        sendToSupport = false;
        sendToCustom = false;
        
        // Must run before the setDocument call below, because messageArea is created only inside
        // initComponents and would still be null.
        initComponents();
        
        for(int k = 0; k < filePaths.length; k++)
        {
            filePaths[k] = null;
            fileNames[k] = null;
        }
        // The message area's document is replaced by a LimitedMessageDocument bound to this panel;
        // any text typed is held in that document from here on.
        messageArea.setDocument(new LimitedMessageDocument(this));
    }

    /**
     * The panel adds no listener to this button itself; the caller reacts to OK through the button
     * returned here.
     */
    public final JButton getOkButton()
    {
        return okButton;
    }

    public final String getEmailAddress()
    {
        return emailField.getText();
    }

    public final String getMessage()
    {
        return messageArea.getText();
    }

    public final void setAnalysisText(String text)
    {
        analysisArea.setText(text);
    }

    /**
     * Zips every file listed in filePaths into the file at zipPath.
     */
    public final void createZipFile()
    {
        try
        {
            File fileIn;
            // Files are copied in 1024-byte chunks: a 2500-byte file is written as reads of 1024,
            // 1024 and 452 bytes.
            byte[] buffer = new byte[1024];          
            FileOutputStream fos = new FileOutputStream(zipPath);
            ZipOutputStream zips = new ZipOutputStream(fos);
            
            int dataIn;
            // Slots are walked in index order, so entries appear in the archive in slot order.
            for(int k = 0; k < filePaths.length; k++)
            {
                if(filePaths[k] != null)
                {
                    fileIn = new File(filePaths[k]);
                    FileInputStream fis = new FileInputStream(fileIn);
                    // The entry is named by the file's base name only, so two paths with the same
                    // name in different folders give a duplicate entry name, which ZipOutputStream
                    // rejects with a ZipException; that is an IOException and lands in the catch
                    // below.
                    ZipEntry zipEntry = new ZipEntry(fileIn.getName());
                    
                    zips.putNextEntry(zipEntry);
                    // read returns -1 at end of file, ending the loop; an empty file still gets an
                    // entry, just with no data.
                    while((dataIn = fis.read(buffer)) > 0)
                    {
                        zips.write(buffer, 0, dataIn);
                    }
                    zips.closeEntry();
                    fis.close();
                }
            }
            // Closing the zip stream finishes the archive and also closes the underlying file
            // stream.
            zips.close();
        }
        catch(IOException ioe)
        {
            // Failures are printed and rethrown unchecked so callers do not go on with a missing
            // or incomplete zip.
            System.out.println("Error creating zip file: " + ioe);
            throw new RuntimeException("Error creating zip file", ioe);
        }
    }
    
    /** Creates and lays out the form's components. */
    private void initComponents() {

        scrollPane = new javax.swing.JScrollPane();
        analysisArea = new javax.swing.JTextArea();
        supportEmailBox = new javax.swing.JCheckBox();
        customEmailBox = new javax.swing.JCheckBox();
        emailLabel = new javax.swing.JLabel();
        emailField = new javax.swing.JTextField();
        messageArea = new javax.swing.JTextArea();
        okButton = new javax.swing.JButton();

        setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)), "Analysis is COMPLETE.", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP, new java.awt.Font("sansserif", 1, 14)));
        setPreferredSize(new java.awt.Dimension(495, 523));

        analysisArea.setColumns(20);
        analysisArea.setRows(5);
        scrollPane.setViewportView(analysisArea);

        supportEmailBox.setFont(new java.awt.Font("Dialog", 1, 14));
        supportEmailBox.setText("<html>Auto Email analysis zip file to support@controls.example <br>(Internet connection required).");
        supportEmailBox.setToolTipText("");
        supportEmailBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                supportEmailBoxActionPerformed(evt);
            }
        });

        customEmailBox.setFont(new java.awt.Font("Dialog", 1, 14));
        customEmailBox.setText("<html>Email zip file to custom email (Internet connection required).");
        customEmailBox.setToolTipText("");
        customEmailBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                customEmailBoxActionPerformed(evt);
            }
        });

        emailLabel.setFont(new java.awt.Font("Dialog", 1, 14));
        emailLabel.setText("Email Address:");
        // The address label, address field and message area all start disabled; only the check box
        // handlers below enable them.
        emailLabel.setEnabled(false);

        emailField.setEnabled(false);

        messageArea.setColumns(20);
        messageArea.setLineWrap(true);
        messageArea.setRows(3);
        messageArea.setWrapStyleWord(true);
        messageArea.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Email Message (Jobsite,contact info, company, etc.) Limit 200 chars.", javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.ABOVE_TOP));
        messageArea.setEnabled(false);

        okButton.setFont(new java.awt.Font("sansserif", 1, 12));
        okButton.setText("OK");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(messageArea)
                    .addComponent(scrollPane)
                    .addComponent(okButton, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(customEmailBox)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(supportEmailBox, GroupLayout.PREFERRED_SIZE, 453, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(emailLabel, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(emailField)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 290, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(supportEmailBox, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(customEmailBox, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(emailLabel)
                    .addComponent(emailField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(messageArea, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(okButton)
                .addContainerGap())
        );
    }

    private void customEmailBoxActionPerformed(java.awt.event.ActionEvent evt)
    {
        // Checking the custom box enables the address label, field and message together and sets
        // the custom flag.
        if(customEmailBox.isSelected())
        {
            messageArea.setEnabled(true);
            emailLabel.setEnabled(true);
            emailField.setEnabled(true);
            sendToCustom = true;
        }
        else
        {
            // the message stays editable while the support box is still checked
            messageArea.setEnabled(supportEmailBox.isSelected());
            emailLabel.setEnabled(false);
            emailField.setEnabled(false);
            sendToCustom = false;
        }
    }

    /**
     * Support mail needs no address, so this handler touches only the message area and its own
     * flag.
     */
    private void supportEmailBoxActionPerformed(java.awt.event.ActionEvent evt)
    {
        if(supportEmailBox.isSelected())
            sendToSupport = true;
        else
            sendToSupport = false;
        // The message area stays enabled while either box is checked: clearing support while
        // custom is still checked leaves it editable.
        messageArea.setEnabled(supportEmailBox.isSelected() || customEmailBox.isSelected());
    }
    
    
    private javax.swing.JTextArea analysisArea;
    /**
     * These components are package-visible so other classes in the package can read or change
     * their state directly.
     */
    javax.swing.JCheckBox customEmailBox;
    javax.swing.JTextField emailField;
    javax.swing.JLabel emailLabel;
    private javax.swing.JButton okButton;
    private javax.swing.JScrollPane scrollPane;
    javax.swing.JCheckBox supportEmailBox;
    javax.swing.JTextArea messageArea;
    
}
