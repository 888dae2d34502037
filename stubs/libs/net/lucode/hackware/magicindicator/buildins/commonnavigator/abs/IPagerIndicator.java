// Stand-in for MagicIndicator (not served by any registry): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * The marker under the current title of a CommonNavigator (implemented by a View laid over the
 * titles, sharing their parent's coordinates).
 */
public interface IPagerIndicator {
    /** The title views, in page order; read their positions when drawing. */
    void setTitleViews(List<View> titleViews);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
