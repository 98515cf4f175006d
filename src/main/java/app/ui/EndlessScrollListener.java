package app.ui;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * A more generic {@link RecyclerView.OnScrollListener} for handling paging events on a {@link RecyclerView}
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    // How close to the end of the list the last visible item may get before more data is loaded
    public int visibleThreshold = 5;
    // The current offset index of data you have loaded
    public int currentPage = 0;
    // The total number of items in the data set after the last load
    public int previousItemCount = 0;
    // True if we are still waiting for the last set of data to load.
    public boolean loading = true;
    /**
     * Page restored when the item count drops, which marks a reset list.
     */
    public int savedPage = 0;

    /**
     * When true, paging counts down instead of up.
     */
    public boolean descending = false;

    public final RecyclerView.LayoutManager layoutManager;

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // The threshold counts items, so it scales with columns: 5 × 3 spans = 15 items.
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int lastVisibleItemPosition = 0;
        int totalItemCount = layoutManager.getItemCount();

        if (this.layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = new int[((StaggeredGridLayoutManager) this.layoutManager).getSpanCount()];
            ((StaggeredGridLayoutManager) this.layoutManager).findLastVisibleItemPositions(lastVisibleItemPositions);
            // Staggered grids report one last position per span; the largest is the true last
            // visible item.
            lastVisibleItemPosition = findMax(lastVisibleItemPositions);
        } else if (this.layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) this.layoutManager).findLastVisibleItemPosition();
        } else if (this.layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) this.layoutManager).findLastCompletelyVisibleItemPosition();
        }

        // If the item count dropped, the list was reset: go back to the saved page
        if (totalItemCount < previousItemCount) {
            currentPage = this.savedPage;

            previousItemCount = totalItemCount;
            if (totalItemCount == 0) {
                loading = true;
            }
        }

        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the total item count.
        if (loading && (totalItemCount > previousItemCount)) {
            loading = false;
            previousItemCount = totalItemCount;
        }

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute loadMore to fetch the data.
        // threshold should reflect how many total columns there are too
        if (!loading && ((lastVisibleItemPosition)
                + visibleThreshold) > totalItemCount) {
            currentPage = (!descending) ? currentPage + 1 : currentPage - 1;
            loadMore(currentPage);
            loading = true;
        }
    }

    // Defines the process for actually loading more data based on page
    public abstract void loadMore(int page);


    // Method for getting the max value
    private int findMax(int[] lastVisibleItemPositions) {
        int max = lastVisibleItemPositions[0];
        for (int value : lastVisibleItemPositions) {
            if (value > max)
                max = value;
        }
        return max;
    }


}
