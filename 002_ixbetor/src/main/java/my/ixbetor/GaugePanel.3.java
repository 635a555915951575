package my.ixbetor;
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

import my.ixbetor.display.AlarmTablePanel;
import org.jfree.data.time.Millisecond;

/**
 * Panel showing live unit values in text cells, buttons, gauges and time-series charts,
 * and resolving the page file it is built from.
 */
public class GaugePanel extends JPanel {

    UnitSession account;
    UnitSession[] sessions;
    int sessionIndex;
    PanelOptions options;
    int pageType;
    boolean pageLoaded = false;
    boolean syncReady = false;
    boolean refreshPending = false;
    private String pagePath;
    private File pageFile;
    String pageUrl = null;

    final ErrorPopup log = new ErrorPopup(MainFrame.getExceptionPopups());

    ConfigPaths paths = new ConfigPaths();

    InfoFrame owner;

    String pageTitle;
    String headingText;
    ChartStyle chartStyle;
    /** Live value readouts. */
    ChartStyle[] textBoxes;
    JTextField[] textBoxCells;
    Image[] overlayImages;
    int textBoxCount;
    /** Button-equation grid. */
    ChartStyle[] buttonSpecs;
    JTextField[] buttonCells;
    int buttonCount;
    /** Generic live-value grid. */
    ChartStyle[] valueSpecs;
    JTextField[] valueCells;
    int valueCount;
    /** Alarm cells with their buttons. */
    ChartStyle[] alarmSpecs;
    JTextField[] alarmCells;
    int alarmCount;
    /** Link buttons. */
    ChartStyle[] navSpecs;
    int navCount;
    JButton[] alarmButtons;
    JButton[] navButtons;
    /** Gauge widgets. */
    int gaugeCount;
    GaugeBuilder[] gaugeWidgets;
    /** Simple gauges grid. */
    ChartStyle[] simpleGaugeSpecs;
    JTextField[] simpleGaugeCells;
    int simpleGaugeCount;
    /** Time-series chart panels. */
    TimeSeriesChartPanel[] chartPanels;
    int chartPanelCount;

    /**
     * Pulls every live value the panel is showing — text cells, button cells, generic
     * value grid, alarm cells, link buttons, gauges and time-series charts — and refreshes
     * the widgets in place. A unit index of 255 means no unit matches the cell's source,
     * and the cell shows "NULL".
     */
    public void refreshValues() {
        for (int i=0;i<textBoxCount;i++){
            int unit;
            if ((textBoxes[i].sourceName!=null)&&(!textBoxes[i].sourceName.isEmpty())){
                // The assignment happens inside the condition, so unit holds the lookup result
                // even when it is 255; in that case account keeps whatever session the previous
                // cell selected.
                if ((unit=findUnitIndex(textBoxes[i].sourceName, textBoxes[i].destinationName))!=255){
                    this.account=sessions[unit];
                }
            }else{
                unit=sessionIndex;
                this.account=sessions[unit];
            }
            // A unit of 255 means no unit matched the cell's source, so the cell shows "NULL"
            // instead of a formatted value.
            if (unit != 255){
                textBoxCells[i].setText(formatText(textBoxes[i].title,true,false).trim());
            }else{
                textBoxCells[i].setText("NULL");
            }

        }
        for (int i=0;i<buttonCount;i++){
            int unit;
            if ((buttonSpecs[i].sourceName!=null)&&(!buttonSpecs[i].sourceName.isEmpty())){
                if ((unit=findUnitIndex(buttonSpecs[i].sourceName, buttonSpecs[i].destinationName))!=255){
                    this.account=sessions[unit];
                }
            }else{
                unit=sessionIndex;
                this.account=sessions[unit];
            }
            if (unit != 255){
                buttonCells[i].setText(formatText(buttonSpecs[i].title,true,false));
            }else{
                buttonCells[i].setText("NULL");
            }

        }
        // Each pass resets the size from labelSize before any shrink, so the two-point reduction
        // for "(M)" never builds up across refreshes; 12 becomes 10, and stays 10 on the next
        // pass.
        for (int i=0;i<buttonCells.length;i++){
            java.awt.Font f=buttonCells[i].getFont();
            buttonCells[i].setFont(new java.awt.Font(f.getFontName(),f.getStyle(),buttonSpecs[i].labelSize));
         Font f2=buttonCells[i].getFont();
         if (buttonCells[i].getText().endsWith("(M)"))
         {
             buttonCells[i].setFont(new java.awt.Font(f2.getFontName(),f2.getStyle(),f2.getSize()-2));
         }

        }
        for (int i=0;i<valueCount;i++){
            int unit;
            if ((valueSpecs[i].sourceName!=null)&&(!valueSpecs[i].sourceName.isEmpty())){
                if ((unit=findUnitIndex(valueSpecs[i].sourceName, valueSpecs[i].destinationName))!=255){
                    this.account=sessions[unit];
                }
            }else{
                unit=sessionIndex;
                this.account=sessions[unit];
            }

            if (valueSpecs[i].borderless){
                valueCells[i].setBorder(BorderFactory.createEmptyBorder());
            }else{
                valueCells[i].setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.lightGray, Color.darkGray));
            }
            if (unit != 255){
                valueCells[i].setText(formatText(valueSpecs[i].title,true,false).trim());
            }else{
                valueCells[i].setText("NULL");
            }
            // Only titles starting with "AI" or "DV:RSW" take this branch; other value cells are
            // coloured by matching their text in the else branch.
            if (valueSpecs[i].showTitle&&(valueSpecs[i].title.startsWith("AI")||valueSpecs[i].title.startsWith("DV:RSW")))
            { int idx;
              if (valueSpecs[i].title.startsWith("DV:RSW"))
              {
                  idx=this.account.getSettingsObject().rswInput;
              }else{
                // The three characters skipped are "AI" plus one separator, so "AI:12" gives input
                // 12; that number is 1-based, and the entry lookups below subtract one.
                idx=Integer.parseInt(valueSpecs[i].title.substring(3));
              }
              // && binds tighter than ||, so the page-type check covers only the Ac mode test; an
              // Ad state of 1 selects foregroundColor on any page type.
              if (((this.pageType==5)||(this.pageType==9))&&(this.account.getEntryAc(idx-1).mode==0)||(this.account.getEntryAd(idx-1).state==1)){valueCells[i].setBackground(valueSpecs[i].foregroundColor);}
              else{valueCells[i].setBackground(valueSpecs[i].axisColor);}
              
              // rowCount serves here as the minimum authLevel; at or above it the cell gets a
              // raised border, otherwise a lowered one.
              if ((this.account.authLevel>=valueSpecs[i].rowCount)&&valueSpecs[i].showTitle)
              {
                  valueCells[i].setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.lightGray, Color.darkGray));}
              else{valueCells[i].setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.lightGray, Color.darkGray));}
              
            }else{
            // Text equal to suffix, with or without " (M)", gets foregroundColor; text equal to
            // prefix gets axisColor; any other text gets white.
            if ((valueCells[i].getText().equals(valueSpecs[i].suffix))||(valueCells[i].getText().equals(valueSpecs[i].suffix+" (M)"))){
               valueCells[i].setBackground(valueSpecs[i].foregroundColor);
            }else if ((valueCells[i].getText().equals(valueSpecs[i].prefix))||(valueCells[i].getText().equals(valueSpecs[i].prefix+" (M)"))){
               valueCells[i].setBackground(valueSpecs[i].axisColor);
            }else {
               valueCells[i].setBackground(Color.WHITE);
            }
            }
            
            valueCells[i].setForeground(Color.BLACK);
        }
        for (int i=0;i<alarmCount;i++){
            int unit;
            if ((alarmSpecs[i].sourceName!=null)&&(!alarmSpecs[i].sourceName.isEmpty())){
                if ((unit=findUnitIndex(alarmSpecs[i].sourceName, alarmSpecs[i].destinationName))!=255){
                    this.account=sessions[unit];
                }
            }else{
                unit=sessionIndex;
                this.account=sessions[unit];
            }
            if (unit != 255){
                alarmCells[i].setText(formatText(alarmSpecs[i].title,true,false).trim());
                // The alarm button shows only when the session's authLevel reaches the cell's
                // rowCount and showTitle is set; it is hidden whenever the unit is 255.
                alarmButtons[i].setVisible((this.account.authLevel>=alarmSpecs[i].rowCount)&&alarmSpecs[i].showTitle);
            }else{
                alarmCells[i].setText("NULL");
                alarmButtons[i].setVisible(false);
            }

        }
        for (int i=0;i<navCount;i++){
            int unit;
            if ((navSpecs[i].sourceName!=null)&&(!navSpecs[i].sourceName.isEmpty())){
                if ((unit=findUnitIndex(navSpecs[i].sourceName, navSpecs[i].destinationName))!=255){
                    this.account=sessions[unit];
                }
            }else{
                unit=sessionIndex;
                this.account=sessions[unit];
            }
            if (unit != 255){
                navButtons[i].setVisible((this.account.authLevel>=navSpecs[i].rowCount)&&navSpecs[i].showTitle);
            }else{
                navButtons[i].setVisible(false);
            }

        }
        // Simple gauges, gauges and charts carry no source, so account is put back to the panel's
        // own session before they are formatted.
        this.account=sessions[sessionIndex];
        for (int i=0;i<simpleGaugeCount;i++){
            simpleGaugeCells[i].setText(formatText(simpleGaugeSpecs[i].title,true,false).trim());
        }
        updateGauges();
        for (int i=0;i<chartPanelCount;i++){
            for (int j=0;j<chartPanels[i].seriesCount;j++){
            // Each refresh appends one point per series, stamped with the current millisecond; the
            // formatted text must parse as a float.
            chartPanels[i].series[j].add(new Millisecond(), Float.parseFloat(formatText(chartPanels[i].seriesLabels[j],false,true)));
            }
        }

    }

    public void updateGauges(){
        for (int i=0;i<gaugeCount;i++){
            String tmp;
        tmp=formatText(gaugeWidgets[i].subtitle2,false,false);
         // The caption picks the widget kind; any name not listed falls through to the plain
         // radial gauge.
         switch (gaugeWidgets[i].caption2) {
            case "Radial1Square":
                {
                    gaugeWidgets[i].radial1Square.setValueAnimated(Double.valueOf(tmp));
                    break;
                }
            case "Radial1Vertical":
                {
                    gaugeWidgets[i].radial1Vertical.setValueAnimated(Double.valueOf(tmp));
                    break;
                }
            case "Radial2Top":
                {
                    gaugeWidgets[i].radial2Top.setValueAnimated(Double.valueOf(tmp));
                    break;
                }
            case "Linear":
                {
                    // Linear and bargraph gauges show the value offset by minValue, so a reading
                    // of 30 with minValue 10 is drawn as 20.
                    gaugeWidgets[i].linear.setValueAnimated(Double.valueOf(tmp)-gaugeWidgets[i].minValue);
                    break;
                }
            case "LinearBargraph":
                {gaugeWidgets[i].linearBargraph.setLcdValue(Double.valueOf(tmp)-gaugeWidgets[i].minValue);
                    gaugeWidgets[i].linearBargraph.setValueAnimated(Double.valueOf(tmp)-gaugeWidgets[i].minValue);
                    break;
                }
            default:
                {
                    gaugeWidgets[i].radial.setValueAnimated(Double.valueOf(tmp));
                    break;
                }
        }
        }
        
    }

    public final void syncPageType() {
        pageType = account.pageType;
    }

    private static String toFileUrl(File file) throws IOException {
        return new StringBuilder("file:///").append(file.getCanonicalPath()).toString().replace("\\", "/");
    }

    /** Resolves the page file name from the connected unit's identity. */
    public final void resolvePagePath() {
        // A file name that begins with a space means the unit names no page, so the default page
        // is used.
        if (String.valueOf(account.getIdentity().fileName).startsWith(" ")) {
            pagePath = "";
            pageFile = new File(pagePath);
            defaultPageUrl();
            return;
        }
        try {
            if (pageType == 4) {
                // Page type 4 treats the session as an AlarmTablePanel and joins the identity file
                // name with module 0's file name, each trimmed.
                pagePath = String.valueOf(((AlarmTablePanel) account).getIdentity().fileName).trim() + String.valueOf(((AlarmTablePanel) account).getModule(0).fileName).trim();
            } else if (pageType == 5 || pageType == 9 || pageType == 7 || pageType == 8 || pageType == 10) {
                pagePath = String.valueOf(account.getIdentity().fileName).trim();
            }
            // Fails when the page file's path cannot be resolved
            toFileUrl(new File(paths.graphicsFolder + pagePath));
            // The URL is only built to confirm the path resolves; pagePath itself stays the bare
            // name.
            return;
        } catch (Exception e1) {
            log.report(e1, "GXMLL2", "GXMLL2", 1, true);
            // On failure pagePath falls back to the name of the current pageFile.
            pagePath = pageFile.getName();
            return;
        }
    }

    /**
     * Sets pageFile to the default page and returns its URL; if resolving fails, pageUrl keeps its
     * earlier value.
     */
    public String defaultPageUrl() {
        pageFile = new File(paths.defaultPagePath);
        try {
            pageUrl = toFileUrl(pageFile);
        } catch (IOException e1) {
            log.report(e1, "GXMLL3", "GXMLL3", 1, true);
        }
        return pageUrl;
    }

    public final void setPagePath(String name) {
        // Empty names and names starting with a space go straight to the default page below.
        if (!name.startsWith(" ") && !name.isEmpty()) {
            try {
                pagePath = paths.graphicsFolder + name.trim();
                File file = new File(pagePath);
                try {
                    pagePath = toFileUrl(file);
                } catch (IOException e1) {
                    log.report(e1, "GXMLL5", "GXMLL5", 1, true);
                }
                pagePath.substring(0, pagePath.lastIndexOf('/') + 1);
                return;
            } catch (Exception e1) {
                log.report(e1, "GXMLL6", "GXMLL6", 1, true);
                pagePath = paths.defaultPagePath;
                File file = new File(pagePath);
                try {
                    pagePath = toFileUrl(file);
                    return;
                } catch (IOException e2) {
                    log.report(e1, "GXMLL7", "GXMLL7", 1, true);
                    return;
                }
            }
        }
        // Reached only for empty or space-led names; pagePath becomes the default page's URL.
        pagePath = paths.defaultPagePath;
        File file = new File(pagePath);
        try {
            pagePath = toFileUrl(file);
            return;
        } catch (IOException e1) {
            log.report(e1, "GXMLL4", "GXMLL4", 1, true);
            return;
        }
    }

    public String getPagePath() {
        return pagePath;
    }

    /** Loads the current page, falling back to the default page when its file is missing. */
    public void reloadPage() {
        try {
            // Six characters are dropped, the length of "file:/", to get back a file-system path
            // from the stored URL.
            File file = new File(pagePath.substring(6));
            if (file.exists()) {
                loadPage(pagePath);
                return;
            }
            // When the page file is absent, the default page is loaded in its place.
            pagePath = paths.defaultPagePath;
            File file1 = new File(pagePath);
            try {
                // This form uses the single-slash "file:/" prefix, matching the six characters
                // stripped above.
                pagePath = new StringBuilder("file:/").append(file1.getCanonicalPath()).toString();
                pagePath = pagePath.replace("\\", "/");
            } catch (IOException e1) {
                // The log entry is written only when exception popups are enabled.
                if (MainFrame.getExceptionPopups()) {
                    Logger.getLogger(InfoFrame.class.getName()).log(Level.SEVERE, null, e1);
                }
            }
            loadPage(pagePath);
            return;
        } catch (Exception e1) {
            // Any failure ends the reload silently, with no page loaded.
            return;
        }
    }

    public void clearPanel() {
        removeAll();
        // The component is refreshed after removing its children so the emptied panel is redrawn.
        updateUI();
    }
}
