/*
 * Mutable holder for one public text label, with no behaviour.
 */
package app.dlna;

public final class ServiceTag
{
    public String label;
}
