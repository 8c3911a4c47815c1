package vallemex.eventsea;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the events or offers of one category, the database node named by the "category" extra,
 * as cards.
 */
public class EventsDisplay extends AppCompatActivity {
    private List<EventContent> eventList = new ArrayList<>();
    private EventDisplayCardAdapter adapter;

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final String category = getIntent().getStringExtra("category");
        final String isEvent = getIntent().getStringExtra("isEvent");

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EventDisplayCardAdapter(this, eventList);
        recyclerView.setAdapter(adapter);

        // Each child of the category's node is one event, stored under its id
        FirebaseDatabase.getInstance().getReference(category).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                eventList.clear();
                for (DataSnapshot child : dataSnapshot.getChildren()) {
                    EventContent event = child.getValue(EventContent.class);
                    event.setEventId(child.getKey());
                    event.setEventCategory(category);
                    event.setIsEvent(isEvent);
                    eventList.add(event);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("EventsDisplay", databaseError.getMessage());
            }
        });
    }

    /**
     * Counts one more person interested in the event: writes likes + 1 to
     * category/eventId/eventLikes. Needs no screen, so it works on an instance made with new.
     */
    public void setEventLikes(String eventId, int likes, String category) {
        FirebaseDatabase.getInstance().getReference(category).child(eventId).child("eventLikes").setValue(likes + 1);
    }
}
