// Stand-in for org.zakariya stickyheaders' StickyHeaderLayoutManager: a plain vertical list (headers scroll
// with their sections instead of sticking).
package org.zakariya.stickyheaders;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The library's extends RecyclerView.LayoutManager, not LinearLayoutManager.
 */
public class StickyHeaderLayoutManager extends LinearLayoutManager {

    public StickyHeaderLayoutManager() {
        super((Context) null);
    }
}
