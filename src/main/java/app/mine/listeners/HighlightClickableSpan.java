/*
 * Text span that draws its range in a fixed color with no underline. Clicks on it do nothing.
 */
package app.mine.listeners;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.elronor.meimei.ui.mine.MineFragment;

public class HighlightClickableSpan extends ClickableSpan {

    public final MineFragment fragment;

    public HighlightClickableSpan(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the default link color and underline first, and the two calls below
        // override both.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#fed103"));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View view) {

    }
}
