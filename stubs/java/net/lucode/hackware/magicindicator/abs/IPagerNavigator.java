// Stand-in for MagicIndicator 1.x IPagerNavigator: what MagicIndicator hands page changes to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageSelected(int position);

    void notifyDataSetChanged();
}
