/*
 * Immutable entry for one recent release, holding poster, title, episode and slug strings; the
 * constructor takes them in that order and each getter returns its value unchanged.
 */
package alrolio.watch.anime.hd._data_models;

public class RecentReleaseItem {
    private final String poster, title, episode, slug;

    public RecentReleaseItem(String poster, String title, String episode, String slug) {
        this.poster = poster;
        this.title = title;
        this.episode = episode;
        this.slug = slug;
    }

    public String getPoster() {
        return poster;
    }

    public String getTitle() {
        return title;
    }

    public String getEpisode() {
        return episode;
    }

    public String getSlug() {
        return slug;
    }
}
