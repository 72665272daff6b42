package to.done.lib.cart;

import to.done.lib.database.entities.user.User;

/**
 * The one shared cart: whose order it is and the address it goes to.
 */
public class Cart {
    private static final Cart instance = new Cart();
    private User user;
    private String address;

    public static Cart getInstance() {
        return instance;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
