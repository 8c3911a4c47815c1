/*
 * Shows one event or offer built from the launching intent's extras and wires its action buttons.
 * A reminder runs in a fixed order: the alarm button builds the PendingIntent for AlarmReciever
 * and a date dialog, NEXT opens datePick's time dialog, and SET runs start, which reads both
 * pickers and schedules the alarm. The fields pendingIntent, alarmDatePicker and alarmTimePicker
 * carry state between these steps. Rating and coupon buttons appear only for offers, and a rating
 * folds the new score into the stored Firebase average. Other buttons share the event as text,
 * open a maps route or start the enquiry screen.
 */
package vallemex.eventsea;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import java.util.Calendar;

public class EventDetails extends AppCompatActivity {
    /**
     * Bound in onCreate; the text shown in eventname is what the enquiry button passes on.
     */
    public TextView eventname, eventdate, eventtime, eventloc, eventdesc, interestedPeople;

    public ImageView eventimg;
    public ImageView shareBtn,alarmBtn,mapsBtn;
    /**
     * Set each time the rate dialog is built and read later in the database callback, so it holds
     * the bar of the most recent dialog.
     */
    public RatingBar ratingBar2;
    public Button rateBtn,couponBtn;
    public Button enquiryBtn;
    /**
     * Obtained only when the coupon button is tapped.
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    String cat;
    /**
     * Filled only from the intent extras in onCreate; only a rating reads the stored rating and
     * raters again.
     */
    EventContent event=new EventContent();
    /**
     * Made on each alarm button tap, before the user picks a time, and handed to AlarmManager by
     * start; a later tap replaces it.
     */
    private PendingIntent pendingIntent;
    /**
     * Both pickers are taken from their dialogs' views and kept here so start can read them after
     * the dialogs close.
     */
    TimePicker alarmTimePicker;
    DatePicker alarmDatePicker;
    @Override
    public boolean onSupportNavigateUp(){
        finish();
        return true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        eventname=(TextView)findViewById(R.id.eventDetName);
        eventdate=(TextView)findViewById(R.id.eventDetDate);
        eventtime=(TextView)findViewById(R.id.eventDetTime);
        eventloc=(TextView)findViewById(R.id.eventDetLoc);
        eventimg=(ImageView)findViewById(R.id.eventDetImg);
        eventdesc=(TextView)findViewById(R.id.eventDetDesc);
        alarmBtn=(ImageView) findViewById(R.id.alarmBtn);
        shareBtn=(ImageView) findViewById(R.id.shareDetBtn);
        mapsBtn=(ImageView) findViewById(R.id.mapsBtn);
        enquiryBtn=(Button) findViewById(R.id.enquiry);
        rateBtn=(Button) findViewById(R.id.rateBtn);
        couponBtn=(Button) findViewById(R.id.getCouponCode);

        interestedPeople=(TextView) findViewById(R.id.interestedPeople);

        // getString returns null for any missing key, so any event field below can be null; the
        // null checks further down cover isEvent, offer, terms and the coordinates.
        Bundle bundle=getIntent().getExtras();
        cat=bundle.getString("category");
        event.setEventId(bundle.getString("eventID"));
        event.setEventImage(bundle.getString("eventImg"));
        event.setEventName(bundle.getString("eventName"));
        event.setEventDate(bundle.getString("eventDate"));
        event.setEventTime(bundle.getString("eventTime"));
        event.setEventLoc(bundle.getString("eventLoc"));
        event.setEventCategory(bundle.getString("eventCat"));
        event.setIsEvent(bundle.getString("isEvent"));
        event.setLatitude(bundle.getString("eventLat"));
        event.setLongitude(bundle.getString("eventLong"));

        event.setRating(bundle.getString("rating"));
        event.setRaters(bundle.getString("raters"));
        event.setOffer(bundle.getString("offer"));
        event.setTerms(bundle.getString("terms"));

        // The description is only displayed; it is not copied into event.
        eventname.setText(bundle.getString("eventName"));
        eventdate.setText(bundle.getString("eventDate"));
        eventtime.setText(bundle.getString("eventTime"));
        eventloc.setText(bundle.getString("eventLoc"));
        eventdesc.setText(bundle.getString("eventDesc"));

        // The rate and coupon buttons become visible only for offers; otherwise they keep the
        // visibility set in the layout.
        if(event.getIsEvent()!=null && event.getIsEvent().equals("offer")){
            rateBtn.setVisibility(View.VISIBLE);
            couponBtn.setVisibility(View.VISIBLE);
        }
        // fit() scales the image to the view's size, and the placeholder shows until loading
        // finishes.
        Picasso.with(this).load(event.getEventImage()).fit().placeholder(R.drawable.placeholder_3_small).into(eventimg);

        alarmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                LayoutInflater layoutInflaterAndroid = LayoutInflater.from(EventDetails.this);
                // Inflated with no parent because the dialog supplies the container.
                View promptsView = layoutInflaterAndroid.inflate(R.layout.reminder_date, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(EventDetails.this);
                alertDialogBuilder.setView(promptsView);

                // The receiver gets the event's name, date, time and location as extras.
                Intent alarmIntent = new Intent(EventDetails.this, AlarmReciever.class);
                alarmIntent.putExtra("EventName", event.getEventName());
                alarmIntent.putExtra("EventDate", event.getEventDate());
                alarmIntent.putExtra("EventTime", event.getEventTime());
                alarmIntent.putExtra("EventLoc", event.getEventLoc());

                // Unique request code so each reminder gets its own PendingIntent
                int requestCode = (int) System.currentTimeMillis();
                // The int cast keeps only the low 32 bits of the milliseconds, so the request code
                // can be negative; flags of 0 ask for no special matching behaviour.
                pendingIntent = PendingIntent.getBroadcast(EventDetails.this, requestCode, alarmIntent, 0);
                // Kept in a field because start reads it only after the second dialog's SET.
                alarmDatePicker = (DatePicker) promptsView.findViewById(R.id.datePicker);
                // Not cancelable, so the dialog closes only through NEXT or Cancel; Cancel ends
                // the flow with no alarm scheduled.
                alertDialogBuilder.setCancelable(false)
                        .setTitle("Date of Reminder")

                        .setPositiveButton("NEXT", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        datePick();

                                    }
                                }
                        )
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                }
                        );
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

            }
        });
        couponBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater layoutInflaterAndroid = LayoutInflater.from(EventDetails.this);
                View promptsView = layoutInflaterAndroid.inflate(R.layout.coupon_dailog, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(EventDetails.this);

                Button cpnCode = (Button) promptsView.findViewById(R.id.dailogCouponCode);
                TextView tvTerms = (TextView) promptsView.findViewById(R.id.dailogTerms);
                alertDialogBuilder.setView(promptsView);

                // A missing or empty offer shows an apology and leaves the terms text as the
                // layout has it; a present offer shows its code with the terms, or None when the
                // terms are null.
                if(event.getOffer()!=null && !event.getOffer().equals("")) {
                    cpnCode.setText(event.getOffer());
                    if(event.getTerms()!=null) {
                        tvTerms.setText("Terms and conditions\n \n" + event.getTerms());
                    }else{
                        tvTerms.setText("Terms and conditions\n \n None ");
                    }
                }else {
                    cpnCode.setText("Sorry! No coupon code is available");
                }
                alertDialogBuilder.setCancelable(false)
                        .setPositiveButton("GOT IT!", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                    }
                                }
                        );
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

                // Logged as soon as the dialog opens, whether or not a code exists; the item id
                // joins couponCodeClick, the event name and the id, so name Jazz Night and id 42
                // give couponCodeClickJazz Night42.
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "couponCodeClick"+event.getEventName()+event.getEventId());
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, event.getEventName()+"-coupon");
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Coupon Code");
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(EventDetails.this);
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);


            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared text links to the app's store page rather than to this event.
                String linkT="https://play.google.com/store/apps/details?id=vallemex.eventsea";
                Intent sendIntent = new Intent();
                // Started without a chooser, so the system picks or asks for the app that receives
                // the plain text.
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Eventsea App");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey,\n"+"Check out this Event:\n\n"
                        +event.getEventName()+"\n\nDate:"+event.getEventDate()+"\nTime:"+event.getEventTime()
                        +"\n\nFor more information Download the Eventsea App at:\n"+linkT);
                startActivity(sendIntent);

            }
        });

        mapsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both coordinates must be non-null, non-empty and parse as floats; latitude 19.43
                // and longitude -99.13 give the destination 19.43, -99.13 in the maps URL.
                if(event.getLatitude()!=null&& event.getLongitude()!=null&&!event.getLatitude().equals("")&&!event.getLongitude().equals("")) {

                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse("http://maps.google.com/maps?daddr="+Float.parseFloat(event.getLatitude())+", "+Float.parseFloat(event.getLongitude())));
                    startActivity(intent);
                }else{
                    Toast msg = Toast.makeText(EventDetails.this, "Sorry! This location is not available.", Toast.LENGTH_LONG);
                    // Centers the toast, with offsets half of its default ones.
                    msg.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, msg.getXOffset() / 2, msg.getYOffset() / 2);
                    msg.show();
                }
            }
        });
        enquiryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An implicit intent by action string: it reaches whichever activity declares this
                // action, and the shown event name goes along as the Event-Name that Enquiry
                // saves.
                Intent i=new Intent("vallemex.eventsea.Enquiry");
                i.putExtra("Event-Name",eventname.getText().toString());
                startActivity(i);



            }
        });
        rateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LikeDBHandler db = new LikeDBHandler(EventDetails.this);
                // The key is the event id with rating appended, so each event has its own
                // already-rated marker in the local like store.
                Like storedLike = db.getLike(event.getEventId() + "rating");

                    // A stored "<eventId>rating" like marks that this user already rated the event
                    if(storedLike==null||(!(storedLike.get_liked().equals("true")))) {

                        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(EventDetails.this);
                        View promptsView = layoutInflaterAndroid.inflate(R.layout.rate_dailog, null);
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(EventDetails.this);

                        ratingBar2 = (RatingBar) promptsView.findViewById(R.id.ratingBar2);
                        alertDialogBuilder.setView(promptsView);
                            alertDialogBuilder.setCancelable(false)
                                    .setTitle("Rate")

                                    .setPositiveButton("Done", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {

                                                    // The event is read from root, then category, then
                                                    // event id, taken from the eventCat and eventID
                                                    // extras, so both extras must be set.
                                                    DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();

                                                    DatabaseReference mCat = mDatabase.child(event.getEventCategory());
                                                    DatabaseReference mEvent = mCat.child(event.getEventId());

                                                    // Read the stored values now: others may have rated
                                                    // since the list passed its extras to this screen.
                                                    mEvent.addListenerForSingleValueEvent(new ValueEventListener() {
                                                        @Override
                                                        public void onDataChange(DataSnapshot dataSnapshot) {
                                                            // The stored node is mapped to EventContent; only
                                                            // its rating and raters are used.
                                                            EventContent stored = dataSnapshot.getValue(EventContent.class);
                                                            // Fold the new rating into the running average
                                                            Float ratingValue = Float.parseFloat(stored.getRating());
                                                            // Rating and raters are stored as strings and must
                                                            // parse as numbers; raters is written back one
                                                            // higher.
                                                            Integer raters = Integer.parseInt(stored.getRaters());
                                                            Integer newRaters = raters + 1;
                                                            Float userRatingValue = ratingBar2.getRating();
                                                            // For example a stored 4.0 from 3 raters plus a new
                                                            // 5 gives (4.0 * 3 + 5) / 4 = 4.25, with 4 raters
                                                            // written back.
                                                            ratingValue = (ratingValue * raters + userRatingValue) / newRaters;


                                                            DatabaseReference mRating = mEvent.child("rating");
                                                            // Both values are stored back as strings, the same
                                                            // form in which they were read.
                                                            mRating.setValue(ratingValue.toString());
                                                            DatabaseReference mRaters = mEvent.child("raters");
                                                            mRaters.setValue(newRaters.toString());
                                                        }

                                                        @Override
                                                        public void onCancelled(DatabaseError databaseError) {
                                                            // On a cancelled read nothing is written and only
                                                            // the error message is logged.
                                                            Log.e("EventDetails", databaseError.getMessage());
                                                        }
                                                    });
                                                    // Recorded as soon as Done is pressed, before the
                                                    // read returns, so the user is marked as having
                                                    // rated even if the read is cancelled.
                                                    Like like = new Like(event.getEventId() + "rating", "true");
                                                    LikeDBHandler db = new LikeDBHandler(EventDetails.this);
                                                    db.addLike(like);


                                                }
                                            }
                                    )
                                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    // Cancel writes nothing and records no like, so the
                                                    // user can rate later.
                                                    dialog.cancel();
                                                }
                                            }
                                    );
                            AlertDialog alertDialog = alertDialogBuilder.create();

                            alertDialog.show();

                        }else{
                        // Reached when the marker exists and its liked value equals true.
                        Toast msg = Toast.makeText(EventDetails.this, "Oops! You have already rated", Toast.LENGTH_LONG);
                        msg.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, msg.getXOffset() / 2, msg.getYOffset() / 2);
                        msg.show();
                    }
                }
        });

    }

    /**
     * Second reminder step, opened by NEXT on the date dialog; it depends on pendingIntent and
     * alarmDatePicker, which the alarm button's handler set.
     */
    public void datePick() {

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(EventDetails.this);
        View promptsView = layoutInflaterAndroid.inflate(R.layout.reminder_alarm, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(EventDetails.this);

        // Stored in the field that start reads.
        alarmTimePicker = (TimePicker) promptsView.findViewById(R.id.timePicker);
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setCancelable(false)
                .setTitle("Time of Reminder")

                .setPositiveButton("SET", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // start runs before the toast, so the message shows only after the
                                // alarm has been handed to AlarmManager.
                                start();

                                Toast msg = Toast.makeText(EventDetails.this, "Your Reminder is set", Toast.LENGTH_SHORT);
                                msg.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, msg.getXOffset() / 2, msg.getYOffset() / 2);
                                msg.show();
                            }
                        }
                )
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        }
                );
        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();

    }
    /**
     * Builds the trigger time from the two pickers and schedules pendingIntent; it must run after
     * both dialogs have set alarmDatePicker and alarmTimePicker.
     */
    public void start() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        // Starting from now means seconds and milliseconds stay those of the moment SET is
        // pressed; only year, month, day, hour and minute are replaced.
        calendar.setTimeInMillis(System.currentTimeMillis());
        // DatePicker months count from 0 like Calendar.MONTH, so the value needs no shift; index 2
        // is March in both.
        calendar.set(Calendar.MONTH, alarmDatePicker.getMonth());
        calendar.set(Calendar.YEAR, alarmDatePicker.getYear());

        calendar.set(Calendar.DAY_OF_MONTH, alarmDatePicker.getDayOfMonth());

        // getHour()/getMinute() exist only from API 23 on
        if (Build.VERSION.SDK_INT >= 23 ){
            // The picker's hour runs 0 to 23 like HOUR_OF_DAY, so 7 PM arrives as 19.
            calendar.set(Calendar.HOUR_OF_DAY, alarmTimePicker.getHour());
            calendar.set(Calendar.MINUTE, alarmTimePicker.getMinute());
        }
        else{
            calendar.set(Calendar.HOUR_OF_DAY, alarmTimePicker.getCurrentHour());
            calendar.set(Calendar.MINUTE, alarmTimePicker.getCurrentMinute());
            Log.d("Time:",alarmTimePicker.getCurrentMinute().toString());
        }

        // RTC_WAKEUP takes wall-clock milliseconds and wakes the device; a time already past fires
        // right away, and the system may deliver the alarm inexactly.
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }
}
