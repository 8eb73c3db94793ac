// Stand-in for MagicIndicator's ClipPagerTitleView (net.lucode.hackware.magicindicator.buildins.commonnavigator.titles):
// a tab title in its text colour, or in its clip colour while selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ClipPagerTitleView extends TextView implements IPagerTitleView {

    private int textColor = 0xff000000;
    private int clipColor = 0xffffffff;

    public ClipPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    @Override
    public void setTextColor(int color) {
        textColor = color;
        super.setTextColor(isSelected() ? clipColor : color);
    }

    public void setClipColor(int color) {
        clipColor = color;
        super.setTextColor(isSelected() ? color : textColor);
    }

    /**
     * Recolours the whole title at once, whereas ClipPagerTitleView sweeps the clip colour across
     * the text as the page scrolls.
     */
    @Override
    public void onSelected(int index, int totalCount) {
        setSelected(true);
        super.setTextColor(clipColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setSelected(false);
        super.setTextColor(textColor);
    }
}
