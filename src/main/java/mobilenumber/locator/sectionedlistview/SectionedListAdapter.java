/*
 * Interleaves section header rows with the rows of a wrapped adapter. setSections sorts the
 * sections and gives each one its row in the combined list. Every other call maps a combined
 * position either to a section, through sectionAt, or to a base position, through
 * sectionedPositionToPosition, and delegates the base positions. A data change in the base adapter
 * is passed on as this adapter's own change, so the ListView redraws.
 */
package mobilenumber.locator.sectionedlistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Wraps a base adapter and shows a header row before the first row of each section. The base
 * adapter is handed its own positions, and header views never reach its recycled views.
 */
public class SectionedListAdapter extends BaseAdapter {

    /** A section: its title shows before the base adapter's row at firstPosition. */
    public static class Section {
        int firstPosition;
        /**
         * Row of the header in the combined list, written by setSections.
         */
        int sectionedPosition;
        CharSequence title;

        public Section(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }
    }

    private final BaseAdapter baseAdapter;
    private final LayoutInflater inflater;
    private final int headerLayout;
    private final int headerTextId;
    /**
     * Empty until setSections runs, so until then the adapter shows the base rows unchanged.
     */
    private Section[] sections = new Section[0];

    public SectionedListAdapter(Context context, BaseAdapter baseAdapter, int headerLayout,
            int headerTextId) {
        this.baseAdapter = baseAdapter;
        this.inflater = LayoutInflater.from(context);
        this.headerLayout = headerLayout;
        this.headerTextId = headerTextId;
        baseAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    /** Sets the sections, ordered by their first position. */
    public void setSections(Section[] newSections) {
        // Only the array is copied before sorting; the Section objects are shared, and their
        // sectionedPosition is overwritten below.
        sections = newSections.clone();
        Arrays.sort(sections, (a, b) -> Integer.compare(a.firstPosition, b.firstPosition));
        for (int i = 0; i < sections.length; i++) {
            // Each earlier header pushes a section down one row: sections at base rows 0, 2 and 5
            // land on rows 0, 3 and 7.
            sections[i].sectionedPosition = sections[i].firstPosition + i;
        }
        notifyDataSetChanged();
    }

    private Section sectionAt(int position) {
        for (Section section : sections) {
            if (section.sectionedPosition == position) {
                return section;
            }
        }
        return null;
    }

    /** The base adapter's position for a row of this adapter; -1 for a header. */
    private int sectionedPositionToPosition(int sectionedPosition) {
        // Counts the headers before the row. With headers on rows 0, 3 and 7, row 5 passes two,
        // breaks at 7 and maps to base row 3. The break relies on the sort done in setSections.
        int offset = 0;
        for (Section section : sections) {
            if (section.sectionedPosition == sectionedPosition) {
                return -1;
            }
            if (section.sectionedPosition > sectionedPosition) {
                break;
            }
            offset++;
        }
        return sectionedPosition - offset;
    }

    @Override
    public int getCount() {
        return baseAdapter.getCount() + sections.length;
    }

    @Override
    public Object getItem(int position) {
        Section section = sectionAt(position);
        return section != null ? section.title : baseAdapter.getItem(sectionedPositionToPosition(position));
    }

    @Override
    public long getItemId(int position) {
        Section section = sectionAt(position);
        // Header ids count down from Integer.MAX_VALUE, so a header on row 3 gets MAX_VALUE - 3,
        // far from small base ids such as positions.
        return section != null ? Integer.MAX_VALUE - section.sectionedPosition
                : baseAdapter.getItemId(sectionedPositionToPosition(position));
    }

    @Override
    public int getViewTypeCount() {
        // Headers get a view type of their own, numbered right after the base types, so the
        // ListView recycles them apart from base rows.
        return baseAdapter.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return sectionAt(position) != null ? baseAdapter.getViewTypeCount()
                : baseAdapter.getItemViewType(sectionedPositionToPosition(position));
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False because header rows are disabled.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return sectionAt(position) == null
                && baseAdapter.isEnabled(sectionedPositionToPosition(position));
    }

    @Override
    public boolean hasStableIds() {
        return baseAdapter.hasStableIds();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Section section = sectionAt(position);
        if (section == null) {
            return baseAdapter.getView(sectionedPositionToPosition(position), convertView, parent);
        }
        // A recycled view offered here has the header type, so it already holds headerTextId.
        View header = convertView != null ? convertView : inflater.inflate(headerLayout, parent, false);
        ((TextView) header.findViewById(headerTextId)).setText(section.title);
        return header;
    }
}
