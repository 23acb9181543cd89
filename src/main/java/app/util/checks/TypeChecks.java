/*
 * Classifies an int status: 5, 6 and 8 count as error, 2 counts as pending, and any other value is
 * neither.
 */
package app.util.checks;

public class TypeChecks {
    public static boolean isErrorStatus(int processed) {

        return processed == 8 || processed == 6 || processed == 5;

    }

    public static boolean isPendingStatus(int processed) {
        return processed == 2;
    }
}
