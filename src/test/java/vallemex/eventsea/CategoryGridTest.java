/*
 * Robolectric tests of the category grid. Each one starts MainActivity, finds a card by its title
 * text and taps its title or thumbnail. It then checks the implicit intent that follows, that
 * intent's "category" and "isEvent" extras, and the last line logged under "FirebaseAnalytics". A
 * very tall screen keeps every card laid out so it can be found among the grid's children.
 */
package vallemex.eventsea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class CategoryGridTest {

    /**
     * Searches the laid-out children for a title equal to name, and fails the test if no card has
     * been laid out with that title.
     */
    private static View card(RecyclerView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View card = grid.getChildAt(i);
            if (((TextView) card.findViewById(R.id.title)).getText().toString().equals(name)) {
                return card;
            }
        }
        throw new AssertionError("no card " + name);
    }

    // The category intents are implicit; the explicit one is the registration screen
    private static Intent nextStarted(MainActivity activity) {
        Intent intent;
        do {
            // The loop skips started intents that name a component, such as the one for Register.
            // It returns the first implicit intent, or null when none is left.
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() != null);
        return intent;
    }

    private static String lastAnalytics() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAnalytics");
        // The newest message logged under the tag. An empty list makes this throw.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void everyCategoryShowsAndATitleTapOpensItsNode() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // 26 is the number of names in MainActivity.CATEGORIES.
        assertEquals(26, grid.getAdapter().getItemCount());
        for (String name : new String[]{"Food", "Health & Fitness", "Editor's Picks", "Vidyuth"}) {
            assertTrue(card(grid, name).isShown());
        }

        card(grid, "Food").findViewById(R.id.title).performClick();

        Intent intent = nextStarted(activity);
        assertEquals("vallemex.eventsea.EventsDisplay", intent.getAction());
        assertEquals(EventsDisplay.class.getName(),
                activity.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // The card name "Food" is mapped to the database node "food_offers" and the kind "offer".
        assertEquals("food_offers", intent.getStringExtra("category"));
        assertEquals("offer", intent.getStringExtra("isEvent"));
        // The message is also passed as the assertion text, so a failure shows what was actually
        // logged.
        assertTrue(lastAnalytics(), lastAnalytics().startsWith("select_content content_type=Grid View item_id=food-id"));
    }

    @Test
    public void aThumbnailTapOpensTheSameNodeAsItsTitle() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);

        card(grid, "Arts").findViewById(R.id.thumbnail).performClick();

        Intent intent = nextStarted(activity);
        assertEquals("vallemex.eventsea.EventsDisplay", intent.getAction());
        // "Arts" is mapped to the node "art_events" and the kind "event", whichever part of the
        // card is tapped.
        assertEquals("art_events", intent.getStringExtra("category"));
        assertEquals("event", intent.getStringExtra("isEvent"));
        assertTrue(lastAnalytics().contains("item_id=arts-id"));
    }

    @Test
    public void anUnmappedNamePassesUnchangedWithNoKind() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // Replaces the grid's adapter with a single card whose name has no mapping.
        grid.setAdapter(new EventsGridViewAdapter(activity,
                Collections.singletonList(new EventCategories("Zumba Club", R.drawable.placeholder_3_small))));
        // The new adapter's card only becomes a child after a measure and layout pass, which
        // card() needs before it can find it.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 2400);

        card(grid, "Zumba Club").findViewById(R.id.title).performClick();

        Intent intent = nextStarted(activity);
        // An unmapped name is sent on as the category itself with no "isEvent" extra. The
        // analytics item id is the lowercased name followed by "-id".
        assertEquals("Zumba Club", intent.getStringExtra("category"));
        assertFalse(intent.hasExtra("isEvent"));
        assertTrue(lastAnalytics().contains("item_id=zumba club-id"));
    }
}
