/*
 * Abstract tab source whose subclasses give the tab count, one indicator view and a ContentLayout
 * per tab index. Observers registered on the shared DataSetObservable field can be told when that
 * data changes.
 */
package app.pager;

import android.content.Context;
import android.database.DataSetObservable;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public abstract class TabPagerAdapter {

    public final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerIndicator instantiateView(Context context);

    public abstract ContentLayout createTab(Context context, int index);

}
