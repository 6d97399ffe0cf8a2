/*
 * Holds an empty initialize hook, so calling it does nothing.
 */
package renlenor.modid;

public class ModItems {

    public static void initialize() {

    }
}
