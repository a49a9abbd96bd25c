package com.tencent.qqlive.svpplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;

import org.junit.Test;

/**
 * The sub-streams of a master playlist that Player picks a definition from.
 */
public class M3u8UtilsTest {

    @Test
    public void readsEachSubStreamByResolutionAgainstThePlaylistUrl() {
        // Covers a relative uri resolved against the playlist's folder, a blank line before an
        // absolute uri, attributes ahead of RESOLUTION, and a stream with no RESOLUTION.
        String playlist = "#EXTM3U\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360\n"
                + "360p/index.m3u8\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=2500000,CODECS=\"avc1.4d401f\",RESOLUTION=1280x720\n"
                + "\n"
                + "https://cdn.example/720p/index.m3u8\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=64000\n"
                + "audio/index.m3u8\n";

        HashMap<String, String> urls = M3u8Utils.parse(playlist, "http://host.example/live/master.m3u8");

        // The 64000 stream has no resolution, so it gets no entry.
        assertEquals(2, urls.size());
        // Keys join width and height with *, and the relative uri replaces master.m3u8 in the
        // playlist url.
        assertEquals("http://host.example/live/360p/index.m3u8", urls.get("640*360"));
        assertEquals("https://cdn.example/720p/index.m3u8", urls.get("1280*720"));
    }

    @Test
    public void aMediaPlaylistHasNoSubStreams() {
        String playlist = "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:9.9,\nseg0.ts\n#EXT-X-ENDLIST\n";

        // With no stream-inf tags the result is an empty map, not null.
        assertTrue(M3u8Utils.parse(playlist, "http://host.example/v.m3u8").isEmpty());
    }
}
