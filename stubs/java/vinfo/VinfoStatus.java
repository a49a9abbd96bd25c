/*
 * Stand-in for the TVK player engine's video-info parse status (not served), under the name the
 * tree gives it: 0 for a good parse, else the CGI's code with its message and hints.
 */
package vinfo;

public final class VinfoStatus {
    public final int code;
    public final String message;
    public final String instruction;
    public final String ipLimitation;

    public VinfoStatus(int code, String message, String instruction, String ipLimitation) {
        this.code = code;
        this.message = message;
        this.instruction = instruction;
        this.ipLimitation = ipLimitation;
    }
}
