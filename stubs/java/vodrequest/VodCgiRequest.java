// Stand-in for the TVK player SDK's on-demand video-info CGI request (TVK internals, served by no
// registry): the parameters it is built from.
package vodrequest;

public final class VodCgiRequest {
    public final VideoParams params;

    public VodCgiRequest(VideoParams params) {
        this.params = params;
    }
}
