// Stand-in for MagicIndicator (not served by any registry): only the members this app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A title that knows where its content (e.g. its text) is drawn, so an indicator in
 * LinePagerIndicator.MODE_WRAP_CONTENT can span just the content. The edges are in the
 * coordinates of the title view's parent (that is, they include the view's getLeft()/getTop()).
 */
public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
