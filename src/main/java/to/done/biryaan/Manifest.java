/*
 * Holds the package-scoped C2D_MESSAGE permission name as a string constant.
 */
package to.done.biryaan;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "to.done.biryaan.permission.C2D_MESSAGE";
    }
}
