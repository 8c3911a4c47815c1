/*
 * Robolectric tests of the Enquiry screen for an event named "Jazz Night". Each test fills the
 * form and taps send, then checks the toast shown and the maps read back from the "enquiries"
 * node. Stored is cleared before each test, so the enquiries counted are only those the test
 * itself sends.
 */
package vallemex.eventsea;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.google.firebase.database.DataSnapshot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EnquiryTest {

    @Before
    public void clearDatabase() {
        // Runs before every test, so stored() sees no enquiries left over from another test.
        Stored.clear();
    }

    private static Enquiry open() {
        // The "Event-Name" extra is the name that every stored enquiry carries under "event".
        Intent intent = new Intent("vallemex.eventsea.Enquiry").putExtra("Event-Name", "Jazz Night");
        return Robolectric.buildActivity(Enquiry.class, intent).setup().get();
    }

    /**
     * The email is always the same, so each test varies only the name, phone and message.
     */
    private static void send(Enquiry activity, String name, String phone, String message) {
        ((EditText) activity.findViewById(R.id.enquiryName)).setText(name);
        ((EditText) activity.findViewById(R.id.enquiryEmail)).setText("sam@mail.example");
        ((EditText) activity.findViewById(R.id.enquiryPh)).setText(phone);
        ((EditText) activity.findViewById(R.id.enquiryMessage)).setText(message);
        activity.findViewById(R.id.enuirySendBtn).performClick();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> stored() {
        List<Map<String, String>> enquiries = new ArrayList<>();
        // Each child of "enquiries" is one enquiry, read as a map of strings. The tests expect
        // children in the order they were sent.
        for (DataSnapshot child : Stored.at("enquiries").getChildren()) {
            enquiries.add(child.getValue(Map.class));
        }
        return enquiries;
    }

    @Test
    public void eachSendStoresANewEnquiry() {
        Enquiry activity = open();

        send(activity, "Sam", "5551234", "Is there parking?");
        send(activity, "Sam", "5551234", "Can I bring a friend?");

        assertEquals("Your Enquiry has been received. We will get back to you soon!", ShadowToast.getTextOfLatestToast());
        List<Map<String, String>> enquiries = stored();
        // Sending the same name and phone twice gives two entries, so each send adds a new child
        // and does not overwrite the last one.
        assertEquals(2, enquiries.size());
        Map<String, String> first = enquiries.get(0);
        assertEquals("Sam", first.get("name"));
        assertEquals("sam@mail.example", first.get("email"));
        assertEquals("5551234", first.get("ph"));
        assertEquals("Is there parking?", first.get("msg"));
        assertEquals("Jazz Night", first.get("event"));
        assertEquals("Can I bring a friend?", enquiries.get(1).get("msg"));
    }

    @Test
    public void aMessageAndThenAPhoneAreRequired() {
        Enquiry activity = open();

        // The message is checked before the phone. With both empty, the message toast wins, and
        // only after a message is given does the phone toast appear.
        send(activity, "Sam", "", "");
        assertEquals("Please Enter a Message", ShadowToast.getTextOfLatestToast());
        send(activity, "Sam", "", "Is there parking?");
        assertEquals("Please Enter Your Phone Number", ShadowToast.getTextOfLatestToast());

        // Neither rejected send reached the database.
        assertEquals(0, stored().size());
    }

    @Test
    public void anEmptyNameFallsBackToTheProfile() {
        Person person = new Person();
        person.setName("Alex");
        person.setPh("98765432");
        // The profile is stored before the screen opens. An empty name in the form is then
        // replaced by the profile's name "Alex".
        new ProfileDBHandler(RuntimeEnvironment.getApplication()).addProfile(person);

        send(open(), "", "5551234", "Is there parking?");

        assertEquals("Alex", stored().get(0).get("name"));
    }
}
