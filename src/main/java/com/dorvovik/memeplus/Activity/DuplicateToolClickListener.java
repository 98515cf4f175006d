/*
 * Copies the selected BorderedTextView into a new one on the canvas; with no text selected nothing
 * happens. Type, text, colors, padding, typeface, gravity, scale, rotation and text size are
 * copied. The host's per-id font, align and text-size maps get entries under the new id with the
 * source's values. The source is deactivated and the copy becomes active and the current tool, and
 * a posted PostCenterRunnable centers it once laid out.
 */
package com.dorvovik.memeplus.Activity;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import app.geometry.ItemDragTouchListener;
import app.ui.BorderedTextView;

public class DuplicateToolClickListener implements View.OnClickListener {
    public final EditActivity host;

    public DuplicateToolClickListener(EditActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (EditActivity.selectedTextId != -1) {
            EditActivity.setEditMode(false);
            BorderedTextView tv = host.findViewById(EditActivity.selectedTextId);
            host.setTool(tv);
            BorderedTextView tv2 = new BorderedTextView(host.context);
            tv2.type = tv.getType();
            String s = tv.getText().toString();
            tv2.textColor = tv.getColor();
            // With a background drawable, the same drawable object is set on both views; only
            // without one is backgroundColor copied.
            if (tv.getBackground() != null) {
                tv2.setBackground(tv.getBackground());
            } else {
                tv2.backgroundColor = tv.getBgcolor();
                tv2.invalidate();
            }
            // Type 1 copies get a leading space and turn black text white; other types get a
            // shadow in shadowColor and keep their color.
            if (tv2.type == 1) {
                s = " " + s;
                tv2.setTextColor(tv2.textColor != Color.BLACK ? tv2.textColor : Color.WHITE);
                tv2.invalidate();
            } else {
                tv2.setShadowLayer(2f, 1f, 1f, tv2.shadowColor);
                tv2.setTextColor(tv2.textColor);
            }
            tv.setActive(false);
            tv2.setActive(true);
            tv2.setType(tv.getType());
            tv2.setText(s);
            tv2.setTextAlignment(tv.getTextAlignment());
            tv2.setPadding(tv.getPaddingLeft(), tv.getPaddingTop(), tv.getPaddingRight(), tv.getPaddingBottom());
            tv2.setTypeface(tv.getTypeface());
            tv2.setGravity(tv.getGravity());
            tv2.setPivotX(0);
            tv2.setPivotY(0);
            tv2.setScaleX(tv.getScaleX());
            tv2.setScaleY(tv.getScaleY());
            // Offset 10 px from the source; the posted centering below later moves the view to the
            // canvas center.
            tv2.setX(tv.getX() + 10);
            tv2.setY(tv.getY() + 10);
            tv2.setRotation(tv.getRotation());
            Log.e("EditActivity", "onClick: textsize: " + host.textSizes[host.textSizeIndexes.get(tv.getId())]);
            // textSizeIndexes must hold the source's id, since the stored Integer is unboxed to
            // index textSizes.
            tv2.setTextSize(host.textSizes[host.textSizeIndexes.get(tv.getId())]);
            tv2.setId(View.generateViewId());
            tv2.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            host.fontIndexes.put(tv2.getId(), host.fontIndexes.get(tv.getId()));
            host.alignIndexes.put(tv2.getId(), host.alignIndexes.get(tv.getId()));
            tv2.setOnTouchListener(new ItemDragTouchListener(host.context));
            tv2.post(new PostCenterRunnable(this, tv2));
            // Stays registered, so the align button tint follows the copy's line count on each
            // later layout pass.
            tv2.getViewTreeObserver().addOnGlobalLayoutListener(new LineCountTintListener(this, tv2));
            host.textSizeIndexes.put(tv2.getId(), host.textSizeIndexes.get(tv.getId()));
            // The align button is shown only for type 0 text.
            if (tv2.getType() == 0) {
                host.textAlignButton.setVisibility(View.VISIBLE);
            } else {
                host.textAlignButton.setVisibility(View.GONE);
            }
            // Keep the copy below the top layer view when that view is the last child
            if (EditActivity.canvasLayout.indexOfChild(host.topLayerView) == EditActivity.canvasLayout.getChildCount() - 1) {
                EditActivity.canvasLayout.addView(tv2, EditActivity.canvasLayout.getChildCount() - 1);
            } else {
                EditActivity.canvasLayout.addView(tv2);
            }
            host.setTool(tv2);
        }
    }
}
