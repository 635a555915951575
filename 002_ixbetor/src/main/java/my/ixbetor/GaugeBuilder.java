/*
 * Collects gauge settings through setters and turns them into configured SteelSeries gauges:
 * radial ones in four shapes, plus a linear gauge and a linear bargraph. Callers set plain values,
 * and many settings are int indexes into the fixed lookup tables below. They then call a build
 * method, which creates a new gauge, copies every stored setting onto it, loads the background
 * image from the graphics folder as a custom layer, and returns it. All builders read the same
 * fields, so one configured instance can produce several kinds of gauge, and indexes are
 * range-checked only when a build method reads them. A second set of setters named after page-file
 * tags forwards to the first set, and the create methods forward to the builders.
 */
package my.ixbetor;

import eu.hansolo.steelseries.gauges.Linear;
import eu.hansolo.steelseries.gauges.LinearBargraph;
import eu.hansolo.steelseries.gauges.Radial;
import eu.hansolo.steelseries.gauges.Radial1Square;
import eu.hansolo.steelseries.gauges.Radial1Vertical;
import eu.hansolo.steelseries.gauges.Radial2Top;
import eu.hansolo.steelseries.tools.BackgroundColor;
import eu.hansolo.steelseries.tools.ColorDef;
import eu.hansolo.steelseries.tools.DesignSet;
import eu.hansolo.steelseries.tools.FrameDesign;
import eu.hansolo.steelseries.tools.FrameEffect;
import eu.hansolo.steelseries.tools.GaugeType;
import eu.hansolo.steelseries.tools.KnobStyle;
import eu.hansolo.steelseries.tools.KnobType;
import eu.hansolo.steelseries.tools.LcdColor;
import eu.hansolo.steelseries.tools.LedColor;
import eu.hansolo.steelseries.tools.PointerType;
import eu.hansolo.steelseries.tools.Section;
import eu.hansolo.steelseries.tools.TicklabelOrientation;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

/**
 * Settings live in fields until a build call, so setter order does not matter, except for
 * sections, where allocateSections or setSectionCount must come before any setSection call.
 */
public class GaugeBuilder extends ChartStyle{
    
    //Linear datatype containing all Bargraph properties
    Linear linear;
    /**
     * Holds the bargraph from the most recent buildLinearBargraph call; each call replaces it with
     * a new instance.
     */
    LinearBargraph linearBargraph;
    //Radial datatype containing all radial gauge properties
    Radial radial;
    /**
     * Like radial, each of these holds the last gauge its builder returned and is replaced by a
     * new object on every build call.
     */
    Radial1Square radial1Square;
    Radial1Vertical radial1Vertical;
    Radial2Top radial2Top;
    //Regime (Linear, Bargraph)
    private int gaugeTypeIndex = 0;
    /**
     * Indexes 0 to 4 map to TYPE1 to TYPE5. No setter writes gaugeTypeIndex. buildRadial,
     * buildRadial1Square and buildRadial1Vertical each assign a fixed value to it and use that
     * value, so a caller cannot choose the type.
     */
    private GaugeType[] gaugeTypes = {
        GaugeType.TYPE1, //0
        GaugeType.TYPE2, //1
        GaugeType.TYPE3, //2
        GaugeType.TYPE4, //3
        GaugeType.TYPE5  //4
    };
    
    /**
     * Scale bounds, passed unchanged to every gauge as max and then min. They are package-private,
     * so code in the same package can also write them directly. The default range is 0 to 100.
     */
    int minValue = 0;
    int maxValue = 100;
    /**
     * Passed to setTitle on every gauge. It starts empty rather than null, so a gauge built
     * without setTitle2 gets an empty title.
     */
    private String title2 = "";
    private String unitString = "";
    /**
     * Number of decimals on the value display. setValueDecimals forwards here.
     */
    private int lcdDecimals = 0;
    //Gauge color
    private int pointerColorIndex;
    /**
     * pointerColorIndex selects from these 13 entries, 0 (BLACK) to 12 (YELLOW). Only the four
     * radial builders read it. The index has no initializer, so it defaults to 0 and gives a black
     * pointer.
     */
    private ColorDef[] colorDefs = {
        ColorDef.BLACK, //0
        ColorDef.BLUE, //1
        ColorDef.CYAN, //2
        ColorDef.GRAY, //3
        ColorDef.GREEN, //4
        ColorDef.GREEN_LCD, //5
        ColorDef.JUG_GREEN, //6
        ColorDef.MAGENTA, //7
        ColorDef.ORANGE, //8
        ColorDef.RAITH, //9
        ColorDef.RED, //10
        ColorDef.WHITE, //11
        ColorDef.YELLOW //12
    };
    private int pointerTypeIndex = 0;
    /**
     * Fifteen entries, so valid indexes are 0 to 14. Indexes 13 and 14 both resolve to TYPE14, so
     * choosing 14 draws the same pointer as 13.
     */
    private PointerType[] pointerTypes = {
            PointerType.TYPE1,  //0
            PointerType.TYPE2,  //1
            PointerType.TYPE3,  //2
            PointerType.TYPE4,  //3
            PointerType.TYPE5,  //4
            PointerType.TYPE6,  //5
            PointerType.TYPE7,  //6
            PointerType.TYPE8,  //7
            PointerType.TYPE9,  //8
            PointerType.TYPE10, //9
            PointerType.TYPE11, //10
            PointerType.TYPE12, //11
            PointerType.TYPE13, //12
            PointerType.TYPE14, //13
            PointerType.TYPE14  //14 (SteelSeries 3.9.30 ends at TYPE14)
    };
    
    private int knobStyleIndex = 0;
    /**
     * Valid indexes are 0 to 2. Only the radial builders read knobStyleIndex and knobTypeIndex.
     */
    private KnobStyle[] knobStyles = {
        KnobStyle.BLACK,
        KnobStyle.BRASS,
        KnobStyle.SILVER
    };
    /**
     * Defaults to 1, which selects BIG_STD_KNOB from the table below.
     */
    private int knobTypeIndex = 1;
    private KnobType[] knobTypes = {
        KnobType.BIG_CHROME_KNOB,
        KnobType.BIG_STD_KNOB,
        KnobType.METAL_KNOB,
        KnobType.SMALL_STD_KNOB
    };
    /**
     * A boxed Boolean. The builders' if(lcdVisible) and isLcdVisible both unbox it, so storing
     * null through setLcdVisible makes those throw NullPointerException.
     */
    private Boolean lcdVisible = false;
    /**
     * Defaults to 21, which is WHITE_LCD. Builders read it only when lcdVisible is true, so an
     * out-of-range index fails only when a gauge is built with the LCD shown.
     */
    private int lcdColorIndex = 21;
    private LcdColor[] lcdColors = {
        LcdColor.AMBER_LCD, //0
        LcdColor.BEIGE_LCD, //1
        LcdColor.BLACKRED_LCD, //2
        LcdColor.BLACK_LCD, //3
        LcdColor.BLUE2_LCD, //4
        LcdColor.BLUEBLACK_LCD, //5
        LcdColor.BLUEBLUE_LCD, //6
        LcdColor.BLUEDARKBLUE_LCD, //7
        LcdColor.BLUEGRAY_LCD, //8
        LcdColor.BLUELIGHTBLUE_LCD, //9
        LcdColor.BLUE_LCD, //10
        LcdColor.DARKBLUE_LCD, //11
        LcdColor.DARKGREEN_LCD, //12
        LcdColor.GRAY_LCD, //13
        LcdColor.GREEN_LCD, //14
        LcdColor.LIGHTBLUE_LCD, //15
        LcdColor.LILA_LCD, //16
        LcdColor.ORANGE_LCD, //17
        LcdColor.REDDARKRED_LCD, //18
        LcdColor.RED_LCD, //19
        LcdColor.STANDARD_GREEN_LCD, //20
        LcdColor.WHITE_LCD, //21
        LcdColor.YELLOW_LCD //22
    };
    private boolean ledVisible = false;
    /**
     * Like lcdColorIndex, this is read only when ledVisible is true. Valid indexes are 0 (BLUE) to
     * 6 (YELLOW).
     */
    private int ledColorIndex = 0;
    private LedColor[] ledColors = {
        LedColor.BLUE, //0
        LedColor.CYAN, //1
        LedColor.GREEN, //2
        LedColor.MAGENTA, //3
        LedColor.ORANGE, //4
        LedColor.RED, //5
        LedColor.YELLOW //6
    };
    /**
     * When true, every builder draws tick labels in customLabelColor. When false, they use
     * labelColor.
     */
    private boolean labelColorOverride = false;
    private Color customLabelColor;
    private Color textureColor;
    //Discrete Bar color
    private int valueColorIndex;
    /**
     * Only buildLinear reads valueColorIndex, which defaults to 0 (BLUE). Index 6 selects
     * ColorDef.CUSTOM.
     */
    private ColorDef[] valueColors = {
        ColorDef.BLUE, //0
        ColorDef.GREEN, //1
        ColorDef.ORANGE, //2
        ColorDef.RED, //3
        ColorDef.WHITE, //4
        ColorDef.YELLOW, //5
        ColorDef.CUSTOM //6
    };
    
    /**
     * Track bounds and colors reach a gauge only when trackVisible is true. trackSection and its
     * color are added only when trackSectionCount is above 2.
     */
    private double trackStart;
    private double trackSection;
    private double trackStop;
    private Color trackStartColor;
    private Color trackSectionColor;
    private Color trackStopColor;
    private boolean trackVisible = false;
    private int trackSectionCount;
    /**
     * Passed as given. Every builder also turns off nice scaling.
     */
    private double majorTickSpacing;
    private double minorTickSpacing;
    /**
     * Tick marks default to white. labelColor has no default, so it stays null until setLabelColor
     * or setTickLabelColor is called.
     */
    private Color tickmarkColor = Color.WHITE;
    private Color labelColor;
    private boolean ticklabelsVisible = true;
    private int ticklabelOrientationIndex = 0;
    /**
     * Valid indexes are 0 to 2. Only the four radial builders read this; the linear gauge and
     * bargraph builders never set an orientation.
     */
    private TicklabelOrientation[] ticklabelOrientations = {
        TicklabelOrientation.HORIZONTAL,
        TicklabelOrientation.NORMAL,
        TicklabelOrientation.TANGENT
    };
    private boolean frameVisible = false;
    private int frameEffectIndex = 0;
    /**
     * Valid indexes are 0 (NONE) to 4 (EFFECT_INNER_FRAME).
     */
    private FrameEffect[] frameEffects = {
            FrameEffect.NONE,  //0
            FrameEffect.EFFECT_BULGE,  //1
            FrameEffect.EFFECT_CONE,  //2
            FrameEffect.EFFECT_TORUS,  //3
            FrameEffect.EFFECT_INNER_FRAME  //4
    };
    private int frameDesignIndex = 0;
    /**
     * Valid indexes are 0 to 10. buildRadial1Square also places the selected design in the
     * DesignSet it gives the gauge.
     */
    private FrameDesign[] frameDesigns = {
            FrameDesign.BLACK_METAL, //0
            FrameDesign.METAL, //1
            FrameDesign.SHINY_METAL, //2
            FrameDesign.GLOSSY_METAL, //3
            FrameDesign.BRASS, //4
            FrameDesign.STEEL, //5
            FrameDesign.CHROME, //6
            FrameDesign.GOLD, //7
            FrameDesign.ANTHRACITE, //8
            FrameDesign.TILTED_GRAY, //9
            FrameDesign.TILTED_BLACK //10
    };
    private int backgroundColorIndex = 0;
    /**
     * Valid indexes are 0 (DARK_GRAY) to 19 (TRANSPARENT).
     */
    private BackgroundColor[] backgroundColors = {
        BackgroundColor.DARK_GRAY, //0
        BackgroundColor.SATIN_GRAY, //1
        BackgroundColor.LIGHT_GRAY, //2
        BackgroundColor.WHITE, //3
        BackgroundColor.BLACK, //4
        BackgroundColor.BEIGE, //5
        BackgroundColor.BROWN, //6
        BackgroundColor.RED, //7
        BackgroundColor.GREEN, //8
        BackgroundColor.BLUE, //9
        BackgroundColor.ANTHRACITE, //10
        BackgroundColor.MUD, //11
        BackgroundColor.CARBON, //12
        BackgroundColor.STAINLESS, //13
        BackgroundColor.STAINLESS_GRINDED, //14
        BackgroundColor.BRUSHED_METAL, //15
        BackgroundColor.PUNCHED_SHEET, //16
        BackgroundColor.LINEN, //17
        BackgroundColor.NOISY_PLASTIC, //18
        BackgroundColor.TRANSPARENT //19
    };
    /**
     * File name only. Each build call joins it to the graphics folder to find the custom-layer
     * image.
     */
    private String imageFileName;
    /**
     * Rewritten on every build call with the path that build tried to read.
     */
    private File imageFile;
    //Set locations where the project is stored in disk
    private ConfigPaths imagePaths = new ConfigPaths();
    /**
     * A single flag drives both setGlowVisible and setGlowing on each gauge.
     */
    private boolean glowVisible = false;
    private Color glowColor;
    /**
     * How these frame flags combine depends on the builder. buildRadial and buildRadial1Vertical
     * apply base, outer and inner frame colors only when frameBaseColorEnabled is true. The other
     * builders apply them regardless of it.
     */
    private boolean frameBaseColorEnabled = false;
    private Color outerFrameColor = Color.BLACK;
    private boolean outerFrameVisible = false;
    private Color innerFrameColor = Color.BLACK;
    private boolean innerFrameVisible = false;
    private Color frameBaseColor;
    private boolean frameBaseColorCustom = false;
    /**
     * Sections and areas draw from the same sections array. With both flags on, the same ranges
     * are drawn both ways.
     */
    private boolean sectionsVisible = false;
    private boolean areasVisible = false;
    /**
     * Null until allocateSections runs. After that it has a fixed length whose slots are null
     * until setSection fills them.
     */
    private Section[] sections;
    /**
     * Package-private. setType stores its argument in caption2, and getCaption2 returns it.
     */
    String subtitle2;
    String caption2;
    private boolean minMeasuredVisible, maxMeasuredVisible;    
    
    /**
     * Creates a new Radial on every call, copies all stored settings onto it, keeps it in radial,
     * and returns it. Index fields are dereferenced here rather than in their setters, so an
     * out-of-range index set earlier surfaces as an ArrayIndexOutOfBoundsException from this call.
     */
    public final Radial buildRadial(){
        radial = new Radial();
        // The assignment inside the brackets stores 3 in gaugeTypeIndex and then reads index 3, so
        // every Radial built here is TYPE4.
        radial.setGaugeType(gaugeTypes[gaugeTypeIndex = 3]);
        radial.setMaxValue(maxValue);
        radial.setMinValue(minValue);
        radial.setLcdDecimals(lcdDecimals);
        // Nice scaling is off, so the bounds and spacings set above are passed through as given.
        radial.setNiceScale(false);
        radial.setMajorTickSpacing(majorTickSpacing);
        radial.setMinorTickSpacing(minorTickSpacing);
        radial.setPointerColor(colorDefs[pointerColorIndex]);
        radial.setPointerType(pointerTypes[pointerTypeIndex]);
        radial.setKnobStyle(knobStyles[knobStyleIndex]);
        radial.setKnobType(knobTypes[knobTypeIndex]);
        radial.setLcdVisible(lcdVisible);
        // lcdColorIndex is read only when the LCD is shown, so a bad index does no harm while
        // lcdVisible is false.
        if(lcdVisible)
            radial.setLcdColor(lcdColors[lcdColorIndex]);
        radial.setLedVisible(ledVisible);
        if(ledVisible)
            radial.setLedColor(ledColors[ledColorIndex]);
        //Label decisions for later
        radial.setTitle(title2);
        radial.setUnitString(unitString);
        //Theme settings
        radial.setBackgroundColor(backgroundColors[backgroundColorIndex]);
        radial.setTextureColor(textureColor);
        //Build Custom Layer
        imageFile = new File(imagePaths.graphicsFolder + imageFileName);
        BufferedImage imageBufferIn = null;
        // ImageIO.read throws IOException when the file cannot be read. The exception is logged at
        // SEVERE and imageBufferIn stays null. ImageIO.read also returns null when no registered
        // reader recognizes the format.
        try {
            imageBufferIn = ImageIO.read(imageFile);
        } catch (IOException ex) {
            Logger.getLogger(GaugeBuilder.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The loaded image, or null after a failed read, becomes the custom layer. The next line
        // marks that layer visible in either case.
        radial.setCustomLayer(imageBufferIn);
        radial.setCustomLayerVisible(true);
        radial.setBackgroundVisible(true);
        //Add in the measured value limits
        radial.setMinMeasuredValueVisible(minMeasuredVisible);
        radial.setMaxMeasuredValueVisible(maxMeasuredVisible);
        //Track settings
        radial.setTrackVisible(trackVisible);
        // Reads the flag back from the gauge, which holds the value of trackVisible set just
        // above.
        if(radial.isTrackVisible()){
            radial.setTrackStart(trackStart);
            radial.setTrackStartColor(trackStartColor);
            radial.setTrackStop(trackStop);
            radial.setTrackStopColor(trackStopColor);
            //Option for TrackSection bounds and color
            if(trackSectionCount > 2){
                radial.setTrackSection(trackSection);
                radial.setTrackSectionColor(trackSectionColor);
            }
        }
        //Tick mark settings
        radial.setLabelColorFromThemeEnabled(false);
        if(!labelColorOverride)
            radial.setLabelColor(labelColor);
        else
            radial.setLabelColor(customLabelColor);
        // As with labels, the theme is switched off so that tickmarkColor (white unless changed)
        // takes effect.
        radial.setTickmarkColorFromThemeEnabled(false);
        radial.setTickmarkColor(tickmarkColor);
        radial.setTicklabelsVisible(ticklabelsVisible);
        radial.setTicklabelOrientation(ticklabelOrientations[ticklabelOrientationIndex]);
        //Zones of color
        radial.setSectionsVisible(sectionsVisible);
        // The sections array is passed only when the flag is on. With the flag off it is never
        // read, so it may still be unallocated.
        if(sectionsVisible)
            radial.setSections(sections);
        radial.setAreasVisible(areasVisible);
        // Areas reuse the sections array; there is no separate area list.
        if(areasVisible)
            radial.setAreas(sections);
        //Frame approach
        radial.setFrameVisible(frameVisible);
        radial.setFrameEffect(frameEffects[frameEffectIndex]);
        radial.setFrameDesign(frameDesigns[frameDesignIndex]);
        // In this builder the frame colors are applied only while base coloring is enabled. Each
        // color also needs its own flag: frameBaseColorCustom, outerFrameVisible or
        // innerFrameVisible. Otherwise base coloring is switched off explicitly.
        if(frameBaseColorEnabled){
            radial.setFrameBaseColorEnabled(frameBaseColorEnabled);
            if(frameBaseColorCustom)
                radial.setFrameBaseColor(frameBaseColor);
            if(outerFrameVisible)
                radial.setOuterFrameColor(outerFrameColor);
            if(innerFrameVisible)
                radial.setInnerFrameColor(innerFrameColor);
        }else
            radial.setFrameBaseColorEnabled(false);
        //add the glowing option
        radial.setGlowVisible(glowVisible);
        // glowVisible sets both the glow's visibility and whether it glows. glowColor is passed
        // even when the glow is off.
        radial.setGlowing(glowVisible);
        radial.setGlowColor(glowColor);
        
        return radial;
    }
    
    /**
     * A DesignSet carrying only the chosen frame design is built first and applied as design 1
     * before the remaining settings are copied.
     */
    public final Radial1Square buildRadial1Square(){
        DesignSet design = new DesignSet.Builder()
                .frameDesign(frameDesigns[frameDesignIndex])
                .build();
        
        radial1Square = new Radial1Square();
        // Stores 0 in gaugeTypeIndex and uses it, so every Radial1Square is TYPE1.
        radial1Square.setGaugeType(gaugeTypes[gaugeTypeIndex = 0]);
        radial1Square.setDesign1(design);
        radial1Square.setMaxValue(maxValue);
        radial1Square.setMinValue(minValue);
        // From here on the steps match buildRadial, except for the frame-color handling further
        // down.
        radial1Square.setLcdDecimals(lcdDecimals);
        radial1Square.setNiceScale(false);
        radial1Square.setMajorTickSpacing(majorTickSpacing);
        radial1Square.setMinorTickSpacing(minorTickSpacing);
        radial1Square.setPointerColor(colorDefs[pointerColorIndex]);
        radial1Square.setPointerType(pointerTypes[pointerTypeIndex]);
        radial1Square.setKnobStyle(knobStyles[knobStyleIndex]);
        radial1Square.setKnobType(knobTypes[knobTypeIndex]);
        radial1Square.setLcdVisible(lcdVisible);
        if(lcdVisible)
            radial1Square.setLcdColor(lcdColors[lcdColorIndex]);
        radial1Square.setLedVisible(ledVisible);
        if(ledVisible)
            radial1Square.setLedColor(ledColors[ledColorIndex]);
        //Label decisions for later
        radial1Square.setTitle(title2);
        radial1Square.setUnitString(unitString);
        //Theme settings
        radial1Square.setBackgroundColor(backgroundColors[backgroundColorIndex]);
        radial1Square.setTextureColor(textureColor);
        //Build Custom Layer
        imageFile = new File(imagePaths.graphicsFolder + imageFileName);
        BufferedImage imageBufferIn = null;
        try {
            imageBufferIn = ImageIO.read(imageFile);
        } catch (IOException ex) {
            Logger.getLogger(GaugeBuilder.class.getName()).log(Level.SEVERE, null, ex);
        }
        radial1Square.setCustomLayer(imageBufferIn);
        radial1Square.setCustomLayerVisible(true);
        radial1Square.setBackgroundVisible(true);
        //Add in the measured value limits
        radial1Square.setMinMeasuredValueVisible(minMeasuredVisible);
        radial1Square.setMaxMeasuredValueVisible(maxMeasuredVisible);
        //Track settings
        radial1Square.setTrackVisible(trackVisible);
        if(radial1Square.isTrackVisible()){
            radial1Square.setTrackStart(trackStart);
            radial1Square.setTrackStartColor(trackStartColor);
            radial1Square.setTrackStop(trackStop);
            radial1Square.setTrackStopColor(trackStopColor);
            //Option for TrackSection bounds and color
            if(trackSectionCount > 2){
                radial1Square.setTrackSection(trackSection);
                radial1Square.setTrackSectionColor(trackSectionColor);
            }
        }
        //Tick mark settings
        radial1Square.setLabelColorFromThemeEnabled(false);
        if(!labelColorOverride)
            radial1Square.setLabelColor(labelColor);
        else
            radial1Square.setLabelColor(customLabelColor);
        radial1Square.setTickmarkColorFromThemeEnabled(false);
        radial1Square.setTickmarkColor(tickmarkColor);
        radial1Square.setTicklabelsVisible(ticklabelsVisible);
        radial1Square.setTicklabelOrientation(ticklabelOrientations[ticklabelOrientationIndex]);
        //Zones of color
        radial1Square.setSectionsVisible(sectionsVisible);
        if(sectionsVisible)
            radial1Square.setSections(sections);
        radial1Square.setAreasVisible(areasVisible);
        if(areasVisible)
            radial1Square.setAreas(sections);
        //Frame approach
        radial1Square.setFrameVisible(frameVisible);
        radial1Square.setFrameEffect(frameEffects[frameEffectIndex]);
        radial1Square.setFrameDesign(frameDesigns[frameDesignIndex]);
        // Unlike buildRadial, the enabled flag is passed as is, and the three frame colors below
        // are applied whenever their own flags are set, even when base coloring is off.
        radial1Square.setFrameBaseColorEnabled(frameBaseColorEnabled);
        if(frameBaseColorCustom)
            radial1Square.setFrameBaseColor(frameBaseColor);
        if(outerFrameVisible)
            radial1Square.setOuterFrameColor(outerFrameColor);
        if(innerFrameVisible)
            radial1Square.setInnerFrameColor(innerFrameColor);
        //add the glowing option
        radial1Square.setGlowVisible(glowVisible);
        radial1Square.setGlowing(glowVisible);
        radial1Square.setGlowColor(glowColor);
        return radial1Square;
    }
    
    /**
     * Unlike the other radial builders, this one never calls setGaugeType and leaves
     * gaugeTypeIndex unchanged. The Radial2Top gets whatever type it starts with.
     */
    public final Radial2Top buildRadial2Top(){
        radial2Top = new Radial2Top();
        radial2Top.setMaxValue(maxValue);
        radial2Top.setMinValue(minValue);
        radial2Top.setLcdDecimals(lcdDecimals);
        radial2Top.setNiceScale(false);
        radial2Top.setMajorTickSpacing(majorTickSpacing);
        radial2Top.setMinorTickSpacing(minorTickSpacing);
        radial2Top.setPointerColor(colorDefs[pointerColorIndex]);
        radial2Top.setPointerType(pointerTypes[pointerTypeIndex]);
        radial2Top.setKnobStyle(knobStyles[knobStyleIndex]);
        radial2Top.setKnobType(knobTypes[knobTypeIndex]);
        radial2Top.setLcdVisible(lcdVisible);
        if(lcdVisible)
            radial2Top.setLcdColor(lcdColors[lcdColorIndex]);
        radial2Top.setLedVisible(ledVisible);
        if(ledVisible)
            radial2Top.setLedColor(ledColors[ledColorIndex]);
        //Label decisions for later
        radial2Top.setTitle(title2);
        radial2Top.setUnitString(unitString);
        //Theme settings
        radial2Top.setBackgroundColor(backgroundColors[backgroundColorIndex]);
        radial2Top.setTextureColor(textureColor);
        //Build Custom Layer
        imageFile = new File(imagePaths.graphicsFolder + imageFileName);
        BufferedImage imageBufferIn = null;
        try {
            imageBufferIn = ImageIO.read(imageFile);
        } catch (IOException ex) {
            Logger.getLogger(GaugeBuilder.class.getName()).log(Level.SEVERE, null, ex);
        }
        radial2Top.setCustomLayer(imageBufferIn);
        radial2Top.setCustomLayerVisible(true);
        radial2Top.setBackgroundVisible(true);
        //Add in the measured value limits
        radial2Top.setMinMeasuredValueVisible(minMeasuredVisible);
        radial2Top.setMaxMeasuredValueVisible(maxMeasuredVisible);
        //Track settings
        radial2Top.setTrackVisible(trackVisible);
        if(radial2Top.isTrackVisible()){
            radial2Top.setTrackStart(trackStart);
            radial2Top.setTrackStartColor(trackStartColor);
            radial2Top.setTrackStop(trackStop);
            radial2Top.setTrackStopColor(trackStopColor);
            //Option for TrackSection bounds and color
            if(trackSectionCount > 2){
                radial2Top.setTrackSection(trackSection);
                radial2Top.setTrackSectionColor(trackSectionColor);
            }
        }
        //Tick mark settings
        radial2Top.setLabelColorFromThemeEnabled(false);
        if(!labelColorOverride)
            radial2Top.setLabelColor(labelColor);
        else
            radial2Top.setLabelColor(customLabelColor);
        radial2Top.setTickmarkColorFromThemeEnabled(false);
        radial2Top.setTickmarkColor(tickmarkColor);
        radial2Top.setTicklabelsVisible(ticklabelsVisible);
        radial2Top.setTicklabelOrientation(ticklabelOrientations[ticklabelOrientationIndex]);
        //Zones of color
        radial2Top.setSectionsVisible(sectionsVisible);
        if(sectionsVisible)
            radial2Top.setSections(sections);
        radial2Top.setAreasVisible(areasVisible);
        if(areasVisible)
            radial2Top.setAreas(sections);
        //Frame approach
        radial2Top.setFrameVisible(frameVisible);
        radial2Top.setFrameEffect(frameEffects[frameEffectIndex]);
        radial2Top.setFrameDesign(frameDesigns[frameDesignIndex]);
        // As in buildRadial1Square, frame colors depend only on their own flags, not on
        // frameBaseColorEnabled.
        radial2Top.setFrameBaseColorEnabled(frameBaseColorEnabled);
        if(frameBaseColorCustom)
            radial2Top.setFrameBaseColor(frameBaseColor);
        if(outerFrameVisible)
            radial2Top.setOuterFrameColor(outerFrameColor);
        if(innerFrameVisible)
            radial2Top.setInnerFrameColor(innerFrameColor);
        //add the glowing option
        radial2Top.setGlowVisible(glowVisible);
        radial2Top.setGlowing(glowVisible);
        radial2Top.setGlowColor(glowColor);
        return radial2Top;
    }
    
    /**
     * The steps match buildRadial, apart from the fixed gauge type and the frame-color handling.
     */
    public final Radial1Vertical buildRadial1Vertical(){
        
        radial1Vertical = new Radial1Vertical();
        // Stores 4 in gaugeTypeIndex and uses it, so every Radial1Vertical is TYPE5.
        radial1Vertical.setGaugeType(gaugeTypes[gaugeTypeIndex = 4]);
        radial1Vertical.setNiceScale(false);
        radial1Vertical.setMaxValue(maxValue);
        radial1Vertical.setMinValue(minValue);
        radial1Vertical.setLcdDecimals(lcdDecimals);
        radial1Vertical.setMinorTickSpacing(minorTickSpacing);
        radial1Vertical.setMajorTickSpacing(majorTickSpacing);
        radial1Vertical.setPointerColor(colorDefs[pointerColorIndex]);
        radial1Vertical.setPointerType(pointerTypes[pointerTypeIndex]);
        radial1Vertical.setKnobStyle(knobStyles[knobStyleIndex]);
        radial1Vertical.setKnobType(knobTypes[knobTypeIndex]);
        radial1Vertical.setLcdVisible(lcdVisible);
        if(lcdVisible)
            radial1Vertical.setLcdColor(lcdColors[lcdColorIndex]);
        radial1Vertical.setLedVisible(ledVisible);
        if(ledVisible)
            radial1Vertical.setLedColor(ledColors[ledColorIndex]);
        //Label decisions for later
        radial1Vertical.setTitle(title2);
        radial1Vertical.setUnitString(unitString);
        //Theme settings
        radial1Vertical.setBackgroundColor(backgroundColors[backgroundColorIndex]);
        radial1Vertical.setTextureColor(textureColor);
        //Build Custom Layer
        imageFile = new File(imagePaths.graphicsFolder + imageFileName);
        BufferedImage imageBufferIn = null;
        try {
            imageBufferIn = ImageIO.read(imageFile);
        } catch (IOException ex) {
            Logger.getLogger(GaugeBuilder.class.getName()).log(Level.SEVERE, null, ex);
        }
        radial1Vertical.setCustomLayer(imageBufferIn);
        radial1Vertical.setCustomLayerVisible(true);
        radial1Vertical.setBackgroundVisible(true);
        //Add in the measured value limits
        radial1Vertical.setMinMeasuredValueVisible(minMeasuredVisible);
        radial1Vertical.setMaxMeasuredValueVisible(maxMeasuredVisible);
        //Track settings
        radial1Vertical.setTrackVisible(trackVisible);
        if(radial1Vertical.isTrackVisible()){
            radial1Vertical.setTrackStart(trackStart);
            radial1Vertical.setTrackStartColor(trackStartColor);
            radial1Vertical.setTrackStop(trackStop);
            radial1Vertical.setTrackStopColor(trackStopColor);
            //Option for TrackSection bounds and color
            if(trackSectionCount > 2){
                radial1Vertical.setTrackSection(trackSection);
                radial1Vertical.setTrackSectionColor(trackSectionColor);
            }
        }
        //Tick mark settings
        radial1Vertical.setLabelColorFromThemeEnabled(false);
        if(!labelColorOverride)
            radial1Vertical.setLabelColor(labelColor);
        else
            radial1Vertical.setLabelColor(customLabelColor);
        radial1Vertical.setTickmarkColorFromThemeEnabled(false);
        radial1Vertical.setTickmarkColor(tickmarkColor);
        radial1Vertical.setTicklabelsVisible(ticklabelsVisible);
        radial1Vertical.setTicklabelOrientation(ticklabelOrientations[ticklabelOrientationIndex]);
        //Zones of color
        radial1Vertical.setSectionsVisible(sectionsVisible);
        if(sectionsVisible)
            radial1Vertical.setSections(sections);
        radial1Vertical.setAreasVisible(areasVisible);
        if(areasVisible)
            radial1Vertical.setAreas(sections);
        //Frame approach
        radial1Vertical.setFrameVisible(frameVisible);
        radial1Vertical.setFrameEffect(frameEffects[frameEffectIndex]);
        radial1Vertical.setFrameDesign(frameDesigns[frameDesignIndex]);
        // There is no else branch. When base coloring is disabled, setFrameBaseColorEnabled is not
        // called at all, and the gauge keeps its own default setting.
        if(frameBaseColorEnabled){
            radial1Vertical.setFrameBaseColorEnabled(frameBaseColorEnabled);
            if(frameBaseColorCustom)
                radial1Vertical.setFrameBaseColor(frameBaseColor);
            if(outerFrameVisible)
                radial1Vertical.setOuterFrameColor(outerFrameColor);
            if(innerFrameVisible)
                radial1Vertical.setInnerFrameColor(innerFrameColor);
        }
        //add the glowing option
        radial1Vertical.setGlowVisible(glowVisible);
        radial1Vertical.setGlowing(glowVisible);
        radial1Vertical.setGlowColor(glowColor);
        return radial1Vertical;
    }
    
    /**
     * Builds a Linear. This builder sets no pointer, knob or tick-label orientation, because it
     * reads none of those indexes. It is the only builder that reads valueColorIndex.
     */
    public final Linear buildLinear(){
        linear = new Linear();
        // Records 0 in gaugeTypeIndex, but no gauge type is passed to the Linear.
        gaugeTypeIndex = 0;
        linear.setMaxValue(maxValue);
        linear.setMinValue(minValue);
        linear.setLcdDecimals(lcdDecimals);
        linear.setNiceScale(false);
        linear.setMajorTickSpacing(majorTickSpacing);
        linear.setMinorTickSpacing(minorTickSpacing);
        linear.setLcdVisible(lcdVisible);
        if(lcdVisible)
            linear.setLcdColor(lcdColors[lcdColorIndex]);
        linear.setLedVisible(ledVisible);
        if(ledVisible)
            linear.setLedColor(ledColors[ledColorIndex]);
        //Label decisions for later
        linear.setTitle(title2);
        linear.setUnitString(unitString);
        //Theme settings
        linear.setBackgroundColor(backgroundColors[backgroundColorIndex]);
        linear.setTextureColor(textureColor);
        //Build Custom Layer
        imageFile = new File(imagePaths.graphicsFolder + imageFileName);
        BufferedImage imageBufferIn = null;
        try {
            imageBufferIn = ImageIO.read(imageFile);
        } catch (IOException ex) {
            Logger.getLogger(GaugeBuilder.class.getName()).log(Level.SEVERE, null, ex);
        }
        linear.setCustomLayer(imageBufferIn);
        linear.setCustomLayerVisible(true);
        linear.setBackgroundVisible(true);
        //Add in the measured value limits
        linear.setMinMeasuredValueVisible(minMeasuredVisible);
        linear.setMaxMeasuredValueVisible(maxMeasuredVisible);
        //Track settings
        linear.setTrackVisible(trackVisible);
        if(linear.isTrackVisible()){
            linear.setTrackStart(trackStart);
            linear.setTrackStartColor(trackStartColor);
            linear.setTrackStop(trackStop);
            linear.setTrackStopColor(trackStopColor);
            //Option for TrackSection bounds and color
            if(trackSectionCount > 2){
                linear.setTrackSection(trackSection);
                linear.setTrackSectionColor(trackSectionColor);
            }
        }
        //Tick mark settings
        linear.setLabelColorFromThemeEnabled(false);
        if(!labelColorOverride)
            linear.setLabelColor(labelColor);
        else
            linear.setLabelColor(customLabelColor);
        linear.setTickmarkColorFromThemeEnabled(false);
        linear.setTickmarkColor(tickmarkColor);
        linear.setTicklabelsVisible(ticklabelsVisible);
        //Zones of color
        linear.setSectionsVisible(sectionsVisible);
        if(sectionsVisible)
            linear.setSections(sections);
        linear.setAreasVisible(areasVisible);
        if(areasVisible)
            linear.setAreas(sections);
        //Frame approach
        linear.setFrameVisible(frameVisible);
        linear.setFrameEffect(frameEffects[frameEffectIndex]);
        linear.setFrameDesign(frameDesigns[frameDesignIndex]);
        //Discrete Bar special fuction
        linear.setValueColor(valueColors[valueColorIndex]);
        // Frame colors follow their own flags regardless of frameBaseColorEnabled, as in
        // buildRadial1Square.
        linear.setFrameBaseColorEnabled(frameBaseColorEnabled);
        if(frameBaseColorCustom)
            linear.setFrameBaseColor(frameBaseColor);
        if(outerFrameVisible)
            linear.setOuterFrameColor(outerFrameColor);
        if(innerFrameVisible)
            linear.setInnerFrameColor(innerFrameColor);
        //add the glowing option
        linear.setGlowVisible(glowVisible);
        linear.setGlowing(glowVisible);
        linear.setGlowColor(glowColor);
        return linear;
    }
    
    /**
     * Builds a LinearBargraph with the same steps as buildLinear, except that no value color is
     * set. No create alias exists for it, so callers use this method directly.
     */
    public final LinearBargraph buildLinearBargraph(){
        linearBargraph = new LinearBargraph();
        // Records 3 in gaugeTypeIndex, but no gauge type is passed to the bargraph.
        gaugeTypeIndex = 3;
        linearBargraph.setMaxValue(maxValue);
        linearBargraph.setMinValue(minValue);
        linearBargraph.setLcdDecimals(lcdDecimals);
        linearBargraph.setNiceScale(false);
        linearBargraph.setMajorTickSpacing(majorTickSpacing);
        linearBargraph.setMinorTickSpacing(minorTickSpacing);
        linearBargraph.setLcdVisible(lcdVisible);
        if(lcdVisible)
            linearBargraph.setLcdColor(lcdColors[lcdColorIndex]);
        linearBargraph.setLedVisible(ledVisible);
        if(ledVisible)
            linearBargraph.setLedColor(ledColors[ledColorIndex]);
        //Label decisions for later
        linearBargraph.setTitle(title2);
        linearBargraph.setUnitString(unitString);
        //Theme settings
        linearBargraph.setBackgroundColor(backgroundColors[backgroundColorIndex]);
        linearBargraph.setTextureColor(textureColor);
        //Build Custom Layer
        imageFile = new File(imagePaths.graphicsFolder + imageFileName);
        BufferedImage imageBufferIn = null;
        try {
            imageBufferIn = ImageIO.read(imageFile);
        } catch (IOException ex) {
            Logger.getLogger(GaugeBuilder.class.getName()).log(Level.SEVERE, null, ex);
        }
        linearBargraph.setCustomLayer(imageBufferIn);
        linearBargraph.setCustomLayerVisible(true);
        linearBargraph.setBackgroundVisible(true);
        //Add in the measured value limits
        linearBargraph.setMinMeasuredValueVisible(minMeasuredVisible);
        linearBargraph.setMaxMeasuredValueVisible(maxMeasuredVisible);
        //Track settings
        linearBargraph.setTrackVisible(trackVisible);
        if(linearBargraph.isTrackVisible()){
            linearBargraph.setTrackStart(trackStart);
            linearBargraph.setTrackStartColor(trackStartColor);
            linearBargraph.setTrackStop(trackStop);
            linearBargraph.setTrackStopColor(trackStopColor);
            //Option for TrackSection bounds and color
            if(trackSectionCount > 2){
                linearBargraph.setTrackSection(trackSection);
                linearBargraph.setTrackSectionColor(trackSectionColor);
            }
        }
        //Tick mark settings
        linearBargraph.setLabelColorFromThemeEnabled(false);
        if(!labelColorOverride)
            linearBargraph.setLabelColor(labelColor);
        else
            linearBargraph.setLabelColor(customLabelColor);
        linearBargraph.setTickmarkColorFromThemeEnabled(false);
        linearBargraph.setTickmarkColor(tickmarkColor);
        linearBargraph.setTicklabelsVisible(ticklabelsVisible);
        // Sections and areas both come from the one sections array, as in the other builders.
        linearBargraph.setSectionsVisible(sectionsVisible);
        if(sectionsVisible)
            linearBargraph.setSections(sections);
        linearBargraph.setAreasVisible(areasVisible);
        if(areasVisible)
            linearBargraph.setAreas(sections);
        //Frame approach
        linearBargraph.setFrameVisible(frameVisible);
        linearBargraph.setFrameEffect(frameEffects[frameEffectIndex]);
        linearBargraph.setFrameDesign(frameDesigns[frameDesignIndex]);
        // Frame colors are applied whenever their own flags are set, independent of
        // frameBaseColorEnabled.
        linearBargraph.setFrameBaseColorEnabled(frameBaseColorEnabled);
        if(frameBaseColorCustom)
            linearBargraph.setFrameBaseColor(frameBaseColor);
        if(outerFrameVisible)
            linearBargraph.setOuterFrameColor(outerFrameColor);
        if(innerFrameVisible)
            linearBargraph.setInnerFrameColor(innerFrameColor);
        //add the glowing option
        linearBargraph.setGlowVisible(glowVisible);
        linearBargraph.setGlowing(glowVisible);
        linearBargraph.setGlowColor(glowColor);
        return linearBargraph;
    }
    
    /**
     * Stores subtitle2 only. No build method passes it to a gauge.
     */
    public final void setSubtitle2(String subtitle2){
        this.subtitle2 = subtitle2;
    }
    
    public final void setGlowColor(Color glowColor){
        this.glowColor = glowColor;
    }
    
    public final void setLcdDecimals(int lcdDecimals){
        this.lcdDecimals = lcdDecimals;
    }
    
    public final void setMinValue(int minValue){
        this.minValue = minValue;
    }
    
    public final void setMaxValue(int maxValue){
        this.maxValue = maxValue;
    }
    
    /**
     * Writes title2, the field the builders pass to setTitle, despite the parameter's name.
     */
    public final void setTitle2(String subtitle2){
        this.title2 = subtitle2;
    }
    
    /**
     * Returns the value last given to setCaption2 or setType, or null if neither was called.
     */
    public final String getCaption2(){
        return caption2;
    }
    
    public final void setCaption2(String caption2){
        this.caption2 = caption2;
    }

    /** The gauge type ("Radial", "Linear" ...) the page's gauge element names. */
    public final void setType(String type){
        setCaption2(type);
    }
    
    public final void setMajorTickSpacing(double majorTickSpacing){
        this.majorTickSpacing = majorTickSpacing;
    }
    
    public final void setMinorTickSpacing(double minorTickSpacing){
        this.minorTickSpacing = minorTickSpacing;
    }
    
    public final void setUnitString(String unitString){
        this.unitString = unitString;
    }
    
    /**
     * Takes effect at the next build call, when the name is joined to the graphics folder.
     */
    public final void setImageFileName(String imageFileName){
        this.imageFileName = imageFileName;
    }
    
    public final void setLabelColor(Color labelColor){
        this.labelColor = labelColor;
    }
    
    public final void setTickmarkColor(Color tickmarkColor){
        this.tickmarkColor = tickmarkColor;
    }
    
    /**
     * Like the other index setters, this stores the int without a range check. 0 to 12 are valid,
     * and anything else fails in the radial builders.
     */
    public final void setPointerColorIndex(int pointerColorIndex){
        this.pointerColorIndex = pointerColorIndex;
    }
    
    /**
     * Valid values are 0 to 14, read only by the radial builders.
     */
    public final void setPointerTypeIndex(int pointerTypeIndex){
        this.pointerTypeIndex = pointerTypeIndex;
    }
    
    public final void setKnobStyleIndex(int knobStyleIndex){
        this.knobStyleIndex = knobStyleIndex;
    }
    
    public final void setKnobTypeIndex(int knobTypeIndex){
        this.knobTypeIndex = knobTypeIndex;
    }
    
    /**
     * Returns the boxed flag as stored, so it can return null if setLcdVisible(null) was called.
     */
    public final Boolean getLcdVisible(){
        return lcdVisible;
    }
    
    /**
     * Accepts null, but a null here makes the builders' unboxing throw NullPointerException.
     */
    public final void setLcdVisible(Boolean lcdVisible){
        this.lcdVisible = lcdVisible;
    }
    
    /**
     * Valid values are 0 to 22. The value is checked only when a gauge is built with the LCD
     * visible.
     */
    public final void setLcdColorIndex(int lcdColorIndex){
        this.lcdColorIndex = lcdColorIndex;
    }
    
    public final boolean isLedVisible(){
        return ledVisible;
    }
    
    public final void setLedVisible(boolean ledVisible){
        this.ledVisible = ledVisible;
    }
    
    /**
     * Valid values are 0 to 6. The value is read only when ledVisible is true.
     */
    public final void setLedColorIndex(int ledColorIndex){
        this.ledColorIndex = ledColorIndex;
    }
    
    public final boolean isLabelColorOverride(){
        return labelColorOverride;
    }
    
    public final void setLabelColorOverride(boolean labelColorOverride){
        this.labelColorOverride = labelColorOverride;
    }
    
    /**
     * Used only while labelColorOverride is true. Otherwise labelColor wins.
     */
    public final void setCustomLabelColor(Color customLabelColor){
        this.customLabelColor = customLabelColor;
    }
    
    public final void setTextureColor(Color textureColor){
        this.textureColor = textureColor;
    }
    
    /**
     * Valid values are 0 to 19, read by every builder.
     */
    public final void setBackgroundColorIndex(int backgroundColorIndex){
        this.backgroundColorIndex = backgroundColorIndex;
    }
    
    public final void setTrackStart(double trackStart){
        this.trackStart = trackStart;
    }
    
    /**
     * Reaches a gauge only when trackVisible is true and trackSectionCount is above 2.
     */
    public final void setTrackSection(double trackSection){
        this.trackSection = trackSection;
    }
    
    public final void setTrackStop(double trackStop){
        this.trackStop = trackStop;
    }
    
    public final void setTrackStartColor(Color trackStartColor){
        this.trackStartColor = trackStartColor;
    }
    
    public final void setTrackSectionColor(Color trackSectionColor){
        this.trackSectionColor = trackSectionColor;
    }
    
    public final void setTrackStopColor(Color trackStopColor){
        this.trackStopColor = trackStopColor;
    }
    
    public final void setTrackVisible(boolean trackVisible){
        this.trackVisible = trackVisible;
    }
    
    public final void setTicklabelsVisible(boolean ticklabelsVisible){
        this.ticklabelsVisible = ticklabelsVisible;
    }
    
    /**
     * Valid values are 0 to 2. Only the radial builders read it.
     */
    public final void setTicklabelOrientationIndex(int ticklabelOrientationIndex){
        
        this.ticklabelOrientationIndex = ticklabelOrientationIndex;
    }
    
    public final void setFrameVisible(boolean frameVisible){
        this.frameVisible = frameVisible;
    }
    
    public final void setFrameEffectIndex(int frameEffectIndex){
        this.frameEffectIndex = frameEffectIndex;
    }
    
    /**
     * Valid values are 0 to 10. The value is read by every builder, and by buildRadial1Square's
     * DesignSet as well.
     */
    public final void setFrameDesignIndex(int frameDesignIndex){
        this.frameDesignIndex = frameDesignIndex;
    }
    
    public final void setOuterFrameColor(Color outerFrameColor){
        this.outerFrameColor = outerFrameColor;
    }
    
    public final void setInnerFrameColor(Color innerFrameColor){
        this.innerFrameColor = innerFrameColor;
    }
    
    public final boolean isGlowVisible(){
        return glowVisible;
    }
    
    public final void setGlowVisible(boolean glowVisible){
        this.glowVisible = glowVisible;
    }
    
    /**
     * Returns the count that gates the middle track section. Builders use that section only when
     * the count is above 2.
     */
    public final int getTrackSectionCount(){
        return trackSectionCount;
    }
    
    public final void setTrackSectionCount(int trackSectionCount){
        this.trackSectionCount = trackSectionCount;
    }
    
    /**
     * Replaces any previous array with a new one of this length whose slots are all null,
     * discarding stored sections. A negative count throws NegativeArraySizeException.
     */
    public final void allocateSections(int numberOfSections){
        this.sections = new Section[numberOfSections];
    }
    
    /**
     * Requires a prior allocateSections call and an index from 0 to length minus 1. Before
     * allocation, sections is null and the store throws NullPointerException.
     */
    public final void setSection(Section section, int indexOf){
        this.sections[indexOf] = section;
    }
    
    public final void setSectionsVisible(boolean sectionsVisible){
        this.sectionsVisible = sectionsVisible;
    }
    
    public final void setAreasVisible(boolean areasVisible){
        this.areasVisible = areasVisible;
    }
    
    public final void setMinMeasuredVisible(boolean minMeasuredVisble){
        this.minMeasuredVisible = minMeasuredVisble;
    }
    
    public final void setMaxMeasuredVisible(boolean maxMeasuredVisible){
        this.maxMeasuredVisible = maxMeasuredVisible;
    }
    
    public final void setOuterFrameVisible(boolean outerFrameVisible){
        this.outerFrameVisible = outerFrameVisible;
    }
    
    public final void setInnerFrameVisible(boolean innerFrameVisible){
        this.innerFrameVisible = innerFrameVisible;
    }
    
    /**
     * Applied only when frameBaseColorCustom is true. In buildRadial and buildRadial1Vertical,
     * frameBaseColorEnabled must also be true.
     */
    public final void setFrameBaseColor(Color frameBaseColor){
        this.frameBaseColor = frameBaseColor;
    }
    
    public final void setFrameBaseColorCustom(boolean frameBaseColorCustom){
        this.frameBaseColorCustom = frameBaseColorCustom;
    }
    
    public final boolean isFrameBaseColorEnabled(){
        return this.frameBaseColorEnabled;
    }
    
    /**
     * Decides the frame-color branch in buildRadial and buildRadial1Vertical. The other builders
     * pass the flag through without gating colors on it.
     */
    public final void setFrameBaseColorEnabled(boolean frameBaseColorEnabled){
        this.frameBaseColorEnabled = frameBaseColorEnabled;
    }
    
    /**
     * Valid values are 0 to 6. Only buildLinear reads the index.
     */
    public final void setValueColorIndex(int valueColorIndex){
        this.valueColorIndex = valueColorIndex;
    }

    /*
     * The live page loader names the settings after the tags of the page file; each one sets the
     * value that the preview loader sets for the same tag. Position and size are the ChartStyle
     * ones (setX, setY, setWidth, setHeight).
     */
    public final void setMajorTick(double spacing){
        setMajorTickSpacing(spacing);
    }

    public final void setMinorTick(double spacing){
        setMinorTickSpacing(spacing);
    }

    /**
     * The page's value-decimals tag maps onto lcdDecimals, the digit count shown on the gauge
     * display.
     */
    public final void setValueDecimals(int decimals){
        setLcdDecimals(decimals);
    }

    /**
     * Stores the file name only. The image is loaded at build time.
     */
    public final void setBackgroundImage(String fileName){
        setImageFileName(fileName);
    }

    /**
     * Takes an index into backgroundColors, not a Color.
     */
    public final void setBackgroundColor(int index){
        setBackgroundColorIndex(index);
    }

    public final void setTickMarkColor(Color color){
        setTickmarkColor(color);
    }

    public final void setTickLabelsVisible(boolean visible){
        setTicklabelsVisible(visible);
    }

    /**
     * Writes labelColor, the color used while labelColorOverride is false. It does not write
     * customLabelColor.
     */
    public final void setTickLabelColor(Color color){
        setLabelColor(color);
    }

    public final void setTickLabelOrientation(int index){
        setTicklabelOrientationIndex(index);
    }

    /**
     * Takes an index into the valueColors table, which only buildLinear uses.
     */
    public final void setValueColor(int index){
        setValueColorIndex(index);
    }

    /**
     * Takes an index into colorDefs, not a Color.
     */
    public final void setPointerColor(int index){
        setPointerColorIndex(index);
    }

    public final void setPointerType(int index){
        setPointerTypeIndex(index);
    }

    public final void setKnobStyle(int index){
        setKnobStyleIndex(index);
    }

    public final void setKnobType(int index){
        setKnobTypeIndex(index);
    }

    /**
     * Unboxes lcdVisible, so it throws NullPointerException if the flag was set to null.
     */
    public final boolean isLcdVisible(){
        return lcdVisible;
    }

    /**
     * Returns the same flag as isGlowVisible.
     */
    public final boolean getGlowVisible(){
        return glowVisible;
    }

    public final void setLcdColor(int index){
        setLcdColorIndex(index);
    }

    public final void setLedColor(int index){
        setLedColorIndex(index);
    }

    /**
     * Despite its name, this sets the override flag. true switches tick labels to
     * customLabelColor, and false switches them back to labelColor.
     */
    public final void setLabelColorVisible(boolean visible){
        setLabelColorOverride(visible);
    }

    public final boolean isLabelColorVisible(){
        return labelColorOverride;
    }

    /**
     * Sets trackSectionCount. For example, 3 enables the middle track section at build time, and 2
     * leaves it off.
     */
    public final void setTrackCount(int count){
        setTrackSectionCount(count);
    }

    public final int getTrackCount(){
        return trackSectionCount;
    }

    /**
     * Allocates a new sections array of this size and discards any sections already stored. Call
     * it before setSection.
     */
    public final void setSectionCount(int count){
        allocateSections(count);
    }

    public final void setFrameEffect(int index){
        setFrameEffectIndex(index);
    }

    public final void setFrameDesign(int index){
        setFrameDesignIndex(index);
    }

    /**
     * Sets frameBaseColorEnabled, whose effect depends on the builder, as described at that field.
     */
    public final void setFrameColoringEnabled(boolean enabled){
        setFrameBaseColorEnabled(enabled);
    }

    public final boolean isFrameBaseColorCustom(){
        return frameBaseColorCustom;
    }

    /**
     * Sets outerFrameVisible, which gates whether outerFrameColor is applied. It does not control
     * whether the frame itself is drawn.
     */
    public final void setOuterFrameColorEnabled(boolean enabled){
        setOuterFrameVisible(enabled);
    }

    public final void setInnerFrameColorEnabled(boolean enabled){
        setInnerFrameVisible(enabled);
    }

    public final void setMinMeasuredValueVisible(boolean visible){
        setMinMeasuredVisible(visible);
    }

    public final void setMaxMeasuredValueVisible(boolean visible){
        setMaxMeasuredVisible(visible);
    }

    /**
     * Each create call forwards to its builder, so it returns a new gauge and replaces the stored
     * one every time.
     */
    public final Radial createRadial(){
        return buildRadial();
    }

    public final Radial1Square createRadial1Square(){
        return buildRadial1Square();
    }

    public final Radial1Vertical createRadial1Vertical(){
        return buildRadial1Vertical();
    }

    public final Radial2Top createRadial2Top(){
        return buildRadial2Top();
    }

    /**
     * Forwards to buildLinear.
     */
    public final Linear createLinear(){
        return buildLinear();
    }
}
