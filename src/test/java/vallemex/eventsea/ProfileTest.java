/*
 * Checks registration. The launcher starts the register screen until a profile is saved, and
 * saving stores the form's fields, a referral code and a registered flag in the local profile
 * database. fill types a complete form with a fixed email, age and locality, presses save and
 * returns the screen so that a test can check it finished.
 */
package vallemex.eventsea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static Register fill(String name, String phone) {
        Register activity = Robolectric.buildActivity(Register.class).setup().get();
        ((EditText) activity.findViewById(R.id.regName)).setText(name);
        ((EditText) activity.findViewById(R.id.regPhone)).setText(phone);
        ((EditText) activity.findViewById(R.id.regEmail)).setText("alex@mail.example");
        ((EditText) activity.findViewById(R.id.regAge)).setText("30");
        ((EditText) activity.findViewById(R.id.regLocality)).setText("Centre");
        // When the fields are accepted, save finishes the screen, and the tests check isFinishing
        // to confirm it.
        activity.findViewById(R.id.regSaveBtn).performClick();
        return activity;
    }

    @Test
    public void theLauncherAsksToRegisterUntilAProfileIsStored() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Register.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        Register register = fill("Alex", "98765432");
        assertTrue(register.isFinishing());

        ProfileDBHandler db = new ProfileDBHandler(RuntimeEnvironment.getApplication());
        Person profile = db.getProfile();
        assertEquals("Alex", profile.getName());
        assertEquals("98765432", profile.getPh());
        assertEquals("alex@mail.example", profile.getEmail());
        assertEquals("30", profile.getAge());
        assertEquals("Centre", profile.getLocality());
        // Name Alex with phone 98765432 gives the code Alex5432: the name followed by the phone's
        // last four digits.
        assertEquals("Alex5432", profile.getRefCode());
        // Once this profile and the "yes" key are stored, a newly started launcher starts no other
        // screen.
        assertEquals("yes", db.getKeyRegistered());

        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(next).getNextStartedActivity());
    }

    @Test
    public void aShortNameOrPhoneIsStoredWithAShorterReferralCode() {
        Register register = fill("Al", "987654");

        assertTrue(register.isFinishing());
        // Name Al with phone 987654 gives Al54, so both the name part and the digit part are
        // shorter than in the full case.
        assertEquals("Al54", new ProfileDBHandler(register).getProfile().getRefCode());
    }

    @Test
    public void deleteProfileRemovesTheStoredPerson() {
        ProfileDBHandler db = new ProfileDBHandler(RuntimeEnvironment.getApplication());
        Person person = new Person();
        person.setName("Alex");
        person.setPh("98765432");
        db.addProfile(person);

        // Deleting the profile read back from the database also clears the registered key, even
        // though only the name and phone were set.
        db.deleteProfile(db.getProfile());

        assertNull(db.getProfile());
        assertNull(db.getKeyRegistered());
    }
}
