/*
 * Holds one shared SyncTvManager, built when this class first initializes.
 */
package app.sync;

public abstract class SyncManagerHolder
{

    public static final SyncTvManager instance;

    static 
    {
        instance = new SyncTvManager();
    }
}
