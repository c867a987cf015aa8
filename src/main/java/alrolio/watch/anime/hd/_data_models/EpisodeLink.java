package alrolio.watch.anime.hd._data_models;

/**
 * A page linked from an episode: the previous or next episode, or its show.
 */
public class EpisodeLink {
    private final String title, slug;

    public EpisodeLink(String title, String slug) {
        this.title = title;
        this.slug = slug;
    }

    public String getTitle() {
        return title;
    }

    public String getSlug() {
        return slug;
    }
}
