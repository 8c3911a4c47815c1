/*
 * Collects an enquiry about an event and saves it to the Firebase Realtime Database. The send
 * button checks the message first, then the phone number, and shows a toast naming the first one
 * that is empty. Only when both are filled does it build a Person2 record from the four fields
 * plus the Event-Name intent extra and push it under the enquiries node with a generated key. A
 * blank name is replaced by the name from the local profile handler before saving.
 */
package vallemex.eventsea;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class Enquiry extends AppCompatActivity {

    /**
     * Form fields, bound in onCreate and read only when send is tapped.
     */
    EditText name,email,ph,message;
    Button snd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        name = (EditText) findViewById(R.id.enquiryName);
        email = (EditText) findViewById(R.id.enquiryEmail);
        ph = (EditText) findViewById(R.id.enquiryPh);
        message = (EditText) findViewById(R.id.enquiryMessage);

        snd=(Button) findViewById(R.id.enuirySendBtn);
        snd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String messageText=message.getText().toString();
                String phoneText=ph.getText().toString();
                // A message counts as present unless it is exactly empty, so text of only spaces
                // passes; the phone check below works the same way.
                if(messageText!=""&&(!messageText.equals(""))){
                    if(phoneText!=""&&!phoneText.equals("")) {

                        // Each enquiry goes under the enquiries node at the database root.
                        DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference("enquiries");
                        Person2 person = new Person2();
                        // Set from the field first and overwritten below only when the field is
                        // blank.
                        person.setName(name.getText().toString());
                        // Fall back to the stored profile name when no name was entered
                        if (name.getText().toString() == null || name.getText().toString().equals("")) {
                            ProfileDBHandler db = new ProfileDBHandler(Enquiry.this);
                            Person person1 = db.getProfile();
                            person.setName(person1.getName());
                        }
                        person.setEmail(email.getText().toString());
                        person.setPh(ph.getText().toString());
                        person.setMsg(message.getText().toString());
                        // getExtras() returns null when the intent carries no extras, so this
                        // screen must be started with an Event-Name extra, as EventDetails does.
                        person.setEvent(getIntent().getExtras().getString("Event-Name"));
                        // push() makes a new unique key on the client, so each send adds a
                        // separate child instead of replacing an earlier enquiry.
                        String id = mDatabase.push().getKey();
                        mDatabase.child(id).setValue(person);

                        // The toast appears as soon as setValue is called; it does not wait for
                        // the write to reach the server.
                        Context context = getApplicationContext();
                        CharSequence text = "Your Enquiry has been received. We will get back to you soon!";
                        int duration = Toast.LENGTH_LONG;
                        Toast toast = Toast.makeText(context, text, duration);
                        toast.show();
                    }else{
                        Context context = getApplicationContext();
                        CharSequence text = "Please Enter Your Phone Number";
                        int duration = Toast.LENGTH_LONG;

                        Toast toast = Toast.makeText(context, text, duration);
                        toast.show();
                    }
                }else{
                    Context context = getApplicationContext();
                    CharSequence text = "Please Enter a Message";
                    int duration = Toast.LENGTH_LONG;

                    Toast toast = Toast.makeText(context, text, duration);
                    toast.show();
                }


            }
        });



    }
    /**
     * Getter/setter record passed to setValue; Firebase maps it through its getters to children
     * named name, email, ph, msg and event.
     */
    public class Person2 {
        private String name;
        private String email;
        private String ph;
        private String msg;
        private String event;

        public String getPh() {
            return ph;
        }

        public void setPh(String ph) {
            this.ph = ph;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }
    }
}
