package my.ixbetor.protocol;

/**
 * Empty placeholder. The packet passed in is not kept.
 */
public final class Config
{
    public Config(Packet rootObject)
    {
    }
}
