/*
 * Feeds a RecyclerView with template thumbnails mixed with preloaded native ads. loadTemplates
 * splices ads from the shared AppUtils.nativeAds pool into each incoming batch and hands the
 * combined list to AddTemplatesRunnable. That runnable appends the list on the UI thread and
 * notifies the inserted range. Ad rows are filled only when scrolling is idle, through a
 * per-holder scroll listener that onViewRecycled detaches. A tap on a template either opens the
 * editor at once (page type 3) or starts a shared 300 ms window: a second tap in that window marks
 * the template as favourite, and a lone tap selects it when the window closes.
 */
package app.memes.templates;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.sticker.data.StickerRepository;
import app.sticker.data.StickerTemplate;
import app.sticker.data.StickerViewModel;
import app.ui.AppUtils;
import app.ui.UsageUpdater;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestFutureTarget;
import com.bumptech.glide.util.Executors;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.c50;
import com.google.android.gms.internal.ads.d50;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.dorvovik.memeplus.Activity.EditActivity;
import com.dorvovik.memeplus.Activity.MainActivity;
import com.dorvovik.memeplus.Database.RoomDB;
import com.dorvovik.memeplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of templates with ads mixed in. items holds StickerTemplate objects and NativeAd
 * objects side by side; view type 1 marks the latter and 0 a template.
 */
public class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final LayoutInflater inflater;
    public final RecyclerView recyclerView;
    /**
     * Sets the click behaviour and the logged page label: 3 opens a template on one tap, 1 to 4
     * map to named pages, and other values are logged as their number only from an EditActivity.
     */
    public final int pageType;
    /**
     * Optional; it is dismissed once a template has been opened or selected.
     */
    public final Dialog dialog;
    /**
     * When not blank, it replaces pageType as the page label in logged events.
     */
    public final String searchQuery;
    /**
     * Holds StickerTemplate and NativeAd entries in display order and is appended to through
     * AddTemplatesRunnable.
     */
    public final List<Object> items;
    /**
     * Read once from the "deltaAd" preference, with a default of 5; the loop in loadTemplates
     * relies on it being positive to advance.
     */
    public final int adInterval;
    /**
     * Shared by every template row: the first tap sets it, and a second tap or the delayed
     * selection clears it.
     */
    public boolean clickLocked;

    public TemplateAdapter(Context context, RecyclerView recyclerView, int pageType, Dialog dialog, String searchQuery) {
        super();
        this.items = new ArrayList<>();
        this.clickLocked = false;
        this.context = context;
        this.recyclerView = recyclerView;
        this.pageType = pageType;
        this.dialog = dialog;
        this.searchQuery = searchQuery;
        this.inflater = LayoutInflater.from(context);
        SharedPreferences preferences = context.getSharedPreferences("Constant", Context.MODE_PRIVATE);
        this.adInterval = preferences.getInt("deltaAd", 5);
        // Ads are preloaded when the adapter is built and again each time scrolling stops, so the
        // pool can supply later loadTemplates calls.
        AppUtils.preloadGoogleNativeAds(context);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AppUtils.preloadGoogleNativeAds(context);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        return (item instanceof NativeAd) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AdViewHolder) {
            // the ad is filled in once scrolling has stopped, or at once when the list is idle
            RecyclerView.OnScrollListener fillAd = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // The listener removes itself on its first idle callback, so each bind
                        // fills its ad once.
                        TemplateAdapter.this.recyclerView.removeOnScrollListener(this);
                        AdViewHolder adHolder = (AdViewHolder) holder;
                        // The item at the bound position must still be a NativeAd when the fill
                        // runs.
                        NativeAd unifiedNativeAd = (NativeAd) items.get(position);
                        adHolder.adView.setVisibility(View.VISIBLE);
                        adHolder.progressBar.setVisibility(View.GONE);
                        String store = unifiedNativeAd.getStore();
                        String advertiser = unifiedNativeAd.getAdvertiser();
                        String headline = null;
                        String cta = null;
                        // If either call throws RemoteException, the headline or call-to-action
                        // stays null and its text view is left empty.
                        try {
                            headline = ((d50) unifiedNativeAd).a.b();
                        } catch (RemoteException e) {
                            c.f.b.c.c.r.f_2.R3("", e);
                        }
                        try {
                            cta = ((d50) unifiedNativeAd).a.j();
                        } catch (RemoteException e) {
                            c.f.b.c.c.r.f_2.R3("", e);
                        }
                        Double starRating = unifiedNativeAd.getStarRating();
                        c50 icon = ((d50) unifiedNativeAd).c_4;
                        adHolder.adView.setCallToActionView(adHolder.callToAction);
                        adHolder.adView.setHeadlineView(adHolder.headline);
                        adHolder.adView.setIconView(adHolder.adIcon);

                        String secondaryText = "";
                        adHolder.secondaryText.setVisibility(View.VISIBLE);
                        // Advertiser wins when both values are present, and store is used only
                        // when advertiser is empty. With neither, the line is shown blank and no
                        // asset view is registered for it.
                        if (!TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser)) {
                            adHolder.adView.setStoreView(adHolder.secondaryText);
                            secondaryText = store;
                        } else if (!TextUtils.isEmpty(advertiser)) {
                            adHolder.adView.setAdvertiserView(adHolder.secondaryText);
                            secondaryText = advertiser;
                        }
                        adHolder.headline.setText(headline);
                        adHolder.callToAction.setText(cta);
                        // A positive star rating replaces the secondary line with the rating bar,
                        // so store or advertiser text is hidden even when present.
                        if (starRating != null && starRating > 0) {
                            adHolder.secondaryText.setVisibility(View.GONE);
                            adHolder.ratingBar.setVisibility(View.VISIBLE);
                            adHolder.ratingBar.setRating(starRating.floatValue());
                            adHolder.adView.setStarRatingView(adHolder.ratingBar);
                        } else {
                            adHolder.secondaryText.setText(secondaryText);
                            adHolder.secondaryText.setVisibility(View.VISIBLE);
                            adHolder.ratingBar.setVisibility(View.GONE);
                        }
                        // The icon view is hidden when the ad has no icon, so an icon from a
                        // previous ad does not remain visible.
                        if (icon != null) {
                            adHolder.adIcon.setVisibility(View.VISIBLE);
                            adHolder.adIcon.setImageDrawable(icon.b);
                        } else {
                            adHolder.adIcon.setVisibility(View.GONE);
                        }
                        // The ad is attached last, after the headline, call-to-action, icon and
                        // optional views have been assigned to the ad view.
                        adHolder.adView.setNativeAd(unifiedNativeAd);
                    }
                }
            };
            // Kept on the holder so onViewRecycled can detach a fill that has not run yet.
            recyclerView.addOnScrollListener(fillAd);
            ((AdViewHolder) holder).fillAd = fillAd;
            // When the list is already idle, no state change will arrive, so the fill runs
            // directly and removes itself as it does.
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                fillAd.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
            }
        } else if (holder instanceof TemplateViewHolder) {
            final TemplateViewHolder viewHolder = (TemplateViewHolder) holder;
            final StickerTemplate template = (StickerTemplate) items.get(position);
            // A null entry returns before any listener is set, leaving the reused holder's earlier
            // bindings in place.
            if (template == null) return;

            Glide.with(context).load(template.url)
                    .placeholder(R.mipmap.placeholder)
                    .into(viewHolder.thumbnail);
            final StickerViewModel stickerViewModel =
                    StickerViewModel.getInstance(context);
            // The unfavourite write is queued on the database executor, while the heart is hidden
            // at once without waiting for the write.
            viewHolder.favouriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Animation animation =
                            AnimationUtils.loadAnimation(context, R.anim.zoom_out_12_10);
                    animation.setDuration(300);
                    viewHolder.favouriteButton.startAnimation(animation);
                    StickerRepository repository = stickerViewModel.repository;
                    RoomDB.databaseWriteExecutor.execute(() -> repository.unmarkFavorite(template));
                    viewHolder.favouriteButton.setVisibility(View.GONE);
                }
            });
            // Visibility is set on every bind because holders are reused across templates.
            viewHolder.favouriteButton.setVisibility(template.favorite ? View.VISIBLE : View.GONE);
            viewHolder.itemContainer.setOnClickListener(new TemplateClickListener(
                    this, template, stickerViewModel, viewHolder));
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof AdViewHolder) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            // A fill still waiting for its idle state belongs to the old ad.
            recyclerView.removeOnScrollListener(adHolder.fillAd);
            // Resets the row to its loading look, so the next bind shows the spinner until its own
            // fill runs.
            adHolder.adView.setVisibility(View.INVISIBLE);
            adHolder.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 comes from getItemViewType for NativeAd entries; every other value builds a
        // template row.
        if (viewType == 1) {
            return new AdViewHolder(inflater.inflate(
                    R.layout.layout_square_ad_google,
                    parent,
                    false));
        }
        return new TemplateViewHolder(inflater.inflate(
                R.layout.item_template,
                parent,
                false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Example with adInterval 5 and 12 templates: an ad goes in at index 5 (the list grows to 13),
     * another at index 10 (14), and the loop stops at 15. The result is 5 templates, ad, 4
     * templates, ad, 3 templates. Positions count within this batch, and a slot gets no ad once
     * the pool is empty.
     */
    public void loadTemplates(List<StickerTemplate> templates) {
        ArrayList<Object> objects = new ArrayList<>(templates);
        // Read before the runnable appends, so it is the first position the batch occupies.
        int startPosition = items.size();
        for (int i = adInterval; i < objects.size(); i += adInterval) {
            if (!AppUtils.nativeAds.isEmpty()) {
                objects.add(i, AppUtils.nativeAds.remove(0));
            }
        }
        // The append and its notify run together on the UI thread; the context must be an
        // Activity.
        Activity activity = (Activity) context;
        activity.runOnUiThread(new AddTemplatesRunnable(this,objects,startPosition));
    }

    /**
     * Uses the adapter-wide clickLocked flag to tell a single tap on a template row from a double
     * tap.
     */
    private class TemplateClickListener implements View.OnClickListener {
        private final StickerTemplate template;
        private final StickerViewModel viewModel;
        private final TemplateViewHolder holder;
        private final TemplateAdapter adapter;

        TemplateClickListener(TemplateAdapter adapter, StickerTemplate template, StickerViewModel viewModel, TemplateViewHolder holder) {
            this.adapter = adapter;
            this.template = template;
            this.viewModel = viewModel;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // Page type 3 skips the tap window. It opens the editor with the template URL, closes
            // the dialog and records one more use, both locally and in the Firestore
            // StickerTemplate documents matched by URL.
            if (adapter.pageType == 3) {
                Intent intent= new Intent(adapter.context, EditActivity.class);
                intent.putExtra("image", template.url);
                adapter.context.startActivity(intent);
                if (adapter.dialog != null)
                    adapter.dialog.dismiss();
                // usage is incremented in memory before the write is queued, so the queued update
                // carries the new count.
                ++template.usage;
                StickerRepository repository = StickerViewModel.getInstance(adapter.context).repository;
                RoomDB.databaseWriteExecutor.execute(() -> repository.update(template));
                FirebaseFirestore.getInstance().collection("StickerTemplate").whereEqualTo("url", template.url).get().addOnSuccessListener(new UsageUpdater());
                return;
            }
            // a second tap within the delay marks the template as favourite instead of opening it
            if (!adapter.clickLocked) {
                // First tap: lock and defer the decision by 300 ms; if no second tap clears the
                // lock by then, DelayedSelectAction selects the template.
                adapter.clickLocked = true;
                new Handler().postDelayed(new DelayedSelectAction(this), 300);
                return;
            }
            // Second tap within the window: mark the template as favourite, show the heart and
            // release the lock, so the pending action does nothing. Because the lock is shared,
            // the two taps may land on different rows; the second row then becomes the favourite
            // and neither row is opened.
            StickerRepository repository = viewModel.repository;
            RoomDB.databaseWriteExecutor.execute(() -> repository.markFavorite(template));
            Animation animation = AnimationUtils.loadAnimation(adapter.context, R.anim.zoom_in_12_10);
            animation.setDuration(300);
            holder.favouriteButton.startAnimation(animation);
            holder.favouriteButton.setVisibility(View.VISIBLE);
            adapter.clickLocked = false;
        }

        private class DelayedSelectAction implements Runnable {
            private final TemplateClickListener listener;

            DelayedSelectAction(TemplateClickListener listener) {
                this.listener = listener;
            }

            @Override
            public void run() {
                // A cleared lock means a second tap already handled this gesture.
                if (listener.adapter.clickLocked) {
                    // Selection depends on the host. From MainActivity it opens the editor, and
                    // from EditActivity it loads the image through Glide. With any other context
                    // it only closes the dialog and releases the lock.
                    if (listener.adapter.context instanceof MainActivity) {
                        Bundle bundle = new Bundle();
                        // A search query takes precedence over the page type; page types outside 1
                        // to 4 add no Page entry in this branch.
                        if (!AppUtils.isBlank(listener.adapter.searchQuery)) {
                            bundle.putString("Search", listener.adapter.searchQuery);
                            bundle.putString("Page", "Search");
                        } else {
                            switch (listener.adapter.pageType) {
                                case 1:
                                    bundle.putString("Page", "MostUsed");
                                    break;
                                case 2:
                                    bundle.putString("Page", "Recent");
                                    break;
                                case 3:
                                    bundle.putString("Page", "Favourite");
                                    break;
                                case 4:
                                    bundle.putString("Page", "Random");
                                    break;
                            }
                        }
                        bundle.putString("TemplateId", listener.template.id);
                        AppUtils.logFirebaseEvent(listener.adapter.context,
                                "TemplateSelected", bundle);

                        Intent intent = new Intent(listener.adapter.context, EditActivity.class);
                        intent.putExtra("image", listener.template.url);
                        listener.adapter.context.startActivity(intent);
                        // This is the same usage bookkeeping as the page-type-3 path: the local
                        // count plus the Firestore documents matched by URL.
                        ++listener.template.usage;
                        StickerRepository repository = StickerViewModel.getInstance(listener.adapter.context).repository;
                        RoomDB.databaseWriteExecutor.execute(() -> repository.update(listener.template));
                        FirebaseFirestore.getInstance().collection("StickerTemplate").whereEqualTo("url", listener.template.url).get().addOnSuccessListener(new UsageUpdater());
                    } else if (listener.adapter.context instanceof EditActivity) {
                        StickerTemplate template = listener.template;
                        Context context = listener.adapter.context;
                        Bundle bundle = new Bundle();
                        if (!AppUtils.isBlank(listener.adapter.searchQuery)) {
                            bundle.putString("Search", listener.adapter.searchQuery);
                            bundle.putString("Page", "Search");
                        } else {
                            switch (listener.adapter.pageType) {
                                case 1:
                                    bundle.putString("Page", "MostUsed");
                                    break;
                                case 2:
                                    bundle.putString("Page", "Recent");
                                    break;
                                case 3:
                                    bundle.putString("Page", "Favourite");
                                    break;
                                case 4:
                                    bundle.putString("Page", "Random");
                                    break;
                                // Unlike the MainActivity branch, an unknown page type is logged
                                // as its number.
                                default:
                                    bundle.putString("Page", String.valueOf(listener.adapter.pageType));
                                    break;
                            }
                        }
                        bundle.putString("id", template.id);
                        bundle.putLong("type", template.type);
                        AppUtils.logFirebaseEvent(context, "StickerOrTemplateSelected", bundle);
                        Activity activity = (Activity) context;
                        // A destroyed activity skips the image load but still closes the dialog
                        // and releases the lock below.
                        if (!activity.isDestroyed()) {
                            RequestBuilder requestBuilder = Glide.with(context).load(template.url)
                                    .placeholder(R.mipmap.placeholder);
                            StickerLoadListener loadListener = new StickerLoadListener(
                                    listener.adapter, context);
                            // The builder's listener list is replaced by a new list that holds
                            // only StickerLoadListener, so that listener alone receives the load
                            // result or failure.
                            requestBuilder.requestListeners = null;
                            ArrayList listeners = new ArrayList<>();
                            requestBuilder.requestListeners = listeners;
                            listeners.add(loadListener);
                            // The request loads into a future target with both sizes set to
                            // Integer.MIN_VALUE. It uses the direct executor, so callbacks run on
                            // the thread that completes the request.
                            RequestFutureTarget futureTarget = new RequestFutureTarget(Integer.MIN_VALUE, Integer.MIN_VALUE);
                            requestBuilder.into(futureTarget, futureTarget, requestBuilder, Executors.DIRECT_EXECUTOR);
                        }
                    }
                    if (listener.adapter.dialog != null) {
                        listener.adapter.dialog.dismiss();
                    }
                    // The lock is released in every host case, so a later tap starts a new window.
                    listener.adapter.clickLocked = false;
                }
            }
        }
    }

    /**
     * Posted by loadTemplates so that the list change and its notification happen together on the
     * UI thread.
     */
    public static class AddTemplatesRunnable implements  Runnable{

        private final TemplateAdapter adapter;
        private final List templates;
        private final int startPosition;

        public AddTemplatesRunnable(TemplateAdapter adapter, List templates, int startPosition){
            this.adapter = adapter;
            this.templates = templates;
            this.startPosition = startPosition;
        }

        @Override
        public void run() {
            adapter.items.addAll(templates);
            // The count includes the spliced ads, which matches the number of objects just added.
            adapter.notifyItemRangeInserted(this.startPosition,templates.size());
        }
    }

    /**
     * Holds the native ad layout's views; the fill listener shows the ad view and hides the
     * spinner.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public final NativeAdView adView;
        public final ProgressBar progressBar;
        public final ImageView adIcon;
        public final TextView headline;
        public final RatingBar ratingBar;
        public final TextView secondaryText;
        public final TextView callToAction;
        /**
         * The fill listener for the current bind, detached on recycle; it is null until the first
         * bind.
         */
        public RecyclerView.OnScrollListener fillAd;

        public AdViewHolder(View view) {
            super(view);
            adView = view.findViewById(R.id.native_ad_view);
            progressBar = view.findViewById(R.id.progress_circular);
            adIcon = view.findViewById(R.id.icon);
            headline = view.findViewById(R.id.primary);
            ratingBar = view.findViewById(R.id.rating_bar);
            secondaryText = view.findViewById(R.id.secondary);
            callToAction = view.findViewById(R.id.cta);
        }
    }

    public class TemplateViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final FrameLayout itemContainer;
        public final ImageView favouriteButton;

        public TemplateViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.ivTemplate);
            this.favouriteButton = view.findViewById(R.id.ivFavourite);
            this.itemContainer = view.findViewById(R.id.flItemTemplate);
        }
    }
}
