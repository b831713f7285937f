/*
 * Subclasses supply the paging state through isLoading and isLastPage and fetch the page in
 * loadMore. The check runs on every scroll callback, so loadMore has to make isLoading true before
 * it returns, or later callbacks ask for the same page again.
 */
package utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page once the last item of the list is visible, unless a page is loading or
 * the last page is already in.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int total = layoutManager.getItemCount();
        // For example, with 20 items and position 19 visible, loadMore runs. An empty list, where
        // total is 0, never triggers it.
        if (total > 0 && layoutManager.findLastVisibleItemPosition() == total - 1
                && !isLoading() && !isLastPage()) {
            loadMore();
        }
    }

    protected abstract void loadMore();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
