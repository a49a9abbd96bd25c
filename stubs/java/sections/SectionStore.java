// Stand-in for the player SDK's store of AV-sync embedded sections (TVK internals, served by no
// registry): the stand-in engine downloads no sections, so the store holds none.
package sections;

import java.util.ArrayList;

public final class SectionStore {
    public final int kind;

    public SectionStore(int kind) {
        this.kind = kind;
    }

    public ArrayList loadSections() {
        return new ArrayList();
    }
}
