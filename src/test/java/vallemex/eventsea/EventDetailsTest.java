/*
 * Robolectric tests of EventDetails, opened with the extras a food-offer card sends. They cover
 * the shown text, button visibility by kind, the reminder from the date and time dialogs through
 * AlarmManager to AlarmReciever's notification, the coupon dialog, directions, rating, sharing and
 * enquiry. Stored is cleared before each test.
 */
package vallemex.eventsea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventDetailsTest {

    @Before
    public void clearDatabase() {
        Stored.clear();
    }

    // The extras that a card of the food offers sends
    private static Intent offer() {
        // A full set of extras. Tests change one extra by calling putExtra again with the same
        // key, which replaces the earlier value.
        return new Intent("vallemex.eventsea.EventDetails")
                .putExtra("eventName", "Jazz Night").putExtra("eventDate", "12 March")
                .putExtra("eventTime", "8 pm").putExtra("eventLoc", "Town Hall")
                .putExtra("eventDesc", "Live jazz").putExtra("eventID", "e1")
                .putExtra("eventCat", "food_offers").putExtra("isEvent", "offer")
                .putExtra("eventLat", "12.5").putExtra("eventLong", "77.25")
                .putExtra("offer", "10OFF").putExtra("terms", "Fridays only")
                .putExtra("rating", "4.0").putExtra("raters", "3");
    }

    private static EventDetails open(Intent intent) {
        return Robolectric.buildActivity(EventDetails.class, intent).setup().get();
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Clicks a button on the newest dialog, then runs the pending main-looper tasks so that
     * whatever the click triggers, such as the next dialog or an alarm, happens before the test
     * goes on.
     */
    private static void press(int button) {
        latestDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(EventDetails activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheEventAndOfferButtons() {
        EventDetails activity = open(offer());

        assertEquals("Jazz Night", text(activity, R.id.eventDetName));
        assertEquals("12 March", text(activity, R.id.eventDetDate));
        assertEquals("8 pm", text(activity, R.id.eventDetTime));
        assertEquals("Town Hall", text(activity, R.id.eventDetLoc));
        assertEquals("Live jazz", text(activity, R.id.eventDetDesc));
        // With isEvent "offer", the rate and coupon buttons are shown.
        assertEquals(View.VISIBLE, activity.rateBtn.getVisibility());
        assertEquals(View.VISIBLE, activity.couponBtn.getVisibility());

        EventDetails event = open(offer().putExtra("isEvent", "event"));
        // With isEvent "event", both buttons are GONE, so they take no space in the layout.
        assertEquals(View.GONE, event.rateBtn.getVisibility());
        assertEquals(View.GONE, event.couponBtn.getVisibility());
    }

    @Test
    public void reminderFiresANotificationAtThePickedTime() throws Exception {
        EventDetails activity = open(offer());
        // The reminder opens a date dialog first and then a time dialog. Each picker is set before
        // its dialog is confirmed.
        activity.alarmBtn.performClick();
        activity.alarmDatePicker.updateDate(2031, Calendar.JUNE, 14);
        press(DialogInterface.BUTTON_POSITIVE);
        activity.alarmTimePicker.setHour(19);
        activity.alarmTimePicker.setMinute(45);
        press(DialogInterface.BUTTON_POSITIVE);

        assertEquals("Your Reminder is set", ShadowToast.getTextOfLatestToast());
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // RTC_WAKEUP counts the trigger as wall-clock time and wakes the device.
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // Calendar uses the default time zone, so the picked June 14, 2031 at 19:45 comes back as
        // the same local fields.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(2031, at.get(Calendar.YEAR));
        assertEquals(Calendar.JUNE, at.get(Calendar.MONTH));
        assertEquals(14, at.get(Calendar.DAY_OF_MONTH));
        assertEquals(19, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, at.get(Calendar.MINUTE));

        // Sending the alarm's PendingIntent delivers the broadcast to AlarmReciever, as the alarm
        // would. Idling the looper runs its onReceive.
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        // The notification's channel exists, so it was created before notify was called.
        assertNotNull(notifications.getNotificationChannel(posted.get(0).getChannelId()));
        assertEquals("Jazz Night", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        // The text is the date, a comma, the time, " at " and the place, built from the extras
        // that EventDetails put into the alarm.
        assertEquals("12 March, 8 pm at Town Hall", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void cancelOnEitherReminderDialogSchedulesNothing() {
        EventDetails activity = open(offer());
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);

        activity.alarmBtn.performClick();
        // Cancel on the date dialog stops the flow. The second attempt confirms the date but then
        // cancels the time.
        press(DialogInterface.BUTTON_NEGATIVE);
        activity.alarmBtn.performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        press(DialogInterface.BUTTON_NEGATIVE);

        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void couponShowsTheCodeTermsOrAnApology() {
        // Each row gives the offer, the terms, the coupon code text expected and the terms text
        // expected. Null terms show " None ". A null offer shows the apology and leaves the terms
        // empty even when terms are set.
        String[][] cases = {
                {"10OFF", "Fridays only", "10OFF", "Terms and conditions\n \nFridays only"},
                {"10OFF", null, "10OFF", "Terms and conditions\n \n None "},
                {null, "Fridays only", "Sorry! No coupon code is available", ""},
        };
        for (String[] c : cases) {
            // putExtra with a null String still adds the key, but with a null value.
            EventDetails activity = open(offer().putExtra("offer", c[0]).putExtra("terms", c[1]));

            activity.couponBtn.performClick();

            assertEquals(c[2], ((TextView) latestDialog().findViewById(R.id.dailogCouponCode)).getText().toString());
            assertEquals(c[3], ((TextView) latestDialog().findViewById(R.id.dailogTerms)).getText().toString());
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAnalytics");
            // The analytics item id is "couponCodeClick" followed by the event name and then its
            // id.
            assertTrue(logs.get(logs.size() - 1).msg.contains("item_id=couponCodeClickJazz Nighte1"));
        }
    }

    @Test
    public void directionsOpenMapsOnlyWithBothCoordinates() {
        EventDetails activity = open(offer());
        activity.mapsBtn.performClick();
        Intent maps = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        // The destination is the latitude and longitude joined by ", ", exactly as received.
        assertEquals("http://maps.google.com/maps?daddr=12.5, 77.25", maps.getData().toString());

        // Making either coordinate empty is enough to get the toast, and no maps activity is
        // started.
        for (String empty : new String[]{"eventLat", "eventLong"}) {
            EventDetails unknown = open(offer().putExtra(empty, ""));
            unknown.mapsBtn.performClick();
            assertEquals("Sorry! This location is not available.", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(unknown).getNextStartedActivity());
        }
    }

    @Test
    public void rateFoldsTheStarsIntoTheStoredAverageOnce() {
        // Since the list passed 4.0 from 3 raters, another user rated 2 stars
        EventContent stored = new EventContent();
        stored.setRating("3.5");
        stored.setRaters("4");
        FirebaseDatabase.getInstance().getReference("food_offers/e1").setValue(stored);
        // The intent still says 4.0 from 3 raters, but the screen must use the stored 3.5 from 4
        // raters.
        EventDetails activity = open(offer());
        activity.rateBtn.performClick();
        AlertDialog rate = latestDialog();
        activity.ratingBar2.setRating(5);
        press(DialogInterface.BUTTON_POSITIVE);

        // (3.5 × 4 + 5) / 5 = 19 / 5 = 3.8, with 5 raters. Using the intent's values instead would
        // give (4.0 × 3 + 5) / 4 = 4.25.
        assertEquals("3.8", Stored.read("food_offers/e1/rating", String.class));
        assertEquals("5", Stored.read("food_offers/e1/raters", String.class));
        // Having rated is recorded locally as a like under the id "e1rating".
        assertEquals("true", new LikeDBHandler(activity).getLike("e1rating").get_liked());

        activity.rateBtn.performClick();
        assertEquals("Oops! You have already rated", ShadowToast.getTextOfLatestToast());
        // The second tap shows only the toast and opens no new rating dialog, so the newest dialog
        // is still the first one.
        assertSame(rate, latestDialog());
    }

    @Test
    public void shareSendsTheEventAsText() {
        EventDetails activity = open(offer());

        activity.shareBtn.performClick();

        // The check on the share intent is shared with EventsDisplayTest, so both screens must
        // share the same text.
        EventsDisplayTest.assertSharesJazzNight(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void enquiryOpensWithTheShownName() {
        EventDetails activity = open(offer());

        activity.enquiryBtn.performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("vallemex.eventsea.Enquiry", intent.getAction());
        assertEquals(Enquiry.class.getName(),
                activity.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // The enquiry screen receives the shown event name under "Event-Name", the same key that
        // EnquiryTest uses.
        assertEquals("Jazz Night", intent.getStringExtra("Event-Name"));
    }
}
