// Stand-in for the player SDK's receiver of AV-sync embedded sections (TVK internals, served by no
// registry): one call per section with its path, extra text and four numbers, then close.
package sections;

public interface SectionSink {
    void onSection(String path, String extra, int a, int b, int c, int d);

    void close();
}
