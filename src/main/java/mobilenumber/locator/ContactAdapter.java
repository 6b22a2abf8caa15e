/*
 * Feeds a ListView from its own list of ContactData, which setContacts fills by clearing it,
 * copying in the given entries and notifying observers. getView inflates item_contact only when no
 * recycled view is offered. It keeps the view's four TextViews in a ViewHolder stored as the
 * view's tag, and on reuse it reads them back from the tag, so each call only sets text: name,
 * number as entered, operator name and location.
 */
package mobilenumber.locator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Backs a ListView with one row per ContactData: name, number, operator and location.
 */
public class ContactAdapter extends BaseAdapter {

    /**
     * The adapter's own list. setContacts copies into it, so later changes to the caller's list do
     * not reach the rows until setContacts runs again.
     */
    ArrayList<ContactData> items = new ArrayList<>();

    LayoutInflater inflater;

    public ContactAdapter(Context c) {
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /** Replaces the whole list; a null list leaves it empty. */
    public void setContacts(ArrayList<ContactData> contacts) {
        items.clear();
        if (contacts != null) {
            items.addAll(contacts);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so a row's id changes when setContacts reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_contact, parent, false);
            holder.nameText = (TextView) convertView.findViewById(R.id.tvName);
            holder.numberText = (TextView) convertView.findViewById(R.id.tvNumber);
            holder.operatorText = (TextView) convertView.findViewById(R.id.tvOperator);
            holder.locationText = (TextView) convertView.findViewById(R.id.tvLocation);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ContactData contact = items.get(position);
        holder.nameText.setText(contact.getName());
        holder.numberText.setText(contact.getOriginalNumber());
        holder.operatorText.setText(contact.getSimName());
        holder.locationText.setText(contact.getLocation());
        return convertView;
    }

    class ViewHolder {
        TextView nameText, numberText, operatorText, locationText;
    }
}
