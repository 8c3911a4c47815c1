/*
 * Checks the list screen that shows each child of a database category as a card, with its text,
 * rating, offer, like, favourite, share and detail actions. Before each test the in-memory
 * database is emptied and given two children under food_offers: e1, Jazz Night, with every field,
 * and e2, Bake Sale, with few. Children are read in key order, so e1 is card 0 and e2 is card 1.
 * Helpers open the screen with a category and an isEvent extra, fetch a bound card, and read a
 * view's text or the resource its image came from.
 */
package vallemex.eventsea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The tall screen lets the list lay out both cards; a position that was never bound has no view
 * holder, and card would then throw.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class EventsDisplayTest {

    @Before
    public void storeTwoOffers() {
        // Emptying the whole tree first keeps data from an earlier test, such as a raised like
        // count, out of this one.
        Stored.clear();
        Map<String, Object> jazz = new HashMap<>();
        jazz.put("eventName", "Jazz Night");
        jazz.put("eventDate", "12 March");
        jazz.put("eventTime", "8 pm");
        jazz.put("eventLoc", "Town Hall");
        jazz.put("eventDesc", "Live jazz");
        jazz.put("rating", "4.25");
        jazz.put("raters", "3");
        jazz.put("offer", "10OFF");
        jazz.put("eventLikes", 12);
        // e1 is reached through child and e2 through a slash path, and both land at
        // food_offers/<key>. Rating and raters are stored as strings and likes as a number.
        FirebaseDatabase.getInstance().getReference("food_offers").child("e1").setValue(jazz);
        Map<String, Object> bakery = new HashMap<>();
        bakery.put("eventName", "Bake Sale");
        bakery.put("eventLikes", 0);
        bakery.put("rating", "4");
        FirebaseDatabase.getInstance().getReference("food_offers/e2").setValue(bakery);
    }

    /**
     * The tests pass "offer" to get ratings and offers on the cards and "event" to hide them.
     */
    private static EventsDisplay open(String isEvent) {
        Intent intent = new Intent("vallemex.eventsea.EventsDisplay")
                .putExtra("category", "food_offers").putExtra("isEvent", isEvent);
        return Robolectric.buildActivity(EventsDisplay.class, intent).setup().get();
    }

    private static View card(EventsDisplay activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static int shown(View card, int id) {
        // getCreatedFromResId gives the drawable resource the image was loaded from, which is how
        // the on and off states of the toggles are told apart.
        return shadowOf(((ImageView) card.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsEachChildOfTheCategoryAsACard() {
        EventsDisplay activity = open("offer");
        View jazz = card(activity, 0);

        assertEquals("Jazz Night", text(jazz, R.id.event_nameC));
        assertEquals("12 March", text(jazz, R.id.eventDetDate));
        assertEquals("8 pm", text(jazz, R.id.eventDetTime));
        assertEquals("Town Hall", text(jazz, R.id.eventDetLoc));
        // The 12 stored likes are shown as "12 people interested".
        assertEquals("12 people interested", text(jazz, R.id.interestedPeople));
        RatingBar rating = jazz.findViewById(R.id.ratingBar);
        assertEquals(View.VISIBLE, rating.getVisibility());
        assertEquals(4.25f, rating.getRating(), 0.01f);
        // A stored rating of 4.25 is expected as "4.2/5", while the whole rating "4" on the second
        // card is expected as "4/5".
        assertEquals("4.2/5", text(jazz, R.id.ratingValue));
        assertEquals("(3)", text(jazz, R.id.raters));
        assertEquals(View.VISIBLE, jazz.findViewById(R.id.eventOffer).getVisibility());
        assertEquals("10OFF", text(jazz, R.id.eventOffer));

        View bakery = card(activity, 1);
        assertEquals("Bake Sale", text(bakery, R.id.event_nameC));
        // e2 stores no offer, so its offer label is expected to be hidden.
        assertEquals(View.GONE, bakery.findViewById(R.id.eventOffer).getVisibility());
        assertEquals("4/5", text(bakery, R.id.ratingValue));
    }

    @Test
    public void eventsShowNoRatingOrOffer() {
        // With isEvent "event", the same stored data shows neither a rating nor an offer.
        View jazz = card(open("event"), 0);

        assertEquals("Jazz Night", text(jazz, R.id.event_nameC));
        assertEquals(View.GONE, jazz.findViewById(R.id.ratingBar).getVisibility());
        assertEquals(View.GONE, jazz.findViewById(R.id.ratingValue).getVisibility());
        assertEquals(View.GONE, jazz.findViewById(R.id.eventOffer).getVisibility());
    }

    @Test
    public void aSetItemListenerHearsTapsAndLongPressesOnACard() {
        EventsDisplay activity = open("offer");
        final List<String> heard = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        ((EventDisplayCardAdapter) list.getAdapter()).setOnItemClickListener(new EventDisplayCardAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                heard.add("tap " + position);
            }

            @Override
            public void onItemLongClick(int position, View v) {
                heard.add("long press " + position);
            }
        });

        card(activity, 1).performClick();
        card(activity, 1).performLongClick();

        assertEquals(Arrays.asList("tap 1", "long press 1"), heard);
    }

    @Test
    public void likeCountsInterestOnceAndASecondTapTakesItBack() {
        EventsDisplay activity = open("offer");
        View like = card(activity, 0).findViewById(R.id.likeEventBtn);
        // Before any tap the button shows like_button_small1. The first tap flips the image,
        // stores a liked row for e1 in the local like database and raises the stored count from 12
        // to 13. The second tap restores the image and deletes the row, and the count is not
        // checked after it.
        assertEquals(R.drawable.like_button_small1, shown(card(activity, 0), R.id.likeEventBtn));

        like.performClick();
        assertEquals(R.drawable.like_button_small2, shown(card(activity, 0), R.id.likeEventBtn));
        assertEquals("true", new LikeDBHandler(activity).getLike("e1").get_liked());
        assertEquals(13, (int) Stored.read("food_offers/e1/eventLikes", Integer.class));

        like.performClick();
        assertEquals(R.drawable.like_button_small1, shown(card(activity, 0), R.id.likeEventBtn));
        assertNull(new LikeDBHandler(activity).getLike("e1"));
    }

    @Test
    public void favouriteToggles() {
        EventsDisplay activity = open("offer");
        View favourite = card(activity, 0).findViewById(R.id.favouriteEventBtn);

        favourite.performClick();
        // Each favourite tap flips the image and shows a toast. The local favourites table gains
        // e1 on the first tap and loses it on the second.
        assertEquals(R.drawable.favourite_small_3, shown(card(activity, 0), R.id.favouriteEventBtn));
        assertEquals("Added to your Favourites!", ShadowToast.getTextOfLatestToast());
        assertNotNull(new FavouritesDBHandler(activity).getFavourites("e1"));

        favourite.performClick();
        assertEquals(R.drawable.favourite_small_1, shown(card(activity, 0), R.id.favouriteEventBtn));
        assertEquals("Removed from your Favourites!", ShadowToast.getTextOfLatestToast());
        assertNull(new FavouritesDBHandler(activity).getFavourites("e1"));
    }

    @Test
    public void aStoredFavouriteShowsWhenBound() {
        // The favourite is stored through the application context before the screen opens, so
        // binding reads it, and only e2, card 1, shows the filled image.
        new FavouritesDBHandler(org.robolectric.RuntimeEnvironment.getApplication())
                .addFavourites(new Favourites("e2", "food_offers"));

        EventsDisplay activity = open("offer");

        assertEquals(R.drawable.favourite_small_1, shown(card(activity, 0), R.id.favouriteEventBtn));
        assertEquals(R.drawable.favourite_small_3, shown(card(activity, 1), R.id.favouriteEventBtn));
    }

    @Test
    public void shareSendsTheEventAsText() {
        EventsDisplay activity = open("offer");

        card(activity, 0).findViewById(R.id.shareBtn).performClick();

        assertSharesJazzNight(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Checks a plain-text send whose text holds the name and the labelled date and time; passing
     * the whole text as the message prints it on a failure.
     */
    static void assertSharesJazzNight(Intent sent) {
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        for (String part : new String[]{"Jazz Night", "Date:12 March", "Time:8 pm",
                "https://play.google.com/store/apps/details?id=vallemex.eventsea"}) {
            assertTrue(text, text.contains(part));
        }
    }

    @Test
    public void eachDetailViewOpensTheEventWithItsExtras() {
        // The screen is reopened for each view, but the database is reset only once, before the
        // test, so each detail click's like increment adds up: 13 after the first view and 17
        // after the fifth.
        int likes = 12;
        for (int id : new int[]{R.id.event_imgC, R.id.event_nameC, R.id.eventDetDate, R.id.eventDetTime, R.id.eventDetLoc}) {
            EventsDisplay activity = open("offer");

            card(activity, 0).findViewById(id).performClick();

            Intent intent = shadowOf(activity).getNextStartedActivity();
            // The intent is named only by its action; resolving it through the package manager
            // confirms that it reaches EventDetails.
            assertEquals("vallemex.eventsea.EventDetails", intent.getAction());
            assertEquals(EventDetails.class.getName(),
                    activity.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
            // All 15 extras are counted, although only a few of them are compared by value.
            assertEquals(15, intent.getExtras().size());
            assertEquals("e1", intent.getStringExtra("eventID"));
            assertEquals("food_offers", intent.getStringExtra("eventCat"));
            assertEquals("Live jazz", intent.getStringExtra("eventDesc"));
            assertEquals("10OFF", intent.getStringExtra("offer"));
            assertEquals("offer", intent.getStringExtra("isEvent"));
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAnalytics");
            // Analytics parameters are logged sorted by key, so content_type comes before item_id,
            // and the item id is the event name followed directly by its key.
            assertTrue(logs.get(logs.size() - 1).msg.startsWith("select_content content_type=Events/Offers item_id=Jazz Nighte1"));
            likes++;
            assertEquals(likes, (int) Stored.read("food_offers/e1/eventLikes", Integer.class));
        }
    }
}
