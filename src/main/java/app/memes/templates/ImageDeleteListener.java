/*
 * Handles a long press on a gallery image by opening a confirmation dialog: Cancel only dismisses
 * it, while Delete removes the image at imageUri through AppUtils and, on success, drops it from
 * the adapter's items and refreshes the list.
 */
package app.memes.templates;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.dialog.ExitConfirmDialog;
import app.ui.AppUtils;

import c.f.b.d.h0.i_2;

public class ImageDeleteListener implements View.OnLongClickListener {

    public final GalleryAdapter adapter;
    public final Uri imageUri;

    public ImageDeleteListener(GalleryAdapter adapter, Uri imageUri) {
        this.adapter = adapter;
        this.imageUri = imageUri;
    }

    @Override
    public boolean onLongClick(View v) {
        final ExitConfirmDialog dialog = new ExitConfirmDialog(adapter.context, 1);
        dialog.show();
        dialog.titleText.setText("Delete image?");
        dialog.messageText.setText("This image will be deleted from gallery also. It cannot be undone.");

        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        dialog.cancelButton.setText("Cancel");
        dialog.cancelButton.setOnClickListener(cancelListener);

        View.OnClickListener deleteListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A URI with no path, or a true result from i_2.e1, ends the handler here, leaving
                // the dialog open and deleting nothing.
                if (imageUri.getPath() == null) return;
                if (i_2.e1(adapter.context)) return;
                dialog.dismiss();
                if (AppUtils.deleteFromGallery(adapter.context, imageUri)) {
                    AppUtils.showToast(adapter.context,"Image deleted successfully.",Toast.LENGTH_SHORT)
                            .show();
                    // The item leaves the list only after the gallery delete reports success, so
                    // after a failure the list still shows the image.
                    adapter.items.remove(imageUri);
                    adapter.notifyDataSetChanged();
                } else {
                    AppUtils.showToast(adapter.context,"Failed to delete image.",Toast.LENGTH_SHORT)
                            .show();
                }
            }
        };
        dialog.confirmButton.setText("Delete");
        dialog.confirmButton.setOnClickListener(deleteListener);

        // Returning true marks the long press as consumed, so no ordinary click follows it.
        return true;
    }
}
