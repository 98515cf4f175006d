/*
 * Shows font asset paths in a plain one-line list, drawing each row in its own font and labelling
 * it by file name. Tapping a row applies that font to the preview TextView and closes the dialog;
 * either of these may be null.
 */
package app.memes.templates;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import app.ui.AppUtils;

public class FontListAdapter extends ArrayAdapter<String> {
    public static class ViewHolder {
        public final TextView textView;

        public ViewHolder(View view) {
            textView = view.findViewById(android.R.id.text1);
        }
    }

    public final Dialog dialog;
    public final TextView previewView;
    public final LayoutInflater inflater;
    public final Context context;

    public FontListAdapter(Context context, List<String> data, TextView previewView, Dialog dialog) {
        super(context, 0, data);

        this.context = context;
        inflater = LayoutInflater.from(context);
        this.previewView = previewView;
        this.dialog = dialog;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are reused through the holder stored as the view tag, so a reused row keeps its
        // earlier typeface and text unless the code below overwrites them.
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final String font = getItem(position);

        // A blank entry, or a name with neither .ttf nor .otf in it, leaves the reused row's
        // previous label in place.
        if (!AppUtils.isBlank(font)) {
            holder.textView.setTypeface(Typeface.createFromAsset(context.getAssets(), font));
            // Label example: "fonts/Bold.ttf" loses its folder prefix here and then its extension
            // below, leaving "Bold".
            String fontName = font.replace("fonts/", "");
            if (fontName.toLowerCase().contains(".ttf"))
                holder.textView.setText(fontName.replace(".ttf", ""));
            else if (fontName.toLowerCase().contains(".otf"))
                holder.textView.setText(fontName.replace(".otf", ""));
        }

        // The listener captures this row's font path, so it is rebound on every getView to match
        // the row's current item.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (previewView != null)
                    previewView.setTypeface(Typeface.createFromAsset(context.getAssets(), font));
                if (dialog != null)
                    dialog.dismiss();
            }
        });

        return convertView;
    }
}
