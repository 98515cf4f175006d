/*
 * Duplicates the selected overlay image onto the canvas, or calls host.selectPanel(5) when no
 * image is selected. The copy is a new ImageView with a fresh id. It is loaded through Glide from
 * the source's OverlayParams drawable and stored in host.imageParams under its own id. It is made
 * draggable and inserted just below the canvas's last child. An ImagePostRunnable then resizes and
 * centers it after layout.
 */
package com.dorvovik.memeplus.Activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.geometry.ItemDragTouchListener;
import app.ui.OverlayParams;
import c.c.a.m.x.c.s;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

import com.dorvovik.memeplus.R;

public class AddImageClickListener implements View.OnClickListener {
    public final EditActivity host;

    public AddImageClickListener(EditActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (EditActivity.selectedImageId != -1) {
            OverlayParams p = host.imageParams.get(EditActivity.selectedImageId);
            host.setTool((ImageView) EditActivity.canvasLayout.findViewById(EditActivity.selectedImageId));
            ImageView pInp = new ImageView(host.context);
            pInp.setId(View.generateViewId());
            // Glide.with on a destroyed activity is not allowed, so the click is dropped here
            // before anything is added to the canvas or to imageParams.
            if (!((Activity) host.context).isDestroyed()) {
                Glide.with(host.context).load(p.drawable).transform(new FitCenter(), new s(p.x, p.y, p.height, p.width)).placeholder(R.mipmap.placeholder).into(pInp);
            } else {
                return;
            }
            pInp.setPivotX(0);
            pInp.setPivotY(0);
            pInp.setScaleX(p.scaleX);
            pInp.setScaleY(p.scaleY);
            host.imageParams.put(pInp.getId(), new OverlayParams(p));
            pInp.setOnTouchListener(new ItemDragTouchListener(host.context));
            pInp.post(new ImagePostRunnable(this, pInp));
            EditActivity.canvasLayout.addView(pInp, EditActivity.canvasLayout.getChildCount() - 1);
            host.setTool(pInp);
        } else {
            host.selectPanel(5);
        }
    }
}
