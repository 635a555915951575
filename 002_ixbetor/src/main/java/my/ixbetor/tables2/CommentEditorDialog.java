/*
 * Modal dialog that shows a comment in viewer or editor mode and reports back whether new text was
 * submitted. A caller builds it with the text and an editable flag and makes it visible, which
 * blocks until it is disposed, then reads isEdited and getComment. The three buttons go through
 * listener classes to the static handlers at the end, which act on the dialog passed to them. In
 * viewer mode only the Close button is shown.
 */
package my.ixbetor.tables2;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

public final class CommentEditorDialog extends JDialog {
	/**
	 * Set only by a submit; it starts empty rather than holding the shown text, so submitting the
	 * unchanged initial text still counts as an edit unless that text is empty.
	 */
	String comment = "";
	boolean edited = false;
	private JButton closeButton;
	JEditorPane editorPane;
	private JButton editButton;
	private JButton submitButton;
	JLabel charCountLabel;
	private JScrollPane scrollPane;

	public CommentEditorDialog(String text, boolean editable) {
		this.edited = false;
		this.comment = "";
		String titleSuffix = editable ? " Editor" : " Viewer";
		this.setTitle("Comment" + titleSuffix);
		this.setModal(true);
		this.setLocationRelativeTo(null);
		CommentEditorDialog dialog = this;
		this.scrollPane = new JScrollPane();
		dialog.editorPane = new JEditorPane();
		dialog.editButton = new JButton();
		dialog.submitButton = new JButton();
		dialog.closeButton = new JButton();
		dialog.charCountLabel = new JLabel();
		// 2 is DISPOSE_ON_CLOSE: closing the window leaves comment and edited untouched, the same
		// as Close does.
		dialog.setDefaultCloseOperation(2);
		dialog.editorPane.setEditable(false);
		dialog.editorPane.setBackground(new Color(232, 232, 232));
		dialog.editorPane.setToolTipText("enter new comment");
		// Cursor type 2 is the text cursor; font style 1 below is bold.
		dialog.editorPane.setCursor(new Cursor(2));
		dialog.scrollPane.setViewportView(dialog.editorPane);
		dialog.editButton.setText("edit");
		dialog.editButton.addActionListener(new DialogActionListener(dialog));
		dialog.submitButton.setFont(new Font("Segoe UI", 1, 18));
		dialog.submitButton.setText("Submit");
		dialog.submitButton.addActionListener(new OwnerActionListener(dialog));
		dialog.closeButton.setFont(new Font("Segoe UI", 1, 18));
		dialog.closeButton.setText("Close");
		dialog.closeButton.addActionListener(new OwnerActionListenerB(dialog));
		dialog.charCountLabel.setText("0/254");
		GroupLayout layout = new GroupLayout(dialog.getContentPane());
		dialog.getContentPane().setLayout(layout);
		// Sizes of -2 mean GroupLayout.PREFERRED_SIZE, and 32767 lets a gap stretch.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(35, 35, 35).addComponent(dialog.submitButton, -2, 108, -2).addGap(144, 144, 144).addComponent(dialog.closeButton, -2, 110, -2)).addGroup(layout.createSequentialGroup().addGap(21, 21, 21).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(dialog.scrollPane, -2, 384, -2).addGroup(layout.createSequentialGroup().addComponent(dialog.charCountLabel, -2, 87, -2).addGap(214, 214, 214).addComponent(dialog.editButton, -2, 83, -2))))).addGap(21, 21, 21)));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addGap(21, 21, 21).addComponent(dialog.scrollPane, -2, 107, -2).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(dialog.editButton).addComponent(dialog.charCountLabel)).addGap(18, 18, 32767).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(dialog.submitButton, -2, 48, -2).addComponent(dialog.closeButton, -2, 48, -2)).addContainerGap(21, 32767)));
		dialog.pack();
		// setEditorKit installs a fresh document, so the font is saved before and restored after,
		// and the text and document listener are set only afterwards.
		Font font = this.editorPane.getFont();
		this.editorPane.setEditorKit(new StyledEditorKitWithFactory(this));
		this.editorPane.setFont(font);
		this.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
		boolean editingEnabled = editable;
		String initialText = text;
		CommentEditorDialog target = this;
		target.editorPane.setText(initialText);
		// The count label shows the initial length over 254, e.g. a 40-character comment shows
		// 40/254.
		target.charCountLabel.setText(initialText.length() + "/254");
		target.setEditing(editingEnabled);
		boolean showControls = editingEnabled;
		CommentEditorDialog targetDialog = target;
		target.editButton.setVisible(showControls);
		targetDialog.submitButton.setVisible(showControls);
		targetDialog.charCountLabel.setVisible(showControls);
		// Added after setText, so loading the initial text does not reach this listener.
		target.editorPane.getDocument().addDocumentListener(new TextLengthLimiter(target));
	}

	public final boolean isEdited() {
		return this.edited;
	}

	public final String getComment() {
		return this.comment;
	}

	public final void setEditing(boolean editable) {
		this.editorPane.setEditable(editable);
		this.editorPane.setBackground(editable ? Color.white : new Color(232, 232, 232));
		if (editable) {
			// Deferred with invokeLater so focus and caret move after the current event, placing
			// the caret after the last character.
			SwingUtilities.invokeLater(() -> {
				this.editorPane.requestFocusInWindow();
				this.editorPane.setCaretPosition(this.editorPane.getText().length());
			});
		}
	}

	static void editButtonActionPerformed(CommentEditorDialog dialog, ActionEvent event) {
		// Unlike setEditing, this does not move focus or the caret.
		dialog.editorPane.setEditable(true);
		dialog.editorPane.setBackground(Color.white);
	}

	// closes only when the text differs from the stored comment
	static void submitButtonActionPerformed(CommentEditorDialog dialog, ActionEvent event) {
		// The comparison ignores case, so a change in letter case alone is not submitted: the
		// dialog stays open and edited stays false.
		if (!dialog.comment.equalsIgnoreCase(dialog.editorPane.getText())) {
			dialog.edited = true;
			dialog.comment = dialog.editorPane.getText();
			dialog.dispose();
		}
	}

	static void closeButtonActionPerformed(CommentEditorDialog dialog, ActionEvent event) {
		dialog.dispose();
	}
}
