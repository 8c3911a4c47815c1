/*
 * Holds the profile fields as strings, each with a getter and a setter. Register fills name,
 * phone, email, age and locality from its form and leaves refCode unset.
 */
package vallemex.eventsea;

/**
 * The user's profile as ProfileDBHandler stores it.
 */
public class Person {
    /**
     * age is kept as the text the user typed, not as a number.
     */
    private String name, ph, email, age, locality, refCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPh() {
        return ph;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getRefCode() {
        return refCode;
    }

    public void setRefCode(String refCode) {
        this.refCode = refCode;
    }
}
