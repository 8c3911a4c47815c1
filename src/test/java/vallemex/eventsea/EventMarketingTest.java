/*
 * Runs the launcher and the marketing screen under Robolectric and checks the intents they start:
 * the launcher's menu opens the marketing screen, both of its buttons start the same email
 * chooser, and Up finishes it. Started intents queue on the activity's shadow, so each test pops
 * them in the order they were started.
 */
package vallemex.eventsea;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventMarketingTest {

    @Test
    public void theLauncherMenuOpensEventMarketing() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no profile stored, the launcher first starts the registration screen, so that
        // intent is popped here and the next pop returns the one the menu click started.
        shadowOf(launcher).getNextStartedActivity(); // the registration screen

        // clickMenuItem must report the item as handled.
        assertTrue(shadowOf(launcher).clickMenuItem(R.id.action_marketing));

        assertEquals(EventMarketing.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bothButtonsOfferTheSameEmail() {
        EventMarketing activity = Robolectric.buildActivity(EventMarketing.class).setup().get();
        // Each pass clicks one button and pops the intent it started, so both buttons must produce
        // an identical mail.
        for (int button : new int[]{R.id.fab, R.id.btnKnowMore}) {
            activity.findViewById(button).performClick();

            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser carries the real send intent as its EXTRA_INTENT extra, and that intent
            // holds the recipient, subject and body.
            Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, email.getAction());
            assertArrayEquals(new String[]{"contact@mail.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
            assertEquals("Details - Event marketing", email.getStringExtra(Intent.EXTRA_SUBJECT));
            assertEquals("I want to know more about Eventsea's Event Marketing!\nPlease provide further details here...",
                    email.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void upClosesTheScreen() {
        EventMarketing activity = Robolectric.buildActivity(EventMarketing.class).setup().get();

        shadowOf(activity).clickMenuItem(android.R.id.home);

        assertTrue(activity.isFinishing());
    }
}
