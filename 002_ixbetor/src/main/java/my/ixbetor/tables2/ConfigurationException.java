/*
 * Checked exception with a message and a quiet flag that handlers can read when deciding whether
 * to report it; the flag is false unless the two-argument constructor sets it.
 */
package my.ixbetor.tables2;

public final class
ConfigurationException
    extends Exception
{
    private final boolean quiet;

    public
    ConfigurationException ( final String text )
    {
        this ( text, false );
    }

    public
    ConfigurationException ( final String text,
                             final boolean suppressOutput )
    {
        super ( text );
        quiet = suppressOutput;
    }

    public final boolean
    getQuiet()
    {
        return ( quiet );
    }
}

// end of class
