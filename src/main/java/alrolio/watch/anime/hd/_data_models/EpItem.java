/*
 * Immutable episode entry holding its number, type and slug as strings, each returned unchanged by
 * its getter.
 */
package alrolio.watch.anime.hd._data_models;

public class EpItem {
    private final String number, type, slug;

    public EpItem(String number, String type, String slug) {
        this.number = number;
        this.type = type;
        this.slug = slug;
    }

    public String getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

    public String getSlug() {
        return slug;
    }
}
