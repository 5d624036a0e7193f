/*
 * Extends ImageView so that, after the normal image is drawn, a crown bitmap and optionally a
 * background bitmap are painted near the right edge when the overlay flag is set. The two bitmaps
 * and the paint are static, so every instance shares them. The flags set through the setters are
 * read on each onDraw.
 */
package com.elronor.meimei.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.elronor.meimei.NimApplication;
import com.elronor.meimei.R;

public class GifImageView extends ImageView {

    /**
     * Decoded once when the class loads, through NimApplication.context, which must already be set
     * by then; every instance draws this same bitmap.
     */
    public static Bitmap crownBitmap = BitmapFactory.decodeResource(NimApplication.context.getResources(), R.drawable.ic_huanguan);

    public static Bitmap backgroundBitmap = BitmapFactory.decodeResource(NimApplication.context.getResources(), R.drawable.bg_huanguan);

    public boolean drawOverlay = false;

    public boolean compactMode = false;

    /**
     * Shared fill paint, made transparent in the static block below, used for the rectangle behind
     * the overlay.
     */
    public static Paint paint = new Paint();

    static {
        paint.setColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.FILL);
    }

    public GifImageView(Context context) {
        super(context);
    }

    public void setDrawOverlay(boolean draw){
        this.drawOverlay = draw;
    }

    public void setCompactMode(boolean compactMode){
        this.compactMode = compactMode;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The image from super is drawn first, so the overlay lies on top of it. With a 200 px
        // canvas and a 40 px wide crown, the rectangle spans x 142 to 200. Outside compact mode
        // the background starts at x 100 and the crown at x 155, 10 px down.
        if(drawOverlay){
            canvas.drawRect(canvas.getWidth()-crownBitmap.getWidth()-18,
                    canvas.getHeight()-crownBitmap.getHeight(),
                    canvas.getWidth(),
                    canvas.getHeight(), paint);
            if(compactMode){
                canvas.drawBitmap(crownBitmap,canvas.getWidth()-crownBitmap.getWidth()-9, crownBitmap.getHeight(),null);
            }else{
                canvas.drawBitmap(backgroundBitmap,canvas.getWidth()-crownBitmap.getWidth()-60,0f,null);
                canvas.drawBitmap(crownBitmap,canvas.getWidth()-crownBitmap.getWidth()-5, 10f,null);
            }
        }
    }

    public GifImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GifImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
