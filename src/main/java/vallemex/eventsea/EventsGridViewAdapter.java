/*
 * Shows a list of EventCategories as grid cards, each with a name and a thumbnail image loaded
 * through Glide. A tap on a card's title or thumbnail logs a Firebase Analytics SELECT_CONTENT
 * event built from the lowercased name. It then starts an activity by an implicit action string,
 * passing a category key and, for known names, an "isEvent" value of "offer" or "event" taken from
 * a fixed table of names. Long presses go to a single static ClickListener installed by
 * setOnItemClickListener, which every instance of this adapter shares. Item ids and view types are
 * both the plain position.
 */
package vallemex.eventsea;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public class EventsGridViewAdapter extends RecyclerView.Adapter<EventsGridViewAdapter.MyViewHolder> {

    /**
     * Used for Glide loading, for getting the analytics instance and for starting the target
     * activity; row inflation uses the parent's context instead.
     */
    private Context mContext;
    /**
     * Holds the caller's list by reference, so later changes to it are read on the next bind or
     * count; positions index straight into it.
     */
    private List<EventCategories> categoryList;
    /**
     * Static, so one listener serves every adapter instance: setting it on one adapter replaces it
     * for all, and it stays referenced after the adapter itself is gone.
     */
    private static ClickListener clickListener;
    /**
     * Filled only when a title or thumbnail is tapped, by fetching the shared analytics instance
     * for mContext at that moment.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Writes the static field, so the newest call wins across all adapters; passing null turns
     * long-press delivery off again.
     */
    public void setOnItemClickListener(ClickListener clickListeners) {
        EventsGridViewAdapter.clickListener = clickListeners;
    }

    /**
     * Caches the title and thumbnail views of one inflated card so binding does not search the
     * layout again; the long-press handler is attached to the whole card view.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements android.view.View.OnClickListener, View.OnLongClickListener {
        public TextView title;
        public ImageView thumbnail;

        public MyViewHolder(View view) {
            super(view);
            // Both ids must exist in the grid_cards layout, because onBindViewHolder dereferences
            // these fields without checking them.
            title = (TextView) view.findViewById(R.id.title);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            // Registered on the root item view, so a long press anywhere on the card, not only on
            // the title or image, reaches onLongClick.
            view.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View v) {

            Long cat = getItemId();
            Log.e("cat =", cat.toString());
            Intent intent = new Intent("vallemex.eventsea.EventDisplay");
            intent.putExtra("category", cat);

        }

        /**
         * Passes getAdapterPosition, which can be RecyclerView.NO_POSITION (-1) while a removal or
         * change is still waiting for layout, so a listener must handle that value.
         */
        @Override
        public boolean onLongClick(View v) {
            // Until setOnItemClickListener sets a listener, a long press reaches none.
            if (clickListener != null)
                clickListener.onItemLongClick(getAdapterPosition(), v);
            // Returning false leaves the long press unconsumed, so the view's normal click
            // handling still runs when the finger lifts.
            return false;
        }
    }

    /**
     * Neither argument is checked; categoryList is read on every bind and count, and mContext on
     * every Glide load and every tap.
     */
    public EventsGridViewAdapter(Context mContext, List<EventCategories> categoryList) {
        this.mContext = mContext;
        this.categoryList = categoryList;
    }

    @Override
    public EventsGridViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; passing parent still
        // lets the root's layout params be resolved against it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_cards, parent, false);

        return new EventsGridViewAdapter.MyViewHolder(itemView);
    }

    /**
     * The id is just the index, so ids shift when items move: after removing item 0, the item that
     * was at position 3 reports id 2.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so ten items give ten types; onCreateViewHolder
     * ignores the type, so all use the same layout, but recycled holders are pooled per type and
     * are not reused across positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(EventsGridViewAdapter.MyViewHolder holder, int position) {
        // Throws IndexOutOfBoundsException if the list has shrunk since RecyclerView last learned
        // its size.
        final EventCategories category = categoryList.get(position);
        holder.title.setText(category.getEventName());
        // Sets the drawable at once from the resource id; the Glide call below then loads the same
        // resource into the same view and replaces it when done.
        holder.thumbnail.setImageResource(category.getThumbnail());

        // loading cards cover using Glide library
        Glide.with(mContext).load(category.getThumbnail()).into(holder.thumbnail);

        // Setting a listener makes the whole card clickable; taps on the card outside the title
        // and thumbnail reach this handler, which takes no action.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Listeners are created again on every bind. Each one captures the final category from
        // this bind, so it always opens the item bound at that moment.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Read from the category captured at bind time, not from the holder's current
                // position.
                String cat = category.getEventName();
                String cat2 = new String();

                // Lowercasing makes the table match regardless of case: "Health & Fitness" becomes
                // "health & fitness" and is routed to health_and_fitness_events with isEvent
                // "event".
                final String finalS = cat.toLowerCase();
                Bundle bundle = new Bundle();
                // The item id is the lowercased name with "-id" added, so "gym" is logged as
                // "gym-id"; the fixed content type groups all grid taps together.
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, finalS + "-id");
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, finalS);
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Grid View");

                // Logging comes before the branch chain, so a tap is recorded whichever branch
                // follows, including the fallback.
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

                // Exact equals checks run in order and the first match wins; "sport" and "sports"
                // are distinct keys, the first going to sport_events as an event and the second to
                // sports_offers as an offer.
                if (finalS.equals("food")) {
                    // The intent names only an action, so the system picks the activity that
                    // declares it; if none does, startActivity throws ActivityNotFoundException.
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "food_offers");
                    intent.putExtra("isEvent", "offer");
                    mContext.startActivity(intent);
                } else if (finalS.equals("health")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "health_offers");
                    intent.putExtra("isEvent", "offer");
                    mContext.startActivity(intent);
                } else if (finalS.equals("hotels")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "hotel_offers");
                    intent.putExtra("isEvent", "offer");
                    mContext.startActivity(intent);
                } else if (finalS.equals("clothes")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "cloth_offers");
                    intent.putExtra("isEvent", "offer");
                    mContext.startActivity(intent);
                } else if (finalS.equals("gym")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "gym_offers");
                    intent.putExtra("isEvent", "offer");
                    mContext.startActivity(intent);
                } else if (finalS.equals("sports")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "sports_offers");
                    intent.putExtra("isEvent", "offer");
                    mContext.startActivity(intent);
                } else if (finalS.equals("stores")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "stores_offers");
                    intent.putExtra("isEvent", "offer");
                    mContext.startActivity(intent);
                } else if (finalS.equals("electronics")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "electronics_offers");
                    intent.putExtra("isEvent", "offer");
                    mContext.startActivity(intent);
                } else if (finalS.equals("interiors")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "interiors_offers");
                    intent.putExtra("isEvent", "offer");
                    mContext.startActivity(intent);
                } else if (finalS.equals("jewellery")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "jewellery_offers");
                    intent.putExtra("isEvent", "offer");
                    mContext.startActivity(intent);
                } else if (finalS.equals("educational")) {
                    // Event categories start here, but the offer branches for furnishings and
                    // catering come later in the chain, so the order does not split offers from
                    // events.
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "educational_events");
                    intent.putExtra("isEvent", "event");
                    mContext.startActivity(intent);
                } else if (finalS.equals("arts")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "art_events");
                    intent.putExtra("isEvent", "event");
                    mContext.startActivity(intent);
                } else if (finalS.equals("technology")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "tech_events");
                    intent.putExtra("isEvent", "event");
                    mContext.startActivity(intent);
                } else if (finalS.equals("sport")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "sport_events");
                    intent.putExtra("isEvent", "event");
                    mContext.startActivity(intent);
                } else if (finalS.equals("technieks")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "technieks_events");
                    intent.putExtra("isEvent", "event");
                    mContext.startActivity(intent);
                } else if (finalS.equals("culture")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "clutural_events");
                    intent.putExtra("isEvent", "event");
                    mContext.startActivity(intent);
                } else if (finalS.equals("health & fitness")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "health_and_fitness_events");
                    intent.putExtra("isEvent", "event");
                    mContext.startActivity(intent);
                } else if (finalS.equals("movies")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "movies");
                    intent.putExtra("isEvent", "event");
                    mContext.startActivity(intent);
                } else if (finalS.equals("fun & adventure")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "fun_adventure_events");
                    intent.putExtra("isEvent", "event");
                    mContext.startActivity(intent);
                } else if (finalS.equals("social")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "social_events");
                    intent.putExtra("isEvent", "event");
                    mContext.startActivity(intent);
                } else if (finalS.equals("furnishings")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "furnishings_offers");
                    intent.putExtra("isEvent", "offer");
                    mContext.startActivity(intent);
                } else if (finalS.equals("catering")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "catering_offers");
                    intent.putExtra("isEvent", "offer");
                    mContext.startActivity(intent);
                } else if (finalS.equals("jayciana")) {
                    // Some names are passed through as their own key, as here and for movies and
                    // vidyuth.
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "jayciana");
                    intent.putExtra("isEvent", "event");
                    mContext.startActivity(intent);
                } else if (finalS.equals("niecefest'17")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "niecefest");
                    intent.putExtra("isEvent", "event");
                    mContext.startActivity(intent);
                } else if (finalS.equals("editor's picks")) {
                    // The key keeps the apostrophe and turns the space into an underscore, so the
                    // receiver sees "editor's_picks".
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "editor's_picks");
                    intent.putExtra("isEvent", "event");
                    mContext.startActivity(intent);
                } else if (finalS.equals("vidyuth")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "vidyuth");
                    intent.putExtra("isEvent", "event");
                    mContext.startActivity(intent);
                }
                else {
                    Log.e("cat =", cat2.toString());
                    // For a name not in the table, the original-case name is sent unchanged and no
                    // "isEvent" extra is added: a card named "Concerts" sends "Concerts" and
                    // leaves "isEvent" absent for the receiver.
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", cat);

                    mContext.startActivity(intent);
                }
            }
        });


        // Runs the same analytics and routing as the title listener, so tapping the image or the
        // title gives the same result; a change to one table must be copied into the other to keep
        // them in step.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // As in the title handler, the name is taken from the category captured by this
                // bind.
                String cat = category.getEventName();
                String cat2 = new String();

                // Same case folding as the title handler, so both tables are keyed on lowercased
                // names.
                final String finalS = cat.toLowerCase();
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, finalS + "-id");
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, finalS);
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Grid View");

                // Again logged before routing, so every thumbnail tap is counted too.
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

                // Branch order and keys match the title handler one for one; the first match wins.
                if (finalS.equals("food")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "food_offers");
                    intent.putExtra("isEvent", "offer");
                    mContext.startActivity(intent);
                } else if (finalS.equals("health")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "health_offers");
                    intent.putExtra("isEvent", "offer");
                    mContext.startActivity(intent);
                } else if (finalS.equals("hotels")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "hotel_offers");
                    intent.putExtra("isEvent", "offer");
                    mContext.startActivity(intent);
                } else if (finalS.equals("clothes")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "cloth_offers");
                    intent.putExtra("isEvent", "offer");
                    mContext.startActivity(intent);
                } else if (finalS.equals("gym")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "gym_offers");
                    intent.putExtra("isEvent", "offer");
                    mContext.startActivity(intent);
                } else if (finalS.equals("sports")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "sports_offers");
                    intent.putExtra("isEvent", "offer");
                    mContext.startActivity(intent);
                } else if (finalS.equals("stores")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "stores_offers");
                    intent.putExtra("isEvent", "offer");
                    mContext.startActivity(intent);
                } else if (finalS.equals("electronics")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "electronics_offers");
                    intent.putExtra("isEvent", "offer");
                    mContext.startActivity(intent);
                } else if (finalS.equals("interiors")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "interiors_offers");
                    intent.putExtra("isEvent", "offer");
                    mContext.startActivity(intent);
                } else if (finalS.equals("jewellery")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "jewellery_offers");
                    intent.putExtra("isEvent", "offer");
                    mContext.startActivity(intent);
                } else if (finalS.equals("educational")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "educational_events");
                    intent.putExtra("isEvent", "event");
                    mContext.startActivity(intent);
                } else if (finalS.equals("arts")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "art_events");
                    intent.putExtra("isEvent", "event");
                    mContext.startActivity(intent);
                } else if (finalS.equals("technology")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "tech_events");
                    intent.putExtra("isEvent", "event");
                    mContext.startActivity(intent);
                } else if (finalS.equals("sport")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "sport_events");
                    intent.putExtra("isEvent", "event");
                    mContext.startActivity(intent);
                } else if (finalS.equals("technieks")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "technieks_events");
                    intent.putExtra("isEvent", "event");
                    mContext.startActivity(intent);
                } else if (finalS.equals("culture")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "clutural_events");
                    intent.putExtra("isEvent", "event");
                    mContext.startActivity(intent);
                } else if (finalS.equals("health & fitness")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "health_and_fitness_events");
                    intent.putExtra("isEvent", "event");
                    mContext.startActivity(intent);
                } else if (finalS.equals("movies")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "movies");
                    intent.putExtra("isEvent", "event");
                    mContext.startActivity(intent);
                } else if (finalS.equals("fun & adventure")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "fun_adventure_events");
                    intent.putExtra("isEvent", "event");
                    mContext.startActivity(intent);
                } else if (finalS.equals("social")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "social_events");
                    intent.putExtra("isEvent", "event");
                    mContext.startActivity(intent);
                } else if (finalS.equals("furnishings")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "furnishings_offers");
                    intent.putExtra("isEvent", "offer");
                    mContext.startActivity(intent);
                } else if (finalS.equals("catering")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "catering_offers");
                    intent.putExtra("isEvent", "offer");
                    mContext.startActivity(intent);
                } else if (finalS.equals("jayciana")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "jayciana");
                    intent.putExtra("isEvent", "event");
                    mContext.startActivity(intent);
                } else if (finalS.equals("niecefest'17")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "niecefest");
                    intent.putExtra("isEvent", "event");
                    mContext.startActivity(intent);
                } else if (finalS.equals("editor's picks")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "editor's_picks");
                    intent.putExtra("isEvent", "event");
                    mContext.startActivity(intent);
                } else if (finalS.equals("vidyuth")) {
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", "vidyuth");
                    intent.putExtra("isEvent", "event");
                    mContext.startActivity(intent);
                }
                else {
                    Log.e("cat =", cat2.toString());
                    // Same fallback as the title handler: the original-case name is sent with no
                    // "isEvent" extra.
                    Intent intent = new Intent("vallemex.eventsea.EventsDisplay");
                    intent.putExtra("category", cat);

                    mContext.startActivity(intent);
                }
            }
        });


    }

    /**
     * RecyclerView binds positions 0 to size-1 from this count; an empty list shows no cards and
     * never calls onBindViewHolder.
     */
    @Override
    public int getItemCount() {
        // categoryList must be non-null, because its size is read directly.
        return categoryList.size();
    }

    /**
     * Interface to receive click events from Adapter
     */
    public interface ClickListener {
        void onItemClick(int position, View v);

        /**
         * Called from the holder's long-press handler with the adapter position and the card's
         * root view.
         */
        void onItemLongClick(int position, View v);
    }


}
