/*
 * Caption text view with two looks chosen by type. Type 0 draws the normal text with a grey
 * shadow. Any other type hides the normal text and paints a black stroked outline with a coloured
 * fill in draw(). draw() always paints a rounded rectangle in backgroundColor first, because
 * setBackgroundColor only stores the colour. setTextColor and setText both read type when they are
 * called, so type should be set before them.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorvovik.memeplus.R;

/**
 * A text view that supports drawing a custom border around the text
 */
public class BorderedTextView extends AppCompatTextView {
    /**
     * Fill colour for the caption, stored by setTextColor; draw() may change it from black to
     * white.
     */
    public int textColor; //Text colour
    public int type; //Type
    public int backgroundColor; //Background colour

    /**
     * Fixed shadow colour, used only for type 0 text.
     */
    public final int shadowColor = Color.parseColor("#505557");

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BorderedTextView(Context context) {
        super(context, null);
    }

    public void setActive(boolean active) {
        // Resource 0 clears the background drawable, which removes the dashed border.
        setBackgroundResource(active ? R.drawable.dashed_border : 0);
    }

    @Override
    public void setBackgroundColor(int color) {
        // The colour is only stored and not passed to super, so draw() can paint it as a rounded
        // rectangle instead of a square background.
        backgroundColor = color;
        invalidate();
    }

    public int getBgcolor() {
        return backgroundColor;
    }

    public int getColor() {
        return textColor;
    }

    @Override
    public void setTextColor(int stroke) {
        Log.e("BorderedTextView", "setTextColor: ");
        int bold = type;

        textColor = stroke;
        // The typeface is read before the colour change and set back after it, so it stays as it
        // was.
        if (bold == 0) {
            Typeface old = getTypeface();
            setShadowLayer(2, 1, 1, shadowColor);
            super.setTextColor(stroke);
            setTypeface(old);
        } else {
            // Outlined text is painted in draw(), so the default text stays invisible
            super.setTextColor(Color.TRANSPARENT);
            invalidate();
        }

    }

    @Override
    public void setText(CharSequence text, BufferType bufferType) {
        // Type 1 pads the text with a space on each side, which widens the measured text; getText
        // trims the padding off again, so callers get back the text they set.
        if (type == 1)
            super.setText(" " + text + " ", bufferType);
        else
            super.setText(text.toString(), bufferType);
    }

    @Override
    public CharSequence getText() {
        return super.getText().toString().trim();
    }

    @Override
    public void draw(Canvas canvas) {
        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);
        p.setColor(backgroundColor);
        p.setAntiAlias(true);
        // Fills the whole view with 20-pixel corner radii before any text is drawn, so the text
        // always sits on top of it.
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), 20, 20, p);
        // Type 0 uses the plain text with a shadow; other types get a stroked outline drawn here
        if (type != 0) {

            Log.e("BorderedTextView", "draw: ");

            // Outline paint: opaque black, stroked 5 px wide, centre-aligned, with a small black
            // shadow.
            TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
            paint.setARGB(0xff, 0x00, 0x00, 0x00);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(getTextSize());
            paint.setTypeface(getTypeface());
            paint.setStyle(Paint.Style.STROKE);
            int strokeWidth = 5;
            paint.setStrokeWidth(strokeWidth);
            paint.setShadowLayer(2, 1, 1, Color.BLACK);

            // Fill paint, drawn over the outline in textColor at the same size and typeface.
            TextPaint p2 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            p2.setTextAlign(Paint.Align.CENTER);
            // A black fill would vanish into the black outline, so it becomes white; this also
            // overwrites the stored textColor, which getColor then returns.
            if (textColor == Color.BLACK)
                textColor = Color.WHITE;
            p2.setColor(textColor);
            p2.setTextSize(getTextSize());
            p2.setTypeface(getTypeface());
            String text = getText().toString();
            // Both layouts wrap the same text to the view width, so the lines of the outline and
            // the fill break at the same points and line up.
            StaticLayout lay = new StaticLayout(text, paint, getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
            StaticLayout lay2 = new StaticLayout(text, p2, getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
            // The paints are centre-aligned, so moving to half the width puts the middle of each
            // line on the middle of the view.
            float x = getWidth() / 2.0f;
            // Centres the text block vertically. For example, a view height of 200 and a layout
            // height of 80 give y = 60, and drawing then starts at 55 after the 5 px lift.
            float y = (getHeight() - lay2.getHeight()) / 2.0f;

            float x2 = (getWidth() - (lay.getWidth() / 2.0f));
            float y2 = ((getHeight() - lay.getHeight()) / 2.0f);

            Log.e("BorderedTextView", "draw: test: " + x + " " + y);
            Log.e("BorderedTextView", "draw: tv: " + getWidth() + " " + getHeight());
            Log.e("BorderedTextView", "draw: text: " + lay2.getWidth() + " " + lay2.getHeight());

            // Saving and restoring the canvas keeps the translation from shifting what super.draw
            // paints next.
            canvas.save();
            canvas.translate(x, y - 5);
            lay.draw(canvas);
            lay2.draw(canvas);
            canvas.restore();
            // super.draw still runs for outlined text; its own text is transparent (set in
            // setTextColor), so it adds only the background drawable, such as the dashed border.
            super.draw(canvas);
        } else super.draw(canvas);

    }
}
