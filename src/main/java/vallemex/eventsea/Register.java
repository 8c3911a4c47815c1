/*
 * When save is tapped, copies the five text fields into a new Person, hands it to
 * ProfileDBHandler.addProfile and finishes. The text is stored exactly as typed, and an empty
 * field becomes an empty string. Finishing returns to the screen that started this one, which is
 * the category grid.
 */
package vallemex.eventsea;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Stores the user's profile through ProfileDBHandler, once, before the app is used.
 */
public class Register extends AppCompatActivity {

    EditText name, ph, email, age, locality;
    Button save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        name = (EditText) findViewById(R.id.regName);
        ph = (EditText) findViewById(R.id.regPhone);
        email = (EditText) findViewById(R.id.regEmail);
        age = (EditText) findViewById(R.id.regAge);
        locality = (EditText) findViewById(R.id.regLocality);

        save = (Button) findViewById(R.id.regSaveBtn);
        // Everything happens on the save tap, so a user who leaves this screen any other way
        // stores nothing.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Person person = new Person();
                person.setName(name.getText().toString());
                person.setPh(ph.getText().toString());
                person.setEmail(email.getText().toString());
                person.setAge(age.getText().toString());
                person.setLocality(locality.getText().toString());
                // refCode is not set here, so the saved Person has no refCode value.
                new ProfileDBHandler(Register.this).addProfile(person);
                finish();
            }
        });
    }
}
