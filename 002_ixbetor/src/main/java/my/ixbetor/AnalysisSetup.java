package my.ixbetor;

/**
 * One analysis setup of the setups file (analysisSetupXml): the hardware serial number it is for
 * (matched as a regular expression) and its tests, each with a name, an Attention Needed level
 * (defcon1, a value above it fails) and a Warning level (defcon2, a value above it warns).
 */
final class AnalysisSetup
{
	String hwSerNum;
	int numTests;
	String[] testNames;
	float[] attentionLevels;
	float[] warningLevels;

	AnalysisSetup(SetupsPanel owner)
	{
	}
}
