/*
 * Shows a list of image Uris in a RecyclerView and updates it by working out the difference
 * between the old and new lists itself, not by reloading everything. setItems finds matching runs
 * of equal Uris by a forward and backward search over sub-ranges held on a stack, builds a
 * DiffResult from them, replaces the adapter's list, and then walks the runs from last to first,
 * sending removals, insertions, moves and changes to the adapter's observers through a batching
 * callback. Binding loads each Uri with Glide and gives each item click and long-click listeners
 * that carry the adapter and the Uri. The constructor calls setItems while the list is still
 * empty, so the first diff runs against nothing.
 */
package app.memes.templates;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.BatchingListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DiffUtil.Callback;
import androidx.recyclerview.widget.DiffUtil.DiffResult;
import androidx.recyclerview.widget.DiffUtil.PostponedUpdate;
import androidx.recyclerview.widget.DiffUtil.Range;
import androidx.recyclerview.widget.DiffUtil.Snake;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.dorvovik.memeplus.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public Dialog shareDialog;
    /**
     * The adapter's own list; setItems empties and refills it only after the diff, so the caller's
     * list is never held.
     */
    public final ArrayList<Uri> items = new ArrayList<>();
    public final LayoutInflater inflater;

    /**
     * Runs the whole diff and dispatch on the calling thread; the callback reads this.items as the
     * old list, so nothing may change it until the dispatch ends.
     */
    public void setItems(final ArrayList<Uri> newItems) {
        // Both comparisons use equals on the Uris, so two entries match only when their Uris are
        // equal.
        class ItemDiffCallback extends Callback {

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return GalleryAdapter.this.items.get(oldItemPosition).equals(newItems.get(newItemPosition));
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return GalleryAdapter.this.items.get(oldItemPosition).equals(newItems.get(newItemPosition));
            }

            @Override
            public int getOldListSize() {
                return GalleryAdapter.this.items.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }
        }
        ItemDiffCallback callback = new ItemDiffCallback();

        // Compute the diff between the current and the new items
        int oldSize = GalleryAdapter.this.items.size();
        int newSize = newItems.size();
        ArrayList<Snake> snakes = new ArrayList<>();
        ArrayList<Range> stack = new ArrayList<>();
        stack.add(new Range(0, oldSize, 0, newSize));
        // Sized so every diagonal index stays inside the arrays; with 3 old and 5 new items,
        // offset is 2 + 8 = 10 and each array holds 20 entries.
        int offset = Math.abs(oldSize - newSize) + (oldSize + newSize);
        int arraySize = offset * 2;
        int[] forward = new int[arraySize];
        int[] backward = new int[arraySize];
        ArrayList<Range> rangePool = new ArrayList<>();
        // Each popped range is either split around one snake into a left and a right range, or,
        // when it has no snake, dropped into rangePool for reuse.
        while (!stack.isEmpty()) {
            Range range = stack.remove(stack.size() - 1);
            int oldStart = range.a;
            int oldEnd = range.b;
            int newStart = range.c;
            int newEnd = range.d;
            int oldLength = oldEnd - oldStart;
            int newLength = newEnd - newStart;
            Snake snake;
            findSnake: {
                // A range with no old or no new items holds no matches, so it is left without a
                // snake.
                if (oldLength >= 1 && newLength >= 1) {
                    int delta = oldLength - newLength;
                    int maxStep = (oldLength + newLength + 1) / 2;
                    int fillStart = offset - maxStep - 1;
                    int fillEnd = offset + maxStep + 1;
                    // Only the band of diagonals this range can reach is reset; for lengths 3 and
                    // 5, maxStep is 4, so forward entries 5 to 14 become 0 and backward entries 3
                    // to 12 become 3.
                    Arrays.fill(forward, fillStart, fillEnd, 0);
                    Arrays.fill(backward, fillStart + delta, fillEnd + delta, oldLength);
                    int oddDelta;
                    // The parity of delta decides which pass may find the overlap: the forward
                    // pass checks it only when delta is odd, the backward pass only when it is
                    // even.
                    if (delta % 2 != 0) {
                        oddDelta = 1;
                    } else {
                        oddDelta = 0;
                    }
                    int step = 0;
                    // Each step runs the forward pass over diagonals -step to step, then the
                    // backward pass over the same band shifted by delta.
                    outer: while (step <= maxStep) {
                        int negStep = -step;
                        int k = negStep;
                        boolean reverse;
                        while (true) {
                            // The forward pass for this step is finished, so the backward pass
                            // starts from the end of the range.
                            if (k > step) {
                                int backK = negStep;
                                while (true) {
                                    if (backK > step) {
                                        step++;
                                        continue outer;
                                    }
                                    int diagonal = backK + delta;
                                    int x;
                                    boolean removal;
                                    // At the band's edges only one neighbour exists; inside it,
                                    // the diagonal with the smaller backward reach is extended, by
                                    // an insertion or a removal.
                                    if (diagonal != step + delta) {
                                        if (diagonal != negStep + delta) {
                                            int index = offset + diagonal;
                                            if (backward[index - 1] < backward[index + 1]) {
                                                x = backward[offset + diagonal - 1];
                                                removal = false;
                                            } else {
                                                x = backward[offset + diagonal + 1] - 1;
                                                removal = true;
                                            }
                                        } else {
                                            x = backward[offset + diagonal + 1] - 1;
                                            removal = true;
                                        }
                                    } else {
                                        x = backward[offset + diagonal - 1];
                                        removal = false;
                                    }
                                    int y = x - diagonal;
                                    // Slides back along the diagonal while the items just before
                                    // the point are equal, moving the point toward the range's
                                    // start.
                                    for (; x > 0 && y > 0 && callback.areItemsTheSame(oldStart + x - 1, newStart + y - 1); x--, y--) {}
                                    int position = offset + diagonal;
                                    backward[position] = x;
                                    // With an even delta the paths meet when the forward reach on
                                    // this diagonal is at least the backward reach; the run
                                    // between them becomes the snake.
                                    if (oddDelta == 0 && diagonal >= negStep && diagonal <= step && forward[position] >= backward[position]) {
                                        snake = new Snake();
                                        snake.b = (snake.a = backward[position]) - diagonal;
                                        snake.c = forward[position] - backward[position];
                                        snake.d = removal;
                                        reverse = true;
                                        break;
                                    }
                                    backK += 2;
                                }
                                break;
                            }
                            int x;
                            boolean removal;
                            // Mirrors the backward choice: at -step only the upper neighbour
                            // exists, at step only the lower one, and inside the band the larger
                            // forward reach wins.
                            if (k != negStep) {
                                if (k != step) {
                                    int index = offset + k;
                                    int left = forward[index - 1];
                                    removal = true;
                                    if (left < forward[index + 1]) {
                                        x = forward[offset + k + 1];
                                        removal = false;
                                    } else {
                                        x = forward[offset + k - 1] + 1;
                                    }
                                } else {
                                    removal = true;
                                    x = forward[offset + k - 1] + 1;
                                }
                            } else {
                                x = forward[offset + k + 1];
                                removal = false;
                            }
                            int y = x - k;
                            // Slides forward while the next old and new items are equal.
                            for (; x < oldLength && y < newLength && callback.areItemsTheSame(oldStart + x, newStart + y); x++, y++) {}
                            int position = offset + k;
                            forward[position] = x;
                            // Unless delta is odd, the diagonal lies inside the backward band and
                            // the reaches have crossed, the search moves on two diagonals.
                            if (oddDelta == 0 || k < delta - step + 1 || k > delta + step - 1 || forward[position] < backward[position]) {
                                k += 2;
                                continue;
                            }
                            snake = new Snake();
                            snake.b = (snake.a = backward[position]) - k;
                            snake.c = forward[position] - backward[position];
                            snake.d = removal;
                            reverse = false;
                            break;
                        }
                        snake.e = reverse;
                        break findSnake;
                    }
                    // For lists that hold still, the paths meet within maxStep steps, so running
                    // out of steps ends in this exception.
                    throw new IllegalStateException("DiffUtil hit an unexpected case while trying to calculate the optimal path. Please make sure your data is not changing during the diff calculation.");
                }
                snake = null;
            }
            if (snake != null) {
                // A run of length zero still splits the range but adds no match to the result.
                if (snake.c > 0) {
                    snakes.add(snake);
                }
                // The snake was found relative to the range, so the range's starts are added to
                // make its position absolute.
                snake.a += range.a;
                snake.b += range.c;
                Range leftRange;
                if (rangePool.isEmpty()) {
                    leftRange = new Range();
                } else {
                    leftRange = rangePool.remove(rangePool.size() - 1);
                }
                leftRange.a = range.a;
                leftRange.c = range.c;
                int leftOldEnd;
                int leftNewEnd;
                // The left range ends where the snake's matches begin; for a forward snake, the
                // one edit step just before the run is left out as well.
                if (snake.e) {
                    leftOldEnd = snake.a;
                    leftRange.b = leftOldEnd;
                    leftNewEnd = snake.b;
                } else if (!snake.d) {
                    leftRange.b = snake.a;
                    leftNewEnd = snake.b - 1;
                } else {
                    leftOldEnd = snake.a - 1;
                    leftRange.b = leftOldEnd;
                    leftNewEnd = snake.b;
                }
                leftRange.d = leftNewEnd;
                stack.add(leftRange);
                int snakeSize;
                int rightOldStart;
                int rightNewStart;
                // The range object is reused as the right range, keeping its ends; for a backward
                // snake, the edit step just after the run is skipped.
                if (snake.e) {
                    if (!snake.d) {
                        int snakeX = snake.a;
                        int length = snake.c;
                        range.a = snakeX + length;
                        rightNewStart = snake.b + length + 1;
                    } else {
                        int snakeX = snake.a;
                        snakeSize = snake.c;
                        rightOldStart = snakeX + snakeSize + 1;
                        range.a = rightOldStart;
                        rightNewStart = snake.b + snakeSize;
                    }
                } else {
                    int snakeX = snake.a;
                    snakeSize = snake.c;
                    rightOldStart = snakeX + snakeSize;
                    range.a = rightOldStart;
                    rightNewStart = snake.b + snakeSize;
                }
                range.c = rightNewStart;
                // Pushed after the left range, so it is taken off the stack first.
                stack.add(range);
            } else {
                rangePool.add(range);
            }
        }
        // Snakes come out in the order ranges are popped, so they are sorted with the comparator
        // before the result is built.
        Collections.sort(snakes, DiffUtil.a);
        DiffResult diff = new DiffResult(callback, snakes, forward, backward, true);
        // Only now is the old list replaced, after the callback has read it for the whole diff.
        items.clear();
        items.addAll(newItems);
        // Forwards each event straight to the adapter's observers as range notifications.
        ListUpdateCallback listCallback = new ListUpdateCallback() {
            @Override
            public void onRemoved(int position, int count) {
                GalleryAdapter.this.mObservable.notifyItemRangeRemoved(position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                GalleryAdapter.this.mObservable.notifyItemMoved(fromPosition, toPosition);
            }

            @Override
            public void onInserted(int position, int count) {
                GalleryAdapter.this.mObservable.notifyItemRangeInserted(position, count);
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                GalleryAdapter.this.mObservable.notifyItemRangeChanged(position, count, payload);
            }
        };

        // Dispatch the diff result to the adapter
        BatchingListUpdateCallback batchingCallback;
        if (listCallback instanceof BatchingListUpdateCallback) {
            batchingCallback = (BatchingListUpdateCallback) listCallback;
        } else {
            batchingCallback = new BatchingListUpdateCallback(listCallback);
        }
        ArrayList<PostponedUpdate> postponedUpdates = new ArrayList<>();
        // posOld and posNew mark where the gap after the current snake ends, starting from the
        // values the result holds.
        int posOld = diff.e;
        int posNew = diff.f;
        // Snakes are walked from last to first, so each edit lands at positions the earlier snakes
        // have not yet shifted.
        for (int snakeIndex = diff.a.size() - 1; snakeIndex >= 0; snakeIndex--) {
            Snake snake = diff.a.get(snakeIndex);
            int snakeSize = snake.c;
            int endX = snake.a + snakeSize;
            int endY = snake.b + snakeSize;
            // Old entries between the snake's end and posOld are removed; with posOld 5 and endX
            // 3, two entries at 3 and 4 go.
            if (endX < posOld) {
                int count = posOld - endX;
                if (!diff.g) {
                    batchingCallback.onRemoved(endX, count);
                } else {
                    count--;
                    for (; count >= 0; count--) {
                        int[] oldFlags = diff.b;
                        int pos = endX + count;
                        // Only the low five bits are read as the flag; the higher bits, shifted
                        // down by five, locate the partner entry.
                        int flag = oldFlags[pos] & 0x1f;
                        if (flag != 0) {
                            if (flag != 4 && flag != 8) {
                                if (flag != 16) {
                                    throw new IllegalStateException("unknown flag for pos " + pos + " "
                                            + Long.toBinaryString(flag));
                                }
                                // Flag 16 leaves the entry in place as a postponed update until
                                // its partner turns up among the new entries.
                                postponedUpdates.add(new PostponedUpdate(pos, pos, true));
                            } else {
                                // Flags 4 and 8 find the partner's postponed update, move the
                                // entry to just before its recorded position, and with flag 4 also
                                // report a change.
                                PostponedUpdate update = DiffResult.removePostponedUpdate(postponedUpdates, diff.b[pos] >> 5, false);
                                batchingCallback.onMoved(pos, update.b - 1);
                                if (flag == 4) {
                                    int changedPos = update.b - 1;
                                    if (diff.d == null) {
                                        throw null;
                                    }
                                    batchingCallback.onChanged(changedPos, 1, null);
                                }
                            }
                        } else {
                            // A plain removal shifts every recorded postponed position down by one
                            // to keep them current.
                            batchingCallback.onRemoved(pos, 1);
                            Iterator<PostponedUpdate> iterator = postponedUpdates.iterator();
                            while (iterator.hasNext()) {
                                iterator.next().b--;
                            }
                        }
                    }
                }
            }
            // New entries in the gap are inserted at endX, since the removals after that point are
            // already dispatched.
            if (endY < posNew) {
                int count = posNew - endY;
                if (!diff.g) {
                    batchingCallback.onInserted(endX, count);
                } else {
                    while (--count >= 0) {
                        int[] newFlags = diff.c;
                        int pos = endY + count;
                        int flag = newFlags[pos] & 0x1f;
                        if (flag != 0) {
                            if (flag != 4 && flag != 8) {
                                if (flag != 16) {
                                    throw new IllegalStateException("unknown flag for pos " + pos + " "
                                            + Long.toBinaryString(flag));
                                }
                                // A new entry whose partner is not yet seen is postponed, recorded
                                // at endX.
                                postponedUpdates.add(new PostponedUpdate(pos, endX, false));
                                continue;
                            }
                            // A found partner is moved from its recorded position to endX, with a
                            // change as well on flag 4.
                            batchingCallback.onMoved(DiffResult.removePostponedUpdate(postponedUpdates, diff.c[pos] >> 5, true).b, endX);
                            if (flag == 4) {
                                if (diff.d == null) {
                                    throw null;
                                }
                                batchingCallback.onChanged(endX, 1, null);
                            }
                            continue;
                        }
                        // A plain insertion shifts every recorded postponed position up by one.
                        batchingCallback.onInserted(endX, 1);
                        Iterator<PostponedUpdate> iterator = postponedUpdates.iterator();
                        while (iterator.hasNext()) {
                            iterator.next().b++;
                        }
                    }
                }
            }
            // Inside the snake, entries flagged 2 are reported as changed in place.
            while (--snakeSize >= 0) {
                int[] oldFlags = diff.b;
                int pos = snake.a + snakeSize;
                if ((oldFlags[pos] & 0x1f) == 2) {
                    if (diff.d == null) {
                        throw null;
                    }
                    batchingCallback.onChanged(pos, 1, null);
                }
            }
            // The next snake's gap ends where this snake begins.
            posOld = snake.a;
            posNew = snake.b;
        }
        // The batching callback merges consecutive events of one kind and holds the last one, so
        // it must be flushed here.
        batchingCallback.dispatchLastEvent();
    }

    /**
     * context is set before setItems; the inflater is needed only later, when view holders are
     * created.
     */
    public GalleryAdapter(Context context, ArrayList<Uri> items) {
        this.context = context;
        setItems(items);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TemplateViewHolder(inflater.inflate(R.layout.item_template, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_, int position) {

        final TemplateViewHolder holder = (TemplateViewHolder) holder_;


        final Uri uri = items.get(position);
        // A null Uri or path returns early, leaving the recycled holder showing whatever it was
        // last bound to.
        if (uri == null || uri.getPath() == null) {
            return;
        }
        Log.e("MyMemesAdapter", "onBindViewHolder: " + uri.getPath() + " " + uri);

        // The Uri is set as the request's model; the placeholder shows in memeImage until the
        // image has loaded.
        RequestBuilder request = Glide.with(context).asDrawable();
        request.model = uri;
        request.isModelSet = true;
        request.placeholder(R.mipmap.placeholder).into(holder.memeImage);

        // The favourite icon is hidden for every item here.
        holder.favouriteIcon.setVisibility(View.GONE);

        // Each bind replaces both listeners, so a recycled holder never keeps the previous item's
        // Uri.
        holder.itemLayout.setOnClickListener(new ImageClickListener(this, uri));

        holder.itemLayout.setOnLongClickListener(new ImageDeleteListener(this, uri));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the three views once per inflated item, so binding does not search the view tree
     * again.
     */
    public class TemplateViewHolder extends RecyclerView.ViewHolder {
        public final ImageView memeImage;
        public final ImageView favouriteIcon;
        public final FrameLayout itemLayout;

        public TemplateViewHolder(View itemView) {
            super(itemView);
            memeImage = itemView.findViewById(R.id.ivTemplate);
            favouriteIcon = itemView.findViewById(R.id.ivFavourite);
            itemLayout = itemView.findViewById(R.id.flItemTemplate);
        }
    }


}
