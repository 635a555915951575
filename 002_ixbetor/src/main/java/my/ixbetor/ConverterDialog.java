/*
 * Builds a fixed-size window with two tabs, one converting temperatures between Fahrenheit and
 * Celsius and one converting pressures between PSI and bar. The constructor runs
 * initializeComponents once. That method creates every component, gives each button and radio its
 * own listener object holding this dialog, arranges both tabs with GroupLayout, packs the window
 * and then preselects the first radio of each pair. Listener classes in the package, such as
 * FahrenheitConvertListener, call back into the package-private handle methods. The convert
 * handlers read the editable left field, take the direction from the selected radio and write the
 * result with a unit suffix into the read-only right field; the radio handlers only change label
 * texts, and the close handlers clear MainFrame.connected before disposing the window.
 */
package my.ixbetor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * Every component is kept in a field so that the handle methods can reach it after
 * initializeComponents returns.
 */
public final class ConverterDialog extends BaseFrame
{

    private JRadioButton barToPsiRadio;
    private JButton fahrenheitCloseButton;
    private JButton psiCloseButton;
    private JButton fahrenheitConvertButton;
    private JButton psiConvertButton;
    private JRadioButton cToFRadio;
    private JPanel fahrenheitPanel;
    /**
     * fToCRadio, pToBRadio and the temperature and pressure labels and fields are package-private
     * rather than private, so other classes in my.ixbetor can reach them; within this class the
     * convert handlers read fToCRadio and pToBRadio to choose a direction.
     */
    JRadioButton fToCRadio;
    JLabel fahrenheitLabel;
    /**
     * Input for both temperature directions: it holds Fahrenheit when F to C is selected and
     * Celsius otherwise.
     */
    JTextField fahrenheitField;
    JLabel celsiusLabel;
    /**
     * Output for both temperature directions despite its name; handleFahrenheitConvert writes the
     * result here with a C or F suffix.
     */
    JTextField celsiusField;
    JLabel psiLabel;
    /**
     * Input for both pressure directions, read by handlePsiConvert whichever radio is selected.
     */
    JTextField psiField;
    JLabel barsLabel;
    /**
     * Output for both pressure directions; it receives a two-decimal result ending in B or P.
     */
    JTextField barField;
    private JPanel psiPanel;
    JRadioButton pToBRadio;
    /**
     * Makes the two temperature radios mutually exclusive; psiGroup does the same for the pressure
     * radios.
     */
    private ButtonGroup fahrenheitGroup;
    private ButtonGroup psiGroup;
    private JLabel equalsLabel1;
    private JLabel equalsLabel2;
    private JPanel conversionPanel1;
    private JPanel conversionPanel2;
    private JTabbedPane tabbedPane;

    /**
     * All setup happens in initializeComponents, after the BaseFrame constructor has run.
     */
    public ConverterDialog()
    {
        initializeComponents();
    }

    /**
     * Order matters here: every component is created first so the layouts can refer to them, all
     * three layouts are set before pack so the packed size reflects them, and the radios are
     * selected only after pack.
     */
    private void initializeComponents()
    {
        fahrenheitGroup = new ButtonGroup();
        psiGroup = new ButtonGroup();
        tabbedPane = new JTabbedPane();
        fahrenheitPanel = new JPanel();
        fahrenheitLabel = new JLabel();
        celsiusLabel = new JLabel();
        fahrenheitField = new JTextField();
        celsiusField = new JTextField();
        equalsLabel1 = new JLabel();
        fahrenheitConvertButton = new JButton();
        fahrenheitCloseButton = new JButton();
        conversionPanel1 = new JPanel();
        fToCRadio = new JRadioButton();
        cToFRadio = new JRadioButton();
        psiPanel = new JPanel();
        conversionPanel2 = new JPanel();
        pToBRadio = new JRadioButton();
        barToPsiRadio = new JRadioButton();
        psiLabel = new JLabel();
        barsLabel = new JLabel();
        psiField = new JTextField();
        barField = new JTextField();
        equalsLabel2 = new JLabel();
        psiConvertButton = new JButton();
        psiCloseButton = new JButton();

        // Closing by the title bar disposes the window through this setting without running
        // handleFahrenheitClose or handlePsiClose, so MainFrame.connected is cleared only by the
        // two Close buttons.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Converter");
        // With resizing off, the window keeps the size that pack computes at the end of this
        // method.
        setResizable(false);

        fahrenheitPanel.setMaximumSize(new Dimension(372, 203));

        // Style 1 is Font.BOLD; every label, field, button, radio and border title in this dialog
        // uses bold 14-point Arial.
        fahrenheitLabel.setFont(new Font("Arial", 1, 14));
        fahrenheitLabel.setHorizontalAlignment(SwingConstants.CENTER);
        fahrenheitLabel.setText("Fahrenheit");

        celsiusLabel.setFont(new Font("Arial", 1, 14));
        celsiusLabel.setHorizontalAlignment(SwingConstants.CENTER);
        celsiusLabel.setText("Celsius");
        // Equal minimum, preferred and maximum sizes pin this label at 77 by 17; the vertical
        // layout uses that height, while the horizontal layout gives it its own width of 59.
        celsiusLabel.setMaximumSize(new Dimension(77, 17));
        celsiusLabel.setMinimumSize(new Dimension(77, 17));
        celsiusLabel.setPreferredSize(new Dimension(77, 17));

        fahrenheitField.setFont(new Font("Arial", 1, 14));
        fahrenheitField.setHorizontalAlignment(SwingConstants.CENTER);
        fahrenheitField.setMinimumSize(new Dimension(105, 23));
        fahrenheitField.setPreferredSize(new Dimension(105, 23));

        // The result field is both non-editable and disabled so the user can neither type into it
        // nor focus it; the black disabled text colour set next keeps the result from being drawn
        // greyed out.
        celsiusField.setEditable(false);
        celsiusField.setFont(new Font("Arial", 1, 14));
        celsiusField.setHorizontalAlignment(SwingConstants.CENTER);
        celsiusField.setDisabledTextColor(new Color(0, 0, 0));
        celsiusField.setEnabled(false);
        celsiusField.setMinimumSize(new Dimension(108, 23));
        celsiusField.setPreferredSize(new Dimension(108, 23));
        celsiusField.setSelectionColor(new Color(0, 0, 0));

        equalsLabel1.setFont(new Font("Arial", 1, 14));
        equalsLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        equalsLabel1.setText("=");

        fahrenheitConvertButton.setFont(new Font("Arial", 1, 14));
        fahrenheitConvertButton.setText("Convert");
        // The listener keeps a reference to this dialog and calls handleFahrenheitConvert on each
        // click.
        fahrenheitConvertButton.addActionListener(new FahrenheitConvertListener(this));

        fahrenheitCloseButton.setFont(new Font("Arial", 1, 14));
        fahrenheitCloseButton.setText("Close");
        // The listener calls handleFahrenheitClose on each click.
        fahrenheitCloseButton.addActionListener(new FahrenheitCloseListener(this));

        // A black line border with its title centred at the top (the two 2 arguments are
        // TitledBorder.CENTER and TitledBorder.TOP); conversionPanel2 below gets the identical
        // border.
        conversionPanel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)), "Choose Conversion Type", 2, 2, new Font("Arial", 1, 14)));

        // Because both radios join fahrenheitGroup, selecting one later deselects the other.
        fahrenheitGroup.add(fToCRadio);
        fToCRadio.setFont(new Font("Arial", 1, 14));
        fToCRadio.setText("F to C");
        fToCRadio.addActionListener(new FToCRadioListener(this));

        fahrenheitGroup.add(cToFRadio);
        cToFRadio.setFont(new Font("Arial", 1, 14));
        cToFRadio.setText("C to F");
        cToFRadio.addActionListener(new PrimaryActionListener(this));

        // A GroupLayout works only on the container it was created for, so each panel gets its own
        // instance, installed with setLayout.
        GroupLayout conversionPanel1Layout = new GroupLayout(conversionPanel1);
        conversionPanel1.setLayout(conversionPanel1Layout);
        // Here -2 is GroupLayout.PREFERRED_SIZE, so each radio is fixed at 86 pixels wide. The gap
        // between them starts at 68 and can grow without bound, pushing the two radios to opposite
        // edges as the panel widens.
        conversionPanel1Layout.setHorizontalGroup(
                conversionPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(conversionPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(fToCRadio, -2, 86, -2)
                                .addPreferredGap(ComponentPlacement.RELATED, 68, Short.MAX_VALUE)
                                .addComponent(cToFRadio, -2, 86, -2)
                                .addContainerGap()
                        )
        );
        // Both radios share a baseline row; the bottom gap is at least 11 pixels and may stretch.
        conversionPanel1Layout.setVerticalGroup(
                conversionPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(conversionPanel1Layout.createSequentialGroup()
                                .addGroup(conversionPanel1Layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(fToCRadio)
                                        .addComponent(cToFRadio)
                                )
                                .addContainerGap(11, Short.MAX_VALUE)
                        )
        );

        GroupLayout fahrenheitPanelLayout = new GroupLayout(fahrenheitPanel);
        fahrenheitPanel.setLayout(fahrenheitPanelLayout);
        // Two columns sit under the conversion panel: the left holds the input label, the input
        // field followed by the equals sign, and Convert; the right holds Close, the result field
        // and the result label. -1 is GroupLayout.DEFAULT_SIZE, so the conversion panel takes its
        // preferred width, and the trailing gap absorbs any extra width.
        fahrenheitPanelLayout.setHorizontalGroup(
                fahrenheitPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(fahrenheitPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(fahrenheitPanelLayout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(conversionPanel1, -2, -1, -2)
                                        .addGroup(fahrenheitPanelLayout.createSequentialGroup()
                                                .addGroup(fahrenheitPanelLayout.createParallelGroup(Alignment.LEADING)
                                                        .addComponent(fahrenheitLabel)
                                                        .addGroup(fahrenheitPanelLayout.createSequentialGroup()
                                                                .addComponent(fahrenheitField, -2, 105, -2)
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(equalsLabel1, -2, 39, -2)
                                                        )
                                                        .addComponent(fahrenheitConvertButton, -2, 105, -2)
                                                )
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addGroup(fahrenheitPanelLayout.createParallelGroup(Alignment.LEADING)
                                                        .addComponent(fahrenheitCloseButton, -2, 109, -2)
                                                        .addComponent(celsiusField, -2, -1, -2)
                                                        .addComponent(celsiusLabel, -2, 59, -2)
                                                )
                                        )
                                )
                                .addContainerGap(-1, Short.MAX_VALUE)
                        )
        );
        // Rows run top to bottom as conversion panel, labels, fields and buttons, with fixed
        // 18-pixel gaps between the last three. Items in a row are aligned on their text
        // baselines, so their order within a row does not matter.
        fahrenheitPanelLayout.setVerticalGroup(
                fahrenheitPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(fahrenheitPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(conversionPanel1, -2, -1, -2)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(fahrenheitPanelLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(fahrenheitLabel)
                                        .addComponent(celsiusLabel, -2, -1, -2)
                                )
                                .addGap(18, 18, 18)
                                .addGroup(fahrenheitPanelLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(fahrenheitField, -2, -1, -2)
                                        .addComponent(equalsLabel1)
                                        .addComponent(celsiusField, -2, -1, -2)
                                )
                                .addGap(18, 18, 18)
                                .addGroup(fahrenheitPanelLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(fahrenheitConvertButton)
                                        .addComponent(fahrenheitCloseButton)
                                )
                                .addContainerGap(-1, Short.MAX_VALUE)
                        )
        );

        // Added first, the temperature panel is the tab shown when the window opens.
        tabbedPane.addTab("Faren. to Celsius", fahrenheitPanel);

        conversionPanel2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)), "Choose Conversion Type", 2, 2, new Font("Arial", 1, 14)));

        psiGroup.add(pToBRadio);
        pToBRadio.setFont(new Font("Arial", 1, 14));
        pToBRadio.setText("P to B");
        // Each pressure radio, and each pressure button below, gets its own listener object
        // holding this dialog.
        pToBRadio.addActionListener(new SecondaryActionListener(this));

        psiGroup.add(barToPsiRadio);
        barToPsiRadio.setFont(new Font("Arial", 1, 14));
        barToPsiRadio.setText("B to P");
        barToPsiRadio.addActionListener(new TertiaryActionListener(this));

        // Same arrangement as conversionPanel1Layout: two fixed 86-pixel radios pushed apart by a
        // gap of at least 68 pixels.
        GroupLayout conversionPanel2Layout = new GroupLayout(conversionPanel2);
        conversionPanel2.setLayout(conversionPanel2Layout);
        conversionPanel2Layout.setHorizontalGroup(
                conversionPanel2Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(conversionPanel2Layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(pToBRadio, -2, 86, -2)
                                .addPreferredGap(ComponentPlacement.RELATED, 68, Short.MAX_VALUE)
                                .addComponent(barToPsiRadio, -2, 86, -2)
                                .addContainerGap()
                        )
        );
        conversionPanel2Layout.setVerticalGroup(
                conversionPanel2Layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(conversionPanel2Layout.createSequentialGroup()
                                .addGroup(conversionPanel2Layout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(pToBRadio)
                                        .addComponent(barToPsiRadio)
                                )
                                .addContainerGap(11, Short.MAX_VALUE)
                        )
        );

        // This label is pinned at 77 by 17 like celsiusLabel; the horizontal layout overrides its
        // width to 23 and barsLabel's width to 38.
        psiLabel.setFont(new Font("Arial", 1, 14));
        psiLabel.setHorizontalAlignment(SwingConstants.CENTER);
        psiLabel.setText("PSI");
        psiLabel.setMaximumSize(new Dimension(77, 17));
        psiLabel.setMinimumSize(new Dimension(77, 17));
        psiLabel.setPreferredSize(new Dimension(77, 17));

        barsLabel.setFont(new Font("Arial", 1, 14));
        barsLabel.setHorizontalAlignment(SwingConstants.CENTER);
        barsLabel.setText("Bars");
        barsLabel.setMaximumSize(new Dimension(77, 17));
        barsLabel.setMinimumSize(new Dimension(77, 17));
        barsLabel.setPreferredSize(new Dimension(77, 17));

        psiField.setFont(new Font("Arial", 1, 14));
        psiField.setHorizontalAlignment(SwingConstants.CENTER);
        psiField.setMinimumSize(new Dimension(105, 23));
        psiField.setPreferredSize(new Dimension(105, 23));

        // Read-only output, set up exactly like celsiusField.
        barField.setEditable(false);
        barField.setFont(new Font("Arial", 1, 14));
        barField.setHorizontalAlignment(SwingConstants.CENTER);
        barField.setDisabledTextColor(new Color(0, 0, 0));
        barField.setEnabled(false);
        barField.setMinimumSize(new Dimension(108, 23));
        barField.setPreferredSize(new Dimension(108, 23));
        barField.setSelectionColor(new Color(0, 0, 0));

        equalsLabel2.setFont(new Font("Arial", 1, 14));
        equalsLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        equalsLabel2.setText("=");

        psiConvertButton.setFont(new Font("Arial", 1, 14));
        psiConvertButton.setText("Convert");
        psiConvertButton.addActionListener(new QuaternaryActionListener(this));

        psiCloseButton.setFont(new Font("Arial", 1, 14));
        psiCloseButton.setText("Close");
        psiCloseButton.addActionListener(new QuinaryActionListener(this));

        GroupLayout psiPanelLayout = new GroupLayout(psiPanel);
        psiPanel.setLayout(psiPanelLayout);
        // psiConvertButton and psiField sit in a trailing-aligned group created non-resizable (the
        // false argument). Because their maximum is Short.MAX_VALUE, both stretch to the group's
        // width, so the button and the field end up equally wide, matching the wider of the two.
        // The right column holds barsLabel, barField and psiCloseButton.
        psiPanelLayout.setHorizontalGroup(
                psiPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(psiPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(psiPanelLayout.createParallelGroup(Alignment.LEADING)
                                        .addComponent(conversionPanel2, -2, -1, -2)
                                        .addGroup(psiPanelLayout.createSequentialGroup()
                                                .addGroup(psiPanelLayout.createParallelGroup(Alignment.LEADING)
                                                        .addGroup(psiPanelLayout.createSequentialGroup()
                                                                .addGroup(psiPanelLayout.createParallelGroup(Alignment.TRAILING, false)
                                                                        .addComponent(psiConvertButton, -1, -1, Short.MAX_VALUE)
                                                                        .addComponent(psiField, -1, -1, Short.MAX_VALUE)
                                                                )
                                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                                .addComponent(equalsLabel2, -2, 39, -2)
                                                        )
                                                        .addComponent(psiLabel, -2, 23, -2)
                                                )
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addGroup(psiPanelLayout.createParallelGroup(Alignment.LEADING)
                                                        .addComponent(barsLabel, -2, 38, -2)
                                                        .addComponent(barField, -2, 108, -2)
                                                        .addComponent(psiCloseButton, -2, 109, -2)
                                                )
                                        )
                                )
                                .addContainerGap(-1, Short.MAX_VALUE)
                        )
        );
        // The rows have the same structure as the temperature tab: conversion panel, labels,
        // fields and buttons, with fixed 18-pixel gaps between the last three.
        psiPanelLayout.setVerticalGroup(
                psiPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addGroup(psiPanelLayout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(conversionPanel2, -2, -1, -2)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(psiPanelLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(barsLabel, -2, -1, -2)
                                        .addComponent(psiLabel, -2, -1, -2)
                                )
                                .addGap(18, 18, 18)
                                .addGroup(psiPanelLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(barField, -2, -1, -2)
                                        .addComponent(equalsLabel2)
                                        .addComponent(psiField, -2, -1, -2)
                                )
                                .addGap(18, 18, 18)
                                .addGroup(psiPanelLayout.createParallelGroup(Alignment.BASELINE)
                                        .addComponent(psiConvertButton)
                                        .addComponent(psiCloseButton)
                                )
                                .addContainerGap(-1, Short.MAX_VALUE)
                        )
        );

        // The pressure panel becomes the second tab.
        tabbedPane.addTab("PSI to Bars", psiPanel);

        // The tabbed pane fills the whole content pane in both directions, so the window is sized
        // around the tabbed pane alone.
        GroupLayout contentPaneLayout = new GroupLayout(this.getContentPane());
        getContentPane().setLayout(contentPaneLayout);
        contentPaneLayout.setHorizontalGroup(
                contentPaneLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(tabbedPane, Alignment.TRAILING)
        );
        contentPaneLayout.setVerticalGroup(
                contentPaneLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(tabbedPane)
        );

        // pack sizes the window to the layouts' preferred sizes; since resizing is off, this is
        // its final size.
        pack();

        // setSelected fires no ActionEvent, so no radio handler runs here, and the label texts set
        // above already match these default directions, F to C and P to B. Having one radio
        // selected in each group also means that the else branch of each convert handler stands
        // only for the reverse direction.
        fToCRadio.setSelected(true);
        pToBRadio.setSelected(true);
    }

    /**
     * Reads fahrenheitField as a double through NumberParser and writes the converted value, cut
     * to a whole number, into celsiusField; the selected radio decides the direction.
     */
    void handleFahrenheitConvert(ActionEvent event)
    {
        double value;
        int convertedValue;

        if (fToCRadio.isSelected()) {
            value = NumberParser.parseDouble(fahrenheitField.getText());
            // F to C: 100 gives (100 - 32) * 5 / 9 = 37.78, and -40 gives -40.
            value = (value - 32.0) * 5.0 / 9.0;
            // The cast truncates toward zero rather than rounding: 37.78 becomes 37, and 0 F,
            // which is -17.78, becomes -17 rather than -18.
            convertedValue = (int)value;

            celsiusField.setText(convertedValue + " C");
        } else {
            value = NumberParser.parseDouble(fahrenheitField.getText());
            // C to F: 37 gives 37 * 1.8 + 32 = 98.6, shown as 98 F after the same truncation.
            value = value * 1.8 + 32.0;
            convertedValue = (int)value;

            celsiusField.setText(convertedValue + " F");
        }
    }

    /**
     * Clears MainFrame.connected and then disposes this window; handlePsiClose does the same from
     * the other tab.
     */
    void handleFahrenheitClose(ActionEvent event)
    {
        MainFrame.connected = false;
        dispose();
    }

    /**
     * Restores the F to C captions: the left column reads Fahrenheit and the right reads Celsius.
     * Only the text changes; the field contents are not cleared, so a result from the previous
     * direction stays visible until the next Convert.
     */
    void handleFToCSelected(ActionEvent event)
    {
        fahrenheitLabel.setText("Fahrenheit");
        celsiusLabel.setText("  Celsius ");
    }

    /**
     * Swaps the captions so the left input column reads Celsius and the right result column reads
     * Fahrenheit. The fields keep their roles, which is why handleFahrenheitConvert reads
     * fahrenheitField in both directions.
     */
    void handleCToFSelected(ActionEvent event)
    {
        celsiusLabel.setText("Fahrenheit");
        fahrenheitLabel.setText("  Celsius ");
    }

    /**
     * Labels the left input PSI and the right result Bar.
     */
    void handlePToBSelected(ActionEvent event)
    {
        psiLabel.setText("PSI");
        barsLabel.setText("Bar");
    }

    /**
     * Swaps the captions so the input reads Bar and the result reads PSI; psiField stays the
     * input.
     */
    void handleBToPSelected(ActionEvent event)
    {
        barsLabel.setText("PSI");
        psiLabel.setText("Bar");
    }

    // Converts between PSI and bar using fixed conversion factors
    void handlePsiConvert(ActionEvent event)
    {
        // P to B: 100 psi times 0.06894573 is 6.894573 bar.
        if (pToBRadio.isSelected()) {
            double bars = NumberParser.parseDouble(psiField.getText()) * 0.06894573;
            // %.2f rounds to two decimals in the default locale, so 6.894573 appears as 6.89 B,
            // with a comma as the separator in some locales.
            barField.setText(String.format("%.2f B", bars));
        } else {
            // B to P: 2 bar times 14.5037738 is 29.0075476 psi, shown as 29.01 P.
            double psi = NumberParser.parseDouble(psiField.getText()) * 14.5037738;
            barField.setText(String.format("%.2f P", psi));
        }
    }

    /**
     * Same as handleFahrenheitClose. Since both tabs live in this one window, disposing it closes
     * the temperature tab as well.
     */
    void handlePsiClose(ActionEvent event)
    {
        MainFrame.connected = false;
        dispose();
    }
}
