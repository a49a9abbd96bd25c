/*
 * A BaseDevice whose final mode fixes two behaviours. Mode 1 adds no Server property and describes
 * itself as header, body and CRLF; any other mode adds a Server property and uses the base
 * describe. The copy constructor always uses mode 0.
 */
package app.dlna;

import video.VideoInfoConverter;

import t1.BaseDevice;

public final class ServerDevice extends BaseDevice
{
    public final int mode;

    @Override
    public String describe()
    {
        switch (mode)
        {
            case 1:
                // Output is the header text followed directly by the body, then a closing "\r\n".
                return (new StringBuffer()).append(getHeader()).append(getBody()).append("\r\n").toString();
            default:
                return super.describe();
        }
    }

    public ServerDevice(int i)
    {
        super();
        mode = i;
        switch (i)
        {
            case 1:
                return;
            default:
                addProperty("Server", VideoInfoConverter.getServerName());
                return;
        }
    }

    public ServerDevice(BaseDevice basedevice)
    {
        super(basedevice);
        mode = 0;
    }
}
