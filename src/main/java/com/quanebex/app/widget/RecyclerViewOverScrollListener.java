/*
 * Calls onLoadMore when a linear list scrolls near its end, at most once each time the item count
 * grows. lastItemCount and loading form a latch. loading arms when the count rises above the last
 * seen value, fires once the last visible item is near the end, then disarms until the count grows
 * again. A shrinking count resets the baseline and re-arms unless the list became empty.
 */
package com.quanebex.app.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewOverScrollListener extends RecyclerView.OnScrollListener {

  private LinearLayoutManager layoutManager;
  private int lastItemCount;
  private boolean loading;

  @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

    int itemCount = layoutManager.getItemCount();
    if (itemCount < lastItemCount) {
      lastItemCount = itemCount;
      loading = itemCount != 0;
    }

    // if we go more forward, we're loading
    if (!loading && itemCount > lastItemCount) {
      loading = true;
      lastItemCount = itemCount;
    }

    // request more once the last visible item is within 4 items of the end
    if (loading) {
      // With 20 items and last visible position 16, 16 + 4 = 20 is not above 20, so nothing fires.
      // At position 17 the sum is 21, and onLoadMore(20) runs.
      lastVisibleItemPosition += 4;
      if (lastVisibleItemPosition > itemCount) {
        onLoadMore(itemCount);
        loading = false;
      }
    }
  }

  public abstract void onLoadMore(int currentItemCount);
}
