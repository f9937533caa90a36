/*
 * Draws a bitmap, decoded once from a drawable resource, under the item at adapter position 22.
 * The slice of the image that is shown shifts as that item scrolls. onDraw paints before the child
 * views, so the image sits behind the item.
 */
package com.app.roadz.recyclerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

public class ParallaxHeaderDecoration extends RecyclerView.ItemDecoration{

    private Bitmap mImage;

    public ParallaxHeaderDecoration(Context context, @DrawableRes int imageResId){
        mImage = BitmapFactory.decodeResource(context.getResources(), imageResId);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state){
        super.onDraw(c, parent, state);

        for(int i = 0; i < parent.getChildCount(); i++){
            View child = parent.getChildAt(i);
            if(parent.getChildAdapterPosition(child) == 22){

                // the image scrolls at a third of the item's speed
                int offset = child.getTop() / 3;
                // The source rectangle starts offset rows into the bitmap and is as tall as the
                // child, and it is scaled into the child's bounds. For example, top 300 and height
                // 200 take bitmap rows 100 to 300.
                c.drawBitmap(mImage, new Rect(0, offset, mImage.getWidth(), offset + child.getHeight()),
                        new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()), null);
            }
        }
    }
}
