package vallemex.eventsea;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class ProfileDBHandler extends SQLiteOpenHelper {
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "profileManager";

    private static final String TABLE_PRO = "Profile";
    // Profile Table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "my_name";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_AGE = "age";
    private static final String KEY_LOCALITY = "locality";
    private static final String KEY_REGISTERED = "registered";
    private static final String KEY_REF_CODE = "refcode";

    public ProfileDBHandler(Context context) {
        // Raising DATABASE_VERSION runs onUpgrade, which drops the table and loses the stored
        // profile.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order matters: getProfile and getKeyRegistered read columns by position, so
        // adding or reordering columns shifts their indices.
        String CREATE_PROFILE_TABLE = "CREATE TABLE " + TABLE_PRO + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"
                + KEY_PHONE + " TEXT," + KEY_EMAIL + " TEXT,"
                + KEY_AGE + " TEXT," + KEY_LOCALITY + " TEXT,"
                + KEY_REGISTERED + " TEXT," + KEY_REF_CODE + " TEXT" + ")";

        db.execSQL(CREATE_PROFILE_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PRO);

        // Create tables again
        onCreate(db);
    }

    // Adding new profile
    void addProfile(Person person) {
        SQLiteDatabase db = this.getWritableDatabase();

        // For example, name "Alex" and phone "98765432" give the referral code "Alex5432"; a
        // shorter name or phone gives only what it has, "Al" and "987654" give "Al54".
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, person.getName()); // Person Name
        values.put(KEY_PHONE, person.getPh()); // Person Phone
        values.put(KEY_EMAIL, person.getEmail());
        values.put(KEY_AGE, person.getAge());
        values.put(KEY_LOCALITY, person.getLocality());
        values.put(KEY_REGISTERED, "yes");
        // Referral code: first four letters of the name plus phone digits 4-7
        values.put(KEY_REF_CODE, person.getName().substring(0, Math.min(4, person.getName().length()))
                + person.getPh().substring(Math.min(4, person.getPh().length()), Math.min(8, person.getPh().length())));
        // Inserting Row
        db.insert(TABLE_PRO, null, values);


        // Closing database connection
        db.close();
    }

    // Getting the stored profile
    Person getProfile() {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor resultSet = db.rawQuery("Select * from Profile",null);
        resultSet.moveToFirst();
        Person person;
        // Only the first row is read. Returns null when the table is empty.
        if(resultSet.getCount()!=0) {
            person = new Person();

            // Indices follow the column order in onCreate; index 6, registered, is skipped.
            person.setName(resultSet.getString(1));
            person.setPh(resultSet.getString(2));
            person.setEmail(resultSet.getString(3));
            person.setAge(resultSet.getString(4));
            person.setLocality(resultSet.getString(5));
            person.setRefCode(resultSet.getString(7));
            resultSet.close();
            // return profile
            return person;
        }
        else
        {
            resultSet.close();
            return null;
        }

    }


    String getKeyRegistered() {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor resultSet = db.rawQuery("Select * from Profile",null);
        String registered=null;
        if(resultSet != null)
            resultSet.moveToFirst();
        // Returns the registered column (6) of the first row, or null when there are no rows.
        if(resultSet.getCount()!=0) {
            registered = resultSet.getString(6);
            Log.e("result",registered);
            resultSet.close();
            return registered;
        }
        else
        {
            resultSet.close();
            return null;
        }

    }

    // Deleting a profile, matched by its phone number
    public void deleteProfile(Person person) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PRO, KEY_PHONE + " = ?",
                new String[]{person.getPh()});
        db.close();
    }

}
