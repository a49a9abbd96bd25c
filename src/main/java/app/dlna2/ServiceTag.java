package app.dlna2;

public final class ServiceTag
{
    public String label;
}
