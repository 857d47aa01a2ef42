// Stand-in for org.zakariya stickyheaders' SectioningAdapter: a RecyclerView.Adapter that lays each
// section's optional header, its items and its optional footer out one after another in adapter positions.
package org.zakariya.stickyheaders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class SectioningAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private int positionInSection;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public int getPositionInSection() {
            return positionInSection;
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public int getNumberOfSections() {
        return 0;
    }

    public int getNumberOfItemsInSection(int sectionIndex) {
        return 0;
    }

    public boolean doesSectionHaveHeader(int sectionIndex) {
        return false;
    }

    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        return null;
    }

    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        return null;
    }

    public FooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int footerType) {
        return null;
    }

    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerType) {
    }

    public void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemType) {
    }

    public void onBindFooterViewHolder(FooterViewHolder viewHolder, int sectionIndex, int footerType) {
    }

    /** Call after the sections or their contents change. */
    public void notifyAllSectionsDataSetChanged() {
        notifyDataSetChanged();
    }

    /** The section holding this adapter position, or -1 when none does. */
    public int getSectionForAdapterPosition(int adapterPosition) {
        int start = 0;
        int sections = getNumberOfSections();
        for (int section = 0; section < sections; section++) {
            start += sectionRowCount(section);
            if (adapterPosition < start) {
                return section;
            }
        }
        return -1;
    }

    private int sectionRowCount(int section) {
        // The library reserves two rows for a header (the header plus a hidden ghost header), so
        // its adapter positions differ from these.
        return (doesSectionHaveHeader(section) ? 1 : 0) + getNumberOfItemsInSection(section)
                + (doesSectionHaveFooter(section) ? 1 : 0);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        int sections = getNumberOfSections();
        for (int section = 0; section < sections; section++) {
            count += sectionRowCount(section);
        }
        return count;
    }

    /** {section, row in section}: row -1 is the header, 0..n-1 the items, n the footer. */
    private int[] locate(int adapterPosition) {
        int section = getSectionForAdapterPosition(adapterPosition);
        int start = 0;
        for (int i = 0; i < section; i++) {
            start += sectionRowCount(i);
        }
        int row = adapterPosition - start - (doesSectionHaveHeader(section) ? 1 : 0);
        return new int[]{section, row};
    }

    @Override
    public int getItemViewType(int position) {
        int[] place = locate(position);
        if (place[1] < 0) {
            return TYPE_HEADER;
        }
        return place[1] < getNumberOfItemsInSection(place[0]) ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return onCreateHeaderViewHolder(parent, 0);
        }
        // This always passes type 0, while the library passes the type from
        // getSectionHeaderUserType, getSectionItemUserType or getSectionFooterUserType.
        return viewType == TYPE_ITEM ? onCreateItemViewHolder(parent, 0) : onCreateFooterViewHolder(parent, 0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The bind calls below also always pass type 0, not the library's per-section user types.
        int[] place = locate(position);
        if (holder instanceof HeaderViewHolder) {
            onBindHeaderViewHolder((HeaderViewHolder) holder, place[0], 0);
        } else if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).positionInSection = place[1];
            onBindItemViewHolder((ItemViewHolder) holder, place[0], place[1], 0);
        } else {
            onBindFooterViewHolder((FooterViewHolder) holder, place[0], 0);
        }
    }
}
