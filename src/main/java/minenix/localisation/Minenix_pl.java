package minenix.localisation;

/**
 * Empty placeholder class for the Polish locale.
 * @see Minenix_en
 */
public class Minenix_pl {
}
