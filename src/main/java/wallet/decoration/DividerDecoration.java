/*
 * Draws a 2-pixel gray divider under RecyclerView rows. getItemOffsets reserves dividerHeight
 * pixels below every item, and onDraw fills that gap for each visible child except the last,
 * starting 60 pixels to the right of the left padding.
 */
package wallet.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elronor.meimei.R;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    public int dividerHeight;//分割线高度
    public Paint paint;//分割线画笔

    public DividerDecoration(Context context) {
        paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.colorGray));
        dividerHeight = 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //直接在getItemOffsets()方法中，设置了item的偏移量，即分割线的高度等于dividerHeight（左边和右边不用偏移）
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        int childCount = parent.getChildCount();//子View数量
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // The skipped child is the last visible one, which still gets its bottom offset, so a
        // blank gap remains below it.
        for (int i = 0; i < childCount - 1; i++) {    //遍历，给除最后一个外的每个itemView绘制分割线
            View view = parent.getChildAt(i);

            float top = view.getBottom();           //分割线top坐标，即itemView的bottom
            float bottom = view.getBottom() + dividerHeight;    //分割线bottom坐标
            // For example, with width 1080 and no padding, the rectangle spans x from 60 to 1080
            // and y from the child's bottom to bottom plus 2.
            c.drawRect(left + 60, top, right, bottom, paint);  //绘制 左上右下
        }
    }
}
