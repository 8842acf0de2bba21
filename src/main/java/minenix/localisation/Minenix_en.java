package minenix.localisation;

/**
 * Empty placeholder class for the English locale.
 */
public class Minenix_en {
}
