package alrolio.watch.anime.hd._data_models;

/**
 * One ad unit of the launch config, read and written by Gson under these field names. The value
 * is the unit id that the ad calls take.
 */
public class AdItem {
    private final String name, value;
    private final boolean active;

    public AdItem(String name, String value, boolean active) {
        this.name = name;
        this.value = value;
        this.active = active;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isActive() {
        return active;
    }
}
