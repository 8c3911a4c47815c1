/*
 * Shows the fixed CATEGORIES names as a two-column grid of cards, all with the same placeholder
 * thumbnail. EventsGridViewAdapter handles taps on the cards. After the grid is built, the stored
 * profile is checked, and Register is opened on top of the grid when no registration is found. The
 * options menu item action_marketing opens EventMarketing.
 */
package vallemex.eventsea;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: the grid of categories. A user who has not registered yet is sent to Register.
 */
public class MainActivity extends AppCompatActivity {
    // Each name is one that EventsGridViewAdapter maps to a database node
    private static final String[] CATEGORIES = {"Food", "Health", "Hotels", "Clothes", "Gym", "Sports",
            "Stores", "Electronics", "Interiors", "Jewellery", "Educational", "Arts", "Technology", "Sport",
            "Technieks", "Culture", "Health & Fitness", "Movies", "Fun & Adventure", "Social", "Furnishings",
            "Catering", "Jayciana", "Niecefest'17", "Editor's Picks", "Vidyuth"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Cards appear in the order of CATEGORIES. The grid test expects 26 of them.
        List<EventCategories> categories = new ArrayList<>();
        for (String name : CATEGORIES) {
            categories.add(new EventCategories(name, R.drawable.placeholder_3_small));
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new EventsGridViewAdapter(this, categories));

        ProfileDBHandler profile = new ProfileDBHandler(this);
        // A null result is taken as "not registered". Register is started over the grid, so
        // finishing it returns here.
        if (profile.getKeyRegistered() == null) {
            startActivity(new Intent(this, Register.class));
        }
        // The helper is closed right after the check, so no database handle outlives onCreate.
        profile.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_marketing) {
            startActivity(new Intent(this, EventMarketing.class));
            return true;
        }
        // Any other item is passed on to the superclass's handling.
        return super.onOptionsItemSelected(item);
    }
}
