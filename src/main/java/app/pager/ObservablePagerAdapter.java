/*
 * Base for pager adapters that holds a DataSetObservable for notifying observers of data changes;
 * subclasses must implement destroyItem.
 */
package app.pager;

import android.database.DataSetObservable;

import androidx.viewpager.widget.ViewPager;

public abstract class ObservablePagerAdapter {
    public final DataSetObservable observable;

    public ObservablePagerAdapter() {
        observable = new DataSetObservable();
    }

    public abstract void destroyItem(ViewPager vp, int position, Object object);

}
