/*
 * Immutable pair of a place name and its phone number, set once in the constructor and read back
 * through two getters.
 */
package to.done.biryaan.Contact;

/**
 * One enquiry place and its phone number.
 */
public class ContactNumber {
    private final String place;
    private final String phoneNumber;

    public ContactNumber(String place, String phoneNumber) {
        this.place = place;
        this.phoneNumber = phoneNumber;
    }

    public String getPlace() {
        return place;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
