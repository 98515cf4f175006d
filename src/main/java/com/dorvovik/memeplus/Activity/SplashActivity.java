/*
 * Shows an animated logo while it reads one remote configuration document, then opens MainActivity
 * once both have finished. The logo animation and the Firestore read each call proceed when done,
 * and proceed acts only on its second call, so whichever ends last starts MainActivity. The read
 * builds a reference to Control/meme_generator and registers a listener through the Firestore
 * client. Success and failure callbacks are attached to the resulting task on the main thread. On
 * success the document's fields are copied into the "GC" and "Constant" shared preferences, with
 * defaults for missing numbers, before proceeding.
 */
package com.dorvovik.memeplus.Activity;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.TaskImpl;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Source;
import com.google.firebase.firestore.core.AsyncEventListener;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.core.ListenerRegistrationImpl;
import com.google.firebase.firestore.core.Query;
import com.google.firebase.firestore.core.QueryListener;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.ResourcePath;
import com.google.firebase.firestore.util.AsyncQueue;
import com.google.firebase.firestore.util.Executors;

import c.f.b.d.h0.i_2;
import com.google.firebase.firestore.d_2;
import com.google.firebase.firestore.core.EventManager.ListenOptions;
import com.google.firebase.firestore.core.y;

import app.ui.AppUtils;

import com.dorvovik.memeplus.R;

import java.util.concurrent.Executor;

public class SplashActivity extends AppCompatActivity
{
    public Context context;
    public ImageView logoView;
    /**
     * Set by the first proceed call and stays true afterward.
     */
    public boolean ready = false;

    /**
     * Two-call gate: the first call only sets ready, and the second launches MainActivity and
     * finishes this activity. Example: the animation ends at 1000 ms and ready becomes true, then
     * the read succeeds at 1500 ms and that second call opens MainActivity. When offline at most
     * the animation calls it, so MainActivity is not started.
     */
    public static void proceed(SplashActivity splashActivity)
    {
        if (!splashActivity.ready)
        {
            splashActivity.ready = true;
        }
        else
        {
            splashActivity.startActivity(new Intent(splashActivity.context, MainActivity.class));
            ((Activity) splashActivity.context).finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features are requested before setContentView, as Android requires; requesting
        // them afterward throws.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        context = this;

        logoView = findViewById(R.id.ivLogo);

        // The logo starts at half size and grows to full size over 1000 ms, and its end callback
        // is one of the two calls proceed waits for.
        logoView.setScaleX(0.5f);
        logoView.setScaleY(0.5f);
        logoView.animate().scaleX(1).scaleY(1).setDuration(1000)
                .setListener(new Animator.AnimatorListener()
                {
                    @Override
                    public void onAnimationStart(Animator animation){}

                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        proceed(SplashActivity.this);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation){}

                    @Override
                    public void onAnimationRepeat(Animator animation){}
                })
                .start();

        // Offline, the activity finishes without starting the read, so the gate never gets its
        // second call.
        if (!AppUtils.isNetworkConnected(context))
        {
            AppUtils.showToast(context, "No Internet: " + getString(R.string.app_name) + " requires Internet connection.", 1).show();
            finish();
        }
        else
        {
            // One-time read of the Control/meme_generator document
            CollectionReference collection = AppUtils.getFirestore().collection("Control");
            i_2.A("meme_generator", "Provided document path must not be null.");
            ResourcePath documentPath = (ResourcePath) collection.a.e.b(ResourcePath.u("meme_generator"));
            FirebaseFirestore firestore = collection.b;
            // Per its message, the check rejects an odd segment count with
            // IllegalArgumentException before any listener exists; Control/meme_generator has two
            // segments and passes.
            if (documentPath.p() % 2 != 0)
            {
                throw new IllegalArgumentException("Invalid document reference. Document references must have an even number of segments, but "
                        + documentPath.f() + " has " + documentPath.p());
            }
            // Pairs the checked key with the same FirebaseFirestore instance the collection came
            // from.
            DocumentReference documentRef = new DocumentReference(new DocumentKey(documentPath), firestore);
            Source source = Source.DEFAULT;
            // resultSource's task is what the callbacks below wait on, and registrationSource
            // later receives the ListenerRegistrationImpl; both go to the event listener.
            TaskCompletionSource resultSource = new TaskCompletionSource<>();
            TaskCompletionSource registrationSource = new TaskCompletionSource<>();
            ListenOptions listenOptions = new ListenOptions();
            listenOptions.a = true;
            listenOptions.b = true;
            listenOptions.c = true;
            Executor executor = Executors.a;
            d_2 eventListener = new d_2(resultSource, registrationSource, source);
            com.google.firebase.firestore.e_2 snapshotListener = new com.google.firebase.firestore.e_2(documentRef, eventListener);
            // Wraps the snapshot listener so its events are delivered through the given executor.
            AsyncEventListener asyncListener = new AsyncEventListener<>(executor, snapshotListener);
            Query query = Query.a(documentRef.a.k);
            FirestoreClient client = documentRef.b.h;
            client.b();
            // The same QueryListener instance is used in the queued listen task and in the
            // registration, tying the document query, options and wrapped listener together.
            QueryListener queryListener = new QueryListener(query, listenOptions, asyncListener);
            AsyncQueue queue = client.c_4;
            y listenTask = new y(client, queryListener);
            // The listen task is handed to the client's AsyncQueue instead of running on this
            // thread, so the result arrives later.
            queue.a(new com.google.firebase.firestore.util.b_2(listenTask));
            ListenerRegistrationImpl registration = new ListenerRegistrationImpl(documentRef.b.h, queryListener, asyncListener);
            i_2.h(null, registration);
            // The registration is published through registrationSource only after it has been
            // built.
            registrationSource.task.setResult(registration);
            TaskImpl task = resultSource.task;

            OnSuccessListener successListener = new OnSuccessListener()
            {
                @Override
                public void onSuccess(Object o)
                {
                    DocumentSnapshot snapshot = (DocumentSnapshot) o;
                    // A missing document writes nothing and still falls through to proceed.
                    if (snapshot.exists())
                    {
                        // GC edits are batched in one editor and applied once, while each Constant
                        // value is written with its own apply.
                        SharedPreferences.Editor gcEditor = getSharedPreferences("GC", Context.MODE_PRIVATE).edit();
                        Long stVersion = snapshot.getLong("stversion");
                        // Absent numeric fields fall back to defaults: stversion 1, adprovider 0,
                        // delta_ad 5. For example, a document with no delta_ad stores deltaAd as
                        // 5.
                        stVersion = (stVersion == null) ? 1L : stVersion;
                        Long adprovider = snapshot.getLong("adprovider");
                        adprovider = (adprovider == null) ? 0L : adprovider;
                        Long deltaad = snapshot.getLong("delta_ad");
                        deltaad = (deltaad == null) ? 5L : deltaad;
                        // intValue keeps only the low 32 bits, so a delta_ad outside int range is
                        // stored changed.
                        context.getSharedPreferences("Constant", MODE_PRIVATE)
                                .edit().putInt("deltaAd", deltaad.intValue()).apply();
                        // A missing string field yields null, and putString with null removes that
                        // key from Constant.
                        String privacyPolicy = snapshot.get("privacy_policy", String.class);
                        context.getSharedPreferences("Constant", MODE_PRIVATE)
                                .edit().putString("privacy_policy", privacyPolicy).apply();
                        String website = snapshot.get("website", String.class);
                        context.getSharedPreferences("Constant", MODE_PRIVATE)
                                .edit().putString("website", website).apply();
                        String contactemail = snapshot.get("contact_email", String.class);
                        context.getSharedPreferences("Constant", MODE_PRIVATE)
                                .edit().putString("contact_email", contactemail).apply();
                        String aboutUs = snapshot.get("about_us", String.class);
                        context.getSharedPreferences("Constant", MODE_PRIVATE)
                                .edit().putString("about_us", aboutUs).apply();

                        // Only adprovider 0 or 1 copies ad unit ids. Any other value copies none
                        // but is still stored below, and ids from the other provider written on
                        // earlier runs remain in GC.
                        if(adprovider == 0L){//GA
                            gcEditor.putString("google_interstitial", snapshot.get("google_interstitial", String.class));
                            gcEditor.putString("google_banner", snapshot.get("google_banner", String.class));
                            gcEditor.putString("google_native", snapshot.get("google_native", String.class));

                        } else if(adprovider == 1L){//FA
                            gcEditor.putString("fb_interstitial", snapshot.get("fb_interstitial", String.class));
                            gcEditor.putString("fb_native", snapshot.get("fb_native", String.class));
                        }

                        gcEditor.putLong("stversion", stVersion);
                        gcEditor.putLong("adprovider", adprovider);
                        gcEditor.apply();

                        //load interstitial ad if Google Ad will be used
                        if(adprovider == 0L)
                            AppUtils.loadGoogleInterstitial(context);
                    }
                    // Reached whether or not the document exists, so an absent document still
                    // counts toward the gate.
                    proceed(SplashActivity.this);
                }
            };
            // MAIN_THREAD runs the callback on the UI thread, where proceed may start the next
            // activity.
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);

            OnFailureListener failureListener = new OnFailureListener()
            {
                @Override
                public void onFailure(Exception e)
                {
                    // A failed read still proceeds, leaving the preferences as earlier runs left
                    // them.
                    proceed(SplashActivity.this);
                }
            };
            task.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureListener);
        }
    }
}
