/*
 * Shows a marketing information screen whose toolbar up arrow closes it. A floating button and a
 * "know more" button both start the same email request. Each builds an ACTION_SEND intent with a
 * fixed recipient, subject and body, and shows it through a system chooser.
 */
package vallemex.eventsea;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

//This activity posts marketing details
public class EventMarketing extends AppCompatActivity {

    /**
     * Assigned in onCreate after setContentView, and null before that.
     */
    Button knwMore;


    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation just finishes this activity and returns to whatever is below it on the
        // back stack. Returning true marks the event as handled.
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_marketing);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar is non-null here because setSupportActionBar has just installed the
        // layout's toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        knwMore = (Button) findViewById(R.id.btnKnowMore);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Open an Email Intent to ask for event marketing details
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                String aEmailList[] = {"contact@mail.example"};
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Details - Event marketing");
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "I want to know more about Eventsea's Event Marketing!" + "\n" + "Please provide further details here..."
                );
                // The text/plain type lets mail and other text apps appear. createChooser shows
                // the picker on every tap with the given title, instead of reusing a default app.
                emailIntent.setType("text/plain");
                startActivity(Intent.createChooser(emailIntent, "Send your email through:"));

            }
        });

        // Sends the same email as the floating button, so the two handlers must be changed
        // together.
        knwMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //Open an Email Intent to ask for event marketing details
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                String aEmailList[] = {"contact@mail.example"};
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Details - Event marketing");
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "I want to know more about Eventsea's Event Marketing!" + "\n" + "Please provide further details here..."
                );
                emailIntent.setType("text/plain");
                startActivity(Intent.createChooser(emailIntent, "Send your email through:"));
            }
        });


    }
}
