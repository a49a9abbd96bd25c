/*
 * A BaseSession whose timeout is set to zero when it is constructed.
 */
package app.dlna;

public final class DefaultSession extends t1.BaseSession
{
    public DefaultSession()
    {

        setTimeout(0L);
    }
}
