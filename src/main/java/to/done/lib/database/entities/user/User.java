/*
 * Plain mutable holder of a user's database id, name, email and phone. The id stays 0 until it is
 * set from an insert or a lookup, and DBManager both reads and fills these objects.
 */
package to.done.lib.database.entities.user;

/**
 * A customer with an account.
 */
public class User {
    private long id;
    private String name;
    private String primaryEmail;
    private String primaryPhone;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrimaryEmail() {
        return primaryEmail;
    }

    public void setPrimaryEmail(String primaryEmail) {
        this.primaryEmail = primaryEmail;
    }

    public String getPrimaryPhone() {
        return primaryPhone;
    }

    public void setPrimaryPhone(String primaryPhone) {
        this.primaryPhone = primaryPhone;
    }
}
