// Stand-in for MagicIndicator (not served by any registry): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/** Supplies a CommonNavigator with one title view per page and an optional indicator. */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /** The returned title must be a View. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The returned indicator must be a View; null for none. */
    public abstract IPagerIndicator getIndicator(Context context);
}
