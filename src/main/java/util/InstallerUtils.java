/*
 * Copies an array into a new, resizable ArrayList, unlike the fixed-size view that Arrays.asList
 * returns on its own.
 */
package util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class InstallerUtils {

    public static <T> List<T> toList(T[] array) {
        return new ArrayList<>(Arrays.asList(array));
    }
}
