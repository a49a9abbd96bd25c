/*
 * Builds one shared CodecCapability when the class loads, backed by a CapabilityTable.
 */
package tvk.capability;

public abstract class CapabilityRegistry {
    public static final CodecCapability capability;

    static {
        CodecCapability codecCapability = new CodecCapability();
        codecCapability.provider = new CapabilityTable();
        capability = codecCapability;
    }
}
