/*
 * Lets the user crop the image whose Uri arrives as the launching Intent's data, then returns the
 * cropped file to the caller as an activity result. onCreate exits early when offline or when no
 * Uri is given. Otherwise it loads the image into the CropImageView and wires two buttons. The
 * done button starts an asynchronous save into the app cache, and the crop-complete listener, not
 * the button, sets the result and finishes. Every path ends in finish, with RESULT_OK only after a
 * successful save.
 */
package com.dorvovik.memeplus.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.ui.AppUtils;

import com.dorvovik.memeplus.R;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.theartofdev.edmodo.cropper.CropImageView.RequestSizeOptions;

import java.io.File;

public class FreeCropActivity extends AppCompatActivity
{

    public ImageView backButton,doneButton;
    public CropImageView cropImageView;
    public Context context;

    /**
     * Sets RESULT_CANCELED with no data Intent before finishing, so the system back key, the back
     * button and the no-Uri case all report to the caller the same way.
     */
    @Override
    public void onBackPressed()
    {
        setResult(Activity.RESULT_CANCELED);
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_crop);
        context = this;

        // The check runs before any view lookup, and the return is needed because finish alone
        // would not stop the rest of onCreate from running.
        if (!AppUtils.isNetworkConnected(this))
        {
            AppUtils.showToast(context, "No Internet: " + getString(R.string.app_name) + " requires Internet connection.", 1).show();
            finish();
            return;
        }
        else
            AppUtils.monitorNetworkConnection(context);


        backButton = findViewById(R.id.ivBack);
        doneButton = findViewById(R.id.ivDone);
        cropImageView = findViewById(R.id.cropImageView);

        Window window = this.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(context, R.color.black));

        final Intent intent = getIntent();
        // Without a Uri there is nothing to crop, so onBackPressed cancels and finishes and no
        // listener is attached.
        if(intent.getData() == null){
            onBackPressed();
        } else {
            cropImageView.setImageUriAsync(getIntent().getData());
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The file name takes the source Uri's extension, while the bytes are always
                    // written as JPEG at quality 90.
                    String extension =
                            (intent.getData() != null) ?
                                    AppUtils.getFileExtension(context, intent.getData()) : "png";
                    // Named by the time in whole seconds, so each later crop gets a file of its own.
                    File file = new File(getCacheDir(), "Meme" + AppUtils.getUtcTimeMillis() + "." + extension);
                    // Width and height 0 with RequestSizeOptions.NONE keep the crop at the size it
                    // was cut. The call returns at once, and the outcome arrives through the
                    // listener set below.
                    cropImageView.saveCroppedImageAsync(Uri.fromFile(file), Bitmap.CompressFormat.JPEG, 90, 0, 0, RequestSizeOptions.NONE);
                }
            });

            // Only this listener sets the result and finishes, so pressing done alone never closes
            // the activity until the save completes.
            cropImageView.setOnCropImageCompleteListener(new CropImageView.OnCropImageCompleteListener() {
                @Override
                public void onCropImageComplete(CropImageView cropImageView, CropImageView.CropResult result) {
                    Intent i = new Intent();
                    // A null result.mError takes the OK path with result.mUri as the returned data;
                    // anything else returns RESULT_CANCELED with an "Exception" extra.
                    if (result.mError == null) {
                        i.setData(result.mUri);
                        setResult(Activity.RESULT_OK, i);
                    } else {
                        i.putExtra("Exception", "Failed to get image!");
                        setResult(Activity.RESULT_CANCELED, i);
                    }
                    finish();
                }
            });
        }
    }
}
