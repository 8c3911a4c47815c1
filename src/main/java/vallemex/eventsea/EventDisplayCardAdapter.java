/*
 * Binds a list of EventContent items to card rows in a RecyclerView, one row per list entry.
 * onCreateViewHolder inflates the card layout, MyViewHolder looks up the child views once, and
 * onBindViewHolder fills them from the item and wires every button on the row. Like and favourite
 * state are read from and written to local database handlers keyed by the event id, so the icons
 * follow stored state rather than the item. Row taps and long presses go to one static
 * ClickListener shared by every instance of this adapter. Taps on the image, name, date, time or
 * location open a details screen and log a selection to Firebase Analytics.
 */
package vallemex.eventsea;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Posts the Uploaded Events on the Recycler View with likes count, event date, time, location, name etc.
 */
public class EventDisplayCardAdapter extends RecyclerView.Adapter<EventDisplayCardAdapter.MyViewHolder> {

    /**
     * The caller's list is held by reference, not copied. getItemCount and onBindViewHolder read
     * it directly, so the caller's changes to it show once the RecyclerView is notified.
     */
    private List<EventContent> eventList;
    /**
     * Used for the database handlers, Picasso, toasts and analytics, and to start the share and
     * details activities.
     */
    private Context mContext;
    /**
     * Set to 1 during binding whenever a bound row's event is stored as a favourite. It is shared
     * by all rows, and nothing here sets it back to 0.
     */
    private Integer flagFav = 0;
    /**
     * Fetched again in each details-click handler just before logging.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Holds the card's child views so binding does not repeat findViewById for each row. It
     * registers itself only as the long-click listener; its onClick is reached through the
     * itemView listener that onBindViewHolder installs.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView eventname, interestedPeople, eventdate, eventtime, eventloc, eventOffer, ratingValue, raters;
        public ImageView eventimg, likeBtn, shareBtn, favouriteBtn;
        public RatingBar ratingBar;


        public MyViewHolder(final View view) {
            super(view);
            eventname = (TextView) view.findViewById(R.id.event_nameC);
            eventdate = (TextView) view.findViewById(R.id.eventDetDate);
            eventtime = (TextView) view.findViewById(R.id.eventDetTime);
            eventloc = (TextView) view.findViewById(R.id.eventDetLoc);
            eventOffer = (TextView) view.findViewById(R.id.eventOffer);
            eventimg = (ImageView) view.findViewById(R.id.event_imgC);
            likeBtn = (ImageView) view.findViewById(R.id.likeEventBtn);
            shareBtn = (ImageView) view.findViewById(R.id.shareBtn);
            favouriteBtn = (ImageView) view.findViewById(R.id.favouriteEventBtn);
            interestedPeople = (TextView) view.findViewById(R.id.interestedPeople);
            ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
            ratingValue = (TextView) view.findViewById(R.id.ratingValue);
            raters = (TextView) view.findViewById(R.id.raters);
            // Only the long click is registered here. A plain tap reaches onClick through the
            // listener set on itemView in onBindViewHolder, which replaces the previous one on
            // every bind.
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Each holder is wired straight to the static listener; until setOnItemClickListener
            // sets one, a tap reaches no listener. getAdapterPosition() gives
            // RecyclerView.NO_POSITION (-1) while the row is being removed or not yet laid out.
            if (clickListener != null)
                clickListener.onItemClick(getAdapterPosition(), v);
        }

        @Override
        public boolean onLongClick(View v) {
            if (clickListener != null)
                clickListener.onItemLongClick(getAdapterPosition(), v);
            // Returning false leaves the long press unconsumed, so the view's own long-click
            // handling still runs after the listener.
            return false;
        }
    }

    /**
     * Neither argument is checked. A null list makes getItemCount throw a NullPointerException on
     * the first layout pass.
     */
    public EventDisplayCardAdapter(Context mContext, List<EventContent> eventList) {
        this.mContext = mContext;
        this.eventList = eventList;
    }

    /**
     * Listens for items clicks in the recycler view.
     */
    private static ClickListener clickListener;

    /**
     * Writes the static field, so a listener set through any adapter instance replaces the one
     * used by all instances. This includes rows already on screen, since holders read the field at
     * click time.
     */
    public void setOnItemClickListener(ClickListener clickListener) {
        EventDisplayCardAdapter.clickListener = clickListener;
    }

    /**
     * Implemented by the host screen to react to row taps and long presses. Both callbacks come
     * from MyViewHolder on the main thread, with the clicked view passed through unchanged.
     */
    public interface ClickListener {
        void onItemClick(int position, View v);

        void onItemLongClick(int position, View v);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the same card layout whatever the view type. Passing false for attachToRoot
        // lets RecyclerView attach the view itself, while the parent still supplies the layout
        // params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_offer, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Display the event details using the Recycler view.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Every listener below captures this final item reference, so each listener acts on the
        // item bound here, not on whatever later occupies this position.
        final EventContent eventContent = eventList.get(position);

        //Display Rating bar and offer details for offers in the Recycler View
        if (eventContent.getIsEvent() != null) {
            // Only items whose type string equals "offer" show the rating block. A null type or
            // any other value leaves the rating and offer views untouched by this method.
            if (eventContent.getIsEvent().equals("offer")) {
                holder.ratingBar.setVisibility(View.VISIBLE);
                holder.ratingValue.setVisibility(View.VISIBLE);
                holder.raters.setVisibility(View.VISIBLE);
                if (eventContent.getOffer() != null) {
                    // Empty and single-space offers are skipped, so the offer line keeps whatever
                    // state it had. Any other text is shown, including two spaces.
                    if (!eventContent.getOffer().equals("") && !eventContent.getOffer().equals(" ")) {
                        holder.eventOffer.setVisibility(View.VISIBLE);
                        holder.eventOffer.setText(eventContent.getOffer());
                    }

                }
                if (eventContent.getRating() != null) {
                    holder.ratingBar.setRating(Float.parseFloat(eventContent.getRating()));
                    // The rating string must parse as a float and shows at most three characters.
                    // For example, "4.25" sets the bar to 4.25 and shows "4.2/5", and "4" shows
                    // "4/5".
                    holder.ratingValue.setText(eventContent.getRating().substring(0, Math.min(3, eventContent.getRating().length())) + "/5");
                    // getRaters is concatenated as it is, so a null count shows "(null)" and 15
                    // shows "(15)".
                    holder.raters.setText("(" + eventContent.getRaters() + ")");
                }

            }
        }

        holder.eventname.setText(eventContent.getEventName());
        holder.eventdate.setText(eventContent.getEventDate());
        holder.eventtime.setText(eventContent.getEventTime());
        holder.eventloc.setText(eventContent.getEventLoc());
        // The text comes from the item's own count, so 12 gives "12 people interested". A stored
        // local like does not change this text.
        holder.interestedPeople.setText(eventContent.getEventLikes() + " people interested");

        //Check if the event has been liked previously using the local sqlite database
        LikeDBHandler db = new LikeDBHandler(mContext);
        // Read from the local database on every bind. getLike returning null, meaning no like is
        // stored for this id, selects the empty icon.
        Like storedLike = db.getLike(eventContent.getEventId());

        //If not liked previously, show the unliked button
        if (storedLike == null) {
            holder.likeBtn.setImageResource(R.drawable.like_button_small1);
        } else {
            //If a like is stored, show the filled in like button whatever its value
            if (storedLike.get_liked().equals("true")) {
                holder.likeBtn.setImageResource(R.drawable.like_button_small2);
            } else
                holder.likeBtn.setImageResource(R.drawable.like_button_small2);
        }

        //Check if the event has been added to favourites previously using the local sqlite database
        FavouritesDBHandler dbFav = new FavouritesDBHandler(mContext);
        // Looked up on every bind by event id. Null means the event is not a favourite.
        Favourites fav = dbFav.getFavourites(eventContent.getEventId());

        //If not added previously, show the non added to favourites button image
        if (fav == null) {
            holder.favouriteBtn.setImageResource(R.drawable.favourite_small_1);
        } else {
            //If previously added, show the added to favourites button image.
            if (fav.get_event().equals(eventContent.getEventId())) {
                holder.favouriteBtn.setImageResource(R.drawable.favourite_small_3);
                flagFav = 1;
            }
        }

        //Load the image using Picasso for posting in the Recycler View.
        if (eventContent.getEventImage() != null) {
            // A null or empty image URL skips Picasso, so the ImageView keeps whatever drawable it
            // had. fit() scales the image to the ImageView's measured size, and the placeholder
            // shows until the download finishes.
            if (!eventContent.getEventImage().equals(""))
                Picasso.with(mContext).load(eventContent.getEventImage())
                        .fit()
                        .placeholder(R.drawable.placeholder_3_small)
                        .into(holder.eventimg);
        }

        // Replaced on every bind, so the tap is logged and then routed through
        // MyViewHolder.onClick to the shared listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position logged is the one captured at bind time, so it can be stale after
                // items move. The tap then goes on to the holder's item listener.
                Log.d("Test", "onclick here" + position);
                holder.onClick(v);
            }
        });

        //Set an on click listener for like button on the Recycler View
        holder.likeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored state is read again at click time, so the toggle decision follows the
                // database rather than the icon on screen.
                LikeDBHandler db = new LikeDBHandler(mContext);
                Like like = db.getLike(eventContent.getEventId());

                //If the event is already liked, clear the like and show the unfilled button;
                //otherwise record the like and show the filled in button.
                if (like != null && like.get_liked().equals("true")) {
                    holder.likeBtn.setImageResource(R.drawable.like_button_small1);
                    db.deleteLike(like);
                } else {
                    // setEventLikes receives the id, the item's current like count and the
                    // category. Neither the item's count nor the bound "people interested" text is
                    // changed here.
                    EventsDisplay obj = new EventsDisplay();
                    obj.setEventLikes(eventContent.getEventId(), eventContent.getEventLikes(), eventContent.getEventCategory());
                    holder.likeBtn.setImageResource(R.drawable.like_button_small2);
                    // Stored with the string "true", which is the value compared both above and at
                    // bind time.
                    Like l = new Like(eventContent.getEventId(), "true");
                    LikeDBHandler dbh = new LikeDBHandler(mContext);
                    dbh.addLike(l);
                }


            }
        });

        //Set an on click listener for Share button on the Recycler View
        holder.shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String linkT = "https://play.google.com/store/apps/details?id=vallemex.eventsea";
                // The body combines the event name, date and time with a fixed download link. The
                // intent is started directly without a chooser, and startActivity throws
                // ActivityNotFoundException if no app accepts text/plain.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Eventsea App");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey,\n" + "Check out this Event:" + "\n\n" + eventContent.getEventName() + "\n\n" + "Date:" + eventContent.getEventDate() + "\n" + "Time:" + eventContent.getEventTime() + "\n\n" + "For more information Download the Eventsea App at:" + "\n" + linkT);
                mContext.startActivity(sendIntent);
            }
        });

        //Set an on click listener for Add to favourites button for the event on the Recycler View
        holder.favouriteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FavouritesDBHandler dbFav = new FavouritesDBHandler(mContext);
                // A null result means the event is absent, so the tap adds it. A stored entry with
                // a matching id means the tap removes it.
                Favourites fav = dbFav.getFavourites(eventContent.getEventId());
                if (fav == null) {
                    holder.favouriteBtn.setImageResource(R.drawable.favourite_small_3);
                    // Adding uses the three-argument constructor carrying the whole item. Removal
                    // below builds a key from only the id and category.
                    Favourites f = new Favourites(eventContent.getEventId(), eventContent.getEventCategory(), eventContent);
                    FavouritesDBHandler dbh = new FavouritesDBHandler(mContext);
                    dbh.addFavourites(f);
                    final Toast msg = Toast.makeText(mContext, "Added to your Favourites!", Toast.LENGTH_SHORT);
                    // Centres the toast and halves its default offsets; for example, offsets of 0
                    // and 64 become 0 and 32.
                    msg.setGravity(Gravity.CENTER, msg.getXOffset() / 2, msg.getYOffset() / 2);
                    msg.show();


                } else if (fav.get_event().equals(eventContent.getEventId())) {
                    holder.favouriteBtn.setImageResource(R.drawable.favourite_small_1);

                    //Delete from local storage the event from favourites
                    FavouritesDBHandler dbh = new FavouritesDBHandler(mContext);
                    Favourites f = new Favourites(eventContent.getEventId(), eventContent.getEventCategory());
                    dbh.deleteFavourites(f);

                    final Toast msg = Toast.makeText(mContext, "Removed from your Favourites!", Toast.LENGTH_SHORT);
                    msg.setGravity(Gravity.CENTER, msg.getXOffset() / 2, msg.getYOffset() / 2);
                    msg.show();
                }

            }
        });

        //Onclick launch the event details activity
        holder.eventimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started through an implicit action string, so the target activity must declare
                // an intent filter for that action. The same fifteen extras, analytics event and
                // setEventLikes call repeat in the name, date, time and location listeners below,
                // so a change here must be made in all five.
                Intent launchEventDetailPage = new Intent("vallemex.eventsea.EventDetails");
                launchEventDetailPage.putExtra("eventImg", eventContent.getEventImage());
                launchEventDetailPage.putExtra("eventName", eventContent.getEventName());
                launchEventDetailPage.putExtra("eventDate", eventContent.getEventDate());
                launchEventDetailPage.putExtra("eventTime", eventContent.getEventTime());
                launchEventDetailPage.putExtra("eventLoc", eventContent.getEventLoc());
                launchEventDetailPage.putExtra("eventDesc", eventContent.getEventDesc());
                launchEventDetailPage.putExtra("eventID", eventContent.getEventId());
                launchEventDetailPage.putExtra("eventCat", eventContent.getEventCategory());
                launchEventDetailPage.putExtra("eventLat", eventContent.getLatitude());
                launchEventDetailPage.putExtra("eventLong", eventContent.getLongitude());
                launchEventDetailPage.putExtra("isEvent", eventContent.getIsEvent());
                // Extras are copied from the item as they are. For an item without an offer or
                // rating, the details screen receives null for those keys.
                launchEventDetailPage.putExtra("offer", eventContent.getOffer());
                launchEventDetailPage.putExtra("rating", eventContent.getRating());
                launchEventDetailPage.putExtra("raters", eventContent.getRaters());
                launchEventDetailPage.putExtra("terms", eventContent.getTerms());

                Bundle params = new Bundle();
                // ITEM_ID joins the name and id with no separator; for example, name "Jazz" and id
                // "42" give "Jazz42".
                params.putString(FirebaseAnalytics.Param.ITEM_ID, eventContent.getEventName() + eventContent.getEventId());
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, eventContent.getEventName());
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Events/Offers");

                // getInstance is called on every tap and kept in the field before SELECT_CONTENT
                // is logged with the bundle above.
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

                // Opening details passes setEventLikes the same id, like count and category as a
                // like tap does, before the activity starts.
                EventsDisplay obj = new EventsDisplay();
                obj.setEventLikes(eventContent.getEventId(), eventContent.getEventLikes(), eventContent.getEventCategory());
                mContext.startActivity(launchEventDetailPage);
            }
        });

        // Same details launch as the image listener, for taps on the event name.
        holder.eventname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent launchEventDetailPage = new Intent("vallemex.eventsea.EventDetails");
                launchEventDetailPage.putExtra("eventImg", eventContent.getEventImage());
                launchEventDetailPage.putExtra("eventName", eventContent.getEventName());
                launchEventDetailPage.putExtra("eventDate", eventContent.getEventDate());
                launchEventDetailPage.putExtra("eventTime", eventContent.getEventTime());
                launchEventDetailPage.putExtra("eventLoc", eventContent.getEventLoc());
                launchEventDetailPage.putExtra("eventDesc", eventContent.getEventDesc());
                launchEventDetailPage.putExtra("eventID", eventContent.getEventId());
                launchEventDetailPage.putExtra("eventCat", eventContent.getEventCategory());
                launchEventDetailPage.putExtra("eventLat", eventContent.getLatitude());
                launchEventDetailPage.putExtra("eventLong", eventContent.getLongitude());
                launchEventDetailPage.putExtra("isEvent", eventContent.getIsEvent());
                launchEventDetailPage.putExtra("offer", eventContent.getOffer());
                launchEventDetailPage.putExtra("rating", eventContent.getRating());
                launchEventDetailPage.putExtra("raters", eventContent.getRaters());
                launchEventDetailPage.putExtra("terms", eventContent.getTerms());

                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, eventContent.getEventName() + eventContent.getEventId());
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, eventContent.getEventName());
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Events/Offers");

                mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

                EventsDisplay obj = new EventsDisplay();
                obj.setEventLikes(eventContent.getEventId(), eventContent.getEventLikes(), eventContent.getEventCategory());
                mContext.startActivity(launchEventDetailPage);
            }
        });

        // Same details launch as the image listener, for taps on the date.
        holder.eventdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent launchEventDetailPage = new Intent("vallemex.eventsea.EventDetails");
                launchEventDetailPage.putExtra("eventImg", eventContent.getEventImage());
                launchEventDetailPage.putExtra("eventName", eventContent.getEventName());
                launchEventDetailPage.putExtra("eventDate", eventContent.getEventDate());
                launchEventDetailPage.putExtra("eventTime", eventContent.getEventTime());
                launchEventDetailPage.putExtra("eventLoc", eventContent.getEventLoc());
                launchEventDetailPage.putExtra("eventDesc", eventContent.getEventDesc());
                launchEventDetailPage.putExtra("eventID", eventContent.getEventId());
                launchEventDetailPage.putExtra("eventCat", eventContent.getEventCategory());
                launchEventDetailPage.putExtra("eventLat", eventContent.getLatitude());
                launchEventDetailPage.putExtra("eventLong", eventContent.getLongitude());
                launchEventDetailPage.putExtra("isEvent", eventContent.getIsEvent());
                launchEventDetailPage.putExtra("offer", eventContent.getOffer());
                launchEventDetailPage.putExtra("rating", eventContent.getRating());
                launchEventDetailPage.putExtra("raters", eventContent.getRaters());
                launchEventDetailPage.putExtra("terms", eventContent.getTerms());

                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, eventContent.getEventName() + eventContent.getEventId());
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, eventContent.getEventName());
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Events/Offers");

                mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

                EventsDisplay obj = new EventsDisplay();
                obj.setEventLikes(eventContent.getEventId(), eventContent.getEventLikes(), eventContent.getEventCategory());
                mContext.startActivity(launchEventDetailPage);
            }
        });

        // Same details launch as the image listener, for taps on the time.
        holder.eventtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent launchEventDetailPage = new Intent("vallemex.eventsea.EventDetails");
                launchEventDetailPage.putExtra("eventImg", eventContent.getEventImage());
                launchEventDetailPage.putExtra("eventName", eventContent.getEventName());
                launchEventDetailPage.putExtra("eventDate", eventContent.getEventDate());
                launchEventDetailPage.putExtra("eventTime", eventContent.getEventTime());
                launchEventDetailPage.putExtra("eventLoc", eventContent.getEventLoc());
                launchEventDetailPage.putExtra("eventDesc", eventContent.getEventDesc());
                launchEventDetailPage.putExtra("eventID", eventContent.getEventId());
                launchEventDetailPage.putExtra("eventCat", eventContent.getEventCategory());
                launchEventDetailPage.putExtra("eventLat", eventContent.getLatitude());
                launchEventDetailPage.putExtra("eventLong", eventContent.getLongitude());
                launchEventDetailPage.putExtra("isEvent", eventContent.getIsEvent());
                launchEventDetailPage.putExtra("offer", eventContent.getOffer());
                launchEventDetailPage.putExtra("rating", eventContent.getRating());
                launchEventDetailPage.putExtra("raters", eventContent.getRaters());
                launchEventDetailPage.putExtra("terms", eventContent.getTerms());

                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, eventContent.getEventName() + eventContent.getEventId());
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, eventContent.getEventName());
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Events/Offers");

                mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

                EventsDisplay obj = new EventsDisplay();
                obj.setEventLikes(eventContent.getEventId(), eventContent.getEventLikes(), eventContent.getEventCategory());
                mContext.startActivity(launchEventDetailPage);
            }
        });

        // Same details launch as the image listener, for taps on the location.
        holder.eventloc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent launchEventDetailPage = new Intent("vallemex.eventsea.EventDetails");
                launchEventDetailPage.putExtra("eventImg", eventContent.getEventImage());
                launchEventDetailPage.putExtra("eventName", eventContent.getEventName());
                launchEventDetailPage.putExtra("eventDate", eventContent.getEventDate());
                launchEventDetailPage.putExtra("eventTime", eventContent.getEventTime());
                launchEventDetailPage.putExtra("eventLoc", eventContent.getEventLoc());
                launchEventDetailPage.putExtra("eventDesc", eventContent.getEventDesc());
                launchEventDetailPage.putExtra("eventID", eventContent.getEventId());
                launchEventDetailPage.putExtra("eventCat", eventContent.getEventCategory());
                launchEventDetailPage.putExtra("eventLat", eventContent.getLatitude());
                launchEventDetailPage.putExtra("eventLong", eventContent.getLongitude());
                launchEventDetailPage.putExtra("isEvent", eventContent.getIsEvent());
                launchEventDetailPage.putExtra("offer", eventContent.getOffer());
                launchEventDetailPage.putExtra("rating", eventContent.getRating());
                launchEventDetailPage.putExtra("raters", eventContent.getRaters());
                launchEventDetailPage.putExtra("terms", eventContent.getTerms());

                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, eventContent.getEventName() + eventContent.getEventId());
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, eventContent.getEventName());
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Events/Offers");

                mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

                EventsDisplay obj = new EventsDisplay();
                obj.setEventLikes(eventContent.getEventId(), eventContent.getEventLikes(), eventContent.getEventCategory());
                mContext.startActivity(launchEventDetailPage);
            }
        });
    }

    //Required functions by Recycler View Adapter
    @Override
    public long getItemId(int i) {
        // The id equals the adapter position, so an item's id changes whenever items are inserted
        // or removed before it.
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // Each position gets its own view type. RecyclerView therefore reuses a recycled holder
        // only for the same position and creates a new holder for every new position, while
        // onCreateViewHolder inflates the same layout for all of them.
        return i;
    }

    @Override
    public int getItemCount() {
        // The row count is the backing list's size, read on each layout pass.
        return eventList.size();
    }
}
