/*
 * Static helpers shared by the app's screens. They share and save meme images through MediaStore,
 * and show Google or Facebook interstitial ads chosen by the adprovider preference. They also
 * preload native ads into the shared nativeAds list and fill a sticker template grid from Room,
 * with a one-time Firestore sync. Most settings come from the GC SharedPreferences file. Static
 * fields keep state between calls: the loaded interstitials, the current toast, the Firestore
 * instance and the per-process sync flags. Many helpers cast the Context to Activity, so they need
 * an Activity context.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.z.t;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.a20;
import com.google.android.gms.internal.ads.bo;
import com.google.android.gms.internal.ads.e50;
import com.google.android.gms.internal.ads.fn;
import com.google.android.gms.internal.ads.in;
import com.google.android.gms.internal.ads.iq;
import com.google.android.gms.internal.ads.jq;
import com.google.android.gms.internal.ads.kn;
import com.google.android.gms.internal.ads.mm;
import com.google.android.gms.internal.ads.xp;
import com.google.android.gms.internal.ads.yp;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import app.memes.templates.TemplateAdapter;
import app.meme.MemeRecord;
import app.sticker.data.CountTask;
import app.sticker.data.StickerRepository;
import app.sticker.data.StickerTemplate;
import app.sticker.data.StickerViewModel;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import com.dorvovik.memeplus.Activity.MainActivity;
import com.dorvovik.memeplus.Database.RoomDB;
import com.dorvovik.memeplus.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppUtils {
    public static String TAG = "CU";
    /**
     * Filled by preloadGoogleNativeAds from its background loader. Drained by StickerListUpdater,
     * which removes ads from the front as it mixes them into template pages.
     */
    public static List<NativeAd> nativeAds = new ArrayList<>();
    /**
     * The last styled toast built by showToast; it is cancelled before a new one is made, so
     * toasts replace each other instead of queuing.
     */
    public static Toast currentToast;
    public static FirebaseFirestore firestore;
    /**
     * One flag for the main screen's templates and one for every other screen's. Each is set when
     * a Firestore sync starts and never cleared here, so each kind syncs at most once per process.
     */
    public static boolean mainStickersSynced, otherStickersSynced;

    /**
     * Finds a saved image's MediaStore id by file name and shares its content URI. On Q and later
     * it matches a RELATIVE_PATH containing Pictures/<app name> and a DISPLAY_NAME containing
     * path; before Q it matches the DATA column against the full file path. If no row matches, uri
     * stays null and shareImage is still called with it.
     */
    public static void shareSavedMeme(Context context, String path, String packageName) {
        Cursor cursor;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            cursor = context.getContentResolver()
                    .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                            MediaStore.Images.Media.RELATIVE_PATH + " like ? AND " +
                                    MediaStore.Images.Media.DISPLAY_NAME + " like ?",
                            new String[]{"%" + Environment.DIRECTORY_PICTURES + "/" + context.getString(R.string.app_name) + "%", "%" + path + "%"}, null);
        } else {
            File directory = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.getString(R.string.app_name));
            File file = new File(directory.getAbsolutePath() + "/" + path);
            cursor = context.getContentResolver()
                    .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                            MediaStore.Images.Media.DATA + "=? ",
                            new String[]{file.getPath()}, null);
        }
        Uri uri = null;
        if (cursor != null && cursor.moveToFirst()) {
            // Only the first matching row is used; its id builds a content URI such as
            // EXTERNAL_CONTENT_URI/42.
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else if (cursor != null) {
            cursor.close();
        }
        shareImage(context, uri, packageName);
    }

    /**
     * Shows a full-screen ad from the provider that getAdProvider returns, then lets the caller
     * continue through listener.onDismissed. Provider 0 uses Google and 1 uses Facebook; any other
     * value calls the listener at once. When no ad is ready, one is loaded behind a non-cancelable
     * progress dialog and shown as soon as it arrives.
     */
    public static void showInterstitialAd(Context context, AdCloseListener listener) {
        Bundle bundle = new Bundle();
        bundle.putString("Activity", context.getClass().getSimpleName());
        if (getAdProvider(context) == 0) {
            // A Google ad cached by an earlier loadGoogleInterstitial call is shown directly, with
            // a new InterstitialCallback that carries the listener.
            if (googleInterstitialAd != null) {
                googleInterstitialAd.setFullScreenContentCallback(new InterstitialCallback(listener, context));
                googleInterstitialAd.show((Activity) context);
            } else {
                // With no cached ad, the load shows a dialog and then shows the ad itself. A load
                // failure still calls the listener.
                loadGoogleInterstitial(context, true, listener);
            }
        } else if (getAdProvider(context) == 1) {
            // The Facebook ad object is created once and reused. Its placement id comes from the
            // fb_interstitial preference, falling back to the interstitial_ad_id string resource.
            if (facebookInterstitialAd == null) {
                facebookInterstitialAd = new InterstitialAd(context,
                        context.getSharedPreferences("GC", Context.MODE_PRIVATE).getString("fb_interstitial", context.getString(R.string.interstitial_ad_id)));
            }
            if (facebookInterstitialAd.isAdLoaded()) {
                facebookInterstitialAd.show();
            } else {
                ProgressDialog progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("Loading...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        logEvent(context, "InterstitialAdDisplayedFB");
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        listener.onDismissed();
                    }

                    // A load error closes the dialog and still runs the listener, so a failed ad
                    // never blocks the caller's action.
                    @Override
                    public void onError(Ad ad, AdError error) {
                        progressDialog.dismiss();
                        listener.onDismissed();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The ad is shown as soon as it loads, and only then is the waiting dialog
                        // removed.
                        facebookInterstitialAd.show();
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        logEvent(context, "InterstitialAdClickedFB");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        logEvent(context, "InterstitialAdImpressionLoggedFB");
                    }
                };
                facebookInterstitialAd.loadAd(facebookInterstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
            }
        } else {
            listener.onDismissed();
        }
    }

    /**
     * Google interstitial kept by loadGoogleInterstitial's onAdLoaded; showInterstitialAd shows it
     * directly when it is set.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd googleInterstitialAd;
    /**
     * Facebook interstitial, created lazily in showInterstitialAd and reused across calls.
     */
    public static InterstitialAd facebookInterstitialAd;

    /**
     * Formats the current instant as UTC wall-clock text, then parses that text in the default
     * time zone, which shifts the result by the device's UTC offset. Example: at 12:00 UTC on a
     * UTC+2 device, the text 12:00:00 is read as 12:00 local, two hours before currentTimeMillis.
     * The pattern stops at seconds, so milliseconds are dropped. On a parse error the unshifted
     * current time is returned.
     */
    public static long getUtcTimeMillis() {
        long timeMillis = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss");
        Date temp = null;
        try {
            temp = sdf1.parse(sdf.format(new Date(timeMillis)));
            Log.e(TAG, "getUTCTime: Global: UTC" + temp);
            timeMillis = temp.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timeMillis;
    }

    /**
     * Posts StickerListUpdater through runOnUiThread, so the view changes run on the UI thread
     * whichever thread delivers the page.
     */
    public static void postStickerList(Context context, RecyclerView recyclerView, View emptyView, TemplateAdapter mAdapter, List stickerTemplates) {
        ((Activity) context).runOnUiThread(new StickerListUpdater(emptyView, stickerTemplates, recyclerView, mAdapter));
    }

    /**
     * Called when the ad flow ends: after the ad is dismissed, or when it cannot load or is turned
     * off. The caller resumes its own action here.
     */
    public interface AdCloseListener {
        void onDismissed();
    }

    /**
     * Preloads a Google interstitial with no dialog and a no-op listener, so a later
     * showInterstitialAd can show it at once.
     */
    public static void loadGoogleInterstitial(Context context) {
        loadGoogleInterstitial(context, false, () -> { });
    }

    /**
     * Loads a Google interstitial for the google_interstitial preference id, which is empty when
     * the preference is missing. The dialog is shown only when showOnLoad is true, but dismiss is
     * called in either case. On success the ad is cached in googleInterstitialAd. On failure the
     * listener runs and the error text is logged as a Firebase event.
     */
    public static void loadGoogleInterstitial(Context context, boolean showOnLoad, AdCloseListener listener) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        if (showOnLoad) {
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(adRequestBuilder);
        com.google.android.gms.ads.interstitial.InterstitialAd.load(context, context.getSharedPreferences("GC", Context.MODE_PRIVATE).getString("google_interstitial", ""), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                listener.onDismissed();
                progressDialog.dismiss();

                Bundle bundle = new Bundle();
                bundle.putString("Reason", adError.toString());

                logFirebaseEvent(context, "InterstitialAdFailedToLoadGoogle", bundle);
            }

            @Override
            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                progressDialog.dismiss();
                googleInterstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new InterstitialCallback(listener, context));
                // Only shown here when the caller waits for it; a preload only keeps it for later.
                if (showOnLoad) googleInterstitialAd.show((Activity) context);
            }
        });
    }

    /**
     * Sets up a two-column grid with a fresh TemplateAdapter, then fills it from the local sticker
     * store. The first call per process for this screen kind fetches the whole StickerTemplate
     * collection from Firestore into Room. That fetch happens when the stored mystversion is
     * behind stversion, or when the store holds no templates of this kind. Otherwise page 0 is
     * read directly. Later pages are loaded by EndlessScrollListener as the user scrolls.
     */
    public static void loadStickerTemplates(Context context, RecyclerView recyclerView, View emptyView, int category, int type, String likeKeyword, Dialog resultsDialog) {
        if (recyclerView == null) {
            return;
        }
        StickerViewModel stickerViewModel = StickerViewModel.getInstance(context);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Stays hidden until StickerListUpdater receives a non-empty first page with an empty view
        // to toggle against.
        recyclerView.setVisibility(View.GONE);
        TemplateAdapter mAdapter = new TemplateAdapter(context, recyclerView, type, resultsDialog, likeKeyword);
        recyclerView.setAdapter(mAdapter);

        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void loadMore(int page) {
                // Later pages pass null as emptyView, so scrolling never switches the grid to its
                // empty state.
                stickerViewModel.loadPage(category, type, likeKeyword, page, stickers -> postStickerList(context, recyclerView, null, mAdapter, stickers));
            }
        });

        SharedPreferences sharedPreferences = context.getSharedPreferences("GC", Context.MODE_PRIVATE);
        // MainActivity counts kind 0 and uses mainStickersSynced; any other screen counts kind 1
        // and uses otherStickersSynced.
        boolean mainStickers = context instanceof MainActivity;

        int count;
        try {
            // get() blocks the calling thread until the count is ready. A failure counts as an
            // empty store, which makes a sync due.
            count = (Integer) new CountTask(stickerViewModel.repository, mainStickers ? 0 : 1).execute().get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            count = 0;
        }
        Log.e(TAG, "loadStickerTemplates: templatecount: " + count);
        // Example: mystversion 3 with stversion 5 syncs, and equal versions with a count of 0 also
        // sync. Once this kind's flag is set, no further sync runs in this process.
        if ((mainStickers ? !mainStickersSynced : !otherStickersSynced) && (sharedPreferences.getLong("mystversion", 0) < sharedPreferences.getLong("stversion", 0) || count == 0)) {
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle("Backup in progress");
            progressDialog.setMessage("Loading... (It'll take longer than expected while running for the first time)");
            progressDialog.setCancelable(false);
            progressDialog.show();

            FirebaseFirestore db = AppUtils.getFirestore();
            // The flag is set before the fetch starts, so another call while the fetch runs takes
            // the else branch and reads Room instead of fetching again.
            if (mainStickers) {
                mainStickersSynced = true;
            } else {
                otherStickersSynced = true;
            }
            Task<QuerySnapshot> task = db.collection("StickerTemplate").get();
            // Both listeners run on the main thread, where the dialog and the toast must be
            // handled.
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener() {
                @Override
                public void onSuccess(Object o) {
                    QuerySnapshot querySnapshot = (QuerySnapshot) o;
                    // i advances for every document, so each slot keeps its document's position.
                    // Documents that fail to convert or convert to null leave a null slot, which
                    // the insert below leaves out.
                    StickerTemplate[] nonStickerTemplates = new StickerTemplate[querySnapshot.size()];

                    int i = 0;
                    for (DocumentSnapshot doc : querySnapshot.getDocuments()) {
                        try {
                            // Each document is read as a MemeRecord and its fields are copied into
                            // a Room entity.
                            MemeRecord meme = doc.toObject(MemeRecord.class);
                            if (meme != null) {
                                StickerTemplate template = new StickerTemplate();
                                template.id = meme.getId();
                                template.keywords = meme.getKeywords();
                                template.type = meme.getType();
                                template.url = meme.getUrl();
                                template.usage = meme.getUsage();
                                template.time = meme.getTime();

                                nonStickerTemplates[i] = template;
                            }
                        } catch (Exception ignored) {
                        }
                        i++;
                    }

                    StickerRepository repository = stickerViewModel.repository;
                    // The dialog closes when the download ends, before the rows are written on the
                    // executor.
                    progressDialog.dismiss();

                    // Page 0 is read once the rows are written.
                    RoomDB.databaseWriteExecutor.execute(() -> {
                        // The insert runs on the database write executor, off the main thread that
                        // delivers this callback.
                        repository.insert(java.util.Arrays.stream(nonStickerTemplates).filter(java.util.Objects::nonNull).toArray(StickerTemplate[]::new));
                        // The version is stored once the rows are written, so a failed fetch or
                        // insert syncs again at a later launch.
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putLong("mystversion", sharedPreferences.getLong("stversion", 0));
                        editor.apply();
                        StickerViewModel.getInstance(context).loadPage(category, type, likeKeyword, 0,
                                stickers -> postStickerList(context, recyclerView, emptyView, mAdapter, stickers));
                    });
                }
            });
            task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // No page is loaded after a failure, and this kind's sync flag stays set.
                    showToast(context, "Failed to load stickers!\nPlease try again later", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            });
        } else {
            StickerViewModel.getInstance(context).loadPage(category, type, likeKeyword, 0,
                    stickers -> postStickerList(context, recyclerView, emptyView, mAdapter, stickers));
        }
    }

    /**
     * Adds the calling Activity's full class name under Activity to the caller's own bundle, then
     * passes the event to FirebaseAnalytics. The context must be an Activity.
     */
    public static void logFirebaseEvent(Context context, String name, Bundle bundle) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        bundle.putString("Activity", ((Activity) context).getClass().getName());
        firebaseAnalytics.a.e(null, name, bundle, false, true, null);
    }

    /**
     * Shows an interstitial first and builds the share intent only when the ad flow ends. A blank
     * packageName opens a chooser. Otherwise the named app receives the intent directly, and if
     * that app is not installed, its store page opens instead.
     */
    public static void shareImage(Context context, Uri uri, String packageName) {
        AppUtils.showInterstitialAd(context, () -> {
            Bundle bundle = new Bundle();
            bundle.putString("PackageName", packageName);
            logFirebaseEvent(context, "MemeShared", bundle);

            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            // Lets the receiving app read the content URI without holding its own storage
            // permission.
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sendIntent.setType("image/*");
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
            if (AppUtils.isBlank(packageName)) {
                context.startActivity(Intent.createChooser(sendIntent, "Share File"));
            } else {
                try {
                    // Throws NameNotFoundException when the package is absent, which selects the
                    // store page.
                    context.getPackageManager().getApplicationInfo(packageName, 0);
                    sendIntent.setPackage(packageName);
                    context.startActivity(sendIntent);
                } catch (PackageManager.NameNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });
    }

    public static void setLightStatusBar(Context context, Window window) {
        // Dark status bar icons on a white bar. setSystemUiVisibility replaces any other system UI
        // flags already set on the decor view.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.setStatusBarColor(ContextCompat.getColor(context, R.color.white));
    }

    /**
     * Asks for the keyboard on the focused view. Returns false when there is no input service or
     * no focused view, or when the context is not an Activity; in that last case the cast throws
     * and the exception is caught.
     */
    public static boolean showKeyboard(Context context) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager == null) return false;
            View view = ((Activity) context).getCurrentFocus();
            if (view == null) {
                return false;
            }
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "showKeyboard: " + e.getMessage());
            return false;
        }
    }

    /**
     * toggleSoftInput flips the current state, so the isKeyboardShowing check on R.id.main_layout
     * keeps this call from hiding a keyboard that is already up. A missing view or a non-Activity
     * context is logged and ignored.
     */
    public static void showKeyboardForcefully(Context context) {
        try {
            if (!isKeyboardShowing(((Activity) context).findViewById(R.id.main_layout))) {
                Log.e(TAG, "showKeyboardForceFully: keyboard showed");
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else {
                Log.e(TAG, "showKeyboardForceFully: keyboard already showing");
            }
        } catch (Exception e) {
            Log.e(TAG, "showKeyboardForceFully: " + e.getMessage());
        }
    }

    /**
     * Cancels the previous toast, then tints the new toast's background and makes its text white.
     * The caller must still call show. If styling throws, for example when getView returns null, a
     * plain toast is returned and currentToast is left unchanged.
     */
    public static Toast showToast(Context context, String text, int duration) {
        try {
            if (currentToast != null) {
                currentToast.cancel();
            }
            Toast toast = Toast.makeText(context, text, duration);
            View view = toast.getView();
            view.getBackground().setColorFilter(context.getResources().getColor(R.color.transparent_primary), PorterDuff.Mode.SRC_IN);
            TextView text1 = view.findViewById(android.R.id.message);
            text1.setTextColor(context.getResources().getColor(R.color.white));
            currentToast = toast;
            return toast;
        } catch (Exception e) {
            return Toast.makeText(context, text, duration);
        }
    }

    /**
     * Writes a full-quality PNG into the app cache, named after getUtcTimeMillis (for example
     * 1700000000000.png), and returns a file URI, or null on a write error. Two saves within the
     * same second get the same name, and the later one overwrites the earlier.
     */
    public static Uri saveBitmapToCache(Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), getUtcTimeMillis() + ".png");
        try (FileOutputStream fout = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
            return Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns a BitmapDrawable's own bitmap without copying it. Any other drawable is drawn onto a
     * new ARGB bitmap of its intrinsic size, and one with no intrinsic size, such as a plain
     * color, gets a 1x1 bitmap.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // setBounds changes the drawable's own bounds to the bitmap size, and they stay that way
        // after this call.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Decodes a drawable from any URI the content resolver can open; the stream is closed once
     * decoding ends. Returns null on an I/O error.
     */
    public static Drawable loadDrawableFromUri(Context context, Uri path) {
        Drawable d;
        try (InputStream ims = context.getContentResolver().openInputStream(path)) {
            d = Drawable.createFromStream(ims, path.toString());
        } catch (IOException e) {
            return null;
        }

        return d;
    }

    /**
     * 0 selects Google ads and 1 selects Facebook; any other value turns interstitials off in
     * showInterstitialAd. A missing preference means 0.
     */
    public static long getAdProvider(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("GC", Context.MODE_PRIVATE);
        return sharedPreferences.getLong("adprovider", 0);
    }

    public static AdSize getAdSize(Context context) {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width from pixels to dp for the adaptive banner: 1080 px at density
        // 2.625 gives 411 dp after truncation.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    public static String getFileExtension(Context context, Uri uri) {
        String extension;

        // Content URIs take the extension from the resolver's MIME type, so image/png gives png.
        // Other URIs with a path take it from the path's suffix. The result can be null when the
        // MIME type is unknown.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            final MimeTypeMap mime = MimeTypeMap.getSingleton();
            extension = mime.getExtensionFromMimeType(context.getContentResolver().getType(uri));
        } else if (uri.getPath() != null) {
            extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
        } else {
            extension = "";
        }

        return extension;
    }

    public static String getFacebookNativeAdId(Context context) {
        // Falls back to the banner_ad_id string resource when no fb_native preference is stored.
        return context.getSharedPreferences("GC", Context.MODE_PRIVATE).getString("fb_native", context.getString(R.string.banner_ad_id));
    }

    /**
     * Creates the Firestore instance on first use and caches it in the static field for later
     * calls.
     */
    public static FirebaseFirestore getFirestore() {
        try {
            if (firestore == null)
                firestore = FirebaseFirestore.getInstance();
        } catch (Exception e) {
            firestore = FirebaseFirestore.getInstance();
        }
        return firestore;
    }

    public static String getGoogleBannerAdId(Context context) {
        // Empty string when no google_banner preference is stored.
        return context.getSharedPreferences("GC", Context.MODE_PRIVATE).getString("google_banner", "");
    }

    /**
     * Mode 0 returns a readable size and mode 1 the display name; any other mode, or no matching
     * row, returns an empty string. Sizes use integer division and keep the largest unit that is
     * at least 1. Example: 5,300,000 bytes gives 5175 KB and then 5 MB, so the result is 5 MB,
     * while 800 bytes stays 800 bytes.
     */
    public static String getFileInfo(Context context, Uri uri, int mode) {
        Cursor returnCursor =
                context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE, OpenableColumns.DISPLAY_NAME}, null, null, null);
        long size = -1;
        if (returnCursor != null && returnCursor.moveToFirst()) {
            switch (mode) {
                case 0: /*SIZE*/
                    int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                    size = returnCursor.getLong(sizeIndex);
                    String sizeS = size + " bytes";
                    long test = size / 1024;
                    if (test > 0) {
                        sizeS = test + " KB";
                    }

                    test = size / (1024 * 1024);
                    if (test > 0) {
                        sizeS = test + " MB";
                    }

                    returnCursor.close();
                    return sizeS;
                case 1: /*NAME*/
                    int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    String name = returnCursor.getString(nameIndex);
                    returnCursor.close();
                    return name;
                default:
                    returnCursor.close();
                    return "";
            }
        }
        if (returnCursor != null) returnCursor.close();

        return "";
    }

    /**
     * Hides the keyboard using the focused view's window token. Returns false when there is no
     * input service or focused view, or when the context is not an Activity.
     */
    public static boolean hideKeyboard(Context context) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager == null) return false;
            View view = ((Activity) context).getCurrentFocus();
            if (view == null) {
                return false;
            }
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "hideKeyboard: " + e.getMessage());
            return false;
        }
    }

    public static void hideKeyboardForcefully(Context context) {
        try {
            // The toggle runs only while isKeyboardShowing reports the keyboard up, so this call
            // cannot open it.
            if (isKeyboardShowing((((Activity) context).findViewById(R.id.main_layout)))) {
                Log.e(TAG, "hideKeyboardForceFully: keyboard hide");
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
            } else {
                Log.e(TAG, "hideKeyboardForceFully: keyboard already hidden");
            }
        } catch (Exception e) {
            Log.e(TAG, "hideKeyboardForceFully: " + e.getMessage());
        }
    }

    /**
     * Returns true only when start and end are the same point on both axes. Any movement counts as
     * a drag: (10,10) to (10,10.5) gives a differenceY of 0.5 and returns false.
     */
    public static boolean isAClick(float startX, float endX, float startY, float endY) {
        float differenceX = Math.abs(startX - endX);
        float differenceY = Math.abs(startY - endY);
        Log.e(TAG, "isAClick: " + differenceX + " " + differenceY);
        return !(differenceX > 0) && !(differenceY > 0);
    }

    public static boolean isKeyboardShowing(View view) {
        Rect r = new Rect();

        view.getWindowVisibleDisplayFrame(r);
        // Example: with a 2000 px root view and a visible frame ending at 1200, heightDiff is 800,
        // above the 300 px threshold, so the keyboard counts as showing.
        int heightDiff = view.getRootView().getHeight() - r.bottom;
        // Threshold of 15% height of the screen
        return heightDiff > (view.getRootView().getHeight() * 0.15);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when there is an active network and it reports connected.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    public static boolean isBlank(String str) {
        // Null, empty and whitespace-only strings all count as blank.
        return str == null || str.equals("") || str.trim().equals("");
    }

    // Preloads Google native ads in the background to be mixed into the template list
    public static void preloadGoogleNativeAds(Context context) {
        // Runs only with provider 0, and only while 20 or fewer ads are waiting. Each call starts
        // its own single-thread executor.
        if (getAdProvider(context) == 0 && nativeAds.size() <= 20) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // The ad unit comes from the google_native preference, empty when it is
                    // missing.
                    String adUnitId = context.getSharedPreferences("GC", Context.MODE_PRIVATE).getString("google_native", "");
                    t.l(context, "context cannot be null");
                    in clientApi = kn.f.b;
                    a20 adapterCreator = new a20();
                    bo loaderDelegate = (bo) new fn(clientApi, context, adUnitId, adapterCreator).d(context, false);
                    NativeAd.OnNativeAdLoadedListener loadedListener = new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            // Each delivered ad is appended to the shared list for
                            // StickerListUpdater to take.
                            AppUtils.nativeAds.add(nativeAd);
                        }
                    };
                    try {
                        loaderDelegate.w3(new e50(loadedListener));
                    } catch (RemoteException e) {
                        c.f.b.c.c.r.f_2.l4("Failed to add google native ad listener", e);
                    }
                    AdLoader adLoader;
                    try {
                        adLoader = new AdLoader(context, loaderDelegate.b(), mm.a);
                    } catch (RemoteException e) {
                        c.f.b.c.c.r.f_2.R3("Failed to build AdLoader.", e);
                        jq fallbackDelegate = new jq();
                        adLoader = new AdLoader(context, new iq(fallbackDelegate), mm.a);
                    }
                    xp requestBuilder = new xp();
                    requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                    yp request = new yp(requestBuilder);
                    try {
                        adLoader.c_4.G4(adLoader.a.a(adLoader.b_4, request), 10);
                    } catch (RemoteException e) {
                        c.f.b.c.c.r.f_2.R3("Failed to load ads.", e);
                    }
                }
            });
            // The thread ends once the load has run.
            executor.shutdown();
        }
    }

    /**
     * Logs an event whose only parameter is the Activity name added by logFirebaseEvent.
     */
    public static void logEvent(Context context, String name) {
        logFirebaseEvent(context, name, new Bundle());
    }

    /**
     * Registers a callback that, when a network is lost, shows a toast and closes every activity
     * in the task through finishAffinity. From N on it tracks the default network; before N it
     * tracks any network with internet capability.
     */
    public static void monitorNetworkConnection(Context context) {
        ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onLost(Network network) {
                // Called on the system's network thread; a toast needs the UI thread.
                ((Activity) context).runOnUiThread(() -> {
                    AppUtils.showToast(context, "No internet connection", Toast.LENGTH_LONG).show();
                    ((Activity) context).finishAffinity();
                });
            }

            @Override
            public void onAvailable(Network network) {
            }
        };

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        } else {
            NetworkRequest.Builder builder = new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            connectivityManager.registerNetworkCallback(builder.build(), networkCallback);
        }
    }

    /**
     * Deletes the file at the URI's path, then the MediaStore row. Returns true only if the
     * resolver removed at least one row. Errors in either step are logged, not thrown.
     */
    public static boolean deleteFromGallery(Context context, Uri uri) {
        if (context == null) return false;
        if (c.f.b.d.h0.i_2.e1(context)) return false;
        try {
            new File(uri.getPath()).delete();
        } catch (Exception e) {
            Log.e(TAG, "removeFromGallery: " + e.getMessage());
        }
        try {
            return context.getContentResolver().delete(uri, null, null) != 0;
        } catch (Exception e) {
            Log.e(TAG, "removeFromGallery: " + e.getMessage());
        }
        return false;
    }

    /**
     * Inserts a MediaStore image row named filename under Pictures/<app name> and writes the
     * bitmap into it as a full-quality PNG. On Q and later the folder is set through
     * RELATIVE_PATH. Before Q the folder is created if needed and the full file path goes into
     * DATA. If the insert, opening the stream or compressing fails, the new row is deleted and
     * null is returned.
     */
    public static Uri saveBitmapToGallery(Context context, Bitmap bitmap, String filename) {
        String relativePath = Environment.DIRECTORY_PICTURES + "/" + context.getString(R.string.app_name);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        File directory = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.getString(R.string.app_name));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
        } else if (directory.exists() || directory.mkdir()) {
            File file = new File(directory.getAbsolutePath() + "/" + filename);
            String data = file.getPath();
            values.put(MediaStore.MediaColumns.DATA, data);
        }
        ContentResolver cr = context.getContentResolver();
        File currentFile = new File(directory.getAbsolutePath() + "/" + filename);
        // Removes a file already at the target path before the new row is inserted.
        if (currentFile.exists()) {
            currentFile.delete();
        }
        OutputStream stream = null;
        Uri uri = null;
        try {
            uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return null;
            }
            stream = cr.openOutputStream(uri);
            if (stream == null) {
                cr.delete(uri, null, null);
                return null;
            }
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                cr.delete(uri, null, null);
                return null;
            }
        } catch (IOException e) {
            cr.delete(uri, null, null);
            return null;
        } finally {
            try {
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return uri;
    }
}
