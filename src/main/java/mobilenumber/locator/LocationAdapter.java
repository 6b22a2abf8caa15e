/*
 * Backs a list of LocationData rows. setLocations copies a list into items and refreshes the view,
 * and getView draws each row with its state name, a contact count and a tinted icon. Rows are
 * recycled through a ViewHolder kept in the view tag. Clicking a row that has contacts opens
 * DisplayContactsActivity with that row's data, then asks the hosting MainActivity to show an
 * interstitial.
 */
package mobilenumber.locator;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import java.util.ArrayList;
import java.util.List;

public class LocationAdapter extends BaseAdapter {

    int position=0;
   /**
    * The adapter keeps its own list: setLocations copies references into it, so later changes to
    * the caller's list do not show until setLocations is called again.
    */
   ArrayList<LocationData> items = new ArrayList<>();


    private ColorGenerator colorHelper = ColorGenerator.MATERIAL;
    private TextDrawable.IConfigBuilder config;

    LayoutInflater inflater;
    Context context;

    /**
     * The context serves the inflater, drawable lookups and activity starts, and on click it is
     * cast to MainActivity.
     */
    public LocationAdapter(Context c) {
        inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context = c;
        config = TextDrawable.builder().beginConfig();

    }

    public LocationData getLocation(int position) {
        return items.get(position);
    }

    public void setLocations(List<LocationData> locations) {
        try {
            // A null list makes addAll throw after clear has run, so the adapter ends up empty;
            // notifyDataSetChanged still runs after the catch.
            items.clear();
            items.addAll(locations);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getLocation(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever setLocations reorders the rows.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // Views are inflated only when none is offered for reuse; a reused view carries its holder
        // in the tag, so findViewById runs once per view.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_locationwise_adapter, null);
            holder.nameText = (TextView)convertView.findViewById(R.id.tvName);
            holder.countText= (TextView) convertView.findViewById(R.id.tvCount);
            holder.icon= (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        try {
        holder.nameText.setText(items.get(position).getState());
        holder.countText.setText(items.get(position).getContacts().size() + " Contacts");
        // The name color and the icon tint use the same key, so each row's text and icon match.
        holder.nameText.setTextColor(colorHelper.getColor(items.get(position)));
        Drawable drawable = context.getResources().getDrawable(
                R.mipmap.iv_edit_location);
        drawable.setColorFilter(
                new PorterDuffColorFilter(colorHelper.getColor(items.get(position)), PorterDuff.Mode.MULTIPLY));
        holder.icon.setImageDrawable(drawable);
        // The listener is replaced on every bind, so a reused view always acts on its current
        // position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rows without contacts ignore clicks. The MainActivity cast requires the
                // adapter's context to be one, and it runs at click time, outside the try around
                // this setup.
                if(items.get(position).getContacts().size()>0){
                Intent in=new Intent(context,DisplayContactsActivity.class);
                in.putExtra("state",items.get(position).getState());
                in.putExtra("data",items.get(position).getContacts());
                context.startActivity(in);
                    ((MainActivity)context).showInterstitial();
                }

            }
        });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    class ViewHolder {
        TextView nameText,countText;
        ImageView icon;
    }
}
