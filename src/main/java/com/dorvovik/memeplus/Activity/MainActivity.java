/*
 * Runs the app's home screen: it finds its views, wires the mode group and search box to reload
 * templates, fills the three-column my memes grid, adds a banner ad, and asks for the storage
 * permission that fits the Android version. onCreate builds everything. onResume runs after it and
 * again on each return, and it is the only place the memes grid gets items. A storage denial leads
 * to a dialog that either asks again or opens the settings. Back shows the exit dialog and starts
 * loading a native ad for it.
 */
package com.dorvovik.memeplus.Activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toolbar;
import androidx.appcompat.app.AppCompatActivity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;

import app.dialog.ExitConfirmDialog;
import app.editor.listeners.LoadGalleryImagesTask;
import app.editor.listeners.MainBannerAdListener;
import app.editor.listeners.MainNativeAdListener;
import app.editor.listeners.ToolbarAnimationTask;
import app.memes.templates.GalleryAdapter;
import app.ui.AppSettingsListener;
import app.ui.AppUtils;
import app.ui.PermissionRequestListener;

import com.dorvovik.memeplus.R;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

/**
 * The main screen: the template grid (mode and search), my memes, the banner, the toolbar that
 * hides after 3 s, and the exit dialog on back.
 */
public class MainActivity extends AppCompatActivity
{
    /**
     * Set to this activity in onCreate, so it and every view field below are null before onCreate
     * runs.
     */
    public Context context;
    public Toolbar toolbar;
    public boolean isToolbarAnimating = false;
    public boolean autoHideToolbar = true;
    public ValueAnimator showToolbarAnimator, hideToolbarAnimator;
    public NativeBannerAd nativeBannerAd;
    public LinearLayout nativeAdView;
    public RecyclerView templateList;
    public View emptyView;
    public EditText searchBox;
    public RadioGroup modeGroup;
    public GalleryAdapter galleryAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        context = this;
        AppUtils.monitorNetworkConnection(context);

        toolbar = findViewById(R.id.toolbar);
        templateList = findViewById(R.id.rvTemplate);
        emptyView = findViewById(R.id.tvMsg);
        searchBox = findViewById(R.id.etSearch);
        modeGroup = findViewById(R.id.rgMode);

        // Runs one toolbar animation task once the toolbar is attached, and a new one runs on
        // every upward scroll (dy < 0) of the template list; downward or purely sideways scrolls
        // do nothing.
        toolbar.post(new ToolbarAnimationTask(this));
        templateList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy < 0) new ToolbarAnimationTask(MainActivity.this).run();
            }
        });
        // Any change of the checked mode reloads the templates with the current search text, so
        // mode and search always filter together.
        modeGroup.setOnCheckedChangeListener((group, checkedId) -> loadTemplates());
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Reloads after every edit, so each typed or deleted character runs a new template
                // query.
                loadTemplates();
            }
        });
        // The listeners only fire on later changes, so the first list is loaded here with the mode
        // checked at start and the initial search text.
        loadTemplates();

        RecyclerView memesList = findViewById(R.id.rvMemes);
        memesList.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
        // Starts empty; the first items arrive in onResume, which runs after onCreate.
        galleryAdapter = new GalleryAdapter(context, new ArrayList<>());
        memesList.setAdapter(galleryAdapter);

        // The banner is built in code with a size and unit id from AppUtils, then added to its
        // container before loadAd so the loaded ad has somewhere to show.
        AdView adView = new AdView(context);
        adView.setAdSize(AppUtils.getAdSize(context));
        adView.setAdUnitId(AppUtils.getGoogleBannerAdId(context));
        adView.setAdListener(new MainBannerAdListener(this));
        ((FrameLayout) findViewById(R.id.adContainer)).addView(adView);
        adView.loadAd(new AdRequest(new AdRequest.Builder()));

        // Android 13 (TIRAMISU) and later use READ_MEDIA_IMAGES, older versions
        // WRITE_EXTERNAL_STORAGE; request code 1 is passed back on to the result dialog.
        String[] permissions = {Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (checkSelfPermission(permissions[0]) != PackageManager.PERMISSION_GRANTED)
            requestPermissions(permissions, 1);
    }

    /**
     * Templates (type 0) of the checked mode (1 Most used, 2 Recent, 3 Favourite, 4 Random) whose
     * keywords contain the search text.
     */
    public void loadTemplates()
    {
        // The checked button's position in the group, plus one, becomes the mode; e.g. the third
        // child gives 3. With nothing checked the id is -1, findViewById returns null,
        // indexOfChild gives -1 and mode is 0. Every child counts, so any non-button child before
        // a button shifts the numbers.
        int mode = modeGroup.indexOfChild(findViewById(modeGroup.getCheckedRadioButtonId())) + 1;
        AppUtils.loadStickerTemplates(context, templateList, emptyView, 0, mode, searchBox.getText().toString(), null);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // My memes is read again each time the screen returns, e.g. after the editor saved one.
        try {
            // get() waits on the calling thread for the loaded list. On failure the trace is
            // printed and the grid keeps its previous items.
            galleryAdapter.setItems(new LoadGalleryImagesTask(this).execute().get());
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * On a denial, the dialog asks again while the system still allows it, else it opens the
     * app's settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result comes from a cancelled request and gets no dialog; a grant also returns
        // quietly. Only the first permission is checked.
        if (grantResults.length == 0 || grantResults[0] == PackageManager.PERMISSION_GRANTED) return;
        // False once the user has chosen not to be asked again, so the positive button then opens
        // the app settings instead of requesting again.
        boolean askAgain = shouldShowRequestPermissionRationale(permissions[0]);
        new AlertDialog.Builder(context).setTitle("Storage permission")
                .setMessage("Storage access is needed to save and list your memes.")
                .setPositiveButton(askAgain ? "Allow" : "Settings", askAgain ? new PermissionRequestListener(context, permissions, requestCode) : new AppSettingsListener(context))
                .setNegativeButton("Cancel", null)
                .show();
    }

    @Override
    public void onBackPressed()
    {
        // The dialog is shown before its buttons are wired; cancel only dismisses it, while
        // confirm finishes the activity.
        ExitConfirmDialog dialog = new ExitConfirmDialog(context, 0);
        dialog.show();
        dialog.cancelButton.setOnClickListener(v -> dialog.dismiss());
        dialog.confirmButton.setOnClickListener(v -> finish());
        // A new native banner ad is created and loaded on every back press, and its listener
        // receives this dialog.
        nativeBannerAd = new NativeBannerAd(context, AppUtils.getFacebookNativeAdId(context));
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(new MainNativeAdListener(this, dialog)).build());
    }
}
