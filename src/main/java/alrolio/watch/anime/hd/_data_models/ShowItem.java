/*
 * Immutable row bound by ShowsAdapter, which shows title and released as text, loads poster into
 * the image and sends slug, title and poster to AnimeActivity on a tap.
 */
package alrolio.watch.anime.hd._data_models;

public class ShowItem {
    private final String title, slug, poster, released;

    public ShowItem(String title, String slug, String poster, String released) {
        this.title = title;
        this.slug = slug;
        this.poster = poster;
        this.released = released;
    }

    public String getTitle() {
        return title;
    }

    public String getSlug() {
        return slug;
    }

    public String getPoster() {
        return poster;
    }

    public String getReleased() {
        return released;
    }
}
